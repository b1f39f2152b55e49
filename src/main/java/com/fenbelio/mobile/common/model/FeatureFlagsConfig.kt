/*
 * Holds the galleryAuthenticated feature flag read from JSON; it is false unless set.
 */
package com.fenbelio.mobile.common.model

import com.squareup.moshi.Json

class FeatureFlagsConfig {
    @Json(name = "galleryAuthenticated")
    var galleryAuthenticated = false
}
