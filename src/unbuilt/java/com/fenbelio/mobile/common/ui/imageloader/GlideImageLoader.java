package com.fenbelio.mobile.common.ui.imageloader;

import android.content.Context;
import android.opengl.GLES10;

import com.fenbelio.mobile.ImgurApplication;

import d1.a_2;
import d1.f;
import d1.g;
import d1.i;

/**
 * Provides the caches and the maximum bitmap size used for image loading.
 */
public class GlideImageLoader {

    /**
     * 75 MiB, which is 78,643,200 bytes.
     */
    public static final int DISK_CACHE_SIZE = 75 * 1024 * 1024;
    private static g memoryCache;
    private static a_2 diskCache;
    private static int maxBitmapSize;
    private static int defaultMaxBitmapSize = 2048;

    static {
        try {
            int[] maxSize = new int[1];
            GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);
            // The max keeps the limit at 2048 or more even if the query reports 0 or a smaller
            // size. Any exception also falls back to 2048.
            maxBitmapSize = Math.max(maxSize[0], defaultMaxBitmapSize);
        } catch (Exception e) {
            maxBitmapSize = defaultMaxBitmapSize;
        }
    }


    public static a_2 getDiskCache() {
        // Both caches are built from the application context on first use and then kept in static
        // fields.
        if (diskCache == null) {
            // Create the DiskCache with a customized size
            Context context = ImgurApplication.getAppContext();
            diskCache = new f(context, DISK_CACHE_SIZE).build();
        }
        return diskCache;
    }

    public static g getMemoryCache() {
        if (memoryCache == null) {
            // Create the MemoryCache (based on appropriate memory constraints)
            Context context = ImgurApplication.getAppContext();
            i memoryConfig = new i.a_2(context).a();
            memoryCache = new g(memoryConfig.d());
        }
        return memoryCache;
    }

    public static int getMaxBitmapSize() {
        return maxBitmapSize;
    }
}
