/*
 * Carries a reaction's name, preview and subtitle as nullable strings, plus a promoted flag read
 * from is_promoted.
 */
package com.fenbelio.mobile.common.model

import com.squareup.moshi.Json

data class ReactionApiModel(
	@Json(name = "name") var name: String? = null,
	@Json(name = "preview") var preview: String? = null,
	@Json(name = "subtitle") var subtitle: String? = null,
	@Json(name = "is_promoted") var promoted: Boolean = false
)
