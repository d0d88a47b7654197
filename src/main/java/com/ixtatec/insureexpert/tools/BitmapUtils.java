/*
 * Decodes and compresses bitmaps to bound their memory and byte size. decodeSampledBitmap reads a
 * file's dimensions, asks calculateInSampleSize for a downscale factor against a 480 by 800
 * target, then decodes the pixels at that factor. compressToLimit re-encodes a bitmap as JPEG at
 * falling quality until it fits a byte limit, and compressToBytes wraps it to return plain bytes.
 * Failures are logged and end in a null result, except in compressToLimit, which lets exceptions
 * through.
 */
package com.ixtatec.insureexpert.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * bitmap组件
 */

public class BitmapUtils {
    /**
     * 根据需求的宽和高以及图片实际的宽和高计算SampleSize
     */
    public static int calculateInSampleSize(String filePath, int reqWidth,
                                            int reqHeight) {

        // A bounds-only decode fills outWidth and outHeight without allocating pixels; if the file
        // cannot be read the sizes are not positive, so the scale check below fails and 1 is
        // returned.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        // 源图片的宽度
        int width = options.outWidth;
        int height = options.outHeight;

        // 计算缩放比例
        int inSampleSize = 1;
        // Float division keeps the fraction: 1000 / 480 gives about 2.08. A request size of 0
        // gives an infinite scale.
        float wScale = (float) width / reqWidth;
        float hScale = (float) height / reqHeight;
        // 取较大的那个
        if (wScale > 1.0F && hScale > 1.0F) {
            // Both sides must exceed the request, and the larger ratio is rounded: 1000 by 1600
            // against 480 by 800 gives 2.08 and 2.0, so the sample size is 2. If only one side is
            // too big, no downscaling happens.
            inSampleSize = Math.round(wScale > hScale ? wScale : hScale);
        }
        Log.e("tag", "wScale= " + wScale + "  hScale= " + hScale + "  scale= "
                + inSampleSize + "  outWidth= " + width + "  outHeight= "
                + height);
        return inSampleSize;
    }

    /**
     * Re-encodes as JPEG, starting at quality 100 and stepping down by 10 until the output fits
     * the limit or quality reaches 0. A null bitmap returns null.
     */
    public static ByteArrayOutputStream compressToLimit(Bitmap bitmap, long targetLimitInBytes) throws Exception {
        if (bitmap == null) {
            return null;
        }

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);

        // Each retry clears the stream and lowers quality by 10, so at most ten retries run; if
        // quality 0 still exceeds the limit, that oversized output is returned.
        while (outputStream.toByteArray().length > targetLimitInBytes && quality > 0) {
            outputStream.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
        }
        return outputStream;
    }


    public static byte[] compressToBytes(Bitmap bitmap, long targetLimitInBytes) {
        byte[] bytes = null;
        ByteArrayOutputStream outputStream = null;
        try {
            outputStream = compressToLimit(bitmap, targetLimitInBytes);
            // compressToLimit returns null for a null bitmap, so toByteArray throws here; the
            // catch logs it and bytes stays null.
            bytes = outputStream.toByteArray();
            outputStream.close();
        } catch (Exception e) {
            LogUtils.printThrowable(e);
        }

        return bytes;
    }


    // 获取压缩合适的位图
    public static Bitmap decodeSampledBitmap(String filePath) {
        Bitmap bitmap = null;
        if (filePath == null) return bitmap;
        File file = new File(filePath);
        if (!file.exists()) return bitmap;

        // 解码大图尺寸
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        // 计算出压缩比
        options.inSampleSize = BitmapUtils.calculateInSampleSize(filePath, 480,
                800);

        // 使用压缩的位图填充目标视图
        options.inJustDecodeBounds = false;
        // ARGB_8888 takes 4 bytes per pixel, so a decoded 480 by 800 bitmap needs 1,536,000 bytes.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inPurgeable = true;
        options.inInputShareable = true;

        InputStream is = null;
        try {
            is = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            // When opening fails, is stays null, so the decode block below is skipped and the
            // method returns null.
            Log.e("tag", "ReadBitMap: 没有发现文件异常", e);
            if (is != null) {
                try {
                    is.close();
                    is = null;
                } catch (IOException e1) {
                    Log.e("tag", "ReadBitMap: io关闭异常", e1);
                }
            }
        }
        Bitmap _bitmap = null;
        if (is != null) {
            try {
                // decodeStream applies the sample size computed above; an OutOfMemoryError is
                // caught so that an image too large for memory gives null.
                bitmap = _bitmap = BitmapFactory.decodeStream(is, null, options);
            } catch (OutOfMemoryError e) {
                Log.e("tag", "ReadBitMap: OutOfMemoryError异常", e);
                if (_bitmap != null) {
                    _bitmap.recycle();
                    _bitmap = null;
                }
                if (bitmap != null) {
                    bitmap.recycle();
                    bitmap = null;
                }
            }
            try {
                // The stream is closed whether or not decoding succeeded, since the
                // OutOfMemoryError catch does not rethrow.
                is.close();
                is = null;
            } catch (IOException e) {
                Log.e("tag", "ReadBitMap: io关闭异常", e);
            }
        }
        return bitmap;
    }



}
