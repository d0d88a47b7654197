// Stand-in for ShareSDK's ShareContentCustomizeCallback: changes the parameters of a share before
// it goes to a platform.
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
