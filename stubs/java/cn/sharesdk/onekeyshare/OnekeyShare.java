// Stand-in for ShareSDK's OnekeyShare: takes the content of a share and the platform it goes to.
// The platforms (QQ, QZone) can't be reached here, so show() hands the share to no one: it runs
// the customize callback on the share's parameters and keeps the share in SHOWN, newest last,
// where what it was handed can be read back.
package cn.sharesdk.onekeyshare;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import cn.sharesdk.framework.Platform;

public class OnekeyShare {
    public static final List<OnekeyShare> SHOWN = new ArrayList<>();

    public boolean silent;
    public ShareContentCustomizeCallback customizeCallback;
    public String site;
    public String imageUrl;
    public String text;
    public String title;
    public String titleUrl;
    public String url;
    public String platform;
    public final Platform.ShareParams params = new Platform.ShareParams();

    public void disableSSOWhenAuthorize() {
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.customizeCallback = callback;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void show(Context context) {
        if (customizeCallback != null) {
            customizeCallback.onShare(new Platform(), params);
        }
        SHOWN.add(this);
    }
}
