/*
 * Holds the state of a screen where media rows are reordered and removed. It keeps three lists in
 * step: the adapter rows in contentList and the path and description lists exposed to callers.
 * onViewCreatedWithMediaData seeds them, and the item touch helper reports swipes and drags
 * through onEntryDismissed and onEntryMoved. undoMediaRemoved reverses a dismissal using the
 * position and entry published on mediaRemovedContentFlow. After each change a snapshot of
 * contentList is pushed to reorderMediaContentFlow for the view.
 */
package com.fenbelio.mobile.destinations.reordermedia.presentation.view

import androidx.recyclerview.widget.ItemTouchHelper
import com.fenbelio.mobile.common.ui.base.BaseViewModel
import com.fenbelio.mobile.common.ui.base.ConsumableData
import com.fenbelio.mobile.destinations.reordermedia.domain.OnUserEnteredReorderMediaScreenUseCase
import java.util.Collections
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Adapter positions run one ahead of the path and description indices, so adapter position 3 maps
 * to index 2 in both of those lists.
 */
private const val NUMBER_OF_ITEMS_BEFORE_MEDIA_ITEMS = 1

class ReorderMediaViewModel : BaseViewModel(), ReorderMediaTouchHelperListener {

    var title: String = ""
        private set
    /**
     * Set from outside; MediaEntryViewHolder calls startDrag on it, and while it is null a touch
     * on a drag handle starts nothing.
     */
    var touchHelper: ItemTouchHelper? = null

    private val _pathList = ArrayList<String>()
    val pathList: List<String> = _pathList
    private val _descriptionList = ArrayList<String>()
    val descriptionList: List<String> = _descriptionList

    private val _reorderMediaContentFlow = MutableStateFlow(emptyList<ReorderMediaContent>())
    val reorderMediaContentFlow = _reorderMediaContentFlow.asStateFlow()

    private val _mediaRemovedContentFlow =
        MutableStateFlow<ConsumableData<Pair<Int, MediaEntry>>?>(null)
    val mediaRemovedContentFlow = _mediaRemovedContentFlow.asStateFlow()

    private val onUserEnteredScreenUseCase = OnUserEnteredReorderMediaScreenUseCase()
    private val contentList = ArrayList<ReorderMediaContent>()

    override fun onEntryDismissed(adapterPosition: Int) {
        // The entry is read before removal so it can be handed back for undo; a non-media row
        // yields null, and then no removal event is published.
        val entry = contentList[adapterPosition] as? MediaEntry
        contentList.removeAt(adapterPosition)

        _pathList.removeAt(adapterPosition - NUMBER_OF_ITEMS_BEFORE_MEDIA_ITEMS)
        _descriptionList.removeAt(adapterPosition - NUMBER_OF_ITEMS_BEFORE_MEDIA_ITEMS)

        // A copy is published so later edits to contentList neither leak into the emitted value
        // nor leave the flow holding the same list instance.
        _reorderMediaContentFlow.value = contentList.toList()

        entry?.let { _mediaRemovedContentFlow.value = ConsumableData(Pair(adapterPosition, it)) }
    }

    override fun onEntryMoved(
        firstEntryAdapterPosition: Int,
        secondEntryAdapterPosition: Int
    ) {
        // The same two positions are swapped in all three lists, so adapter positions 1 and 2 swap
        // path and description indices 0 and 1.
        Collections.swap(
            contentList,
            firstEntryAdapterPosition,
            secondEntryAdapterPosition
        )
        Collections.swap(
            _pathList,
            firstEntryAdapterPosition - NUMBER_OF_ITEMS_BEFORE_MEDIA_ITEMS,
            secondEntryAdapterPosition - NUMBER_OF_ITEMS_BEFORE_MEDIA_ITEMS
        )
        Collections.swap(
            _descriptionList,
            firstEntryAdapterPosition - NUMBER_OF_ITEMS_BEFORE_MEDIA_ITEMS,
            secondEntryAdapterPosition - NUMBER_OF_ITEMS_BEFORE_MEDIA_ITEMS
        )
        _reorderMediaContentFlow.value = contentList.toList()
    }

    fun onViewCreatedWithMediaData(
        title: String,
        pathList: ArrayList<String>,
        descriptionList: ArrayList<String>
    ) {
        this.title = title

        _pathList.addAll(pathList)
        _descriptionList.addAll(descriptionList)

        val useCaseOutput = onUserEnteredScreenUseCase.invoke(
            title,
            pathList,
            descriptionList
        )

        contentList.addAll(useCaseOutput)
        _reorderMediaContentFlow.value = contentList.toList()
    }

    fun undoMediaRemoved(position: Int, mediaEntry: MediaEntry) {
        // Reinserting at the adapter position carried by the removal event restores all three
        // lists to their order before the dismissal.
        contentList.add(position, mediaEntry)

        _pathList.add(
            position - NUMBER_OF_ITEMS_BEFORE_MEDIA_ITEMS,
            mediaEntry.path
        )
        _descriptionList.add(
            position - NUMBER_OF_ITEMS_BEFORE_MEDIA_ITEMS,
            mediaEntry.description
        )

        _reorderMediaContentFlow.value = contentList.toList()
    }
}
