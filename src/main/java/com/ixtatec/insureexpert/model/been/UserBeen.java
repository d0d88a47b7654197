/*
 * Holds one user's profile as a Realm model: each public getter and setter calls a matching
 * realmGet$ or realmSet$ method from UserBeenRealmProxyInterface, and those methods read or write
 * the private fields. All access goes through the realmGet$/realmSet$ pair, including the
 * constructor's defaults, so a Realm proxy can replace the field storage with database access. The
 * constructor gives every String field an empty string and sets fixed starting values for state,
 * expert verification status, invitation code and first-register flag. Many public accessor names
 * use underscores while the fields are camelCase, so callers must use names such as getUser_uuid.
 */
package com.ixtatec.insureexpert.model.been;

import io.realm.RealmObject;
import io.realm.UserBeenRealmProxyInterface;

public class UserBeen extends RealmObject implements UserBeenRealmProxyInterface {
    /**
     * Stays 0 until setId is called. The constructor also leaves isMember, gender, enableStatus,
     * userType, existPayPassword, verified, isExpert and customerType at Java's int default of 0.
     */
    private int                   id;
    private int                   isMember;
    private String                username;
    private String                password;
    private String                nickname;
    private String                mobile;
    private String                headicon;
    private int                   gender;
    private String                birthdate;
    private String                qqcode;
    private String                wechatcode;
    private int                   enableStatus;
    private int                   userType;
    private int                   existPayPassword;
    private int                   verified;
    private int                   isExpert;
    private int                   customerType;
    private String                token;
    private String                introduction;
    private String                specialty;
    private String                addressCode;
    private String                address;
    private String                companyProvince;
    private int                   state;
    private String                firstUserPic;
    private String                userUuid;
    private String                userLevel;
    private String                levelName;
    /**
     * Read and written through getInvitation_code and setInvitation_code. The constructor sets it
     * to 0, the same as the int default.
     */
    private int                   invitationCode;
    /**
     * Starts at -1 rather than 0, so a fresh object reports -1 from getExpert_verified_status
     * until a value is stored.
     */
    private int                   expertVerifiedStatus;

    /**
     * Each default is written through a realmSet$ method instead of the field, so the same
     * defaults apply if that accessor is overridden. After construction no String getter of this
     * class returns null unless null is set explicitly.
     */
    public UserBeen() {
        realmSet$username("");
        realmSet$password("");
        realmSet$nickname("");
        realmSet$mobile("");
        realmSet$headicon("");
        realmSet$birthdate("");
        realmSet$qqcode("");
        realmSet$wechatcode("");
        realmSet$token("");
        realmSet$userUuid("");
        realmSet$userLevel("");
        realmSet$levelName("");
        realmSet$companyProvince("");
        realmSet$address("");
        realmSet$addressCode("");
        realmSet$introduction("");
        realmSet$firstUserPic("");
        realmSet$specialty("");
        // The value -1 here differs from Java's int default of 0.
        realmSet$expertVerifiedStatus(-1);
        realmSet$invitationCode(0);
        realmSet$isFirstRegister(0);
        // state starts at 1, so getState returns 1 on a new object, not 0.
        realmSet$state(1);
    }

    /**
     * Declared after the constructor, but Java sets up all fields before the constructor body
     * runs. With no initializer here, the 0 written during construction stays.
     */
    private int                   isFirstRegister;

    public int getIsFirstRegister() {
        return realmGet$isFirstRegister();
    }

    public void setIsFirstRegister(int isFirstRegister) {
        realmSet$isFirstRegister(isFirstRegister);
    }

    /**
     * Underscore name over the camelCase field invitationCode. For example, setInvitation_code(5)
     * followed by getInvitation_code() returns 5, by way of realmSet$invitationCode and
     * realmGet$invitationCode.
     */
    public int getInvitation_code() {
        return realmGet$invitationCode();
    }

    public void setInvitation_code(int invitation_code) {
        realmSet$invitationCode(invitation_code);
    }

    /**
     * Accepts any int, including the -1 used as the constructor default; no range is checked.
     */
    public void setExpert_verified_status(int expertVerifiedStatus) {
        realmSet$expertVerifiedStatus(expertVerifiedStatus);
    }

    public int getExpert_verified_status() {
        return realmGet$expertVerifiedStatus();
    }

    public String getLevel_name() {
        return realmGet$levelName();
    }

    public void setLevel_name(String level_name) {
        realmSet$levelName(level_name);
    }

    /**
     * Wraps userLevel, which is a String here even though it names a level. It returns "" until
     * set.
     */
    public String getUser_level() {
        return realmGet$userLevel();
    }

    public void setUser_level(String user_level) {
        realmSet$userLevel(user_level);
    }

    /**
     * Returns the empty string on a new object because the constructor stores "". It can be null
     * only after setUser_uuid(null).
     */
    public String getUser_uuid() {
        return realmGet$userUuid();
    }

    public void setUser_uuid(String user_uuid) {
        realmSet$userUuid(user_uuid);
    }

