/*
 * Static helpers for the support action bar: fetching a fragment's action bar, and showing a short
 * toast next to an action view as a tooltip.
 */
package com.fenbelio.mobile.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

public class ActionBarUtils {

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private ActionBarUtils() {}

    public static ActionBar getActionBar(Fragment fragment) {
        // Assumes the fragment is attached to an AppCompatActivity; with a detached fragment or
        // another activity type, this call throws.
        return ((AppCompatActivity) fragment.getActivity()).getSupportActionBar();
    }

    public static void showActionViewTooltip(View view, int titleResId) {
        final int[] location = new int[2];
        final Rect screenRect = new Rect();

        view.getLocationOnScreen(location);
        view.getWindowVisibleDisplayFrame(screenRect);

        final Context context = view.getContext();
        final int width = view.getWidth();
        final int height = view.getHeight();
        final int midy = location[1] + height / 2;
        int midx = location[0] + width / 2;
        // With END gravity in a left-to-right layout, the x offset counts from the right edge, so
        // the center is mirrored: a view centered at 100 px on a 1080 px wide display gives an
        // offset of 980.
        if (ViewCompat.getLayoutDirection(view) == View.LAYOUT_DIRECTION_LTR) {
            midx = context.getResources().getDisplayMetrics().widthPixels - midx;
        }

        final Toast cheatSheet = Toast.makeText(context, context.getString(titleResId), Toast.LENGTH_SHORT);
        // A view whose center lies above the visible frame's height gets its toast at the top near
        // the view; otherwise the toast goes to the bottom center, and in both cases it is offset
        // vertically by the view's height.
        if (midy < screenRect.height()) {
            // Show along the top; follow action buttons
            cheatSheet.setGravity(Gravity.TOP | Gravity.END, midx, height);
        } else {
            // Show along the bottom center
            cheatSheet.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, height);
        }

        cheatSheet.show();
    }

}
