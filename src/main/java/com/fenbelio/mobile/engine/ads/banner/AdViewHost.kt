/*
 * Lets a host screen show a sticky ad for an eligibility state and set that ad's location.
 */
package com.fenbelio.mobile.engine.ads.banner

import com.fenbelio.mobile.common.AdsEligibility

interface AdViewHost {
    fun showStickyAd(state: AdsEligibility)
    fun setStickyLocation(location: String)
}
