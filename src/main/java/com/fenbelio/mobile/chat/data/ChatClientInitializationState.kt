package com.fenbelio.mobile.chat.data

/**
 * Lifecycle states of the chat client; NOT_ALLOWED is distinct from ERROR.
 */
enum class ChatClientInitializationState {
    COMPLETE, INITIALIZING, NOT_INITIALIZED, NOT_ALLOWED, ERROR
}
