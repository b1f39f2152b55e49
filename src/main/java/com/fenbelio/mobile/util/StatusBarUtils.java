package com.fenbelio.mobile.util;

import android.content.res.Resources;

/**
 * The height of the system status bar, as the framework's own dimension gives it.
 */
public final class StatusBarUtils {

    private StatusBarUtils() {}

    /**
     * @return the status bar height in pixels, or 0 when the framework has no such dimension.
     */
    public static int getStatusBarHeight(Resources resources) {
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }
}
