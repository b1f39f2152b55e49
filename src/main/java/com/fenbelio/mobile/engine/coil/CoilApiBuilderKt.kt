/*
 * Coil API base URLs; the trailing slash lets Retrofit resolve relative endpoint paths.
 */
package com.fenbelio.mobile.engine.coil

const val COIL_BASE_URL = "https://api.coil.com/"

const val COIL_STAGING_URL = "https://api.staging.coil.com/"
