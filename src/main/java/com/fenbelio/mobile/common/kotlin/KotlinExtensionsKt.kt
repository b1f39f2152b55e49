package com.fenbelio.mobile.common.kotlin

/**
 * Use this to ensure that when statements are exhaustive.
 */
val <T : Any?> T.exhaustive
    get() = this
