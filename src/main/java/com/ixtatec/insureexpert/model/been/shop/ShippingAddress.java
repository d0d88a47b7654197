/*
 * Holds one shipping address: receiver, phone, province, city and county codes with their names,
 * the street detail and a default flag. Two helpers derive values from the stored fields.
 * isDefault turns the integer flag into a boolean, and getPhippingAddress joins the name parts
 * into one line.
 */
package com.ixtatec.insureexpert.model.been.shop;

import com.ixtatec.insureexpert.model.BaseBean;

/**
 * 收货地址
 */
public class ShippingAddress extends BaseBean {
    private int addressId;
    private String receiver; // 收货人
    private String contactNum; // 联系电话
    /**
     * Codes and names are separate fields, and setting one does not update the other, so a caller
     * changing a region sets both.
     */
    private int provincecode;
    private String province;
    private int citycode;
    private String city;
    private int countrycode;
    private String country; // 县/区
    private String addressDetail; // 详细地址
    /**
     * Only 1 counts as default in isDefault; 0, 2 or any other value is treated as not default.
     */
    private int isdefault; // 1默认地址

    public int getAddressId() {
        return addressId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getContactNum() {
        return contactNum;
    }

    public void setContactNum(String contactNum) {
        this.contactNum = contactNum;
    }

    public int getProvincecode() {
        return provincecode;
    }

    public void setProvincecode(int provincecode) {
        this.provincecode = provincecode;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public int getCitycode() {
        return citycode;
    }

    public void setCitycode(int citycode) {
        this.citycode = citycode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getCountrycode() {
        return countrycode;
    }

    public void setCountrycode(int countrycode) {
        this.countrycode = countrycode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public int getIsdefault() {
        return isdefault;
    }

    public void setIsdefault(int isdefault) {
        this.isdefault = isdefault;
    }

    public boolean isDefault() {
        return isdefault == 1;
    }

    /**
     * 完整收货地址: 省市县 + 详细地址
     */
    public String getPhippingAddress() {
        // Plain concatenation with no separators: parts "A", "B", "C" and "D 1" give "ABCD 1". A
        // part that was never set appears as the text "null".
        return province + city + country + addressDetail;
    }
}
