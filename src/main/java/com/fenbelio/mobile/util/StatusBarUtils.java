package com.fenbelio.mobile.util;

import android.content.res.Resources;
import android.os.Build;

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

    /**
     * @return the room that the status bar takes from an immersive (full-screen) window: none
     * where the bar can be hidden (KitKat on), else the bar's height.
     */
    public static int getImmersiveStatusBarHeight(Resources resources) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? 0 : getStatusBarHeight(resources);
    }
}
