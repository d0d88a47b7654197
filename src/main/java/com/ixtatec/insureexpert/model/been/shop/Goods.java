/*
 * Models one product, including the extra fields it needs as a cart line. GoodsInfo,
 * GoodsOrderConfirm and CustomizGoodsOrder all use it as their item type. Two pairs of fields fall
 * back on each other when one side is unset: price and goodsPrices, and goodsnumber and amount.
 * Some getters change state on read: the cumulant and purchasingAmount getters raise values of 0
 * or less to 1, and the name, description and cover-image getters turn null into "". Selection is
 * tracked twice: the int isChecked, and a separate boolean isLocalChecked that neither isChecked
 * accessor reads.
 */
package com.ixtatec.insureexpert.model.been.shop;

import com.ixtatec.insureexpert.model.BaseBean;

public class Goods extends BaseBean {
    /** 商品id */
    private int goodsId;

    /** 商品名称 */
    private String goodsName;
    private String goodsDesc;
    /** 商品sku */
    private String goodsSKU;
    /** 封面图片 */
    private String goodsCoverImg;
    /** 商品图片组集合 */
private String goodImgs;
    private String goodsDetailsImgs;


    private double goodsPrices;
    private double salesVolume;



    private int goodscount;
    private int isrecommend;
    private int freemail;
    private int goodspostage;
    private int cumulant;
    private int mailAmount;
    private int purchasingAmount;
    private int purchaseAmount;
    private int integralPurchase;
    private int fictitiouscount;
    private int goodsmass;

    private int explosion;

    private int isactivities;
    private int goodstatus;
    private String createdate;
    private String updatedate;
    private int  groupId;
    // 购物车专用
    /** 购物车编号 */
    private int cartId;
    /**
     * Pairs with goodsPrices: each getter falls back on the other when its own value is 0 or less.
     */
    private double price;

    /** 商品数量 */
    private int goodsnumber;
    /** 数量 */
    private int amount;

    private double originalPrice;

