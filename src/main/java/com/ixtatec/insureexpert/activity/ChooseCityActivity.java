/*
 * Picks a province, city or district from three linked lists and returns the joined names and a
 * code as the activity result. The province list is a static cityRoot shared across instances,
 * whose first entry is a fixed "全国" row. It is filled from a JSON file in internal storage. Each
 * time the screen opens, the server's area version is checked, and a newer data set is downloaded,
 * written to that file and reloaded. Choosing a province parses its city list, and choosing a city
 * parses its district list. The page type from the intent sets the level at which a tap returns: 2
 * stops at city, any other value at district.
 */
package com.ixtatec.insureexpert.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.adapter.TextItemAdapter;
import com.ixtatec.insureexpert.helper.FileUtils;
import com.ixtatec.insureexpert.model.been.CityData;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.tools.KeyValueStore;
import com.ixtatec.insureexpert.tools.LogUtils;
import com.ixtatec.insureexpert.tools.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.AppApi;
import unnamed.ApiResponse;
import unnamed.ResponseCallback;

public class ChooseCityActivity extends BaseActivity implements View.OnClickListener, TextItemAdapter.OnItemClickListener {

    private RecyclerView provinceView;
    private RecyclerView cityView;
    private RecyclerView districtView;

    private TextItemAdapter provinceAdapter;
    private TextItemAdapter cityAdapter;
    private TextItemAdapter districtAdapter;
    /**
     * Cities of the selected province, indexed by the city adapter's selected position.
     */
    private List<CityData> cities;
    /**
     * Districts of the selected city, indexed by the district adapter's selected position.
     */
    private List<CityData> districts;

