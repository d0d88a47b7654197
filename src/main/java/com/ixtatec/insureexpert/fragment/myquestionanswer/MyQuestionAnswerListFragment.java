/*
 * Each subclass picks the adapter type and how one numbered page is requested, and this class
 * keeps the paging state and handles row taps. onActivityCreated wires the adapter and listener
 * and then starts the first refresh. Each response first ends the loading indicator; only a
 * successful, parseable page then changes page, totalSize, hasNextPage or the rows. totalSize is
 * read only on refresh, and later load-more responses reuse it.
 */
package com.ixtatec.insureexpert.fragment.myquestionanswer;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.QuestionAnswerInfoActivity;
import com.ixtatec.insureexpert.adapter.MyQuestionAnswerAdapter;
import com.ixtatec.insureexpert.fragment.BaseFragment;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;
import com.ixtatec.insureexpert.model.QuestionAnswerPage;
import com.ixtatec.insureexpert.model.been.QuestionAnswer;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.view.LinearLayoutManager;
import com.ixtatec.insureexpert.view.XXRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import unnamed.ApiResponse;
import unnamed.ResponseCallback;

/**
 * 我的答疑解惑中的一页问题列表，三个页面共用，只是取数的接口不同。
 * Pages by number like QuestionAnswerFragment: a refresh loads page 1 and replaces the rows,
 * load-more appends the next page while hasNextPage holds. A row opens the question.
 */
abstract class MyQuestionAnswerListFragment extends BaseFragment implements RecycleViewItemListener, XRecyclerView.LoadingListener {

    private XXRecyclerView recyclerView;
    private MyQuestionAnswerAdapter adapter;
    /**
     * Number of the last page shown: 1 after a refresh, and raised only when a load-more brings
     * back rows.
     */
    private int page = 1;
    /**
     * Total count from the last refresh response; load-more checks against it and never updates
     * it.
     */
    private int totalSize = 0;
    private boolean hasNextPage = false;

    /**
     * The page's index in the title list: 0 questions, 1 answers, 2 follows.
     */
    protected abstract int type();

    /**
     * The subclass sends the request for pageNo, where page 1 is the first page, and must pass
     * callback on so the response reaches the handlers here.
     */
    protected abstract void loadPage(int pageNo, ResponseCallback callback);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_question_answer, container, false);
        recyclerView = (XXRecyclerView) view.findViewById(R.id.question_answer_recycler);
        return view;
    }

    /**
     * The adapter and loading listener are set before refresh(), so the onRefresh this triggers
     * finds them in place.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        adapter = new MyQuestionAnswerAdapter(getActivity(), type(), this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(this);
        recyclerView.refresh();
    }

    @Override
    public void onRefresh() {
        // Resetting before the request means the next load-more asks for page 2 even if an earlier
        // load-more had reached page 5.
        page = 1;
        loadPage(page, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                // Called before the success check, so a failed or unparseable response still ends
                // the refresh indicator and leaves the old rows.
                recyclerView.setAfterFinish();
                if (response.isSuccess()) {
                    QuestionAnswerPage p = Json.parseObject(response.getData(), QuestionAnswerPage.class);
                    if (p != null) {
                        totalSize = p.getTotalSize();
                        List<QuestionAnswer> list = p.getDataList();
                        adapter.setItems(list);
                        adapter.notifyDataSetChanged();
                        // QuestionAnswerPage decides this from the refresh total and the number of
                        // rows the adapter now holds.
                        hasNextPage = p.isHaveNextPage(totalSize, adapter.getItemCount());
                    }
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        // No request goes out, but the footer still has to be told the load is finished.
        if (!hasNextPage) {
            recyclerView.setAfterFinish();
            return;
        }
        // page itself is not raised here. If this request fails, page stays put and the next
        // load-more asks for the same number again: with page 1, a failed call for page 2 is
        // followed by another call for page 2.
        loadPage(page + 1, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                recyclerView.setAfterFinish();
                if (response.isSuccess()) {
                    QuestionAnswerPage p = Json.parseObject(response.getData(), QuestionAnswerPage.class);
                    if (p != null) {
                        List<QuestionAnswer> list = p.getDataList();
                        // An empty page keeps the page number, so the next load-more asks again.
                        if (list != null && list.size() > 0) {
                            page++;
                            adapter.appendData(list);
                            // Uses totalSize from the last refresh, since a load-more response
                            // never updates it.
                            hasNextPage = p.isHaveNextPage(totalSize, adapter.getItemCount());
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onItemClick(int position) {
    }

    /**
     * The question screen shows the category name, taken from the category list by the
     * question's 1-based type.
     */
    @Override
    public void onItemClick(View view, int position) {
        QuestionAnswer question = adapter.getItem(position);
        if (question == null) {
            return;
        }
        // The category names are looked up per tap; the question's type picks the entry.
        String[] targets = getResources().getStringArray(R.array.dyjh_array);
        int index = question.getType() - 1;
        // Type 1 takes targets[0] and type 3 takes targets[2]. Type 0, or a type past the array,
        // leaves the target unset, but the screen still opens.
        if (index >= 0 && index < targets.length) {
            question.setTarget(targets[index]);
        }
        Intent intent = new Intent();
        // The extra carries the same object getItem returned, with setTarget already applied.
        intent.putExtra("QuestionAnswer", question);
        openActivityWithIntent(QuestionAnswerInfoActivity.class, intent);
    }

    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }
}
