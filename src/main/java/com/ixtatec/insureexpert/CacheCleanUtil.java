/*
 * Static helpers that delete the app's cache and files directories, or any path, recursively,
 * measure a folder's total byte size and format byte counts with units. Every clear method funnels
 * into deleteRecursively, which removes the directory itself as well as its contents.
 */
package com.ixtatec.insureexpert;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class CacheCleanUtil {


    /**
     * 方法一描述：清除内部缓存  data/data/com.android/cache
     * @param context
     */
    public static void clearInternalCache(Context context){
        // The cache directory itself is deleted too, not only its children.
        deleteRecursively(context.getCacheDir());
    }


    /**
     * 方法二描述：清除内部缓存 data/data/com.android/files
     * @param context
     */
    public static void clearFilesDir(Context context){
        deleteRecursively(context.getFilesDir());
    }

    /**
     * 方法三描述：清除外部缓存 sdcard/android/data/com.android
     * @param context
     */
    public static void clearExternalCache(Context context){
        //判断SDcard是否存在
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            // The external cache is touched only when external storage is mounted.
            deleteRecursively(context.getExternalCacheDir());
        }
    }

    /**
     * 方法五描述：根据目录地址删除文件
     * @param path
     */
    public static void clearDirectory(String path){
        File file = new File(path);
        deleteRecursively(file);
    }

    /**
     * 递归删除指定文件或目录
     *
     * @param file
     */
    private static boolean deleteRecursively(File file){
        // Works depth-first and stops at the first failed delete, returning false and leaving the
        // remaining entries in place. A null or missing file counts as success.
        boolean success = false;

        if (file != null && file.exists()){

            if (file.isDirectory()){
                //获取目录下的所有文件
                String[] ddd = file.list();

                for (int i = 0; i < ddd.length; i++) {

                    File[] children = new File[ddd.length];

                    children[i] = new File(file, ddd[i]);
                    success = deleteRecursively(children[i]);
                    if (!success) {
                        return false;
                    }
                }
            }
            // A directory can only be deleted once it is empty, so this runs after all its
            // children.
            success = file.delete();
        } else {
            success = true;
        }
        return success;
    }

    /**
     * 根据路径递归获取指定目录的大小 -- 一般外部缓存就用这个
     *
     * @param file
     * @return
     * @throws Exception
     */
    public static long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
            // listFiles returns null for a plain file or an unreadable directory. The resulting
            // exception is caught, and the sum gathered so far is returned.
            File[] fileList = file.listFiles();
            for(int i = 0; i < fileList.length; i++) {

                if(fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                }else{
                    size = size + fileList[i].length();
                }
            }
        }catch(Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 将字节数格式化为带单位的字符串
     * @param size
     * @return
     */
    public static String formatSize(double size) {
        // Divides by 1024 at each step and stops at the first unit whose value is below 1024,
        // rounding half-up to 2 decimals. For example, 500 gives "500.0B" and 1536 gives "1.50KB".
        String str = "KB";
        double kb = size / 1024;
        if (kb < 1) {
            str = Double.toString(size) + "B";
        } else {
            double mb = kb / 1024;
            if (mb < 1) {
                BigDecimal bigDecimal = new BigDecimal(Double.toString(kb));
                str = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
            } else {
                double gb = mb / 1024;
                if (gb < 1) {
                    BigDecimal bigDecimal = new BigDecimal(Double.toString(mb));
                    str = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
                } else {
                    double tb = gb / 1024;
                    if (tb < 1) {
                        BigDecimal bigDecimal = new BigDecimal(Double.toString(gb));
                        str = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
                    } else {
                        BigDecimal bigDecimal = new BigDecimal(Double.toString(tb));
                        str = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
                    }

                }
            }
        }
        return str;
    }
}
