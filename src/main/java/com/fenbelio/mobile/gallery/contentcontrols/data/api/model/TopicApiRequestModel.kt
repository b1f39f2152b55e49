package com.fenbelio.mobile.gallery.contentcontrols.data.api.model

import com.squareup.moshi.Json

data class TopicApiRequestModel(
    @Json(name = "topic_ids")
    val idList: List<Int>,

    @Json(name = "type")
    val type: String, // String that designates whether to add these as muted or interested
) {
    /**
     * These are the two values for type. Nothing here checks type, so any other string is sent as
     * given.
     */
    companion object {
        const val PREFERENCE_TYPE_STRING = "preference"
        const val MUTED_TYPE_STRING = "muted"
    }
}
