/*
 * Works out the target screen for a notification from the query of the launching intent's data
 * Uri: actiontype picks the case, url carries an address, id or tag, and name is a fallback title.
 * Titles come from the launching intent's extra key_a rather than from the Uri. Numeric ids are
 * checked with StringUtils.isNumeric before Integer.parseInt. onCreate always finishes the
 * activity, whatever case runs.
 */
package com.ixtatec.insureexpert.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.activity.shop.CustomGoodsInfoActivity;
import com.ixtatec.insureexpert.activity.shop.CustomMadeGoodsActivity;
import com.ixtatec.insureexpert.activity.shop.GoodsInfoActivity;
import com.ixtatec.insureexpert.activity.shop.GoodsListActivity;
import com.ixtatec.insureexpert.activity.shop.LabelGoodsListActivity;
import com.ixtatec.insureexpert.tools.LogUtils;
import com.ixtatec.insureexpert.tools.StringUtils;

/**
 * 处理推送通知的跳转：根据链接中的 actiontype、url、name 参数打开对应页面，然后关闭自身。
 */
public class PushReceiverActivity
        extends
        BaseActivity {

    /**
     * Prefix for the debug log lines written below.
     */
    private final String TAG = "PushReceiverActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        Uri dataUri = getIntent().getData();
        if (dataUri != null) {
            LogUtils.debug(TAG + " query: " + dataUri.getQuery());
            String actionType = dataUri.getQueryParameter("actiontype");
            String url = dataUri.getQueryParameter("url");
            String actionName = dataUri.getQueryParameter("name");

            Intent intent;
            // A switch on a null String throws NullPointerException, so a missing actiontype
            // becomes "" and falls through to default.
            switch (actionType == null ? "" : actionType) {
            case "2":
                // 1.1.跳转到web网页 WebActivity
                if (!TextUtils.isEmpty(url)) {
                    // The page title comes from the launching intent's key_a and is forwarded as
                    // key_b only when non-empty; the Uri's url goes in as key_a.
                    String web_title_next = getIntent().getStringExtra("key_a");
                    intent = new Intent();
                    intent.setClass(this, WebActivity.class);
                    intent.putExtra("key_a", url);
                    if (!TextUtils.isEmpty(web_title_next))
                        intent.putExtra("key_b", web_title_next);
                    openActivityWithIntent(WebActivity.class, intent);
                }
                break;
            case "3":
                // 1.2.跳转浏览器
                if (TextUtils.isEmpty(url)) break;
                // Opens the url in an external viewer through ACTION_VIEW; an empty url starts
                // nothing.
                Intent webIntent = new Intent(Intent.ACTION_VIEW);
                webIntent.setData(Uri.parse(url));
                startActivity(webIntent);
                break;
            case "4":
                // 1.3.跳转到【教练或精算师】信息页面，url 形如 "类型,id"
                String[] split = TextUtils.isEmpty(url) ? new String[0] : url.split(",");
                if (split.length < 2 || TextUtils.isEmpty(split[1]) || !StringUtils.isNumeric(split[1])) break;
                String typeKey=split[0];
                int id = Integer.parseInt(split[1]);
                intent = new Intent();
                intent.putExtra("key_a", id);

                if("0".equals(typeKey)){
                    openActivityWithIntent(CoachInfoActivity.class, intent);
                    LogUtils.debug(TAG+"通知栏-跳转到-CoachInfoActivity");
                }else if("1".equals(typeKey)){
                    openActivityWithIntent(CoachSpecInfoActivity.class, intent);
                    LogUtils.debug(TAG+"通知栏-跳转到-CoachSpecInfoActivity");
                }
                break;
            case "5":
                // 1.4.跳转到【同行访大爆款信息】、【同行访大标准版信息】
                String[] split1 = TextUtils.isEmpty(url) ? new String[0] : url.split(",");
                // Same "type,id" parsing as case "4": type 0 opens AccompanyVisitInfoActivity,
                // type 1 opens AccompanyVisitSpecInfoActivity, and anything else opens nothing.
                if (split1.length < 2 || TextUtils.isEmpty(split1[1]) || !StringUtils.isNumeric(split1[1])) break;
                String typeKey1=split1[0];
                int id1 = Integer.parseInt(split1[1]);
                intent = new Intent();
                intent.putExtra("key_a", id1);

                if("0".equals(typeKey1)){
                    openActivityWithIntent(AccompanyVisitInfoActivity.class, intent);
                    LogUtils.debug(TAG+"通知栏-跳转到-AccompanyVisitInfoActivity");
                }else if("1".equals(typeKey1)){
                    openActivityWithIntent(AccompanyVisitSpecInfoActivity.class, intent);
                    LogUtils.debug(TAG+"通知栏-跳转到-AccompanyVisitSpecInfoActivity");
                }
                break;

            case"8":
                //商城-跳转到-商品详情页
                if (!TextUtils.isEmpty(url)) {
                    String web_title_next = getIntent().getStringExtra("key_a");
                    intent = new Intent();
                    // The goods id must be numeric; url "42" opens the goods detail with int key_a
                    // 42, while a non-numeric url opens nothing.
                    if (StringUtils.isNumeric(url)) {
                        intent.putExtra("key_a",Integer.parseInt(url));
                        openActivityWithIntent(GoodsInfoActivity.class, intent);
                    }
                }
                break;
            case"9":
                //商城-跳转到-商品列表页
                if (!TextUtils.isEmpty(url)) {
                    String web_title_next = getIntent().getStringExtra("key_a");
                    intent = new Intent();
                    // The url is passed through as a String key_a without any numeric check.
                    intent.putExtra("key_a",url);
                    openActivityWithIntent(GoodsListActivity.class, intent);
                }
                break;
            case"10":
                //商城-跳转到-定制商城
                if (!TextUtils.isEmpty(url)) {
                    String web_title_next = getIntent().getStringExtra("key_a");
                    intent = new Intent();
                    // Here url only decides whether to open the screen; what is passed on is the
                    // launching intent's key_a title, which may be null.
                    intent.putExtra("key_a",web_title_next);
                    openActivityWithIntent(CustomMadeGoodsActivity.class, intent);
                }
                break;
            case"11":
                //商城-跳转到-定制商品详情
                if (!TextUtils.isEmpty(url) && StringUtils.isNumeric(url)) {
                    intent = new Intent();
                    intent.putExtra("key_a",Integer.parseInt(url));
                    openActivityWithIntent(CustomGoodsInfoActivity.class, intent);
                }
                break;
            case"12":
                //商城-跳转到-相应标签下的商品列表
                if (!TextUtils.isEmpty(url)) {
                    String web_title_next = getIntent().getStringExtra("key_a");
                    intent = new Intent();
                    intent.putExtra("key_a",url);
                    // The label title prefers the launching intent's key_a and falls back to the
                    // Uri's name parameter.
                    if (TextUtils.isEmpty(web_title_next)){
                        intent.putExtra("key_b",actionName);
                    }else {
                        intent.putExtra("key_b",web_title_next);
                    }
                    openActivityWithIntent(LabelGoodsListActivity.class, intent);
                }
                break;
            default:
                break;
            }
        }
        // Runs on every path, including a missing data Uri or an unmatched actiontype, so this
        // activity never stays on screen.
        finish();
    }

    /**
     * No content view is set in onCreate, so there are no views to bind and no data to load.
     */
    @Override
    protected void initView() {}

    @Override
    protected void initData() {}
}
