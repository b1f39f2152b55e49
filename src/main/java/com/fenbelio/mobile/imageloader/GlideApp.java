/*
 * Gives the app static access to Glide: init, tearDown, get, the with overloads and
 * getPhotoCacheDir. Each public method forwards its arguments to a matching safedk_ method, which
 * calls the Glide static method of the same name. Each safedk_ method first logs a fixed label
 * through Logger.d. The Glide call and its StartTimeStats timing run only when
 * DexBridge.isSDKEnabled("com.bumptech.glide") returns true. When it returns false, void calls do
 * nothing, Glide and RequestManager results are null, and file results come from
 * DexBridge.generateEmptyObject, so callers must be ready for those values.
 */
package com.fenbelio.mobile.imageloader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.RequestManager;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.io.File;

/**
 * Accessor class for the generated GlideRequests
 */
public final class GlideApp {
    /**
     * A private constructor, because every member is static and the class keeps no state.
     */
    private GlideApp() {
        // Util class. Do not instantiate
    }

    /**
     * Configures Glide from the given builder; when the SDK check fails, this call does not
     * initialize Glide at all.
     */
    @SuppressLint("VisibleForTests")
    public static void init(Context context,
            GlideBuilder builder) {
        safedk_d_a_06025e43d4fec57f250d64ae07a16be3(context, builder);
    }

    /**
     * Hands Glide an existing instance. It is kept for older callers, as the deprecation marks.
     */
    @Deprecated
    @SuppressLint("VisibleForTests")
    public static void init(Glide glide) {
        safedk_d_a_1a8656aaedb29dea6ab2bcd225e8b818(glide);
    }

    @SuppressLint("VisibleForTests")
    public static void tearDown() {
        safedk_d_i_8f5c2b22b57aabbfd4c59f09f87bb176();
    }

    /**
     * Returns the shared Glide instance for the context, or null when the SDK check fails.
     */
    public static Glide get(Context context) {
        return safedk_d_a_511f175e9c3b8124f93758c36907e3a3(context);
    }

    /**
     * Casting a null result to GlideRequests yields null without an exception, so a disabled SDK
     * reaches the caller as null.
     */
    public static GlideRequests with(Activity activity) {
        return (GlideRequests) safedk_d_a_c302a0aedf840c587882df8410fd7c9d(activity);
    }

    public static GlideRequests with(View view) {
        return (GlideRequests) safedk_d_a_d18b30a74e3632dadc640ad11d24c004(view);
    }

    public static GlideRequests with(FragmentActivity activity) {
        return (GlideRequests) safedk_d_a_15a10cbd05707ca265c01d44b04c4177(activity);
    }

    public static GlideRequests with(Fragment fragment) {
        return (GlideRequests) safedk_d_a_c725e190332af9f3c1e511bf76ec164d(fragment);
    }

    /**
     * Covers the platform android.app.Fragment, as opposed to the androidx Fragment overload
     * above.
     */
    @Deprecated
    public static GlideRequests with(android.app.Fragment fragment) {
        return (GlideRequests) safedk_d_a_184f958227d9302e2699155f4dd86215(fragment);
    }

    /**
     * The fallback for any Context. Its wrapper carries a different suffix from the other with
     * wrappers but still calls Glide.with.
     */
    public static GlideRequests with(Context context) {
        return (GlideRequests) safedk_d_c_210ae57ccf8463df4771aa6de5ade125(context);
    }

    /**
     * Returns the photo cache directory under the given name. When the SDK check fails, it returns
     * a File built by DexBridge rather than null.
     */
    public static File getPhotoCacheDir(Context context, String cacheName) {
        return safedk_d_a_cea6f074aad9324db7ab32473fd930cb(context, cacheName);
    }

    public static File getPhotoCacheDir(Context context) {
        return safedk_d_b_eab1ffd9825ce9e4016ffcb86d7d9ebb(context);
    }

    /**
     * Shows the pattern every safedk_ method follows: log, check the SDK, start the timer, call
     * Glide, stop the timer. The startMeasure call takes the SDK id and the label, while
     * stopMeasure takes only the label, so the two strings must match for the pair to close.
     */
    public static void safedk_d_a_06025e43d4fec57f250d64ae07a16be3(Context p0, GlideBuilder p1) {
        Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/d;->a(Landroid/content/Context;Lcom/bumptech/glide/e;)V");
        if (DexBridge.isSDKEnabled("com.bumptech.glide")) {
            StartTimeStats.getInstance().startMeasure("com.bumptech.glide", "Lcom/bumptech/glide/d;->a(Landroid/content/Context;Lcom/bumptech/glide/e;)V");
            // If Glide.init throws, the stopMeasure line below is skipped and the exception
            // reaches the caller.
            Glide.init(p0, p1);
            StartTimeStats.getInstance().stopMeasure("Lcom/bumptech/glide/d;->a(Landroid/content/Context;Lcom/bumptech/glide/e;)V");
        }
    }

