// Stand-in for the NetEase NIM SDK's UserInfoProvider: where the SDK would look up user names and
// avatars for its notifications. Nothing arrives in this stand-in, so it is only kept in SDKOptions.
package com.netease.nimlib.sdk.uinfo;

public interface UserInfoProvider {
}
