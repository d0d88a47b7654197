/*
 * Holds the discovery page's ad list and section list. Both getters create and keep an empty list
 * when none was set, so they never return null and callers can add to the returned list.
 */
package com.ixtatec.insureexpert.model;

import com.ixtatec.insureexpert.model.been.YXYFXAdvertisement;
import com.ixtatec.insureexpert.model.been.academycenter.YXYFindCategory;

import java.util.ArrayList;
import java.util.List;

public class DZJTrainingSchoolFX {
    private List<YXYFXAdvertisement> jumpList;  //发现广告
    private List<YXYFindCategory> kindList; //发现栏目

    //发现广告
    public List<YXYFXAdvertisement> getJumpList() {
        if(jumpList == null){
            jumpList = new ArrayList<>();
        }
        return jumpList;
    }
    /**
     * Passing null resets the field, and the next getJumpList call then replaces it with a new
     * empty list.
     */
    public void setJumpList(List<YXYFXAdvertisement> jumpList) {
        this.jumpList = jumpList;
    }


    //发现栏目数据
    public List<YXYFindCategory> getKindList() {
        if(kindList == null){
            kindList = new ArrayList<>();
        }
        return kindList;
    }
    public void setKindList(List<YXYFindCategory> kindList) {
        this.kindList = kindList;
    }
}
