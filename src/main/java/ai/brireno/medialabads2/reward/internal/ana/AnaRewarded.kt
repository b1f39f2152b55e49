/*
 * Manages one ANA rewarded ad at a time. preRender injects dependencies and discards any current
 * ad. It then tracks a bid-won event, invalidates the bid and sizes it in pixels. Last, it builds
 * a controller through the factory and initializes it. Controller callbacks reach the
 * AnaRewardedListener through adControllerListener. That listener marks the ad loaded only while a
 * bid and a controller still exist, and tears everything down on collapse. show succeeds only
 * after preRender, with a non-blank bid id and a loaded ad, and it just reports onAdDisplayed.
 */
package ai.brireno.medialabads2.reward.internal.ana

import ai.brireno.medialabads2.ana.AnaAdController
import ai.brireno.medialabads2.ana.AnaAdControllerFactory
import ai.brireno.medialabads2.ana.AnaBidManager
import ai.brireno.medialabads2.analytics.Analytics
import ai.brireno.medialabads2.data.AdUnit
import ai.brireno.medialabads2.data.AnaBid
import ai.brireno.medialabads2.data.BidAction
import ai.brireno.medialabads2.di.RewardedComponent
import ai.brireno.medialabads2.di.RootActivityProvider
import ai.brireno.medialabads2.util.BrireNoAdUnitLog
import ai.brireno.medialabads2.util.BrireNoLog
import ai.brireno.medialabads2.util.Util

internal class AnaRewarded {

    /**
     * Read by preRender for the analytics event; reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var adUnit: AdUnit

    /**
     * Set true only by the controller's onAdLoaded callback, and cleared by preRender and
     * destroyAnaAdController; show refuses to proceed while it is false.
     */
    internal var isAdLoaded = false

    internal lateinit var anaAdControllerFactory: AnaAdControllerFactory
    internal lateinit var anaBidManager: AnaBidManager
    internal lateinit var analytics: Analytics

    private var listener: AnaRewardedListener? = null
    /**
     * Set by preRender and never reset, not even by destroyAnaAdController or onDestroy.
     */
    private var preloaded = false
    private var bid: AnaBid? = null
    /**
     * Pixel sizes passed to the controller factory; -1 is used when the bid gives no size or the
     * size exceeds the screen.
     */
    private var pixelWidth: Int = 0
    private var pixelHeight: Int = 0
    private var adController: AnaAdController? = null
    internal lateinit var logger: BrireNoAdUnitLog
    internal lateinit var util: Util
    internal lateinit var rootActivityProvider: RootActivityProvider

    // region AnaRewarded Listener
    interface AnaRewardedListener {

        fun onAdLoaded()
        fun onAdClicked(networkName: String)
        fun onAdImpression()
        fun onAdDisplayed(networkName: String, creativeId: String)
        fun onAdHidden(networkName: String, creativeId: String)
        fun onLeftApplication()
        fun onAdLoadError()

    }
    // endregion

    // region AnaRewarded Ad Controller

    internal fun destroyAnaAdController() {
        // The flag is cleared and the controller destroyed before the bid is nulled, so callbacks
        // arriving afterwards fail the bid and controller check in onAdLoaded.
        isAdLoaded = false
        adController?.onDestroy()
        adController = null
        bid = null
    }

    private val adControllerListener: AnaAdController.AnaAdControllerListener =
        object : AnaAdController.AnaAdControllerListener {

            override fun onAdLoaded() {
                // A load callback that arrives after teardown finds bid or controller null, so it
                // is reported as a load error instead of a load.
                if (bid != null && adController != null) {
                    isAdLoaded = true
                    listener?.onAdLoaded()
                } else {
                    logger.e(TAG, "ANA rewarded preloaded but bid or controller not found")
                    listener?.onAdLoadError()
                }
            }

            override fun onAdClicked() {
                // "assembly" is the name reported when no bid is held.
                listener?.onAdClicked(bid?.bidderName ?: "assembly")
            }

            override fun onLeftApplication() {
                listener?.onLeftApplication()
            }

            override fun onAdImpression() {
                listener?.onAdImpression()
            }

            // Expansion is ignored; only collapse is treated as the ad being hidden.
            override fun onAdExpanded() {

            }

