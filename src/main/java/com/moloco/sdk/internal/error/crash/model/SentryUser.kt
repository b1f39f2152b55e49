/*
 * Serializes a user whose only JSON field, ip_address, falls back to a placeholder constant.
 */
package com.moloco.sdk.internal.error.crash.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class SentryUser(@SerialName("ip_address") val ipAddress: String = DEFAULT_IP_ADDRESS) {
    companion object {
        const val DEFAULT_IP_ADDRESS = "{{auto}}"
    }
}
