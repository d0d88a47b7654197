/*
 * Fills the shared question list with the questions the user follows. The adapter gets type 2, and
 * pages come from AppApi.myProblemFollowers.
 */
package com.ixtatec.insureexpert.fragment.myquestionanswer;

import unnamed.AppApi;
import unnamed.ResponseCallback;

/**
 * 我的关注：我关注的问题
 */
public class MyQuestionAnswerFragment2 extends MyQuestionAnswerListFragment {

    public static MyQuestionAnswerFragment2 newInstance() {
        return new MyQuestionAnswerFragment2();
    }

    @Override
    protected int type() {
        return 2;
    }

    @Override
    protected void loadPage(int pageNo, ResponseCallback callback) {
        AppApi.myProblemFollowers(pageNo, callback);
    }
}
