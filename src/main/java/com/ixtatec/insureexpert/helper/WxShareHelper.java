/*
 * Builds and sends WeChat share requests for four content kinds through one lazily created,
 * process-wide instance. share reads the kind from the ShareContent itself (1 text, 2 image, 3
 * webpage, 4 video) and dispatches to a builder, while the way argument only becomes the request's
 * scene. Each builder wraps the content in a WXMediaMessage, tags it with a createTransaction id
 * and sends it through the single IWXAPI made in initApi. Thumbnails go through
 * BitmapUtils.compressToBytes with a 32768 argument. Text, image and video send synchronously; a
 * webpage with a picture path sends later, from a Glide callback.
 */
package com.ixtatec.insureexpert.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ixtatec.insureexpert.App;
import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.model.been.ShareContent;
import com.ixtatec.insureexpert.tools.BitmapUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享接口.
 */
public class WxShareHelper {

    /**
     * Created on the first getInstance call and then reused for the whole process.
     */
    private static WxShareHelper sInstance;
    private Context context;
    private IWXAPI api;
    private ShareContent shareContent;

    private WxShareHelper(Context context) {
        // Keeps the Context of the first caller; it is later used to decode the launcher icon for
        // thumbnails.
        this.context = context;
        initApi(context);
    }

    public static WxShareHelper getInstance(Context context) {
        // Context arguments passed after the first call are ignored.
        if (sInstance == null) {
            sInstance = new WxShareHelper(context);
        }
        return sInstance;
    }

    /**
     * 初始化 Wx API
     *
     * @param context
     */
    private void initApi(Context context) {
        if (api == null) {
            // Created only once per instance; registerApp then ties the app id to this API object.
            api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
        }
        api.registerApp("YOUR_WX_APP_ID"); // 将应用的AppId注册到微信
    }

    /**
     * 分享方式, 4种方式
     *
     * @param shareContent
     * @param way
     */
    public void share(ShareContent shareContent, int way) {
        // Dispatches on the content's own shareWay, not on way; any value outside 1 to 4 sends
        // nothing.
        switch (shareContent.getShareWay()) {
            case 1:
                shareText(shareContent, way);
                break;
            case 2:
                shareImage(shareContent, way);
                break;
            case 3:
                shareWebpage(shareContent, way);
                break;
            case 4:
                shareVideo(shareContent, way);
                break;
            default:
                break;
        }
    }

    public ShareContent initShareContent(int shareWay, String picturePath, String content, String title, String url) {
        // Parameter order differs from the ShareContent constructor order (title, content, url,
        // picturePath), so keep the mapping when editing either signature.
        shareContent = new ShareContent(shareWay, title, content, url, picturePath);
        return shareContent;
    }

    /**
     * 分享文字
     *
     * @param shareContent
     * @param way          朋友圈 or 对话
     */
    private void shareText(ShareContent shareContent, int way) {
        String text = shareContent.getContent();

        //初始化一个 WXTextObject 对象
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;

        //用 WXTextObject 对象初始化一个 WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        // The same text also fills description.
        msg.description = text;

        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Produces, for example, "textshare" followed by the current millis, such as
        // textshare1700000000000.
        req.transaction = createTransaction("textshare");
        req.message = msg;
        // way is passed straight through as the WeChat scene, so callers must supply a valid scene
        // constant.
        req.scene = way;
        //调用api接口发送数据到微信
        api.sendReq(req);
    }

    /**
     * 分享图片
     *
     * @param shareContent
     * @param way          朋友圈 or 对话
     */
    private void shareImage(ShareContent shareContent, int way) {
        String pictureUrl = shareContent.getPicturePath();

        // If decoding returns null, nothing is sent and the caller gets no signal.
        Bitmap bitmap = BitmapUtils.decodeSampledBitmap(pictureUrl);

        if (bitmap != null) {
            //初始化WXImageObject和WXMediaMessage对象
            WXImageObject imgObj = new WXImageObject(bitmap);
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;

            //设置缩略图
            msg.thumbData = BitmapUtils.compressToBytes(bitmap, 32768L);

            //构造一个Req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = createTransaction("imgshareappdata");
            req.message = msg;
            req.scene = way;
            //调用api接口发送数据到微信
            api.sendReq(req);
        }
    }

