/*
 * Shows a bottom-anchored, full-width share panel and sends a ShareContent to the target that
 * matches the tapped tile. showShare stores the content and opens the dialog. The first three
 * tiles pass the content to WxShareHelper with flags 0, 1 and 2, and the fourth and fifth pass it
 * to ShareSDK's one-key share for QQ and QZone. After any tile tap the dialog cancels itself; if
 * no content is stored, a tap only closes it.
 */
package com.ixtatec.insureexpert.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;

import com.ixtatec.insureexpert.App;
import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.helper.WxShareHelper;
import com.ixtatec.insureexpert.model.been.ShareContent;

public class ShareDialog extends Dialog implements View.OnClickListener{
	private Context context;

	private FrameLayout share1_Layout;
	private FrameLayout share2_Layout;
	private FrameLayout share3_Layout;
	private FrameLayout share4_Layout;
	private FrameLayout share5_Layout;
	private FrameLayout share6_Layout;
	private FrameLayout share7_Layout;
	private FrameLayout share8_Layout;

	/**
	 * This is null until showShare runs, and both sharing paths check it and do nothing while it
	 * is null.
	 */
	private ShareContent shareContent = null;

	public ShareDialog(Context context) {
		super(context, R.style.dialog_custom);
		this.context = context;
		setContentView(R.layout.dialog_share);
		initView();
	}

	public void showShare(ShareContent shareContent) {
		this.shareContent = shareContent;
		this.show();
	}

	protected void initView() {
		//主布局
		Window window = getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.gravity = Gravity.BOTTOM;
		wl.width=WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(wl);

		share1_Layout=(FrameLayout)findViewById(R.id.share1_Layout);
		share2_Layout=(FrameLayout)findViewById(R.id.share2_Layout);
		share3_Layout=(FrameLayout)findViewById(R.id.share3_Layout);
		share4_Layout=(FrameLayout)findViewById(R.id.share4_Layout);
		share5_Layout=(FrameLayout)findViewById(R.id.share5_Layout);
		share6_Layout=(FrameLayout)findViewById(R.id.share6_Layout);
		share7_Layout=(FrameLayout)findViewById(R.id.share7_Layout);
		share8_Layout=(FrameLayout)findViewById(R.id.share8_Layout);
		share1_Layout.setOnClickListener(this);
		share2_Layout.setOnClickListener(this);
		share3_Layout.setOnClickListener(this);
		share4_Layout.setOnClickListener(this);
		share5_Layout.setOnClickListener(this);

		// Outside touches leave the panel open, so it closes through a tile tap or the back key.
		this.setCanceledOnTouchOutside(false);
	}

	/**
	 * Builds a one-key share with SSO turned off and silent mode on, copying picture, text, title
	 * and URL from the stored content. The URL serves both as the title link and as the page link,
	 * the site name comes from the app_name string, and setPlatform names the single target passed
	 * in.
	 */
	public void shareSDKShare(String shareName) {
		if (shareContent != null) {
			OnekeyShare oks = new OnekeyShare();
			//关闭sso授权
			oks.disableSSOWhenAuthorize();
			oks.setSilent(true);
			oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

				@Override
				public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
					paramsToShare.setShareType(4);
				}
			});
			oks.setSite(App.appContext.getString(R.string.app_name));
			oks.setImageUrl(shareContent.getPicturePath());
			oks.setText(shareContent.getContent());
			oks.setTitle(shareContent.getTitle());
			oks.setTitleUrl(shareContent.getUrl());
			oks.setUrl(shareContent.getUrl());
			// 启动分享GUI
			oks.setPlatform(shareName);
			oks.show(context);
		}
	}

	private void wechatShare(int flag) {
		if (shareContent != null) {
			WxShareHelper.getInstance(context.getApplicationContext()).share(shareContent, flag);

		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.share1_Layout:
				wechatShare(0);
				break;
			case R.id.share2_Layout:
				wechatShare(1);
				break;
			case R.id.share3_Layout:
				wechatShare(2);
				break;
			case R.id.share4_Layout:
				shareSDKShare(QQ.NAME);
				break;
			case R.id.share5_Layout:
				shareSDKShare(QZone.NAME);
				break;
		}
		// cancel runs only after the share call has been started, so the share uses content
		// captured while the dialog was still open. Unlike dismiss, cancel also fires any cancel
		// listener.
		cancel();
	}
}
