/*
 * Turns a raw type string into a promoted-post kind, ignoring case; null or unmatched input yields
 * UNKNOWN.
 */
package com.fenbelio.mobile.ads.direct.promotedpost.data

enum class PromotedPostType(val value: String) {
    VIDEO("video"),
    POST("post"),
    UNKNOWN("Unknown");

    companion object {
        fun fromString(value: String?): PromotedPostType {
            return entries.firstOrNull { type -> type.value.lowercase() == value?.lowercase() }
                ?: UNKNOWN
        }
    }
}
