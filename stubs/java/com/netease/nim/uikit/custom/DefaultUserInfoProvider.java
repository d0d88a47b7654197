// Stand-in for NetEase NIM UIKit's DefaultUserInfoProvider: the kit's UserInfoProvider, which the SDK
// would ask for the names in its notifications. Nothing arrives in the SDK stand-in and no profiles
// are known (no IM server), so it is only handed to SDKOptions.
package com.netease.nim.uikit.custom;

import android.content.Context;

import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

public class DefaultUserInfoProvider implements UserInfoProvider {

    public DefaultUserInfoProvider(Context context) {
    }
}
