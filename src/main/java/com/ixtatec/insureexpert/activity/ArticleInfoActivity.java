/*
 * Shows one article: the title and cover passed by the caller appear at once, then
 * AppApi.partakeDetails fetches it by articleId and contentType and showArticle fills the title,
 * cover, time, view count, collect state and HTML body. The collect flag starts from the extra and
 * is then replaced by the server's value; the title bar icon reflects it through showCollected,
 * and toggleCollect adds or removes the favourite and flips the flag only on success. onDestroy
 * tears down the WebView.
 */
package com.ixtatec.insureexpert.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.model.been.ArticleBeen;
import com.ixtatec.insureexpert.tools.DateUtils;
import com.ixtatec.insureexpert.tools.ImageLoader;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.tools.ToastUtils;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

/**
 * 文章详情。Extras: "key_a" article id, "key_b" collect status (1 = collected), "key_c" title,
 * "key_d" cover picture, "key_e" content type (0, the article type, when absent). The article is
 * loaded by id and type; the title bar icon collects it.
 */
public class ArticleInfoActivity extends BaseActivity {

    /**
     * Favourite category of articles, the one the favourites article list reads.
     */
    private static final int COLLECT_CATEGORY_ARTICLE = 5;

    /**
     * 0 when the extra is absent; it is sent to the server unchanged.
     */
    private int articleId;
    private int contentType;
    /**
     * Drives both the icon image and which request toggleCollect sends.
     */
    private boolean collected;

    private ImageView collectIcon;
    private ImageView coverView;
    private TextView articleTitleView;
    private TextView infoView;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleLayoutRes(R.layout.title_base_r_img);
        setContentView(R.layout.activity_article_info);
        articleId = getIntent().getIntExtra("key_a", 0);
        // Only 1 counts as collected; a missing extra or any other value starts the icon
        // unselected.
        collected = getIntent().getIntExtra("key_b", 0) == 1;
        contentType = getIntent().getIntExtra("key_e", 0);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        // Clicks on the back view reach this class's onClick, which handles only right_iv itself
        // and passes everything to super.onClick first.
        findView(R.id.back_iv).setOnClickListener(this);
        ((TextView) findView(R.id.title_tv)).setText("文章详情");
        collectIcon = (ImageView) findView(R.id.right_iv);
        collectIcon.setOnClickListener(this);
        // Draws the icon from the extra's state before the article has loaded.
        showCollected();

        coverView = (ImageView) findView(R.id.article_cover_iv);
        articleTitleView = (TextView) findView(R.id.article_title_tv);
        infoView = (TextView) findView(R.id.article_info_tv);
        webView = (WebView) findView(R.id.article_content_web);

        // Title and cover from the list show until the article itself arrives.
        articleTitleView.setText(getIntent().getStringExtra("key_c"));
        showCover(getIntent().getStringExtra("key_d"));
    }

    @Override
    protected void initData() {
        showProgress();
        AppApi.partakeDetails(articleId, contentType, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                dismissProgress();
                // A failed request and a body that does not parse both end in a toast with the
                // server's message, leaving the title and cover from the intent in place.
                ArticleBeen article = response.isSuccess() ? Json.parseObject(response.getData(), ArticleBeen.class) : null;
                if (article == null) {
                    ToastUtils.show(response.getMessage());
                    return;
                }
                showArticle(article);
            }
        });
    }

    private void showArticle(ArticleBeen article) {
        articleTitleView.setText(article.getTitle());
        // An article without a cover keeps the cover passed in the intent instead of hiding it.
        if (!TextUtils.isEmpty(article.getCover_pic())) {
            showCover(article.getCover_pic());
        }
        String time = article.getCreatetime();
        // createtime is milliseconds as text.
        if (!TextUtils.isEmpty(time) && TextUtils.isDigitsOnly(time)) {
            // Text containing any non-digit is shown unchanged.
            time = DateUtils.formatTime(Long.parseLong(time), "yyyy-MM-dd HH:mm");
        }
        infoView.setText(time + "  " + article.getView_count() + "次浏览");
        // The server's collect status overrides the one from the intent extra.
        collected = article.getCollect_status() == 1;
        showCollected();
        // A null body loads as an empty page.
        String content = article.getContent() == null ? "" : article.getContent();
        webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }

    private void showCover(String cover) {
        // An empty or null address hides the cover view instead of leaving it blank.
        if (TextUtils.isEmpty(cover)) {
            coverView.setVisibility(View.GONE);
        } else {
            coverView.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(coverView, cover);
        }
    }

    private void showCollected() {
        collectIcon.setImageResource(collected ? R.mipmap.content_bszj_sc_sel : R.mipmap.content_bszj_sc_nor);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.right_iv:
                // Collecting goes through runIfLoggedIn; the icon is disabled only once
                // toggleCollect actually runs.
                runIfLoggedIn(new Runnable() {
                    @Override
                    public void run() {
                        toggleCollect();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * The icon is disabled while the request runs, so a double tap sends one request. The state
     * changes only on success; the server's message is shown either way.
     */
    private void toggleCollect() {
        collectIcon.setEnabled(false);
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                collectIcon.setEnabled(true);
                ToastUtils.show(response.getMessage());
                if (response.isSuccess()) {
                    collected = !collected;
                    showCollected();
                }
            }
        };
        // The current flag picks the request: a collected article is removed from favourites, any
        // other is added.
        if (collected) {
            AppApi.removeFollowCollection(1, COLLECT_CATEGORY_ARTICLE, articleId, callback);
        } else {
            AppApi.addFollowCollection(1, COLLECT_CATEGORY_ARTICLE, articleId, callback);
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Detached before destroy(), as a WebView must not be destroyed while attached.
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            // Cleared after destroy so the released view is not used again.
            webView = null;
        }
        super.onDestroy();
    }
}
