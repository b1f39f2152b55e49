package com.fenbelio.mobile.notifications.messaging.version2

import com.qualerex.sdk.chat.c.c_2
import com.qualerex.sdk.chat.f.b.a_2

fun c_2.stringKey() : String {
    // Yields an empty string when the lookup returns null, so callers never get null.
    return a_2.a().a(this.a()) ?: ""
}
