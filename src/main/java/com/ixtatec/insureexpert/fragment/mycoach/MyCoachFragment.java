/*
 * Sets up CoachListFragment for the coaching the user asked for: coachList is sent expert flag 0,
 * and a tapped row opens CoachInfoActivity.
 */
package com.ixtatec.insureexpert.fragment.mycoach;

import com.ixtatec.insureexpert.activity.CoachInfoActivity;

/**
 * 我的辅导：我申请的辅导订单
 */
public class MyCoachFragment extends CoachListFragment {

    public static MyCoachFragment newInstance() {
        return new MyCoachFragment();
    }

    @Override
    protected int expertFlag() {
        return 0;
    }

    @Override
    protected Class detailActivity() {
        return CoachInfoActivity.class;
    }
}
