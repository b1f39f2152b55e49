/*
 * Shows one-time tips when a user sub gallery is sorted. POPULAR or RISING opens a full-width
 * window with help_tip_window text at the top of the grid. NEWEST opens a dialog through the
 * c_2.a_2 builder, and other sorts or gallery types show nothing. Each tip has its own preference
 * key, written before the tip is displayed, so each appears at most once.
 */
package com.fenbelio.mobile.gallery.grid;

import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v7.app.c_2;
import android.support.v7.app.d_2;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.gallery.GallerySort;
import com.fenbelio.mobile.tags.picker.GalleryType;
import com.fenbelio.mobile.util.ImgurSharedPrefs;
import com.fenbelio.mobile.util.StatusBarUtils;

/**
 * Class used to display one-time help tips for the sorts of user sub galleries.
 */
class HelpTip {

    private static final String KEY_USER_SUB_MESSAGE = "com.fenbelio.mobile.KEY_USER_SUB_MESSAGE";
    private static final String KEY_USER_SUB_NEWEST_WARNING = "com.fenbelio.mobile.KEY_USER_SUB_NEWEST_WARNING";

    public static void checkSortThenDisplay(d_2 activity, GalleryType galleryType, GallerySort gallerySort) {
        if (galleryType == GalleryType.USER_SUB) {
            if (gallerySort == GallerySort.POPULAR || gallerySort == GallerySort.RISING) {
                displayUsersubRisingPopTip(activity);
            } else if (gallerySort == GallerySort.NEWEST) {
                displayUsersubNewestTip(activity);
            }
        }
    }

    private static void displayUsersubRisingPopTip(final d_2 activity) {
        SharedPreferences prefs = ImgurSharedPrefs.getDefaultPrefs();
        // Only the presence of the key counts, not its value. Because the key is saved before
        // displaying, a call whose activity is not a GalleryGridActivity, or whose grid view is
        // null, still uses up the tip.
        if (!prefs.contains(KEY_USER_SUB_MESSAGE)) {
            prefs.edit().putBoolean(KEY_USER_SUB_MESSAGE, true).apply();

            View popupView = activity.getLayoutInflater().inflate(R.layout.help_tip_window, null);
            // Below API 22, add the status bar height to the top padding
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                int statusBarHeight = StatusBarUtils.getStatusBarHeight(activity.getResources());
                // Bottom padding is set to 0 in this branch, replacing the layout's value.
                popupView.setPadding(popupView.getPaddingLeft(), popupView.getPaddingTop() + statusBarHeight, popupView.getPaddingRight(), 0);
            }
            ((TextView) popupView.findViewById(R.id.textview)).setText(R.string.help_tip_user_sub);
            int width = WindowManager.LayoutParams.MATCH_PARENT;
            int height = WindowManager.LayoutParams.WRAP_CONTENT;
            // The last argument makes the window focusable; outside touches dismiss it because it
            // is outside-touchable and has a background drawable.
            final PopupWindow pw = new PopupWindow(popupView, width, height, true);
            pw.setOutsideTouchable(true);
            pw.setBackgroundDrawable(new BitmapDrawable());
            pw.setAnimationStyle(R.style.HelpTipWindowAnimation);
            // Any touch the window receives dismisses it, and returning false lets the touch
            // continue to normal handling.
            pw.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    pw.dismiss();
                    return false;
                }
            });
            if (activity instanceof GalleryGridActivity) {
                GalleryGridView gridView = ((GalleryGridActivity) activity).getGridView();
                // Anchored to the grid view's window at top center with no offset.
                if (gridView != null)
                    pw.showAtLocation(gridView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }
    }

    private static void displayUsersubNewestTip(d_2 activity) {
        SharedPreferences prefs = ImgurSharedPrefs.getDefaultPrefs();
        if (!prefs.contains(KEY_USER_SUB_NEWEST_WARNING)) {
            // Same save-before-show rule as the rising tip, under its own key.
            prefs.edit().putBoolean(KEY_USER_SUB_NEWEST_WARNING, true).apply();

            new c_2.a_2(activity, R.style.ImgurAlertDialogStyle)
                    .a(R.string.help_tip_user_sub_newest_title)
                    .b(R.string.help_tip_user_sub_newest)
                    .a(R.string.dismiss, null)
                    .a(false)
                    .c();
        }
    }
}
