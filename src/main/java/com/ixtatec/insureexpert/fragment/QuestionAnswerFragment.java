/*
 * Shows a paged list of question-and-answer items for a target type, and lets the user open an
 * item or toggle following it. setArguments copies the values from newInstance into targetName and
 * targetType. onActivityCreated builds the list, registers the fragment as its loading listener
 * and triggers a refresh. onRefresh resets page to 1 and replaces the adapter's items, while
 * onLoadMore advances page and appends items. Both share page, totalSize and hasNextPage, and both
 * call setAfterFinish to end the list's loading state. onAttach casts the host to
 * QuestionAnswerActivity, so the fragment must be attached to one.
 */
package com.ixtatec.insureexpert.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.QuestionAnswerActivity;
import com.ixtatec.insureexpert.activity.QuestionAnswerInfoActivity;
import com.ixtatec.insureexpert.adapter.QuestionAnswerAdapter;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;
import com.ixtatec.insureexpert.model.QuestionAnswerPage;
import com.ixtatec.insureexpert.model.been.QuestionAnswer;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.view.LinearLayoutManager;
import com.ixtatec.insureexpert.view.XXRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import unnamed.AppApi;
import unnamed.ApiResponse;
import unnamed.ResponseCallback;

public class QuestionAnswerFragment extends BaseFragment implements RecycleViewItemListener, XRecyclerView.LoadingListener {

    /**
     * Host set in onAttach; it is read only in onSaveInstanceState, behind a null check.
     */
    QuestionAnswerActivity activity;
    QuestionAnswerAdapter adapter;
    XXRecyclerView recyclerView;
    /**
     * Page number of the latest list request. onRefresh resets it to 1, onLoadMore advances it,
     * and onLoadMore rolls it back when a request brings no new items.
     */
    int page = 1;
    /**
     * Total reported by the last successful refresh; load-more reuses this value rather than
     * reading a new one.
     */
    int totalSize = 0;
    /**
     * Set from server page data. onLoadMore only sends a request while this is true, so nothing
     * more loads until a refresh has succeeded.
     */
    boolean hasNextPage = false;
    /**
     * Defaults hold when no arguments are given. targetType is the first argument of every list
     * request, and targetName goes to the adapter and onto each opened item.
     */
    String targetName="";
    int targetType =1;
    /**
     * Kept so scrolling can be switched off while the adapter's data changes; it stays null until
     * onActivityCreated.
     */
    LinearLayoutManager layoutManager = null;

    public QuestionAnswerFragment() {
    }

