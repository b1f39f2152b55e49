@file:JvmName("MessagesViewKt")

package com.fenbelio.mobile.messagingstream

import com.qualerex.sdk.chat.c.c_2
import com.qualerex.sdk.chat.f.b.a_2

/**
 * Serializes the channel data into a key, always returning a non-null string
 */
fun c_2.stringKey(): String {
    // A null result falls back to an empty string, so all such channels share one key.
    return a_2.a().a(this.a()) ?: ""
}
