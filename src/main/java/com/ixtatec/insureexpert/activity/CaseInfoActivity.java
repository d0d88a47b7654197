/*
 * Shows one case in a web view and lets the user share it. onCreate reads the case id, title,
 * cover picture and inline content from the intent extras, and closes at once when the id is not
 * positive. Otherwise it builds the title bar and the web view and loads the page: by URL when the
 * API returns one, otherwise from the inline content. The back key first walks the web view's
 * history. The lifecycle callbacks pause and resume the web view, and onDestroy blanks, detaches
 * and destroys it.
 */
package com.ixtatec.insureexpert.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.model.been.ShareContent;
import com.ixtatec.insureexpert.model.been.UserBeen;
import com.ixtatec.insureexpert.tools.UserManager;
import com.ixtatec.insureexpert.view.DWebView;
import com.ixtatec.insureexpert.view.dialog.ShareDialog;

import unnamed.AppApi;

public class CaseInfoActivity extends BaseActivity {

	// Title View
	ImageView rightImage;

	private ProgressBar progressBar;
	private WebView webView;
	/**
	 * Only positive ids are accepted; 0 is also what getIntExtra returns when the extra is
	 * missing.
	 */
	private int caseId = 0;

	private String caseTitle = "";
	private String coverPic = "";
	private String caseContent = "";

	/**
	 * Created on the first share tap and reused for later taps.
	 */
	private ShareDialog shareDialog = null;

	/**
	 * Built on the first share tap and then reused, so the share URL keeps the uid of whoever was
	 * logged in at that first tap.
	 */
	private ShareContent shareContent=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The title layout is set before the content view, so the title views looked up in
		// initTitleBar exist.
		setTitleLayoutRes(R.layout.title_base_r_img);
		setContentView(R.layout.activity_case_web_info);

		Intent intent = getIntent();
		caseId = intent.getIntExtra("key_a",0);
		caseTitle = intent.getStringExtra("key_b");
		coverPic = intent.getStringExtra("key_c");
		caseContent = intent.getStringExtra("key_d");

		// A missing "key_a" extra reads as 0, so the activity finishes before any view or web page
		// is set up.
		if (caseId <= 0) {
			finish();
		} else {
			initView();
			initData();
		}
	}

	/**
	 * Looks up views from the title layout set in onCreate and sends both back and share taps to
	 * onClick.
	 */
	private void initTitleBar() {
		backView = (ImageView) findViewById(R.id.back_iv);
		titleView = (TextView) findViewById(R.id.title_tv);
		titleView.setText("案例详情");
		rightImage = (ImageView) findViewById(R.id.right_iv);
		rightImage.setImageResource(R.drawable.selector_title_bar_share);
		backView.setOnClickListener(this);
		rightImage.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		switch (viewId) {
		case R.id.back_iv:
			onBackPressed();
			break;
		case R.id.right_iv:
			if (shareDialog == null)
				shareDialog = new ShareDialog(this);
			// With no current user the share URL is built with an empty uid.
			UserBeen user= UserManager.getCurrentUser();
			String uid="";
			if (user!=null){
				uid=user.getUser_uuid();
			}
			if (shareContent==null){
				String shareUrl = AppApi.forDetailsUrl(caseId, uid);
				shareContent = new ShareContent(3, caseTitle, null, shareUrl, coverPic);
			}
			shareDialog.showShare(shareContent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void initView() {
		initTitleBar();
		DWebView dw = (DWebView) findViewById(R.id.web);
		webView = dw.getWebView();
		progressBar = dw.getProgressBar();
		setupWebView();
		loadCase();
	}

	/**
	 * Loads the case page by URL, or falls back to the inline HTML content.
	 */
	private void loadCase() {
		String url=AppApi.caseForDetailsUrl(caseId);
		// A URL from the API is preferred; the inline content is used only when the URL is null,
		// and with neither the web view stays blank.
		if (url != null)
			webView.loadUrl(url);
		else if (caseContent != null) {
			// The wrapped content is loaded with a null base URL, so relative links inside it have
			// no page to resolve against.
			String htmlData= com.ixtatec.insureexpert.tools.HtmlUtils.wrapHtml(caseContent);
			webView.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
		}
	}

	/**
	 * 处理Web View 基本项目
	 */
	private void setupWebView() {
		webView.requestFocus();
		webView.requestFocusFromTouch();
		webView.getSettings();
	}

	@Override
	protected void initData() {
		loadCase();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// While the web view has history, back goes to the previous page inside it; only at the
		// first page does the key fall through to the activity's default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	protected void onResume() {
		super.onResume();
		webView.onResume();
		// resumeTimers and pauseTimers affect every web view in the process, not only this one, so
		// they are paired between onResume and onPause.
		webView.resumeTimers();
	}


	@Override
	protected void onPause() {
		super.onPause();
		webView.onPause();
		webView.pauseTimers();
	}

	@Override
	protected void onDestroy() {
		if (webView != null) {
			// The current page is replaced with empty content and the history is cleared. The web
			// view is then removed from its parent before destroy, because a WebView should be out
			// of the view tree when destroyed.
			webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
			webView.clearHistory();
			((ViewGroup) webView.getParent()).removeView(webView);
			webView.destroy();
			webView = null;
		}
		super.onDestroy();
	}

}
