// Stand-in for the NetEase NIM SDK's AuthService: IM sign-in and sign-out. NIMClient.getService hands
// out its in-memory implementation (see NIMClient).
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;

public interface AuthService {
    AbortableFuture<LoginInfo> login(LoginInfo info);

    void logout();
}
