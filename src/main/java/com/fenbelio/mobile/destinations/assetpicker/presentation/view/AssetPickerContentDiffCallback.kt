/*
 * Tells list diffing which picker items are the same entry: same type plus matching media id for
 * media, full equality for loading, and type alone for the rest.
 */
package com.fenbelio.mobile.destinations.assetpicker.presentation.view

import com.fenbelio.mobile.common.ui.base.BaseDiffCallback
import com.fenbelio.mobile.destinations.assetpicker.presentation.model.AssetPickerContent
import com.fenbelio.mobile.destinations.assetpicker.presentation.model.LoadingContent
import com.fenbelio.mobile.destinations.assetpicker.presentation.model.MediaContent

class AssetPickerContentDiffCallback: BaseDiffCallback<AssetPickerContent>() {
    override fun areItemsTheSame(oldItem: AssetPickerContent, newItem: AssetPickerContent): Boolean {
        // Matching types first ensures both items are the same subclass before the casts below.
        if (oldItem.type !== newItem.type) {
            return false
        }

        return when(oldItem.type) {
            AssetPickerContent.Type.MEDIA -> (oldItem as MediaContent).media.id == (newItem as MediaContent).media.id
            AssetPickerContent.Type.LOADING -> oldItem as LoadingContent == newItem as LoadingContent
            else -> true
        }
    }

    /**
     * Contents are always treated as the same; only the type and basic details are compared in areItemsTheSame.
     */
    override fun areItemContentsTheSame(oldItem: AssetPickerContent, newItem: AssetPickerContent): Boolean {
        // Because this always returns true, a media item whose fields changed but kept its id gets
        // no content rebind from diffing.
        return true
    }

}
