/*
 * Converts a user-muted event between a JSON object and a UserMutedEventDto, delegating each
 * field's value to an adapter taken from the supplied Moshi instance. fromJson collects values
 * into locals while scanning keys and builds the DTO only after the object closes. toJson writes
 * the same four keys in a fixed order.
 */
package io.getstream.chat.android.client.api2.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

internal class UserMutedEventDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserMutedEventDto>() {
    /**
     * The positions here are the indices that selectName returns, so this order must match the
     * when branches in fromJson (0 is type, 3 is target_user).
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "created_at", "user", "target_user")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "type")

    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter<Date?>(Date::class.java, emptySet(),
        "created_at")

    /**
     * This one adapter serves both the user field and the target_user field.
     */
    private val nullableDownstreamUserDtoAdapter: JsonAdapter<DownstreamUserDto?> =
            moshi.adapter<DownstreamUserDto?>(DownstreamUserDto::class.java, emptySet(), "user")

    override fun fromJson(reader: JsonReader): UserMutedEventDto {
        // Each local stays null until its key is read, which is how the constructor call below
        // detects a missing key; a repeated key overwrites the earlier value.
        var _type: String? = null
        var _createdAt: Date? = null
        var _user: DownstreamUserDto? = null
        var _targetUser: DownstreamUserDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For keys user, extra, type in that order, selectName yields 2, -1, 0, so the unknown
            // extra entry is skipped.
            when (reader.selectName(this.options)) {
                0 ->
                _type = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                // The adapter type is nullable, but a JSON null still fails here, so no field is
                // ever left null.
                1 ->
                _createdAt = this.nullableDateAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("created_at", "created_at", reader)
                2 ->
                _user = this.nullableDownstreamUserDtoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("user", "user", reader)
                3 ->
                _targetUser = this.nullableDownstreamUserDtoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("target_user", "target_user", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UserMutedEventDto(
                _type ?: throw Util.missingProperty("type", "type", reader),
                _createdAt ?: throw Util.missingProperty("created_at", "created_at", reader),
                _user ?: throw Util.missingProperty("user", "user", reader),
                _targetUser ?: throw Util.missingProperty("target_user", "target_user", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserMutedEventDto?) {
        // A null value is rejected rather than written as JSON null; callers must wrap this
        // adapter with nullSafe() for that.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        this.stringAdapter.toJson(writer, value_.type)
        writer.name("created_at")
        this.nullableDateAdapter.toJson(writer, value_.created_at)
        writer.name("user")
        this.nullableDownstreamUserDtoAdapter.toJson(writer, value_.user)
        writer.name("target_user")
        this.nullableDownstreamUserDtoAdapter.toJson(writer, value_.target_user)
        writer.endObject()
    }

    /**
     * A capacity of 39 is the exact length: 21 characters for GeneratedJsonAdapter( plus 17 for
     * UserMutedEventDto plus the closing parenthesis.
     */
    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(").append("UserMutedEventDto")
            .append(')') }
}
