/*
 * Entry screen for requesting accompanied visits, with two panels, a call button, a rules link and
 * two entries into the visit screen. panelB replaces panelA in two cases: the caller passes true
 * under key_a, or a logged-in user's verified flag is 1 when the call button is pressed. Otherwise
 * the user is told the review is pending or is offered real-name identification.
 */
package com.ixtatec.insureexpert.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.model.been.UserBeen;
import com.ixtatec.insureexpert.tools.ToastUtils;
import com.ixtatec.insureexpert.tools.UserManager;

import unnamed.AppApi;

/**
 * 我要陪访
 */
public class NeedAccompanyVisitActivity extends BaseActivity {
    private View panelA;
    private View panelB;
    private Dialog realNameDialog;

    /**
     * Read from the intent before the views are built, so that initView can use it to show panelB
     * straight away.
     */
    private boolean authorized = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        authorized = getIntent().getBooleanExtra("key_a",false);
        setContentView(R.layout.activity_need_accompany_visit);
        setTitleText("我要陪访");
        initView();
        initData();
    }

    @Override
    protected void initView() {
        panelA = findView(R.id.panel_a);
        panelB = findView(R.id.panel_b);

        findView(R.id.call).setOnClickListener(this);
        findView(R.id.rule_tv).setOnClickListener(this);
        findView(R.id.bd_layout).setOnClickListener(this);
        findView(R.id.qg_layout).setOnClickListener(this);


        // Built once here and reused by every call-button press that needs identification.
        // Confirming opens the identification screen with key_a set to true.
        realNameDialog = buildConfirmDialog("使用陪访功能需实名认证", "立即认证", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.putExtra("key_a", true);
                openActivityWithIntent(RealNameIdentificationActivity.class, intent);
            }
        });

        if(authorized){
            panelA.setVisibility(View.GONE);
            panelB.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.call:
                runIfLoggedIn(new Runnable() {
                    @Override
                    public void run() {
                        UserBeen user = UserManager.getCurrentUser();
                        if (user != null && user.getVerified()==1){
                            panelA.setVisibility(View.GONE);
                            panelB.setVisibility(View.VISIBLE);
                        }else if(user != null && user.getVerified()==2){
                            ToastUtils.show("您提交的实名资料正在审核中");
                        }else{
                            realNameDialog.show();
                        }
                    }
                });
                break;
            case R.id.rule_tv:
                Intent intent1 = new Intent();
                // Opens the rules page, built from the API base url, in the web screen, with its
                // title under key_b.
                intent1.putExtra("key_a", AppApi.baseUrl+"dzj-app/resource/protocol/visitAgreement.html");
                intent1.putExtra("key_b", "陪访规则");
                openActivityWithIntent(WebActivity.class, intent1);
                break;
            case R.id.bd_layout:
                Intent intent2 = new Intent();
                // The two layouts open the same screen and differ only in key_a: 0 here and 1
                // below.
                intent2.putExtra("key_a", 0);
                openActivityWithIntent(AccompanyVisitActivity.class, intent2);
                break;
            case R.id.qg_layout:
                Intent intent3 = new Intent();
                intent3.putExtra("key_a", 1);
                openActivityWithIntent(AccompanyVisitActivity.class, intent3);
                break;
        }
    }


}
