/*
 * Shows contact details (mobile, QQ, email and wechat code) on one screen, first from a JSON
 * string cached in SharedPreferences and then from the AppApi.contactWe response, which overwrites
 * that cache and rebinds the same text views. Tapping the phone row opens a two-button dialog
 * whose right button opens the dialer with the shown number. A separate copy view puts the wechat
 * text on the clipboard. The activity is the click listener for its own views and for the dialog
 * buttons, so every tap is routed through onClick by view id.
 */
package com.ixtatec.insureexpert.activity;

import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.model.been.ContactUs;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.tools.ToastUtils;
import com.ixtatec.insureexpert.view.dialog.TwoBtnHintDialog;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

public class ContactUsActivity extends BaseActivity {
    private RelativeLayout phoneLayout;

    private TextView mobileText;
    private TextView qqText;
    private TextView emailText;
    private TextView wechatText;
    private TextView copyText;
    /**
     * Created on the first tap of the phone row and then reused, so its text is the number shown
     * at that moment; the dial intent reads mobileText again when the right button is pressed.
     */
    private TwoBtnHintDialog confirmDialog;
    /**
     * Assigned in loadCachedContactUs. The fetch callback writes through it, so that method must
     * run before fetchContactUs.
     */
    private SharedPreferences prefs = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_contact_us);
        // initView must run first because initData binds cached values into the text views it
        // looks up.
        initView();
        initData();
    }

    @Override
    protected void initView() {
        phoneLayout = (RelativeLayout) findViewById(R.id.item_a);
        phoneLayout.setOnClickListener(this);

        mobileText = (TextView) findViewById(R.id.item_a_tv);
        qqText = (TextView) findViewById(R.id.item_b_tv);
        emailText = (TextView) findViewById(R.id.item_c_tv);
        wechatText = (TextView) findViewById(R.id.item_d_tv);
        copyText = (TextView) findViewById(R.id.copy_tv);
        copyText.setOnClickListener(this);
    }

    /**
     * Copies whatever wechatText shows at the time, which is empty text if neither the cache nor
     * the fetch has bound a value yet.
     */
    public void copyWechat() {
        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        cmb.setText(wechatText.getText());
        ToastUtils.show("复制成功");
    }

    @Override
    protected void initData() {
        setTitle(R.string.contact_us);
        loadCachedContactUs();

        // Runs after the cache load so cached values appear at once and are replaced when a
        // successful response arrives; a failed response leaves the cached values on screen.
        fetchContactUs();
    }

    /**
     * A null parse result leaves every view unchanged; otherwise all four views are overwritten,
     * including with null fields from the parsed object.
     */
    private void bindContactUs(String data) {
        ContactUs contactUs = Json.parseObject(data, ContactUs.class);
        if (null == contactUs) return;

        mobileText.setText(contactUs.getMobile());
        qqText.setText(contactUs.getQq());
        emailText.setText(contactUs.getEmail());
        wechatText.setText(contactUs.getWechatcode());
    }

    private void loadCachedContactUs() {
        prefs = getSharedPreferences("sps_contact_us", MODE_PRIVATE);
        String data = prefs.getString("sps_contact_us", "");
        // The empty-string default means nothing has been cached yet, so binding is skipped.
        if (!TextUtils.isEmpty(data)) {
            bindContactUs(data);
        }
    }

    private void fetchContactUs() {
        AppApi.contactWe(new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.isSuccess()) {
                    String data = response.getData();

                    // The raw response string is cached before it is parsed, so a payload that
                    // fails to parse is still stored and is then skipped by bindContactUs on the
                    // next load.
                    SharedPreferences.Editor editor = prefs.edit();//获取编辑器
                    editor.putString("sps_contact_us", data);
                    editor.commit();//提交修改

                    bindContactUs(data);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // The dialog was given this activity as its listener, so its two buttons arrive here
        // alongside the activity's own views.
        switch (v.getId()) {
            case R.id.item_a:
                if (null == confirmDialog) {
                    confirmDialog = new TwoBtnHintDialog(this, this);
                    String phone = mobileText.getText().toString();
                    confirmDialog.setViewData(phone, R.string.cancel, R.string.confirm);
                }
                confirmDialog.show();
                break;
            case R.id.copy_tv:
                copyWechat();
                break;
            // This id can only come from the dialog, so confirmDialog is already set. ACTION_DIAL
            // opens the dialer with the number filled in and does not place the call.
            case R.id.dialog_btn_Right:
                confirmDialog.cancel();
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + mobileText.getText().toString()));
                startActivity(intent);
                break;
            case R.id.dialog_btn_Left:
                confirmDialog.cancel();
                break;
        }
    }

    /**
     * These lifecycle overrides only delegate to the superclass.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
