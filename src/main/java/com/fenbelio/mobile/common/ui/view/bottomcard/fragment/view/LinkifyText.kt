/*
 * Parcelable pair of display text and an optional url, carried inside ImageTextModel.
 */
package com.fenbelio.mobile.common.ui.view.bottomcard.fragment.view

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class LinkifyText(
    val text: String,
    val url: String?
) : Parcelable