    /**
     * 分享网页内容
     *
     * @param shareContent
     * @param way          朋友圈 or 对话
     */
    private void shareWebpage(ShareContent shareContent, int way) {
        // 初始化一个WXWebpageObject对象，填写url
        WXWebpageObject webObj = new WXWebpageObject();
        webObj.webpageUrl = shareContent.getUrl();

        // 用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage(webObj);
        msg.title = shareContent.getTitle();
        // The content string is used for both messageExt and description.
        msg.messageExt = shareContent.getContent();
        msg.description = shareContent.getContent();

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = createTransaction("webpage");
        req.message = msg;
        req.scene = way;

        String imgUrl = shareContent.getPicturePath();
        // A null or empty picture path falls back to the launcher icon and sends at once.
        if (TextUtils.isEmpty(imgUrl)) {
            Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
            msg.thumbData = BitmapUtils.compressToBytes(thumb, 32768L);
            api.sendReq(req);
        } else {
            // The request is built before this point, so each callback only needs to set the
            // thumbnail and send; exactly one of them ends the share.
            Glide.with(App.appContext).load(imgUrl)
                    .asBitmap()
                    .error(R.drawable.ic_launcher)
                    .into(new SimpleTarget<Bitmap>(100, 100) {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation animation) {
                            sendBitmapThumb(resource, animation);
                        }

                        // Not called by Glide itself; onResourceReady forwards to it. A null
                        // resource still sends, just without a thumbnail.
                        public void sendBitmapThumb(Bitmap resource, GlideAnimation<? super Bitmap> animation) {
                            if (resource != null) {
                                msg.thumbData = BitmapUtils.compressToBytes(resource, 32768L);
                            }

                            //调用api接口发送数据到微信
                            api.sendReq(req);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            Bitmap resource = null;
                            if (errorDrawable instanceof BitmapDrawable) {
                                resource = ((BitmapDrawable) errorDrawable).getBitmap();
                            } else if (errorDrawable instanceof NinePatchDrawable) {
                                // A nine-patch has no backing bitmap, so it is drawn into a new
                                // one; ARGB_8888 is used unless the drawable reports itself
                                // opaque, which allows RGB_565.
                                resource = Bitmap.createBitmap(
                                        errorDrawable.getIntrinsicWidth(),
                                        errorDrawable.getIntrinsicHeight(),
                                        errorDrawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);

                                Canvas canvas = new Canvas(resource);
                                errorDrawable.setBounds(0, 0, errorDrawable.getIntrinsicWidth(), errorDrawable.getIntrinsicHeight());
                                errorDrawable.draw(canvas);
                            }

                            // Other drawable types leave resource null and the message is sent
                            // with no thumbnail.
                            if (resource != null) {
                                msg.thumbData = BitmapUtils.compressToBytes(resource, 32768L);
                            }

                            //调用api接口发送数据到微信
                            api.sendReq(req);
                        }
                    });
        }

    }

    /**
     * 分享视频
     *
     * @param shareContent
     * @param way          朋友圈 or 对话
     */
    private void shareVideo(ShareContent shareContent, int way) {
        WXVideoObject video = new WXVideoObject();
        video.videoUrl = shareContent.getUrl();
        //用 WXVideoObject 对象初始化一个 WXMediaMessage 对象

        WXMediaMessage msg = new WXMediaMessage(video);
        msg.title = shareContent.getTitle();
        msg.description = shareContent.getContent();

        // Video shares always use the launcher icon as the thumbnail, whatever picture path was
        // given.
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        msg.thumbData = BitmapUtils.compressToBytes(bmp, 32768L);

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = createTransaction("video");
        req.message = msg;
        req.scene = way;
        //调用api接口发送数据到微信
        api.sendReq(req);
    }

    private String createTransaction(String type) {
        // A null type yields only the millis, for example 1700000000000; otherwise the type is
        // prefixed.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

}
