/*
 * Wraps the Firebase Crashlytics singleton so callers can add custom keys, breadcrumb log lines,
 * recorded exceptions and a user id to crash reports. Each method looks up
 * FirebaseCrashlytics.getInstance() on every call instead of holding it, so the class keeps no
 * state of its own.
 */
package com.fenbelio.mobile.engine.analytics.crashlytics

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.ktx.setCustomKeys

class Crashlytics {

    fun setCustomKey(key: String, value: Boolean) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value)
    }

    fun setCustomKey(key: String, value: Double) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value)
    }

    fun setCustomKey(key: String, value: Float) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value)
    }

    fun setCustomKey(key: String, value: Int) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value)
    }

    fun setCustomKey(key: String, value: Long) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value)
    }

    fun setCustomKey(key: String, value: String) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value)
    }

    fun log(msg: String) {
        FirebaseCrashlytics.getInstance().log(msg)
    }

    fun logException(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    /**
     * Sets all the entries in one batch through the ktx builder. Each value goes through setKey by
     * its runtime type, and unsupported types are stored as their toString text.
     */
    fun setCustomKeys(pairs: Map<String, Any>) {
        FirebaseCrashlytics.getInstance().setCustomKeys { pairs.forEach { setKey(it.key, it.value) } }
    }

    fun setUserIdentifier(accountId: String) {
        FirebaseCrashlytics.getInstance().setUserId(accountId)
    }
}