    private int isChecked;
    private boolean isLocalChecked;
    /**
     * Starts null explicitly, and its getter returns null until set.
     */
    private String activityicon = null;
    /**商品属性关联的仓库集合*/
    private String  goodspro ;

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        if(goodsName == null)goodsName = "";
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsDesc() {
        if(goodsDesc == null)goodsDesc = "";
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGoodsSKU() {
        return goodsSKU;
    }

    public void setGoodsSKU(String goodsSKU) {
        this.goodsSKU = goodsSKU;
    }

    public String getGoodsCoverImg() {
        if(goodsCoverImg == null)  goodsCoverImg = "";
        return goodsCoverImg;
    }

    public void setGoodsCoverImg(String goodsCoverImg) {
        this.goodsCoverImg = goodsCoverImg;
    }

    public String getGoodImgs() {
        return goodImgs;
    }

    /**
     * 图片列表
     */
    public String [] getGoodImgList(){
        // String.split drops trailing empty entries, so "a.jpg,b.jpg," gives two elements, while
        // "" gives one empty element. A null field gives an empty array.
        return goodImgs != null ? goodImgs.split(",") : new String[] {};
    }

    public void setGoodImgs(String goodImgs) {
        this.goodImgs = goodImgs;
    }

    public String getGoodsDetailsImgs() {
        return goodsDetailsImgs;
    }

    public void setGoodsDetailsImgs(String goodsDetailsImgs) {
        this.goodsDetailsImgs = goodsDetailsImgs;
    }

    public double getPrice() {
        // With price 0 and goodsPrices 99.5 this returns 99.5. If both are 0 or less it returns
        // price as it is, for example 0.
        return price <= 0 ? goodsPrices : price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getGoodsPrices() {
        // Mirrors getPrice. When both fields are positive, each getter returns its own field, so
        // the two can disagree, for example 80 and 100.
        return goodsPrices <= 0 ? price : goodsPrices;
    }

    public void setGoodsPrices(double goodsPrices) {
        this.goodsPrices = goodsPrices;
    }

    public double getSalesVolume() {
        return salesVolume;
    }

    public void setSalesVolume(double salesVolume) {
        this.salesVolume = salesVolume;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public int getGoodscount() {
        return goodscount;
    }

    public void setGoodscount(int goodscount) {
        this.goodscount = goodscount;
    }

    public int getIsrecommend() {
        return isrecommend;
    }

    public void setIsrecommend(int isrecommend) {
        this.isrecommend = isrecommend;
    }

    public int getFreemail() {
        return freemail;
    }

    public void setFreemail(int freemail) {
        this.freemail = freemail;
    }

    public int getGoodspostage() {
        return goodspostage;
    }

    public void setGoodspostage(int goodspostage) {
        this.goodspostage = goodspostage;
    }

    public int getCumulant() {
        // A stored 0, for instance a field never set, is raised to 1 and written back, so reading
        // this value changes the bean.
        if(cumulant <= 0) cumulant = 1;
        return cumulant;
    }

    public void setCumulant(int cumulant) {
        this.cumulant = cumulant;
    }

    public int getMailAmount() {
        return mailAmount;
    }

    public void setMailAmount(int mailAmount) {
        this.mailAmount = mailAmount;
    }

    public int getPurchasingAmount() {
        // Same rule as getCumulant: values of 0 or less become 1 and are stored.
        if(purchasingAmount <= 0) purchasingAmount = 1;
        return purchasingAmount;
    }

    public void setPurchasingAmount(int purchasingAmount) {
        this.purchasingAmount = purchasingAmount;
    }

    public int getPurchaseAmount() {
        return purchaseAmount;
    }

    public void setPurchaseAmount(int purchaseAmount) {
        this.purchaseAmount = purchaseAmount;
    }

    public int getIntegralPurchase() {
        return integralPurchase;
    }

    public void setIntegralPurchase(int integralPurchase) {
        this.integralPurchase = integralPurchase;
    }

    public int getFictitiouscount() {
        return fictitiouscount;
    }

    public void setFictitiouscount(int fictitiouscount) {
        this.fictitiouscount = fictitiouscount;
    }

    public String getGoodspro() {
        return goodspro;
    }

    public void setGoodspro(String goodspro) {
        this.goodspro = goodspro;
    }

    public int getGoodsmass() {
        return goodsmass;
    }

    public void setGoodsmass(int goodsmass) {
        this.goodsmass = goodsmass;
    }

    public int getExplosion() {
        return explosion;
    }

    public void setExplosion(int explosion) {
        this.explosion = explosion;
    }

    public int getIsactivities() {
        return isactivities;
    }

    public void setIsactivities(int isactivities) {
        this.isactivities = isactivities;
    }

    public int getGoodstatus() {
        return goodstatus;
    }

    public void setGoodstatus(int goodstatus) {
        this.goodstatus = goodstatus;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getUpdatedate() {
        return updatedate;
    }

    public void setUpdatedate(String updatedate) {
        this.updatedate = updatedate;
    }

    public int getCartId() {
        return cartId;
    }

    public void setCartId(int cartId) {
        this.cartId = cartId;
    }

    public int getGoodsnumber() {
        // goodsnumber 0 with amount 3 gives 3. If both are 0 the result is 0. Only 0 triggers the
        // fallback, so a negative goodsnumber is returned as is.
        return goodsnumber == 0 ? amount : goodsnumber;
    }

    public void setGoodsnumber(int goodsnumber) {
        this.goodsnumber = goodsnumber;
    }

    public int getAmount() {
        // Mirror of getGoodsnumber: amount 0 with goodsnumber 2 gives 2.
        return amount == 0 ? goodsnumber : amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }



    public int getIsChecked() {
        return isChecked;
    }

    /**
     * True only for the value 1; any other code, such as 0 or 2, reads as false. getIsChecked
     * gives the raw int.
     */
    public boolean isChecked() {
        return isChecked == 1;
    }

    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }

    public String getActivityicon() {
        return activityicon;
    }

    public void setActivityicon(String activityicon) {
        this.activityicon = activityicon;
    }

    public boolean isLocalChecked() {
        return isLocalChecked;
    }

    /**
     * Sets only the local flag; the int isChecked and its two getters are unaffected.
     */
    public void setLocalChecked(boolean localChecked) {
        isLocalChecked = localChecked;
    }
}
