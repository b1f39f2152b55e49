/*
 * Backs a reaction picker list whose rows can be reactions, reaction types, promoted types, plain
 * and promoted headers, and a trailing loading indicator. Each view model's type ordinal is used
 * as the view type, and onCreateViewHolder turns it back into the matching holder. The presenter
 * handed to holders lives in a companion field shared by every adapter instance, so
 * updatePresenterRef must run before any presenter-backed row is created.
 */
package com.fenbelio.mobile.gallery.comments.reactions.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenbelio.mobile.common.ui.view.adapter.BaseRecyclerViewAdapter
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.gallery.comments.reactions.mvp.ReactionsPicker
import com.fenbelio.mobile.gallery.comments.reactions.mvp.viewmodel.ReactionHeaderViewModel
import com.fenbelio.mobile.gallery.comments.reactions.mvp.viewmodel.ReactionsLoadingIndicatorViewModel
import com.fenbelio.mobile.gallery.comments.reactions.mvp.viewmodel.ReactionsViewModel
import com.fenbelio.mobile.util.ListUtils

/**
 * numSpans is not used here; it is handed unchanged to the three holder types that take it.
 */
class ReactionsPickerAdapter(items: List<ReactionsViewModel>, private val numSpans: Int) : BaseRecyclerViewAdapter<ReactionsViewModel, BaseViewHolder<ReactionsViewModel?>>(items) {
    override fun onBindViewHolder(holder: BaseViewHolder<ReactionsViewModel?>, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ReactionsViewModel?> {
        // values()[viewType] reverses the ordinal returned by getItemViewType, so both ends read
        // the same enum order at runtime; the three presenter-backed branches throw if
        // presenterRef is still null.
        return when (ReactionsPickerViewType.values()[viewType]) {
            ReactionsPickerViewType.ITEM_REACTION_PICKER_PROMOTED_HEADER -> {
                PromotedReactionsHeaderViewHolder(LayoutInflater.from(parent.context).inflate(2131624411, parent, false))
            }

            ReactionsPickerViewType.ITEM_REACTION_TYPE -> {
                ReactionTypeViewHolder(LayoutInflater.from(parent.context).inflate(2131624193, parent, false), presenterRef!!, numSpans)
            }

            ReactionsPickerViewType.ITEM_REACTION_PROMOTED_TYPE -> {
                PromotedReactionTypeViewHolder(LayoutInflater.from(parent.context).inflate(2131624213, parent, false), presenterRef!!, numSpans)
            }

            ReactionsPickerViewType.ITEM_LOADING_INDICATOR -> {
                LoadingIndicatorViewHolder(LayoutInflater.from(parent.context).inflate(2131624192, parent, false), presenterRef!!)
            }

            ReactionsPickerViewType.ITEM_REACTION_PICKER_HEADER -> {
                ReactionsHeaderViewHolder(LayoutInflater.from(parent.context).inflate(ReactionsHeaderViewHolder.layout_id, parent, false))
            }

            ReactionsPickerViewType.ITEM_REACTION -> {
                ReactionsViewHolder(LayoutInflater.from(parent.context).inflate(ReactionsViewHolder.ID_LAYOUT, parent, false), presenterRef!!, numSpans)
            }
        }

    }

    /**
     * Returns zero whenever ListUtils reports the list as empty, otherwise the list size.
     */
    override fun getItemCount(): Int = if (ListUtils.isEmpty(items)) {
        0
    } else {
        items.size
    }

    override fun getItemViewType(position: Int): Int = items[position].reactionViewModelType.ordinal

    /**
     * The loader is only ever looked for at the tail, which is where addLoadingItem puts it.
     */
    private fun isLoadingItemAdded() = items.isNotEmpty() && items.last().reactionViewModelType == ReactionsPickerViewType.ITEM_LOADING_INDICATOR

    /**
     * Does nothing when the tail row is not a loader, so callers can invoke it after every page
     * without checking first.
     */
    fun maybeRemoveLoadingItem() {
        if (isLoadingItemAdded()) {
            val currentItemIndex = items.size - 1
            items.removeAt(currentItemIndex)
            notifyItemRemoved(currentItemIndex)
        }
    }

    fun updatePresenterRef(presenter: ReactionsPicker.Presenter?) {
        presenterRef = presenter
    }

    fun setQueryResults(newQueryResults: List<ReactionsViewModel>?) {
        setItems(newQueryResults)
    }

    fun replaceResultsWithCategories(postMarginsResults: List<ReactionsViewModel>?) {
        setItems(postMarginsResults)
    }

    /**
     * Always inserts at position 0 and shifts every existing row down by one; calling it twice
     * stacks two headers.
     */
    fun addHeader(genericHeader: ReactionHeaderViewModel) {
        items.add(0, genericHeader)
        notifyItemInserted(0)
    }

    /**
     * The isLoadingItemAdded guard keeps at most one loader at the end; with 10 rows the loader
     * lands at index 10 and that index is notified.
     */
    fun addLoadingItem(loader: ReactionsLoadingIndicatorViewModel) {
        if (!isLoadingItemAdded()) {
            items.add(loader)
            notifyItemInserted(items.size - 1)
        }
    }

    fun addResultsToAdapter(filteredResults: List<ReactionsViewModel>?) {
        addItems(filteredResults)
    }

    enum class ReactionsPickerViewType {
        ITEM_REACTION_TYPE,
        ITEM_REACTION_PROMOTED_TYPE,
        ITEM_REACTION,
        ITEM_REACTION_PICKER_HEADER,
        ITEM_REACTION_PICKER_PROMOTED_HEADER,
        ITEM_LOADING_INDICATOR

    }

    /**
     * Shared by all adapter instances, so the last updatePresenterRef call applies everywhere;
     * holders capture the value when they are created.
     */
    companion object {
        var presenterRef: ReactionsPicker.Presenter? = null
    }
}
