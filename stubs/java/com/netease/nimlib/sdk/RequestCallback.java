// Stand-in for the NetEase NIM SDK's RequestCallback: the answer to a request such as a login.
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T result);

    void onFailed(int code);

    void onException(Throwable exception);
}
