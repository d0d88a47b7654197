/*
 * Holds one question-and-answer record and turns its comma-separated imgs string into URL and
 * PhotoInfo lists. getImgurlList splits imgs on commas, and getPhotos builds a PhotoInfo for each
 * URL, reading width and height from file names of the form name_W-H.ext. Several string getters
 * replace null with "" and store it.
 */
package com.ixtatec.insureexpert.model.been;

import android.text.TextUtils;

import com.ixtatec.insureexpert.model.BaseBean;
import com.ixtatec.insureexpert.model.PhotoInfo;
import com.ixtatec.insureexpert.tools.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Description : 问答对应的javabean
 */
public class QuestionAnswer extends BaseBean {

    private int status;
    private int collections;
    private int follow;
    private String createtime;
    private String content;
    private String answer;
    private int uid;
    private int id;
    private String headicon;
    private String imgs;
    private String title;
    private String target;
    private int followers;
    private String lastupdatetime;
    private int replys;
    private String nickname;
    private int type;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCollections() {
        return collections;
    }

    public void setCollections(int collections) {
        this.collections = collections;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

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
        // Null content becomes "" and stays in the field; getAnswer, getHeadicon, getTitle and
        // getNickname follow the same rule, while imgs, target and the times are returned raw.
        if (content == null) {
            content = "";
        }
        return content;
    }

    public String getAnswer() {
        if (answer == null) {
            answer = "";
        }
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getUid() {
        return uid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getHeadicon() {
        if (headicon == null) {
            headicon = "";
        }
        return headicon;
    }

    public void setHeadicon(String headicon) {
        this.headicon = headicon;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getImgs() {
        return imgs;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        if (title == null) {
            title = "";
        }
        return title;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setFollowers(int followers) {
        this.followers = followers;
    }

    public int getFollowers() {
        return followers;
    }

    public void setLastupdatetime(String lastupdatetime) {
        this.lastupdatetime = lastupdatetime;
    }

    public String getLastupdatetime() {
        return lastupdatetime;
    }

    public void setReplys(int replys) {
        this.replys = replys;
    }

    public int getReplys() {
        return replys;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        if (nickname == null) {
            nickname = "";
        }
        return nickname;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }


    /**
     * 获取图片信息list
     */
    public List<PhotoInfo> getPhotos() {
        List<String> imgurlList = getImgurlList();
        // No images (imgs null or empty) gives null rather than an empty list, so callers must
        // check for null.
        if (imgurlList == null) {
            return null;
        }
        List<PhotoInfo> photos = new ArrayList<>();
        for (int i = 0; i < imgurlList.size(); i++) {
            PhotoInfo photo = new PhotoInfo();
            photo.url = imgurlList.get(i);
            //获取图片的width,height
            int start = photo.url.lastIndexOf("_") + 1;
            int end = photo.url.lastIndexOf(".");

            // With no "." the end is -1, or the last "_" follows the last "."; in either case
            // start exceeds end and the size text is "". With no "_" at all, start is 0, so
            // "x/300-200.png" yields "x/300" and "200", and only the height is set.
            String string = start <= end ? photo.url.substring(start, end) : "";
            String[] split = string.split("-");

            // Only exactly two parts are used, and each side is set on its own when
            // StringUtils.isNumeric accepts it; otherwise width and height keep PhotoInfo's
            // initial values.
            if (split.length == 2) {
                if (StringUtils.isNumeric(split[0])) {
                    photo.width = Integer.parseInt(split[0]);
                }
                if (StringUtils.isNumeric(split[1])) {
                    photo.height = Integer.parseInt(split[1]);
                }

            }

            // Every URL produces a PhotoInfo, even one with no size, so the result has one entry
            // per URL in the same order.
            photos.add(photo);
        }

        return photos;
    }

    /**
     * 获取 图片地址列表
     */
    public List<String> getImgurlList() {
        List<String> urlList = null;
        if (!TextUtils.isEmpty(imgs)) {
            // Split drops trailing empty strings but keeps inner ones, so "a,,b" yields three
            // entries including "", and getPhotos then builds a PhotoInfo with an empty URL.
            String[] spilit = imgs.split(",");
            if (spilit != null) {
                // Arrays.asList gives a fixed-size list backed by the array, so add or remove on
                // the returned list throws UnsupportedOperationException.
                urlList = Arrays.asList(spilit);
            }
        }
        return urlList;
    }
}
