/*
 * Holds one person's card details as an object Realm can store: name, gender, company and its
 * province, profession, phone, department, address, certificate, practitioners_time, introduction
 * and five picture slots. Every public getter and setter goes through a realmGet$/realmSet$ method
 * instead of touching the field. A Realm proxy subclass that overrides those methods can therefore
 * redirect reads and writes to its storage, while a plain instance simply uses the fields below.
 * The constructor fills most string fields with empty strings through the same setter methods.
 */
package com.ixtatec.insureexpert.model.been;

import io.realm.CardBeenRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class CardBeen extends RealmObject implements CardBeenRealmProxyInterface {

    /**
     * Backing fields for plain instances. id, gender, companyCode and practitioners_time get no
     * default and start at 0.
     */
    private int id;
    private String name;
    private int gender; //  0 女 1男
    private int companyCode;
    private String companyName;
    private String icon;
    private String company_province;
    private String company_province_no;
    private String professionName;
    private String telphone;
    private String department;
    private String company_address;
    private String certificate;
    private long practitioners_time;
    private String introduction;

    /**
     * Five fixed picture slots rather than a list; each has its own accessor pair and starts as an
     * empty string.
     */
    private String first_user_pic;
    private String second_user_pic;
    private String third_user_pic;
    private String fourth_user_pic;
    private String fifth_user_pic;




    /**
     * Reads through realmGet$name, so an overriding subclass, not the field, supplies the value.
     * Every other public accessor follows the same pattern.
     */
    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    /**
     * Gender passes through unchecked, so a value outside the codes noted at the field is stored
     * as given.
     */
    public int getGender() {
        return realmGet$gender();
    }

    public void setGender(int gender) {
        realmSet$gender(gender);
    }

    public int getCompanyCode() {
        return realmGet$companyCode();
    }

    public void setCompanyCode(int companyCode) {
        realmSet$companyCode(companyCode);
    }

    public String getCompanyName() {
        return realmGet$companyName();
    }

    public void setCompanyName(String companyName) {
        realmSet$companyName(companyName);
    }

    /**
     * Province name and province number are separate fields; setting one leaves the other
     * unchanged.
     */
    public String getCompany_province() {
        return realmGet$company_province();
    }

    public void setCompany_province(String company_province) {
        realmSet$company_province(company_province);
    }

    public String getCompany_province_no() {
        return realmGet$company_province_no();
    }

    public void setCompany_province_no(String company_province_no) {
        realmSet$company_province_no(company_province_no);
    }

    public String getProfessionName() {
        return realmGet$professionName();
    }

    public void setProfessionName(String professionName) {
        realmSet$professionName(professionName);
    }

    public String getTelphone() {
        return realmGet$telphone();
    }

    public void setTelphone(String telphone) {
        realmSet$telphone(telphone);
    }

    public String getDepartment() {
        return realmGet$department();
    }

    public void setDepartment(String department) {
        realmSet$department(department);
    }

    public String getCompany_address() {
        return realmGet$company_address();
    }

    public void setCompany_address(String company_address) {
        realmSet$company_address(company_address);
    }

    public String getCertificate() {
        return realmGet$certificate();
    }

    public void setCertificate(String certificate) {
        realmSet$certificate(certificate);
    }

    /**
     * The constructor sets no default here, so a new card reads 0 until this is set.
     */
    public long getPractitioners_time() {
        return realmGet$practitioners_time();
    }

    public void setPractitioners_time(long practitioners_time) {
        realmSet$practitioners_time(practitioners_time);
    }

    public String getIntroduction() {
        return realmGet$introduction();
    }

    public void setIntroduction(String introduction) {
        realmSet$introduction(introduction);
    }

    /**
     * id is routed the same way and has no default, so a new card reports 0 until setId is called.
     */
    public int getId()
    {
        return realmGet$id();
    }

    public void setId(int id)
    {
        realmSet$id(id);
    }

    public String getIcon()
    {
        return realmGet$icon();
    }

    public void setIcon(String icon)
    {
        realmSet$icon(icon);
    }

    /**
     * Sets defaults through the realmSet$ methods rather than field initialisers, so on a proxy
     * subclass the values pass through its overrides.
     */
    public CardBeen() {
        // A proxy subclass has its object context injected before any realmSet$ call below runs on
        // it. On a plain CardBeen the check is false and this step is skipped.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Only string fields get defaults, and company_province_no is not among them. It starts as
        // null, so getCompany_province_no can return null while its neighbours return empty
        // strings.
        realmSet$name("");
        realmSet$companyName("");
        realmSet$icon("");
        realmSet$company_province("");
        realmSet$professionName("");
        realmSet$telphone("");
        realmSet$department("");
        realmSet$company_address("");
        realmSet$certificate("");
        realmSet$introduction("");
        // The five picture slots start empty, so a caller can test them with isEmpty without a
        // null check unless a setter later stores null.
        realmSet$first_user_pic("");
        realmSet$second_user_pic("");
        realmSet$third_user_pic("");
        realmSet$fourth_user_pic("");
        realmSet$fifth_user_pic("");
    }

    public String getFirst_user_pic() {
        return realmGet$first_user_pic();
    }

    public void setFirst_user_pic(String first_user_pic) {
       realmSet$first_user_pic(first_user_pic);
    }

    public String getSecond_user_pic() {
        return realmGet$second_user_pic();
    }

    public void setSecond_user_pic(String second_user_pic) {
        realmSet$second_user_pic(second_user_pic);
    }

    public String getThird_user_pic() {
        return realmGet$third_user_pic();
    }

    public void setThird_user_pic(String third_user_pic) {
        realmSet$third_user_pic(third_user_pic);
    }

    public String getFourth_user_pic() {
        return realmGet$fourth_user_pic();
    }

    public void setFourth_user_pic(String fourth_user_pic) {
        realmSet$fourth_user_pic(fourth_user_pic);
    }

    public String getFifth_user_pic() {
        return realmGet$fifth_user_pic();
    }

    public void setFifth_user_pic(String fifth_user_pic) {
        realmSet$fifth_user_pic(fifth_user_pic);
    }

    /**
     * The interface methods below only read or write their field. Because every public accessor
     * routes through them, a subclass that overrides them changes all access at once.
     */
    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    /**
     * The realmGet$/realmSet$ pairs are declared in mixed order, but each of the twenty fields has
     * exactly one of each.
     */
    @Override
    public void realmSet$practitioners_time(long practitioners_time) {
        this.practitioners_time = practitioners_time;
    }

    @Override
    public void realmSet$name(String name) {
        this.name =name;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$gender(int gender) {
        this.gender = gender;
    }

    @Override
    public void realmSet$companyName(String companyName) {
        this.companyName = companyName;
    }

    @Override
    public int realmGet$gender() {
        return gender;
    }

    @Override
    public void realmSet$companyCode(int companyCode) {
        this.companyCode = companyCode;
    }

    @Override
    public void realmSet$icon(String icon) {
        this.icon = icon;
    }

    @Override
    public int realmGet$companyCode() {
        return companyCode;
    }

    @Override
    public void realmSet$company_province(String company_province) {
        this.company_province = company_province;
    }

    @Override
    public String realmGet$companyName() {
        return companyName;
    }

    @Override
    public void realmSet$company_province_no(String company_province_no) {
        this.company_province_no = company_province_no;
    }

    @Override
    public String realmGet$icon() {
        return icon;
    }

    @Override
    public void realmSet$professionName(String professionName) {
        this.professionName = professionName;
    }

    @Override
    public String realmGet$company_province() {
        return company_province;
    }

    @Override
    public void realmSet$telphone(String telphone) {
        this.telphone = telphone;
    }

    @Override
    public String realmGet$company_province_no() {
        return company_province_no;
    }

    @Override
    public void realmSet$department(String department) {
        this.department = department;
    }

    @Override
    public String realmGet$professionName() {
        return professionName;
    }

    @Override
    public void realmSet$company_address(String company_address) {
        this.company_address = company_address;
    }

    @Override
    public String realmGet$telphone() {
        return telphone;
    }

    @Override
    public void realmSet$certificate(String certificate) {
        this.certificate = certificate;
    }

    @Override
    public String realmGet$department() {
        return department;
    }

    @Override
    public void realmSet$introduction(String introduction) {
        this.introduction = introduction;
    }

    @Override
    public String realmGet$company_address() {
        return company_address;
    }

    @Override
    public void realmSet$first_user_pic(String first_user_pic) {
        this.first_user_pic = first_user_pic;
    }

    @Override
    public String realmGet$certificate() {
        return certificate;
    }

    @Override
    public void realmSet$second_user_pic(String second_user_pic) {
        this.second_user_pic = second_user_pic;
    }

    @Override
    public long realmGet$practitioners_time() {
        return practitioners_time;
    }

    @Override
    public void realmSet$third_user_pic(String third_user_pic) {
        this.third_user_pic = third_user_pic;
    }

    @Override
    public String realmGet$introduction() {
        return introduction;
    }

    @Override
    public void realmSet$fourth_user_pic(String fourth_user_pic) {
        this.fourth_user_pic = fourth_user_pic;
    }

    @Override
    public String realmGet$first_user_pic() {
        return first_user_pic;
    }

    @Override
    public void realmSet$fifth_user_pic(String fifth_user_pic) {
        this.fifth_user_pic = fifth_user_pic;
    }

    @Override
    public String realmGet$second_user_pic() {
        return second_user_pic;
    }

    @Override
    public String realmGet$third_user_pic() {
        return third_user_pic;
    }

    @Override
    public String realmGet$fourth_user_pic() {
        return fourth_user_pic;
    }

    @Override
    public String realmGet$fifth_user_pic() {
        return fifth_user_pic;
    }
}
