package com.ixtatec.insureexpert.mvp.contract;

import com.ixtatec.insureexpert.model.CommentConfig;
import com.ixtatec.insureexpert.model.CommentItem;
import com.ixtatec.insureexpert.model.FavortItem;
import com.ixtatec.insureexpert.model.been.CircleBeen;

import unnamed.ApiResponse;

/**
 * <p/>
 * 车险圈MVP
 */
public interface CircleContract {
    /**
     * Implemented by the screen; the presenter calls these only while it still holds a view
     * reference.
     */
    interface View extends BaseView {
        /**
         * 显示列表加载进度
         * @param progressType
         */
        void showViewProgress(int progressType);
        /**
         * 隐藏列表加载进度
         */
        void hideViewProgress();

        /**
         * 跳转到登陆页面
         */
        void toLogin();

        /**
         * 更新数据源
         * @param loadType
         * @param response
         */
        void update2loadData(int loadType, ApiResponse response);

        /**
         * 删除车险圈列表数据
         * @param selectedCircleId
         */
        void update2DeleteCircle(String selectedCircleId);

        /**
         * 转发车险圈信息
         * @param selectedCircle
         * @param response
         */
        void update2CircleForward(CircleBeen selectedCircle, ApiResponse response);

        /**
         * 点赞
         * @param circlePosition
         * @param item
         */
        void update2AddFavorite(int circlePosition, FavortItem item);

        /**
         * 取消点赞
         * @param circlePosition
         * @param favortId
         */
        void update2DeleteFavort(int circlePosition, String favortId);

        /**
         * item is null when the comment type is neither public nor reply, so handle null here.
         */
        void update2AddComment(int circlePosition, CommentItem item);

        /**
         * commentId is the id given to deleteComment, passed back unchanged after the model
         * reports success.
         */
        void update2DeleteComment(int circlePosition, String commentId);

        /**
         * visibility is an android.view.View constant; the presenter passes View.VISIBLE along
         * with the comment config.
         */
        void updateEditTextBodyVisible(int visibility, CommentConfig commentConfig);
    }


    /**
     * The loadType given to loadData comes back unchanged in update2loadData, so the view can tell
     * loads apart.
     */
    interface Presenter extends BasePresenter {
        /**
         * 加载数据
         * @param loadType
         * @param pageIndex
         * @param pageSize
         */
        void loadData(int loadType, int pageIndex, int pageSize);

        /**
         * 删除车险圈
         * @param id
         */
        void deleteCircle(String id);

        /**
         * 转发车险圈
         * @param selectedCircle
         * @param platform
         */
        void circleForward(CircleBeen selectedCircle, int platform);

        /**
         * 添加点赞
         * @param circlePosition
         */
        void addFavort(int circlePosition);

        /**
         * 取消点赞
         * @param circlePosition
         * @param favortId
         */
        void deleteFavort(int circlePosition, String favortId);

        /**
         * 删除评论
         * @param circlePosition
         * @param commentId
         */
        void deleteComment(int circlePosition, String commentId);
    }
}
