/*
 * Shows a paged list of experts that the user narrows by company, post level, specialty, gender
 * and a city keyword. Both pull-to-refresh and load-more go through requestExperts. It sends the
 * current filter fields and the recycler's page to AppApi.listExpert, then replaces or appends the
 * adapter's rows. Filter options are fetched with AppApi.expertCardSortInfo when a filter tab is
 * tapped and no cached copy exists, kept in a static JSONObject shared by every instance, and
 * parsed into the four popups once per instance. Picking a popup item or returning from the city
 * picker updates one filter and reloads from the first page, while the mode button rebuilds the
 * adapter in the other display mode and keeps the loaded rows.
 */
package com.ixtatec.insureexpert.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.adapter.ExpertAdapter;
import com.ixtatec.insureexpert.model.SortData;
import com.ixtatec.insureexpert.model.been.ExpertBeen;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.tools.PreferenceUtils;
import com.ixtatec.insureexpert.view.PwChooseTeacherExpertSort;
import com.ixtatec.insureexpert.view.XXRecyclerView;
import com.ixtatec.insureexpert.view.dialog.CommonDialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import org.json.JSONObject;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

/**
 * Besides the popup item callback, every view registered with setOnClickListener(this) lands in
 * onClick below, after BaseActivity's own handling.
 */
public class TeacherExpertActivity extends BaseActivity implements PwChooseTeacherExpertSort.IOnItemClickListener {

    private TextView chooseTv;//选择城市
    private ImageView switchModeIv;//显示模式切换

    //选项栏
    private LinearLayout chooseLayoutA, chooseLayoutB, chooseLayoutC, chooseLayoutD;
    private View topLine;

    private XXRecyclerView recyclerView;//列表
    private LinearLayoutManager layoutManager;
    private ExpertAdapter adapter;

    /**
     * cityName is only shown in chooseTv, while keyword, the second value the city picker returns,
     * is what listExpert receives; all these filters start empty and are sent as they are.
     */
    private String cityName = ""; //城市/区域
    private String companyCode = ""; //公司code
    private String levelCode = ""; //岗位级别
    private String specialtyCode = ""; //专业领域
    private String keyword = ""; //选择城市返回的key_b
    private String genderCode = ""; //性别
    private String sortExtra = "";

    /**
     * Set once applySortData has filled the popups for this instance; unlike the static cache it
     * is per activity, so a new screen reapplies the cached JSON to its own popups.
     */
    private boolean dataLoaded = false; //是否已加载过sort数据
    private List<SortData> companyList; //公司列表
    private List<SortData> levelList; //岗位级别
    private List<SortData> specialtyList; //擅长专业
    private List<SortData> genderList; //性别
    //cache
    private static JSONObject cachedSortJson = null; //缓存sort标签数据

    //popwindows
    private PwChooseTeacherExpertSort companySortPw, levelSortPw, specialtySortPw, genderSortPw;

