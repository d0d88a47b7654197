/*
 * Shows the user's points balance and a list of recharge packages fetched from the server, and
 * opens the pay-method screen for whichever package is tapped. onCreate runs initView before
 * initData, because initData writes into balanceView and the adapter that initView creates.
 * initData then starts two requests at once: one replaces the balance first read from the
 * launching intent, and the other fills RechargeAdapter. When a started screen returns RESULT_OK
 * on request code 10000, this screen passes RESULT_OK up to its own caller and closes.
 */
package com.ixtatec.insureexpert.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.model.RechargeBeen;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.tools.ToastUtils;
import com.ixtatec.insureexpert.view.ItemA;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

/**
 * 功能：积分充值
 */
public class IntegralTopUpActivity extends BaseActivity {

    /**
     * Header row whose left text holds the balance line, written first from the intent extra and
     * then from the server.
     */
    private ItemA balanceView;
    private RecyclerView recyclerView;
    private RechargeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_top_up);
        setTitleText("积分充值");
        initView();
        initData();
    }

    @Override
    protected void initView() {
        balanceView = (ItemA) findView(R.id.item_a);

        recyclerView = (RecyclerView) findView(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RechargeAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Balance passed in by the caller, shown right away; 0 if the extra is missing.
        // loadBalance later overwrites it with the server value.
        int availableJF = getIntent().getIntExtra("key_a", 0);
        balanceView.setLeftText("积分余额:" + availableJF);

        // Both requests run at the same time; only loadRechargeSorts shows the progress indicator,
        // but either callback may dismiss it.
        loadBalance();
        loadRechargeSorts();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

        }
    }


    private void loadBalance() {
        // On success the balance comes from the availableJF field of the response object, and
        // optInt gives 0 if that field is absent. On failure the server message is toasted and the
        // intent value stays on screen.
        AppApi.purseAvailable(2, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                dismissProgress();
                if (response.isSuccess()) {
                    JSONObject jsonObject = response.getJsonObject();
                    int availableJF = jsonObject.optInt("availableJF");
                    balanceView.setLeftText("积分余额:" + availableJF);
                } else {
                    ToastUtils.show(response.getMessage());
                }
            }
        });
    }

    private void loadRechargeSorts() {
        showProgress();
        AppApi.rechargeSort(2, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                dismissProgress();
                if (response.isSuccess()) {
                    // The response data is parsed as a list of RechargeBeen; if the parse gives
                    // null, setData swaps in an empty list and the list stays blank.
                    List<RechargeBeen> info = Json.parseArray(response.getData(), RechargeBeen.class);
                    adapter.setData(info);
                } else {
                    ToastUtils.show(response.getMessage());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK together with request code 10000 closes this screen;
        // IntegralTopUpChoosePayActivity sets RESULT_OK after a successful password payment.
        if (resultCode == Activity.RESULT_OK && requestCode == 10000) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    private class RechargeAdapter extends RecyclerView.Adapter {

        /**
         * Starts empty so getItemCount is 0 before the first load; setData keeps the given list
         * itself rather than a copy.
         */
        private List<RechargeBeen> items = new ArrayList<>();

        public void setData(List<RechargeBeen> data) {
            if (data == null) {
                items = new ArrayList<>();
            } else {
                items = data;
            }
            // Redraws every row, since the whole list is replaced at once.
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RechargeViewHolder(getLayoutInflater().inflate(R.layout.item_integral_top_up, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((RechargeViewHolder) holder).bind(position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        private class RechargeViewHolder extends RecyclerView.ViewHolder {

            private TextView leftText;
            private TextView rightText;


            public RechargeViewHolder(View itemView) {
                super(itemView);
                leftText = (TextView) itemView.findViewById(R.id.left_tv);
                rightText = (TextView) itemView.findViewById(R.id.right_tv);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the package at the row's current adapter position, so the tap maps
                        // to the matching entry even after rows are rebound.
                        RechargeBeen rechargeBeen = items.get(getAdapterPosition());

                        Intent intent = new Intent();
                        // IntegralTopUpChoosePayActivity reads these back: key_a as the amount to
                        // pay, key_b as the points granted, and key_c as the product id used to
                        // create the order.
                        intent.putExtra("key_a", rechargeBeen.getPrice());
                        intent.putExtra("key_b", rechargeBeen.getAmount_value());
                        intent.putExtra("key_c", rechargeBeen.getId());
                        openForResultWithIntent(IntegralTopUpChoosePayActivity.class, intent);
                    }
                });
            }

            public void bind(int position) {
                RechargeBeen rechargeBeen = items.get(position);
                leftText.setText(rechargeBeen.getRemark());
                // For example, a price of 30 shows as 30元.
                rightText.setText(String.valueOf(rechargeBeen.getPrice() + "元"));
            }
        }
    }

}
