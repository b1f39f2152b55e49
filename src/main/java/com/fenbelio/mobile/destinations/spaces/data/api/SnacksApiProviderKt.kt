package com.fenbelio.mobile.destinations.spaces.data.api

/**
 * Base path for the Snacks API
 *
 * GET  /3/snacks/bars
 */
internal const val TAGS_API_PATH = "/3/"
