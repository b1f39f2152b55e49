/*
 * Supplies accolade picker cells to a RecyclerView, creating a holder for each content type and
 * binding items from itemList. Updates that carry payloads are passed straight to the holder, so
 * selection changes can animate in place instead of rebinding the whole cell.
 */
package com.fenbelio.mobile.gallery.accolades.picker.presentation.view.adapter

import android.view.ViewGroup
import com.fenbelio.mobile.common.ui.view.adapter.BaseAdapter
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.gallery.accolades.picker.presentation.content.PickerContent
import com.fenbelio.mobile.gallery.accolades.picker.presentation.view.viewholder.AccoladeViewHolder

class AccoladesPickerAdapter : BaseAdapter<PickerContent>() {

    /**
     * Payloads that the holder reads to animate selection on or off instead of doing a full bind.
     */
    enum class PAYLOAD {
        ITEM_SELECTED,
        ITEM_DESELECTED,
    }

    override fun onBindViewHolder(holder: BaseViewHolder<PickerContent>, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            holder.bind(itemList[position], payloads)
        } else {
            holder.bind(itemList[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<PickerContent> {
        // The view type id comes from getItemViewType, and only ACCOLADE has a holder here; any
        // other id throws.
        return when (PickerContent.Type.getTypeFromAdapterTypeId(viewType)) {
            PickerContent.Type.ACCOLADE -> AccoladeViewHolder.buildViewHolder(parent)
            else -> throw RuntimeException("${AccoladesPickerAdapter::class.java.simpleName}: Unknown type! Type ID: $viewType")
        }
    }

    override fun getItemViewType(position: Int): Int {
        return itemList[position].type.adapterTypeId
    }
}
