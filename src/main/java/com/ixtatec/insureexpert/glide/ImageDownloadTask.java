/*
 * Downloads one image URL on a background thread into a pictures directory and passes the saved
 * file's path to a callback on the UI thread. A failed download passes null instead.
 * doInBackground goes through fetchImagePath, downloadImage and getPicturesDir, and onPostExecute
 * hands the result to notifyCallback. Only the first execute argument is used.
 */
package com.ixtatec.insureexpert.glide;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Response;

import unnamed.HttpRequestHelper;

/**
 * 异步下载图片并保存到本地图片目录,回调返回保存后的文件路径
 */

public class ImageDownloadTask extends AsyncTask<String, Void, String> {
    private DownloadCallback callback;
    /**
     * Holds the URL most recently passed to fetchImagePath.
     */
    private String imageUrl;
    private Context context;

    public interface DownloadCallback {
        void onDownloaded(String glideImagePath);
    }

    public ImageDownloadTask(Context context, DownloadCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected String doInBackground(String... objects) {
        String path = fetchImagePath(objects);
        return path;
    }

    @Override
    protected void onPostExecute(String glideImagePath) {
        notifyCallback(glideImagePath);
    }

    /**
     * Tries the app-private external pictures dir, then the internal file of that name, then a
     * shared folder that survives uninstall. The last one, and the internal one used when storage
     * is not mounted, are created here.
     */
    private File getPicturesDir() {
        File picturesFile = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // 外部存储的私有目录，应用卸载后该目录下文件会被删除
            picturesFile = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (picturesFile == null) {
                // 应用内部存储的私有目录，应用卸载后该目录下文件会被删除
                picturesFile = context.getFileStreamPath(Environment.DIRECTORY_PICTURES);
            }
            if (picturesFile == null) {
                // 外部存储下的自定义目录，应用卸载后该目录下的文件不会被删除
                picturesFile = new File(Environment.getExternalStorageDirectory() + "/insureexpert/" + Environment.DIRECTORY_PICTURES);
                if (!picturesFile.exists()) {
                    picturesFile.mkdirs();
                }
            }
        } else {
            // Without mounted storage, only the internal path is used, and it is created if
            // missing.
            picturesFile = context.getFileStreamPath(Environment.DIRECTORY_PICTURES);
            if (!picturesFile.exists()) {
                picturesFile.mkdirs();
            }
        }
        return picturesFile;
    }

    /**
     * Returns the saved file only after the whole body has been written; any request, HTTP or
     * write failure returns null. The file name is the text after the last slash, so "a/b/cat.png"
     * becomes "cat.png", and a URL with no slash uses the whole string. An existing file with the
     * same name is overwritten.
     */
    public File downloadImage(String downUrl) {
        File destFile = null;
        File dstDir = getPicturesDir();
        if (dstDir != null) {
            // 取URL最后一段作为文件名
            File imageFile = new File(dstDir, downUrl.substring(downUrl.lastIndexOf("/") + 1));
            Response response;
            try {
                response = HttpRequestHelper.getSync(downUrl);
                // A non-success response is closed before returning, so its connection is
                // released.
                if (response == null || !response.isSuccessful()) {
                    if (response != null) {
                        response.close();
                    }
                    return destFile;
                }
            } catch (Exception e) {
                Log.e("shiyong", "SaveImageTask download()  onFailure", e);
                return destFile;
            }
            BufferedOutputStream outputStream = null;
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
                outputStream = new BufferedOutputStream(fileOutputStream);
                // Reads the entire body into memory and then writes it in one call.
                outputStream.write(response.body().bytes());
                // Only set after the write succeeds, so a partial write still returns null.
                destFile = imageFile;
            } catch (Exception e) {
                Log.e("shiyong", "SaveImageTask download()下载保存文件Exception", e);
            } finally {
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (IOException e) {
                    Log.e("shiyong", "SaveImageTask download()下载保存文件关闭流IOException", e);
                }
                // The response is closed in every case once the output stream has been handled.
                response.close();
            }
        }
        return destFile;
    }

    protected String fetchImagePath(final String... images) {
        imageUrl = images[0];
        File cacheFile = null;
        try {
            cacheFile = downloadImage(imageUrl);
        } catch (Exception e) {
            // 下载失败时返回 null
        }
        if (cacheFile == null) {
            return null;
        } else if (cacheFile.isFile() && cacheFile.exists()) {
            String sourcePath = cacheFile.getPath();
            return sourcePath;
        }
        return null;
    }

    protected void notifyCallback(String glideImagePath) {
        // With no callback, the result is simply dropped.
        if (callback != null) {
            callback.onDownloaded(glideImagePath);
        }
    }
}
