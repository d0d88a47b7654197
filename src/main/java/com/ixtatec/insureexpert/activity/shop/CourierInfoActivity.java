/*
 * Shows delivery tracking details passed in the "key_a" extra as a CourierInfo: the courier name,
 * tracking code and latest arrival text at the top, and its list of track entries in a vertical
 * list. When the list is null or empty, a hint layout is shown in its place. Nothing is fetched;
 * everything comes from the extra.
 */
package com.ixtatec.insureexpert.activity.shop;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.adapter.CourierInfoAdapter;
import com.ixtatec.insureexpert.model.been.shop.CourierInfo;
import com.ixtatec.insureexpert.view.LinearLayoutManager;

import java.util.List;

public class CourierInfoActivity extends BaseActivity {


    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.tv_kdsj)
    TextView tvKdsj;
    @BindView(R.id.tv_kd_code)
    TextView tvKdCode;
    @BindView(R.id.tv_gf_phone)
    TextView tvGfPhone;
    @BindView(R.id.topLayout)
    RelativeLayout topLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.layoutHint)
    FrameLayout layoutHint;

    /**
     * Set once in onCreate from the starting intent.
     */
    private CourierInfo courierInfo;
    private List<String> trackList;

    LinearLayoutManager layoutManager = null;
    CourierInfoAdapter adapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The starter must pass a CourierInfo under "key_a"; getList is called on it before any
        // null check.
        courierInfo = (CourierInfo) getIntent().getSerializableExtra("key_a");
        trackList = courierInfo.getList();

        setContentView(R.layout.activity_courier_info);
        ButterKnife.bind(this);

        setTitleText("查看物流信息");
        initView();
        initData();
    }

    @Override
    protected void initView() {
        // The three header fields come straight from the passed object.
        if (courierInfo != null) {
            tvKdsj.setText(courierInfo.getCscname());
            tvKdCode.setText(courierInfo.getKdcode());
            tvHint.setText(courierInfo.getLasTarrivalInfo());
        }
        // Null and empty track lists both show the hint layout.
        if (trackList != null && trackList.size() > 0) {
            layoutHint.setVisibility(View.GONE);
        } else {
            layoutHint.setVisibility(View.VISIBLE);
        }
        layoutManager = new LinearLayoutManager(this, 1, false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets the list as passed.
        adapter = new CourierInfoAdapter(this, trackList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }
}
