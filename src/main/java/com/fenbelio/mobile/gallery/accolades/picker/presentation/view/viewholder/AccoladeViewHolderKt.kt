@file:JvmName("AccoladeViewHolderKt")

package com.fenbelio.mobile.gallery.accolades.picker.presentation.view.viewholder

// View styling
internal const val COUNT_SELECTION_TRANSLATION_DP = -8
/**
 * Side of the square selection bitmap in dp, converted to px per device density.
 */
internal const val CACHED_BITMAP_SIZE_DP = 48

// Plus X view, e.g. +10
internal const val PLUS_X_COUNT_TEXT_PADDING_DP = 8f
