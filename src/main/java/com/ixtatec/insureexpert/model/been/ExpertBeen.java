/*
 * Holds an expert's profile: identity, icons and pictures, level, company, profession and
 * specialty codes with names, honor text, score, participations, role and relation flags, and
 * counts. Most String fields start as empty strings and partakes starts as an empty list, so a
 * fresh instance returns none of them as null. Setters store whatever they receive, including
 * null. Only the name, company, profession and specialty getters turn a later null back into an
 * empty string.
 */
package com.ixtatec.insureexpert.model.been;

import com.ixtatec.insureexpert.model.BaseBean;
import com.ixtatec.insureexpert.model.PartakesBeen;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExpertBeen extends BaseBean {
    private int expert_user_id;
    private String name = "";
    private String icon = "";
    private String bigicon = "";
    /**
     * The only reference field with no initialiser, so getUser_pic returns null until it is set.
     */
    private String[] user_pic;
    private String level_name = "";
    private String level_code = "";
    private int company_code;
    private String company_name = "";
    private String first_user_pic = "";
    private String honor = "";
    /**
     * Starts at -1 rather than 0, so a score that was never set differs from a zero score, unless
     * -1 itself is stored.
     */
    private int scoreValue = -1;

    private int profession_code;
    private String profession_name = "";
    private int specialty_code;
    private String specialty_name = "";
    /**
     * Starts as an empty list, but setPartakes can replace it with null, after which getPartakes
     * returns null.
     */
    private List<PartakesBeen> partakes = new ArrayList<>();

    /**
     * The role and relation flags and the counts are ints defaulting to 0, and no range is
     * enforced.
     */
    private int isTeacher;
    private int isCoach;
    private int isAttention;
    private int isPraise;

    private int followercount;
    private int studentcount;
    private String introduction = "";

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }


    public String getLevel_code() {
        return level_code;
    }

    public void setLevel_code(String level_code) {
        this.level_code = level_code;
    }

    public String getFirst_user_pic() {
        return first_user_pic;
    }

    public void setFirst_user_pic(String first_user_pic) {
        this.first_user_pic = first_user_pic;
    }

    public String getHonor() {
        return honor;
    }

    public void setHonor(String honor) {
        this.honor = honor;
    }

    public int getScoreValue() {
        return scoreValue;
    }

    public void setScoreValue(int scoreValue) {
        this.scoreValue = scoreValue;
    }

    public List<PartakesBeen> getPartakes() {
        return partakes;
    }

    public void setPartakes(List<PartakesBeen> partakes) {
        this.partakes = partakes;
    }

    public int getIsTeacher() {
        return isTeacher;
    }

    public void setIsTeacher(int isTeacher) {
        this.isTeacher = isTeacher;
    }

    public int getIsCoach() {
        return isCoach;
    }

    public void setIsCoach(int isCoach) {
        this.isCoach = isCoach;
    }

    public int getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public int getExpert_user_id() {
        return expert_user_id;
    }

    public void setExpert_user_id(int expert_user_id) {
        this.expert_user_id = expert_user_id;
    }

    /**
     * Re-defaults null to an empty string, so getName never returns null, even after
     * setName(null). The company, profession and specialty name getters behave the same way.
     */
    public String getName() {
        if (name == null) {
            name = "";
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Unlike getName, this returns null after setIcon(null). The same holds for every other String
     * getter that relies only on the field initialiser.
     */
    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getBigicon() {
        return bigicon;
    }

    public void setBigicon(String bigicon) {
        this.bigicon = bigicon;
    }

    /**
     * Returns the stored array itself, so changes to its elements show up in this bean.
     */
    public String[] getUser_pic() {
        return user_pic;
    }

    /**
     * When user_pic is set, the result is Arrays.asList over that array. It has a fixed size, so
     * add or remove throw UnsupportedOperationException, and set writes through to user_pic. When
     * user_pic is null, a new empty ArrayList is returned that is detached from the bean, so
     * adding to it changes nothing here.
     */
    public List<String> getUserPicList() {
        List<String> userPicList = null;
        if (user_pic != null) {
            userPicList = Arrays.asList(user_pic);
        }
        if (userPicList == null) {
            userPicList = new ArrayList<>();
        }
        return userPicList;
    }

    public void setUser_pic(String[] user_pic) {
        this.user_pic = user_pic;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public int getCompany_code() {
        return company_code;
    }

    public void setCompany_code(int company_code) {
        this.company_code = company_code;
    }

    public String getCompany_name() {
        if (company_name == null) {
            company_name = "";
        }
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public int getProfession_code() {
        return profession_code;
    }

    public void setProfession_code(int profession_code) {
        this.profession_code = profession_code;
    }

    public String getProfession_name() {
        if (profession_name == null) {
            profession_name = "";
        }
        return profession_name;
    }

    public void setProfession_name(String profession_name) {
        this.profession_name = profession_name;
    }

    public int getSpecialty_code() {
        return specialty_code;
    }

    public void setSpecialty_code(int specialty_code) {
        this.specialty_code = specialty_code;
    }

    public String getSpecialty_name() {
        if (specialty_name == null) {
            specialty_name = "";
        }
        return specialty_name;
    }

    public void setSpecialty_name(String specialty_name) {
        this.specialty_name = specialty_name;
    }

    public int getFollowercount() {
        return followercount;
    }

    public void setFollowercount(int followercount) {
        this.followercount = followercount;
    }

    public int getStudentcount() {
        return studentcount;
    }

    public void setStudentcount(int studentcount) {
        this.studentcount = studentcount;
    }
}
