package com.fenbelio.mobile.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.annotation.AttrRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;

/**
 * Reads values of the current theme.
 */
public final class ThemeUtils {

    private ThemeUtils() {
    }

    /**
     * The drawable that the context's theme gives the attribute (for example the
     * selectableItemBackground ripple), or null when the theme has none.
     */
    @Nullable
    public static Drawable getThemeDrawable(Context context, @AttrRes int attr) {
        TypedArray values = context.obtainStyledAttributes(new int[] {attr});
        try {
            return values.getDrawable(0);
        } finally {
            values.recycle();
        }
    }

    /** The colour of a link in text (comments' links). */
    public static int getLinkColor() {
        return ContextCompat.getColor(ImgurApplication.getAppContext(), R.color.link);
    }
}
