/*
 * Shows one tag space page inside the Spaces content stream and keeps the headliner ad visibility
 * in step with the stream. While the item view is attached, it follows the shared spaces view
 * model's headliner live data and forwards each value, gated by a feature flag, to the tag view
 * model. Scroll callbacks report how much of the page is visible to the header selection and track
 * when the page becomes fully visible. Payloads taken from the bound item trigger scroll actions
 * on the tag view.
 */
package com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer

import com.fenbelio.mobile.common.AdsFeatureFlags
import com.fenbelio.mobile.common.kotlin.doOnEveryAttachDetach
import com.fenbelio.mobile.common.ui.base.ConsumableData
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.common.ui.view.recyclerview.onscreenstate.OnScreenStateViewHolder
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.databinding.ItemSpaceTagBinding
import com.fenbelio.mobile.destinations.spaces.data.model.TagSpaceType
import com.fenbelio.mobile.destinations.spaces.presentation.view.analytics.SpacesAnalytics
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.SpacesStreamContent
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.TagSpace
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.SpacesContentStreamPayload
import com.fenbelio.mobile.destinations.spaces.presentation.viewmodel.SpacesViewModel
import com.fenbelio.mobile.destinations.tag.view.presentation.viewmodel.TagViewModel

import org.koin.core.component.KoinComponent

import timber.log.Timber

class TagSpaceViewHolder(private val bindings: ItemSpaceTagBinding) :
    BaseViewHolder<SpacesStreamContent>(bindings.root),
    OnScreenStateViewHolder,
    KoinComponent {

    /**
     * One observer instance is kept so that the exact object registered on attach can be removed
     * again on detach.
     */
    private val headlinerSpacesObserver = Observer(::onHeadlinerStateUpdate)

    private val spacesViewModel: SpacesViewModel by BackStackScopeViewModel(SpacesViewModel::class)
    private val viewModel: TagViewModel by BackStackScopeViewModel(TagViewModel::class)

    init {
        // observeForever is not tied to a lifecycle, so it is paired with removal on every detach;
        // the observer is active only while the view is attached.
        bindings.root.doOnEveryAttachDetach { isAttached ->
            if (isAttached) {
                spacesViewModel.contentArea.spacesHeadlinerLiveData.observeForever(headlinerSpacesObserver)
            } else {
                spacesViewModel.contentArea.spacesHeadlinerLiveData.removeObserver(headlinerSpacesObserver)
            }
        }
    }

    override fun bind(itemToBind: SpacesStreamContent) {
        // Any content other than TagSpace throws, so the adapter must only route TagSpace items to
        // this holder.
        if (itemToBind !is TagSpace) {
            throw RuntimeException("${TagSpaceViewHolder::class.java.simpleName}: " +
                "Expecting type FeaturedTagSpace. Found: ${itemToBind.javaClass.simpleName}")
        }
        Timber.d("Tag space opened")

        // The tag is null when the type is not a TagSpaceType or has no tag. The view is then
        // bound with a null name, and the space's tag info is requested from the view model.
        val tag = (itemToBind.data.type as? TagSpaceType)?.tag

        if (tag == null) {
            spacesViewModel.getSpaceTagInfo()
        }

        bindings.tagView.bind(tag?.name)
        // Payloads are handled after binding, so scroll requests act on the freshly bound tag
        // view.
        handlePayloads(itemToBind.detachAndGetPayloads())
    }

    private fun handlePayloads(payloads: List<ConsumableData<SpacesContentStreamPayload>>) {
        for (payloadContainer in payloads) {
            // Entries that yield null are skipped rather than ending the loop.
            val payload = payloadContainer.consumeDataSafely() ?: continue
            when (payload) {
                is SpacesContentStreamPayload.OnReturnToSpaces -> {
                    bindings.tagView.scrollToPost(payload.itemId)
                }
                is SpacesContentStreamPayload.ScrollToTop -> {
                    bindings.tagView.scrollToTop()
                }

                else -> {
                    // no-ops
                }
            }
        }
    }

    private fun onHeadlinerStateUpdate(isHeadlinerAvailable: Boolean) {
        // Both conditions must hold: available headliner with the flag off gives false.
        val canShowHeadlinerAd = isHeadlinerAvailable && AdsFeatureFlags.headliner.canShowHeadlinerAdInTagSpaces()
        viewModel.updateHeadlinerVisibility(canShowHeadlinerAd)
    }

    private var isFullyOnScreen: Boolean = false
    /**
     * Acts only on a real change and then re-sends the current headliner value, where a null value
     * counts as false.
     */
    private fun setFullyOnScreen(value: Boolean) {
        if (isFullyOnScreen != value) {
            isFullyOnScreen = value
            onHeadlinerStateUpdate(spacesViewModel.contentArea.spacesHeadlinerLiveData.value == true)
        }
    }

    override fun getPartialVisibilityTargetView(): View = bindings.onScreenStateView

    override fun onScrolledOnScreen(percentageOnScreen: Float, isUserInitiated: Boolean) {
        spacesViewModel.headerSelection.onSpaceScrolledOnScreen(bindingAdapterPosition, percentageOnScreen)
        // Only exactly 1f counts as on screen, so 0.99 calls setFullyOnScreen(false).
        val isOnScreen = percentageOnScreen == 1f
        // The index update and analytics fire once each time the page becomes fully visible, not
        // on every scroll tick.
        if (isOnScreen && !isFullyOnScreen) {
            setFullyOnScreen(true)
            spacesViewModel.contentArea.onUserSwipedToNewIndex(bindingAdapterPosition)
            if (isUserInitiated) {
                SpacesAnalytics.onUserSwipedToSpace(SpacesAnalytics.SpaceAnalyticsType.TAG)
            }
        } else if (!isOnScreen) {
            setFullyOnScreen(false)
        }
    }

    override fun onScrolledOffScreen(isUserInitiated: Boolean) {
        // Reports 0 percent so the header selection treats this page as fully hidden.
        setFullyOnScreen(false)
        spacesViewModel.headerSelection.onSpaceScrolledOnScreen(bindingAdapterPosition, 0f)
    }

    companion object {
        fun buildViewHolder(parent: ViewGroup): TagSpaceViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // attachToParent is false because the RecyclerView attaches the item view itself.
            val binding = ItemSpaceTagBinding.inflate(layoutInflater, parent, false)

            return TagSpaceViewHolder(binding)
        }
    }
}
