/*
 * Sets up the shared accompany-visit list for the orders the user started: it supplies mode 0 and
 * AccompanyVisitInfoActivity to AccompanyVisitListFragment.
 */
package com.ixtatec.insureexpert.fragment.myaccompanyvisit;

import com.ixtatec.insureexpert.activity.AccompanyVisitInfoActivity;

/**
 * 我的陪访：我发起的陪访订单
 */
public class MyAccompanyVisitFragment extends AccompanyVisitListFragment {

    public static MyAccompanyVisitFragment newInstance() {
        return new MyAccompanyVisitFragment();
    }

    @Override
    protected int modeType() {
        return 0;
    }

    @Override
    protected Class detailActivity() {
        return AccompanyVisitInfoActivity.class;
    }
}
