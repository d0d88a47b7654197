// Stand-in for the QQ SDK's UiError (called d in the app): why a QQ call failed.
package com.tencent.tauth;

public class d {
    private final int errorCode;
    private final String errorMessage;

    public d(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "errorCode: " + errorCode + ", errorMsg: " + errorMessage;
    }
}
