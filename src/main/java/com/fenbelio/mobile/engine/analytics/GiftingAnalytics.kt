package com.fenbelio.mobile.engine.analytics

/**
 * Analytics of Emerald gifting: where a gift was started from.
 */
class GiftingAnalytics {

    /** Where a gift is given from: a post, a comment or a profile (the fields of SourceInfo). */
    enum class Source(val sourceName: String) {
        POST("Post"),
        COMMENT("Comment"),
        PROFILE("Profile")
    }
}
