/*
 * Holds one API error entry; Moshi binds each field to its JSON key, with -1 and empty strings as
 * defaults.
 */
package com.fenbelio.mobile.common.model

import com.squareup.moshi.Json

class ApiV3CommentError(@Json(name = "code") var code: Int = -1,
                        @Json(name = "status") var status: String = "",
                        @Json(name = "detail") var detail: String = "")
