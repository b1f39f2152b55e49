/*
 * Maps MessageSyncNoneEntity to an empty JSON object. fromJson reads one object and skips each
 * member. toJson refuses null and otherwise writes {}.
 */
package io.getstream.chat.android.offline.repository.domain.message.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION_ERROR")
public class MessageSyncNoneEntityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MessageSyncNoneEntity>() {
    /**
     * An empty options table makes every name miss, so each key and its value are skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun fromJson(reader: JsonReader): MessageSyncNoneEntity {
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
        // Any well-formed object, even one with members, yields a new entity.
        return MessageSyncNoneEntity()
    }

    override fun toJson(writer: JsonWriter, value: MessageSyncNoneEntity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }

    /**
     * The capacity of 43 is the exact length: 21 characters for the prefix, 21 for the class name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("MessageSyncNoneEntity").append(')')
    }
}
