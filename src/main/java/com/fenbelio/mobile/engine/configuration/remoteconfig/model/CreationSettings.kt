/*
 * Holds media limits for content creation, read from JSON with built-in defaults.
 */
package com.fenbelio.mobile.engine.configuration.remoteconfig.model

import com.squareup.moshi.Json

/**
 * In the defaults, 180000 ms is three minutes of video, and each format map goes from file
 * extension to MIME type, so jpg and jpeg both give image/jpeg.
 */
data class CreationSettings(
    @Json(name = "max_video_duration_millis") var maxVideoDurationMillis: Long = 180000,
    @Json(name = "max_image_size_mb") var maxImageSizeMB: Int = 50,
    @Json(name = "supported_video_file_formats") var supportedVideoFileFormats: Map<String, String> = hashMapOf(
        "mp4" to "video/mp4"
    ),
    @Json(name = "supported_image_file_formats") var supportedImageFileFormats: Map<String, String> = hashMapOf(
        "jpg" to "image/jpeg",
        "jpeg" to "image/jpeg",
        "gif" to "image/gif",
        "png" to "image/png"
    ),
    @Json(name = "suggested_tags_size") var suggestedTagsSize: Int = 12
) {
    companion object {
        const val FIREBASE_KEY = "creation_settings"
    }
}
