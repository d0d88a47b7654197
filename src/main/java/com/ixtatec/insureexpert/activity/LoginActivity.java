/*
 * Signs the user in with account and password, or through WeChat or QQ. Password login and
 * registered third-party users both go through login, which calls AppApi.loginUser and, on
 * success, starts the IM login and finishes. The WeChat and QQ helpers report a nickname and
 * openID to checkThirdPartyLogin, which asks the server whether that openID is registered. If it
 * is, it logs in with the openID. If not, it opens BoundPhoneActivity in mode 6. WeChat's auth
 * code comes back through onNewIntent and QQ's result through onActivityResult. finish always
 * reports RESULT_OK with key_a set to 10.
 */
package com.ixtatec.insureexpert.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.helper.OnLoginListener;
import com.ixtatec.insureexpert.helper.QqLoginHelper;
import com.ixtatec.insureexpert.helper.WxLoginHelper;
import com.ixtatec.insureexpert.im.helper.LoginHelper;
import com.ixtatec.insureexpert.tools.ActivityStack;
import com.ixtatec.insureexpert.tools.ToastUtils;
import com.tencent.connect.common.Constants;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;

import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

public class LoginActivity extends BaseActivity {
    private EditText accountEt;
    private EditText passwordEt;
    private TextView forgotPwdTv;
    private TextView loginBtn;
    private ImageView wxIcon;
    private ImageView qqIcon;
    private ImageView registerIcon;

    private WxLoginHelper wxLoginHelper;
    private QqLoginHelper qqLoginHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Runs before this screen's own setup and finishes every LoginActivity found in
        // ActivityStack. Each finish goes through the override below, so those screens also report
        // RESULT_OK.
        List<Activity> activities = ActivityStack.getActivities();
        for (int i = 0; i < activities.size(); i++) {
            Activity activity = activities.get(i);
            if (activity instanceof LoginActivity) {
                activity.finish();
            }
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setTitle(R.string.login);
        // Both helpers are created before their listeners are attached in the next two calls.
        wxLoginHelper = new WxLoginHelper(this);
        qqLoginHelper = new QqLoginHelper(this);
        initQqLoginListener();
        initWxLoginListener();
        initView();
        initData();
    }

    @Override
    protected void initView() {
        accountEt = (EditText) findView(R.id.account_et);
        passwordEt = (EditText) findView(R.id.password_et);
        forgotPwdTv = (TextView) findView(R.id.wjmm_tv);
        loginBtn = (TextView) findView(R.id.login);
        wxIcon = (ImageView) findView(R.id.wx_icon);
        qqIcon = (ImageView) findView(R.id.qq_icon);
        registerIcon=(ImageView) findView(R.id.register);


        forgotPwdTv.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        wxIcon.setOnClickListener(this);
        qqIcon.setOnClickListener(this);
        registerIcon.setOnClickListener(this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The WeChat auth code arrives as a new intent flagged by key_b. The helper exchanges it
        // for a token and later reports through the listener set in initWxLoginListener.
        if (intent.getBooleanExtra("key_b", false)) {
            String code = intent.getStringExtra("key_a");
            wxLoginHelper.fetchAccessToken(code);
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.login:
                String account = accountEt.getText().toString().trim();
                String password = passwordEt.getText().toString().trim();
                // Both fields are trimmed first, so whitespace-only input counts as empty and
                // sends no request.
                if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
                    ToastUtils.show("请填写正确的账户与密码");
                } else {
                    // Type 0 marks a password login; the third-party paths pass 1 for WeChat and 2
                    // for QQ.
                    login(account, password, 0);
                }
                break;
            case R.id.wjmm_tv:
                Intent intent0 = new Intent();
                intent0.putExtra("key_a", 2);
                // Forgot-password opens BoundPhoneActivity in mode 2, and the register icon uses
                // mode 1.
                openActivityWithIntent(BoundPhoneActivity.class, intent0);
                break;
            case R.id.wx_icon:
                wxLoginHelper.sendAuthRequest(WxLoginHelper.stateWxLogin);
                break;
            case R.id.qq_icon:
                qqLoginHelper.login();
                break;
            case R.id.register:
                Intent intent = new Intent();
                intent.putExtra("key_a", 1);
                openActivityWithIntent(BoundPhoneActivity.class, intent);
                break;

        }
    }

    @Override
    protected void initData() {

    }

    //登录
    public void login(final String account, String password, int type) {
        // On success the IM login is started before the screen closes. On failure the server's
        // message is shown as a toast and the screen stays open.
        showProgress();
        AppApi.loginUser(account, password, type, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                dismissProgress();
                if (response.isSuccess()) {
                    LoginHelper.getInstance().imLogin();
                    LoginActivity.this.finish();
                } else {
                    ToastUtils.show(response.getMessage());
                }
            }
        });
    }

    //qq回调
    private void initQqLoginListener() {
        qqLoginHelper.setLoginListener(new OnLoginListener() {
            @Override
            public void onLogin(String nickname, String openID) {
                checkThirdPartyLogin(2, nickname, openID);
            }
        });
    }

    //微信回调
    private void initWxLoginListener() {
        wxLoginHelper.setLoginListener(new OnLoginListener() {
            @Override
            public void onLogin(String nickname, String openID) {
                checkThirdPartyLogin(1, nickname, openID);
            }
        });
    }

    //校验第三方注册
    private void checkThirdPartyLogin(final int type, final String nickname, final String openID) {
        AppApi.checkThirdPartyRegister(type, openID, nickname, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                // A failed check response is ignored, so the user stays on this screen with no
                // message.
                if (response.isSuccess()) {
                    JSONObject json = response.getJsonObject();
                    int checkResult = json.optInt("checkResult");

                    // A missing checkResult reads as 0 and leads to the phone-binding path.
                    if (checkResult > 0) {
                        // For a registered third-party user the openID serves as the account, with
                        // an empty password and the provider type.
                        login(openID, "", type);
                    } else {
                        Intent intent=new Intent(LoginActivity.this,BoundPhoneActivity.class);
                        intent.putExtra("key_a",6);
                        intent.putExtra("key_b",type);
                        intent.putExtra("key_c",openID);
                        intent.putExtra("key_d",nickname);
                        startActivity(intent);

                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void finish() {
        // This runs on every finish, whether after a successful login, a back press or the
        // duplicate cleanup in onCreate, so callers always see RESULT_OK with key_a 10.
        Intent intent = new Intent();
        intent.putExtra("key_a", 10);
        setResult(Activity.RESULT_OK, intent);
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == Constants.REQUEST_LOGIN) {
            // QQ login results are handed to the Tencent SDK with the helper's auth listener
            // before the base class handles the result.
            Tencent.onActivityResultData(requestCode, resultCode, data, qqLoginHelper.getAuthListener());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
