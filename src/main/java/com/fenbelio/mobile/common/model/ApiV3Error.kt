package com.fenbelio.mobile.common.model

import com.squareup.moshi.Json

/**
 * The "data" part of a v3 error answer; error is its message, null when absent.
 */
class ApiV3Error(@Json(name = "error") var error: String? = null)
