/*
 * Binds a gallery space item to an embedded gallery grid and passes stream payloads and visibility
 * changes on to that grid. bind checks the item type and re-binds the grid only when the gallery
 * type or sort has changed since the last item. It then hands the item's payloads to
 * handlePayloads, where the base class takes the new-post indicator payloads and this class
 * consumes the return, scroll-to-top and refresh payloads. Visibility reaches setFullyOnScreen
 * from the base onScrolledOnScreen, and a fully visible USER_SUB gallery may show an explanatory
 * bottom sheet.
 */
package com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.kotlin.scanForActivity
import com.fenbelio.mobile.common.ui.base.ConsumableData
import com.fenbelio.mobile.common.ui.view.bottomcard.fragment.ImgurBottomSheetDialogFragment
import com.fenbelio.mobile.core.gallery.data.GalleryType
import com.fenbelio.mobile.databinding.ItemSpaceGalleryBinding
import com.fenbelio.mobile.destinations.spaces.data.model.GallerySpaceType
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.GallerySpace
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.SpacesStreamContent
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.SpacesContentStreamPayload
import org.koin.core.component.KoinComponent

class GallerySpaceViewHolder(private val bindings: ItemSpaceGalleryBinding) :
        SpaceContentViewHolder(bindings.root), KoinComponent {

    /**
     * Last bound item. It stays null until the first bind, so isContentDiffers reports a change
     * and the grid is bound at least once.
     */
    private var nonNullBoundItem: GallerySpace? = null
    /**
     * Kept here because this class overrides both isFullyOnScreen and setFullyOnScreen, so the
     * base class flag is never written for this holder.
     */
    private var isFullyOnScreen = false

    override fun bind(itemToBind: SpacesStreamContent) {
        super.bind(itemToBind)

        // Every step below reads GallerySpace fields, so any other content subtype throws here.
        if (itemToBind !is GallerySpace) {
            throw RuntimeException("${GallerySpaceViewHolder::class.java.simpleName}: Expecting " +
                    "type GallerySpace. Found: ${itemToBind.javaClass.simpleName}")
        }

        // This must run before nonNullBoundItem is replaced; otherwise the new item would be
        // compared with itself and the grid would never re-bind.
        val isContentDiffers = isContentDiffers(itemToBind)
        nonNullBoundItem = itemToBind

        if (isContentDiffers) {
            val keyData = itemToBind.data.type

            if (keyData is GallerySpaceType) {
                bindings.galleryGridView.bind(keyData.galleryType, keyData.gallerySort)
            }
        }

        // Runs on every bind, even when the grid was not re-bound. The !! cannot fail because the
        // field was just assigned.
        handlePayloads(nonNullBoundItem!!.detachAndGetPayloads())
    }

    /**
     * Uses hard casts, so both items must carry a GallerySpaceType. Example: type X with sort S
     * against type X with sort T returns true; the same type and sort return false.
     */
    private fun isContentDiffers(itemToBind: GallerySpace): Boolean {
        val currentNonNullBoundItem = nonNullBoundItem ?: return true

        val currentKeyData = currentNonNullBoundItem.data.type as GallerySpaceType
        val newKeyData = itemToBind.data.type as GallerySpaceType

        return currentKeyData.galleryType != newKeyData.galleryType
                || currentKeyData.gallerySort != newKeyData.gallerySort
    }

    /**
     * @return true if the bottom sheet was shown successfully and user hasn't seen it yet.
     */
    private fun maybeShowUserSubExplanatoryBottomSheet(): Boolean {
        // A missing item or a non-gallery type gives null, which fails the USER_SUB check and
        // returns false.
        val keyData = nonNullBoundItem?.data?.type as? GallerySpaceType
        if (keyData?.galleryType != GalleryType.USER_SUB) {
            return false
        }

        val context = itemView.context ?: return false
        // If scanForActivity yields no activity, nothing is shown and the method returns false.
        val fragmentManager = itemView.context.scanForActivity()?.supportFragmentManager ?: return false

        // The flag is set before the sheet is shown, so later fully-visible callbacks read true
        // and skip it.
        val isExplanationDisplayedRecently = spacesViewModel.isUserSubExplanationDisplayed()
        if (!isExplanationDisplayedRecently) {
            spacesViewModel.setUserSubExplanationDisplayed()

            val bottomSheetDialogFragment = ImgurBottomSheetDialogFragment.Builder(context)
                    .title(R.string.user_gallery_explanation_title)
                    .subtitle(R.string.user_gallery_explanation_desc)
                    .image(R.drawable.img_feature_graphic)
                    .positiveAction(R.string.user_gallery_explanation_gotit) { dialogFragment -> dialogFragment.dismiss() }
                    .build()

            bottomSheetDialogFragment.show(fragmentManager, "ImgurBottomSheetDialog")
        }

        // True only on the call that actually showed the sheet.
        return !isExplanationDisplayedRecently
    }

    override fun getPartialVisibilityTargetView(): View = bindings.onScreenStateView

    override fun handlePayloads(payloads: List<ConsumableData<SpacesContentStreamPayload>>) {
        super.handlePayloads(payloads)

        for (payloadData in payloads) {
            val payload = payloadData.consumeDataSafely() ?: continue

            when (payload) {
                is SpacesContentStreamPayload.OnReturnToSpaces -> {
                    bindings.galleryGridView.onReturnToSpaces(
                        payload.itemId,
                        payload.singlePost,
                        payload.singlePostMeta
                    )
                }
                is SpacesContentStreamPayload.ScrollToTop -> bindings.galleryGridView.scrollToTop()
                is SpacesContentStreamPayload.ForceRefresh -> {
                    bindings.galleryGridView.forceRefreshGalleryGrid()
                }
                else -> {}
            }
        }
    }

    override fun isFullyOnScreen(): Boolean = isFullyOnScreen

    /**
     * Does the same as a ScrollToTop payload followed by a ForceRefresh payload.
     */
    override fun onNewPostIndicatorClicked() {
        bindings.galleryGridView.scrollToTop()
        bindings.galleryGridView.forceRefreshGalleryGrid()
    }

    override fun onScrolledOnScreen(percentageOnScreen: Float, isUserInitiated: Boolean) {
        // Super reports the percentage to the header selection, logs analytics and sets the
        // fully-on-screen state through this class's setFullyOnScreen override.
        super.onScrolledOnScreen(percentageOnScreen, isUserInitiated)

        // This fires on every callback at 100%, not only on entry, so repeats depend on the view
        // model flag checked in maybeShowUserSubExplanatoryBottomSheet.
        if (percentageOnScreen == 1f) {
            maybeShowUserSubExplanatoryBottomSheet()
        }
    }

    override fun setFullyOnScreen(value: Boolean) {
        // Only transitions reach the grid. For example, true, true, false calls
        // onGridTabSelectedChanged twice, with true and then false.
        if (isFullyOnScreen != value) {
            isFullyOnScreen = value
            bindings.galleryGridView.onGridTabSelectedChanged(value)
        }
    }

    companion object {

        fun buildViewHolder(parent: ViewGroup): GallerySpaceViewHolder {
            // attachToParent is false because the RecyclerView adds item views itself.
            val bindings = ItemSpaceGalleryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return GallerySpaceViewHolder(bindings)
        }
    }
}
