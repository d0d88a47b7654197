// Stand-in for the QQ SDK's Tencent: hands the result of the QQ sign-in screen to the listener.
// No sign-in screen opens here (see c), so a result that does come back for the sign-in request
// is a cancel.
package com.tencent.tauth;

import android.content.Intent;

import com.tencent.connect.common.Constants;

public class Tencent {

    public static void onActivityResultData(int requestCode, int resultCode, Intent data, b listener) {
        if (requestCode == Constants.REQUEST_LOGIN) {
            listener.a();
        }
    }
}
