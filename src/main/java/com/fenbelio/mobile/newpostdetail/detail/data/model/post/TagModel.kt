/*
 * Tag data built from the post response, made Parcelable through the implementation that
 * kotlinx.parcelize generates.
 */
package com.fenbelio.mobile.newpostdetail.detail.data.model.post

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TagModel(
    val tagName: String,
    val displayName: String,
    val backgroundId: String,
    val accent: String,
    val isPromoted: Boolean,
) : Parcelable
