// Stand-in for appkefu's KFAPIs: the customer-service chat. Its service can't be reached here, so
// the visitor sign-in asks nothing of it and no chat screen opens.
package com.appkefu.lib.interfaces;

import android.content.Context;

public class KFAPIs {
    public static boolean DEBUG;

    public static void visitorLogin(Context context) {
    }

    public static void startChat(Context context, String workgroup, String title, String productId,
                                 boolean optionA, int count, String textA, String avatar,
                                 boolean optionB, boolean withProduct, KFCallBack callBack) {
    }

    public static void startECChat(Context context, String workgroup, String title, String productId,
                                   boolean optionA, int count, String textA, String avatar,
                                   boolean optionB, boolean withProduct, String productName, String productImage,
                                   String productPrice, String productUrl, String textB, boolean optionC,
                                   KFCallBack callBack) {
    }
}
