/*
 * Stand-in for the Stream chat SDK's connection state (not served here). The client never
 * connects, so Offline is the only state it reports.
 */
package io.getstream.chat.android.models

sealed class ConnectionState {
    object Connected : ConnectionState()
    object Connecting : ConnectionState()
    object Offline : ConnectionState()
}
