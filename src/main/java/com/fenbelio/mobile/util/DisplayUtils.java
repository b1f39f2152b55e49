/*
 * Reports screen size in pixels from the default display. It gives either the app area (getSize)
 * or the full physical size including system bars (getRealSize). The int getters fill one of two
 * shared static points and read a field straight back.
 */
package com.fenbelio.mobile.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import com.fenbelio.mobile.ImgurApplication;

public class DisplayUtils {
    /**
     * Scratch points reused by each getter instead of allocating new ones. Their contents are only
     * the latest measurement taken.
     */
    private static final Point DISPLAY_SIZE = new Point();
    private static final Point REAL_DISPLAY_SIZE = new Point();

    private DisplayUtils() {
        // private constructor to prevent class instantiation
    }

    public static int getDisplayHeight(Activity activity) {
        getDisplaySize(activity, DISPLAY_SIZE);

        return DISPLAY_SIZE.y;
    }

    public static int getDisplayWidth(Activity activity) {
        getDisplaySize(activity, DISPLAY_SIZE);

        return DISPLAY_SIZE.x;
    }

    /**
     * The Context overloads return 0 when no WindowManager service is available.
     */
    public static int getDisplayHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return 0;
        }

        Display display = wm.getDefaultDisplay();
        display.getSize(DISPLAY_SIZE);

        return DISPLAY_SIZE.y;
    }

    public static int getDisplayWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return 0;
        }

        Display display = wm.getDefaultDisplay();
        display.getSize(DISPLAY_SIZE);

        return DISPLAY_SIZE.x;
    }

    /**
     * A 1080 by 1920 app area yields "1080 x 1920". A fresh Point is used here, not a shared one.
     */
    public static String getDisplayResolutionString() {
        WindowManager wm = (WindowManager) ImgurApplication.getAppContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return String.valueOf(size.x) + " x " + String.valueOf(size.y);
    }

    /**
     * Fills and returns the caller's own Point, so the result can be used inline.
     */
    public static Point getDisplaySize(Activity activity, Point displaySize) {
        activity.getWindowManager().getDefaultDisplay().getSize(displaySize);
        return displaySize;
    }

    /**
     * getRealSize includes the space taken by system bars, so this height can exceed
     * getDisplayHeight for the same activity.
     */
    public static int getImmersiveDisplayHeight(Activity activity) {
        getImmersiveDisplaySize(activity, REAL_DISPLAY_SIZE);

        return REAL_DISPLAY_SIZE.y;
    }

    public static Point getImmersiveDisplaySize(Activity activity, Point displaySize) {
        activity.getWindowManager().getDefaultDisplay().getRealSize(displaySize);
        return displaySize;
    }
}
