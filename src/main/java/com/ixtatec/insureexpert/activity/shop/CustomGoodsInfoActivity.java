/*
 * Shows one custom-made goods item as a web page built from its goods id, with a bottom bar for
 * online customer service and for ordering. onCreate reads either a whole Goods or only an id from
 * the intent, binds the views, and then calls initView and initData in that order. initView wires
 * the clicks and takes the WebView and progress bar out of the DWebView. initData loads the page
 * and, when only an id arrived, fetches the Goods so that its SKU becomes available to the order
 * button. WebView timers follow onResume and onPause, Back first walks the page history, and
 * onDestroy empties and detaches the WebView before destroying it.
 */
package com.ixtatec.insureexpert.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.io.Serializable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.helper.CustomerServiceHelper;
import com.ixtatec.insureexpert.model.been.shop.Goods;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.view.DWebView;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

/**
 * 定制商品详情
 */
public class CustomGoodsInfoActivity extends BaseActivity {

    @BindView(R.id.imgBtnBack)
    ImageButton imgBtnBack;
    @BindView(R.id.button1)
    Button button1;
    @BindView(R.id.button2)
    Button button2;
    @BindView(R.id.bottomLayout)
    LinearLayout bottomLayout;
    /**
     * webView and progressBar are taken from web in initView, and every later WebView call goes
     * through webView, which onDestroy sets back to null.
     */
    private WebView webView;
    private ProgressBar progressBar;
    @BindView(R.id.web)
    DWebView web;
    /**
     * Stays 0 when the intent carries neither a Goods nor an int, and the page URL and the info
     * request are then built with id 0.
     */
    private int goodsId = 0;
    /**
     * The order button does nothing while this is null or empty; it is set from the Goods passed
     * in or from the fetched response.
     */
    private String goodsSku = null;
    private Goods goods = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // "key_a" carries either a serialized Goods or a plain int id. The Goods read is tried
        // first; only when it holds no Goods is the same key read as an int, which defaults to 0.
        Serializable extra = getIntent().getSerializableExtra("key_a");
        goods = extra instanceof Goods ? (Goods) extra : null;
        if (goods != null) {
            goodsId = goods.getGoodsId();
            goodsSku = goods.getGoodsSKU();
        } else {
            goodsId = getIntent().getIntExtra("key_a", 0);
        }

        setTitleLayoutRes(0);
        setContentView(R.layout.activity_custom_goods_info);
        // Must run after setContentView so that the ids resolve in activity_custom_goods_info;
        // initView then dereferences the bound views.
        ButterKnife.bind(this);

        initView();
        initData();
    }

    @Override
    protected void initView() {
        imgBtnBack.setOnClickListener(this);
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        webView = web.getWebView();
        progressBar = web.getProgressBar();
        initWebView();
    }

    /**
     * Focus is requested so the page can take touch and key input, and LOAD_DEFAULT lets the
     * WebView decide cache use from the HTTP headers.
     */
    private void initWebView() {
        webView.requestFocus();
        webView.requestFocusFromTouch();
        WebSettings settings = webView.getSettings();
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    @Override
    protected void initData() {
        // The page needs only the id, so it loads even when the Goods itself is still unknown.
        String url = AppApi.customizationShareUrl(goodsId);
        webView.loadUrl(url);

        //加载商品数据
        if (goods == null) {
            // If the request fails or its data does not parse, goods stays null, so the service
            // button does nothing and the order button stays inert because goodsSku is still null.
            AppApi.customGoodsInfo(goodsId, new ResponseCallback() {

                @Override
                public void onResponse(ApiResponse result) {
                    if (result.isSuccess()) {
                        Goods goods = Json.parseObject(result.getData(), Goods.class);
                        if (goods != null) {
                            // The outer field is named explicitly because the local variable goods
                            // shadows it.
                            CustomGoodsInfoActivity.this.goods = goods;
                            goodsSku = CustomGoodsInfoActivity.this.goods.getGoodsSKU();
                        }
                    }
                }
            });
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // These calls reverse the pair made in onPause, so layout and JavaScript run again once
        // the activity is back in front.
        webView.onResume();
        webView.resumeTimers();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button1: {//在线客服
                // Concatenating with "" turns each value into a String for the chat call.
                if (goods != null)
                    CustomerServiceHelper.startProductChat(this, goods.getGoodsName(), goods.getGoodsCoverImg() + "", goods.getGoodsDesc() + "", goods.getPrice() + "", AppApi.shareDetailGoodsUrl(goods.getGoodsId()));
                break;
            }
            case R.id.button2: {
                // Navigation is handed to runIfLoggedIn as a Runnable, and the next screen
                // receives only the SKU under "key_a".
                if (!TextUtils.isEmpty(goodsSku)) {
                    runIfLoggedIn(new Runnable() {

                        @Override
                        public void run() {
                            Intent intent = new Intent();
                            intent.putExtra("key_a", goodsSku);
                            openActivityWithIntent(ImmediateCustomGoodsActivity.class, intent);
                        }
                    });
                }
                break;
            }
            case R.id.imgBtnBack:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
        webView.pauseTimers();//小心使用，暂停整个WebView所有布局、解析、JS。
    }

    @Override
    public void onBackPressed() {
        // Back moves through the page history first, and the activity itself closes only when
        // there is no earlier page.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {

        if (webView != null) {
            // An empty document replaces the current page before its history is cleared, and the
            // view is removed from its parent because a WebView should be detached before destroy.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            // Nulling the field makes the null check in onBackPressed skip the destroyed WebView.
            webView = null;
        }
        super.onDestroy();
    }
}
