package com.fenbelio.mobile.common

/**
 * Reasons why ads are hidden.
 */
enum class HideReason {
    /**
     * It is a no ads day
     */
    NO_ADS_DAY,

    /**
     * They are subscribed to no ads
     */
    SUBSCRIBED_TO_NO_ADS,

    /**
     * Ads are off during the first days after install
     */
    AD_FREE_FTUE,

    /**
     * The post's show ad level does not allow ads
     */
    SHOW_AD_LEVEL,

    /**
     * The loading posts screen is shown
     */
    LOADING_POSTS_SCREEN,

    /**
     * An interstitial is shown
     */
    INTERSTITIAL,

    /**
     * A dialog is being shown.
     */
    DIALOG,

    /**
     * The post is a promoted post.
     */
    PROMOTED_POST,

    /**
     * A bottom sheet dialog is being shown
     */
    BOTTOM_SHEET_DIALOG,

    /**
     * BrireNo ads report that ads should not be shown
     */
    REWARDED_AD_FREE,

    /**
     * The home shows another tab than the gallery grid
     */
    TAB_POSITION
}
