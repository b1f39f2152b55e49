/*
 * Parcelable data holder for a post's favorite flag, vote string and four counts; Parcelize
 * generates the code that writes and reads it.
 */
package com.fenbelio.mobile.gallery.posts.domain.model

import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred

import kotlinx.parcelize.Parcelize

@StabilityInferred(parameters = 0)
@Parcelize
data class GalleryPostMeta(
    val isFavorite: Boolean,
    val vote: String,
    val ups: Int,
    val downs: Int,
    val points: Int,
    val comments: Int
) : Parcelable
