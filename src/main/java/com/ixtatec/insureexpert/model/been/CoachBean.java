/*
 * Holds one coaching record as a mutable property bag: ids for the expert and the user, a progress
 * code with display labels, free-text content, several time strings, and review or refund text.
 * Values are stored as given, with no parsing or validation. Times stay strings, and ids mix int
 * and String types. Most String getters replace a null field with an empty string and write it
 * back, so after the first read the field is no longer null. A few setters do this on write
 * instead, and the rest pass null straight through.
 */
package com.ixtatec.insureexpert.model.been;

import com.ixtatec.insureexpert.model.BaseBean;

public class CoachBean extends BaseBean {
    private int id;

    /**
     * Ten progress constants cover the range 0 to 9, but setProgress accepts any int, so a value
     * outside that range is stored without complaint and matches none of them.
     */
    public static final int PROGRESS_0 = 0;
    public static final int PROGRESS_1 = 1;
    public static final int PROGRESS_2 = 2;
    public static final int PROGRESS_3 = 3;
    public static final int PROGRESS_4 = 4;
    public static final int PROGRESS_5 = 5;
    public static final int PROGRESS_6 = 6;
    public static final int PROGRESS_7 = 7;
    public static final int PROGRESS_8 = 8;
    public static final int PROGRESS_9 = 9;
    /**
     * Defaults to 0, which equals PROGRESS_0, so a record whose progress was never set looks the
     * same as one set to PROGRESS_0.
     */
    private int progress;
    private String content;
    private String createtime;
    private String startcoachtime;

    private String endtime;
    private String receivetime;

    private String audit_reason;
    private String refund_content;
    private String model;
    private String modelname;
    /**
     * The expert is identified by both expert_uuid and expert_id, each a String with its own
     * accessors, and nothing here keeps the two consistent.
     */
    private String expert_uuid;
    private String expert_id;
    private int mark;
    private String progressname;
    private String dealstatus;


    private int expert_type;
    private String nickname;
    private String problemname;
    private String progressmark;
    private String expertname;
    private String expert_level;
    private int problem_type;


    private int iscomment;
    private int user_id;
    private String user_uuid;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }


    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Lazy default: a null field becomes an empty string and is stored, so this getter never
     * returns null and later reads skip the branch.
     */
    public String getContent() {
        if (content == null) {
            content = "";
        }
        return content;
    }

    /**
     * Null is normalised on write rather than on read, so getCreatetime returns null only when
     * this setter was never called.
     */
    public void setCreatetime(String createtime) {
        if (createtime == null) {
            createtime = "";
        }
        this.createtime = createtime;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getStartcoachtime() {
        if (startcoachtime == null) {
            startcoachtime = "";
        }
        return startcoachtime;
    }

    /**
     * Stores null unchanged; getStartcoachtime later turns it into an empty string.
     */
    public void setStartcoachtime(String startcoachtime) {
        this.startcoachtime = startcoachtime;
    }

    /**
     * Unlike most text getters in this class, endtime and receivetime are returned raw and may be
     * null.
     */
    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }


    public String getReceivetime() {
        return receivetime;
    }

    public void setReceivetime(String receivetime) {
        this.receivetime = receivetime;
    }

    public String getAudit_reason() {
        if (audit_reason == null) {
            audit_reason = "";
        }
        return audit_reason;
    }

    public void setAudit_reason(String audit_reason) {
        this.audit_reason = audit_reason;
    }

    public String getRefund_content() {
        if (refund_content == null) {
            refund_content = "";
        }
        return refund_content;
    }

    public void setRefund_content(String refund_content) {
        this.refund_content = refund_content;
    }

    /**
     * As in setCreatetime, null becomes an empty string here, so getModel returns null only if
     * setModel was never called.
     */
    public void setModel(String model) {
        if (model == null) {
            model = "";
        }
        this.model = model;
    }

    public String getModel() {
        return model;
    }

    public String getExpert_uuid() {
        return expert_uuid;
    }

    public void setExpert_uuid(String expert_uuid) {
        this.expert_uuid = expert_uuid;
    }

    public void setExpert_id(String expert_id) {
        this.expert_id = expert_id;
    }

    public String getExpert_id() {
        if (expert_id == null) {
            expert_id = "";
        }
        return expert_id;
    }


    public void setMark(int mark) {
        this.mark = mark;
    }

    public int getMark() {
        return mark;
    }


    public void setProgressname(String progressname) {
        this.progressname = progressname;
    }

    /**
     * Falls back to a fixed non-empty placeholder label rather than an empty string, so an unset
     * progressname still shows text. The label is stored and kept until setProgressname replaces
     * it.
     */
    public String getProgressname() {
        if (progressname == null) {
            progressname = "进行中...";
        }
        return progressname;
    }


    public void setDealstatus(String dealstatus) {
        this.dealstatus = dealstatus;
    }

    public String getDealstatus() {
        if (dealstatus == null)
            dealstatus = "";
        return dealstatus;
    }

    public String getModelname() {
        if (modelname == null)
            modelname = "";
        return modelname;
    }

    public void setModelname(String modelname) {
        this.modelname = modelname;
    }


    /**
     * expert_type, problem_type, iscomment and user_id are plain ints that default to 0 and have
     * no range checks.
     */
    public int getExpert_type() {
        return expert_type;
    }

    public void setExpert_type(int expert_type) {
        this.expert_type = expert_type;
    }


    public String getNickname() {
        if (nickname == null)
            nickname = "";
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getProblemname() {
        if (problemname == null)
            problemname = "";
        return problemname;
    }

    public void setProblemname(String problemname) {
        this.problemname = problemname;
    }

    public String getProgressmark() {
        if (progressmark == null)
            progressmark = "";
        return progressmark;
    }

    public void setProgressmark(String progressmark) {
        this.progressmark = progressmark;
    }

    public String getExpertname() {
        if (expertname == null)
            expertname = "";
        return expertname;
    }

    public void setExpertname(String expertname) {
        this.expertname = expertname;
    }

    public String getExpert_level() {
        if (expert_level == null)
            expert_level = "";
        return expert_level;
    }

    public void setExpert_level(String expert_level) {
        this.expert_level = expert_level;
    }

    public int getProblem_type() {
        return problem_type;
    }

    public void setProblem_type(int problem_type) {
        this.problem_type = problem_type;
    }

    public int getIscomment() {
        return iscomment;
    }

    public void setIscomment(int iscomment) {
        this.iscomment = iscomment;
    }


    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }


    public String getUser_uuid() {
        return user_uuid;
    }

    public void setUser_uuid(String user_uuid) {
        this.user_uuid = user_uuid;
    }
}
