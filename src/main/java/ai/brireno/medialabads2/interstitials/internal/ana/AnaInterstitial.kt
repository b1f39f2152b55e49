/*
 * Pre-renders an ANA bid in an ad controller and later opens AnaInterstitialActivity to display
 * it. preRender must run before show: it injects the fields, records the bid and listener, marks
 * the bid invalid in the bid manager, sizes the ad in pixels and creates a controller whose
 * callbacks arrive at controllerListener. When the controller reports loaded, it is cached under
 * the bid id and isAdLoaded is set, which show requires. On collapse the dismissal is reported and
 * the controller is destroyed, which clears the bid and the loaded state.
 */
package ai.brireno.medialabads2.interstitials.internal.ana

import ai.brireno.medialabads2.ana.AnaAdController
import ai.brireno.medialabads2.ana.AnaAdControllerFactory
import ai.brireno.medialabads2.ana.AnaBidManager
import ai.brireno.medialabads2.analytics.Analytics
import ai.brireno.medialabads2.data.AdUnit
import ai.brireno.medialabads2.data.AnaBid
import ai.brireno.medialabads2.data.BidAction
import ai.brireno.medialabads2.di.InterstitialComponent
import ai.brireno.medialabads2.di.RootActivityProvider
import ai.brireno.medialabads2.util.BrireNoAdUnitLog
import ai.brireno.medialabads2.util.BrireNoLog
import ai.brireno.medialabads2.util.Util
import android.content.Intent
import android.view.ViewGroup
import javax.inject.Inject

internal class AnaInterstitial {

    @Inject
    internal lateinit var adUnit: AdUnit
    @Inject
    internal lateinit var analytics: Analytics
    @Inject
    internal lateinit var anaAdControllerFactory: AnaAdControllerFactory
    @Inject
    internal lateinit var anaBidManager: AnaBidManager
    @Inject
    internal lateinit var anaInterstitialCache: AnaInterstitialCache
    @Inject
    internal lateinit var logger: BrireNoAdUnitLog
    @Inject
    internal lateinit var rootActivityProvider: RootActivityProvider
    @Inject
    internal lateinit var util: Util

    interface AnaInterstitialListener {
        fun onAdDisplayed(networkName: String, creativeId: String)
        fun onAdDismissed(networkName: String, creativeId: String)
        fun onAdLoaded()
        fun onAdLoadError()
        fun onAdImpression()
        fun onAdClicked()
        fun onLeftApplication()
    }

    /**
     * Set true only in controllerListener.onAdLoaded, and cleared by preRender and
     * destroyAnaAdController; show refuses while it is false.
     */
    internal var isAdLoaded = false
    /**
     * Set by preRender and never reset in this class, so once any bid has been pre-rendered, the
     * first check in show always passes.
     */
    private var preRendered = false
    private var adController: AnaAdController? = null
    private var bid: AnaBid? = null
    private var width = 0
    private var height = 0
    private var listener: AnaInterstitialListener? = null

    private val controllerListener = object : AnaAdController.AnaAdControllerListener {
        override fun onAdLoaded() {
            // The local copies allow the smart-cast null check; either one can be null if
            // destroyAnaAdController ran before this callback.
            val loadedBid = bid
            val controller = adController
            if (loadedBid != null && controller != null) {
                // The cache key is the bid id, the same id that show later puts in the intent as
                // ana_bid_id.
                anaInterstitialCache.put(loadedBid.id, controller)
                isAdLoaded = true
                analytics.track(
                    "ANA Interstitial Preloaded",
                    adUnit.id,
                    bidId = loadedBid.id,
                    bidder = loadedBid.bidderName,
                    placementId = loadedBid.placementId,
                )
                this@AnaInterstitial.listener?.onAdLoaded()
            } else {
                logger.e(TAG, "ANA interstitial preloaded but bid or controller not found")
                analytics.track(
                    "ANA Interstitial Err Preload",
                    adUnit.id,
                    error = "Ad not found"
                )
                this@AnaInterstitial.listener?.onAdLoadError()
            }
        }

        override fun onAdImpression() {
            listener?.onAdImpression()
        }

        override fun onAdExpanded() {
            // noop
        }

        override fun onAdCollapsed() {
            // With no bid, the network name falls back to "assembly" and the creative id becomes
            // the string "null", because toString is called on a nullable id.
            listener?.onAdDismissed(bid?.bidderName ?: "assembly", bid?.id.toString())
            // This also clears bid, so a later show fails with "No bid" until preRender runs
            // again.
            destroyAnaAdController()
        }

        override fun onAdClicked() {
            listener?.onAdClicked()
        }

        override fun onLeftApplication() {
            listener?.onLeftApplication()
        }
    }

    /**
     * Resets every per-ad field. With no controller present it only clears the flag and the bid.
     */
    internal fun destroyAnaAdController() {
        isAdLoaded = false
        adController?.onDestroy()
        adController = null
        bid = null
    }

