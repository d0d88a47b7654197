/*
 * Lets the user pick a place and type a floor or room, and returns both to the caller. Tapping the
 * location text opens AMapSearchActivity with request code 1. onActivityResult stores the returned
 * PoiItem and shows its snippet. Leaving the screen sets RESULT_OK with the POI under key_a and
 * the floor text under key_b, but only once a POI has been chosen.
 */
package com.ixtatec.insureexpert.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.tools.LogUtils;

public class LocationPickerActivity extends BaseActivity {

    TextView locationTv;
    EditText floorRoomEt;

    /**
     * Null until a search result arrives; it decides whether a result is returned on back.
     */
    private PoiItem selectedPoi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        setTitleText("地点");
        initView();
    }

    @Override
    protected void initView() {
        locationTv = (TextView) findViewById(R.id.locationTv);
        floorRoomEt = (EditText) findViewById(R.id.floorRoomEt);
        locationTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.locationTv:
                Intent intent = new Intent();
                intent.setClass(this, AMapSearchActivity.class);
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Without a chosen POI no result is set, so the caller receives Android's default
        // RESULT_CANCELED.
        if (selectedPoi != null) {
            Intent intent = new Intent();
            intent.putExtra("key_a", selectedPoi);
            intent.putExtra("key_b", floorRoomEt.getText().toString());

            setResult(Activity.RESULT_OK, intent);
        }

        finish();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 1 that carries data is read; any other result keeps
        // the current selection.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            try {
                // A result without this extra sets the selection back to null, so a later back
                // press returns nothing. If extraction throws, the previous selection stays.
                selectedPoi = data.getParcelableExtra("key_a");
                if (selectedPoi != null) {
                    String address = selectedPoi.getSnippet();
                    locationTv.setText(address);
                }
            } catch (Exception e) {
                LogUtils.printThrowable(e);
            }

        }
    }

}
