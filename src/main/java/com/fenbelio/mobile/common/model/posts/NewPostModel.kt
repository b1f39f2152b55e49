package com.fenbelio.mobile.common.model.posts

/**
 * Second precision with a literal T and no zone field in the pattern.
 */
private const val TIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ss"
private const val GMT_TIME_ZONE = "yyyy-MM-dd'T'HH:mm:ss"
private const val ZONE_SUFFIX = "Z"