    public static  RequestManager safedk_d_a_15a10cbd05707ca265c01d44b04c4177(FragmentActivity p0) {
        Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/d;->a(Landroidx/fragment/app/i;)Lcom/bumptech/glide/o;");
        if (DexBridge.isSDKEnabled("com.bumptech.glide")) {
            StartTimeStats.getInstance().startMeasure("com.bumptech.glide", "Lcom/bumptech/glide/d;->a(Landroidx/fragment/app/i;)Lcom/bumptech/glide/o;");
            RequestManager va = Glide.with(p0);
            StartTimeStats.getInstance().stopMeasure("Lcom/bumptech/glide/d;->a(Landroidx/fragment/app/i;)Lcom/bumptech/glide/o;");
            return va;
        } else {
            // A null return here becomes the null GlideRequests that with(FragmentActivity)
            // returns.
            return null;
        }
    }

    public static  RequestManager safedk_d_a_184f958227d9302e2699155f4dd86215(android.app.Fragment p0) {
        Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/d;->a(Landroid/app/Fragment;)Lcom/bumptech/glide/o;");
        if (DexBridge.isSDKEnabled("com.bumptech.glide")) {
            StartTimeStats.getInstance().startMeasure("com.bumptech.glide", "Lcom/bumptech/glide/d;->a(Landroid/app/Fragment;)Lcom/bumptech/glide/o;");
            RequestManager va = Glide.with(p0);
            StartTimeStats.getInstance().stopMeasure("Lcom/bumptech/glide/d;->a(Landroid/app/Fragment;)Lcom/bumptech/glide/o;");
            return va;
        } else {
            return null;
        }
    }

    public static void safedk_d_a_1a8656aaedb29dea6ab2bcd225e8b818(Glide p0) {
        Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/d;->a(Lcom/bumptech/glide/d;)V");
        if (DexBridge.isSDKEnabled("com.bumptech.glide")) {
            StartTimeStats.getInstance().startMeasure("com.bumptech.glide", "Lcom/bumptech/glide/d;->a(Lcom/bumptech/glide/d;)V");
            Glide.init(p0);
            StartTimeStats.getInstance().stopMeasure("Lcom/bumptech/glide/d;->a(Lcom/bumptech/glide/d;)V");
        }
    }

    public static Glide safedk_d_a_511f175e9c3b8124f93758c36907e3a3(Context p0) {
        Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/d;->a(Landroid/content/Context;)Lcom/bumptech/glide/d;");
        if (DexBridge.isSDKEnabled("com.bumptech.glide")) {
            StartTimeStats.getInstance().startMeasure("com.bumptech.glide", "Lcom/bumptech/glide/d;->a(Landroid/content/Context;)Lcom/bumptech/glide/d;");
            // The timer brackets only this lookup, so the recorded span covers just the Glide call
            // and not the logging.
            Glide va = Glide.get(p0);
            StartTimeStats.getInstance().stopMeasure("Lcom/bumptech/glide/d;->a(Landroid/content/Context;)Lcom/bumptech/glide/d;");
            return va;
        } else {
            return null;
        }
    }

    public static  RequestManager safedk_d_a_c302a0aedf840c587882df8410fd7c9d(Activity p0) {
        Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/d;->a(Landroid/app/Activity;)Lcom/bumptech/glide/o;");
        if (DexBridge.isSDKEnabled("com.bumptech.glide")) {
            StartTimeStats.getInstance().startMeasure("com.bumptech.glide", "Lcom/bumptech/glide/d;->a(Landroid/app/Activity;)Lcom/bumptech/glide/o;");
            RequestManager va = Glide.with(p0);
            StartTimeStats.getInstance().stopMeasure("Lcom/bumptech/glide/d;->a(Landroid/app/Activity;)Lcom/bumptech/glide/o;");
            return va;
        } else {
            return null;
        }
    }

