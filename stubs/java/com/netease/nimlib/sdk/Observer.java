// Stand-in for the NetEase NIM SDK's Observer: the callback that the SDK's observe... methods take.
package com.netease.nimlib.sdk;

public interface Observer<T> {
    void onEvent(T event);
}
