package com.fenbelio.mobile.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.annotation.AttrRes;
import androidx.annotation.Nullable;

/**
 * Theme lookups. Written from its callers (grid item views) with the members they use.
 */
public final class ThemeUtils {

    private ThemeUtils() {
    }

    /**
     * The drawable that the context's theme sets for this attribute, or null when the theme does
     * not set it.
     */
    @Nullable
    public static Drawable getThemeDrawable(Context context, @AttrRes int attr) {
        TypedArray typedArray = context.obtainStyledAttributes(new int[]{attr});
        try {
            return typedArray.getDrawable(0);
        } finally {
            typedArray.recycle();
        }
    }
}
