package com.fenbelio.mobile.common.model

import com.squareup.moshi.Json
import kotlin.jvm.JvmField

/**
 * This class stores the upload size and comment length limits obtained from the server config
 */
data class ServerConfigUploadLimits(
    @Json(name = "maxFileSize")
    @JvmField
    var maxFileSize: Long = 0L,

    @Json(name = "maxAnimatedSize")
    @JvmField
    var maxAnimatedSize: Long = 0L,

    @Json(name = "maxCommentLength")
    @JvmField
    var maxCommentLength: Int = 0
) {

    companion object {
        /**
         * The product is computed as an Int and then widened: 52,428,800 bytes.
         */
        const val DEFAULT_MAX_FILE_SIZE: Long = (1024 * 1024 * 50).toLong() //50mb

        /**
         * 209,715,200 bytes. This still fits in an Int, so widening after multiplying loses
         * nothing.
         */
        const val DEFAULT_MAX_GIF_SIZE: Long = (1024 * 1024 * 200).toLong() //200mb

        const val DEFAULT_MAX_COMMENT_LENGTH = 140
        const val DEFAULT_LINK_LENGTH: Int = 32
    }
}
