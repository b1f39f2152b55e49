package com.fenbelio.mobile.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.annotation.AttrRes;
import androidx.annotation.Nullable;

/**
 * Reads values of the current theme.
 */
public final class ThemeUtils {
    private ThemeUtils() {
    }

    /**
     * @return the drawable that the context's theme gives the attribute (such as
     * selectableItemBackground), or null when the theme does not set it
     */
    @Nullable
    public static Drawable getThemeDrawable(Context context, @AttrRes int attr) {
        TypedArray array = context.obtainStyledAttributes(new int[]{attr});
        try {
            return array.getDrawable(0);
        } finally {
            array.recycle();
        }
    }
}
