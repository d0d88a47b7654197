/*
 * Data holder for the training school screen, keeping ads, advisors, tags, discovery sections,
 * offline items and lecture items in separate lists. Each getter returns its stored list
 * unchanged, so a list that was never set comes back null. Each setter keeps the caller's list
 * reference, so later changes to that list show through the getter.
 */
package com.ixtatec.insureexpert.model;

import com.ixtatec.insureexpert.model.been.Advertisement;
import com.ixtatec.insureexpert.model.been.academycenter.Category;
import com.ixtatec.insureexpert.model.been.academycenter.Depart;
import com.ixtatec.insureexpert.model.been.academycenter.FindCategory;
import com.ixtatec.insureexpert.model.been.academycenter.LineItem;
import com.ixtatec.insureexpert.model.been.academycenter.LiveItem;
import com.ixtatec.insureexpert.model.been.academycenter.SubCategory;

import java.util.List;

public class DZJTrainingSchool {
    private List<Advertisement> homeRotations; //轮播广告
    private List<Depart> depart; //保险顾问
    /**
     * category and subCategory are kept as two flat lists; no link between their entries is stored
     * in this class.
     */
    private List<Category> category; //大标签
    private List<SubCategory> subCategory; //子标签
    private List<FindCategory> findItems; //发现栏目

    //线下学习
    private List<LineItem> lineItems;
    //大咖讲坛
    private List<LiveItem> liveItems;


    public void setHomeRotations(List<Advertisement> homeRotations) {
        this.homeRotations = homeRotations;
    }

    public List<Advertisement> getHomeRotations() {
        return homeRotations;
    }

    public void setDepart(List<Depart> depart) {
        this.depart = depart;
    }

    public List<Depart> getDepart() {
        return depart;
    }

    public void setCategory(List<Category> category) {
        this.category = category;
    }

    public List<Category> getCategory() {
        return category;
    }

    public void setSubCategory(List<SubCategory> subCategory) {
        this.subCategory = subCategory;
    }

    public List<SubCategory> getSubCategory() {
        return subCategory;
    }

    public void setFindItems(List<FindCategory> findItems) {
        this.findItems = findItems;
    }

    public List<FindCategory> getFindItems() {
        return findItems;
    }

    /**
     * Stores the reference itself, so changes the caller makes to this list later are seen by
     * getLineItems.
     */
    public void setLineItems(List<LineItem> lineItems){
        this.lineItems = lineItems;
    }

    public List<LineItem> getLineItems(){
        return lineItems;
    }

    public void setLiveItems(List<LiveItem> liveItems){
        this.liveItems = liveItems;
    }

    public List<LiveItem> getLiveItems(){
        return liveItems;
    }
}
