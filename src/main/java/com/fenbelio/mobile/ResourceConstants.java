/*
 * Caches animation durations, a link color, a corner radius and two delays, reading them from app
 * resources once and serving them through static getters. init must run first: it builds the
 * single instance only when none exists, and every getter dereferences sInstance, so a call before
 * init throws a NullPointerException. Only the five duration getters multiply by the shared
 * multiplier, which defaults to 1. For example, a multiplier of 0 turns every duration into 0 but
 * leaves the click delay unchanged.
 */
package com.fenbelio.mobile;

import android.content.Context;

public class ResourceConstants {
    private static ResourceConstants sInstance;
    private static int durationMultiplier = 1;

    private final int mAnimDurationLong;
    private final int mAnimDurationMedium;
    private final int mAnimDurationMediumShort;
    private final int mAnimDurationShort;
    private final int mAnimDurationReallyShort;
    private final int activityStartingClickDelay;
    private final int roundingRadius;
    private final int mLinkColor;
    private final int drawingDelay;

    private ResourceConstants(Context context) {
        // Fixed at 200 rather than read from resources, and never scaled by the multiplier.
        drawingDelay = 200;

        mAnimDurationShort = context.getResources().getInteger(android.R.integer.config_shortAnimTime);
        mAnimDurationReallyShort = context.getResources().getInteger(R.integer.reallyShortAnimTime);
        mAnimDurationMediumShort = context.getResources().getInteger(R.integer.mainCardCardSwitchAnimDuration);
        mAnimDurationMedium = context.getResources().getInteger(android.R.integer.config_mediumAnimTime);
        mAnimDurationLong = context.getResources().getInteger(android.R.integer.config_longAnimTime);

        mLinkColor = context.getResources().getColor(R.color.commentLinkColor);
        // getDimensionPixelOffset converts the dimension to whole pixels for the current screen
        // density.
        roundingRadius = context.getResources().getDimensionPixelOffset(R.dimen.default_curved_corner_radius);

        activityStartingClickDelay = context.getResources().getInteger(R.integer.delayForActivityStartingClick);
    }

    /**
     * Later calls keep the first instance, so values read through the first context persist for
     * the life of the process.
     */
    static void init(Context context){
        if (sInstance == null)
            sInstance = new ResourceConstants(context);
    }

    /**
     * Durations are multiplied each time they are read, so a new multiplier affects the next
     * getter call without reinitializing anything.
     */
    public static void setAnimationDurationMultiplier(int multiplier) {
        durationMultiplier = multiplier;
    }

    public static int getActivityStartingClickDelay() {
        return sInstance.activityStartingClickDelay;
    }

    public static int getAnimDurationLong() {
        return (sInstance.mAnimDurationLong * durationMultiplier);
    }

    public static int getAnimDurationMedium() {
        return (sInstance.mAnimDurationMedium * durationMultiplier);
    }

    public static int getAnimDurationMediumShort() {
        return (sInstance.mAnimDurationMediumShort * durationMultiplier);
    }

    public static int getAnimDurationReallyShort() {
        return (sInstance.mAnimDurationReallyShort * durationMultiplier);
    }

    public static int getAnimDurationShort() {
        return (sInstance.mAnimDurationShort * durationMultiplier);
    }

    public static int getCommentLinkColor() {
        return sInstance.mLinkColor;
    }

    public static int getDefaultCornerRoundingRadius() {
        return sInstance.roundingRadius;
    }

    public static int getDrawingDelay() {
        return sInstance.drawingDelay;
    }
}
