package com.fenbelio.mobile.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.core.view.ViewCompat;

import com.fenbelio.mobile.ImgurApplication;

public class ToolbarUtils {

    private ToolbarUtils() {
        // only static methods
    }

    /**
     * Helper method to get the action bar height
     *
     * @return the theme's action bar height in pixels, or 56dp if the attribute cannot be resolved
     */
    public static int getToolbarHeight() {
        TypedValue tv = new TypedValue();
        if (ImgurApplication.getAppContext().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            Resources appResources = ImgurApplication.getAppContext().getResources();

            return TypedValue.complexToDimensionPixelSize(tv.data, appResources.getDisplayMetrics());
        }

        // Fallback when the theme has no actionBarSize: 56dp rounded to whole pixels, e.g. 168 px
        // at 480 dpi.
        return Math.round(UnitUtils.dpToPx(56.0F));
    }

    /**
     * Shows a toast tip positioned near the given view.
     * Useful for a coach mark style tip given a view on a toolbar
     *
     * @param viewThatHasTip the view that will be covered by the tip
     * @param tipText        text to use as a tip about the view
     */
    public static void showActionViewTooltip(View viewThatHasTip, @StringRes int tipText) {
        int[] screenLocation = new int[2];
        Rect windowFrame = new Rect();
        viewThatHasTip.getLocationOnScreen(screenLocation);
        viewThatHasTip.getWindowVisibleDisplayFrame(windowFrame);
        final Context context = viewThatHasTip.getContext();
        final int viewWidth = viewThatHasTip.getWidth();
        final int viewHeight = viewThatHasTip.getHeight();
        // Center of the view in screen coordinates. A 48 px wide view at x 1000 gives a center x
        // of 1024.
        final int viewCenterY = screenLocation[1] + viewHeight / 2;
        int viewCenterX = screenLocation[0] + viewWidth / 2;
        if (ViewCompat.getLayoutDirection(viewThatHasTip) == 0) {
            // the x offset is measured from the end edge of the screen
            viewCenterX = context.getResources().getDisplayMetrics().widthPixels - viewCenterX;
        }

        // The text is resolved from the view's own context.
        Toast toast = Toast.makeText(context, context.getString(tipText), Toast.LENGTH_SHORT);
        // If the view's center lies within the visible window height, the toast goes at the end
        // and top, offset by viewCenterX and one view height. Otherwise it is centered at the
        // bottom.
        if (viewCenterY < windowFrame.height()) {
            // probably on top part of screen
            toast.setGravity(Gravity.END | Gravity.TOP, viewCenterX, viewHeight);
        } else {
            toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, viewHeight);
        }
        toast.show();
    }
}
