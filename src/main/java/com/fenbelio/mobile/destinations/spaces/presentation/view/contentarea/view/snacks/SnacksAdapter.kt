/*
 * Grid adapter that turns each SnacksContent item into a view holder by using its type as the view
 * type. getItemViewType gives the item's adapter type id, and onCreateViewHolder turns that id
 * back into a Type and builds the matching holder. The two steps agree only because both rely on
 * the id table in SnacksContent.
 */
package com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.snacks

import android.view.ViewGroup
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.common.ui.view.newgrid.BaseGridAdapter
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.snacks.viewholder.SnackbarGridItemViewHolder
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.snacks.viewholder.SnackbarHeadlinerViewHolder
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.snacks.viewholder.SnackbarHeroItemViewHolder
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.snacks.viewholder.SnackbarLoadPagePlaceholderViewHolder
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.snacks.viewholder.SnackbarPlaceholderViewHolder

class SnacksAdapter : BaseGridAdapter<SnacksContent>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<SnacksContent> {
        // For example, a SnackbarHeroItem reports id 0, which maps back to SNACKBAR_HERO and so
        // gets a hero view holder.
        val typeEnum = SnacksContent.getTypeFromAdapterTypeId(viewType)
        return when (typeEnum) {
            SnacksContent.Type.SNACKBAR_GRID -> SnackbarGridItemViewHolder.buildViewHolder(parent)
            SnacksContent.Type.SNACKBAR_PLACEHOLDER -> SnackbarPlaceholderViewHolder.buildViewHolder(parent)
            SnacksContent.Type.LOAD_PAGE_SNACKBAR_PLACEHOLDER -> SnackbarLoadPagePlaceholderViewHolder.buildViewHolder(parent)
            SnacksContent.Type.SNACKBAR_HERO -> SnackbarHeroItemViewHolder.buildViewHolder(parent)
            SnacksContent.Type.SNACKBAR_HEADLINER -> SnackbarHeadlinerViewHolder.buildViewHolder(parent)
            else -> throw RuntimeException("SnacksAdapter: Unexpected adapter type ID: $viewType")
        }
    }

    /**
     * The position must be within itemList, and the view type is simply the id stored on the
     * item's Type.
     */
    override fun getItemViewType(position: Int): Int = itemList[position].type.adapterTypeId
}
