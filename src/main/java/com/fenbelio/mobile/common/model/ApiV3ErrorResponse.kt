package com.fenbelio.mobile.common.model

import com.squareup.moshi.Json

/**
 * A v3 error answer: the error under "data", null when absent.
 */
class ApiV3ErrorResponse(@Json(name = "data") var data: ApiV3Error? = null)
