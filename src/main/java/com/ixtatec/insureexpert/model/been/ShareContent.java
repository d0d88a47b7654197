/*
 * Carries the title, content, url, picture path and share-way number for one share action, all set
 * by the constructor. The getters substitute "" for null, and getPicturePath turns a missing or
 * relative path into a full address under AppApi.baseUrl.
 */
package com.ixtatec.insureexpert.model.been;

import android.text.TextUtils;

import unnamed.AppApi;

/**
 * Description : 分享内容
 */
public class ShareContent {

    /**
     * 参数 title
     */
    private String title;

    /**
     * 参数 content
     */
    private String content;

    /**
     * 参数 链接地址
     */
    private String url;

    /**
     * 图片地址，不以 http 开头时拼接服务器地址
     */
    private String picturePath;

    /**
     * 分享的类型
     */
    private int shareWay = 3;

    public ShareContent(int shareWay, String title, String content, String url, String picturePath) {
        this.shareWay = shareWay;
        this.title = title;
        this.content = content;
        this.url = url;
        this.picturePath = picturePath;
    }

    public int getShareWay() {
        return shareWay;
    }

    public void setShareWay(int shareWay) {
        this.shareWay = shareWay;
    }

    public String getPicturePath() {
        // TextUtils.isEmpty covers both null and "", and either one gives the default icon path
        // under baseUrl.
        if (TextUtils.isEmpty(picturePath)) {
            picturePath = AppApi.baseUrl+"dzj-app/resource/icon.png";
        } else {
            // Paths starting with "http" (which also matches "https") are left as is. Others get
            // baseUrl, plus "dzj-app/" when that segment is absent: "img/a.png" becomes baseUrl +
            // "dzj-app/img/a.png", while "dzj-app/b.png" becomes baseUrl + "dzj-app/b.png".
            if (!picturePath.startsWith("http")) {
                if (picturePath.contains("dzj-app")){
                    picturePath = AppApi.baseUrl+picturePath;
                }else {
                    picturePath = AppApi.baseUrl+"dzj-app/"+picturePath;
                }
            }
        }

        // The rewritten path is stored back into picturePath, so later calls start from the full
        // address.
        return picturePath;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    public String getContent() {
        if (content == null) {
            content = "";
        }
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        if (title == null){
            title = "";
        }
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        if (url == null){
            url = "";
        }
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
