/*
 * Opens customer-service chat screens from the KFAPIs library, with the current user's head icon
 * as the avatar. initialize must run first to turn off library debug output and perform visitor
 * login with the application context. startChat and startECChat open a plain chat.
 * startProductChat also passes a product card and a callback, and that callback routes each goods
 * click to the product URL.
 */
package com.ixtatec.insureexpert.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.appkefu.lib.interfaces.KFAPIs;
import com.appkefu.lib.interfaces.KFCallBack;
import com.ixtatec.insureexpert.model.been.UserBeen;
import com.ixtatec.insureexpert.tools.LogUtils;
import com.ixtatec.insureexpert.tools.UserManager;

public class CustomerServiceHelper {

    public static void initialize(Context applicationContext) {
        // Debug is switched off before login, so the login call already runs with it off.
        KFAPIs.DEBUG = false;
        KFAPIs.visitorLogin(applicationContext);
    }

    public static void startChat(Context context) {
        // The avatar stays null when no user is logged in or the head icon is empty, and the chat
        // then opens without one.
        UserBeen currentUser = UserManager.getCurrentUser();
        String avatar = null;
        if(currentUser != null && !TextUtils.isEmpty(currentUser.getHeadicon())) {
            avatar = currentUser.getHeadicon();
        }
        KFAPIs.startChat(context, "YOUR_APP_WORKGROUP", "保险大专家在线客服", null, false, 5, null, avatar, false,
                false, null);
    }

    public static void startECChat(Context context) {
        UserBeen currentUser = UserManager.getCurrentUser();
        String avatar = null;
        if(currentUser != null && !TextUtils.isEmpty(currentUser.getHeadicon())) {
            avatar = currentUser.getHeadicon();
        }
        // Same flow as startChat but through the EC entry point, with the trailing product
        // arguments left null or false.
        KFAPIs.startECChat(context, "YOUR_EC_WORKGROUP", "保险大专家在线客服", null, false, 5, null, avatar, false,
                false, null, null, null, null, null, false, null);
    }

    public static void startProductChat(final Context context, String productName, String image, String description,
                                        String price, final String url) {
        UserBeen currentUser = UserManager.getCurrentUser();
        String avatar = null;
        if(currentUser != null && !TextUtils.isEmpty(currentUser.getHeadicon())) {
            avatar = currentUser.getHeadicon();
        }
        // The callback's four goods-click handlers all open the url captured from this method's
        // parameters and ignore the newURL argument they receive.
        KFCallBack kfCallBack = new KFCallBack() {

            @Override
            public Boolean useTopRightBtnDefaultAction() {

                LogUtils.error("useTopRightBtnDefaultAction");

                // Returning false from this hook is the value handed back to the library for its
                // top-right button default.
                return false;
            }

            @Override
            public void OnChatActivityTopRightButtonClicked() {
                LogUtils.error("OnChatActivityTopRightButtonClicked");
            }

            @Override
            public void OnECGoodsImageViewClicked(String newURL) {
                LogUtils.error("OnECGoodsImageViewClicked");
                // A view intent with an http link lets the system pick an app to show the product
                // page, such as a browser.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                context.startActivity(intent);
            }

            @Override
            public void OnECGoodsTitleDetailClicked(String newURL) {
                LogUtils.error("OnECGoodsTitleDetailClicked");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                context.startActivity(intent);
            }

            @Override
            public void OnECGoodsPriceClicked(String newURL) {
                LogUtils.error("OnECGoodsPriceClicked");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                context.startActivity(intent);
            }

            @Override
            public void OnEcGoodsInfoClicked(String newURL) {
                LogUtils.error("OnEcGoodsInfoClicked");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                context.startActivity(intent);
            }

            @Override
            public Boolean userSelfFaqAction() {
                LogUtils.error("userSelfFaqAction");
                // This hook returns null rather than a Boolean value, and the library receives
                // that null as the answer.
                return null;
            }

            @Override
            public void OnFaqButtonClicked() {
                LogUtils.error("OnFaqButtonClicked");
            }
        };


        // Here the product name, image, price, url and description fill the slots startECChat left
        // null, and kfCallBack is passed last. The price is prefixed with "￥", so a price of "99"
        // shows as "￥99".
        KFAPIs.startECChat(context,"YOUR_EC_WORKGROUP",
                "保险大专家在线客服",null,
                false, 5, null, avatar, false, true,
                productName,image,"￥"+price,
                url,description, false, kfCallBack);
    }
}
