/*
 * Holds a promoted post's display fields along with a private map from event id to tracking URL.
 */
package com.fenbelio.mobile.newpostdetail.detail.data.model.promotedpost

data class PromotedPostData(
    val position: Int,
    val id: String,
    val promotedVideo: Boolean,
    val title: String?,
    val description: String?,
    val videoCtaTitle: String?,
    val videoCtaUrl: String?,
    val animated: Boolean,
    val accountUrl: String,
    val accountId: Long,
    val album: Boolean,
    val coverId: String?,
    val coverHeight: Int,
    val coverWidth: Int,
    val points: Int,
    val size: Int,
    val customPx: List<String>,
    private val eventMap: Map<Int, String>
) {
    /**
     * Returns null when no URL is mapped for that id.
     */
    fun getEventUrl(eventId: Int): String? {
        return eventMap[eventId]
    }

    /**
     * Returns a copy without that id's entry, so a later getEventUrl for it returns null. An
     * unmapped id leaves the entries unchanged.
     */
    fun copyAndDeleteEvent(eventId: Int): PromotedPostData {
        return copy(
            eventMap = eventMap.filterKeys { key -> key != eventId }
        )
    }
}
