// Stand-in for appkefu's KFAPIs: the customer-service chat. Its service can't be reached here, so
// the visitor sign-in asks nothing of it, and a chat opens KFChatActivity, a plain local chat
// window: titled as asked, showing the product handed to it, keeping the visitor's lines. No
// agent answers.
package com.appkefu.lib.interfaces;

import android.content.Context;
import android.content.Intent;

public class KFAPIs {
    public static boolean DEBUG;

    public static void visitorLogin(Context context) {
    }

    public static void startChat(Context context, String workgroup, String title, String productId,
                                 boolean optionA, int count, String textA, String avatar,
                                 boolean optionB, boolean withProduct, KFCallBack callBack) {
        startECChat(context, workgroup, title, productId, optionA, count, textA, avatar, optionB, withProduct,
                null, null, null, null, null, false, callBack);
    }

    public static void startECChat(Context context, String workgroup, String title, String productId,
                                   boolean optionA, int count, String textA, String avatar,
                                   boolean optionB, boolean withProduct, String productName, String productImage,
                                   String productPrice, String productUrl, String textB, boolean optionC,
                                   KFCallBack callBack) {
        KFChatActivity.callBack = callBack;
        Intent intent = new Intent(context, KFChatActivity.class).putExtra("workgroup", workgroup)
                .putExtra("title", title).putExtra("avatar", avatar);
        if (withProduct) {
            intent.putExtra("productName", productName).putExtra("productPrice", productPrice)
                    .putExtra("productUrl", productUrl);
        }
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
