/*
 * Upload limits parsed with Moshi. The image size cap is 20 MB unless the JSON sets
 * max_supported_image_size_in_mb.
 */
package com.fenbelio.mobile.engine.configuration.remoteconfig.model

import com.squareup.moshi.Json

open class UploadSettings {
    @Json(name = "max_supported_image_size_in_mb")
    var maxImageSizeInMB = 20L

    companion object {
        const val FIREBASE_KEY = "upload_settings"
    }
}
