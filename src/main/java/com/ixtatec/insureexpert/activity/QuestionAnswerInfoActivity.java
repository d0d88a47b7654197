/*
 * Shows one question, passed in as a serialized QuestionAnswer extra, above a paged list of its
 * comments with pull-to-refresh and load-more from XRecyclerView. onRefresh loads page one and
 * records the total size, and onLoadMore appends further pages while hasNextPage stays true. A
 * report takes two steps: a ReportDialog opened for the question or for one comment, then a
 * ReportOptionDialog whose chosen reason submitReport sends. Between those clicks, reportType and
 * reportCommentId carry which target was picked. Follow and like toggles call the server, and on
 * success they adjust the local model and redraw the list. A successful result with request code
 * 10000 reloads the comments.
 */
package com.ixtatec.insureexpert.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.adapter.QuestionAnswerInfoAdapter;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;
import com.ixtatec.insureexpert.model.CommentBeanPage;
import com.ixtatec.insureexpert.model.been.CommentBean;
import com.ixtatec.insureexpert.model.been.DictBeen;
import com.ixtatec.insureexpert.model.been.QuestionAnswer;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.tools.ToastUtils;
import com.ixtatec.insureexpert.view.LinearLayoutManager;
import com.ixtatec.insureexpert.view.XXRecyclerView;
import com.ixtatec.insureexpert.view.dialog.ReportDialog;
import com.ixtatec.insureexpert.view.dialog.ReportOptionDialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

public class QuestionAnswerInfoActivity extends BaseActivity implements RecycleViewItemListener, XRecyclerView.LoadingListener {

    Button answerBtn;
    XXRecyclerView recyclerView;
    QuestionAnswerInfoAdapter adapter;
    private ImageView rightImage;
    /**
     * This extra is required. Without it the activity calls finish(), and questionId stays 0.
     */
    private QuestionAnswer question;
    int questionId = 0;
    private String action = "";

