package com.fenbelio.mobile.newpostdetail.detail.data.model.post

/**
 * XXX parses zone offsets written as Z or as +05:30.
 */
private const val TIME_PATTERN: String = "yyyy-MM-dd'T'HH:mm:ssXXX"
