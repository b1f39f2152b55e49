/*
 * Holds the ad placement settings and decides where and when ads appear. One constructor reads
 * each setting from shared preferences, falling back to resource defaults. The other copies them
 * from a server response, and save writes them back to the preferences. The should methods combine
 * the enabled flag, the app session count, swipe distance, frequency and the sticky A/B test.
 * getCommentAdPosition picks an ad index inside a comment list.
 */
package com.fenbelio.mobile.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.sessionmanager.SessionManager;

/**
 * Holds ad configuration info
 */
public class ImgurAdPlacement {
    /**
     * Index used for the ad when comments are empty, and the lowest index shouldShowAdInComments
     * accepts.
     */
    private static final int MIN_POINTS_SHOW_COMMENT_AD = 1;
    private boolean enabled;
    private boolean mockMode;
    /**
     * Neither loaded nor saved; it stays 0 until setInitialPosition, and it anchors the swipe
     * counting in shouldShowCommentAds.
     */
    private int initialPosition;
    private int frequency;
    private int commentPosition;
    private int displaySessionNumber;
    private boolean showAdInEmptyComments;
    private int swipesBeforeFirstAd;
    private SessionManager sessionManager;

    /**
     * Each preference overrides its resource default separately, so a partly saved set mixes the
     * two sources.
     */
    public ImgurAdPlacement() {
        Context appContext = ImgurApplication.getAppContext();
        SharedPreferences prefs = ImgurApplication.component().sharedPrefs();
        String keyEnabled = appContext.getString(R.string.pref_ads_enabled);
        String keyMock = appContext.getString(R.string.pref_ads_mock_mode);
        String keyFrequency = appContext.getString(R.string.pref_ads_frequency);
        String keyPosition = appContext.getString(R.string.pref_ads_comment_position);
        String keyDisplaySession = appContext.getString(R.string.pref_ads_enable_at_session_number);
        String keyInEmptyComments = appContext.getString(R.string.pref_ads_show_in_empty_comments);
        String adSwipes = appContext.getString(R.string.pref_ads_swipes_before_first);

        Resources res = appContext.getResources();
        enabled = prefs.getBoolean(keyEnabled, res.getBoolean(R.bool.ads_enabled));
        mockMode = prefs.getBoolean(keyMock, res.getBoolean(R.bool.ads_mock_mode));
        frequency = prefs.getInt(keyFrequency, res.getInteger(R.integer.ads_frequency));
        commentPosition = prefs.getInt(keyPosition, res.getInteger(R.integer.ads_comments_position));
        displaySessionNumber = prefs.getInt(keyDisplaySession, res.getInteger(R.integer.ads_display_at_session));
        showAdInEmptyComments = prefs.getBoolean(keyInEmptyComments, res.getBoolean(R.bool.ads_in_empty_comments));
        swipesBeforeFirstAd = prefs.getInt(adSwipes, res.getInteger(R.integer.ads_swipes_before_first_ad));
        sessionManager = ImgurApplication.component().sessionManager();
    }

    public ImgurAdPlacement(ImgurAdPlacementResponse placementResponse) {
        // With a null response every field keeps its Java default of false or 0.
        if (placementResponse != null) {
            enabled = placementResponse.getEnabled();
            frequency = placementResponse.getFrequency();
            commentPosition = placementResponse.getPlacementInComments();
            displaySessionNumber = placementResponse.getBeginAtSession();
            showAdInEmptyComments = placementResponse.getPlaceInEmptyComments();
            swipesBeforeFirstAd = placementResponse.getSwipesBeforeFirstAd();
        }
        sessionManager = ImgurApplication.component().sessionManager();
    }

