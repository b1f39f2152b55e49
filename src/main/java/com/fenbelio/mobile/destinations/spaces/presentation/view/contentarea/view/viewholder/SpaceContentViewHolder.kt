/*
 * Base for view holders in the spaces content stream. It links each item's visibility to
 * SpacesViewModel, analytics and a new-post indicator overlay. bind records the item. The scroll
 * callbacks report each visible percentage to the header selection, and the first callback at 100%
 * marks the holder fully visible, tells the content area the new index and, for user scrolls, logs
 * the space type reached. handlePayloads consumes only the show and hide indicator payloads and
 * leaves the others for subclasses, which call it from their own overrides; subclasses must call
 * super.bind and implement onNewPostIndicatorClicked.
 */
package com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.viewholder

import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import com.fenbelio.mobile.common.kotlin.exhaustive
import com.fenbelio.mobile.common.ui.base.ConsumableData
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.common.ui.view.recyclerview.onscreenstate.OnScreenStateViewHolder
import com.fenbelio.mobile.destinations.spaces.presentation.view.analytics.SpacesAnalytics
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.DailyGameSpace
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.SnacksSpace
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.FollowingSpace
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.GallerySpace
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.SpacesStreamContent
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.TagSpace
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.SpacesContentStreamPayload
import com.fenbelio.mobile.destinations.spaces.presentation.viewmodel.SpacesViewModel
import com.fenbelio.mobile.engine.analytics.NewPostsPollAnalytics
import com.fenbelio.mobile.gallery.grid.NewPostNotification
import org.koin.core.component.KoinComponent
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel

abstract class SpaceContentViewHolder(itemView: View) :
    BaseViewHolder<SpacesStreamContent>(itemView),
    OnScreenStateViewHolder,
    KoinComponent {

    /**
     * Used only to pick the analytics type when a user scroll makes the space fully visible.
     */
    private var boundItem: SpacesStreamContent? = null
    /**
     * Backing flag for the open isFullyOnScreen and setFullyOnScreen pair. Subclasses that
     * override both leave it unused.
     */
    private var isFullyOnScreen = false
    /**
     * The overlay currently shown, or null. It is cleared on each hide.
     */
    private var newPostIndicatorView: View? = null
    protected val spacesViewModel: SpacesViewModel by BackStackScopeViewModel(SpacesViewModel::class)
    private val newPostsPollAnalytics = NewPostsPollAnalytics()

    @CallSuper
    override fun bind(itemToBind: SpacesStreamContent) {
        boundItem = itemToBind
    }

    abstract fun onNewPostIndicatorClicked()

    override fun onScrolledOffScreen(isUserInitiated: Boolean) {
        setFullyOnScreen(false)
        // Reports 0 so the header selection sees this position as off screen.
        spacesViewModel.headerSelection.onSpaceScrolledOnScreen(bindingAdapterPosition, 0f)
    }

    override fun onScrolledOnScreen(percentageOnScreen: Float, isUserInitiated: Boolean) {
        spacesViewModel.headerSelection.onSpaceScrolledOnScreen(bindingAdapterPosition, percentageOnScreen)

        // Exact equality with 1f. The guard makes the block run once per entry to full visibility:
        // callbacks at 0.6, 1.0 and 1.0 trigger it only on the first 1.0, and a later 0.8 resets
        // the flag.
        if (percentageOnScreen == 1f && !isFullyOnScreen()) {
            setFullyOnScreen(true)
            spacesViewModel.contentArea.onUserSwipedToNewIndex(bindingAdapterPosition)

            // Programmatic scrolls still update the state but log no swipe event.
            if (isUserInitiated) {
                when (boundItem) {
                    is GallerySpace ->
                        SpacesAnalytics.onUserSwipedToSpace(SpacesAnalytics.SpaceAnalyticsType.GALLERY)
                    is FollowingSpace -> SpacesAnalytics.onUserSwipedToSpace(SpacesAnalytics.SpaceAnalyticsType.FEED)
                    is TagSpace -> SpacesAnalytics.onUserSwipedToSpace(SpacesAnalytics.SpaceAnalyticsType.TAG)
                    is DailyGameSpace ->
                        SpacesAnalytics.onUserSwipedToSpace(SpacesAnalytics.SpaceAnalyticsType.DAILY_GAME)
                    is SnacksSpace -> SpacesAnalytics.onUserSwipedToSpace(SpacesAnalytics.SpaceAnalyticsType.SNACKS)
                    // Null means bind has not run yet, so no type is logged.
                    null -> {}
                }.exhaustive
            }
        } else if (percentageOnScreen < 1f) {
            setFullyOnScreen(false)
        }
    }

    /**
     * Subclasses override this to react to transitions; this version only stores the flag.
     */
    protected open fun setFullyOnScreen(value: Boolean) {
        if (isFullyOnScreen != value) {
            isFullyOnScreen = value
        }
    }

    protected open fun handlePayloads(payloads: List<ConsumableData<SpacesContentStreamPayload>>) {
        val payloadsToHandle = mutableListOf<SpacesContentStreamPayload>()

        for (payloadData in payloads) {
            // Only indicator payloads are consumed here, so every other payload stays available to
            // the subclass after super returns.
            val payload = payloadData.consumeOnCondition { it is SpacesContentStreamPayload.ShowNewPostIndicator
                    || it is SpacesContentStreamPayload.HideNewPostIndicator } ?: continue

            payloadsToHandle.add(payload)
        }

        // Applied in list order, so the last indicator payload decides the result. For example,
        // Show followed by Hide leaves no indicator.
        for (payload in payloadsToHandle) {
            when (payload) {
                is SpacesContentStreamPayload.ShowNewPostIndicator -> showNewPostIndicator()
                is SpacesContentStreamPayload.HideNewPostIndicator -> hideNewPostIndicator()
                else -> Unit // only the two indicator payloads are consumed above
            }
        }
    }

    /**
     * Defers to the OnScreenStateViewHolder default; subclasses may return their own view instead.
     */
    override fun getPartialVisibilityTargetView(): View? = super<OnScreenStateViewHolder>.getPartialVisibilityTargetView()

    protected open fun isFullyOnScreen(): Boolean = isFullyOnScreen

    private fun hideNewPostIndicator() {
        hideNewPostIndicatorInternal(true)
    }

    private fun hideNewPostIndicatorInternal(animate: Boolean) {
        NewPostNotification.hideIndicator(newPostIndicatorView, animate)
        // Cleared whether or not the hide is animated.
        newPostIndicatorView = null
    }

    private fun showNewPostIndicator() {
        newPostsPollAnalytics.trackNewPostsPillDisplayed()
        // Drops any current indicator without animation first, so repeated Show payloads leave a
        // single overlay.
        hideNewPostIndicatorInternal(false)

        // itemView is cast to ViewGroup to hold the overlay, so every item root must be a
        // ViewGroup.
        newPostIndicatorView = NewPostNotification.showIndicator(
            itemView.context,
            itemView as ViewGroup,
            {
                // Hides the clicked indicator with animation, then lets the subclass react;
                // GallerySpaceViewHolder, for example, scrolls to the top and refreshes.
                NewPostNotification.hideIndicator(it, true)
                onNewPostIndicatorClicked()
                newPostsPollAnalytics.trackNewPostsPillClicked()
            },
            { _, _ ->
                hideNewPostIndicatorInternal(false)
                // Logged after the indicator has been removed and the field cleared.
                newPostsPollAnalytics.trackNewPostsPillDismissed()
            }
        )
    }
}
