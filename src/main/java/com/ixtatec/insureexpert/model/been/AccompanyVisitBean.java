/*
 * Holds one accompanied-visit record for display: the order id, and the customer and the expert,
 * each identified by both a numeric id and a uuid string. It also holds the visit mode, reward,
 * time, place, requirement and result. Each numeric code (mode, pay_type, accompany_status) sits
 * beside a ready-made name string that is stored rather than derived. Every field is private with
 * a plain getter and setter and has no initialiser, so ints read 0 and strings read null until
 * set.
 */
package com.ixtatec.insureexpert.model.been;

import com.ixtatec.insureexpert.model.BaseBean;

/**
 * 随访记录数据
 */
public class AccompanyVisitBean extends BaseBean {
    /**
     * The constants run 0 to 5 and then jump to 8; no constant exists for 6 or 7.
     */
    public static final int PROGRESS_0 = 0;
    public static final int PROGRESS_1 = 1;
    public static final int PROGRESS_2 = 2;
    public static final int PROGRESS_3 = 3;
    public static final int PROGRESS_4 = 4;
    public static final int PROGRESS_5 = 5;

    public static final int PROGRESS_8 = 8;


    private int id;

    /**
     * Each party has a numeric id here and a uuid string below. The four are set independently,
     * and nothing here checks that they agree.
     */
    private int user_id;
    private int expert_user_id;

    private String expert_uuid;
    private String user_uuid;

    // 模式  1 面对面
    private int mode;

    //陪访时间
    private String reserve_time;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    // 酬劳类型  1 战果酬劳
    private int reward_mode;

    // 酬劳
    private int bounty;

    //接单时间
    private String receivetime;


    //陪访需求
    private String description;

    // 陪访状态
    private int accompany_status;

    //支付方式namepay_type
    private int pay_type;
    /**
     * Name text for the pay_type code. Like mode_name and status_name, it is stored rather than
     * computed from its code, so the code and its name must both be set to stay in step.
     */
    private String payment_name;

    //模式name
    private String mode_name;

    // 陪访区域
    private String accompany_area;
    /**
     * Address detail kept apart from the area name in accompany_area; both are free strings.
     */
    private String accompany_address;

    //随访结果
    private String accompany_result;

    //创建时间    查询时返回yyyy-MM-dd时分秒
    private String createtime;
    //状态描述     1 待派单，2 待接单，3 待确认，4 待支付，5 待随访，6 待确认成交，7已确认 所有状态通过此项输出文字显示
    private String status_name;
    //用户真实姓名
    private String user_real_name;
    //专家真实姓名
    private String expert_real_name;

    public String getReceivetime() {
        return receivetime;
    }

    public void setReceivetime(String receivetime) {
        this.receivetime = receivetime;
    }

    /**
     * The time is a string here, while AccompanyVisitBeen keeps reserve_time as a long. Nothing in
     * this class converts between the two forms.
     */
    public void setReserve_time(String reserve_time) {
        this.reserve_time = reserve_time;
    }

    public String getReserve_time() {
        return reserve_time;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setAccompany_status(int accompany_status) {
        this.accompany_status = accompany_status;
    }

    public int getAccompany_status() {
        return accompany_status;
    }

    public void setMode_name(String mode_name) {
        this.mode_name = mode_name;
    }

    public String getMode_name() {
        return mode_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setPayment_name(String payment_name) {
        this.payment_name = payment_name;
    }

    public String getPayment_name() {
        return payment_name;
    }

    /**
     * These accessors sit above the expired_result field they use. Java resolves fields regardless
     * of declaration order, so moving them changes nothing.
     */
    public void setExpired_result(int expired_result) {
        this.expired_result = expired_result;
    }

    public int getExpired_result() {
        return expired_result;
    }

    //        已失效  （0 否 1 是），有待确认已开单订单及状态前的状态，会自动变为已失效
    private int expired_result;

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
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

    public String getAccompany_result() {
        return accompany_result;
    }

    public void setAccompany_result(String accompany_result) {
        this.accompany_result = accompany_result;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public String getUser_real_name() {
        return user_real_name;
    }

    public void setUser_real_name(String user_real_name) {
        this.user_real_name = user_real_name;
    }

    public String getExpert_real_name() {
        return expert_real_name;
    }

    public void setExpert_real_name(String expert_real_name) {
        this.expert_real_name = expert_real_name;
    }

    public String getExpert_uuid() {
        return expert_uuid;
    }

    public void setExpert_uuid(String expert_uuid) {
        this.expert_uuid = expert_uuid;
    }

    public int getExpert_user_id() {
        return expert_user_id;
    }

    public void setExpert_user_id(int expert_user_id) {
        this.expert_user_id = expert_user_id;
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

    /**
     * bounty and reward_mode are plain ints with no range check, so any value, negative ones
     * included, is stored as given.
     */
    public void setBounty(int bounty) {
        this.bounty = bounty;
    }

    public int getBounty() {
        return bounty;
    }

    public void setReward_mode(int reward_mode) {
        this.reward_mode = reward_mode;
    }

    public int getReward_mode() {
        return reward_mode;
    }

}
