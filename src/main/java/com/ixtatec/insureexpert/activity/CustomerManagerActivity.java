/*
 * Shows the user's customer manager (salesman) fetched with AppApi.salesmanInfo, or a choose
 * prompt when none comes back, and lets the user pick one from SalesmanListActivity and confirm it
 * through AppApi.addSalesman. The salesmanMissing flag, set by the fetch, decides in showSalesman
 * whether the confirm button and the re-pick title action are shown. As a result, a salesman
 * picked after a failed or empty fetch can be submitted, while one returned by the server is only
 * displayed. The salesman field holds the one on screen and is what addSalesman sends. The QQ and
 * phone views launch external chat and dialer intents.
 */
package com.ixtatec.insureexpert.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.model.been.Salesman;
import com.ixtatec.insureexpert.tools.ImageLoader;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.tools.ToastUtils;

import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

public class CustomerManagerActivity extends BaseActivity {
    /**
     * ButterKnife assigns these fields from the generated binding class, so they must not be
     * private.
     */
    @BindView(R.id.headImg)
    ImageView headImg;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.tvQQ)
    TextView tvQQ;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvFinish)
    TextView tvFinish;
    @BindView(R.id.tvChoose)
    TextView tvChoose;
    @BindView(R.id.infoLayout)
    LinearLayout infoLayout;

    /**
     * The salesman currently displayed, and the one submitted by addSalesman; null until the fetch
     * or a pick supplies one.
     */
    private Salesman salesman = null;
    /**
     * Set to true when the fetch fails or returns no salesman. Picking from the list does not
     * reset it, so after a missing fetch every shown salesman can be confirmed.
     */
    boolean salesmanMissing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_customer_manager);
        // Binding must happen before initView, which uses the bound views.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        // Both the info block and the choose prompt stay hidden until the fetch answers, so
        // neither state flashes while loading.
        infoLayout.setVisibility(View.GONE);
        tvChoose.setVisibility(View.GONE);

        tvChoose.setOnClickListener(this);
        tvQQ.setOnClickListener(this);
        tvPhone.setOnClickListener(this);
        tvFinish.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        setTitleText(" 客户经理");
        loadSalesman();
    }

    /**
     * A non-null argument shows the info block, with the confirm button and the re-pick title text
     * only when salesmanMissing is set. A null argument shows only the choose prompt and leaves
     * the salesman field as it was.
     */
    private void showSalesman(Salesman salesman) {
        if (salesman != null) {
            infoLayout.setVisibility(View.VISIBLE);
            tvChoose.setVisibility(View.GONE);
            if (salesmanMissing) {
                tvFinish.setVisibility(View.VISIBLE);
                rightView.setText("重选");
            } else {
                rightView.setText("");
                tvFinish.setVisibility(View.GONE);
            }

            this.salesman = salesman;

            ImageLoader.displayImage(headImg, R.mipmap.default_icon, salesman.getHeadicon());
            tvName.setText(salesman.getUname());
            // Concatenating with an empty string always yields a String, so setText treats the
            // code as text whatever type getCode returns.
            tvCode.setText(salesman.getCode() + "");
            tvQQ.setText(salesman.getQqNumber());
            tvPhone.setText(salesman.getMobile());
        } else {
            rightView.setText("");
            infoLayout.setVisibility(View.GONE);
            tvChoose.setVisibility(View.VISIBLE);
            tvFinish.setVisibility(View.GONE);
        }
    }

    private void loadSalesman() {
        showProgress();
        AppApi.salesmanInfo(new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                // The progress indicator is dismissed before the result is checked, so it closes
                // on both success and failure.
                dismissProgress();
                if (response.isSuccess()) {
                    String data = response.getData();
                    Salesman salesman1 = Json.parseObject(data, Salesman.class);
                    if (salesman1 != null) {
                        salesmanMissing = false;
                    } else {
                        salesmanMissing = true;
                    }
                    showSalesman(salesman1);
                } else {
                    // A failed request is handled like an empty one: the choose prompt appears and
                    // a later pick can be confirmed.
                    salesmanMissing = true;
                    showSalesman(null);
                }
            }
        });
    }

    /**
     * Does nothing when no salesman is shown. On success the screen closes; the server message is
     * shown as a toast in either case.
     */
    private void addSalesman() {

        if (salesman != null) {
            showProgress();
            AppApi.addSalesman(salesman.getCode(), new ResponseCallback() {
                @Override
                public void onResponse(ApiResponse response) {
                    dismissProgress();
                    if (response.isSuccess()) {
                        finish();
                    }
                    ToastUtils.show(response.getMessage());
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.tvChoose:
                // Request code 10000 is matched in onActivityResult to take the picked salesman.
                startActivityForResult(new Intent(this, SalesmanListActivity.class), 10000);
                break;
            case R.id.tvQQ:
                if (isQqInstalled()) {
                    // Builds a QQ chat URI that carries the number currently shown in tvQQ as the
                    // uin parameter.
                    String url = "mqqwpa://im/chat?" + "chat_type=wpa&uin=" + tvQQ.getText().toString();
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setAction(Intent.ACTION_VIEW);
                    startActivity(intent);
                } else {
                    ToastUtils.show("您的手机暂未安装QQ客户端");
                }
                break;
            // Opens the dialer with the shown number; the user still has to place the call.
            case R.id.tvPhone:
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + tvPhone.getText().toString()));
                startActivity(intent);
                break;
            case R.id.tvFinish:
                addSalesman();
                break;
            // The title-bar right view, labelled for re-picking when salesmanMissing is set, opens
            // the same picker as tvChoose.
            case R.id.right_tv:
                startActivityForResult(new Intent(this, SalesmanListActivity.class), 10000);
                break;
        }
    }

    /**
     * 判断手机QQ客户端是否存在
     */
    private boolean isQqInstalled() {
        // Walks every installed package and checks for an exact package-name match, returning on
        // the first hit.
        PackageManager pm = getPackageManager();
        List<PackageInfo> installedPackages = pm
                .getInstalledPackages(0);
        for (PackageInfo info : installedPackages) {
            if (info.packageName.equals("com.tencent.mobileqq")) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick that carries data is applied. If the extra is absent, the cast
        // yields null and showSalesman falls back to the choose prompt.
        if (requestCode == 10000 && resultCode == RESULT_OK && data != null) {
            salesman = (Salesman) data.getSerializableExtra("key_a");
            showSalesman(salesman);
        }
    }
}
