/*
 * Holds one article or video item with its view and comment counters, and turns those counters
 * into short display strings. Several getters change state as they read. Title, type name, create
 * time and cover picture replace null with an empty string and keep it. The last-update time falls
 * back to the create time. The two comment counters fill each other in when one of them is 0. The
 * preview and count-string methods use view_count and getComment_count and cap large numbers with
 * 999+.
 */
package com.ixtatec.insureexpert.model.been;

import android.text.TextUtils;

import com.ixtatec.insureexpert.model.BaseBean;

import java.util.List;

/**
 * 文章内容数据
 */
public class ArticleBeen extends BaseBean
{
    private int id;
    private int type;
    private String typeName;
    private String title;
    private String content;
    private String introduction;
    private String cover_pic;
    private String video_url;
    private String createtime;
    private String lastupdatetime;
    private int play_purview;//0免费 1付费 2已付费
    private int view_qualification;//观看资格 0可以看1付费才能看
    private float price;
    private int comment_count;  // 评论条数
    /**
     * Two comment counters are held. Each getter falls back to the other counter when its own is
     * 0, so whichever one was populated shows through both.
     */
    private int commentsCount;  // 评论条数
    private List<String> comments;
    private int view_count;  // 浏览次数
    private int collect_status;  // 是否收藏
    private int styleType;  //0-大图样式，1-小图样式
    private int targetid; // 咨询信息id


    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public int getType()
    {
        return type;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    public String getTypeName()
    {
        // A null value is replaced with an empty string and stored, so the field is no longer null
        // after the first read. The title, createtime and cover_pic getters do the same.
        if (typeName == null)
        {
            typeName = "";
        }
        return typeName;
    }

    public void setTypeName(String typeName)
    {
        this.typeName = typeName;
    }

    public void setCreatetime(String createtime)
    {
        this.createtime = createtime;
    }

    public String getCreatetime()
    {
        if (createtime == null)
        {
            createtime = "";
        }
        return createtime;
    }

    public String getLastupdatetime() {
        // TextUtils.isEmpty treats both null and an empty string as missing. The fallback reads
        // the createtime field directly rather than getCreatetime, so a null create time leaves
        // this returning null. Once copied, the value stays even if createtime changes later.
        if(TextUtils.isEmpty(lastupdatetime)){
            lastupdatetime = createtime;
        }
        return lastupdatetime;
    }

    public void setLastupdatetime(String lastupdatetime) {
        this.lastupdatetime = lastupdatetime;
    }

    public String getCover_pic()
    {
        if (cover_pic == null)
        {
            cover_pic = "";
        }
        return cover_pic;
    }

    public void setCover_pic(String cover_pic)
    {
        this.cover_pic = cover_pic;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getTitle()
    {
        if (title == null)
        {
            title = "";
        }
        return title;
    }

    public void setIntroduction(String introduction)
    {
        this.introduction = introduction;
    }

    public String getIntroduction()
    {
        return introduction;
    }

    public String getVideo_url()
    {
        return video_url;
    }

    public void setVideo_url(String video_url)
    {
        this.video_url = video_url;
    }

    public int getPlay_purview() {
        return play_purview;
    }

    public void setPlay_purview(int play_purview) {
        this.play_purview = play_purview;
    }

    public int getView_qualification() {
        return view_qualification;
    }

    public void setView_qualification(int view_qualification) {
        this.view_qualification = view_qualification;
    }

    public float getPrice()
    {
        return price;
    }

    public void setPrice(float price)
    {
        this.price = price;
    }

    public int getCollect_status()
    {
        return collect_status;
    }

    public void setCollect_status(int collect_status)
    {
        this.collect_status = collect_status;
    }

    public String getContent()
    {
        return content;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public List<String> getComments()
    {
        return comments;
    }

    public void setComments(List<String> comments)
    {
        this.comments = comments;
    }

    public int getComment_count()
    {
        // For example, comment_count 0 with commentsCount 7 returns 7 and stores it, after which
        // both getters report 7. If both counters are 0 the result stays 0.
        if (comment_count==0){
            comment_count = commentsCount;
        }
        return comment_count;
    }

    public void setComment_count(int comment_count)
    {
        this.comment_count = comment_count;
    }

    public int getCommentsCount()
    {
        if (commentsCount==0){
            commentsCount = comment_count;
        }
        return commentsCount;
    }

    public void setCommentsCount(int commentsCount)
    {
        this.commentsCount = commentsCount;
    }

    public int getView_count()
    {
        return view_count;
    }

    public void setView_count(int view_count)
    {
        this.view_count = view_count;
    }

    public int getStyleType()
    {
        return styleType;
    }

    public void setStyleType(int styleType)
    {
        this.styleType = styleType;
    }

    public int getTargetid()
    {
        return targetid;
    }

    public void setTargetid(int targetid)
    {
        this.targetid = targetid;
    }

    /**
     * 获取资讯文字说明
     * @return
     */
    public String getPreviewComments(){
        String str = "";
        // Counts below 10000 are shown in full, so 523 gives 523预览. Negative counts also land
        // here.
        if (view_count < 10000){
            str += view_count+"预览";
        }else if (view_count >= 10000 && view_count < 10000000){
            // Tens of thousands are shown with one truncated decimal. For 123456, 123456/10000 =
            // 12 and 123456%10000/1000 = 3, which gives 12.3万预览. The decimal is cut, not rounded,
            // so 19999 gives 1.9.
            str += view_count / 10000 + "." + view_count % 10000 / 1000 + "万预览";
        }else {
            str +=  "999+万预览";
        }

        str += ".";
        int comment_count = getComment_count();
        // Fewer than 1000 comments show the number itself, and 1000 or more show 999+. The second
        // getComment_count call returns the same value, because the first call already stored any
        // fallback.
        if (comment_count<1000){
            str += getComment_count()+"评论";
        }else {
            str += "999+评论";
        }
        return  str;
    }

    /**
     * Same view-count formatting as getPreviewComments without the suffix, so 25000 gives 2.5万.
     */
    public String getPreviewCountStr(){
        String str = "";
        if (view_count < 10000){
            str += view_count;
        }else if (view_count >= 10000 && view_count < 10000000){
            str += view_count / 10000 + "." + view_count % 10000 / 1000 + "万";
        }else {
            str +=  "999+万";
        }

        return  str;
    }

    /**
     * Uses getComment_count, so the commentsCount fallback applies, with the same 999+ cap at
     * 1000.
     */
    public String getCommentCountStr(){
        String str = "";
        int comment_count = getComment_count();
        if (comment_count<1000){
            str += getComment_count();
        }else {
            str += "999+";
        }
        return  str;
    }
}
