/*
 * Holds one entry with ids, a type and purse type, a text amount, a remark, an order id,
 * descriptions, times and sender and receiver uids, using plain getters and setters with no logic.
 */
package com.ixtatec.insureexpert.model.been;

public class ParticularsBeen {
    /**
     * Int fields start at -1 and string fields at "". An int reading -1 was therefore never
     * assigned (or was set to -1), and no getter returns null unless a setter was passed null.
     */
    private int id = -1;
    private int type = -1;
    private int purseType = -1;
    private String consumeType = "";
    /**
     * The amount is kept as a String, not a number, so arithmetic or comparisons need parsing by
     * the caller; "" is its unset value.
     */
    private String amount = "";
    private int source = -1;
    private String remark = "";
    private String createtime = "";
    private String lastupdatetime = "";
    private String orderId = "";
    private String methodDesc = "";
    private String typeDesc = "";
    private int toUid = -1;
    private int fromUid = -1;
    public String getLastupdatetime() {
        return lastupdatetime;
    }

    public void setLastupdatetime(String lastupdatetime) {
        this.lastupdatetime = lastupdatetime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Accessor names fold the camelCase field name to lower case, for example purseType behind
     * getPursetype and orderId behind getOrderid. Property-name binding therefore sees pursetype,
     * consumetype, orderid, methoddesc, typedesc, touid and fromuid.
     */
    public int getPursetype() {
        return this.purseType;
    }

    public void setPursetype(int purseType) {
        this.purseType = purseType;
    }

    public String getConsumetype() {
        return this.consumeType;
    }

    public void setConsumetype(String consumeType) {
        this.consumeType = consumeType;
    }

    public String getAmount() {
        return this.amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getOrderid() {
        return this.orderId;
    }

    public void setOrderid(String orderId) {
        this.orderId = orderId;
    }

    public String getMethoddesc() {
        return this.methodDesc;
    }

    public void setMethoddesc(String methodDesc) {
        this.methodDesc = methodDesc;
    }

    public String getTypedesc() {
        return this.typeDesc;
    }

    public void setTypedesc(String typeDesc) {
        this.typeDesc = typeDesc;
    }

    public int getTouid() {
        return toUid;
    }

    public void setTouid(int toUid) {
        this.toUid = toUid;
    }

    public int getFromuid() {
        return fromUid;
    }

    public void setFromuid(int fromUid) {
        this.fromUid = fromUid;
    }
}
