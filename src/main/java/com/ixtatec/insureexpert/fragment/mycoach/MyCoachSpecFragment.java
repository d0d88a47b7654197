/*
 * Sets up CoachListFragment for the coaching the user gives as expert: coachList is sent expert
 * flag 1, and a tapped row opens CoachSpecInfoActivity.
 */
package com.ixtatec.insureexpert.fragment.mycoach;

import com.ixtatec.insureexpert.activity.CoachSpecInfoActivity;

/**
 * 我的辅导（专家）：我作为专家接的辅导订单
 */
public class MyCoachSpecFragment extends CoachListFragment {

    public static MyCoachSpecFragment newInstance() {
        return new MyCoachSpecFragment();
    }

    @Override
    protected int expertFlag() {
        return 1;
    }

    @Override
    protected Class detailActivity() {
        return CoachSpecInfoActivity.class;
    }
}
