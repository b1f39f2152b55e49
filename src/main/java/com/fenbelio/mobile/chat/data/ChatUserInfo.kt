package com.fenbelio.mobile.chat.data

/**
 * User details passed to initializeChat; all three fields are non-null.
 */
data class ChatUserInfo(
    val userId: String,
    val userName: String,
    val avatarLink: String,
)
