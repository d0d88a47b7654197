/*
 * Holds one comment with its author, text, timestamps, flags and a comma-separated image string,
 * and turns that string into lists for display. getPhotos builds on getImgurlList: it splits imgs
 * on commas, then reads each URL's file name for a width and height. Both return null when imgs is
 * null or empty, so callers must check before iterating.
 */
package com.ixtatec.insureexpert.model.been;

import android.text.TextUtils;

import com.ixtatec.insureexpert.model.BaseBean;
import com.ixtatec.insureexpert.model.PhotoInfo;
import com.ixtatec.insureexpert.tools.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommentBean extends BaseBean {
    private String headicon;
    private int id;
    private String content;
    private String createtime;
    /**
     * Comma-separated image URLs, kept as one string and split again on each call rather than
     * cached.
     */
    private String imgs;
    private String lastupdatetime;
    private String nickname;
    private int adopt;
    private int type;
    private int user_id;
    private int target_id;
    private int enable_status;
    private int praise_count;//点赞次数
    private int ispraise;//是否点赞

    public String getHeadicon() {
        if (headicon == null)
            headicon = "";
        return headicon;
    }

    public void setHeadicon(String headicon) {
        this.headicon = headicon;
    }

    /**
     * Stored and returned raw, so getCreatetime may return null.
     */
    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        if (content == null) {
            content = "";
        }
        return content;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }


    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getImgs() {
        return imgs;
    }

    public void setLastupdatetime(String lastupdatetime) {
        this.lastupdatetime = lastupdatetime;
    }

    public String getLastupdatetime() {
        return lastupdatetime;
    }

    /**
     * Null is normalised on write, so getNickname returns null only if this setter was never
     * called.
     */
    public void setNickname(String nickname) {
        if (nickname == null) {
            nickname = "";
        }
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }

    public void setAdopt(int adopt) {
        this.adopt = adopt;
    }

    public int getAdopt() {
        return adopt;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setPraise_count(int clickcount) {
        this.praise_count = clickcount;
    }

    public int getPraise_count() {
        return praise_count;
    }

    public void setEnable_status(int enable) {
        this.enable_status = enable;
    }

    public int getEnable_status() {
        return enable_status;
    }

    public void setTarget_id(int target_id) {
        this.target_id = target_id;
    }

    public int getTarget_id() {
        return target_id;
    }


    public int getIspraise() {
        return ispraise;
    }

    public void setIspraise(int ispraise) {
        this.ispraise = ispraise;
    }

    /**
     * Builds a new list on each call, one PhotoInfo per URL in the same order. Width and height
     * are left unassigned when a name carries no usable size.
     */
    public List<PhotoInfo> getPhotos() {
        List<String> urls = getImgurlList();
        if (urls == null)
            return null;
        List<PhotoInfo> photos = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
            PhotoInfo photoInfo = new PhotoInfo();
            String url = photoInfo.url = urls.get(i);
            // image size is encoded in the file name as "_width-height."
            int index1 = url.lastIndexOf("_") + 1;
            // With no underscore, index1 is 0; with no dot, index2 is -1, and the check below
            // turns that into an empty size.
            int index2 = url.lastIndexOf(".");
            // Example: a name ending in _640-480.jpg yields 640-480, the split gives two parts,
            // and width becomes 640 and height 480. For pic.jpg, the whole name before the dot is
            // taken, the split yields one part, and no size is set.
            String size = index2 >= index1 ? url.substring(index1, index2) : "";
            String[] sizes = size.split("-");
            if (sizes.length == 2) {
                // Each part is checked separately, so 640-abc sets only the width.
                if (StringUtils.isNumeric(sizes[0]))
                    photoInfo.width = Integer.parseInt(sizes[0]);
                if (StringUtils.isNumeric(sizes[1]))
                    photoInfo.height = Integer.parseInt(sizes[1]);
            }
            photos.add(photoInfo);
        }
        return photos;
    }

    /**
     * Arrays.asList returns a fixed-size list backed by the split array, so add or remove on it
     * throws UnsupportedOperationException. Empty entries between consecutive commas are kept, but
     * trailing empty entries are dropped by split.
     */
    public List<String> getImgurlList() {
        if (!TextUtils.isEmpty(imgs)) {
            String[] imgurlAry = imgs.split(",");
            if (imgurlAry != null) {
                return Arrays.asList(imgurlAry);
            }

        }
        return null;
    }
}
