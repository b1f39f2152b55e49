/*
 * Mutable holder describing where a gift purchase originated and where the flow redirects; only
 * redirectUrl has a default.
 */
package com.fenbelio.mobile.gifting.data.common

import com.fenbelio.mobile.engine.analytics.GiftingAnalytics

data class SourceInfo(
    var redirectUrl: String = "https://fenbelio.com/gifting-success",
    var source: GiftingAnalytics.Source,
    var source_url: String?,
    var post_id: String?,
    var comment_id: Long?,
)
