/*
 * Holds process-wide image cache singletons and a maximum bitmap side. The disk and memory caches
 * are built lazily from the application context on first request and reused after that. The size
 * limit is set once, when the class loads.
 */
package com.fenbelio.mobile.common.ui.imageloader;

import android.content.Context;
import android.opengl.GLES10;

import com.fenbelio.mobile.ImgurApplication;

import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;

/**
 * Provides the caches and the maximum bitmap size used for image loading.
 */
public class GlideImageLoader {

    /**
     * 75 MiB, which is 78,643,200 bytes, for Glide's disk cache in the app's internal cache
     * directory.
     */
    public static final int DISK_CACHE_SIZE = 75 * 1024 * 1024;
    private static LruResourceCache memoryCache;
    private static DiskCache diskCache;
    private static int maxBitmapSize;
    private static int defaultMaxBitmapSize = 2048;

    static {
        try {
            int[] maxSize = new int[1];
            GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);
            // The limit is never below 2048: the queried OpenGL maximum texture size is used only
            // when it is larger, and any exception falls back to 2048.
            maxBitmapSize = Math.max(maxSize[0], defaultMaxBitmapSize);
        } catch (Exception e) {
            maxBitmapSize = defaultMaxBitmapSize;
        }
    }


    public static DiskCache getDiskCache() {
        if (diskCache == null) {
            // Create the DiskCache with a customized size
            Context context = ImgurApplication.getAppContext();
            diskCache = new InternalCacheDiskCacheFactory(context, DISK_CACHE_SIZE).build();
        }
        return diskCache;
    }

    public static LruResourceCache getMemoryCache() {
        if (memoryCache == null) {
            // Create the MemoryCache (based on appropriate memory constraints)
            Context context = ImgurApplication.getAppContext();
            MemorySizeCalculator memoryConfig = new MemorySizeCalculator.Builder(context).build();
            // The memory cache size comes from Glide's MemorySizeCalculator for this device.
            memoryCache = new LruResourceCache(memoryConfig.getMemoryCacheSize());
        }
        return memoryCache;
    }

    public static int getMaxBitmapSize() {
        return maxBitmapSize;
    }
}
