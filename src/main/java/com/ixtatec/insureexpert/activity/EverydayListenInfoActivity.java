/*
 * Shows one content item's detail page in a WebView and lets the user favourite or share it.
 * onCreate reads the id, favourite flag, title, text and type from the intent and finishes at once
 * when the id is not positive. After that, initView builds the title bar and loads the page, and
 * initData asks the server for the real favourite state. The collected field is shared by the
 * server check, toggleCollect and onBackPressed, which hands the id and flag back to the caller.
 */
package com.ixtatec.insureexpert.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.model.been.CollectStatusBeen;
import com.ixtatec.insureexpert.model.been.ShareContent;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.tools.ToastUtils;
import com.ixtatec.insureexpert.view.DWebView;
import com.ixtatec.insureexpert.view.dialog.ShareDialog;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

/**
 * 确保有了ID才会进入该页面
 *
 */
public class EverydayListenInfoActivity extends BaseActivity{
	ImageView shareIcon;
	ImageView favoriteIcon;

	private WebView webView;
	/**
	 * Stays 0 when the intent has no id, which makes onCreate finish without setting up views.
	 */
	private int itemId = 0;
	private boolean collected = false;
	private String title = "";
	private String content = "";
	private int contentType = 0;
	// 分享
	private ShareContent shareContent = null;
	private ShareDialog shareDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setTitleLayoutRes(R.layout.title_base_r_2img);
		setContentView(R.layout.activity_everyday_listen_info);
		// 获取传递过来的数据
		Intent intent = getIntent();
		// key_a to key_d match the extras EverydayListenActivity puts in, and key_a and key_b are
		// sent back the same way.
		itemId = intent.getIntExtra("key_a", 0);
		collected = intent.getBooleanExtra("key_b", false);
		title = intent.getStringExtra("key_c");
		content = intent.getStringExtra("key_d");
		// Defaults to 3 when key_e is missing, as it is when EverydayListenActivity opens this
		// screen.
		contentType = intent.getIntExtra("key_e", 3);
		if(itemId > 0){
			initView();
			initData();
		} else{
			finish();
		}
	}

	private void initTitleBar(){
		backView = findViewById(R.id.back_iv);
		titleView = findViewById(R.id.title_tv);
		favoriteIcon = findViewById(R.id.right1_iv);
		shareIcon = findViewById(R.id.right_iv);
		// Type 2 hides the favourite icon and uses a different title. Every other type keeps the
		// icon visible.
		if(contentType == 2){
			titleView.setText("音频详情");
			favoriteIcon.setVisibility(View.GONE); // 音频不要收藏
		} else{
			titleView.setText(getString(R.string.everyday_listen) + "详情");
			favoriteIcon.setVisibility(View.VISIBLE);
		}
		backView.setOnClickListener(this);
		favoriteIcon.setOnClickListener(this);
		shareIcon.setOnClickListener(this);
	}

	@Override
	protected void initView(){
		initTitleBar();
		DWebView dWebView = findViewById(R.id.web);
		webView = dWebView.getWebView();
		setupWebView();
		loadDetail();
	}

	private void loadDetail(){
		// The icon first shows the flag from the intent, and loadCollectStatus later replaces it
		// with the server's answer.
		if(collected){
			favoriteIcon.setSelected(true);
		} else{
			favoriteIcon.setSelected(false);
		}
		String url = AppApi.shareDetailUrlWithAppType(contentType, itemId);
		webView.loadUrl(url);
	}

	private void setupWebView(){
		// Returning false lets the WebView follow links inside itself rather than passing them to
		// another app.
		webView.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url){
				return false;
			}
		});
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setAppCacheEnabled(true);
		// Cached copies are used whenever they exist, so a page is only fetched from the network
		// when it is not cached.
		settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		settings.setSupportZoom(false);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		settings.setBuiltInZoomControls(false); // 隐藏缩放控件
		settings.setDisplayZoomControls(true);
		settings.setDefaultFontSize(16);
		settings.setDefaultTextEncodingName("UTF-8");
	}

	@Override
	protected void initData(){
		loadCollectStatus();
	}

	/**
	 * 拉取收藏的状态
	 */
	private void loadCollectStatus(){
		AppApi.checkCollectStatus(1, 3, itemId, new ResponseCallback(){
			@Override
			public void onResponse(ApiResponse response){
				if(response.isSuccess()){
					CollectStatusBeen model = Json.parseObject(response.getData(), com.ixtatec.insureexpert.model.been.CollectStatusBeen.class);
					if(model != null){
						// A status of exactly 1 counts as favourited, and any other value clears
						// the flag and the icon.
						if(model.getCollectionStatus() == 1){
							collected = true;
							favoriteIcon.setSelected(true);
						} else{
							collected = false;
							favoriteIcon.setSelected(false);
						}
					}
				}
			}
		});
	}

	/**
	 * The parameter hides the field of the same name. Type 0 removes the favourite and any other
	 * value adds it, and the field and icon change only on success.
	 */
	public void toggleCollect(int itemId, int type){
		showProgress();
		if(type == 0){
			AppApi.removeFollowCollection(1, 3, itemId, new ResponseCallback(){
				@Override
				public void onResponse(ApiResponse response){
					dismissProgress();
					ToastUtils.show(response.getMessage());
					if(response.isSuccess()){
						collected = false;
						favoriteIcon.setSelected(false);
					}
				}
			});
		} else{
			AppApi.addFollowCollection(1, 3, itemId, new ResponseCallback(){
				@Override
				public void onResponse(ApiResponse response){
					dismissProgress();
					ToastUtils.show(response.getMessage());
					if(response.isSuccess()){
						collected = true;
						favoriteIcon.setSelected(true);
					}
				}
			});
		}
	}

	@Override
	public void onClick(View v){
		switch (v.getId()){
			case R.id.back_iv:
				onBackPressed();
				break;
			case R.id.right_iv:// 分享
				if(shareDialog == null){
					shareDialog = new ShareDialog(this);
				}
				// Built on the first share tap and reused after that. The URL uses contentType,
				// but the ShareContent type is fixed at 3.
				if(shareContent == null){
					String url = AppApi.shareDetailUrl(contentType, itemId);
					shareContent = new ShareContent(3, title, content, url, null);
				}
				shareDialog.showShare(shareContent);
				break;
			case R.id.right1_iv:
				runIfLoggedIn(new Runnable(){
					@Override
					public void run(){
						if(collected){
							toggleCollect(itemId, 0);
						} else{
							toggleCollect(itemId, 1);
						}
					}
				});
				break;
			default:
				break;
		}
	}

	@Override
	public void onBackPressed(){
		// The back arrow also calls this method, so both ways out return RESULT_OK with the
		// current id and favourite flag.
		Intent intent = new Intent();
		intent.putExtra("key_a", itemId);
		intent.putExtra("key_b", collected);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	protected void onResume(){
		super.onResume();
		// The WebView's timers are resumed and paused together with the activity's lifecycle.
		webView.onResume();
		webView.resumeTimers();
	}

	@Override
	protected void onPause(){
		super.onPause();
		webView.onPause();
		webView.pauseTimers();
	}

	@Override
	protected void onDestroy(){
		// The null check covers an activity that finished in onCreate before the WebView was set
		// up. The page is blanked and its history cleared, then the view is detached from its
		// parent before destroy(), and the field is nulled.
		if(webView != null){
			webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
			webView.clearHistory();
			((ViewGroup) webView.getParent()).removeView(webView);
			webView.destroy();
			webView = null;
		}
		super.onDestroy();
	}

}
