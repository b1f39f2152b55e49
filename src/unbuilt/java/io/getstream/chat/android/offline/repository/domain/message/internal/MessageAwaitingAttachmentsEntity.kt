/*
 * A sync-in-progress state entity that holds no fields, and whose toString always returns a fixed
 * name.
 */
package io.getstream.chat.android.offline.repository.domain.message.internal

import sync.MessageSyncInProgressEntity
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class MessageAwaitingAttachmentsEntity : MessageSyncInProgressEntity() {
    override fun toString(): String = "MessageAwaitingAttachmentsEntity"
}
