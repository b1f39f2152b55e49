/*
 * Logs one of two messages for a completed fetch task, chosen by its e() result; logFirebaseToken
 * has an empty body.
 */
package com.fenbelio.mobile.remoteconfig

import d.f.b.b.h.g_2
import n.a.b_2

internal object FirebaseLogger {
    fun logFetch(it: g_2<Void>) {
        if (it.e()) {
            b_2.a("Firebase remote config data fetched")
        } else {
            b_2.d("Failed to fetch Firebase remote config")
        }
    }

    fun logFirebaseToken() {
    }
}
