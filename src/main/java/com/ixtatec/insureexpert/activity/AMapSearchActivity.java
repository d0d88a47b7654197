/*
 * Lets the user pick a place on an AMap 2D map and returns it to the caller as a PoiItem extra
 * under "key_a". Typing in the search box runs an asynchronous POI keyword search; the results
 * move the camera to the first hit and fill the RecyclerView. Tapping the map reverse-geocodes the
 * point and writes the address into the same box, which in turn starts that keyword search. A
 * one-shot location fix recentres the map when it arrives. The map, geocoder and location client
 * are created in onCreate, and the map view is driven through the activity lifecycle callbacks.
 */
package com.ixtatec.insureexpert.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.ixtatec.insureexpert.App;
import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.adapter.AMapPoiAdapter;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own listener for text changes, map clicks, geocoding results and list item
 * clicks, so each of these callbacks below is wired to this instance.
 */
public class AMapSearchActivity extends BaseActivity implements TextWatcher, AMap.OnMapClickListener, GeocodeSearch.OnGeocodeSearchListener,RecycleViewItemListener {
    ImageView backView2;
    EditText searchEdit;
    MapView mapView;
    AMap aMap;
    RecyclerView recyclerView;
    AMapPoiAdapter poiAdapter;

    /**
     * A new instance replaces this on every non-empty text change, and the result callback reads
     * the field to run the city retry, so the field always refers to the latest search.
     */
    PoiSearch poiSearch;

    /**
     * Receives the fix requested by startLocation. Only a fix with error code 0 moves the camera;
     * a failure leaves the map at the fixed point set in initLocationClient.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                }
            }
        }
    };

    LinearLayoutManager layoutManager = null;
    /**
     * Holds the last non-empty search text and is reset to empty when the box is cleared.
     */
    String keyword = "";

    private GeocodeSearch geocodeSearch = null;

    /**
     * Semicolon-separated category filter passed as the type argument of every POI query, both the
     * first search and the city retry.
     */
    String poiTypes = "餐饮服务;地名地址信息;公司企业;购物服务;金融保险服务;商务住宅;生活服务;体育休闲服务;住宿服务;政府机关及社会团体;风景名胜";
    private AMapLocationClient locationClient = null;

    private AMapLocationClientOption locationOption = null;

    /**
     * aMap must already be set, because this method moves its camera. The client is configured
     * here but not started; startLocation starts it. The camera is first moved to a fixed
     * coordinate, so the map shows a defined area until the fix arrives.
     */
    private void initLocationClient() {
        //初始化定位
        //实例化定位声明周期监听器AMapLocationClient
        locationClient = new AMapLocationClient(getApplicationContext());
        //初始化定位参数
        locationOption = buildLocationOption();
        locationClient.setLocationOption(locationOption);
        //设置定位监听器
        locationClient.setLocationListener(locationListener);

        LatLng latLng = new LatLng(22.6137258684, 114.1105492236);
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
    }

