package com.ixtatec.insureexpert.tools;

import com.ixtatec.insureexpert.model.CommentItem;
import com.ixtatec.insureexpert.model.FavortItem;
import com.ixtatec.insureexpert.model.User;
import com.ixtatec.insureexpert.model.been.UserBeen;

/**
 * 车险圈 items made on this device for the signed-in user, before the server gives them ids of its
 * own.
 */
public class CircleItemFactory {

    /**
     * 点赞 of the signed-in user.
     */
    public static FavortItem createFavortItem() {
        FavortItem item = new FavortItem();
        item.setId(newId());
        item.setUser(currentUser());
        return item;
    }

    /**
     * 评论 of the signed-in user.
     */
    public static CommentItem createCommentItem(String content) {
        CommentItem item = new CommentItem();
        item.setId(newId());
        item.setUser(currentUser());
        item.setContent(content);
        return item;
    }

    /**
     * 回复: a comment of the signed-in user to replyUser.
     */
    public static CommentItem createReplyItem(User replyUser, String content) {
        CommentItem item = createCommentItem(content);
        item.setToReplyUser(replyUser);
        return item;
    }

    /**
     * The signed-in user as the circle shows users; null when nobody is signed in.
     */
    private static User currentUser() {
        UserBeen user = UserManager.getCurrentUser();
        if (user == null) {
            return null;
        }
        return new User(String.valueOf(user.getId()), user.getNickname(), user.getHeadicon());
    }

    /**
     * Ids from the current time, so later items get larger ids.
     */
    private static String newId() {
        return String.valueOf(System.currentTimeMillis());
    }
}
