/*
 * Sets up the shared accompany-visit list for the orders the user takes as expert: it supplies
 * mode 1 and AccompanyVisitSpecInfoActivity to AccompanyVisitListFragment.
 */
package com.ixtatec.insureexpert.fragment.myaccompanyvisit;

import com.ixtatec.insureexpert.activity.AccompanyVisitSpecInfoActivity;

/**
 * 我的陪访（专家）：我作为专家接的陪访订单
 */
public class MyAccompanyVisitSpecFragment extends AccompanyVisitListFragment {

    public static MyAccompanyVisitSpecFragment newInstance() {
        return new MyAccompanyVisitSpecFragment();
    }

    @Override
    protected int modeType() {
        return 1;
    }

    @Override
    protected Class detailActivity() {
        return AccompanyVisitSpecInfoActivity.class;
    }
}
