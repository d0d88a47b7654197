/*
 * Models one insurance-circle post and turns its comma-separated imgurls string into address and
 * photo lists. getPhotos calls getImgurlList, then reads each image's width and height from an
 * "_width-height." pattern in its file name, so both depend only on what setImgurls stored.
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
 * 保险圈子
 */
public class CircleBeen extends BaseBean {
    private int id;
    private String nickname;
    private String headicon;
    private String content;
    private String createtime;
    private String tagname; // 标签
    private int sharecount; // 转发次数
    private int verify; // 审核状态 1已审核 2审核失败
    private String verifyremark; // 审核备注
    private String imgurls; // 图片地址，逗号分隔
    private boolean expand; // 内容是否展开

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadicon() {
        return headicon;
    }

    public void setHeadicon(String headicon) {
        this.headicon = headicon;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getTagname() {
        return tagname;
    }

    public void setTagname(String tagname) {
        this.tagname = tagname;
    }

    public int getSharecount() {
        return sharecount;
    }

    public void setSharecount(int sharecount) {
        this.sharecount = sharecount;
    }

    public int getVerify() {
        return verify;
    }

    public void setVerify(int verify) {
        this.verify = verify;
    }

    public String getVerifyremark() {
        return verifyremark;
    }

    public void setVerifyremark(String verifyremark) {
        this.verifyremark = verifyremark;
    }

    public void setImgurls(String imgurls) {
        this.imgurls = imgurls;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    /**
     * 获取图片信息list，图片宽高取自文件名 "_宽-高."
     */
    public List<PhotoInfo> getPhotos() {
        List<String> urls = getImgurlList();
        // Returns null, not an empty list, when imgurls is null or empty, so callers must check.
        if (urls == null) {
            return null;
        }
        List<PhotoInfo> photos = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
            PhotoInfo photo = new PhotoInfo();
            photo.url = urls.get(i);
            // With no underscore, lastIndexOf gives -1 and start becomes 0, so the segment begins
            // at the start of the address.
            int start = photo.url.lastIndexOf("_") + 1;
            int end = photo.url.lastIndexOf(".");
            // For "p/a_120-80.jpg" the segment is "120-80", two parts. With no dot end is -1 and
            // start exceeds it, so an empty array replaces the call and substring never gets a
            // reversed range.
            String[] split = start <= end ? photo.url.substring(start, end).split("-") : new String[0];
            // Any other count, such as one part for "q.png", leaves width and height as PhotoInfo
            // defaults them.
            if (split.length == 2) {
                // Each half is checked separately, so a bad width does not stop a valid height
                // from being set.
                if (StringUtils.isNumeric(split[0])) {
                    photo.width = Integer.parseInt(split[0]);
                }
                if (StringUtils.isNumeric(split[1])) {
                    photo.height = Integer.parseInt(split[1]);
                }
            }
            photos.add(photo);
        }
        return photos;
    }

    /**
     * 获取图片地址列表，imgurls 为逗号分隔的地址
     */
    public List<String> getImgurlList() {
        if (TextUtils.isEmpty(imgurls)) {
            return null;
        }
        // split drops trailing empties, so "a,b," gives two addresses, but a leading comma yields
        // an empty first one; Arrays.asList gives a fixed-size list, so add or remove throws
        // UnsupportedOperationException.
        return Arrays.asList(imgurls.split(","));
    }
}
