/*
 * Renders picker items by mapping each item's Type.adapterId to a view type and building the
 * matching view holder for it. getItemViewType supplies the ID that onCreateViewHolder switches
 * on. notifySelectionDataUpdated issues per-item change notifications with the path as payload.
 * onBindViewHolder forwards that payload so holders can apply a partial bind instead of a full
 * one.
 */
package com.fenbelio.mobile.destinations.assetpicker.presentation.view

import android.view.ViewGroup
import com.fenbelio.mobile.common.ui.view.adapter.BaseAdapter
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.destinations.assetpicker.presentation.model.AssetPickerContent
import com.fenbelio.mobile.destinations.assetpicker.presentation.model.MediaContent
import com.fenbelio.mobile.destinations.assetpicker.presentation.view.viewholder.LoadingViewHolder
import com.fenbelio.mobile.destinations.assetpicker.presentation.view.viewholder.MediaViewHolder
import com.fenbelio.mobile.destinations.assetpicker.presentation.view.viewholder.MemegenViewHolder
import com.fenbelio.mobile.destinations.assetpicker.presentation.view.viewholder.SelectMoreMediaViewHolder
import com.fenbelio.mobile.destinations.assetpicker.presentation.view.viewholder.TakePhotoViewHolder
import com.fenbelio.mobile.destinations.assetpicker.presentation.view.viewholder.TakeVideoViewHolder

class AssetPickerAdapter : BaseAdapter<AssetPickerContent>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<AssetPickerContent> {
        // An ID outside the six Type IDs throws. Since getItemViewType returns only adapterIds,
        // that happens only when a new Type lacks a branch here.
        return when (viewType) {
            AssetPickerContent.Type.TAKE_PHOTO.adapterId -> TakePhotoViewHolder.buildViewHolder(parent)
            AssetPickerContent.Type.TAKE_VIDEO.adapterId -> TakeVideoViewHolder.buildViewHolder(parent)
            AssetPickerContent.Type.MEMEGEN.adapterId -> MemegenViewHolder.buildViewHolder(parent)
            AssetPickerContent.Type.MEDIA.adapterId -> MediaViewHolder.buildViewHolder(parent)
            AssetPickerContent.Type.LOADING.adapterId -> LoadingViewHolder.buildViewHolder(parent)
            AssetPickerContent.Type.SELECT_MEDIA.adapterId -> SelectMoreMediaViewHolder.buildViewHolder(parent)
            else -> throw RuntimeException("${AssetPickerAdapter::class.java.simpleName}: Not expecting type ID $viewType")
        }
    }

    override fun getItemViewType(position: Int): Int {
        return itemList[position].type.adapterId
    }

    /**
     * Finds the MediaContent items matching the given paths and notifies the adapter that they changed,
     * passing the path as payload.
     */
    fun notifySelectionDataUpdated(pathList: List<String>) {
        for (path in pathList) {
            // Each path scans the whole list, so cost grows with list size times path count. Only
            // the first item whose media data equals the path is notified, and paths with no match
            // are skipped.
            val itemIndex = itemList.indexOfFirst { it is MediaContent && it.media.data == path }
            if (itemIndex >= 0) {
                notifyItemChanged(itemIndex, path)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<AssetPickerContent>, position: Int, payloads: List<Any>) {
        // A non-empty payload, such as the path sent above, requests a partial bind; an empty list
        // means a full rebind.
        if (payloads.isNotEmpty()) {
            holder.bind(itemList[position], payloads)
        } else {
            holder.bind(itemList[position])
        }
    }
}