    /**
     * The 1-based number of the last page requested.
     */
    int pageIndex = 1;
    /**
     * The total comment count. Only onRefresh sets it, and every later page reuses it.
     */
    int totalSize = 0;
    boolean hasNextPage = false;
    LinearLayoutManager layoutManager = null;
    /**
     * 1 while the question is being reported and 2 while a comment is. It picks the target id and
     * is also sent to addComplaint as the complaint type.
     */
    int reportType = 1;
    ReportDialog reportDialog = null;
    ReportOptionDialog reportOptionDialog = null;
    /**
     * The id of the comment chosen for a type-2 report, kept until a reason is picked.
     */
    int reportCommentId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        action = intent.getAction();
        question = (QuestionAnswer) intent.getSerializableExtra("QuestionAnswer");
        if (question == null) {
            finish();
        } else {
            questionId = question.getId();
        }
        setTitleLayoutRes(R.layout.title_base_r_img);
        setContentView(R.layout.activity_question_answer_info);
        // Here initTitleBar wires the title bar. It must run after setContentView so the views
        // exist.
        initTitleBar();
        // initView must run before initData, and it starts the first load itself.
        initView();
        initData();
    }

    private void initTitleBar() {
        backView = (ImageView) findViewById(R.id.back_iv);
        titleView = (TextView) findViewById(R.id.title_tv);
        rightImage = (ImageView) findViewById(R.id.right_iv);
        rightImage.setImageResource(R.mipmap.title_dyjh_gd);
        titleView.setText(R.string.problem_info);
        backView.setOnClickListener(this);
        rightImage.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page one and replaces the list instead of appending to it.
        pageIndex = 1;
        AppApi.commentList(2, questionId, pageIndex, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                // This is called on every response, whether it succeeded or failed.
                recyclerView.setAfterFinish();
                if (response.isSuccess()) {
                    CommentBeanPage pageData = Json.parseObject(response.getData(), CommentBeanPage.class);
                    if (pageData != null) {
                        totalSize = pageData.getTotalSize();
                        List<CommentBean> dataList = pageData.getDataList();
                        if (dataList != null && layoutManager != null) {
                            layoutManager.setScrollEnabled(false);
                            adapter.setItems(dataList);
                            // hasNextPage comes from the stored total and this first page's size,
                            // for example 25 and 10.
                            hasNextPage = pageData.isHaveNextPage(totalSize, dataList.size());
                            layoutManager.setScrollEnabled(true);
                        }
                    }
                } else {
                    // On failure the list is emptied through setItems(null).
                    adapter.setItems(null);
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        // With no further page, no request is made and only the loading state is closed.
        if (hasNextPage) {
            // The page number is raised before the request, and a failed response lowers it again.
            // Example: page 2 fails, pageIndex goes back to 1, and the next load-more asks for
            // page 2 again.
            pageIndex++;
            // Scrolling stays off from here until a response arrives, whether it succeeds or not.
            layoutManager.setScrollEnabled(false);
            AppApi.commentList(2, question.getId(), pageIndex, new ResponseCallback() {
                @Override
                public void onResponse(ApiResponse response) {
                    recyclerView.setAfterFinish();
                    if (response.isSuccess()) {
                        CommentBeanPage pageData = Json.parseObject(response.getData(), CommentBeanPage.class);
                        if (pageData != null) {
                            List<CommentBean> dataList = pageData.getDataList();
                            if (dataList != null) {
                                adapter.appendData(dataList);
                                // The loaded count passed here is the adapter's item count less
                                // one, measured after appending. totalSize is still the value from
                                // the last refresh.
                                hasNextPage = pageData.isHaveNextPage(totalSize, adapter.getItemCount() - 1);
                            }
                        }
                    } else {
                        pageIndex--;
                    }
                    layoutManager.setScrollEnabled(true);
                }
            });
        } else {
            recyclerView.setAfterFinish();
        }
    }

    @Override
    protected void initView() {
        answerBtn = (Button) findViewById(R.id.myAnswerBtn);
        answerBtn.setOnClickListener(this);
        recyclerView = (XXRecyclerView) findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(this, 1, false);
        recyclerView.setLayoutManager(layoutManager);
        // The question object is passed to the adapter. followQuestion later changes this same
        // object and then calls notifyDataSetChanged.
        adapter = new QuestionAnswerInfoAdapter(this, question, this);
        recyclerView.setAdapter(adapter);
        // The listener is set before refresh() so that the first refresh reaches onRefresh and
        // loads page one.
        recyclerView.setLoadingListener(this);
        recyclerView.refresh();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        // BaseActivity's handling runs first, then the ids below.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            // Reporting the question: reportType 1 makes questionId the report target.
            case R.id.right_iv:
                runIfLoggedIn(new Runnable() {
                    @Override
                    public void run() {
                        reportType = 1;
                        if (reportDialog == null) {
                            reportDialog = new ReportDialog(QuestionAnswerInfoActivity.this, QuestionAnswerInfoActivity.this);
                        }
                        reportDialog.show();
                    }
                });
                break;
            case R.id.myAnswerBtn:
                runIfLoggedIn(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        intent.putExtra("QuestionAnswer", question);
                        openForResultWithIntent(AnswerActivity.class, intent);
                    }
                });
                break;
            // This moves from the first report dialog to the reason list. The reason list is
            // created once and reused after that.
            case R.id.reportBtn:
                if (reportDialog != null) {
                    reportDialog.cancel();
                }
                if (reportOptionDialog == null) {
                    reportOptionDialog = new ReportOptionDialog(this, this);
                }
                reportOptionDialog.showViewData();
                break;
            // This closes whichever report dialogs exist. Because they are created lazily, either
            // one may still be null.
            case R.id.cancelBtn:
                if (reportDialog != null) {
                    reportDialog.cancel();
                }
                if (reportOptionDialog != null) {
                    reportOptionDialog.cancel();
                }
                break;
        }
    }

    /**
     * The server message is shown either way. The reason list closes only on success, so after a
     * failure a reason can be picked again.
     */
    private void submitReport(int targetId, int questionType, String title) {
        AppApi.addComplaint(targetId, questionType, title, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                ToastUtils.show(response.getMessage());
                if (response.isSuccess()) {
                    if (reportOptionDialog != null) reportOptionDialog.cancel();
                }
            }
        });
    }

    /**
     * isFollow is the wanted state: 0 removes the follow, and any other value adds it. On success
     * the follower count moves by one and the flag is set to match; for example, 12 followers with
     * follow 1 become 11 with follow 0 after an unfollow.
     */
    public void followQuestion(final QuestionAnswer question, int category, final int isFollow) {
        if (isFollow == 0) {
            AppApi.removeFollowCollection(category, 1, question.getId(), new ResponseCallback() {
                @Override
                public void onResponse(ApiResponse response) {
                    ToastUtils.show(response.getMessage());
                    if (response.isSuccess()) {
                        question.setFollowers(question.getFollowers() - 1);
                        question.setFollow(0);
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        } else {
            AppApi.addFollowCollection(category, 1, question.getId(), new ResponseCallback() {
                @Override
                public void onResponse(ApiResponse response) {
                    ToastUtils.show(response.getMessage());
                    if (response.isSuccess()) {
                        question.setFollowers(question.getFollowers() + 1);
                        question.setFollow(1);
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * currentState is the state to reach: 1 likes the comment and 0 unlikes it. Example: a comment
     * with 5 likes and ispraise 0 is sent with 1, and on success it shows 6 likes and ispraise 1.
     * On failure nothing changes locally.
     */
    public void praiseComment(CommentBean commentBean, final int currentState) {
        AppApi.praiseComment(2, currentState, commentBean.getId(), new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                ToastUtils.show(response.getMessage());
                if (response.isSuccess()) {
                    if (currentState == 1) {
                        commentBean.setPraise_count(commentBean.getPraise_count() + 1);
                        commentBean.setIspraise(1);
                    } else {
                        commentBean.setPraise_count(commentBean.getPraise_count() - 1);
                        commentBean.setIspraise(0);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onItemClick(View view, final int position) {
        switch (view.getId()) {
            case R.id.reportImg:
                runIfLoggedIn(new Runnable() {
                    @Override
                    public void run() {
                        // A comment report stores the comment id now, because the reason is chosen
                        // in a later click on the option dialog.
                        reportType = 2;
                        CommentBean comment = adapter.getComment(position);
                        reportCommentId = comment.getId();
                        if (reportDialog == null) {
                            reportDialog = new ReportDialog(QuestionAnswerInfoActivity.this, QuestionAnswerInfoActivity.this);
                        }
                        reportDialog.show();
                    }
                });
                break;
            case R.id.likeTv:
                runIfLoggedIn(new Runnable() {
                    @Override
                    public void run() {
                        CommentBean comment = adapter.getComment(position);
                        // This sends the opposite of the current like state.
                        if (comment.getIspraise() == 0) {
                            praiseComment(comment, 1);
                        } else {
                            praiseComment(comment, 0);
                        }
                    }
                });
                break;
            case R.id.concernsQuestionBtn:
                runIfLoggedIn(new Runnable() {
                    @Override
                    public void run() {
                        // If the question is followed (1), this sends 0 to unfollow. Any other
                        // value sends 1.
                        if (question.getFollow() == 1) {
                            followQuestion(question, 2, 0);
                        } else {
                            followQuestion(question, 2, 1);
                        }
                    }
                });
                break;
            case R.id.optionLayout:
                // The position indexes the reason list of reportOptionDialog, and the chosen
                // reason's name becomes the complaint title.
                DictBeen dictBeen = reportOptionDialog.getDataItem(position);
                if (reportType == 2) {
                    submitReport(reportCommentId, reportType, dictBeen.getName());
                } else {
                    submitReport(questionId, reportType, dictBeen.getName());
                }
                break;
        }
    }

    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 10000 reloads the list. refresh() goes back
        // through onRefresh to page one.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10000:
                    if (recyclerView != null) recyclerView.refresh();
                    break;
            }
        }
    }
}