    public static  RequestManager safedk_d_a_c725e190332af9f3c1e511bf76ec164d(Fragment p0) {
        Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/d;->a(Landroidx/fragment/app/Fragment;)Lcom/bumptech/glide/o;");
        if (DexBridge.isSDKEnabled("com.bumptech.glide")) {
            StartTimeStats.getInstance().startMeasure("com.bumptech.glide", "Lcom/bumptech/glide/d;->a(Landroidx/fragment/app/Fragment;)Lcom/bumptech/glide/o;");
            RequestManager va = Glide.with(p0);
            StartTimeStats.getInstance().stopMeasure("Lcom/bumptech/glide/d;->a(Landroidx/fragment/app/Fragment;)Lcom/bumptech/glide/o;");
            return va;
        } else {
            return null;
        }
    }

    public static File safedk_d_a_cea6f074aad9324db7ab32473fd930cb(Context p0, String p1) {
        Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/d;->a(Landroid/content/Context;Ljava/lang/String;)Ljava/io/File;");
        if (DexBridge.isSDKEnabled("com.bumptech.glide")) {
            StartTimeStats.getInstance().startMeasure("com.bumptech.glide", "Lcom/bumptech/glide/d;->a(Landroid/content/Context;Ljava/lang/String;)Ljava/io/File;");
            File va = Glide.getPhotoCacheDir(p0, p1);
            StartTimeStats.getInstance().stopMeasure("Lcom/bumptech/glide/d;->a(Landroid/content/Context;Ljava/lang/String;)Ljava/io/File;");
            return va;
        } else {
            // This branch asks DexBridge for an object of the File type named by the descriptor
            // string, so the caller gets that object instead of null.
            return (File) DexBridge.generateEmptyObject("Ljava/io/File;");
        }
    }

    public static  RequestManager safedk_d_a_d18b30a74e3632dadc640ad11d24c004(View p0) {
        Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/d;->a(Landroid/view/View;)Lcom/bumptech/glide/o;");
        if (DexBridge.isSDKEnabled("com.bumptech.glide")) {
            StartTimeStats.getInstance().startMeasure("com.bumptech.glide", "Lcom/bumptech/glide/d;->a(Landroid/view/View;)Lcom/bumptech/glide/o;");
            RequestManager va = Glide.with(p0);
            StartTimeStats.getInstance().stopMeasure("Lcom/bumptech/glide/d;->a(Landroid/view/View;)Lcom/bumptech/glide/o;");
            return va;
        } else {
            return null;
        }
    }

    public static File safedk_d_b_eab1ffd9825ce9e4016ffcb86d7d9ebb(Context p0) {
        Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/d;->b(Landroid/content/Context;)Ljava/io/File;");
        if (DexBridge.isSDKEnabled("com.bumptech.glide")) {
            StartTimeStats.getInstance().startMeasure("com.bumptech.glide", "Lcom/bumptech/glide/d;->b(Landroid/content/Context;)Ljava/io/File;");
            File va = Glide.getPhotoCacheDir(p0);
            StartTimeStats.getInstance().stopMeasure("Lcom/bumptech/glide/d;->b(Landroid/content/Context;)Ljava/io/File;");
            return va;
        } else {
            // Behaves like the named cache-dir wrapper's else branch, giving the no-name overload
            // the same fallback object.
            return (File) DexBridge.generateEmptyObject("Ljava/io/File;");
        }
    }

    public static  RequestManager safedk_d_c_210ae57ccf8463df4771aa6de5ade125(Context p0) {
        Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/d;->c(Landroid/content/Context;)Lcom/bumptech/glide/o;");
        if (DexBridge.isSDKEnabled("com.bumptech.glide")) {
            StartTimeStats.getInstance().startMeasure("com.bumptech.glide", "Lcom/bumptech/glide/d;->c(Landroid/content/Context;)Lcom/bumptech/glide/o;");
            RequestManager va = Glide.with(p0);
            StartTimeStats.getInstance().stopMeasure("Lcom/bumptech/glide/d;->c(Landroid/content/Context;)Lcom/bumptech/glide/o;");
            return va;
        } else {
            return null;
        }
    }

    /**
     * Tears down the Glide singleton only while the SDK is enabled; otherwise the existing
     * instance stays in place.
     */
    public static void safedk_d_i_8f5c2b22b57aabbfd4c59f09f87bb176() {
        Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/d;->i()V");
        if (DexBridge.isSDKEnabled("com.bumptech.glide")) {
            StartTimeStats.getInstance().startMeasure("com.bumptech.glide", "Lcom/bumptech/glide/d;->i()V");
            Glide.tearDown();
            StartTimeStats.getInstance().stopMeasure("Lcom/bumptech/glide/d;->i()V");
        }
    }
}
