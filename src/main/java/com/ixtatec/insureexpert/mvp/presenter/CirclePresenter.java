/*
 * Drives the insurance-circle screen: each action calls AppApi or CircleModel asynchronously and
 * passes the result to the view through the contract's update2 methods. The view is the only
 * shared state; every callback checks it for null, so once recycle() clears it, late responses are
 * dropped. Forwarding alone checks login and shows progress first.
 */
package com.ixtatec.insureexpert.mvp.presenter;

import android.view.View;

import com.ixtatec.insureexpert.listener.IDataRequestListener;
import com.ixtatec.insureexpert.model.CommentConfig;
import com.ixtatec.insureexpert.model.CommentItem;
import com.ixtatec.insureexpert.model.FavortItem;
import com.ixtatec.insureexpert.model.been.CircleBeen;
import com.ixtatec.insureexpert.mvp.contract.CircleContract;
import com.ixtatec.insureexpert.mvp.pmodle.CircleModel;
import com.ixtatec.insureexpert.tools.CircleItemFactory;
import com.ixtatec.insureexpert.tools.ToastUtils;
import com.ixtatec.insureexpert.tools.UserManager;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

/**
 * <p/>
 * 车险圈
 */
public class CirclePresenter implements CircleContract.Presenter {
    /**
     * Set in the constructor and cleared by recycle(), so it may be null whenever a callback runs.
     */
    private CircleContract.View view;
    private CircleModel circleModel;

    public CirclePresenter(CircleContract.View view) {
        circleModel = new CircleModel();
        this.view = view;
    }

    /**
     * circleItem must be non-null because its id is read to build the request; without login the
     * method only redirects. On failure the message is toasted and progress hidden here, while on
     * success hiding progress is left to update2CircleForward.
     */
    @Override
    public void circleForward(final CircleBeen circleItem, int platform) {
        if (!UserManager.isLoggedIn()) {
            if (view != null) {
                view.toLogin();
            }
            return;
        }
        if (view != null) {
            view.showViewProgress(0);
        }
        AppApi.circleForward(circleItem.getId(), platform, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.isSuccess()) {
                    if (view != null) {
                        view.update2CircleForward(circleItem, response);
                    }
                } else {
                    ToastUtils.show(response.getMessage());
                    if (view != null) {
                        view.hideViewProgress();
                    }
                }
            }
        });
    }

    /**
     * The raw response, successful or not, goes to the view with loadType unchanged, so the view
     * must check success itself; the third argument to circleList is always 1.
     */
    @Override
    public void loadData(final int loadType, int pageIndex, int pageSize) {
        AppApi.circleList(pageIndex, pageSize, 1, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                if (view != null) {
                    view.update2loadData(loadType, response);
                }
            }
        });
    }

    /**
     * 删除车险圈
     * @param id
     */
    public void deleteCircle(final String id) {
        // The captured id is handed back to the view only after the model reports success.
        circleModel.deleteCircle(new IDataRequestListener() {
            @Override
            public void loadSuccess(Object object) {
                if (view != null) {
                    view.update2DeleteCircle(id);
                }
            }
        });
    }

    /**
     * 添加点赞
     * @param circlePosition
     */
    public void addFavort(final int circlePosition) {
        circleModel.addFavort(new IDataRequestListener() {
            @Override
            public void loadSuccess(Object object) {
                // The favour item is built locally after success rather than taken from the
                // model's result object.
                FavortItem item = CircleItemFactory.createFavortItem();
                if (view != null) {
                    view.update2AddFavorite(circlePosition, item);
                }
            }
        });
    }

    /**
     * 取消点赞
     * @param circlePosition
     * @param favortId
     */
    public void deleteFavort(final int circlePosition, final String favortId) {
        circleModel.deleteFavort(new IDataRequestListener() {
            @Override
            public void loadSuccess(Object object) {
                if (view != null) {
                    view.update2DeleteFavort(circlePosition, favortId);
                }
            }
        });
    }

    /**
     * 添加评论
     * @param content
     * @param config
     */
    public void addComment(final String content, final CommentConfig config) {
        // A null config makes this a no-op; otherwise the comment type picks the item, with PUBLIC
        // building a plain comment and REPLY a reply to config.replyUser.
        if (config != null) {
            circleModel.addComment(new IDataRequestListener() {
                @Override
                public void loadSuccess(Object object) {
                    // Any other comment type leaves item null, and that null is still passed to
                    // the view.
                    CommentItem item = null;
                    if (config.commentType == CommentConfig.Type.PUBLIC) {
                        item = CircleItemFactory.createCommentItem(content);
                    } else if (config.commentType == CommentConfig.Type.REPLY) {
                        item = CircleItemFactory.createReplyItem(config.replyUser, content);
                    }

                    if (view != null) {
                        view.update2AddComment(config.circlePosition, item);
                    }
                }
            });
        }
    }

    /**
     * 删除评论
     * @param circlePosition
     * @param commentId
     */
    public void deleteComment(final int circlePosition, final String commentId) {
        circleModel.deleteComment(new IDataRequestListener() {
            @Override
            public void loadSuccess(Object object) {
                if (view != null) {
                    view.update2DeleteComment(circlePosition, commentId);
                }
            }
        });
    }

    /**
     * No request is made; the view is only told to show the input body with this config.
     */
    public void showEditTextBody(CommentConfig config) {
        if (view != null) {
            view.updateEditTextBodyVisible(View.VISIBLE, config);
        }
    }
    /**
     * Call this when the view goes away; afterwards every pending callback skips its view update.
     */
    public void recycle() {
        view = null;
    }
}
