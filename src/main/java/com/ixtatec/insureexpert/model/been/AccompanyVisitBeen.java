/*
 * Holds the choices that make up an accompanied visit: mode, reward type and amount, area name and
 * number, address, time and requirement text. Unlike AccompanyVisitBean, it carries no ids, status
 * or display names.
 */
package com.ixtatec.insureexpert.model.been;

public class AccompanyVisitBeen {
    //陪访模式
    private int mode = -1;
    //酬劳类型
    private int reward_mode = -1;
    //酬劳
    private int bounty = 0;

    //陪访区域
    private String accompany_area = "";
    //陪访区域编号
    private String accompany_area_no = "";

    //陪访地点
    private String accompany_address = "";
    //陪访时间
    private long reserve_time;

    //陪访需求
    private String desc = "";

    /**
     * mode and reward_mode start at -1 instead of 0, so an untouched choice differs from a chosen
     * code 0.
     */
    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getReward_mode() {
        return reward_mode;
    }

    public void setReward_mode(int reward_mode) {
        this.reward_mode = reward_mode;
    }

    public int getBounty() {
        return bounty;
    }

    /**
     * The area number is stored beside the area name; setting one leaves the other unchanged.
     */
    public String getAccompany_area_no() {
        return accompany_area_no;
    }

    public void setAccompany_area_no(String accompany_area_no) {
        this.accompany_area_no = accompany_area_no;
    }

    public void setBounty(int bounty) {
        this.bounty = bounty;
    }

    public String getAccompany_area() {
        return accompany_area;
    }

    public void setAccompany_area(String accompany_area) {
        this.accompany_area = accompany_area;
    }

    public String getAccompany_address() {
        return accompany_address;
    }

    public void setAccompany_address(String accompany_address) {
        this.accompany_address = accompany_address;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * reserve_time is a long with no initialiser, so it reads 0 until set.
     */
    public long getReserve_time() {
        return reserve_time;
    }

    public void setReserve_time(long reserve_time) {
        this.reserve_time = reserve_time;
    }
}