    /**
     * Returns 1 on a new object because of the constructor default.
     */
    public int getState() {
        return realmGet$state();
    }

    public void setState(int state) {
        realmSet$state(state);
    }

    public String getAddress() {
        return realmGet$address();
    }

    public void setAddress(String address) {
        realmSet$address(address);
    }

    /**
     * company_province maps to the field companyProvince. It defaults to "" like the other String
     * fields.
     */
    public String getCompany_province() {
        return realmGet$companyProvince();
    }

    public void setCompany_province(String company_province) {
        realmSet$companyProvince(company_province);
    }

    public String getFirst_user_pic() {
        return realmGet$firstUserPic();
    }

    public void setFirst_user_pic(String first_user_pic) {
        realmSet$firstUserPic(first_user_pic);
    }

    public String getAddress_code() {
        return realmGet$addressCode();
    }

    public void setAddress_code(String address_code) {
        realmSet$addressCode(address_code);
    }

    public String getIntroduction() {
        return realmGet$introduction();
    }

    public void setIntroduction(String introduction) {
        realmSet$introduction(introduction);
    }

    public String getSpecialty() {
        return realmGet$specialty();
    }

    public void setSpecialty(String specialty) {
        realmSet$specialty(specialty);
    }

    /**
     * Returns 0 until an id is stored.
     */
    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public int getIsMember() {
        return realmGet$isMember();
    }

    public void setIsMember(int isMember) {
        realmSet$isMember(isMember);
    }

    public String getUsername() {
        return realmGet$username();
    }

    public void setUsername(String username) {
        realmSet$username(username);
    }

    /**
     * Returns the stored value as is. Like the other String getters, it yields "" until set.
     */
    public String getPassword() {
        return realmGet$password();
    }

    public void setPassword(String password) {
        realmSet$password(password);
    }

    public String getNickname() {
        return realmGet$nickname();
    }

    public void setNickname(String nickname) {
        realmSet$nickname(nickname);
    }

    public String getMobile() {
        return realmGet$mobile();
    }

    public void setMobile(String mobile) {
        realmSet$mobile(mobile);
    }

    public String getHeadicon() {
        return realmGet$headicon();
    }

    public void setHeadicon(String headicon) {
        realmSet$headicon(headicon);
    }

    public int getGender() {
        return realmGet$gender();
    }

    public void setGender(int gender) {
        realmSet$gender(gender);
    }

    public String getBirthdate() {
        return realmGet$birthdate();
    }

    public void setBirthdate(String birthdate) {
        realmSet$birthdate(birthdate);
    }

    public String getQqcode() {
        return realmGet$qqcode();
    }

    public void setQqcode(String qqcode) {
        realmSet$qqcode(qqcode);
    }

    public String getWechatcode() {
        return realmGet$wechatcode();
    }

    public void setWechatcode(String wechatcode) {
        realmSet$wechatcode(wechatcode);
    }

    /**
     * getEnable_status and setEnable_status wrap the enableStatus field, which defaults to 0.
     */
    public int getEnable_status() {
        return realmGet$enableStatus();
    }

    public void setEnable_status(int enableStatus) {
        realmSet$enableStatus(enableStatus);
    }

    /**
     * Underscore accessor over userType. It is 0 until set.
     */
    public int getUser_type() {
        return realmGet$userType();
    }

    public void setUser_type(int userType) {
        realmSet$userType(userType);
    }

    public String getToken() {
        return realmGet$token();
    }

    public void setToken(String token) {
        realmSet$token(token);
    }

    /**
     * Wraps existPayPassword, an int rather than a boolean. It is 0 until set.
     */
    public int getExist_pay_password() {
        return realmGet$existPayPassword();
    }

    public void setExist_pay_password(int existPayPassword) {
        realmSet$existPayPassword(existPayPassword);
    }

    public int getVerified() {
        return realmGet$verified();
    }

    public void setVerified(int verified) {
        realmSet$verified(verified);
    }

    public int getIsExpert() {
        return realmGet$isExpert();
    }

    public void setIsExpert(int isExpert) {
        realmSet$isExpert(isExpert);
    }

    public int getCustomerType() {
        return realmGet$customerType();
    }

    public void setCustomerType(int customerType) {
        realmSet$customerType(customerType);
    }

    /**
     * The realmGet$ and realmSet$ methods are the only code that touches the fields directly.
     * Every public getter and setter funnels through them, so a change here affects every public
     * accessor of that field.
     */
    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public int realmGet$isMember() {
        return isMember;
    }

    @Override
    public String realmGet$username() {
        return username;
    }

    @Override
    public String realmGet$password() {
        return password;
    }

    @Override
    public String realmGet$nickname() {
        return nickname;
    }

    @Override
    public String realmGet$mobile() {
        return mobile;
    }

    @Override
    public String realmGet$headicon() {
        return headicon;
    }

    @Override
    public int realmGet$gender() {
        return gender;
    }

    @Override
    public String realmGet$birthdate() {
        return birthdate;
    }

