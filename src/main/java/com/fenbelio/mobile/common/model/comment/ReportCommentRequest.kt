/*
 * Moshi body that reports a comment with a numeric reason code and free-text detail.
 */
package com.fenbelio.mobile.common.model.comment

import com.squareup.moshi.Json

class ReportCommentRequest(
        @Json(name = "reason")
        var reason: Int = -1,
        @Json(name = "reason_detail")
        var reasonDetail: String = "")
