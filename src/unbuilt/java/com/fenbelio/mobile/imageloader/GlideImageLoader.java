/*
 * Lazily creates and caches two Glide objects from the application context. diskCache holds an a_2
 * built by a g_2 factory sized at DISK_CACHE_SIZE. memoryCache holds an h_2 sized by a value from
 * a j_2 calculator. Each library step goes through a safedk_ method that logs, checks
 * DexBridge.isSDKEnabled("com.bumptech.glide") and times the call, yielding null or 0 when the
 * check fails. A static initializer also fixes maxBitmapSize from the OpenGL texture limit when
 * the class loads.
 */
package com.fenbelio.mobile.imageloader;

import android.content.Context;
import android.opengl.GLES10;

import com.bumptech.glide.load.b.b.a_2;
import com.bumptech.glide.load.b.b.d_2;
import com.bumptech.glide.load.b.b.g_2;
import com.bumptech.glide.load.b.b.h_2;
import com.bumptech.glide.load.b.b.j_2;
import com.fenbelio.mobile.ImgurApplication;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class GlideImageLoader {
    /**
     * 75 * 1024 * 1024 = 78,643,200 bytes. The value widens to long when it is passed to the g_2
     * constructor.
     */
    public static final int DISK_CACHE_SIZE = 75 * 1024 * 1024;

    /**
     * Stays null until getDiskCache succeeds, and stays null after each call made while the SDK is
     * disabled, so the next call tries again.
     */
    private static a_2 diskCache;
    private static h_2 memoryCache;

    // Maximum bitmap dimension (length,width)
    private static int maxBitmapSize;
    /**
     * The lower bound for maxBitmapSize, and its value when the GL query throws.
     */
    private static int defaultMaxBitmapSize = 2048;

    static {
        try {
            int[] maxBitmapSizes = new int[1];
            // Writes one value into the single-slot array at offset 0.
            GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxBitmapSizes, /*offset*/ 0);

            // Example: a reported 4096 gives 4096. A reported 1024, or an array left at its
            // initial 0, gives 2048, so the result is never below 2048.
            maxBitmapSize = Math.max(maxBitmapSizes[0], defaultMaxBitmapSize);
        } catch (Exception e) {
            maxBitmapSize = defaultMaxBitmapSize;
        }
    }

    public static int getMaxBitmapSize() {
        return maxBitmapSize;
    }

    public static a_2 getDiskCache() {
        if (diskCache == null) {
            Context appContext = ImgurApplication.getAppContext();
            // When the SDK is disabled, cacheFactory is null. The build wrapper below then returns
            // null without touching its argument, so no NullPointerException occurs here.
            g_2 cacheFactory = safedk_g_init_5b6f84578510b5481d0e5985d52a6658(appContext, DISK_CACHE_SIZE);
            // The g_2 object is passed where a d_2 parameter is declared.
            diskCache = safedk_d_build_8da84c5203289194ae86c607ede883ee(cacheFactory);
        }
        return diskCache;
    }

    public static h_2 getMemoryCache() {
        if (memoryCache == null) {
            Context context = ImgurApplication.getAppContext();
            // Follows a fixed chain: builder from context, then calculator from builder, then size
            // from calculator. Each step depends on the one before it.
            j_2.a_2 builder = safedk_j$a_init_7dda268cafd950fbb8397f6ef2dfcebf(context);
            j_2 calculator = safedk_j$a_a_cbb9a000cf5aafa63576bcce3dc5072d(builder);
            // The int from c() widens to long. When the SDK is disabled it is 0, and the h_2
            // wrapper then returns null, so memoryCache stays null.
            long totalMemorySize = safedk_j_c_c4fd2b0024622957a61e177dc0153a54(calculator);
            memoryCache = safedk_h_init_a7473407e1d8c42af5639ed6d3d077f9(totalMemorySize);
        }
        return memoryCache;

    }

    public static a_2 safedk_d_build_8da84c5203289194ae86c607ede883ee(d_2 p0) {
        Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/load/b/b/d;->build()Lcom/bumptech/glide/load/b/b/a;");
        if (DexBridge.isSDKEnabled("com.bumptech.glide")) {
            StartTimeStats.getInstance().startMeasure("com.bumptech.glide", "Lcom/bumptech/glide/load/b/b/d;->build()Lcom/bumptech/glide/load/b/b/a;");
            a_2 va = p0.build();
            StartTimeStats.getInstance().stopMeasure("Lcom/bumptech/glide/load/b/b/d;->build()Lcom/bumptech/glide/load/b/b/a;");
            return va;
        } else {
            // This null leaves diskCache unset, so getDiskCache repeats the whole build on its
            // next call.
            return null;
        }
    }

    public static g_2 safedk_g_init_5b6f84578510b5481d0e5985d52a6658(Context p0, long p1) {
        Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/load/b/b/g;-><init>(Landroid/content/Context;J)V");
        if (DexBridge.isSDKEnabled("com.bumptech.glide")) {
            StartTimeStats.getInstance().startMeasure("com.bumptech.glide", "Lcom/bumptech/glide/load/b/b/g;-><init>(Landroid/content/Context;J)V");
            g_2 ig = new g_2(p0, p1);
            StartTimeStats.getInstance().stopMeasure("Lcom/bumptech/glide/load/b/b/g;-><init>(Landroid/content/Context;J)V");
            return ig;
        } else {
            return null;
        }
    }

    public static h_2 safedk_h_init_a7473407e1d8c42af5639ed6d3d077f9(long p0) {
        Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/load/b/b/h;-><init>(J)V");
        if (DexBridge.isSDKEnabled("com.bumptech.glide")) {
            StartTimeStats.getInstance().startMeasure("com.bumptech.glide", "Lcom/bumptech/glide/load/b/b/h;-><init>(J)V");
            h_2 ig = new h_2(p0);
            StartTimeStats.getInstance().stopMeasure("Lcom/bumptech/glide/load/b/b/h;-><init>(J)V");
            return ig;
        } else {
            return null;
        }
    }

    public static j_2 safedk_j$a_a_cbb9a000cf5aafa63576bcce3dc5072d(j_2.a_2 p0) {
        Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/load/b/b/j$a;->a()Lcom/bumptech/glide/load/b/b/j;");
        if (DexBridge.isSDKEnabled("com.bumptech.glide")) {
            StartTimeStats.getInstance().startMeasure("com.bumptech.glide", "Lcom/bumptech/glide/load/b/b/j$a;->a()Lcom/bumptech/glide/load/b/b/j;");
            j_2 va = p0.a();
            StartTimeStats.getInstance().stopMeasure("Lcom/bumptech/glide/load/b/b/j$a;->a()Lcom/bumptech/glide/load/b/b/j;");
            return va;
        } else {
            return null;
        }
    }

    public static j_2.a_2 safedk_j$a_init_7dda268cafd950fbb8397f6ef2dfcebf(Context p0) {
        Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/load/b/b/j$a;-><init>(Landroid/content/Context;)V");
        if (DexBridge.isSDKEnabled("com.bumptech.glide")) {
            StartTimeStats.getInstance().startMeasure("com.bumptech.glide", "Lcom/bumptech/glide/load/b/b/j$a;-><init>(Landroid/content/Context;)V");
            j_2.a_2 ig = new j_2.a_2(p0);
            StartTimeStats.getInstance().stopMeasure("Lcom/bumptech/glide/load/b/b/j$a;-><init>(Landroid/content/Context;)V");
            return ig;
        } else {
            return null;
        }
    }

    /**
     * Unlike the object-returning wrappers, this one returns 0 when the SDK is disabled, since an
     * int cannot be null.
     */
    public static int safedk_j_c_c4fd2b0024622957a61e177dc0153a54(j_2 p0) {
        Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/load/b/b/j;->c()I");
        if (DexBridge.isSDKEnabled("com.bumptech.glide")) {
            StartTimeStats.getInstance().startMeasure("com.bumptech.glide", "Lcom/bumptech/glide/load/b/b/j;->c()I");
            int va = p0.c();
            StartTimeStats.getInstance().stopMeasure("Lcom/bumptech/glide/load/b/b/j;->c()I");
            return va;
        } else {
            return 0;
        }
    }
}
