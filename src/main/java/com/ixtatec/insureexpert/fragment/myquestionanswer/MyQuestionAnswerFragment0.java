/*
 * Fills the shared question list with the user's own questions. The adapter gets type 0, and each
 * page number is passed straight to AppApi.problemList.
 */
package com.ixtatec.insureexpert.fragment.myquestionanswer;

import unnamed.AppApi;
import unnamed.ResponseCallback;

/**
 * 我的提问
 */
public class MyQuestionAnswerFragment0 extends MyQuestionAnswerListFragment {

    public static MyQuestionAnswerFragment0 newInstance() {
        return new MyQuestionAnswerFragment0();
    }

    @Override
    protected int type() {
        return 0;
    }

    /**
     * The user's own questions of every category (type 0).
     */
    @Override
    protected void loadPage(int pageNo, ResponseCallback callback) {
        AppApi.problemList(0, 1, pageNo, callback);
    }
}
