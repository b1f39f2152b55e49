package com.fenbelio.mobile.newpostdetail.detail.data.model.comments

/**
 * XXX accepts an offset written as +02:00 or as Z.
 */
private const val TIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ssXXX"

const val DELETED_ACCOUNT = "[deleted]"
