/*
 * Holds one news item as plain fields with getters and setters, extending BaseBean. Several string
 * getters replace a null field with a fallback and store it back, so the first read fixes the
 * value for later reads. The other getters return their fields unchanged, and the two dates are
 * kept as long values.
 */
package com.ixtatec.insureexpert.model.been;

import com.ixtatec.insureexpert.model.BaseBean;

/**
 * Description : 新闻资讯的 javabean
 */
public class ExpertNewsBean extends BaseBean {

    private int id;
    private long createdate;
    private int expert_id;
    private long updatedate;
    private String index;
    private String newURL;
    private String h5url;
    private int newsType;
    private String tagName;
    private String newTitle;
    private String coverImgs;
    private String newVideo;

    private int isEnable;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getExpert_id() {
        return expert_id;
    }

    public void setExpert_id(int expert_id) {
        this.expert_id = expert_id;
    }

    public String getIndex() {
        // Replaces a null index with "" and keeps it in the field, so callers can use the result
        // without a null check; getNewURL, getNewTitle and getCoverImgs follow the same rule.
        if (index == null){
            index = "";
        }
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getNewURL() {
        if (newURL == null){
            newURL = "";
        }
        return newURL;
    }


    public void setNewURL(String newURL) {
        this.newURL = newURL;
    }

    public String getH5url() {
        // A null h5url falls back to getNewURL(), which is itself "" when newURL is null, and the
        // fallback is stored. With h5url unset and newURL "a", this returns "a", and a later
        // setNewURL("b") leaves h5url at "a" unless setH5url is called.
        if (h5url == null){
            h5url = getNewURL();
        }
        return h5url;
    }

    public void setH5url(String h5url) {
        this.h5url = h5url;
    }

    public int getNewsType() {
        return newsType;
    }

    public void setNewsType(int newsType) {
        this.newsType = newsType;
    }

    /**
     * Unlike the title, URL and cover getters, this returns tagName as is, so it may be null;
     * getNewVideo behaves the same way.
     */
    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getNewTitle() {
        if (newTitle == null){
            newTitle = "";
        }
        return newTitle;
    }

    public void setNewTitle(String newTitle) {
        this.newTitle = newTitle;
    }

    public String getCoverImgs() {
        if (coverImgs == null){
            coverImgs = "";
        }
        return coverImgs;
    }

    public void setCoverImgs(String coverImgs) {
        this.coverImgs = coverImgs;
    }

    public String getNewVideo() {
        return newVideo;
    }

    public void setNewVideo(String newVideo) {
        this.newVideo = newVideo;
    }

    public int getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(int isEnable) {
        this.isEnable = isEnable;
    }

    public long getCreatedate() {
        return createdate;
    }

    public void setCreatedate(long createdate) {
        this.createdate = createdate;
    }

    public long getUpdatedate() {
        return updatedate;
    }

    public void setUpdatedate(long updatedate) {
        this.updatedate = updatedate;
    }

}
