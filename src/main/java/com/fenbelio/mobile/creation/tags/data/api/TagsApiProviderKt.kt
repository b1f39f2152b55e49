/*
 * Holds the path, trailing slash included, that TagsApiProvider sets on its base URL.
 */
package com.fenbelio.mobile.creation.tags.data.api

internal const val API_PATH = "/tag/v1/"
