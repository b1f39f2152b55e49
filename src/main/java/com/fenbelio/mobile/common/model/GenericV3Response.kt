/*
 * Generic response envelope that pairs a success flag with a nullable payload of type T.
 */
package com.fenbelio.mobile.common.model

import com.squareup.moshi.Json

data class GenericV3Response<T>(
	@Json(name = "success") var success: Boolean = false,
	@Json(name = "data") var data: T? = null
)