    /**
     * Requests a single high-accuracy fix with GPS preferred, a 30 s network timeout and address
     * data. Because setOnceLocation is true, the 2000 ms interval does not produce repeated fixes.
     */
    private AMapLocationClientOption buildLocationOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setGpsFirst(true);
        option.setHttpTimeOut(30000L);
        option.setInterval(2000L);
        option.setNeedAddress(true);
        option.setOnceLocation(true);
        option.setOnceLocationLatest(false);
        // setLocationProtocol is static, so it sets the protocol for the whole process and not
        // only for this option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        option.setSensorEnable(false);
        option.setWifiScan(true);
        option.setLocationCacheEnable(true);
        return option;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleLayoutRes(0);
        setContentView(R.layout.activity_amap_search);
        initView();
        // The map view must receive onCreate with the saved state before getMap is used. aMap must
        // exist before initLocationClient, which moves its camera.
        mapView = (MapView) this.findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.setOnMapClickListener(AMapSearchActivity.this);
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        // Zoom level 15 is applied once. Later camera moves change only the centre through
        // changeLatLng, so this zoom is kept.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        initLocationClient();
        startLocation();
    }

    @Override
    protected void initView() {
        backView2 = (ImageView) findViewById(R.id.back_iv);
        searchEdit = (EditText) findViewById(R.id.searchEdit);
        searchEdit.clearFocus();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        backView2.setOnClickListener(this);
        searchEdit.addTextChangedListener(this);
        layoutManager = new LinearLayoutManager(App.appContext);
        recyclerView.setLayoutManager(layoutManager);
        // The activity is passed both as context and as the item listener, so taps on list rows
        // reach onItemClick.
        poiAdapter = new AMapPoiAdapter(AMapSearchActivity.this,AMapSearchActivity.this);
        recyclerView.setAdapter(poiAdapter);
    }

    @Override
    public void onClick(View v) {
        // The back icon goes through onBackPressed, so it returns the same result as the system
        // back key.
        switch (v.getId()) {
            //点击返回图标
            case R.id.back_iv:
                onBackPressed();
                break;

            default:
                break;
        }
    }

    /**
     * Forwarding onResume, onPause, onSaveInstanceState and onDestroy to the map view keeps its
     * rendering and saved state in step with the activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void initData() {

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs on every edit, including the setText from onRegeocodeSearched, so each change
        // starts its own asynchronous search. Empty text only resets keyword and leaves the list
        // and the map as they are.
        String queryStr = s.toString();
        if (!TextUtils.isEmpty(queryStr)) {
            keyword = queryStr;
            // The third argument is the city. It is empty here; only the retry below fills it in.
            PoiSearch.Query query = new PoiSearch.Query(queryStr, poiTypes, "");
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult poiResult, int i) {
                    // Only result code 1000 is handled; any other code leaves the map and the list
                    // unchanged.
                    if (i == 1000) {
                        if (poiResult != null) {
                            ArrayList<PoiItem> poiItems = poiResult.getPois();
                            if (poiItems != null && poiItems.size() > 0) {
                                // The camera centres on the first result while the whole list goes
                                // to the adapter, so row 0 is also what onBackPressed returns.
                                double lat = poiItems.get(0).getLatLonPoint().getLatitude();
                                double lon = poiItems.get(0).getLatLonPoint().getLongitude();
                                LatLng latLng = new LatLng(lat, lon);
                                aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                                poiAdapter.setItems(poiItems);
                            } else {
                                //KeyWord不存在
                                List<SuggestionCity> searchSuggestionCitys = poiResult.getSearchSuggestionCitys();
                                // When no POI matched, the service may suggest cities. The same
                                // query string is then searched again, limited to the first
                                // suggested city, and that answer comes back through this same
                                // callback.
                                if (searchSuggestionCitys.size() > 0) {
                                    String cityName = searchSuggestionCitys.get(0).getCityName();
                                    String currentCity =poiResult.getQuery().getQueryString();

                                     PoiSearch.Query query = new PoiSearch.Query(currentCity, poiTypes, cityName);
                                     poiSearch.setQuery(query);
                                     poiSearch.searchPOIAsyn();
                                }
                            }
                        }
                    }
                }

                @Override
                public void onPoiItemSearched(PoiItem poiItem, int i) {

                }
            });
            poiSearch.searchPOIAsyn();
        } else {
           keyword = "";
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving by back returns the first listed POI, the one the camera centred on. If the
        // adapter gives null, the activity finishes without setting a result, so the caller
        // receives RESULT_CANCELED.
        PoiItem poiItem = poiAdapter.getItem(0);
        if (poiItem != null) {
            Intent intent = new Intent();
            intent.putExtra("key_a",poiItem);
            setResult(RESULT_OK,intent);
        }
        finish();
    }

    @Override
    public void onItemClick(int position) {
        // Returns the tapped row under the same "key_a" extra that back uses. A null item ends the
        // activity without a result.
        PoiItem poiItem = poiAdapter.getItem(position);
        if (poiItem != null) {
            Intent intent = new Intent();
            intent.putExtra("key_a",poiItem);
            setResult(RESULT_OK,intent);
        }
        finish();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Unlike the position-only overload, this overload puts the item into the result even when
        // it is null.
        PoiItem poiItem = poiAdapter.getItem(position);
        Intent intent = new Intent();
        intent.putExtra("key_a",poiItem);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    /**
     * 停止定位
     */
    private void destroyLocation() {
        if (null != locationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            locationClient.onDestroy();
            // Both fields are nulled after the client is destroyed, so a repeated call does
            // nothing.
            locationClient = null;
            locationOption = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location client is released before the map view is destroyed.
        destroyLocation();
        mapView.onDestroy();
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // The map coordinate is converted to the search library's point type. The query asks for
        // an address within 200 metres of the point in AMap coordinates, and the answer arrives in
        // onRegeocodeSearched.
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude,latLng.longitude);
        //异步请求
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint,200,GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int resultCode) {
        // A successful result replaces the search text, and through afterTextChanged that starts a
        // POI search for the address and refreshes the list.
        if (resultCode == 1000) {
            String address = regeocodeResult.getRegeocodeAddress().getFormatAddress();
            if(address != null){
                searchEdit.setText(address);
            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int resultCode) {

    }
}
