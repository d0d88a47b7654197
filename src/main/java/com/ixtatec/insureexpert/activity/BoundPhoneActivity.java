/*
 * Runs a multi-step phone verification screen whose mode comes from the int extra key_a; the mode
 * picks the title, the visible fields and what each button does. Step A takes a phone number and
 * an SMS code: get_code asks the server to send a code and stores the code the server returns, and
 * next compares the typed code with it before branching by mode. Registration and login-password
 * modes move on to step B, where finish_tv registers, resets the password or sets a payment
 * password; the other modes open another screen or submit straight away. The fields phone and
 * verifyCode are filled by sendCode and reused by every later request, so a code request must have
 * succeeded before anything else can work.
 */
package com.ixtatec.insureexpert.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.helper.VerifyCodeTimer;
import com.ixtatec.insureexpert.im.helper.LoginHelper;
import com.ixtatec.insureexpert.model.been.UserBeen;
import com.ixtatec.insureexpert.tools.ActivityStack;
import com.ixtatec.insureexpert.tools.ImageLoader;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.tools.LogUtils;
import com.ixtatec.insureexpert.tools.StringUtils;
import com.ixtatec.insureexpert.tools.ToastUtils;
import com.ixtatec.insureexpert.tools.UserManager;
import com.ixtatec.insureexpert.view.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ImageCompressor;
import unnamed.ResponseCallback;

public class BoundPhoneActivity extends BaseActivity {

    /**
     * Mode read from the key_a extra, 0 when absent; it is switched on in initView, after the next
     * click and after the finish click.
     */
    private int type = 0;
    private View stepAView, stepBView, stepCView;
    private EditText phoneEt, codeEt;
    private TextView getCodeTv, nextTv;
    private VerifyCodeTimer codeTimer;
    /**
     * Both are set by sendCode: phone when a code is requested and verifyCode when the server
     * replies. They therefore hold the number the code was sent to, not the field's current text.
     */
    private String verifyCode = "", phone = "";//验证码，手机号

    private ImageView avatarIv, eyeIv, eyeAgainIv;
    private EditText passwordEt, nickEt, passwordAgainEt;
    private EditText superiorCodeEt, salesmanCodeEt, superiorCodeAppEt, salesmanCodeAppEt;
    /**
     * Local path of the compressed avatar, set in onActivityResult; registration is refused while
     * it is empty.
     */
    private String avatarUrl;

