/*
 * Keeps a working list of content items, one per header space in header order, and publishes a
 * copy of it as a success RequestState after each change. Header loads, featured tag results, sort
 * changes and payloads edit the list, while selection calls move SpacesViewModel's header. The
 * headliner flag follows the type of the item at the header's selected index. Out-of-range indexes
 * change nothing.
 */
package com.fenbelio.mobile.destinations.spaces.presentation.viewmodel

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fenbelio.mobile.common.AdsFeatureFlags
import com.fenbelio.mobile.common.ui.base.ConsumableData
import com.fenbelio.mobile.common.ui.base.RequestState
import com.fenbelio.mobile.core.gallery.data.GalleryType
import com.fenbelio.mobile.destinations.spaces.data.model.MostViralSpaceType
import com.fenbelio.mobile.destinations.spaces.data.model.SpaceDataModel
import com.fenbelio.mobile.destinations.spaces.data.model.UserSubSpaceType
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.DailyGameSpace
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.SnacksSpace
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.FollowingSpace
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.GallerySpace
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.SpacesContentUpdate
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.SpacesStreamContent
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.TagSpace
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.SpacesContentStreamPayload
import com.fenbelio.mobile.gallery.GallerySort
import com.fenbelio.mobile.util.CrashlyticsUtils

/**
 * Holds the content area of the spaces destination: one content item per header space, the
 * space to move to and whether the headliner shows in the content.
 */
class ContentAreaManager(
    private val spacesViewModel: SpacesViewModel
) {
    /**
     * Observers never see this list itself, only the copies publish makes, so an edit stays
     * invisible until publish runs.
     */
    private val contentList = arrayListOf<SpacesStreamContent>()

    private val _spacesContentStreamLiveData = MutableLiveData<RequestState<List<SpacesStreamContent>, String?>>()
    val spacesContentStreamLiveData: LiveData<RequestState<List<SpacesStreamContent>, String?>> = _spacesContentStreamLiveData

    private val _spacesUpdateIndexLiveData = MutableLiveData<ConsumableData<SpacesContentUpdate>>()
    val spacesUpdateIndexLiveData: LiveData<ConsumableData<SpacesContentUpdate>> = _spacesUpdateIndexLiveData

    private val _spacesHeadlinerLiveData = MutableLiveData<Boolean>()
    val spacesHeadlinerLiveData: LiveData<Boolean> = _spacesHeadlinerLiveData

    val isContentLoaded: Boolean
        get() = contentList.isNotEmpty()

    /** Builds the content of each space the header loaded, in the header's order. */
    fun onHeaderDataLoaded(spaces: List<SpaceDataModel>) {
        // Clearing first makes each load replace the content, so item i matches header space i; an
        // empty list publishes an empty success.
        contentList.clear()
        spaces.mapTo(contentList) { SpacesStreamContent.getStreamContentFromDataModel(it) }
        publish()
        // Posted, so the header has stored the same spaces before the last selected one is restored.
        Handler(Looper.getMainLooper()).post { spacesViewModel.restoreSpaceCachedIndex() }
    }

    /** A null [newData] means the featured tag could not be loaded and its space is dropped. */
    fun onFeaturedTagHeaderLoaded(index: Int, newData: SpaceDataModel?) {
        // An index outside the current list is ignored and nothing is published.
        if (index !in contentList.indices) return
        if (newData == null) {
            // Removal shifts later items down: dropping index 2 of 5 items moves the old index 3
            // to 2 and leaves 4 items.
            contentList.removeAt(index)
        } else {
            contentList[index] = SpacesStreamContent.getStreamContentFromDataModel(newData)
        }
        publish()
    }

    fun onNewSpaceSelected(newPosition: Int, launchedFromSavedPosition: Boolean) {
        if (newPosition !in contentList.indices) return
        spacesViewModel.header.onNewSpaceSelected(newPosition)
        // A restore from the saved position jumps without animation; any other selection scrolls
        // smoothly.
        _spacesUpdateIndexLiveData.value = ConsumableData(
            SpacesContentUpdate(index = newPosition, shouldSmoothScroll = !launchedFromSavedPosition)
        )
    }

    /** The user swiped the content to the space at [index]: the header follows. */
    fun onUserSwipedToNewIndex(index: Int) {
        // Unlike onNewSpaceSelected, no scroll update is emitted, as the content is already at
        // index; only the header is moved.
        if (index !in contentList.indices) return
        spacesViewModel.header.onNewSpaceSelected(index)
    }

    fun onSpaceSortOrderChanged(index: Int, galleryType: GalleryType, gallerySort: GallerySort) {
        // Only gallery items are re-sorted; any other item or a bad index leaves the list
        // unpublished.
        val space = contentList.getOrNull(index) as? GallerySpace ?: return
        // Most viral takes the new gallery type and sort, user sub only the sort; other types are
        // kept, yet the item is still rebuilt and published.
        val newType = when (val type = space.data.type) {
            is MostViralSpaceType -> MostViralSpaceType(galleryType, gallerySort)
            is UserSubSpaceType -> UserSubSpaceType(gallerySort)
            else -> type
        }
        // A new GallerySpace replaces the old item, so snapshots already published keep their old
        // sort.
        contentList[index] = GallerySpace(space.data.copy(type = newType))
        publish()
    }

    fun addPayloadOnItemIndex(selectedItemIndex: Int, payload: SpacesContentStreamPayload) {
        if (selectedItemIndex !in contentList.indices) {
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(
                "attempt add payload ${payload.javaClass.canonicalName} at $selectedItemIndex when content size=${contentList.size}"
            )
            return
        }
        // The payload goes on a copy, so lists handed out before keep their items without it.
        val payloadContent = contentList[selectedItemIndex].copyContent()
        payloadContent.attachPayload(payload)
        contentList[selectedItemIndex] = payloadContent
        publish()
    }

    fun scrollCurrentTabTop() {
        // Uses the header's selected index; an index past the content list is reported and skipped
        // by addPayloadOnItemIndex.
        addPayloadOnItemIndex(spacesViewModel.header.selectedItemIndex, SpacesContentStreamPayload.ScrollToTop)
    }

    fun onHeadlinerAvailable() {
        val space = contentList.getOrNull(spacesViewModel.header.selectedItemIndex) ?: return
        // Used as a value with no else branch, so every SpacesStreamContent kind needs a branch
        // here for this to compile.
        val type = when (space) {
            is GallerySpace -> space.data.type
            is FollowingSpace -> space.data.type
            is TagSpace -> space.data.type
            is DailyGameSpace -> space.data.type
            is SnacksSpace -> space.data.type
        }
        _spacesHeadlinerLiveData.value = AdsFeatureFlags.headliner.canShowHeadlinerAdInSpaces(type)
    }

    fun dismissHeadliner() {
        _spacesHeadlinerLiveData.value = false
    }

    private fun publish() {
        // toList copies the items into a new list, so later edits to contentList don't change a
        // snapshot already delivered; setting value requires the main thread.
        _spacesContentStreamLiveData.value = RequestState.success(contentList.toList())
    }
}
