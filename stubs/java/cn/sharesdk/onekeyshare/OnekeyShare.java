// Stand-in for ShareSDK's OnekeyShare: takes the content of a share and the platform it goes to.
// The platforms (QQ, QZone) can't be reached here, so show() shares nowhere.
package cn.sharesdk.onekeyshare;

import android.content.Context;

public class OnekeyShare {
    private boolean silent;
    private ShareContentCustomizeCallback customizeCallback;
    private String site;
    private String imageUrl;
    private String text;
    private String title;
    private String titleUrl;
    private String url;
    private String platform;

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
    }
}
