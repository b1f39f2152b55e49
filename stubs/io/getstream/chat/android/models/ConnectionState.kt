/*
 * Stand-in for the Stream chat SDK's connection state (not served here): Connected while a user
 * is connected to the chat service replacement, else Offline.
 */
package io.getstream.chat.android.models

sealed class ConnectionState {
    object Connected : ConnectionState()
    object Connecting : ConnectionState()
    object Offline : ConnectionState()
}
