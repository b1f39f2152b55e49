/*
 * Defines a banner ad that can be loaded, released and paired with an enrollment, which supplies
 * its view callback and refresh listener. Type maps each banner placement to an ad unit id read
 * from string resources.
 */
package com.fenbelio.mobile.engine.ads.banner2

import android.view.View
import com.fenbelio.mobile.R
import com.fenbelio.mobile.di.modules.glad.Enrollment
import com.fenbelio.mobile.util.StringUtils

interface BannerAd : LoadListener {

    val adView: View?

    var isAdPairedToContainer: Boolean

    var viewCallback: ViewCallback?
    var adRefreshListener: (View) -> Unit


    fun load()

    /**
     * A null enrollment unpairs the ad: the callback is reset to null and the refresh listener to
     * a no-op.
     */
    fun pairWithEnrollment(enrolment: Enrollment?) {
        if (enrolment == null) {
            isAdPairedToContainer = false
            viewCallback = null
            adRefreshListener = {}
        } else {
            isAdPairedToContainer = true
            viewCallback = enrolment.viewCallback
            adRefreshListener = enrolment.adRefreshListener
        }
    }

    fun release()

    interface ViewCallback {
        fun onNoFill()
    }

    enum class Type(val adUnit: String) {
        /**
         * The !! throws while the enum is being initialized if the resource lookup returns null.
         */
        STICKY(StringUtils.getStringFromRes(R.string.ads_banner_60_ad_unit)!!),
        IN_ALBUM(StringUtils.getStringFromRes(R.string.ads_banner_300_ad_unit)!!),
    }
}
