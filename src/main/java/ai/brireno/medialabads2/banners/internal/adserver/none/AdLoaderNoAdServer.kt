/*
 * Loads banners when no external ad server is used. After the base loader handles the request, a
 * supplied bid is rendered directly, and a missing bid is reported to the listener as a no-fill
 * failure. Initialization injects this loader's dependencies from the component before running the
 * base setup.
 */
package ai.brireno.medialabads2.banners.internal.adserver.none

import ai.brireno.medialabads2.AdServer
import ai.brireno.medialabads2.ana.AnaErrorCode
import ai.brireno.medialabads2.banners.internal.AdLoader
import ai.brireno.medialabads2.data.AnaBid
import ai.brireno.medialabads2.di.BannerComponent
import android.location.Location

internal class AdLoaderNoAdServer : AdLoader() {

    override fun initialize(component: BannerComponent, adViewId: String, adLoaderListener: AdLoaderListener) {
        component.inject(this)
        super.initialize(component, adViewId, adLoaderListener)
    }

    override fun setAdServer() {
        adServer = AdServer.NONE
    }

    override fun loadAd(adRequestId: String, anaBid: AnaBid?, location: Location?) {
        super.loadAd(adRequestId, anaBid, location)

        // if anabid is non-null, directly load it; otherwise, notify listener of no fill
        if (anaBid != null) {
            directRenderAnaBid(anaBid)
        } else {
            // Passes the ordinal of NO_FILL as the error code, with no extra data, and renders
            // nothing.
            adLoaderListener?.onAdLoadFailed(AnaErrorCode.NO_FILL.ordinal, null)
        }
    }
}
