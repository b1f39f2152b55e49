package com.fenbelio.mobile.gallery.inside.ads

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.common.AdsFeatureFlags
import com.fenbelio.mobile.engine.analytics.dev.InterstitialAnalytics
import com.fenbelio.mobile.engine.configuration.Config
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.Insertable
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.InsertableType
import com.fenbelio.mobile.gallery.inside.GalleryDetailPresenter
import com.fenbelio.mobile.gallery.inside.ads.nimbus.InsertableAdPostModel
import com.fenbelio.mobile.util.CrashlyticsUtils
import com.mopub.common.VisibleForTesting
import q.a.a as Timber
import kotlin.random.Random
import kotlin.collections.count
import kotlin.ranges.step

/**
 * Schedules insertable ads among the posts of a detail pager. While ads are enabled, each swipe
 * computes the next ad position from userOffset plus the initial offset, or from the last inserted
 * ad plus the frequency. Once the user is close enough, it draws a provider by weight and asks the
 * presenter to insert an ad post. expectedAdPos holds the pending target and blocks new scheduling
 * until the provider finishes; a successful insertion is reported to the listener and comes back
 * as latestAdPos. An eligible analytics event counts the ad slots the user passed before the ad
 * landed.
 */
@VisibleForTesting
open class PageBannerAdManager(
    private val presenter: GalleryDetailPresenter,
    private val adInsertionListener: AdPostManager.AdInsertionListener
) {

    /** State fields */
    private var insertablesEnabled = false
    private val insertableAdSetting = ImgurApplication.component().config().get(Config.INSERTABLE_AD_SETTINGS)
    private val random = Random(System.currentTimeMillis())
    private var userOffset = UNDEFINED
    private var expectedAdPos = UNDEFINED

    /** Analytics */
    private val interstitialAnalytics = InterstitialAnalytics()

    /**
     * Example: userOffset 0 and initialOffset 6 give nextAdPos 6 with a lead of 3, so the request
     * fires at position 3. With an ad then at 6 and frequency 8, nextAdPos is 14 with a lead of 4,
     * firing at position 10. The second condition keeps the trigger point after the last inserted
     * ad.
     */
    private fun calculateNextAdPosition(position: Int, latestAdPos: Int) {
        // wait for the inserted ad
        if (expectedAdPos != UNDEFINED) {
            return
        }
        // calculate a new ad insertion position
        val noAds = latestAdPos == UNDEFINED
        val insertableAdSetting = insertableAdSetting.value
        val nextAdPos = if (noAds) userOffset + insertableAdSetting.initialOffset else latestAdPos + insertableAdSetting.frequency
        // Integer division rounds down, so frequency 4 gives a lead of 2 and frequency 1 gives a
        // lead of 0.
        val minSwipesBeforeAdInsertion = when {
            noAds -> insertableAdSetting.initialOffset / 2
            SWIPES_BEFORE_AD_INSERTION >= insertableAdSetting.frequency -> insertableAdSetting.frequency / 2
            else -> SWIPES_BEFORE_AD_INSERTION
        }
        // request the next ad once the user is close enough to its position
        if ((position + 1) > nextAdPos - minSwipesBeforeAdInsertion &&
            (latestAdPos + 1) <= nextAdPos - minSwipesBeforeAdInsertion) {
            insertAdInto(nextAdPos)
        }
    }

    /**
     * Draws an integer from 1 to totalWeight and returns the first positive-weight type whose
     * running sum reaches it. For example, weights 3 and 1 pick the first type on draws 1 to 3 and
     * the second on draw 4. Returns UNKNOWN when no entry has positive weight.
     */
    private fun getAdTypeToRequestNext(fullList: List<Insertable>): InsertableType {
        val availableInsertables = fullList.filter { it.weight > 0 }
        val totalWeight = availableInsertables.sumOf { it.weight }
        if (totalWeight == 0) return InsertableType.UNKNOWN
        val drawnWeight = random.nextInt(0, totalWeight) + 1
        var counter = 0
        availableInsertables.forEach {
            counter += it.weight
            if (drawnWeight <= counter) return it.type
        }
        return InsertableType.UNKNOWN
    }

    /**
     * Counts the slots from expectedAdPos to toPosition inclusive. For example, expected 6, target
     * 10 and step 2 count 6, 8 and 10, giving 3. An empty range gives 0.
     */
    private fun getMissedAdSlotsCount(toPosition: Int): Int {
        val insertableSettings = insertableAdSetting.value
        val step = when {
            insertableSettings.flexibleInsertion -> FLEXIBLE_GAP
            else -> insertableSettings.frequency
        }
        return (expectedAdPos..toPosition).step(step).count()
    }

    /**
     * With flexible insertion, if the user is already at or past the target, the ad moves
     * FLEXIBLE_GAP ahead of the current post. For example, target 6 and current 7 give 9.
     */
    private fun maybeGetFlexibleAdInsertionPosition(): Int {
        var position = expectedAdPos
        val flexibleInsertion = insertableAdSetting.value.flexibleInsertion
        if (flexibleInsertion && presenter.currentPosition >= expectedAdPos) {
            position = presenter.currentPosition + FLEXIBLE_GAP
        }
        return position
    }

    private fun trackEligibleEvent(latestAdPos: Int) {
        val currentPos = presenter.currentPosition
        val missedSlotsCount = when {
            expectedAdPos == UNDEFINED -> {
                return // there are no next ads scheduled, do nothing
            }
            expectedAdPos > currentPos -> {
                0 // the user is still before the next expected ad position
            }
            else -> {
                // When the ad landed on the current post, that post is not counted as a missed
                // slot.
                getMissedAdSlotsCount(if (currentPos == latestAdPos) currentPos - 1 else currentPos)
            }
        }
        interstitialAnalytics.trackEligible(missedSlotsCount)
        Timber.a("Insertable Ads: track 'eligible' missedSlotsCount=$missedSlotsCount: expected at $expectedAdPos | inserted in $latestAdPos | current $currentPos")
    }

    fun init(userOffset: Int) {
        this.userOffset = userOffset
        // A negative offset is only logged. It is still stored and used in position math.
        if (userOffset < 0) Timber.j("Insertable Ads: Invalid settings: userOffset=$userOffset")
    }

    @VisibleForTesting
    protected open fun insertAdInto(expectedNextAdPos: Int) {
        // Set before the provider is chosen, so further swipes do not schedule another ad while
        // this one is pending.
        expectedAdPos = expectedNextAdPos
        val adTypeToRequestNext = getAdTypeToRequestNext(insertableAdSetting.value.indirect.insertables)
        Timber.a("Insertable Ads: ${adTypeToRequestNext.name} provider to load ad at $expectedAdPos")
        if (adTypeToRequestNext == InsertableType.UNKNOWN) {
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(RuntimeException("Insertable Ad Type is UNKNOWN"))
            return
        }
        when (adTypeToRequestNext) {
            // Nimbus preloads asynchronously. On success the ad is inserted; on error the post at
            // the expected position is removed and the pending target is cleared.
            InsertableType.NIMBUS -> presenter.nimbusAdLoader?.preloadAd({
                val insertionPosition = maybeGetFlexibleAdInsertionPosition()
                trackEligibleEvent(insertionPosition)
                // Cleared before insertion so that the next swipe can schedule the following ad.
                expectedAdPos = UNDEFINED
                // The provider type maps to the post type by enum name, so valueOf throws if no
                // constant has that name.
                presenter.addInsertableAdPost(insertionPosition, InsertableAdPostModel.Type.valueOf(adTypeToRequestNext.name))
                // The reported position becomes latestAdPos, the base for the next frequency step.
                adInsertionListener.onLatestAdPostInserted(insertionPosition)
            }, { error ->
                presenter.removeInsertableAdPost(expectedAdPos)
                expectedAdPos = UNDEFINED
            })
            // Smart ads are inserted right away, with no preload step.
            InsertableType.SMART ->  {
                val insertionPosition = maybeGetFlexibleAdInsertionPosition()
                trackEligibleEvent(insertionPosition)
                expectedAdPos = UNDEFINED
                presenter.addInsertableAdPost(insertionPosition, InsertableAdPostModel.Type.valueOf(adTypeToRequestNext.name))
                adInsertionListener.onLatestAdPostInserted(insertionPosition)
            }
            else -> Unit
        }
    }

    @VisibleForTesting
    protected open fun isInsertableAdEnabled(): Boolean {
        return AdsFeatureFlags.isInsertableAdEnabled()
    }

    fun disableAds() {
        insertablesEnabled = false
    }

    fun maybeEnableInsertableAds() {
        val isPromotedStream = presenter.isPromotedStream
        if (!isPromotedStream && isInsertableAdEnabled()) {
            val insertableSettings = insertableAdSetting.value
            // Insertion needs a positive frequency and a non-negative initial offset. A positive
            // frequency also keeps the slot-count step valid.
            val enabled = insertableSettings.frequency > 0 && insertableSettings.initialOffset >= 0
            if (!enabled) {
                Timber.j("Insertable Ads: Invalid settings: $insertableSettings")
            } else {
                Timber.a("Insertable Ads: Firebase Config: $insertableSettings")
            }
            insertablesEnabled = enabled
        } else {
            insertablesEnabled = false
        }
    }

    fun onDestroy(latestAdPos: Int) {
        // Sends a final eligible event if an ad is still pending when the screen is destroyed.
        trackEligibleEvent(latestAdPos)
    }

    /**
     * Handles a swipe to another post and schedules the next ad when needed.
     *
     * @param position position of the item in the view-pager of the currently viewed item.
     */
    fun onPostSwipe(position: Int, latestAdPos: Int) {
        // Negative positions are ignored, and so are all swipes while ads are disabled.
        if (insertablesEnabled && position >= 0) {
            calculateNextAdPosition(position, latestAdPos)
        }
    }

}
