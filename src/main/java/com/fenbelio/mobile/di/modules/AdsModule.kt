/*
 * Holds one private constant naming an AppLovin setting key.
 */
package com.fenbelio.mobile.di.modules

private val APPLOVIN_DISABLE_RETRIES_KEY = "disable_auto_retry_ad_formats"