    private FileUtils fileCache;
    /**
     * Static, so provinces parsed once survive across openings of this screen and skip the file
     * read; loadCityFile clears only from index 1, so the "全国" row stays at index 0.
     */
    private static List<CityData> cityRoot;
    /**
     * 2 hides the district list and returns on a city tap; the default 3, or any other value, goes
     * down to district.
     */
    private int pageType = 3;
    private String cityFilePath = "";
    /**
     * Raw text last read from the city file. It is emptied when the read fails or parses to an
     * empty list, which makes checkCityVersion treat the device as having no data.
     */
    private String cityJson = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_choose_city);
        setTitleText("选择城市");
        pageType = getIntent().getIntExtra("key_a", 3);
        // The file lives in app-private storage and survives between runs; it is only written by
        // downloadCityData.
        cityFilePath = this.getFilesDir().getAbsolutePath() + File.separator + "city_data.txt";
        fileCache = new FileUtils();
        initView();
        // initData must run before loadProvinces, which reads cityRoot.
        initData();
        loadProvinces();
    }

    /**
     * Shows cached provinces or loads them from the city file, then checks the data version.
     */
    private void loadProvinces() {
        // More than one entry means an earlier load already added provinces after "全国", so the
        // file is not read again.
        if (cityRoot.size()>1) {
            provinceAdapter.setCities(cityRoot);
        }else {
            loadCityFile();
        }
        // Runs even when cached provinces are shown, so a newer server version is still picked up.
        checkCityVersion();
    }

    /**
     * Reads the city data file and fills the province list.
     */
    private void loadCityFile() {
        try {
            cityJson=fileCache.readString(cityFilePath);
            if (!TextUtils.isEmpty(cityJson)){
                List<CityData>data=Json.parseArray(cityJson,CityData.class);
                // Entries replace any earlier load after "全国", so list positions are shifted by
                // one from the file's order.
                cityRoot.subList(1, cityRoot.size()).clear();
                cityRoot.addAll(data);
                provinceAdapter.setCities(cityRoot);
                if (data.isEmpty()) {
                    cityJson = "";
                }
            }

        } catch (Exception e) {
           // Any failure while reading or parsing clears cityJson, so the version check sends "0"
           // and a fresh download follows.
           cityJson = "";
           e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        provinceView = (RecyclerView) findViewById(R.id.list_a);
        cityView = (RecyclerView) findViewById(R.id.list_b);
        districtView = (RecyclerView) findViewById(R.id.list_c);

        provinceView.setLayoutManager(new LinearLayoutManager(this));
        cityView.setLayoutManager(new LinearLayoutManager(this));
        districtView.setLayoutManager(new LinearLayoutManager(this));

        provinceAdapter = new TextItemAdapter(this, 0);
        cityAdapter = new TextItemAdapter(this, 1);
        districtAdapter = new TextItemAdapter(this, 2);

        provinceView.setAdapter(provinceAdapter);
        cityView.setAdapter(cityAdapter);
        districtView.setAdapter(districtAdapter);

        provinceAdapter.setOnItemClickListener(this);
        cityAdapter.setOnItemClickListener(this);
        districtAdapter.setOnItemClickListener(this);

        if (pageType == 2) {
            districtView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // Only the first instance creates cityRoot; later instances reuse it with whatever
        // provinces it already holds.
        if (cityRoot == null) {
            cityRoot = new ArrayList<>();
            CityData city = new CityData();
            city.setName("全国");
            cityRoot.add(city);
        }
        cities = new ArrayList<>();
        districts = new ArrayList<>();
    }

    private void returnProvince() {
        int index = provinceAdapter.getSelectedPosition();
        // -1 means no row is selected; otherwise the position indexes cityRoot directly, including
        // "全国" at 0.
        if (index == -1) {
            ToastUtils.show("请先选择城市");
        } else {
            String provinceName = cityRoot.get(index).getName();
            String code = cityRoot.get(index).getCode();
            Intent intent = new Intent();
            intent.putExtra("key_a", provinceName);
            intent.putExtra("key_b", code);
            setResult(RESULT_OK, intent);
            this.finish();
        }
    }

    private void returnCity() {
        int index = provinceAdapter.getSelectedPosition();
        int secondIndex = cityAdapter.getSelectedPosition();
        if (index == -1 || secondIndex == -1) {
            ToastUtils.show("请先选择城市");
        } else {
            String provinceName = cityRoot.get(index).getName();
            String cityName = cities.get(secondIndex).getName();
            String code = cities.get(secondIndex).getCode();
            Intent intent = new Intent();
            // The names are joined as province-city, but the code is only the city's code.
            intent.putExtra("key_a", provinceName + "-" + cityName);
            intent.putExtra("key_b", code);
            setResult(RESULT_OK, intent);
            this.finish();
        }
    }

    private void returnDistrict() {
        int index = provinceAdapter.getSelectedPosition();
        int secondIndex = cityAdapter.getSelectedPosition();
        int third = districtAdapter.getSelectedPosition();
        if (index == -1 || secondIndex == -1 || third == -1) {
            ToastUtils.show("请先选择城市");
        } else {
            String provinceName = cityRoot.get(index).getName();
            String cityName = cities.get(secondIndex).getName();
            String districtName = districts.get(third).getName();
            String code = districts.get(third).getCode();
            Intent intent = new Intent();
            // The result name joins all three levels with "-", and the code is the district's.
            intent.putExtra("key_a", provinceName + "-" + cityName + "-" + districtName);
            intent.putExtra("key_b", code);
            setResult(RESULT_OK, intent);
            this.finish();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        view.getId();
    }

    @Override
    public void onItemClick(int type, int position) {
        switch (type) {

            case 0:
                // Row 0 is the "全国" entry, which returns straight away as a province choice. Any
                // other row fills the cities and then the districts of the first city, matching
                // the selection set to 0 in loadCities.
                if (position == 0) {
                    returnProvince();
                } else {
                    loadCities(position);
                    loadDistricts(0);
                }
                break;
            case 1:
                // At page type 2 a city tap ends the selection; otherwise it fills the district
                // list for that city.
                if (pageType == 2) {
                    returnCity();
                } else {
                    loadDistricts(position);
                }
                break;
            case 2:
                returnDistrict();
                break;
        }
    }

    private void loadCities(int position) {
        try {
            // Exceptions are logged and leave the city list as it was before the failing step.
            cities = Json.parseArray(cityRoot.get(position).getCityList(), CityData.class);
            cityAdapter.setCities(cities);
            cityAdapter.setSelectedPosition(0);
        } catch (Exception e) {
            LogUtils.printThrowable(e);
        }
    }

    private void loadDistricts(int position) {
        try {
            // Reads the selected city from the current cities list, so it depends on loadCities
            // having run for the selected province.
            districts = Json.parseArray(cities.get(position).getAreaList(), CityData.class);
            districtAdapter.setCities(districts);
            districtAdapter.setSelectedPosition(0);
        } catch (Exception e) {
            LogUtils.printThrowable(e);
        }

    }

    private void checkCityVersion() {
        String areaVersion = KeyValueStore.get("key_details_area_version");
        // A missing stored version, no file text, or file text shorter than 10 characters sends
        // version "0", so the server is asked as if nothing were stored.
        if (TextUtils.isEmpty(areaVersion)||TextUtils.isEmpty(cityJson)||
                (cityJson!=null&&cityJson.length()<10)) areaVersion = "0";
        AppApi.areaVersion(areaVersion, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.isSuccess()) {
                    JSONObject jsonObject = response.getJsonObject().optJSONObject("versionInfo");
                    int exist=jsonObject.optInt("new_version");
                    // Because && binds tighter than ||, a download happens when new_version is 1,
                    // when only "全国" is loaded and no file text exists, or when the file text is
                    // under 10 characters. For example, new_version 0 with cityRoot holding one
                    // entry and cityJson "" still downloads.
                    if (exist == 1||cityRoot.size()<=1&&TextUtils.isEmpty(cityJson)||
                            (cityJson!=null&&cityJson.length()<10)) {
                        String version = jsonObject.optString("version");
                        downloadCityData(version);
                    }
                } else  {
                    ToastUtils.show("没有找到城市数据");
                }
            }
        });
    }

    private void downloadCityData(final String version) {
        // Paired with dismissProgress at the top of the callback, so the dialog closes on success
        // and on failure alike.
        showProgress();
        AppApi.provinceData(new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                dismissProgress();
                if (response.isSuccess()) {
                    try {
                        // The version is saved only after the write and reload succeed. If either
                        // fails, the next check downloads again.
                        fileCache.writeString(cityFilePath, response.getData());
                        // Re-reading the just-written file refreshes cityRoot and cityJson; a
                        // non-empty cityJson afterwards shows the download parsed.
                        loadCityFile();
                        if (!TextUtils.isEmpty(cityJson)) {
                            KeyValueStore.save("key_details_area_version",version);
                        }
                    } catch (Exception e) {
                        LogUtils.printThrowable(e);
                    }
                } else  {
                    ToastUtils.show("没有找到城市数据");
                }
            }
        });
    }
}
