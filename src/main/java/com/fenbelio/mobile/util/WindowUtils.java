package com.fenbelio.mobile.util;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import androidx.annotation.ColorRes;
import androidx.annotation.IdRes;
import androidx.core.content.ContextCompat;

import com.fenbelio.mobile.ImgurApplication;

/**
 * The screen's size and the window's background and layout flags.
 */
public final class WindowUtils {

    private WindowUtils() {}

    private static DisplayMetrics getDisplayMetrics() {
        return ImgurApplication.getAppContext().getResources().getDisplayMetrics();
    }

    public static int getDeviceWidthPx() {
        return getDisplayMetrics().widthPixels;
    }

    public static int getDeviceHeightPx() {
        return getDisplayMetrics().heightPixels;
    }

    /**
     * The longer side of the screen, whatever the orientation.
     */
    public static int getMaxDeviceHeightPx() {
        DisplayMetrics metrics = getDisplayMetrics();
        return Math.max(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * Lays the content out as if the system bars were always shown, so it does not jump when they
     * show or hide.
     */
    @SuppressWarnings("deprecation")
    public static void updateWindowUiFlagsLayoutStable(Window window) {
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * Once the view with viewId is about to be drawn the first time, fades the window's background
     * from transparent to the colour over durationMillis.
     */
    public static void setWindowBackgroundOnPreDraw(final Activity activity, @IdRes int viewId,
                                                    @ColorRes int colorRes, long durationMillis) {
        final View view = activity.findViewById(viewId);
        if (view == null) {
            return;
        }
        final int color = ContextCompat.getColor(activity, colorRes);
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                final ColorDrawable background = new ColorDrawable(Color.TRANSPARENT);
                activity.getWindow().setBackgroundDrawable(background);
                ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), Color.TRANSPARENT, color);
                animator.setDuration(durationMillis);
                animator.addUpdateListener(animation -> background.setColor((Integer) animation.getAnimatedValue()));
                animator.start();
                return true;
            }
        });
    }
}
