package com.fenbelio.mobile.util;

import android.content.Context;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.fenbelio.mobile.ImgurApplication;

/**
 * Helper class to make dealing with some resources easier and quicker.
 */
public class ResourceUtils {

    private ResourceUtils() {
        // private constructor to prevent instantiation
    }

    @ColorInt
    public static int getColor(@ColorRes int resId) {
        // Resolves against the application context, so theme-dependent colors follow the app
        // theme, not an activity's theme.
        Context context = ImgurApplication.getAppContext();
        return ContextCompat.getColor(context, resId);
    }
}
