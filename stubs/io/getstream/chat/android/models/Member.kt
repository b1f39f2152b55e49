/*
 * Stand-in for the Stream chat SDK's channel member model (not served here). Only the members the
 * app reads.
 */
package io.getstream.chat.android.models

data class Member(
    val user: User,
) {
    val userId: String get() = user.id
}
