/*
 * Holds the upload icon number read from remote config and turns it into a drawable resource id
 * for the upload button.
 */
package com.fenbelio.mobile.engine.configuration.remoteconfig.model

import androidx.annotation.DrawableRes
import com.fenbelio.mobile.R
import com.squareup.moshi.Json

/**
 * Model for upload_icon_settings.
 * [getUploadDrawable] maps to a drawable depending on the value of [iconNumber]
 */
data class UploadIconSettings(
    @Json(name = "icon_number") var iconNumber: Int = 1
) {
    @DrawableRes
    fun getUploadDrawable(): Int {
        // Numbers 1 to 4 each pick their own icon; 0, negative numbers or 5 and above fall back to
        // icon 1, the same as the default.
        return when (iconNumber) {
            1 -> R.drawable.ic_upload_white_2023_1
            2 -> R.drawable.ic_upload_white_2023_2
            3 -> R.drawable.ic_upload_white_2023_3
            4 -> R.drawable.ic_upload_white_2023_4
            else -> R.drawable.ic_upload_white_2023_1
        }
    }

    companion object {
        const val FIREBASE_KEY = "upload_icon_settings"
    }
}
