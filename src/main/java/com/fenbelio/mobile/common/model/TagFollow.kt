/*
 * Parcelable holder for a boolean JSON "status", false unless set.
 */
package com.fenbelio.mobile.common.model

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class TagFollow(@Json(name = "status") var status: Boolean = false) : Parcelable
