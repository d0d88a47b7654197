/*
 * Shows a training-school home page for the selected company as a two-column grid inside a
 * SmartRefreshLayout. On start it first shows the copy cached in SharedPreferences, then posts
 * handler message 1 to fetch fresh data with AppApi.findHome, which caches the new data and hands
 * it to the adapter. companyName and companyCode come from PreferenceUtils on every resume or from
 * CompanyListActivity's result, and the code is the key for each fetch. Pull-to-refresh refetches;
 * load-more always reports there is no more data.
 */
package com.ixtatec.insureexpert.fragment.trainingschool;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.TrainingSchoolSearchActivity;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.activity.shop.CompanyListActivity;
import com.ixtatec.insureexpert.adapter.FindFragmentAdapter;
import com.ixtatec.insureexpert.fragment.BaseFragment;
import com.ixtatec.insureexpert.model.DZJTrainingSchoolFX;
import com.ixtatec.insureexpert.model.been.shop.Company;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.tools.PreferenceUtils;
import com.ixtatec.insureexpert.tools.ScreenUtils;
import com.ixtatec.insureexpert.view.AutofitRecyclerView;
import com.ixtatec.insureexpert.view.ClassicsFooter;
import com.ixtatec.insureexpert.view.GridLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

public class FindFragment extends BaseFragment implements View.OnClickListener, OnRefreshLoadMoreListener {

