/*
 * Wraps a list of ApiV3CommentError entries read from the JSON key errors; the list is empty by
 * default.
 */
package com.fenbelio.mobile.common.model

import com.squareup.moshi.Json

class ApiV3CommentErrorResponse(@Json(name = "errors") var errors: List<ApiV3CommentError> = listOf())