            override fun onAdCollapsed() {
                // Hidden is reported before teardown because destroyAnaAdController nulls the bid
                // whose name and id are sent; a null bid gives the id string "null".
                listener?.onAdHidden(bid?.bidderName?: "assembly", bid?.id.toString())
                destroyAnaAdController()
            }

        }

    // endregion

    // region AnaRewarded Internal Methods

    internal fun preRender(bid: AnaBid, listener: AnaRewardedListener, rewardedComponent: RewardedComponent) {
        // Injection comes first so logger, analytics, util and the factory are assigned before use
        // below.
        rewardedComponent.inject(this)

        preloaded = true

        logger.v("AdLoader", "preRender - id: ${bid.id}")
        // Logged, and the old controller is destroyed before the new bid and listener replace it.
        if (this.bid != null) {
            logger.e(TAG, "preRender - active ad already exists")
            destroyAnaAdController()
        }

        // A replaced ad stays unloaded until the new controller calls onAdLoaded.
        isAdLoaded = false
        this.bid = bid
        this.listener = listener

        analytics.track(
            "ANA Bid Won",
            adUnitId = adUnit.id,
            objectType = "ANA",
            bidId = bid.id,
            bidder = bid.bidderName,
            placementId = bid.placementId)

        // The bid id is invalidated in the bid manager before the controller is built.
        anaBidManager.invalidateBid(bid.id)

        val activity = rootActivityProvider.getActivity()

        // Get ad unit size requested
        this.pixelWidth = if (bid.width != null) {
             util.getPixelsFromDips(activity, bid.width)
        } else {
            -1
        }
        this.pixelHeight = if (bid.height != null) {
            util.getPixelsFromDips(activity, bid.height)
        } else {
            -1
        }

        // Make sure size doesn't exceed device dimensions
        if (this.pixelWidth > util.getScreenWidthPx(activity) ||
            this.pixelHeight > util.getScreenHeightPx(activity)) {
            // Both sizes fall back to -1 even if only one is too large; -1 itself never exceeds
            // the screen, so only real sizes trigger this.
            logger.d(TAG,"rewarded dimens exceeded screen dimens. Using MATCH_PARENT.")
            this.pixelWidth = -1
            this.pixelHeight = -1
        }

        // The controller reports back through adControllerListener, so it must be created after
        // bid and listener are stored.
        adController = anaAdControllerFactory.getAnaAdController(bid, true, pixelWidth, pixelHeight, adControllerListener)
        adController?.initialize(rewardedComponent)

    }

    internal fun handleDirectRender(anaBid: AnaBid?, listener: AnaRewardedListener, rewardedComponent: RewardedComponent): Boolean {
        // Only a non-null bid whose action is RENDER is pre-rendered; anything else returns false
        // and leaves the current state untouched.
        return if (anaBid?.getAction() == BidAction.RENDER) {
            preRender(anaBid, listener, rewardedComponent)
            logger.v(TAG, "handleDirectRender: true")
            true
        } else {
            false
        }
    }

    internal fun show(): Boolean {
        if (!preloaded) {
            // Logs through the static BrireNoLog, since the injected logger is assigned by
            // preRender's inject call, which has not run on this path.
            BrireNoLog.e(TAG, "Must preload ad first")
            return false
        }

        val bidId = bid?.id
        // A null or blank bid id counts as not ready.
        val rewardedReady = !bidId.isNullOrBlank()

        return if (!rewardedReady) {
            logger.e(TAG, "showAd called but bid not available")
            false
        } else if (!isAdLoaded) {
            logger.e(TAG, "showAd called but ad not loaded")
            false
        } else {
            // Nothing is rendered here; the call only reports the display, using the same
            // "assembly" fallback name.
            listener?.onAdDisplayed(bid?.bidderName ?: "assembly", bid?.id.toString())
            true
        }

    }

    internal fun onResume() {
        // Lifecycle calls are forwarded only while a controller exists.
        adController?.onResume()
    }

    internal fun onPause() {
        adController?.onPause()
    }

    internal fun onDestroy() {
        // Destroy is the same teardown used on collapse; preloaded stays true.
        destroyAnaAdController()
    }
    // endregion

    companion object {
        private const val TAG = "AnaRewarded"
    }

}
