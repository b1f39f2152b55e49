/*
 * Wraps one media model as a picker item whose equals compares only the media id, ignoring every
 * other media field.
 */
package com.fenbelio.mobile.destinations.assetpicker.presentation.model

import com.fenbelio.mobile.destinations.assetpicker.data.model.MediaModel

data class MediaContent(val media: MediaModel): AssetPickerContent(Type.MEDIA) {
    override fun equals(other: Any?): Boolean {
        return other is MediaContent && other.media.id == media.id
    }
}
