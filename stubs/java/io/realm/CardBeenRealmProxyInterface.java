// Stand-in for the accessor interface that Realm generates for CardBeen: the model reads and writes
// each stored field through these methods.
package io.realm;

/**
 * Declares a getter and a setter for each of twenty fields, with no bodies, so whatever implements
 * it holds the values.
 */
public interface CardBeenRealmProxyInterface {
    int realmGet$id();
    void realmSet$id(int id);
    String realmGet$name();
    void realmSet$name(String name);
    int realmGet$gender();
    void realmSet$gender(int gender);
    int realmGet$companyCode();
    void realmSet$companyCode(int companyCode);
    String realmGet$companyName();
    void realmSet$companyName(String companyName);
    String realmGet$icon();
    void realmSet$icon(String icon);
    String realmGet$company_province();
    void realmSet$company_province(String company_province);
    String realmGet$company_province_no();
    void realmSet$company_province_no(String company_province_no);
    String realmGet$professionName();
    void realmSet$professionName(String professionName);
    String realmGet$telphone();
    void realmSet$telphone(String telphone);
    String realmGet$department();
    void realmSet$department(String department);
    String realmGet$company_address();
    void realmSet$company_address(String company_address);
    String realmGet$certificate();
    void realmSet$certificate(String certificate);
    long realmGet$practitioners_time();
    void realmSet$practitioners_time(long practitioners_time);
    String realmGet$introduction();
    void realmSet$introduction(String introduction);
    String realmGet$first_user_pic();
    void realmSet$first_user_pic(String first_user_pic);
    String realmGet$second_user_pic();
    void realmSet$second_user_pic(String second_user_pic);
    String realmGet$third_user_pic();
    void realmSet$third_user_pic(String third_user_pic);
    String realmGet$fourth_user_pic();
    void realmSet$fourth_user_pic(String fourth_user_pic);
    String realmGet$fifth_user_pic();
    void realmSet$fifth_user_pic(String fifth_user_pic);
}
