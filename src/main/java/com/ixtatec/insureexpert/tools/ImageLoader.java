package com.ixtatec.insureexpert.tools;

import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixtatec.insureexpert.App;
import com.ixtatec.insureexpert.R;

/**
 * 图片加载 (Glide)
 * <p>
 * Every request goes through the application context, so it is not tied to the lifecycle of the
 * screen that shows the picture. A placeholder resource also shows when the picture can't be
 * loaded; a size asks for the picture at most that many pixels wide and high.
 */
public class ImageLoader {

    /**
     * Shown for a user without a head picture, and while it loads.
     */
    private static final int DEFAULT_AVATAR = R.mipmap.default_icon;

    public static void loadImage(ImageView imageView, String url) {
        show(imageView, url, 0, 0, false);
    }

    public static void loadImage(ImageView imageView, String url, int size) {
        show(imageView, url, 0, size, false);
    }

    public static void loadImage(ImageView imageView, int placeholder, String url) {
        show(imageView, url, placeholder, 0, false);
    }

    public static void loadImage(ImageView imageView, int placeholder, String url, int size) {
        show(imageView, url, placeholder, size, false);
    }

    public static void display(ImageView imageView, String url) {
        loadImage(imageView, url);
    }

    public static void display(ImageView imageView, String url, int size) {
        loadImage(imageView, url, size);
    }

    public static void display(ImageView imageView, int placeholder, String url) {
        loadImage(imageView, placeholder, url);
    }

    public static void displayImage(ImageView imageView, String url) {
        loadImage(imageView, url);
    }

    public static void displayImage(ImageView imageView, int placeholder, String url) {
        loadImage(imageView, placeholder, url);
    }

    public static void displayImage(ImageView imageView, int placeholder, String url, int size) {
        loadImage(imageView, placeholder, url, size);
    }

    public static void displayIcon(ImageView imageView, String url, int size) {
        loadImage(imageView, url, size);
    }

    public static void load(ImageView imageView, String url) {
        loadImage(imageView, url);
    }

    public static void load(ImageView imageView, int placeholder, String url) {
        loadImage(imageView, placeholder, url);
    }

    public static void load(ImageView imageView, int placeholder, String url, int size) {
        loadImage(imageView, placeholder, url, size);
    }

    public static void loadCover(ImageView imageView, String url, int size) {
        loadImage(imageView, url, size);
    }

    public static void loadSizedImage(ImageView imageView, String url, int size) {
        loadImage(imageView, url, size);
    }

    public static void loadImageWithSize(ImageView imageView, String url, int size) {
        loadImage(imageView, url, size);
    }

    public static void loadWithSize(ImageView imageView, String url, int size) {
        loadImage(imageView, url, size);
    }

    public static void loadImageWithDefault(ImageView imageView, int placeholder, String url) {
        loadImage(imageView, placeholder, url);
    }

    public static void loadImageWithPlaceholder(ImageView imageView, int placeholder, String url) {
        loadImage(imageView, placeholder, url);
    }

    public static void loadPlaceholder(ImageView imageView, int placeholder, String url) {
        loadImage(imageView, placeholder, url);
    }

    public static void loadWithPlaceholder(ImageView imageView, int placeholder, String url) {
        loadImage(imageView, placeholder, url);
    }

    /**
     * 加载头像
     */
    public static void loadAvatar(ImageView imageView, String url) {
        loadImage(imageView, DEFAULT_AVATAR, url);
    }

    public static void loadAvatar(ImageView imageView, int placeholder, String url) {
        loadImage(imageView, placeholder, url);
    }

    public static void loadHeadImage(ImageView imageView, String url) {
        loadAvatar(imageView, url);
    }

    /**
     * 加载本地头像. A file picked or cropped again may come back under the same path, so local
     * files are read afresh every time instead of from the caches.
     */
    public static void loadLocalAvatar(ImageView imageView, String path) {
        show(imageView, path, DEFAULT_AVATAR, 0, true);
    }

    public static void loadLocalImage(ImageView imageView, String path) {
        show(imageView, path, 0, 0, true);
    }

    /**
     * A placeholder of 0 means none, and a size of 0 the view's own size.
     */
    private static void show(ImageView imageView, String url, int placeholder, int size, boolean local) {
        DrawableRequestBuilder<String> request = Glide.with(App.appContext).load(url).dontAnimate();
        if (local) {
            request = request.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        } else {
            request = request.diskCacheStrategy(DiskCacheStrategy.ALL);
        }
        if (placeholder != 0) {
            request = request.placeholder(placeholder).error(placeholder);
        }
        if (size > 0) {
            request = request.override(size, size);
        }
        request.into(imageView);
    }
}
