/*
 * Holds geographic location fields, any of which may be null.
 */
package com.fenbelio.mobile.engine.configuration

data class GeoLocationConfigData(
        val countryCode: String?,
        val region: String?,
        val city: String?,
        val metroCode: String?
)
