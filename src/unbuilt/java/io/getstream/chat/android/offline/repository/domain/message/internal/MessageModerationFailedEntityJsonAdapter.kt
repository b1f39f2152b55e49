/*
 * Reads and writes MessageModerationFailedEntity as a JSON object with one violations member. The
 * list adapter for violations is requested from Moshi once, at construction, and both directions
 * reuse it. fromJson keeps violations and skips every other member, then builds the entity. toJson
 * writes only that member.
 */
package io.getstream.chat.android.offline.repository.domain.message.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION_ERROR")
public class MessageModerationFailedEntityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MessageModerationFailedEntity>() {
    /**
     * Index 0 in this table selects the violations branch in fromJson. Any name not in the table
     * returns -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("violations")

    private val violationsAdapter: JsonAdapter<List<MessageModerationFailedEntity.ViolationEntity>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            MessageModerationFailedEntity.ViolationEntity::class.java), emptySet(), "violations")

    override fun fromJson(reader: JsonReader): MessageModerationFailedEntity {
        // This stays null until the key is read, which lets the code tell an absent key apart from
        // a present one.
        var violations: List<MessageModerationFailedEntity.ViolationEntity>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails at once with an unexpected-null error. If the key
                // appears twice, the last value wins.
                0 -> violations = violationsAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("violations", "violations", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object that lacks violations, such as {}, fails here with a missing-property error
        // instead of producing an entity.
        return MessageModerationFailedEntity(
            violations = violations ?: throw Util.missingProperty("violations", "violations", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MessageModerationFailedEntity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("violations")
        violationsAdapter.toJson(writer, value.violations)
        writer.endObject()
    }

    /**
     * The capacity of 51 is 21 prefix characters, plus 29 for the class name, plus 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("MessageModerationFailedEntity").append(')')
    }
}
