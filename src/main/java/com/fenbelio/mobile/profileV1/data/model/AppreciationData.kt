package com.fenbelio.mobile.profileV1.data.model

/**
 * Data class for information needed to select an appreciator.
 *
 * @property providerId Id for the appreciation provider
 * @property providerName Name for the provider
 * @property providerIconUrl Icon URL for the provider
 * @property providerCredentials Credentials for the provider
 */
data class AppreciationData(
    var providerId: Long,
    var providerName: String,
    var providerIconUrl: String,
    var providerCredentials: String
)
