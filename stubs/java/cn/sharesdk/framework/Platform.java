// Stand-in for ShareSDK's Platform: a place to share to, with the parameters of a share.
package cn.sharesdk.framework;

public class Platform {

    public static class ShareParams {
        public int shareType;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