    /**
     * Puts both values into the bundle; the overridden setArguments copies them into fields at
     * once.
     */
    public static QuestionAnswerFragment newInstance(String target, int targetType) {
        QuestionAnswerFragment fragment = new QuestionAnswerFragment();
        Bundle args = new Bundle();
        args.putString("targetName", target);
        args.putInt("targetType",targetType);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (args != null) {
            targetName = args.getString("targetName");
            targetType = args.getInt("targetType");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (QuestionAnswerActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_q_a, container, false);
        recyclerView = (XXRecyclerView) view.findViewById(R.id.recyclerView);
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // orientation 1: vertical
        layoutManager = new LinearLayoutManager(getContext(), 1, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new QuestionAnswerAdapter(getActivity(),targetName, this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(this);
        // The listener is registered before refresh so the refresh can report through onRefresh.
        recyclerView.refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (activity != null)
            activity.getSupportFragmentManager().beginTransaction().commitAllowingStateLoss();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 10000 reloads the list; any other result is ignored.
        if (resultCode == Activity.RESULT_OK && 10000 == requestCode) {
            if (this.recyclerView != null) {
                this.recyclerView.refresh();
            }
        }
    }


    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onItemClick(View view, final int position) {
        switch (view.getId()) {
            case R.id.itemLayout:
                final QuestionAnswer q_a = adapter.getItem(position);
                q_a.setTarget(targetName);
                // The detail screen receives the whole item as an Intent extra, and it opens only
                // when the target name is non-null.
                if (q_a!=null&&targetName!=null) {
                    Intent intent=new Intent();
                    intent.putExtra("QuestionAnswer",q_a);
                    openActivityWithIntent(QuestionAnswerInfoActivity.class, intent);
                }
                break;
            case R.id.concernsQuestionBtn:
                final QuestionAnswer listItem = adapter.getItem(position);
                // A missing item ends the click without any request.
                if (listItem == null) return;
                // The follow toggle runs through runIfLoggedIn. Its callbacks capture listItem, so
                // any update lands on that same object.
                runIfLoggedIn(new Runnable() {
                    @Override
                    public void run() {
                        // The current follow flag picks the request: 0 adds a follow, and any
                        // other value removes it. The count and flag change only after the server
                        // reports success, e.g. 12 followers with flag 0 become 13 with flag 1.
                        if (listItem.getFollow() == 0) {
                            AppApi.addFollowCollection(2, 1, listItem.getId(), new ResponseCallback() {
                                @Override
                                public void onResponse(ApiResponse response) {
                                    if (response.isSuccess()) {
                                        listItem.setFollowers(listItem.getFollowers() + 1);
                                        listItem.setFollow(1);
                                        adapter.notifyDataSetChanged();

                                    }
                                }
                            });
                        } else {
                            AppApi.removeFollowCollection(2, 1, listItem.getId(), new ResponseCallback() {
                                @Override
                                public void onResponse(ApiResponse response) {
                                    if (response.isSuccess()) {
                                        listItem.setFollowers(listItem.getFollowers() - 1);
                                        listItem.setFollow(0);
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            });
                        }

                    }
                });

                break;
        }

    }

    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }

    @Override
    public void onRefresh() {
        page = 1;
        // The second argument is 0 in both list requests.
        AppApi.problemList(targetType, 0, page, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                // Called before the success check, so the loading state ends whatever the outcome.
                recyclerView.setAfterFinish();
                if (response.isSuccess()) {
                    QuestionAnswerPage p = Json.parseObject(response.getData(), QuestionAnswerPage.class);
                    if (p != null) {
                        totalSize = p.getTotalSize();
                        List<QuestionAnswer> listtemp = p.getDataList();
                        if (listtemp !=null&&layoutManager!=null) {
                            // Scrolling is switched off while the item list is swapped and on
                            // again afterwards.
                            layoutManager.setScrollEnabled(false);
                            // Gets the reported total and the size of this first page.
                            hasNextPage=p.isHaveNextPage(totalSize, listtemp.size());
                            adapter.setItems(listtemp);
                            layoutManager.setScrollEnabled(true);
                        }

                    }
                }else {
                    // A failed refresh empties the list. A successful response that does not parse
                    // leaves the old items in place.
                    adapter.setItems(null);
                }

            }
        });

    }

    @Override
    public void onLoadMore() {
        // With no next page, no request is made and the loading state is simply finished.
        if (hasNextPage) {
            // Advanced before the request so it names the page being fetched, and every failure
            // path below undoes it. For example, a failed request for page 3 returns page to 2, so
            // the next load-more asks for page 3 again.
            page++;
            layoutManager.setScrollEnabled(false);
            AppApi.problemList(targetType, 0, page, new ResponseCallback() {
                @Override
                public void onResponse(ApiResponse response) {
                    recyclerView.setAfterFinish();
                    if (response.isSuccess()) {
                        QuestionAnswerPage quePgae = Json.parseObject(response.getData(), QuestionAnswerPage.class);
                        if (quePgae != null) {
                            List<QuestionAnswer> listData = quePgae.getDataList();
                            if (listData != null && listData.size() > 0) {
                                adapter.appendData(listData);
                                // Re-evaluated with the adapter's full item count, so the stored
                                // total is compared with everything loaded so far.
                                hasNextPage = quePgae.isHaveNextPage(totalSize, adapter.getItemCount());
                            } else {
                                page -= 1;
                            }
                        } else {
                            page-=1;
                        }
                    } else {
                        page -= 1;
                    }
                    // Scrolling is switched back on for every response, success or failure.
                    layoutManager.setScrollEnabled(true);
                }
            });

        } else {
            recyclerView.setAfterFinish();
        }
    }

}
