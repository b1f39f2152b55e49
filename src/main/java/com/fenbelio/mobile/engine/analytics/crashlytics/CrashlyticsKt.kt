/*
 * Routes a value of any type to the matching typed Crashlytics key setter.
 */
package com.fenbelio.mobile.engine.analytics.crashlytics

import com.google.firebase.crashlytics.ktx.KeyValueBuilder

internal fun KeyValueBuilder.setKey(key: String, value: Any) {
    // Unmatched types fall back to toString, so listOf(1, 2) is stored as the string "[1, 2]".
    when (value) {
        is Boolean -> this.key(key, value)
        is Double -> this.key(key, value)
        is Float -> this.key(key, value)
        is Long -> this.key(key, value)
        is Int -> this.key(key, value)
        is String -> this.key(key, value)
        else -> this.key(key, value.toString())
    }
}
