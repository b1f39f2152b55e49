package com.fenbelio.mobile.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.annotation.Nullable;

import com.fenbelio.mobile.ImgurBaseActivity;

/**
 * Finds the activity behind a context (a view's context may wrap it several times).
 */
public final class ContextUtils {

    private ContextUtils() {}

    /**
     * The activity the context is or wraps, or null when it leads to none (e.g. the application).
     */
    @Nullable
    public static Activity getActivityFromContext(@Nullable Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * The app's base activity behind the context, or null when the context leads to another one or
     * to none.
     */
    @Nullable
    public static ImgurBaseActivity getImgurBaseActivityFromContext(@Nullable Context context) {
        Activity activity = getActivityFromContext(context);
        return activity instanceof ImgurBaseActivity ? (ImgurBaseActivity) activity : null;
    }
}
