/*
 * Three-column province, city and county picker that returns the chosen names and codes to its
 * caller. loadRegions fetches the children of a parent code and fills the column for the requested
 * level. A filled province or city column immediately loads the children of its first entry, so
 * one start cascades down to the counties. Picking a province or city reloads the columns below
 * it. Picking a county returns the province, city and county selected in the three adapters and
 * closes the screen.
 */
package com.ixtatec.insureexpert.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.adapter.ProvinceCityCountyAdapter;
import com.ixtatec.insureexpert.model.been.shop.ProvinceCityCounty;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

/**
 *选择城市
 */
public class ProvinceCityCountyActivity
        extends
        BaseActivity
        implements
        View.OnClickListener, ProvinceCityCountyAdapter.OnItemSelectedListener {

    private RecyclerView provinceList;
    private RecyclerView cityList;
    private RecyclerView countyList;
    private ProvinceCityCountyAdapter provinceAdapter;
    private ProvinceCityCountyAdapter cityAdapter;
    private ProvinceCityCountyAdapter countyAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_choose_city);
        setTitleText("选择城市");
        initView();
        initData();
    }

    @Override
    protected void initView() {

        provinceList = (RecyclerView) findViewById(R.id.list_a);
        cityList = (RecyclerView) findViewById(R.id.list_b);
        countyList = (RecyclerView) findViewById(R.id.list_c);

        provinceList.setLayoutManager(new LinearLayoutManager(this));
        cityList.setLayoutManager(new LinearLayoutManager(this));
        countyList.setLayoutManager(new LinearLayoutManager(this));

        // The second argument is the level (1 province, 2 city, 3 county) that the adapter reports
        // back in onItemSelected.
        provinceAdapter = new ProvinceCityCountyAdapter(this, 1);
        cityAdapter = new ProvinceCityCountyAdapter(this, 2);
        countyAdapter = new ProvinceCityCountyAdapter(this, 3);

        provinceList.setAdapter(provinceAdapter);
        cityList.setAdapter(cityAdapter);
        countyList.setAdapter(countyAdapter);

        // All three adapters report to this single listener, which tells them apart only by level.
        provinceAdapter.setOnItemSelectedListener(this);
        cityAdapter.setOnItemSelectedListener(this);
        countyAdapter.setOnItemSelectedListener(this);
    }

    @Override
    protected void initData() {

        showProgress();
        // Parent id 0 fetches the top-level provinces; the progress indicator stays up until the
        // cascade reaches an end.
        loadRegions(0, 1);
    }

    @Override
    public void onClick(View v) {

        super.onClick(v);
        switch (v.getId()) {
        }
    }

    @Override
    public void onItemSelected(int level, int pos) {

        ProvinceCityCounty provinceCityCounty;
        switch (level) {
        case 1:
            provinceCityCounty= provinceAdapter.getItem(pos);
            showProgress();
            // Loading a province's cities also loads the counties of its first city, so both lower
            // columns refresh from one tap.
            loadRegions(provinceCityCounty.getCode(), 2);
            break;
        case 2:
            provinceCityCounty = cityAdapter.getItem(pos);
            showProgress();
            loadRegions(provinceCityCounty.getCode(), 3);
            break;
        case 3:
            provinceCityCounty = countyAdapter.getItem(pos);
            // Province and city come from each adapter's selected item; the result holds name and
            // code pairs under key_a/key_b (province), key_c/key_d (city) and key_e/key_f
            // (county).
            ProvinceCityCounty province = provinceAdapter.getSelectedItem();
            ProvinceCityCounty city = cityAdapter.getSelectedItem();

            Intent result = new Intent();
            result.putExtra("key_a", province.getAreaname());
            result.putExtra("key_b", province.getCode());
            result.putExtra("key_c", city.getAreaname());
            result.putExtra("key_d", city.getCode());
            result.putExtra("key_e", provinceCityCounty.getAreaname());
            result.putExtra("key_f", provinceCityCounty.getCode());
            setResult(RESULT_OK, result);
            finish();
            break;
        default:
            break;
        }
    }

    /**
     * 拉取地区列表
     * @param parentId
     * @param level
     */
    private void loadRegions(final int parentId, final int level) {
        AppApi.regionList(parentId, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.isSuccess()) {
                    if (level == 1) {
                        List<ProvinceCityCounty> provinceCityCountys = Json.parseArray(response.getData(), ProvinceCityCounty.class);
                        if (provinceCityCountys != null && provinceCityCountys.size() > 0) {
                            ProvinceCityCounty provinceCityCounty = provinceCityCountys.get(0);
                            // The child request is asynchronous, so this column is filled before
                            // the child response comes back.
                            loadRegions(provinceCityCounty.getCode(), 2);
                            provinceAdapter.setData(provinceCityCountys);
                        }else{
                            // An empty province list only hides the progress indicator; city and
                            // county columns keep what they had.
                            dismissProgress();
                        }
                    } else if (level == 2) {
                        List<ProvinceCityCounty> provinceCityCountys = Json.parseArray(response.getData(), ProvinceCityCounty.class);
                        if (provinceCityCountys != null && provinceCityCountys.size() > 0) {
                            ProvinceCityCounty provinceCityCounty = provinceCityCountys.get(0);
                            loadRegions(provinceCityCounty.getCode(), 3);
                            cityAdapter.setData(provinceCityCountys);
                        }else{
                            // When a province has no cities, both lower columns are emptied so
                            // that a previous province's entries are not left on screen.
                            cityAdapter.setData(new ArrayList<ProvinceCityCounty>());
                            countyAdapter.setData(new ArrayList<ProvinceCityCounty>());
                            dismissProgress();
                        }
                    } else if (level == 3) {
                        // The county level always ends the chain, so progress is dismissed here
                        // whether or not any counties came back.
                        dismissProgress();
                        List<ProvinceCityCounty> provinceCityCountys = Json.parseArray(response.getData(), ProvinceCityCounty.class);
                        if (provinceCityCountys != null && provinceCityCountys.size() > 0) {
                            countyAdapter.setData(provinceCityCountys);
                        }else{
                            countyAdapter.setData(new ArrayList<ProvinceCityCounty>());
                        }
                    }
                }else{
                    // A failure at any level stops the cascade with the server message, and the
                    // columns below keep their previous content.
                    dismissProgress();
                    ToastUtils.show(response.getMessage());
                }
            }
        });
    }
}