    /**
     * Dialog shown after registration or a first third-party login; dismissing it finishes this
     * activity.
     */
    private CommonDialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bound_phone);

        type = getIntent().getIntExtra("key_a", 0);

        initView();
        initData();
        // Created after initView because it needs getCodeTv; it counts 60000 ms in 1000 ms ticks,
        // which is 60 ticks.
        codeTimer = new VerifyCodeTimer(getCodeTv, 60000L, 1000L);
    }

    @Override
    protected void initView() {
        stepAView = findView(R.id.step_a);
        stepBView = findView(R.id.step_b);
        stepCView = findView(R.id.step_c);

        // Every mode starts on step A.
        showStep(stepAView);

        phoneEt = (EditText) findView(R.id.phone);
        codeEt = (EditText) findView(R.id.code);
        getCodeTv = (TextView) findView(R.id.get_code);
        nextTv = (TextView) findView(R.id.next);

        getCodeTv.setOnClickListener(this);
        nextTv.setOnClickListener(this);
        findView(R.id.finish_tv).setOnClickListener(this);
        findView(R.id.finish_c_tv).setOnClickListener(this);
        findView(R.id.agreement).setOnClickListener(this);//注册协议

        avatarIv = (ImageView) findView(R.id.avatar);
        eyeIv = (ImageView) findView(R.id.eye);
        eyeAgainIv = (ImageView) findView(R.id.eye_again);
        passwordEt = (EditText) findView(R.id.password);
        passwordAgainEt = (EditText) findView(R.id.password_again);
        nickEt = (EditText) findView(R.id.nick);
        superiorCodeEt = (EditText) findView(R.id.superior_code_et);
        salesmanCodeEt = (EditText) findView(R.id.salesmanCode_et);
        superiorCodeAppEt = (EditText) findView(R.id.superior_code_for_app_register_et);
        salesmanCodeAppEt = (EditText) findView(R.id.salesmanCode_for_app_register_et);

        avatarIv.setOnClickListener(this);
        eyeIv.setOnClickListener(this);
        eyeAgainIv.setOnClickListener(this);

        // Mode 6 has no break, so it runs on through case 8 and default: it shows the two referral
        // fields, sets the button text and takes the bind-phone title. Mode 8 and any unlisted
        // mode, 0 included, also get that title, while mode 7 sits after default and keeps its own
        // branch.
        switch (type) {
            case 1://注册
                findView(R.id.step_b_bottom).setVisibility(View.VISIBLE);
                findView(R.id.avatar_tv).setVisibility(View.VISIBLE);
                avatarIv.setVisibility(View.VISIBLE);
                nickEt.setVisibility(View.VISIBLE);
                superiorCodeAppEt.setVisibility(View.VISIBLE);
                salesmanCodeAppEt.setVisibility(View.VISIBLE);
                setTitleText("注册");
                break;
            case 2://找回登录密码
                findView(R.id.password_again_layout).setVisibility(View.VISIBLE);
                setTitleText("找回登录密码");
                break;
            case 3:
                setTitleText("找回支付密码");
                fillUserMobile();
                break;
            case 4://重置登录密码
                findView(R.id.password_again_layout).setVisibility(View.VISIBLE);
                setTitleText("重置登录密码");
                fillUserMobile();
                break;
            case 5:
                setTitleText("设置支付密码");
                fillUserMobile();
                break;
            case 6://绑定手机号
                superiorCodeEt.setVisibility(View.VISIBLE);
                salesmanCodeEt.setVisibility(View.VISIBLE);
                nextTv.setText("提交");
            case 8:
                nextTv.setText("提交");
            default:
                setTitleText("绑定手机号");
                break;
            case 7://更换手机号先输入老手机号
                setTitleText("验证旧手机号码");
                // The old number comes from key_d, and the field is locked so the code can only go
                // to that number.
                String oldMobile = getIntent().getStringExtra("key_d");
                phoneEt.setEnabled(false);
                phoneEt.setText(oldMobile);
                break;
        }
    }

    /**
     * Locks the phone field and fills it with the logged-in user's mobile. If there is no user, or
     * the mobile is empty, the field stays empty and locked and only a toast is shown, so sendCode
     * will refuse every request.
     */
    private void fillUserMobile() {
        phoneEt.setEnabled(false);

        UserBeen user = UserManager.getCurrentUser();
        if (user != null) {
            String mobile = user.getMobile();
            if (!TextUtils.isEmpty(mobile)) {
                phoneEt.setText(mobile);
                return;
            }
        }
        ToastUtils.show("您还未绑定手机号码");
    }

    @Override
    protected void initData() {

    }

    /**
     * Reads the field on each call; only the get_code click uses it.
     */
    public String getPhone() {
        return phoneEt.getText().toString();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.get_code:
                sendCode(getPhone());
                break;
            case R.id.next:
                String code = codeEt.getText().toString();
                // A typed code can only match after a code reply has arrived: before that
                // verifyCode is empty, and an empty entry is rejected anyway.
                if (TextUtils.isEmpty(code) || !code.equals(verifyCode)) {//验证码不正确
                    ToastUtils.show("请输入正确的验证码");
                    return;
                }
                // Modes 3 and 5 pass phone and code to SetPayPasswordActivity under key_a and
                // key_b. Mode 6 binds using the key_b, key_c and key_d extras, with key_b
                // defaulting to -1. Mode 7 reopens this activity in mode 8 so the new number gets
                // its own code, mode 8 submits the change, and modes 1, 2, 4 and any other show
                // step B.
                switch (type) {
                    case 3:
                    case 5:
                        Intent intent = new Intent();
                        intent.putExtra("key_a", phone);
                        intent.putExtra("key_b", verifyCode);
                        openActivityWithIntent(SetPayPasswordActivity.class, intent);
                        finish();
                        break;
                    case 6:
                        bindPhone(getIntent().getIntExtra("key_b", -1), getIntent().getStringExtra("key_c"), getIntent().getStringExtra("key_d"));
                        break;
                    case 7:
                        Intent intentC = new Intent();
                        intentC.putExtra("key_a", 8);
                        openActivityWithIntent(BoundPhoneActivity.class, intentC);
                        finish();
                        break;
                    case 8:
                        submitPhoneChange();
                        break;
                    default:
                        showStep(stepBView);
                        break;
                }

                break;
            case R.id.avatar:
                ImageSelectorActivity.start(this, 1, 1, true, false, false);
                break;
            case R.id.eye:
                // The tag "none" marks the field as masked. A click in that state shows plain text
                // and clears the tag; any other tag masks it again. A tag must be set before the
                // first click, because toString on a null tag throws NullPointerException.
                if ("none".equals(eyeIv.getTag().toString())) {
                    eyeIv.setTag("");
                    eyeIv.setImageResource(R.mipmap.eye_b);
                    passwordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Swapping the transformation method resets the cursor, so it is moved back to
                    // the end of the text.
                    passwordEt.setSelection(passwordEt.length());
                } else {
                    eyeIv.setTag("none");
                    eyeIv.setImageResource(R.mipmap.eye_a);
                    passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordEt.setSelection(passwordEt.length());
                }
                break;
            case R.id.eye_again:
                // Same toggle for the repeat-password field, with its own tag.
                if ("none".equals(eyeAgainIv.getTag().toString())) {
                    eyeAgainIv.setTag("");
                    eyeAgainIv.setImageResource(R.mipmap.eye_b);
                    passwordAgainEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordAgainEt.setSelection(passwordAgainEt.length());
                } else {
                    eyeAgainIv.setTag("none");
                    eyeAgainIv.setImageResource(R.mipmap.eye_a);
                    passwordAgainEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordAgainEt.setSelection(passwordAgainEt.length());
                }
                break;
            case R.id.finish_tv:
                // Step B's finish button: mode 1 registers, modes 2 and 4 reset the login
                // password, and every other mode reaches setPayPassword.
                switch (type) {
                    case 1:
                        submitRegister();
                        break;
                    case 2:
                    case 4:
                        resetPassword();
                        break;
                    default:
                        setPayPassword();
                        break;
                }
                break;
            case R.id.agreement:
                Intent intentB = new Intent();
                // The agreement page URL is built on AppApi.baseUrl and handed to WebActivity with
                // a title string, under key_a and key_b.
                intentB.putExtra("key_a", AppApi.baseUrl + "dzj-app/resource/protocol/userAgreement.html");
                intentB.putExtra("key_b", getString(R.string.register_agreement_end));
                openActivityWithIntent(WebActivity.class, intentB);
                break;
            case R.id.finish_c_tv:
                // Step C's button reports RESULT_OK to the caller; step C is shown only after
                // setPayPassword succeeds.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }


    //显示某一步
    private void showStep(View stepView) {
        // All three steps are hidden first, so only the one passed in is visible afterwards.
        stepAView.setVisibility(View.GONE);
        stepBView.setVisibility(View.GONE);
        stepCView.setVisibility(View.GONE);

        stepView.setVisibility(View.VISIBLE);
    }

    //发送短信验证码
    private void sendCode(String mobile) {

        // An empty or malformed number is rejected before the countdown starts.
        if (!TextUtils.isEmpty(mobile) && StringUtils.isPhoneNumber(mobile)) {

            // The countdown starts and the number is recorded before the reply arrives. Both stay
            // in place if the request fails with any code other than 1.
            codeTimer.start();
            phone = mobile;
            // The SMS kind is 1 for registration and -1 for every other mode.
            AppApi.sendSmsCode(mobile, type == 1 ? 1 : -1, new ResponseCallback() {
                @Override
                public void onResponse(ApiResponse response) {
                    if (response.isSuccess()) {
                        // The server returns the code itself, and the next click compares the
                        // typed code against it.
                        verifyCode = response.getJsonObject().optString("code");
                    } else if (response.getCode() == 1) {
                        // For error code 1 the countdown is cancelled and its onFinish is run at
                        // once, then the server message is shown. Other failures leave the
                        // countdown running and show nothing.
                        codeTimer.cancel();
                        codeTimer.onFinish();
                        ToastUtils.show(response.getMessage());
                    }
                }
            });
        } else {
            ToastUtils.show("请先输入正确的手机号码");
        }

    }

    //提交注册
    private void submitRegister() {
        // Read once here and captured as finals for the upload callback.
        final String password = passwordEt.getText().toString();
        final String nick = nickEt.getText().toString();
        final String superiorCode = superiorCodeAppEt.getText().toString();
        final String salesmanCode = salesmanCodeAppEt.getText().toString();

        // The checks run in this order and stop at the first failure: empty password, password
        // shorter than 6 (5 characters fail, 6 pass), empty nickname, no avatar.
        if (TextUtils.isEmpty(password)) {//密码为空
            ToastUtils.showResource(R.string.set_password);
            return;
        }
        if (password.length() < 6) {//密码小于6位
            ToastUtils.show("密码长度不能小于六位");
            return;
        }
        if (TextUtils.isEmpty(nick)) {//昵称为空
            ToastUtils.showResource(R.string.input_nick);
            return;
        }
        if (TextUtils.isEmpty(avatarUrl)) {//未选择头像
            ToastUtils.showResource(R.string.choose_avatar_hint);
            return;
        }

        // The avatar is uploaded first. The headicon entry of the reply map is the URL passed to
        // registration; that local variable shadows the field, which keeps the local path.
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("headicon", avatarUrl);

        // On success the progress stays up into registerUser; it is dismissed here only on
        // failure.
        showProgress();
        AppApi.uploadFileToYun(paramsMap, "headicon-server", new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.isSuccess()) {
                    String avatarUrl = Json.parseMap(response.getData()).get("headicon").toString();
                    registerUser(password, nick, avatarUrl, superiorCode, salesmanCode);
                } else {
                    dismissProgress();
                    ToastUtils.show("注册失败");
                }
                LogUtils.debug(response.getData());
            }
        });
    }

    /**
     * Registers with the number stored by sendCode, passed as both the first and the fourth
     * argument, then finishes through finishAfterLogin with the dialog.
     */
    private void registerUser(String password, final String nick, String avatarUrl, String superiorCode, String salesmanCode) {

        showProgress();
        AppApi.registerUser(phone, password, nick, phone, avatarUrl, superiorCode, salesmanCode, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                dismissProgress();
                if (response.isSuccess()) {
                    finishAfterLogin(true);
                } else {
                    ToastUtils.show(response.getMessage());
                }
            }
        });

    }

    /**
     * Runs the IM login, finishes every LoginActivity found in ActivityStack, then closes this
     * screen either at once or when the dialog is dismissed.
     */
    private void finishAfterLogin(boolean showDialog) {
        LoginHelper.getInstance().imLogin();

        List<Activity> activities = ActivityStack.getActivities();
        for (int i = 0; i < activities.size(); i++) {
            if (activities.get(i) instanceof LoginActivity) {
                activities.get(i).finish();
            }
        }

        if (showDialog) {
            dialog = new CommonDialog(this, 1);
            // The dialog cannot be cancelled, so this screen closes only when the dialog itself is
            // dismissed.
            dialog.setCancelable(false);
            dialog.show();
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
        } else {
            finish();
        }
    }

    //提交新登录密码
    private void resetPassword() {
        // Only emptiness of both fields and their equality are checked before sending.
        final String password = passwordEt.getText().toString();
        String passwordAgain = passwordAgainEt.getText().toString();

        if (TextUtils.isEmpty(password)) {
            ToastUtils.show("请输入新密码");
            return;
        } else if (TextUtils.isEmpty(passwordAgain)) {
            ToastUtils.show("请再次输入新密码");
            return;
        } else if (!password.equals(passwordAgain)) {
            ToastUtils.show("两次输入的密码不一致");
            return;
        }

        showProgress();
        // Sends the phone and verifyCode from step A. The server message is shown on both success
        // and failure, and the screen closes only on success.
        AppApi.setPassword(1, phone, password, verifyCode, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                dismissProgress();
                ToastUtils.show(response.getMessage());
                if (response.isSuccess()) {
                    finish();
                }
            }
        });
    }

    /**
     * Sends the stored phone and the typed password through AppApi.editMobile and shows step C on
     * success; only an empty password is rejected here.
     */
    private void setPayPassword() {
        String password = passwordEt.getText().toString();

        if (TextUtils.isEmpty(password)) {
            ToastUtils.showResource(R.string.set_password);
            return;
        }

        showProgress();
        AppApi.editMobile(phone, password, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                dismissProgress();
                if (response.isSuccess()) {
                    showStep(stepCView);
                } else {
                    ToastUtils.show(response.getMessage());
                }

            }
        });
    }

    /**
     * The type parameter shadows the mode field and carries the key_b extra. If isFirstRegister is
     * 1 the dialog is shown; any other value, including an absent field (optInt gives 0), finishes
     * directly.
     */
    private void bindPhone(int type, String openId, String unionId) {
        String superiorCode = superiorCodeEt.getText().toString();
        String salesmanCode = salesmanCodeEt.getText().toString();
        showProgress();
        AppApi.thirdPartyRegister(type, openId, unionId, phone, verifyCode, superiorCode, salesmanCode, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                dismissProgress();
                if (response.isSuccess()) {
                    int isFirstRegister = response.getJsonObject().optInt("isFirstRegister");
                    if (isFirstRegister == 1) {
                        finishAfterLogin(true);
                    } else {
                        finishAfterLogin(false);
                    }
                } else {
                    ToastUtils.show(response.getMessage());
                }
            }
        });
    }

    /**
     * Submits the number and code from step A in mode 8; the screen closes on success and shows
     * the server message otherwise.
     */
    private void submitPhoneChange() {

        showProgress();
        AppApi.changeMobile(phone, verifyCode, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                dismissProgress();
                if (response.isSuccess()) {
                    finish();
                } else {
                    ToastUtils.show(response.getMessage());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The null check covers destruction before the timer was created; cancelling stops further
        // ticks once the screen is gone.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled.
        if (resultCode != RESULT_OK) {
            return;
        }

        // For request code 66, the first path in the outputList extra goes on to
        // ImageCropActivity; an absent or empty list does nothing.
        if (requestCode == 66) {
            ArrayList<String> resultList = (ArrayList<String>) data.getSerializableExtra("outputList");
            if (resultList == null || resultList.size() < 1) {
                return;
            }
            String path = resultList.get(0);
            ImageCropActivity.start(this, path);
        } else if (requestCode == 69) {
            // For request code 69, the outputPath extra is compressed with a limit of 50 * 1024 =
            // 51200. The path the compressor returns becomes avatarUrl and the preview.
            String path = data.getStringExtra("outputPath");

            if (!TextUtils.isEmpty(path)) {

                ImageCompressor compressor = new ImageCompressor();
                avatarUrl = compressor.compress(path, 50 * 1024);

                ImageLoader.loadLocalImage(avatarIv, avatarUrl);
                LogUtils.debug(avatarUrl);
            }
        }
    }

}
