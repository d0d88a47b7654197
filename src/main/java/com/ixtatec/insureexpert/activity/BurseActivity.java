/*
 * Shows the logged-in user's wallet, fetching available money and then points each time the screen
 * resumes. The points figure displayed in an item is parsed back later to open the points top-up
 * screen. The right title view opens the detail list, and item_cz opens the top-up choice screen.
 */
package com.ixtatec.insureexpert.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.model.been.UserBeen;
import com.ixtatec.insureexpert.tools.ToastUtils;
import com.ixtatec.insureexpert.tools.UserManager;
import com.ixtatec.insureexpert.view.ItemA;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

public class BurseActivity extends BaseActivity {

    private ImageView avatarIv;
    private TextView balanceTv;//可用余额
    /**
     * Its right text doubles as the source of the points count passed on when the item is clicked.
     */
    private ItemA jfItem;//积分

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_burse);

        setTitleText("钱包");
        initView();
        initData();
    }

    @Override
    protected void initView() {
        // rightView is what the R.id.right_tv case in onClick handles.
        rightView.setText("明细");
        avatarIv = (ImageView) findView(R.id.avatar_iv);
        balanceTv = (TextView) findView(R.id.ye_tv);

        jfItem = (ItemA) findView(R.id.item_jf);

        findView(R.id.item_cz).setOnClickListener(this);
        jfItem.setOnClickListener(this);
        rightView.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        // Loads only when a user is logged in; otherwise the shown values are left as they are.
        UserBeen user = UserManager.getCurrentUser();
        if (user != null) {
            loadBalance();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // initData runs from both onCreate and onResume, so the first launch sends two request
        // chains.
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.item_cz:
                openActivity(TopUpChoosePayActivity.class);
                break;
            case R.id.item_jf:
                try {
                    // The points count is read back from the displayed text. Before it loads, or
                    // if it is not an integer, parseInt throws, the exception is printed and
                    // nothing opens.
                    int availableJf = Integer.parseInt(jfItem.getRightText());
                    Intent intent = new Intent();
                    intent.putExtra("key_a", availableJf);
                    openForResultWithIntent(IntegralTopUpActivity.class, intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.right_tv:
                openActivity(ParticularsActivity.class);
                break;
        }
    }

    //获取余额
    private void loadBalance() {
        // Progress is shown here and dismissed only by the points reply, since loadIntegral is
        // started whatever the balance result.
        showProgress();
        AppApi.purseAvailable(1, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {

                loadIntegral();

                if (response.isSuccess()) {
                    String amount = response.getJsonObject().optString("availableMoney");
                    // The returned string gets ￥ in front, so "12.50" is shown as "￥12.50".
                    balanceTv.setText("￥" + amount);
                } else {
                    ToastUtils.show(response.getMessage());
                }
            }
        });
    }

    //获取积分
    private void loadIntegral() {

        AppApi.purseAvailable(2, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {

                dismissProgress();

                if (response.isSuccess()) {
                    // optInt gives 0 when the field is absent.
                    int availableJF = response.getJsonObject().optInt("availableJF");
                    jfItem.setRightText(availableJF + "");
                } else {
                    ToastUtils.show(response.getMessage());
                }
            }
        });
    }

}