    /**
     * mockMode and initialPosition are not written; apply writes the preferences asynchronously.
     */
    public void save(Context context) {
        SharedPreferences prefs = ImgurApplication.component().sharedPrefs();
        String keyEnabled = context.getString(R.string.pref_ads_enabled);
        String keyFrequency = context.getString(R.string.pref_ads_frequency);
        String keyPosition = context.getString(R.string.pref_ads_comment_position);
        String keyDisplaySession = context.getString(R.string.pref_ads_enable_at_session_number);
        String keyInEmptyComments = context.getString(R.string.pref_ads_show_in_empty_comments);
        String keyAdSwipes = context.getString(R.string.pref_ads_swipes_before_first);
        prefs.edit()
                .putBoolean(keyEnabled, enabled)
                .putInt(keyFrequency, frequency)
                .putInt(keyPosition, commentPosition)
                .putInt(keyDisplaySession, displaySessionNumber)
                .putBoolean(keyInEmptyComments, showAdInEmptyComments)
                .putInt(keyAdSwipes, swipesBeforeFirstAd)
                .apply();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    // returns -1 when no ad should be placed in the comments
    public int getCommentAdPosition(int numberOfComments) {
        // Examples with commentPosition 5: 0 comments gives -1, or 1 when empty lists allow ads; 3
        // comments gives 3, after the last one; 10 comments gives 5.
        int adIndex = numberOfComments;
        if (!showAdInEmptyComments && numberOfComments <= 0) {
            adIndex = -1;
        } else if (numberOfComments <= 0) {
            adIndex = MIN_POINTS_SHOW_COMMENT_AD;
        } else if (numberOfComments >= commentPosition) {
            adIndex = commentPosition;
        }

        return adIndex;
    }

    public boolean shouldShowAdInEmptyComments() {
        return showAdInEmptyComments;
    }

    public void setShowAdInEmptyComments(boolean showAdInEmptyComments) {
        this.showAdInEmptyComments = showAdInEmptyComments;
    }

    public void setAdPositionInComments(int position) {
        commentPosition = position;
    }

    public int getDisplaySessionNumber() {
        return displaySessionNumber;
    }

    public void setDisplaySessionNumber(int displaySessionNumber) {
        this.displaySessionNumber = displaySessionNumber;
    }

    public int getInitialPosition() {
        return initialPosition;
    }

    public void setInitialPosition(int initialPosition) {
        this.initialPosition = initialPosition;
    }

    /**
     * Position 0 means the distance is -initialPosition.
     */
    public boolean shouldShowCommentAds() {
        return shouldShowCommentAds(0);
    }

    public boolean shouldShowCommentAds(int position) {
        // Example: initialPosition 2, swipesBeforeFirstAd 3, frequency 4. Position 6 gives diff 4
        // and swipes -1, and 4 % 4 is 0, so true when the other checks pass. Position 5 gives diff
        // 3 and 3 % 4 is 3, so false. Java's % keeps the sign, so -4 % 4 is 0 and swiping backward
        // counts the same way.
        int positionDiff = position - initialPosition;
        int swipes = swipesBeforeFirstAd - Math.abs(positionDiff);
        boolean inStickyTest = ImgurApplication.component().imgurABTest()
                .isInTest("com.fenbelio.mobile.STICKY_AD_UPDATE");

        // The && chain stops at disabled, so frequency 0 only throws ArithmeticException when the
        // earlier checks pass. Being in the sticky test turns comment ads off.
        return enabled
                && sessionManager.getSessionCount() >= displaySessionNumber
                && swipes <= 0
                && positionDiff % frequency == 0
                && !inStickyTest;
    }

    /**
     * The sticky test flag makes this the opposite of shouldShowCommentAds: a user gets sticky ads
     * or comment ads, never both.
     */
    public boolean shouldShowStickyAds() {
        boolean inStickyTest = ImgurApplication.component().imgurABTest()
                .isInTest("com.fenbelio.mobile.STICKY_AD_UPDATE");

        return enabled
                && sessionManager.getSessionCount() >= displaySessionNumber
                && inStickyTest;
    }

    /**
     * The parameter hides the field; the -1 from getCommentAdPosition gives false.
     */
    public boolean shouldShowAdInComments(int commentPosition) {
        return commentPosition >= MIN_POINTS_SHOW_COMMENT_AD;
    }
}
