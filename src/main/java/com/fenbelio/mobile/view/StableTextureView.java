/*
 * A TextureView that, on platform versions before Lollipop, destroys its surface through
 * reflection before running the normal detach. Any exception thrown by the superclass detach is
 * caught rather than propagated. The exception is reported to Crashlytics together with whether a
 * surface texture and a surface texture listener were still present at that moment.
 */
package com.fenbelio.mobile.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.TextureView;

import com.fenbelio.mobile.ImgurApplication;

import timber.log.Timber;

import java.lang.reflect.Method;

public class StableTextureView extends TextureView {

    /**
     * Computed once when the class loads, so each detach only reads a constant instead of checking
     * the SDK level again.
     */
    private static final boolean IS_PRE_LOLLIPOP = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;

    public StableTextureView(Context context) {
        super(context);
    }

    public StableTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StableTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The surface is destroyed before super.onDetachedFromWindow runs, so the superclass
        // detach finds it already gone on these older versions.
        if (IS_PRE_LOLLIPOP) {
            preemptivelyDestroySurface();
        }

        try {
            super.onDetachedFromWindow();
        } catch (Exception e) {
            ImgurApplication.component().crashlytics().logException(e);
            ImgurApplication.component().crashlytics().log("Error occurred while detaching TextureView from the window");

            // The diagnostic lookups have their own try block, so a failure while gathering keys
            // is only logged through Timber and does not escape the detach.
            try {
                ImgurApplication.component().crashlytics().setCustomKey("has_surface_texture", getSurfaceTexture() != null);
                ImgurApplication.component().crashlytics().setCustomKey("has_surface_texture_listener", getSurfaceTextureListener() != null);
            } catch (Exception e1) {
                Timber.e(e1, "Unable to set custom keys");
            }
        }
    }

    /**
     * Reflectively calls TextureView's private destroySurface() before detaching.
     */
    private void preemptivelyDestroySurface() {
        try {
            // Looks up a no-argument method declared on the direct superclass; setAccessible is
            // needed because that method is private, and any lookup or invoke failure is logged
            // while detaching carries on.
            final Method destroySurfaceMethod = getClass().getSuperclass().getDeclaredMethod("destroySurface");
            destroySurfaceMethod.setAccessible(true);
            destroySurfaceMethod.invoke(this);
        } catch (Exception e) {
            ImgurApplication.component().crashlytics().logException(e);
            ImgurApplication.component().crashlytics().log("Could not destroy surface preemptively");
        }
    }
}