    /**
     * The order matters: initView uses switchModeIv, which initTitleBar binds, and initData
     * refreshes the list that initView sets up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleLayoutRes(R.layout.title_teacher_expert);
        setContentView(R.layout.activity_teacher_expert);
        initTitleBar();
        initView();
        initData();
    }

    private void initTitleBar() {
        ((TextView) findView(R.id.title_tv)).setText(R.string.teacher_expert);
        chooseTv = (TextView) findView(R.id.choose_tv);
        switchModeIv = (ImageView) findView(R.id.ivSwitchMode);
        switchModeIv.setOnClickListener(this);
        findView(R.id.back_iv).setOnClickListener(this);
        findView(R.id.right_tv).setOnClickListener(this);
        findView(R.id.choose_layout).setOnClickListener(this);
    }

    @Override
    protected void initView() {
        chooseLayoutA = (LinearLayout) findView(R.id.choose_layout_a);
        chooseLayoutB = (LinearLayout) findView(R.id.choose_layout_b);
        chooseLayoutC = (LinearLayout) findView(R.id.choose_layout_c);
        chooseLayoutD = (LinearLayout) findView(R.id.choose_layout_d);
        topLine = findView(R.id.top_line);

        chooseLayoutA.setOnClickListener(this);
        chooseLayoutB.setOnClickListener(this);
        chooseLayoutC.setOnClickListener(this);
        chooseLayoutD.setOnClickListener(this);


        //列表
        recyclerView = (XXRecyclerView) findView(R.id.list);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(layoutManager);
        //设置adapter
        adapter = new ExpertAdapter(this);
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh asks for the first page again and replaces the list, while load-more
        // asks for the page the recycler currently holds and appends.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                //加载数据
                requestExperts(true);
            }

            @Override
            public void onLoadMore() {
                //加载数据
                requestExperts(false);
            }
        });

        //设置默认显示模式
        if (PreferenceUtils.getInt("display_mode") == 1) {
            switchModeIv.setImageResource(R.mipmap.list_switch_fd);
        } else {
            switchModeIv.setImageResource(R.mipmap.list_switch_fx);
        }

        //choose
        companySortPw = new PwChooseTeacherExpertSort(this);
        levelSortPw = new PwChooseTeacherExpertSort(this);
        specialtySortPw = new PwChooseTeacherExpertSort(this);
        genderSortPw = new PwChooseTeacherExpertSort(this);
        //set listener
        companySortPw.setOnItemClickListener(this);
        levelSortPw.setOnItemClickListener(this);
        specialtySortPw.setOnItemClickListener(this);
        genderSortPw.setOnItemClickListener(this);

        //判断是否需要弹出提示框
        if (getIntent().getBooleanExtra("key_a", false)) {
            new CommonDialog(this, 2).show();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.choose_layout_a:
                //选择公司
                ensureSortData();
                companySortPw.showAsDropDown(topLine);
                break;
            case R.id.choose_layout_b:
                //选择岗位级别
                ensureSortData();
                levelSortPw.showAsDropDown(topLine);
                break;
            case R.id.choose_layout_c:
                //擅长
                ensureSortData();
                specialtySortPw.showAsDropDown(topLine);
                break;
            case R.id.choose_layout_d:
                //性别
                ensureSortData();
                genderSortPw.showAsDropDown(topLine);
                break;
            case R.id.right_tv:
                //搜索
                openActivity(SearchTeacherExpertActivity.class);
                break;
            case R.id.ivSwitchMode:
                //切换模式
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    // Cleared so view holders built for the old mode are not reused in the new
                    // one.
                    recyclerView.getRecycledViewPool().clear();
                    if (PreferenceUtils.getInt("display_mode") == 1) {
                        switchModeIv.setImageResource(R.mipmap.list_switch_fx);
                        adapter.setDisplayMode(2);
                    } else {
                        adapter.setDisplayMode(1);
                        switchModeIv.setImageResource(R.mipmap.list_switch_fd);
                    }
                    // A fresh adapter forces every row to be rebuilt; it gets the old adapter's
                    // experts, and the field is swapped so later requests and onDestroy use it.
                    ExpertAdapter newAdapter = new ExpertAdapter(this);
                    recyclerView.setAdapter(newAdapter);
                    newAdapter.setExperts(adapter.getExperts());
                    adapter = newAdapter;
                }
                break;
            case R.id.choose_layout://选择城市
                Intent intent = new Intent();
                // onActivityResult reads the picker's key_a and key_b extras for request code
                // 10000.
                intent.putExtra("key_a", 2);
                openForResultWithIntent(ChooseCityActivity.class, intent);
                break;
        }
    }

    /**
     * refresh() runs the LoadingListener's onRefresh, so the first page loads through
     * requestExperts(true).
     */
    @Override
    protected void initData() {
        //触发刷新以加载首页数据
        recyclerView.refresh();
    }

