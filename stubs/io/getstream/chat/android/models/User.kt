/*
 * Stand-in for the Stream chat SDK's user model (not served here). Only the members the app reads.
 */
package io.getstream.chat.android.models

data class User(
    val id: String = "",
    val name: String = "",
    val image: String = "",
)
