/*
 * A Glide disk cache factory that keeps the cache in a named subfolder of the app's external cache
 * directory when external storage is mounted, and otherwise in the internal cache directory. The
 * cache size is passed through to Glide's LRU disk cache.
 */
package com.ixtatec.insureexpert.glide;

import android.content.Context;
import android.os.Environment;

import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;

import java.io.File;

public class ImageDiskCacheFactory extends DiskLruCacheFactory {
    public ImageDiskCacheFactory(final Context context) {
        // Default budget is 250 × 1024 × 1024 = 262,144,000 bytes, in the fixed folder name.
        this(context, "image_manager_disk_cache", 250 * 1024 * 1024);
    }

    public ImageDiskCacheFactory(final Context context, final String diskCacheName, int diskCacheSize) {
        // The storage state is checked inside the getter, when Glide asks for the directory, and
        // not when the factory is constructed.
        super(new CacheDirectoryGetter() {
            @Override
            public File getCacheDirectory() {
                File cacheDirectory = null;
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    cacheDirectory = context.getExternalCacheDir();
                } else {
                    cacheDirectory = context.getCacheDir();
                }
                if (cacheDirectory == null) {
                    // Neither cache directory is available, so null is handed to Glide rather than
                    // a made-up path.
                    return null;
                }
                if (diskCacheName != null) {
                    return new File(cacheDirectory, diskCacheName);
                }
                // With no folder name the cache uses the cache directory itself.
                return cacheDirectory;
            }
        }, diskCacheSize);
    }
}