    internal fun handleDirectRender(
        anaBid: AnaBid?,
        listener: AnaInterstitialListener,
        interstitialComponent: InterstitialComponent
        ): Boolean {

        // Returns true only when the bid's action is RENDER, and only then pre-renders. A null bid
        // or any other action returns false and leaves all state unchanged.
        anaBid?.let { bid ->
            when (bid.getAction()) {
                BidAction.RENDER -> {
                    preRender(anaBid, listener, interstitialComponent)
                    logger.v(TAG, "handleDirectRender: true")
                    return true
                }
                else -> return false
            }
        } ?: run {
            return false
        }
    }

    internal fun onDestroy() {
        destroyAnaAdController()
    }

    internal fun onPause() {
        adController?.onPause()
    }

    internal fun onResume() {
        adController?.onResume()
    }

    // Step One. Pre-load ANA ad.
    internal fun preRender(
        anaBid: AnaBid,
        listener: AnaInterstitialListener,
        interstitialComponent: InterstitialComponent) {

        // Injection runs on every preRender. The lateinit fields used by show and
        // controllerListener, such as adUnit and analytics, are only set once this has run.
        interstitialComponent.inject(this)

        preRendered = true
        logger.v("AdLoader", "preRender - id: ${anaBid.id}")
        // A bid still held here is tracked and logged as an overlap, and its controller is
        // destroyed before the new bid and controller replace it.
        bid?.let {
            analytics.track(
                "ANA Interstitial Err Preload",
                adUnit.id,
                error = "Overlap",
                bidId = it.id
            )
            logger.e(TAG, "preRender - active ad already exists")
            destroyAnaAdController()
        }

        isAdLoaded = false

        bid = anaBid
        this.listener = listener
        analytics.track(
            "ANA Bid Won",
            adUnit.id,
            objectType = "ANA",
            bidId = anaBid.id,
            bidder = anaBid.bidderName,
            placementId = anaBid.placementId,
        )

        // The bid is invalidated as soon as it is won, before any controller exists, so the same
        // bid is not handed out again even if pre-rendering later fails.
        anaBidManager.invalidateBid(anaBid.id)

        val activity = rootActivityProvider.getActivity()
        // A missing size becomes MATCH_PARENT. For example, 320 dp at
        // density 3.0 gives 960 px.
        width = anaBid.width?.let {
            util.getPixelsFromDips(activity, it)
        } ?: ViewGroup.LayoutParams.MATCH_PARENT
        height = anaBid.height?.let {
            util.getPixelsFromDips(activity, it)
        } ?: ViewGroup.LayoutParams.MATCH_PARENT

        // If either side is larger than the screen, both sides fall back to MATCH_PARENT.
        // MATCH_PARENT (-1) never triggers this check.
        if (width > util.getScreenWidthPx(activity) || height > util.getScreenHeightPx(activity)) {
            logger.d(TAG, "Interstitial dimens exceeded screen dimens. Using MATCH_PARENT.")
            // For example, a width of 400 dp at density 3.0 gives 1200 px, which exceeds a 1080 px
            // screen, so both sides become MATCH_PARENT even if the height fits.
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }

        // The controller's results come back through controllerListener, whose onAdLoaded caches
        // this controller and makes the ad showable.
        adController = anaAdControllerFactory.getAnaAdController(
            anaBid, true, width, height, controllerListener)
        adController?.initialize(interstitialComponent)
    }
    /**
     * The checks run in order: pre-rendered, bid id not blank, ad loaded. Each failure logs and
     * returns false, and all but the first also track an analytics error. On success, the pixel
     * width and height computed in preRender are passed to the activity along with the bid
     * details.
     */
    internal fun show(): Boolean {
        if (!preRendered) {
            BrireNoLog.e(TAG, "Must preload ad first")
            return false
        }
        val bidId = bid?.id
        if (bidId.isNullOrBlank()) {
            logger.e(TAG, "showAd called but bid not available")
            analytics.track(
                "ANA Interstitial Err Show Ad",
                adUnit.id,
                error = "No bid"
            )
            return false
        }
        if (!isAdLoaded) {
            logger.e(TAG, "showAd called but ad not loaded")
            analytics.track(
                "ANA Interstitial Err Show Ad",
                adUnit.id,
                error = "Not loaded",
                bidId = bidId
            )
            return false
        }

        val interstitialIntent =
            Intent(rootActivityProvider.getActivity(), AnaInterstitialActivity::class.java)
        interstitialIntent.putExtra("ana_bid_id", bidId)
        interstitialIntent.putExtra("placement_id", bid?.placementId)
        interstitialIntent.putExtra("domain", bid?.bidderName)
        interstitialIntent.putExtra("ad_unit_id", adUnit.id)
        interstitialIntent.putExtra("width", width)
        interstitialIntent.putExtra("height", height)
        // The root activity is fetched twice: once as the intent's context and once to start it.
        rootActivityProvider.getActivity().startActivity(interstitialIntent)

        // Displayed is reported right after startActivity returns, not when the activity actually
        // appears.
        listener?.onAdDisplayed(bid?.bidderName ?: "assembly", bid?.id.toString())
        return true
    }

    companion object {
        private const val TAG = "AnaInterstitial"
    }
}