    @BindView(R.id.topLayout)
    RelativeLayout topLayout;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tvCompany)
    AppCompatTextView tvCompany;
    @BindView(R.id.tvSearch)
    AppCompatTextView tvSearch;
    Unbinder unbinder;
    /**
     * Matched in onActivityResult to recognise the company picker's result.
     */
    private final int companyRequestCode = 20000;
    @BindView(R.id.recyclerView)
    AutofitRecyclerView recyclerView;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.layout)
    RelativeLayout layout;

    /**
     * Default company, used and saved by showCompany when no company name is stored.
     */
    private String companyName = "平安人寿";
    /**
     * Default code sent to findHome until a stored or picked company replaces it.
     */
    private int companyCode = 2;

    private FindFragmentAdapter adapter = null;
    private GridLayoutManager layoutManager;
    /**
     * Assigned in onStart on the cache path, before message 1 is posted, and used by loadHomeData
     * to write the cache.
     */
    private SharedPreferences preferences = null;

    public static FindFragment newInstance() {
        return new FindFragment();
    }

    /**
     * Message 1 starts a network load with no refresh layout. onDestroy removes any pending
     * ones.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (1 == msg.what) {
                loadHomeData(null);
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_yxy_find, container, false);
        unbinder = ButterKnife.bind(this, view);

        tvSearch.setOnClickListener(this);
        tvCompany.setOnClickListener(this);

        // Casts the manager the inflated view already has to the app's GridLayoutManager, then
        // forces two columns.
        layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        layoutManager.setSpanCount(2);
        // Items the adapter marks as single-style span the full row (2 columns); every other item
        // takes one column, so two sit side by side.
        layoutManager.setSpanSizeLookup(new android.support.v7.widget.GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                boolean isSingle = adapter.isSingleStyleAt(position);

                if (isSingle) {
                    return layoutManager.getSpanCount();
                }

                return 1;
            }
        });

        // Spacing in dp converted to pixels: 14 at the outer edges, 12 between the two columns,
        // and 10 above a grid's first row.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                int leftRight = ScreenUtils.dp2px(getContext(), 14.0F);
                int column = ScreenUtils.dp2px(getContext(), 12.0F);
                int top = ScreenUtils.dp2px(getContext(), 10.0F);

                //获取Position
                int childPosition = parent.getChildAdapterPosition(view);

                boolean isSingle = adapter.isSingleStyleAt(childPosition);
                int index = adapter.getCategoryItemIndex(childPosition);

                // Category indexes 0 and 1 form the first row of a two-column grid, so only they
                // get the 10dp top gap; single-style items never do.
                if (index <= 1 && !isSingle) {
                    outRect.top = top;
                } else {
                    outRect.top = 0;
                }

                // Even indexes sit in the left column: left 14dp, right 6dp. Odd ones get left 6dp
                // and right 14dp. Two neighbours therefore leave 6 + 6 = 12dp between them.
                // Negative indexes and single-style items get no side offsets.
                if (index >= 0 && !isSingle) {

                    if (index % 2 == 0) {
                        outRect.left = leftRight;
                        outRect.right = column / 2;
                    } else {
                        outRect.left = column / 2;
                        outRect.right = leftRight;
                    }
                }
            }
        });

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.removeAllViews();
        adapter = new FindFragmentAdapter((BaseActivity) getActivity());
        recyclerView.setAdapter(adapter);

        smartRefreshLayout.setOnRefreshLoadMoreListener(this);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * With a RefreshLayout (pull-to-refresh) its refresh is finished when the response arrives;
     * the handler path passes null.
     */
    private void loadHomeData(final RefreshLayout refreshLayout) {
        AppApi.findHome(companyCode, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse apiResponse) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh(0, true);
                }
                if (apiResponse.isSuccess()) {
                    String str = apiResponse.getData();
                    // The raw response string is cached under the same name used for the
                    // preferences file, and commit writes it synchronously before parsing.
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("sps_yxy_fx_home", str);
                    editor.commit();
                    DZJTrainingSchoolFX school = Json.parseObject(str, DZJTrainingSchoolFX.class);
                    if (school != null) {
                        adapter.loadSchool(school);
                    }
                }

                // Set after every response, so the footer never offers further pages;
                // smartRefreshLayout is null once the view is unbound.
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.setNoMoreData(true);
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!adapter.isLoaded()) {
            preferences = getContext().getSharedPreferences("sps_yxy_fx_home", Context.MODE_PRIVATE);

            String json = preferences.getString("sps_yxy_fx_home", "");
            if (!TextUtils.isEmpty(json)) {
                DZJTrainingSchoolFX school = Json.parseObject(json, DZJTrainingSchoolFX.class);
                if (school != null) {
                    adapter.loadSchool(school);
                }
            }

            // Posted rather than called directly; onDestroy removes it if it is still queued.
            handler.sendEmptyMessage(1);
        } else {
            adapter.setLoaded(false);
        }
    }

    /**
     * Runs on every resume. A stored non-empty name overrides both fields. An empty one leaves the
     * current values and saves them as the stored company, so later reads find it.
     */
    public void showCompany() {

        String name = PreferenceUtils.getString("yxy_company_name");
        int code = PreferenceUtils.getInt("yxy_company_code");

        if (!TextUtils.isEmpty(name)) {
            this.companyName = name;
            this.companyCode = code;
        } else {
            Company company = new Company();
            company.setName(companyName);
            company.setCode(companyCode);
            PreferenceUtils.saveYxyCompany(company);
        }

        tvCompany.setText(companyName);

    }

    @Override
    public void onResume() {
        super.onResume();

        showCompany();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a queued load message so findHome is not started after the fragment is destroyed.
        handler.removeMessages(1);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCompany:
                Intent intent = new Intent(getActivity(), CompanyListActivity.class);
                intent.putExtra("key_a", false);
                startActivityForResult(intent, companyRequestCode);
                break;
            case R.id.tvSearch:
                Intent intent1 = new Intent();
                intent1.putExtra("key_a", 0);
                this.openActivityWithIntent(TrainingSchoolSearchActivity.class, intent1);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @SuppressLint("NewApi")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == companyRequestCode && resultCode == Activity.RESULT_OK) {

            if (data != null) {
                Company company = (Company) data.getSerializableExtra("key_a");
                if (company != null) {
                    PreferenceUtils.saveYxyCompany(company);
                    String name = company.getName();
                    int code = company.getCode();
                    if (!TextUtils.isEmpty(name)) {
                        this.companyName = name;
                        this.companyCode = code;
                        tvCompany.setText(name);
                    }
                }
            }

            // Posted for every OK result, even without a company extra, so the page is refetched
            // with whatever companyCode is current.
            handler.sendEmptyMessage(1);

        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadHomeData(refreshLayout);
    }

    /**
     * Nothing is fetched: the footer text is set and loading ends at once with noMoreData true.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        classicsFooter.getTitleText().setText("正在加载...");
        refreshLayout.finishLoadMore(0, true, true);
    }
}
