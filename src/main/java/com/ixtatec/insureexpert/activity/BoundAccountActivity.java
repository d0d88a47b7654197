/*
 * Shows whether the phone, WeChat and QQ accounts are bound, and lets the user bind or unbind each
 * one. Each onResume loads the status with unbundledInfo and writes it into the items' right-hand
 * text. onClick then reads that text back to choose between starting a login and asking to unbind.
 * WeChat auth returns through onNewIntent and QQ through onActivityResult. Both helpers report
 * openId and accessToken to the listeners set in initQqCallback and initWechatCallback, which call
 * bindAccount with type 1 for WeChat or 0 for QQ. Unbinding uses the same bindAccount path with
 * empty credentials.
 */
package com.ixtatec.insureexpert.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.helper.OnLoginListener;
import com.ixtatec.insureexpert.helper.QqLoginHelper;
import com.ixtatec.insureexpert.helper.WxLoginHelper;
import com.ixtatec.insureexpert.tools.ToastUtils;
import com.ixtatec.insureexpert.view.ItemA;
import com.tencent.tauth.Tencent;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

public class BoundAccountActivity extends BaseActivity {
    /**
     * The right-hand text of these items doubles as the bound state that onClick checks.
     */
    private ItemA phoneItem;
    private WxLoginHelper wechatHelper;
    private QqLoginHelper qqHelper;
    private ItemA wechatItem;
    private ItemA qqItem;
    /**
     * Holds the most recently shown unbind confirmation.
     */
    private Dialog dialog;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView(R.layout.activity_bound_account );
        setTitleText(  "账号绑定" );
        wechatHelper = new WxLoginHelper(this);
        qqHelper = new QqLoginHelper(this);
        // The listeners are set before initView attaches the click handlers, so a login started
        // from a click always has its callback.
        initQqCallback();
        initWechatCallback();
        initView();
        initData();
    }

    @Override
    protected void initView() {
        phoneItem = (ItemA) findView(R.id.item_sjh);
        wechatItem = (ItemA) findView(R.id.item_wx);
        qqItem = (ItemA) findView(R.id.item_qq);
        phoneItem.setOnClickListener(this);
        wechatItem.setOnClickListener(this);
        qqItem.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the foreground, so labels update after BoundPhoneActivity or
        // a login screen closes.
        loadBoundAccounts();
    }

    @Override
    protected void onNewIntent( Intent intent ) {
        super.onNewIntent( intent );
        // Only an intent carrying key_b set to true is treated as a WeChat auth result. Its code
        // in key_a is exchanged for a token.
        boolean isOpenWechatBind = intent.getBooleanExtra( "key_b", false );
        if (isOpenWechatBind) {//微信回来就去获取token
            String code = intent.getStringExtra("key_a");
            wechatHelper.fetchAccessToken(code);
        }
    }

    @Override
    public void onClick( View v ) {
        super.onClick( v );
        switch (v.getId())
        {
            case R.id.item_sjh:
                Intent intent= new Intent();
                intent.putExtra("key_a",7);
                // Forwards the phone number currently shown, under key_d, together with the value
                // 7 under key_a.
                intent.putExtra( "key_d", phoneItem.getRightText() );
                openActivityWithIntent(BoundPhoneActivity.class,intent);
                break;
            case R.id.item_wx:
                String wxRightText = wechatItem.getRightText();
                // Empty text counts as unbound, the same as the literal "未绑定" that loadBoundAccounts
                // writes.
                if("未绑定".equals(wxRightText) || TextUtils.isEmpty( wxRightText )) {
                    // After the auth request, the result returns to this activity through
                    // onNewIntent.
                    wechatHelper.sendAuthRequest(WxLoginHelper.stateWxBound);
                }else
                {
                    showUnbindDialog( 1 );
                }
                break;
            case R.id.item_qq:
                String qqRightText = qqItem.getRightText();
                if("未绑定".equals(qqRightText) || TextUtils.isEmpty( qqRightText )) {
                    // After login, the QQ result returns through onActivityResult.
                    qqHelper.login();
                }else
                {
                    showUnbindDialog( 0 );
                }
                break;
        }
    }

    /**
     * Binding and unbinding both use unbundleUser. A confirmed unbind passes empty openId and
     * accessToken. On success the labels are reloaded, and the server message is shown in a toast
     * either way.
     */
    private void bindAccount( final int type, String openId, String accessToken ) {
        showProgress();
        AppApi.unbundleUser( type, openId, accessToken, new ResponseCallback() {
            @Override
            public void onResponse( ApiResponse response ) {
                dismissProgress();
                if(response.isSuccess())
                {
                    loadBoundAccounts();
                }
                ToastUtils.show( response.getMessage() );
            }
        } );
    }



    private void loadBoundAccounts() {
        showProgress();
        AppApi.unbundledInfo( new ResponseCallback() {
            @Override
            public void onResponse( ApiResponse response ) {
                dismissProgress();
                if(response.isSuccess())
                {
                    // optString returns an empty string for a missing key, so a missing qqcode or
                    // wechatcode shows the unbound label and a missing mobile shows an empty phone
                    // item.
                    String mobile  = response.getJsonObject().optString( "mobile" );
                    String qqCode  = response.getJsonObject().optString( "qqcode" );
                    String wechatCode  = response.getJsonObject().optString( "wechatcode" );
                    phoneItem.setRightText( mobile );
                    if("未绑定".equals( qqCode ) || TextUtils.isEmpty( qqCode )) {
                        qqItem.setRightText( "未绑定" );
                    }else
                    {
                        qqItem.setRightText( "已绑定" );
                    }

                    if("未绑定".equals( wechatCode ) || TextUtils.isEmpty( wechatCode )) {
                        wechatItem.setRightText( "未绑定" );
                    }else
                    {
                        wechatItem.setRightText( "已绑定" );
                    }
                }else
                {
                    ToastUtils.show( response.getMessage() );
                }
            }
        } );
    }

    private void showUnbindDialog( final int type )
    {
        AlertDialog.Builder builder = new AlertDialog.Builder( this );
        // type 1 means WeChat and any other value means QQ, matching the type values that
        // bindAccount sends.
        if(type ==1)
            builder.setMessage( "确定要解绑微信吗？" );
        else
            builder.setMessage( "确定要解绑QQ吗？" );
        builder.setPositiveButton( "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick( DialogInterface dialog, int which ) {
                bindAccount( type ,"","");
            }
        } );
        builder.setNegativeButton( "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick( DialogInterface dialog, int which ) {
                dialog.dismiss();
            }
        } );
        dialog = builder.create();
        dialog.show();
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
        // Only QQ login results go to the Tencent SDK with the helper's auth listener. Every
        // result still reaches super.
        if (requestCode == com.tencent.connect.common.Constants.REQUEST_LOGIN) {
            Tencent.onActivityResultData( requestCode, resultCode, data, qqHelper.getAuthListener());
        }
        super.onActivityResult( requestCode, resultCode, data );
    }

    private void initQqCallback() {
        qqHelper.setLoginListener(new OnLoginListener() {
            @Override
            public void onLogin(String openId, String accessToken) {
                bindAccount(0, openId, accessToken);
            }
        });
    }
    private void initWechatCallback() {
        wechatHelper.setLoginListener(new OnLoginListener() {
            @Override
            public void onLogin(String openId, String accessToken) {
                bindAccount(1, openId, accessToken);
            }
        });
    }

}
