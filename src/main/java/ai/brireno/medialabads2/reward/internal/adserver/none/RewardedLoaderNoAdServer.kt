/*
 * Loads a rewarded ad without any ad server. After the base loadAd has run, it reads the stored
 * ANA bid. If the bid is present it is pre-rendered through anaRewarded with the shared
 * anaRewardedListener. If it is absent, that listener gets a load error. showAd does nothing
 * beyond logging.
 */
package ai.brireno.medialabads2.reward.internal.adserver.none

import ai.brireno.medialabads2.AdServer
import ai.brireno.medialabads2.data.AnaBid
import ai.brireno.medialabads2.di.RewardedComponent
import ai.brireno.medialabads2.reward.internal.RewardedLoader
import android.location.Location

private const val TAG = "RewardLoaderNoAdServer"

/**
 * Rewarded loader used when no ad server is configured: an available ANA bid is rendered directly,
 * otherwise the ad fails to load.
 */
internal class RewardedLoaderNoAdServer : RewardedLoader() {

    override fun setAdServer() {
        adServer = AdServer.NONE
    }

    override fun initialize(component: RewardedComponent, listener: RewardedLoaderListener) {
        // Injection runs before super.initialize, so the injected fields are already set when the
        // base initialization runs.
        component.inject(this)
        super.initialize(component, listener)
    }

    override fun loadAd(adRequestId: String, anaBid: AnaBid?, location: Location?) {
        super.loadAd(adRequestId, anaBid, location)

        // Reads the property rather than the parameter, after super.loadAd has run; null here
        // counts as no fill.
        val bid = this.anaBid
        if (bid != null) {
            logger.v(TAG,"loadAd - direct rendering ANA bid")
            anaRewarded.preRender(bid, anaRewardedListener, rewardedComponent)
        } else {
            logger.v(TAG, "loadAd - no fill")
            anaRewardedListener.onAdLoadError()
        }
    }

    /**
     * Only logs; nothing is displayed from this method.
     */
    override fun showAd() {
        logger.v(TAG, "showAd")
    }
}
