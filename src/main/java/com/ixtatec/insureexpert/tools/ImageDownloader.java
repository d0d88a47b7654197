/*
 * Downloads images through Glide as byte arrays, writes each one into an insureexpert folder on
 * external storage and reports through DownloadCallback. downloadImage handles one URL and reports
 * the saved path. downloadImages walks a URL list one at a time, starting the next load only from
 * the previous load's success callback, and collects the files in the shared cachedFiles list.
 * Past the last index it reports the whole list if every URL produced a file, and an error
 * otherwise.
 */
package com.ixtatec.insureexpert.tools;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片下载组件
 */

public class ImageDownloader {

    /**
     * The constructor is public too, so callers can create other instances, each with its own
     * cachedFiles list.
     */
    public static ImageDownloader instance;

    /**
     * Shared by all steps of a downloadImages run and cleared only when a run starts at index 0,
     * so runs on one instance must not overlap.
     */
    private List<File> cachedFiles = new ArrayList<>();

    public static synchronized ImageDownloader getInstance() {
        if (instance == null) {
            instance = new ImageDownloader();
        }
        return instance;
    }

    public ImageDownloader() {
        if (cachedFiles == null) {
            cachedFiles = new ArrayList<>();
        }
    }

    public void downloadImage(Context context, final String url, final DownloadCallback callback) {

        Glide.with(context).load(url).asBitmap().toBytes().into(new SimpleTarget<byte[]>() {
            @Override
            public void onResourceReady(byte[] bitmap, GlideAnimation<? super byte[]> anim) {

                try {
                    byte[] bytes = bitmap;
                    // The file name is the text after the last slash, so a URL ending in
                    // /img/a.jpg saves as a.jpg; any query string stays in the name, and equal
                    // names overwrite the same file.
                    String fileName = url.substring(url.lastIndexOf("/") + 1);

                    String path = saveToSdCard(fileName, bytes);
                    // An empty path, returned when storage is not mounted, is still passed to
                    // onSuccess.
                    callback.onSuccess(path);

                } catch (Exception e) {
                    callback.onError(e);
                }

            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                callback.onError(e);
            }
        });
    }

    public void downloadImages(final Context context, final List<String> urls, final int startIndex, final DownloadCallback callback) {

        // Index 0 starts a new run, so files from an earlier run are dropped.
        if (startIndex == 0) {
            cachedFiles.clear();
        }

        if (urls.size() > startIndex) {
            final String url = urls.get(startIndex);

            Glide.with(context).load(url).asBitmap().toBytes().into(new SimpleTarget<byte[]>() {
                @Override
                public void onResourceReady(byte[] bitmap, GlideAnimation<? super byte[]> anim) {

                    try {
                        byte[] bytes = bitmap;
                        String fileName = url.substring(url.lastIndexOf("/") + 1);

                        String path = saveToSdCard(fileName, bytes);

                        if (TextUtils.isEmpty(path)) {
                            // onError gets null here, but the loop still goes on, so the final
                            // count check reports an error again because fewer files than URLs
                            // were collected.
                            callback.onError(null);
                        } else {
                            File file = new File(path);
                            cachedFiles.add(file);
                        }

                        // The next load starts inside this Glide callback, so downloads run one
                        // after another, not in parallel.
                        downloadImages(context, urls, startIndex + 1, callback);

                    } catch (Exception e) {
                        callback.onError(e);
                    }

                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    // A failed load ends the run: no further index is requested and onFilesReady
                    // is never called.
                    callback.onError(e);
                }

            });
        } else {
            // For an empty URL list this compares 0 with 0 and reports an empty file list.
            if (cachedFiles.size() == urls.size()) {
                callback.onFilesReady(cachedFiles);
            } else {
                callback.onError(null);
            }
        }

    }


    /**
     * Creates the folder if needed, writes the bytes and returns the full path; with storage not
     * mounted nothing is written and an empty string is returned. Write errors propagate after the
     * stream is closed.
     */
    public static String saveToSdCard(String fileName, byte[] data) throws Exception {
        String filePath = "";

        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            //路径文件夹
            String imageRoot = Environment.getExternalStorageDirectory()
                    + "/insureexpert/";

            File dir = new File(imageRoot);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            String fileFullName = imageRoot + fileName;
            FileOutputStream fos = new FileOutputStream(fileFullName);
            try {
                fos.write(data);
            } finally {
                fos.close();
            }

            filePath = fileFullName;

        } else {
            LogUtils.debug("SD卡不存在或者不可读写");
        }
        return filePath;
    }


    /**
     * onSuccess serves downloadImage, onFilesReady serves downloadImages, and onError serves both;
     * its argument can be null.
     */
    public interface DownloadCallback {
        void onSuccess(String filePath);

        void onError(Exception e);

        void onFilesReady(List<File> files);
    }
}
