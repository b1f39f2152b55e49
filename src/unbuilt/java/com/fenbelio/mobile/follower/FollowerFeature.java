/*
 * Static helpers for the follower tooltip: they compute where the tooltip anchors under a button,
 * build a tooltip over an overlay view, read the default shared preferences to report whether each
 * tooltip is still unseen, and start FollowerTooltipActivity with the follow state and anchor
 * point as intent extras. The safedk_ helpers log each call and then forward it to Context or
 * Intent, returning early on a null argument.
 */
package com.fenbelio.mobile.follower;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.NonNull;

import com.fenbelio.mobile.util.ImgurSharedPrefs;
import com.fenbelio.mobile.util.ViewUtils;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * Contains utility functions for the Follower feature.
 */
public class FollowerFeature {

    /**
     * Calculates the bottom center of the following button's content, which is where the Tooltip is anchored to
     */
    public static Point calculateAnchorPosition(@NonNull View followingButton) {
        // Starts from the button's local origin in global coordinates, then moves to the
        // horizontal center of the content area and to the bottom edge. Example: width 100,
        // paddingLeft 10, paddingRight 20 gives x += (100-10-20)/2+10 = 45; height 48 gives y +=
        // 48.
        Point anchorPoint = ViewUtils.convertLocalPointToGlobalPoint(new Point(), followingButton);
        anchorPoint.x += (followingButton.getWidth() - followingButton.getPaddingLeft() - followingButton.getPaddingRight()) / 2 + followingButton.getPaddingLeft();
        anchorPoint.y += followingButton.getHeight();

        return anchorPoint;
    }

    /** @param overlay MUST be the tooltip's 'tooltip_bubble_overlay' layer */
    public static IFollowerTooltip createFollowerTooltip(@NonNull View overlay, @NonNull View followerButton) {
        // No finish runnable is passed, so when done the tooltip only hides its overlay.
        return new FollowerTooltip(overlay, FollowerFeature.calculateAnchorPosition(followerButton), null);
    }

    /** @return true if the follow tooltip hasn't been shown before. */
    public static boolean isFollowingTooltipNeeded() {
        SharedPreferences defaultPrefs = ImgurSharedPrefs.getDefaultPrefs();
        // A missing preference counts as unseen, so with no stored value this returns true.
        return !defaultPrefs.getBoolean(FollowerTooltip.PREF_TOOLTIP_FOLLOW_SEEN, false);
    }

    /** @return true if the unfollow tooltip hasn't been shown before. */
    public static boolean isUnfollowingTooltipNeeded() {
        SharedPreferences defaultPrefs = ImgurSharedPrefs.getDefaultPrefs();
        return !defaultPrefs.getBoolean(FollowerTooltip.PREF_TOOLTIP_UNFOLLOW_SEEN, false);
    }

    public static void presentTooltipActivity(@NonNull View anchor, boolean isFollowing) {
        Context context = anchor.getContext();
        Intent intent = new Intent(context, FollowerTooltipActivity.class);
        // The intent carries NO_ANIMATION, the follow state and the anchor in global coordinates,
        // which the activity reads back in onCreate and onResume.
        safedk_Intent_addFlags_0e74ef143ff6b4db2d2ac3ec8bd8b4df(intent, Intent.FLAG_ACTIVITY_NO_ANIMATION);
        safedk_Intent_putExtra_953d7b916bcb76133b3109abc28b3fc0(intent, FollowerTooltipActivity.EXTRA_IS_FOLLOWING, isFollowing);
        safedk_Intent_putExtra_5dc3696722178527a4a5d1e3c4427352(intent, FollowerTooltipActivity.EXTRA_BUTTON_ANCHOR_POINT, calculateAnchorPosition(anchor));
        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, intent);
    }

    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context p0, Intent p1) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent means nothing is started.
        if (p1 == null) {
            return;
        }
        p0.startActivity(p1);
    }

    public static Intent safedk_Intent_addFlags_0e74ef143ff6b4db2d2ac3ec8bd8b4df(Intent p0, int p1) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->addFlags(I)Landroid/content/Intent;");
        // A null intent yields the result of DexBridge.generateEmptyObject instead of a call on
        // null; both putExtra helpers below do the same.
        if (p0 == null) {
            return (Intent) DexBridge.generateEmptyObject("Landroid/content/Intent;");
        }
        return p0.addFlags(p1);
    }

    public static Intent safedk_Intent_putExtra_5dc3696722178527a4a5d1e3c4427352(Intent p0, String p1, Parcelable p2) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->putExtra(Ljava/lang/String;Landroid/os/Parcelable;)Landroid/content/Intent;");
        if (p0 == null) {
            return (Intent) DexBridge.generateEmptyObject("Landroid/content/Intent;");
        }
        return p0.putExtra(p1, p2);
    }

    public static Intent safedk_Intent_putExtra_953d7b916bcb76133b3109abc28b3fc0(Intent p0, String p1, boolean p2) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->putExtra(Ljava/lang/String;Z)Landroid/content/Intent;");
        if (p0 == null) {
            return (Intent) DexBridge.generateEmptyObject("Landroid/content/Intent;");
        }
        return p0.putExtra(p1, p2);
    }

}
