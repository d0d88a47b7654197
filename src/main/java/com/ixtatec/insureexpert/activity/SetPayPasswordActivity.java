/*
 * Collects a six-digit payment password twice, through two input dialogs, and submits it to the
 * server. Tapping either password row opens its dialog. The dialog's finish callback stores the
 * entered text in password or confirmPassword. Its input callback mirrors progress into the row's
 * dot display and discards the stored value when the reported length is not 5. The submit button
 * checks that the first entry has six characters and matches the second, then sends it with two
 * strings from the launching intent; on success the cached user is marked as having a payment
 * password and the screen closes.
 */
package com.ixtatec.insureexpert.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.model.CommonRealmUtils;
import com.ixtatec.insureexpert.model.been.UserBeen;
import com.ixtatec.insureexpert.tools.LogUtils;
import com.ixtatec.insureexpert.tools.ToastUtils;
import com.ixtatec.insureexpert.tools.UserManager;
import com.ixtatec.insureexpert.view.PasswordLayout2;
import com.ixtatec.insureexpert.view.PasswordView;
import com.ixtatec.insureexpert.view.dialog.PayPasswordInputDialog;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

/**
 * 设置支付密码
 */
public class SetPayPasswordActivity extends BaseActivity {

    /**
     * Row A displays progress for the first entry and opens dialogA; row B does the same for the
     * confirmation through dialogB.
     */
    private PasswordLayout2 passwordLayoutA;
    private PasswordLayout2 passwordLayoutB;

    private PayPasswordInputDialog dialogA;
    private PayPasswordInputDialog dialogB;

    /**
     * Both stay null until the matching dialog finishes, and the input listeners reset them to
     * empty on later edits.
     */
    String password;
    String confirmPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pay_password);
        setTitleText("设置支付密码");
        initView();
        initData();
    }

    @Override
    protected void initView() {
        passwordLayoutA = (PasswordLayout2) findView(R.id.password_pl_a);
        passwordLayoutB = (PasswordLayout2) findView(R.id.password_pl_b);
        passwordLayoutA.setOnClickListener(this);
        passwordLayoutB.setOnClickListener(this);
        findView(R.id.submit).setOnClickListener(this);

        dialogA = new PayPasswordInputDialog(this);
        dialogA.setTopGone();
        dialogB = new PayPasswordInputDialog(this);
        dialogB.setTopGone();

        dialogA.setOnPasswordInputFinish(new PasswordView.OnPasswordInputFinish() {
            @Override
            public void inputFinish(PasswordView psView) {
                password = psView.getStrPassword();
                dialogA.dismiss();
            }
        });
        dialogB.setOnPasswordInputFinish(new PasswordView.OnPasswordInputFinish() {
            @Override
            public void inputFinish(PasswordView psView) {
                confirmPassword = psView.getStrPassword();
                dialogB.dismiss();
            }
        });
        dialogA.setOnInputListener(new PasswordView.IOnInputListener() {
            @Override
            public void onInput(int inputlength, String inputStr) {
                LogUtils.debug(String.valueOf(inputlength));
                // Any input event reporting a length other than 5 clears the stored password, so a
                // value kept from an earlier finished entry does not survive a later edit in the
                // dialog.
                if (inputlength != 5) {
                    password = "";
                }
                // The row shows one more dot than the reported length; for example, a report of 2
                // shows 3 dots.
                passwordLayoutA.setPasswordCount(inputlength + 1);
            }
        });

        dialogB.setOnInputListener(new PasswordView.IOnInputListener() {
            @Override
            public void onInput(int inputlength, String inputStr) {
                LogUtils.debug(String.valueOf(inputlength));
                // Same rule as dialogA, applied to the confirmation value.
                if (inputlength != 5) {
                    confirmPassword = "";
                }
                passwordLayoutB.setPasswordCount(inputlength + 1);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.submit:
                // Only the first entry is length-checked; the confirmation is judged by the
                // equality test below, which is false while it is still null or empty.
                if (TextUtils.isEmpty(password) || password.length() != 6) {
                    ToastUtils.show("请先输入6位支付密码");
                    return;
                }
                if (password.equals(confirmPassword)) {
                    setPayPassword(password);
                } else {
                    ToastUtils.show("两次密码输入不一致");
                }
                break;

            case R.id.password_pl_a:
                dialogA.show();
                break;

            case R.id.password_pl_b:
                dialogB.show();
                break;
        }
    }

    private void setPayPassword(String password) {
        // Both values come from the intent extras key_a and key_b and are passed on unchanged;
        // either is null when its extra is absent.
        String authCode = getIntent().getStringExtra("key_a");
        String oldPassword = getIntent().getStringExtra("key_b");
        showProgress();
        AppApi.setPassword(2, authCode, password, oldPassword, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                dismissProgress();
                if (response.isSuccess()) {
                    // Updates and saves the locally stored user so it records that a payment
                    // password now exists; skipped when no user is cached.
                    UserBeen userBeen = UserManager.getCurrentUser();
                    if (userBeen != null) {
                        userBeen.setExist_pay_password(1);
                        CommonRealmUtils.saveRealmDefault(userBeen);
                    }
                    finish();
                } else {
                    // On failure the screen stays open and shows the server's message.
                    ToastUtils.show(response.getMessage());
                }
            }
        });
    }
}
