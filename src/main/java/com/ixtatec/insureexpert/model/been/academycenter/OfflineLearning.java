/*
 * Holds one offline learning event: title, times, address and area, cover picture, prices as ints,
 * text and link fields, a participant count and status. Getters for title, learn time, activity
 * address, cover picture, prompt and the two status names turn a null field into "" and store it
 * back. The remaining String getters return null when unset.
 */
package com.ixtatec.insureexpert.model.been.academycenter;

public class OfflineLearning {
    private int    id;
    private String title;
    private String learnTime;
    private String activityAddress;
    private String coverPic;
    /**
     * price and originalPrice are plain ints with no unit or range check; both are 0 until set.
     */
    private int    price;
    private int originalPrice;
    private String endPartakeTime;
    private String activityArea;
    private String activityAreaNo;
    private String prompt;
    private String content;
    private int    partakeTotal;
    private int    learnStatus;
    private String statusName;
    private String learnStatusName;
    private String detailLink;
    private String backLink;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Lazy default: null becomes "" and is written into the field, so later calls skip the branch.
     */
    public String getTitle() {
        if (title == null) {
            title = "";
        }
        return title;
    }

    /**
     * Accessor names use underscores (learn_time) over the camelCase field learnTime. The same
     * pattern holds for the other underscore accessors.
     */
    public void setLearn_time(String learnTime) {
        this.learnTime = learnTime;
    }

    public String getLearn_time() {
        if (learnTime == null) {
            learnTime = "";
        }
        return learnTime;
    }

    public void setActivity_address(String activityAddress) {
        this.activityAddress = activityAddress;
    }

    public String getActivity_address() {
        if (activityAddress == null) {
            activityAddress = "";
        }
        return activityAddress;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getPrice() {
        return price;
    }

    public void setCover_pic(String coverPic) {
        this.coverPic = coverPic;
    }

    public String getCover_pic() {
        if (coverPic == null) {
            coverPic = "";
        }
        return coverPic;
    }

    public void setOriginal_price(int original_price) {
        this.originalPrice = original_price;
    }

    public int getOriginal_price() {
        return originalPrice;
    }

    /**
     * No null guard: this returns null when unset.
     */
    public String getEnd_partake_time() {
        return endPartakeTime;
    }

    public void setEnd_partake_time(String endPartakeTime) {
        this.endPartakeTime = endPartakeTime;
    }

    /**
     * activity_area and activity_area_no are stored independently, and nothing keeps them
     * consistent.
     */
    public String getActivity_area() {
        return activityArea;
    }

    public void setActivity_area(String activity_area) {
        this.activityArea = activity_area;
    }

    public String getActivity_area_no() {
        return activityAreaNo;
    }

    public void setActivity_area_no(String activity_area_no) {
        this.activityAreaNo = activity_area_no;
    }

    public String getPrompt() {
        if (prompt == null) {
            prompt = "";
        }
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    /**
     * content has no default and may be null.
     */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getPartake_total() {
        return partakeTotal;
    }

    public void setPartake_total(int partakeTotal) {
        this.partakeTotal = partakeTotal;
    }

    public int getLearn_status() {
        return learnStatus;
    }

    public void setLearn_status(int learnStatus) {
        this.learnStatus = learnStatus;
    }

    /**
     * statusName and learnStatusName are separate fields, each with its own empty-string default.
     */
    public String getStatus_name() {
        if (statusName == null) {
            statusName = "";
        }
        return statusName;
    }

    public void setStatus_name(String status_name) {
        this.statusName = status_name;
    }

    public String getLearn_status_name() {
        if (learnStatusName == null) {
            learnStatusName = "";
        }
        return learnStatusName;
    }

    public void setLearn_status_name(String learnStatusName) {
        this.learnStatusName = learnStatusName;
    }

    /**
     * Links are returned as stored, with no format check, and may be null.
     */
    public String getDetail_link() {
        return detailLink;
    }

    public void setDetail_link(String detailLink) {
        this.detailLink = detailLink;
    }

    public String getBack_link() {
        return backLink;
    }

    public void setBack_link(String backLink) {
        this.backLink = backLink;
    }
}
