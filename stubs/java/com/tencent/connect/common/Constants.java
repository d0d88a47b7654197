// Stand-in for the QQ SDK's Constants: the request code of the QQ sign-in screen.
package com.tencent.connect.common;

public class Constants {
    public static final int REQUEST_LOGIN = 11101;
}
