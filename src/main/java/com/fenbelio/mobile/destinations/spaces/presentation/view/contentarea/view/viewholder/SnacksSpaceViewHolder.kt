/*
 * Shows the snacks space as one page of the spaces content stream and reports how visible it is.
 * bind accepts only SnacksSpace items and applies their pending payloads; only ScrollToTop has an
 * effect, which scrolls the inner snacks list to the top. Each visibility callback sends this
 * holder's adapter position and on-screen percentage to the header selection of SpacesViewModel.
 * When the page first becomes fully visible, it also updates the content area, logs user-initiated
 * swipes and calls the inner list's onViewSelected. Pull-to-refresh goes to SnacksViewModel, which
 * resets its list to placeholder cards.
 */
package com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred

import com.fenbelio.mobile.common.ui.base.ConsumableData
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.common.ui.view.recyclerview.onscreenstate.OnScreenStateViewHolder
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.databinding.ItemSpaceSnacksBinding
import com.fenbelio.mobile.destinations.spaces.presentation.view.analytics.SpacesAnalytics
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.SnacksSpace
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.SpacesStreamContent
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.SpacesContentStreamPayload
import com.fenbelio.mobile.destinations.spaces.presentation.viewmodel.SnacksViewModel
import com.fenbelio.mobile.destinations.spaces.presentation.viewmodel.SpacesViewModel

import org.koin.core.component.KoinComponent

@StabilityInferred(parameters = 0)
class SnacksSpaceViewHolder (
    private val bindings: ItemSpaceSnacksBinding
) : BaseViewHolder<SpacesStreamContent>(bindings.root), OnScreenStateViewHolder, KoinComponent {

    private val spacesViewModel: SpacesViewModel by BackStackScopeViewModel(SpacesViewModel::class)
    private val snacksViewModel: SnacksViewModel by BackStackScopeViewModel(SnacksViewModel::class)

    /**
     * True after a 100% callback until the page drops below 100% or scrolls off, so the
     * full-visibility actions run once per arrival.
     */
    private var isFullyOnScreen = false

    init {
        bindings.swipeRefreshLayout.setOnRefreshListener {
            snacksViewModel.onUserPulledToRefresh()
            // The spinner is hidden at once; the reset list of placeholder cards is what shows
            // loading.
            bindings.swipeRefreshLayout.isRefreshing = false
        }
    }

    override fun bind(itemToBind: SpacesStreamContent) {
        // Any other content type throws, so the adapter must bind only SnacksSpace items to this
        // holder.
        if (itemToBind !is SnacksSpace) {
            throw RuntimeException("${SnacksSpaceViewHolder::class.java.simpleName}: Expecting type SnacksSpace. Found: ${itemToBind.javaClass.simpleName}")
        }
        handlePayloads(itemToBind.detachAndGetPayloads())
    }

    private fun handlePayloads(payloads: List<ConsumableData<SpacesContentStreamPayload>>) {
        // A payload whose consumed data is null is skipped rather than ending the loop.
        payloads.forEach { consumablePayload ->
            // Unwrap the payload and handle it.
            when (val payload = consumablePayload.consumeDataSafely() ?: return@forEach) {
                is SpacesContentStreamPayload.ScrollToTop -> {
                    bindings.snacksRecyclerView.scrollToTop()
                }
                // Safely ignore payloads not relevant to this ViewHolder.
                else -> {}
            }
        }
    }

    /**
     * @return the view used to determine how much of the view holder is currently on screen.
     */
    override fun getPartialVisibilityTargetView(): View = bindings.onScreenStateView

    /**
     * Reporting 0% for this position lets header selection drop the page, and clearing the flag
     * lets the next full view trigger again.
     */
    override fun onScrolledOffScreen(isUserInitiated: Boolean) {
        isFullyOnScreen = false
        spacesViewModel.headerSelection.onSpaceScrolledOnScreen(
            index = bindingAdapterPosition,
            percentageOnScreen = 0f,
        )
    }

    override fun onScrolledOnScreen(percentageOnScreen: Float, isUserInitiated: Boolean) {
        // Always notify the View Model of when we scroll on screen.
        spacesViewModel.headerSelection.onSpaceScrolledOnScreen(
            index = bindingAdapterPosition,
            percentageOnScreen = percentageOnScreen,
        )
        // With callbacks at 0.6, 1.0, 1.0, 0.9, 1.0, the actions below run at the first 1.0 and
        // again at the last one.
        if (percentageOnScreen == 1f && !isFullyOnScreen) {
            isFullyOnScreen = true
            spacesViewModel.contentArea.onUserSwipedToNewIndex(index = bindingAdapterPosition)
            if (isUserInitiated) {
                SpacesAnalytics.onUserSwipedToSpace(SpacesAnalytics.SpaceAnalyticsType.SNACKS)
            }
            bindings.snacksRecyclerView.onViewSelected()
        } else if (percentageOnScreen < 1f) {
            isFullyOnScreen = false
        }
    }

    companion object {
        fun buildViewHolder(parent: ViewGroup): SnacksSpaceViewHolder {
            // attachToRoot is false because the RecyclerView attaches item views itself.
            val binding = ItemSpaceSnacksBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
            return SnacksSpaceViewHolder(
                bindings = binding,
            )
        }
    }
}
