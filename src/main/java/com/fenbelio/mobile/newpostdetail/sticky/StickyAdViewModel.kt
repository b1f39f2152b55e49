/*
 * Turns the content the user swipes to into an AdsEligibility and posts it, wrapped in
 * ConsumableData, through a single-event LiveData that observers use to show or hide the sticky
 * ad. The no-ads subscription flag is read from AdsFeatureFlags at construction. It is refreshed
 * through the listener that is registered in init and removed in onCleared. Swipes to posts or
 * snacks record their result in lastPostEligibility, so updateToLastPostVisibility can post it
 * again. updateAdEligibility posts an outside value without recording it. Every update goes
 * through postValue, so the methods may be called off the main thread.
 */
package com.fenbelio.mobile.newpostdetail.sticky

import androidx.lifecycle.LiveData
import com.fenbelio.mobile.common.AdsEligibility
import com.fenbelio.mobile.common.AdsFeatureFlags
import com.fenbelio.mobile.common.HideReason
import com.fenbelio.mobile.common.ui.base.BaseViewModel
import com.fenbelio.mobile.common.ui.base.ConsumableData
import com.fenbelio.mobile.common.ui.base.SingleLiveEvent
import com.fenbelio.mobile.destinations.snacks.presentation.legacy.model.SnackViewModel
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.content.FullPageAdAppLovin
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.content.LoadingPostsScreen
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.content.PostStreamContent
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.content.PostStreamPostContent
import com.fenbelio.mobile.util.FeatureUtils
import org.koin.core.component.KoinComponent
import timber.log.Timber

class StickyAdViewModel() :
    BaseViewModel(),
    KoinComponent,
    AdsFeatureFlags.Listener {
    private val _adsEligibilityLiveData = SingleLiveEvent<ConsumableData<AdsEligibility>>()
    val adsEligibilityLiveData: LiveData<ConsumableData<AdsEligibility>> = _adsEligibilityLiveData

    /**
     * Set only by the two swipe handlers. It stays null until the first swipe, and until then
     * updateToLastPostVisibility posts nothing.
     */
    private var lastPostEligibility: AdsEligibility? = null
    /**
     * Cached copy of the subscription flag that the swipe handlers read. It stays correct only
     * because onSubscriptionSettingsChanged refreshes it.
     */
    private var isUserSubscribedToNoAds = AdsFeatureFlags.isUserSubscribed()

    init {
        AdsFeatureFlags.addListener(this)
    }

    override fun onCleared() {
        super.onCleared()
        // Pairs with the addListener call in init, so a cleared view model no longer receives
        // subscription callbacks.
        AdsFeatureFlags.removeListener(this)
    }

    override fun onSubscriptionSettingsChanged() {
        Timber.d("StickyAdViewModel: new config is set ${AdsFeatureFlags.isUserSubscribed()}")
        isUserSubscribedToNoAds = AdsFeatureFlags.isUserSubscribed()
        // Only a change to subscribed pushes a Hide at once. An unsubscribe just updates the flag
        // and leaves the current value in place until the next swipe. lastPostEligibility is not
        // touched here, so a replay can still post an older Show.
        if (isUserSubscribedToNoAds) {
            _adsEligibilityLiveData.postValue(
                ConsumableData(
                    AdsEligibility.Hide(
                        HideReason.SUBSCRIBED_TO_NO_ADS,
                    ),
                ),
            )
        }
    }

    fun onUserSwipedToPost(postStreamContent: PostStreamContent) {
        // As an expression with no else branch, this when must cover every PostStreamContent kind.
        // Only a real post can carry its own eligibility, and only while the user is not
        // subscribed to no ads.
        val eligibility = when (postStreamContent) {
            is PostStreamPostContent -> {
                if (isUserSubscribedToNoAds) {
                    AdsEligibility.Hide(HideReason.SUBSCRIBED_TO_NO_ADS)
                } else {
                    postStreamContent.adsEligibility
                }
            }

            is LoadingPostsScreen -> {
                AdsEligibility.Hide(HideReason.LOADING_POSTS_SCREEN)
            }

            is FullPageAdAppLovin -> {
                AdsEligibility.Hide(HideReason.INTERSTITIAL)
            }
        }
        // Recorded for every kind of content, so a replay after a loading screen or an
        // interstitial also hides the ad.
        lastPostEligibility = eligibility

        _adsEligibilityLiveData.postValue(
            ConsumableData(
                eligibility,
            ),
        )
    }

    /**
     * The snack's own eligibility decides, as a post's does in onUserSwipedToPost; no snack posts nothing.
     */
    fun onUserSwipedToSnack(snack: SnackViewModel?) {
        if (snack == null) return
        // Applies the same subscription override that posts get.
        val eligibility = if (isUserSubscribedToNoAds) AdsEligibility.Hide(HideReason.SUBSCRIBED_TO_NO_ADS) else snack.adsEligibility
        lastPostEligibility = eligibility
        _adsEligibilityLiveData.postValue(ConsumableData(eligibility))
    }

    /**
     * Unlike the swipe handlers, this skips the subscription check, and forced ads turn any input
     * into Show. The result is not stored, so a later updateToLastPostVisibility goes back to the
     * last swiped content's value.
     */
    fun updateAdEligibility(eligibility: AdsEligibility) {
        val passedEligibility =
            if (FeatureUtils.isForceAdsEnabled()) {
                AdsEligibility.Show()
            } else {
                eligibility
            }

        _adsEligibilityLiveData.postValue(
            ConsumableData(
                passedEligibility,
            ),
        )
    }

    /**
     * Posts again the eligibility of the content the user last swiped to.
     *
     * Call this to update whenever the user decides to interact with something
     * and needs the current top most visibility.
     */
    fun updateToLastPostVisibility() {
        lastPostEligibility?.let {
            _adsEligibilityLiveData.postValue(ConsumableData(it))
        }
    }
}
