/*
 * Picks a view holder for each badge item by its type: getItemViewType reports the item's adapter
 * type id, and onCreateViewHolder turns that id back into a type to build a ribbon or gem holder.
 */
package com.fenbelio.mobile.gallery.accolades.badging.presentation.view

import android.view.ViewGroup
import com.fenbelio.mobile.common.ui.view.adapter.BaseAdapter
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.gallery.accolades.badging.presentation.content.BadgeContent
import com.fenbelio.mobile.gallery.accolades.badging.presentation.view.viewholder.AccoladeGemViewHolder
import com.fenbelio.mobile.gallery.accolades.badging.presentation.view.viewholder.AccoladeRibbonViewHolder

class AccoladesBadgingAdapter : BaseAdapter<BadgeContent>() {
    /**
     * An id that maps to neither RIBBON nor GEM throws a RuntimeException that names the id.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<BadgeContent> = when (BadgeContent.Type.getTypeFromAdapterTypeId(viewType)) {
        BadgeContent.Type.RIBBON -> AccoladeRibbonViewHolder.buildViewHolder(parent)
        BadgeContent.Type.GEM -> AccoladeGemViewHolder.buildViewHolder(parent)
        else -> throw RuntimeException("${AccoladesBadgingAdapter::class.java.simpleName}: Unknown type! Type ID: $viewType")
    }

    /**
     * The id comes from the type of the item at this position in itemList.
     */
    override fun getItemViewType(position: Int): Int = itemList[position].type.adapterTypeId
}
