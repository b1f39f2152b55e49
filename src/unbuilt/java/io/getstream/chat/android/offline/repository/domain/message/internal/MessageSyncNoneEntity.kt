/*
 * A sync state entity with no fields, whose toString returns its own class name as a constant.
 */
package io.getstream.chat.android.offline.repository.domain.message.internal

import sync.MessageSyncStateEntity
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class MessageSyncNoneEntity : MessageSyncStateEntity() {
    override fun toString(): String = "MessageSyncNoneEntity"
}
