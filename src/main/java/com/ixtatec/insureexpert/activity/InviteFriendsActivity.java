/*
 * Shows the current user's invite code and shares an invite link built from it through a share
 * dialog. The title bar's right button opens the invitation records screen. The dialog and its
 * content are built on first use and reused afterwards.
 */
package com.ixtatec.insureexpert.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.model.been.ShareContent;
import com.ixtatec.insureexpert.model.been.UserBeen;
import com.ixtatec.insureexpert.tools.ToastUtils;
import com.ixtatec.insureexpert.tools.UserManager;
import com.ixtatec.insureexpert.view.dialog.ShareDialog;

import unnamed.AppApi;

/**
 * 邀请好友
 */

public class InviteFriendsActivity extends BaseActivity {
    private TextView inviteCodeText;

    private ShareDialog shareDialog;
    private ShareContent shareContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_invite_friends);

        initView();
        initData();
    }

    /**
     * With no current user a toast is shown instead. Otherwise the link uses app type 5 and the
     * user's invite code, with an icon path under AppApi.baseUrl.
     */
    private void showInviteShareDialog() {
        UserBeen userBeen = UserManager.getCurrentUser();
        if (userBeen == null) {
            ToastUtils.show("没有找到邀请码信息");
        } else {
            if (shareDialog == null) {
                shareDialog = new ShareDialog(this);
            }
            if (shareContent == null) {
                String linkUrl = AppApi.shareDetailUrlWithAppType(5, userBeen.getInvitation_code());
                shareContent = new ShareContent(3, "邀请好友", "保险大专家，欢迎您的加入", linkUrl, AppApi.baseUrl + "dzj-app/resource/icon.png");
            }
            shareDialog.showShare(shareContent);

        }
    }

    @Override
    protected void initView() {
        inviteCodeText = (TextView) findView(R.id.invite_code_tv);
        findView(R.id.invite_bt).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        setTitleText("邀请好友");
        rightView.setText("邀请记录");
        UserBeen userBeen = UserManager.getCurrentUser();

        // Without a current user the code text keeps whatever the layout gives it.
        if (userBeen != null) {
            inviteCodeText.setText("邀请码：" + String.valueOf(userBeen.getInvitation_code()));
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then this activity's own two buttons are handled
        // here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.right_tv:
                openActivity(MySubordinatesActivity.class);
                break;
            case R.id.invite_bt:
                showInviteShareDialog();
                break;
            default:
                break;
        }
    }
}
