/*
 * Static helpers for the follow tooltip. They compute a screen point under an anchor view, build a
 * FollowerTooltip over given content, and check the default shared preferences to see whether each
 * tooltip kind was already seen. They also launch FollowerTooltipActivity with the anchor point
 * and follow state as extras.
 */
package com.fenbelio.mobile.common.ui.follower;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.view.View;

import androidx.annotation.NonNull;

import com.fenbelio.mobile.util.ImgurSharedPrefs;
import com.fenbelio.mobile.util.ViewUtils;
import com.safedk.android.utils.Logger;

public class FollowerFeature {
    /**
     * Returns the horizontal center of the view's padded content area and its bottom edge, in
     * global coordinates; integer division rounds down. Example: a view at global (100, 200) that
     * is 80 wide and 40 high, with left padding 10 and right padding 20, gives 10 + 50 / 2 = 35,
     * so the result is (135, 240).
     */
    public static Point calculateAnchorPosition(View anchorView) {
        // Need to calculate the location of the anchor button on the screen
        Point globalPoint = ViewUtils.convertLocalPointToGlobalPoint(new Point(), anchorView);
        int anchorXRelative = anchorView.getPaddingLeft()
                + (anchorView.getWidth() - anchorView.getPaddingLeft() - anchorView.getPaddingRight()) / 2;
        int anchorXGlobal = globalPoint.x + anchorXRelative;
        int anchorYGlobal = globalPoint.y + anchorView.getHeight();   // at bottom of view

        return new Point(anchorXGlobal, anchorYGlobal);
    }

    public static IFollowerTooltip createFollowerTooltip(@NonNull final View contentView,
                                                         @NonNull final View anchorView) {
        Point anchorPoint = calculateAnchorPosition(anchorView);
        // Passes no finish runnable, so dismissal only hides the overlay. The constructor throws
        // IllegalArgumentException if contentView lacks the expected children.
        return new FollowerTooltip(contentView, anchorPoint, null);
    }

    public static boolean isFollowingTooltipNeeded() {
        // A missing key reads as false, so the tooltip counts as needed until FollowerTooltip
        // records it as seen.
        return !ImgurSharedPrefs.getDefaultPrefs().getBoolean(FollowerTooltip.PREF_TOOLTIP_FOLLOW_SEEN, false);
    }

    public static boolean isUnfollowingTooltipNeeded() {
        return !ImgurSharedPrefs.getDefaultPrefs().getBoolean(FollowerTooltip.PREF_TOOLTIP_UNFOLLOW_SEEN, false);
    }

    public static void presentTooltipActivity(@NonNull View anchorView, boolean isFollowing) {
        Context context = anchorView.getContext();
        Intent intent = new Intent(context, FollowerTooltipActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)   // Turn off default animation
                .putExtra(FollowerTooltipActivity.EXTRA_IS_FOLLOWING, isFollowing)
                .putExtra(FollowerTooltipActivity.EXTRA_BUTTON_ANCHOR_POINT,
                        calculateAnchorPosition(anchorView));

        // Goes through startContextActivity, which logs before launching and skips the launch for
        // a null intent.
        startContextActivity(context, intent);
    }

    /**
     * Logs the call, then starts the activity if an intent is given
     */
    public static void startContextActivity(final Context context, final Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");

        if (intent == null) {
            return;
        }

        context.startActivity(intent);
    }
}
