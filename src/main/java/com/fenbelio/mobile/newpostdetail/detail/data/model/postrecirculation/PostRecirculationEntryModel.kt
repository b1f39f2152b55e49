/*
 * Holds a parent post ID paired with a recirculation post ID, as a Parcelable value.
 */
package com.fenbelio.mobile.newpostdetail.detail.data.model.postrecirculation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from both constructor properties.
 */
@Parcelize
data class PostRecirculationEntryModel(
    val parentPostId: String,
    val postRecirculationPostId: String
) : Parcelable
