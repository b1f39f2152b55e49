/*
 * Maps each muted-tag list entry to one of three holder kinds by its type. getItemViewType reports
 * the entry's adapterTypeId, and onCreateViewHolder turns that id back into a MutedTagContent.Type
 * to choose the holder. Tag rows and the add-tag row get their own holders, and any other type
 * gets an empty placeholder holder.
 */
package com.fenbelio.mobile.destinations.contentcontrols.presentation.view.tags.view

import android.view.ViewGroup
import com.fenbelio.mobile.common.ui.view.adapter.BaseAdapter
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.destinations.contentcontrols.presentation.view.tags.content.MutedTagContent
import com.fenbelio.mobile.destinations.contentcontrols.presentation.view.tags.viewholder.AddTagViewHolder
import com.fenbelio.mobile.destinations.contentcontrols.presentation.view.tags.viewholder.MutedTagViewHolder
import com.fenbelio.mobile.destinations.contentcontrols.presentation.view.tags.viewholder.UnknownItemViewHolder

class MutedTagsAdapter : BaseAdapter<MutedTagContent>() {

    /*
        ------------------- BaseAdapter Methods Below -------------------
     */

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<MutedTagContent> {
        // The id from getItemViewType is converted back here, so adapterTypeId and
        // getTypeFromAdapterTypeId have to stay inverse to each other, or rows may be built with
        // the wrong holder.
        when (MutedTagContent.getTypeFromAdapterTypeId(viewType)) {
            MutedTagContent.Type.TAG -> {
                return MutedTagViewHolder.buildViewHolder(parent)
            }

            MutedTagContent.Type.ADD_TAG -> {
                return AddTagViewHolder.buildViewHolder(parent)
            }

            else -> {
                return UnknownItemViewHolder.buildViewHolder(parent)
            }
        }
    }

    override fun getItemViewType(position: Int): Int = itemList[position].type.adapterTypeId
}
