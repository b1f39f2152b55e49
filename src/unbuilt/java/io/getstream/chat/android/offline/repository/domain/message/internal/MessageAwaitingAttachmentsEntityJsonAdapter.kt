/*
 * Converts MessageAwaitingAttachmentsEntity to and from JSON as an empty object, because the
 * entity has no state. fromJson reads one object and throws away each member. toJson writes {}
 * after rejecting null.
 */
package io.getstream.chat.android.offline.repository.domain.message.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION_ERROR")
public class MessageAwaitingAttachmentsEntityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MessageAwaitingAttachmentsEntity>() {
    /**
     * This table holds no names, so selectName returns -1 for every member and sends it to the
     * skip branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun fromJson(reader: JsonReader): MessageAwaitingAttachmentsEntity {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A new instance is returned every time, so input such as {"x":1} yields the same result
        // as {}.
        return MessageAwaitingAttachmentsEntity()
    }

    override fun toJson(writer: JsonWriter, value: MessageAwaitingAttachmentsEntity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }

    /**
     * The capacity of 54 is the exact length: 21 characters for the prefix, 32 for the class name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("MessageAwaitingAttachmentsEntity").append(')')
    }
}
