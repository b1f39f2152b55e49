package com.fenbelio.mobile.newpostdetail.fullpagead

import android.content.Context
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.fenbelio.mobile.ads.direct.promotedpost.domain.GetNextPromotedPostPositionUseCase
import com.fenbelio.mobile.ads.direct.promotedpost.domain.GetPromotedPostUseCase
import com.fenbelio.mobile.engine.analytics.PostAnalytics
import com.fenbelio.mobile.engine.analytics.PromotedPostAnalytics
import com.fenbelio.mobile.engine.analytics.dev.InterstitialAnalytics
import com.fenbelio.mobile.engine.configuration.Config
import com.fenbelio.mobile.engine.configuration.ConfigData
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.InsertableAdSettings
import com.fenbelio.mobile.newpostdetail.detail.presentation.viewmodel.PostDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import timber.log.Timber

private const val FLEXIBLE_GAP = 2
private const val SWIPES_BEFORE_AD_INSERTION = 4
const val UNDEFINED = -1

open class AdPostManager(
    open val viewModel: PostDetailViewModel
) : KoinComponent {
    private var isPPEnabled = false
    protected open var latestAdPos = UNDEFINED
    protected open var expectedAdPos = UNDEFINED
    private var currentPos = UNDEFINED
    private var userOffset = UNDEFINED
    private val interstitialAnalytics = InterstitialAnalytics()
    private val config: ConfigData<InsertableAdSettings> = get<Config>().get(Config.INSERTABLE_AD_SETTINGS)
    private val getPromotedPostUseCase: GetPromotedPostUseCase = get()
    private val getNextAdPositionUseCase: GetNextPromotedPostPositionUseCase = get()

    protected val adInsertionListener: AdInsertionListener = object : AdInsertionListener {
        override fun addAppLovinAdPost(context: Context, nativeAd: MaxAd, loader: MaxNativeAdLoader) {
            val pos = defineLatestAdPos()
            viewModel.addAppLovinAdPost(pos, context, nativeAd, loader)
        }

        override fun onAdFailed() {
            // latestAdPos is unchanged, so the next swipe recomputes and retries the same slot.
            expectedAdPos = UNDEFINED
        }
    }

    /** AppLovin manager. */
    open val pageBannerAdManager = PageBannerAdManager(adInsertionListener)

    private fun defineLatestAdPos(): Int {
        // This must run before expectedAdPos is cleared, because both the flexible check and the
        // tracking read it.
        latestAdPos = maybeGetFlexibleAdInsertionPosition()
        trackEligibleEvent(latestAdPos)
        // Clearing this lets the next onPostSwipe schedule the following ad.
        expectedAdPos = UNDEFINED
        return latestAdPos
    }

    /**
     * Fetch a PP from the API.
     *
     * If the post is found we add it to the view model, else promoted posts get disabled.
     */
    private fun fetchAndInsertPromotedPost(expectedAdPos: Int) {
        // The fetch runs on an IO thread; the result callbacks, including defineLatestAdPos and
        // the view model calls, run on the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            val result = getPromotedPostUseCase()
            withContext(Dispatchers.Main) {
            result.onSuccess { (partnerPost, postModel) ->
                Timber.d("Promoted Post: NativeAd: $partnerPost")
                if (partnerPost != null && postModel != null) {
                    PromotedPostAnalytics.trackLoaded(partnerPost.hash, partnerPost.advertiser)
                    Timber.i("Promoted Post: Setting Promoted post at position %d", expectedAdPos)
                    // The slot is recomputed from the current position on arrival, so it can
                    // differ from expectedAdPos.
                    viewModel.addPromotedPost(defineLatestAdPos(), partnerPost, postModel)
                } else {
                    // Success without post data
                    Timber.e("Promoted Post: Failed to load ad")
                    // This falls back to AppLovin ads, and the next swipe schedules that load.
                    promotedPostErrorOrNoFill()
                }
            }.onFailure {
                PostAnalytics.addPromotedPostEligibleFailedAt(expectedAdPos)
                Timber.e(it, "Promoted Post: Failed to load ad")
                promotedPostErrorOrNoFill()
            }
            }
        }
    }

    /**
     * In flexible mode, once the user has reached the expected position, the ad is placed
     * FLEXIBLE_GAP posts after the current one; otherwise at the expected position.
     */
    private fun maybeGetFlexibleAdInsertionPosition() =
        if (config.value.flexibleInsertion && (currentPos >= expectedAdPos)) {
            // insertion is forced to happen currentPos + FLEXIBLE_GAP posts further
            currentPos + FLEXIBLE_GAP
        } else {
            // With expected 10 and the user at 12 in flexible mode, the ad goes to 14, ahead of
            // the user.
            expectedAdPos
        }

    /**
     * If the promoted post is empty, or there is an error on the call, then disable promoted posts and enable banner.
     */
    private fun promotedPostErrorOrNoFill() {
        Timber.i("Disabling promoted posts and enabling native interstitials")
        isPPEnabled = false
        pageBannerAdManager.maybeEnableInsertableAds()
        expectedAdPos = UNDEFINED
    }

    /**
     * Tracks the 'eligible' event with the number of ad slots missed between the expected and the current position.
     */
    private fun trackEligibleEvent(latestAdPos: Int) {
        // Nothing is pending, for example after an insertion, so there is nothing to report.
        if (expectedAdPos == UNDEFINED) {
            return
        }
        val expectedPos = expectedAdPos
        val currentPos = currentPos.let {
            // If the user sits on the inserted slot, that slot is not counted as missed.
            if (it == latestAdPos) it - 1 else it
        }
        val frequency = if (config.value.flexibleInsertion) FLEXIBLE_GAP else config.value.frequency
        // Kotlin's step throws on a non-positive value, so a zero frequency counts nothing. For
        // example, 10..12 step 2 counts 2 slots.
        val missedSlotsCount = if (expectedPos <= currentPos && frequency > 0) {
            (expectedPos..currentPos step frequency).count()
        } else {
            0
        }
        interstitialAnalytics.trackEligible(missedSlotsCount)
        Timber.d("Insertable Ads: track 'eligible' missedSlotsCount=$missedSlotsCount: " +
            "expected at $expectedAdPos | inserted in $latestAdPos | current ${this.currentPos}")
    }

    /**
     * Enables promoted posts if they can be shown, else disables all ads.
     */
    fun init(canShowPromotedPosts: Boolean, userOffset: Int, context: Context) {
        if (canShowPromotedPosts) {
            // Both fields must be set before onPostSwipe, or its guard returns early.
            this.userOffset = userOffset
            isPPEnabled = true
            pageBannerAdManager.disableAds()
            onPostSwipe(userOffset, context)
        } else {
            // userOffset stays UNDEFINED, so onPostSwipe never loads anything.
            pageBannerAdManager.disableAds()
            isPPEnabled = false
        }
    }

    /**
     * This delegates the ad loading to either the pageBannerAdManager if no promoted posts are available or
     * the promoted post manager if it is.
     */
    open fun loadAd(expectedNextAdPos: Int, context: Context) {
        // Setting this first blocks further scheduling until insertion or failure clears it.
        expectedAdPos = expectedNextAdPos
        if (isPPEnabled) {
            fetchAndInsertPromotedPost(expectedNextAdPos)
        } else if (pageBannerAdManager.isEnabled) {
            pageBannerAdManager.loadAd(expectedNextAdPos, context)
        }
    }

    // Destroy anything that needs to cleaned up
    fun onDestroy() {
        // This reports slots missed by a load that was still pending.
        trackEligibleEvent(latestAdPos)
        pageBannerAdManager.onDestroy()
    }

    /**
     * Starts loading the next ad once the user is close enough to its expected position.
     */
    fun onPostSwipe(position: Int, context: Context) {
        currentPos = position

        // Scheduling is blocked while a load is pending (expectedAdPos set), and before init has
        // run with promoted posts allowed, because userOffset stays UNDEFINED otherwise. It is
        // also blocked when no ad source is enabled.
        if (expectedAdPos != UNDEFINED || position < 0 || userOffset == UNDEFINED ||
            (!isPPEnabled && !pageBannerAdManager.isEnabled)) return

        // No ad has been inserted yet.
        val isFirstTime = (latestAdPos == UNDEFINED)
        // The user offset only applies to the first slot.
        val swipeOffset = if (isFirstTime) userOffset else 0
        val baseAdPosition = getNextAdPositionUseCase(latestAdPos)
        val expectedPos = baseAdPosition + swipeOffset
        // Position from which the ad starts loading.
        val posWithinThreshold = if (isFirstTime) {
            expectedPos - (config.value.initialOffset / 2)
        } else if (SWIPES_BEFORE_AD_INSERTION >= config.value.frequency) {
            expectedPos - (config.value.frequency / 2)
        } else {
            expectedPos - SWIPES_BEFORE_AD_INSERTION
        }
        // The load starts only once the threshold lies after the last inserted ad and the user has
        // reached it. For example, with expectedPos 16 and frequency 6, the threshold is 16 - 4 =
        // 12, so loading starts at position 12 or later.
        val shouldLoadPosition = posWithinThreshold in (latestAdPos + 1)..position
        // Track expected insertable ad position.
        if (shouldLoadPosition) {
            loadAd(expectedPos, context)
        }
    }

    /** Drill callback to viewModel. */
    interface AdInsertionListener {
        fun addAppLovinAdPost(context: Context, nativeAd: MaxAd, loader: MaxNativeAdLoader)
        fun onAdFailed()
    }
}
