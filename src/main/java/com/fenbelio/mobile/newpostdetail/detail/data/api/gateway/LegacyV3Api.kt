package com.fenbelio.mobile.newpostdetail.detail.data.api.gateway

/**
 * The older v3 gallery calls that the post stream pages through (Retrofit); its provider hands it
 * to the post repository.
 */
interface LegacyV3Api
