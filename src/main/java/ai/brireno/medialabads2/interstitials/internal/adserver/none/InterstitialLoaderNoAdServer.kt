/*
 * Loads an interstitial with no ad server behind it. A bid passed to loadAd goes straight to the
 * inherited ANA interstitial to be pre-rendered. A null bid reports no fill to the loader listener
 * at once. showAd hands the display over to that same ANA interstitial.
 */
package ai.brireno.medialabads2.interstitials.internal.adserver.none

import ai.brireno.medialabads2.AdServer
import ai.brireno.medialabads2.ana.AnaErrorCode
import ai.brireno.medialabads2.data.AnaBid
import ai.brireno.medialabads2.di.InterstitialComponent
import ai.brireno.medialabads2.interstitials.internal.InterstitialLoader
import android.location.Location

internal class InterstitialLoaderNoAdServer : InterstitialLoader() {

    override fun initialize(
        component: InterstitialComponent,
        interstitialLoaderListener: InterstitialLoaderListener) {
        component.inject(this)
        super.initialize(component, interstitialLoaderListener)
    }

    override fun loadAd(adRequestId: String, anaBid: AnaBid?, location: Location?) {
        super.loadAd(adRequestId, anaBid, location)
        this.anaBid = anaBid
        anaBid?.let {
            logger.v(TAG, "loadAd - direct rendering ANA bid")
            anaInterstitial.preRender(anaBid, anaInterstitialListener, interstitialComponent)
        } ?: run {
            logger.v(TAG, "loadAd - no fill")
            // The failure code sent is the ordinal of AnaErrorCode.NO_FILL, not a separate numeric
            // code.
            interstitialLoaderListener.onLoadFailed(AnaErrorCode.NO_FILL.ordinal)
        }
    }

    override fun setAdServer() {
        adServer = AdServer.NONE
    }

    override fun showAd() {
        // The Boolean result of show is dropped, so a call before the pre-render finishes or fails
        // shows nothing and reports nothing to the caller from here.
        anaInterstitial.show()
    }

    companion object {
        private const val TAG = "InterstitialLoaderNoAdServer"
    }
}
