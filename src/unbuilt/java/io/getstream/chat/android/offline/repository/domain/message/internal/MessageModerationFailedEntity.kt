/*
 * A failed-sync state entity that holds a list of moderation violations. Each violation pairs an
 * integer code with an untyped list of messages.
 */
package io.getstream.chat.android.offline.repository.domain.message.internal

import sync.MessageSyncFailedEntity
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class MessageModerationFailedEntity(
    val violations: List<ViolationEntity>,
) : MessageSyncFailedEntity() {
    public data class ViolationEntity(
        val code: Int,
        val messages: List<*>,
    )
}
