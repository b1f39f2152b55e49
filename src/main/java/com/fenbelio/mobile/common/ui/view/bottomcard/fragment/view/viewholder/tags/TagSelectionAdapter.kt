/*
 * Maps each TagSelectionContent item to a kind of view holder through its Type's adapterTypeId.
 * getItemViewType reports the id of the item at a position, and onCreateViewHolder turns that id
 * back into a Type to choose which holder builder to call.
 */
package com.fenbelio.mobile.common.ui.view.bottomcard.fragment.view.viewholder.tags

import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import com.fenbelio.mobile.common.ui.view.adapter.BaseAdapter
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder

/**
 * Adapter for the viewholders of [TagSelectionContent].
 */
@StabilityInferred(parameters = 0)
class TagSelectionAdapter : BaseAdapter<TagSelectionContent>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<TagSelectionContent> {
        // Any id without a known Type maps to UNKNOWN, which falls to the else branch and throws.
        return when (TagSelectionContent.getTypeFromAdapterTypeId(viewType)) {
            TagSelectionContent.Type.TAG -> TagViewHolder.buildViewHolder(parent)
            TagSelectionContent.Type.ADD_TAG -> AddTagViewHolder.buildViewHolder(parent)
            TagSelectionContent.Type.EMPTY_TAG -> EmptyTagViewHolder.buildViewHolder(parent)
            else -> throw RuntimeException("Unsupported type!")
        }
    }

    override fun getItemViewType(position: Int): Int {
        return itemList[position].type.adapterTypeId
    }
}
