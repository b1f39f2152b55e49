/*
 * Shows the current sort of a tag grid as text and, on tap, opens a bottom card menu offering the
 * viral and time sorts, with a check mark on the current one. bind keeps the latest TagSortContent
 * in boundItem. The click handler reads boundItem both to place the check and to drop a pick equal
 * to the current sort. Any other pick goes to the TagViewModel through onSortChanged.
 */
package com.fenbelio.mobile.destinations.tag.view.presentation.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.view.bottomcard.BaseItem
import com.fenbelio.mobile.common.ui.view.bottomcard.BottomCardMenuDialog
import com.fenbelio.mobile.common.ui.view.newgrid.BaseGridViewHolder
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.databinding.ItemTagGridSortBinding
import com.fenbelio.mobile.destinations.tag.view.presentation.view.content.TagContent
import com.fenbelio.mobile.destinations.tag.view.presentation.view.content.TagSortContent
import com.fenbelio.mobile.destinations.tag.view.presentation.viewmodel.TagViewModel
import com.fenbelio.mobile.search.SearchSortType

import org.koin.core.component.KoinComponent

/**
 * [TagSortViewHolder] used to show the sort selection of a tag
 */
class TagSortViewHolder(
    val bindings: ItemTagGridSortBinding
) : BaseGridViewHolder<TagContent>(bindings.root), KoinComponent {

    /**
     * Stays null until a TagSortContent is bound; while null, neither menu item is checked and
     * every pick is forwarded.
     */
    private var boundItem: TagSortContent? = null

    /**
     * Obtained through BackStackScopeViewModel for TagViewModel; only onSortChanged is called on
     * it here.
     */
    private val viewModel by BackStackScopeViewModel(TagViewModel::class)

    init {
        bindings.sortTextView.setOnClickListener {
            // A new menu is built on each tap, so the check marks follow boundItem at that moment.
            val menu = BottomCardMenuDialog(itemView.context)

            val viralItem = BaseItem(
                text = itemView.context.getString(R.string.popular_sort_type_items),
                leftIconResId = R.drawable.ic_fire,
                rightIconResId = if (boundItem?.sort == SearchSortType.VIRAL) { R.drawable.ic_check } else { null },
                onClick = { onSortSelected(sort = SearchSortType.VIRAL) }
            )
            menu.addItem(viralItem)

            val timeItem = BaseItem(
                text = itemView.context.getString(R.string.latest_sort_type_items),
                leftIconResId = R.drawable.ic_gallery_nav,
                rightIconResId = if (boundItem?.sort == SearchSortType.TIME) { R.drawable.ic_check } else { null },
                onClick = { onSortSelected(sort = SearchSortType.TIME) }
            )
            menu.addItem(timeItem)

            menu.show()
        }
    }

    override fun bind(content: TagContent) {
        super.bind(content)
        // Other TagContent types are ignored, and an unchanged sort skips the rewrite; for
        // example, binding TIME after TIME leaves the text and boundItem as they were.
        if (content is TagSortContent && content.sort != boundItem?.sort) {
            // Shows the enum constant's name, such as VIRAL, not a string resource.
            bindings.sortTextView.text = content.sort.name
            boundItem = content
        }
    }

    private fun onSortSelected(sort: SearchSortType) {
        // Tapping the already checked sort makes no view model call.
        if (sort == boundItem?.sort) { return }
        viewModel.onSortChanged(sort)
    }

    companion object {
        fun buildViewHolder(parent: ViewGroup): TagSortViewHolder {
            // attachToParent is false because the RecyclerView attaches the holder's view itself.
            val bindings = ItemTagGridSortBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return TagSortViewHolder(bindings)
        }
    }
}
