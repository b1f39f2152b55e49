package com.fenbelio.mobile.ads.banner2

import android.view.View

interface BannerAd {

    /**
     * Each placement fixes its own ad size, STICKY at 320 by 50, IN_ALBUM at 300 by 250 and both
     * comment slots at 320 by 50.
     */
    enum class Type(val width: Int, val height: Int, val adUnitResId: String) {
        STICKY(320, 50, "YOUR_STICKY_AD_UNIT_ID"),
        IN_ALBUM(300, 250,"YOUR_IN_ALBUM_AD_UNIT_ID"),
        COMMENT_HEADER(320, 50, "YOUR_COMMENT_HEADER_AD_UNIT_ID"),
        COMMENT_FOOTER(320, 50, "YOUR_COMMENT_FOOTER_AD_UNIT_ID")
    }

    fun getView(): View
    fun start()
    fun isAutoRefreshEnabled(): Boolean
    fun setAutoRefreshEnabled(isAutoRefreshEnabled: Boolean)
    fun getTimeSinceLastLoad(): Long
    fun release()

}