    @Override
    public String realmGet$qqcode() {
        return qqcode;
    }

    @Override
    public String realmGet$wechatcode() {
        return wechatcode;
    }

    @Override
    public int realmGet$enableStatus() {
        return enableStatus;
    }

    @Override
    public int realmGet$userType() {
        return userType;
    }

    @Override
    public int realmGet$existPayPassword() {
        return existPayPassword;
    }

    @Override
    public int realmGet$verified() {
        return verified;
    }

    @Override
    public int realmGet$isExpert() {
        return isExpert;
    }

    @Override
    public int realmGet$customerType() {
        return customerType;
    }

    @Override
    public String realmGet$token() {
        return token;
    }

    /**
     * Plain assignment with no validation or null check; the value is stored exactly as passed.
     */
    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$isMember(int isMember) {
        this.isMember = isMember;
    }

    @Override
    public void realmSet$username(String username) {
        this.username = username;
    }

    @Override
    public void realmSet$password(String password) {
        this.password = password;
    }

    @Override
    public void realmSet$nickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public void realmSet$mobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public void realmSet$headicon(String headicon) {
        this.headicon = headicon;
    }

    @Override
    public void realmSet$gender(int gender) {
        this.gender = gender;
    }

    @Override
    public void realmSet$birthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    @Override
    public void realmSet$qqcode(String qqcode) {
        this.qqcode = qqcode;
    }

    @Override
    public void realmSet$wechatcode(String wechatcode) {
        this.wechatcode = wechatcode;
    }

    @Override
    public void realmSet$enableStatus(int enableStatus) {
        this.enableStatus = enableStatus;
    }

    @Override
    public void realmSet$userType(int userType) {
        this.userType = userType;
    }

    @Override
    public void realmSet$existPayPassword(int existPayPassword) {
        this.existPayPassword = existPayPassword;
    }

    @Override
    public void realmSet$verified(int verified) {
        this.verified = verified;
    }

    @Override
    public void realmSet$isExpert(int isExpert) {
        this.isExpert = isExpert;
    }

    @Override
    public void realmSet$customerType(int customerType) {
        this.customerType = customerType;
    }

    @Override
    public void realmSet$token(String token) {
        this.token = token;
    }

    /**
     * The accessors from here down cover the remaining fields, with a getter then a setter for
     * each.
     */
    @Override
    public String realmGet$introduction() {
        return introduction;
    }

    @Override
    public void realmSet$introduction(String introduction) {
        this.introduction = introduction;
    }

    @Override
    public String realmGet$specialty() {
        return specialty;
    }

    @Override
    public void realmSet$specialty(String specialty) {
        this.specialty = specialty;
    }

    @Override
    public String realmGet$addressCode() {
        return addressCode;
    }

    @Override
    public void realmSet$addressCode(String addressCode) {
        this.addressCode = addressCode;
    }

    @Override
    public String realmGet$address() {
        return address;
    }

    @Override
    public void realmSet$address(String address) {
        this.address = address;
    }

    @Override
    public String realmGet$companyProvince() {
        return companyProvince;
    }

    @Override
    public void realmSet$companyProvince(String companyProvince) {
        this.companyProvince = companyProvince;
    }

    @Override
    public int realmGet$state() {
        return state;
    }

    @Override
    public void realmSet$state(int state) {
        this.state = state;
    }

    @Override
    public String realmGet$firstUserPic() {
        return firstUserPic;
    }

    @Override
    public void realmSet$firstUserPic(String firstUserPic) {
        this.firstUserPic = firstUserPic;
    }

    @Override
    public String realmGet$userUuid() {
        return userUuid;
    }

    @Override
    public void realmSet$userUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    @Override
    public String realmGet$userLevel() {
        return userLevel;
    }

    @Override
    public void realmSet$userLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    @Override
    public String realmGet$levelName() {
        return levelName;
    }

    @Override
    public void realmSet$levelName(String levelName) {
        this.levelName = levelName;
    }

    @Override
    public int realmGet$invitationCode() {
        return invitationCode;
    }

    /**
     * Backs both setInvitation_code and the constructor's write of 0.
     */
    @Override
    public void realmSet$invitationCode(int invitationCode) {
        this.invitationCode = invitationCode;
    }

    @Override
    public int realmGet$expertVerifiedStatus() {
        return expertVerifiedStatus;
    }

    /**
     * Also called by the constructor to store -1.
     */
    @Override
    public void realmSet$expertVerifiedStatus(int expertVerifiedStatus) {
        this.expertVerifiedStatus = expertVerifiedStatus;
    }

    /**
     * Reads the field declared after the constructor. getIsFirstRegister returns this value, which
     * is 0 on a new object.
     */
    @Override
    public int realmGet$isFirstRegister() {
        return isFirstRegister;
    }

    /**
     * Called by the constructor with 0 and by setIsFirstRegister with any int.
     */
    @Override
    public void realmSet$isFirstRegister(int isFirstRegister) {
        this.isFirstRegister = isFirstRegister;
    }
}
