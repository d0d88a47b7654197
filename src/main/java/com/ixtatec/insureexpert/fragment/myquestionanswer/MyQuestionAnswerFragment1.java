/*
 * Fills the shared question list with the questions the user answered. The adapter gets type 1,
 * and pages come from AppApi.myProblemComments.
 */
package com.ixtatec.insureexpert.fragment.myquestionanswer;

import unnamed.AppApi;
import unnamed.ResponseCallback;

/**
 * 我的回答：我回答过的问题
 */
public class MyQuestionAnswerFragment1 extends MyQuestionAnswerListFragment {

    public static MyQuestionAnswerFragment1 newInstance() {
        return new MyQuestionAnswerFragment1();
    }

    @Override
    protected int type() {
        return 1;
    }

    @Override
    protected void loadPage(int pageNo, ResponseCallback callback) {
        AppApi.myProblemComments(pageNo, callback);
    }
}
