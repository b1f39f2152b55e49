/*
 * Parcelable success flag and status code, defaulting to success true and status 200.
 */
package com.fenbelio.mobile.common.model

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class TagFollowApiResponse(
    @Json(name = "success") var success: Boolean = true,
    @Json(name = "status") var status: Int = 200
) : Parcelable
