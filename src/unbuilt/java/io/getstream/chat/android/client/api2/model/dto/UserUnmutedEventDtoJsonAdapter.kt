/*
 * Converts a user-unmuted event between a JSON object and a UserUnmutedEventDto, using per-field
 * adapters obtained from the supplied Moshi instance. fromJson reads keys in any order, skips
 * unknown ones and fails if any of the four keys is absent or null. toJson always emits type,
 * created_at, user and target_user in that order.
 */
package io.getstream.chat.android.client.api2.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

internal class UserUnmutedEventDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserUnmutedEventDto>() {
    /**
     * selectName returns an index into this list, and the when branches in fromJson depend on that
     * index, so both must be reordered together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "created_at", "user", "target_user")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "type")

    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter<Date?>(Date::class.java, emptySet(),
        "created_at")

    /**
     * The user field and the target_user field share this single adapter.
     */
    private val nullableDownstreamUserDtoAdapter: JsonAdapter<DownstreamUserDto?> =
            moshi.adapter<DownstreamUserDto?>(DownstreamUserDto::class.java, emptySet(), "user")

    override fun fromJson(reader: JsonReader): UserUnmutedEventDto {
        // A null local marks a key that has not been seen yet; the final constructor call relies
        // on this to report missing keys, and a later duplicate key replaces an earlier value.
        var _type: String? = null
        var _createdAt: Date? = null
        var _user: DownstreamUserDto? = null
        var _targetUser: DownstreamUserDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // With keys target_user, unknown, created_at, selectName gives 3, -1, 1; the -1 branch
            // consumes both the name and its value so reading can continue.
            when (reader.selectName(this.options)) {
                0 ->
                _type = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                // A JSON null for created_at fails here rather than being treated as an absent
                // key.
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
        return UserUnmutedEventDto(
                _type ?: throw Util.missingProperty("type", "type", reader),
                _createdAt ?: throw Util.missingProperty("created_at", "created_at", reader),
                _user ?: throw Util.missingProperty("user", "user", reader),
                _targetUser ?: throw Util.missingProperty("target_user", "target_user", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserUnmutedEventDto?) {
        // A null value is not written as JSON null; nullSafe() is needed for that.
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
     * A capacity of 41 equals 21 characters for GeneratedJsonAdapter( plus 19 for
     * UserUnmutedEventDto plus one for the parenthesis.
     */
    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(").append("UserUnmutedEventDto")
            .append(')') }
}