    /**
     * 应用sort数据
     *
     * @param json
     */
    private void applySortData(JSONObject json) {
        // Only the first call per instance parses; later calls, one per filter tap, do nothing.
        if (dataLoaded) {
            //已加载过sort数据
        } else {
            //未加载过
            companyList = Json.parseArray(json.optString("companyList"), SortData.class);
            levelList = Json.parseArray(json.optString("levelsList"), SortData.class);
            specialtyList = Json.parseArray(json.optString("specialtyList"), SortData.class);
            genderList = Json.parseArray(json.optString("genderList"), SortData.class);
            //手动添加"全部"选项
            SortData sortData = new SortData();
            // A 全部 entry with no sort code set is inserted at index 0 of each list, so popup
            // position n and list index n name the same item, e.g. position 0 picks this blank
            // entry.
            sortData.setSortName("全部");
            companyList.add(0, sortData);
            SortData sortData2 = new SortData();
            sortData2.setSortName("全部");
            levelList.add(0, sortData2);
            SortData sortData3 = new SortData();
            sortData3.setSortName("全部");
            specialtyList.add(0, sortData3);
            SortData sortData4 = new SortData();
            sortData4.setSortName("全部");
            genderList.add(0, sortData4);

            companySortPw.setData(companyList);
            levelSortPw.setData(levelList);
            specialtySortPw.setData(specialtyList);
            genderSortPw.setData(genderList);

            dataLoaded = true;
        }
    }

    /**
     * 加载列表数据
     *
     * @param bb 是否为刷新
     */
    private void requestExperts(final boolean bb) {
        // A refresh resets the recycler's page first, so getPage() below asks for the first page.
        if (bb) {
            //如果是刷新
            recyclerView.reSetPage();
        }
        // Every filter field goes out on each call, so each page request reflects the current
        // choices.
        AppApi.listExpert(companyCode, levelCode, specialtyCode, keyword,
                genderCode, sortExtra, recyclerView.getPage(), 0, new ResponseCallback() {
                    @Override
                    public void onResponse(ApiResponse response) {
                        if (response.isSuccess()) {
                            List<ExpertBeen> experts = Json.parseArray(response.getDataList(), ExpertBeen.class);
                            // bb was captured when the request started, so a refresh reply
                            // replaces rows and a load-more reply appends.
                            if (bb) {
                                adapter.setExperts(experts);
                            } else {
                                adapter.addExperts(experts);
                            }
                            //通知
                            recyclerView.setAfterSuccess();
                        }
                        // Runs on success and failure alike, ending the refresh or load-more
                        // state; a failed reply leaves the rows unchanged.
                        recyclerView.setAfterFinish();
                    }
                });
    }

    /**
     * 确认已有数据,(如果有则使用之前的)
     */
    private void ensureSortData() {
        // The static cache outlives this activity, so once any instance has loaded it, later
        // screens skip the request.
        if (cachedSortJson != null) {
            //缓存有则使用缓存
            applySortData(cachedSortJson);
            return;
        }
        //否则需要加载
        AppApi.expertCardSortInfo(new ResponseCallback() {
            // A failed reply leaves the cache null, so the next filter tap requests again.
            @Override
            public void onResponse(ApiResponse response) {
                if (response.isSuccess()) {
                    //加载成功
                    cachedSortJson = response.getJsonObject();
                    applySortData(cachedSortJson);
                }
            }
        });
    }

    //popwindows点击监听
    @Override
    public void onItemClick(String pwId, int position) {
        // position indexes the list applySortData gave that popup, so both must keep the same
        // order; an id matching no popup changes no filter but still refreshes.
        if (pwId.equals(companySortPw.id)) {
            //公司选项
            companyCode = companyList.get(position).getSortCode();
        } else if (pwId.equals(levelSortPw.id)) {
            //岗位级别
            levelCode = levelList.get(position).getSortCode();
        } else if (pwId.equals(specialtySortPw.id)) {
            //专业领域
            specialtyCode = specialtyList.get(position).getSortCode();
        } else if (pwId.equals(genderSortPw.id)) {
            //性别
            genderCode = genderList.get(position).getSortCode();
        }
        // Any pick reloads from the first page with all current filters.
        requestExperts(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10000:
                    //选择城市
                    cityName = data.getStringExtra("key_a");
                    keyword = data.getStringExtra("key_b");
                    // Any other name must contain a hyphen; the piece after the first one is
                    // shown, e.g. A-B shows B and A-B-C also shows B.
                    if (!"全国".equals(cityName)) {
                        cityName = cityName.split("-")[1];
                    }
                    chooseTv.setText(cityName);
                    //拉取数据
                    recyclerView.refresh();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adapter.broadcastHelper.unregister();
    }
}
