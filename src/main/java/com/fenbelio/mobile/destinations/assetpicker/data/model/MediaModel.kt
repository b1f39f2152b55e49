/*
 * Holds a media item's id, data string, private timestamp and duration, which defaults to zero.
 */
package com.fenbelio.mobile.destinations.assetpicker.data.model

data class MediaModel(
    val id: Long,
    val data: String,
    private val datetime: Long,
    val duration: Long = 0
)
