/*
 * Converts a users-muted event between a JSON object and a UsersMutedEventDto, with one user and a
 * list of target users. fromJson matches keys against a fixed options list, keeps values in locals
 * and builds the DTO once the object ends. It fails when a key is missing or its value is null.
 * toJson writes the four keys in a fixed order.
 */
package io.getstream.chat.android.client.api2.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Date

internal class UsersMutedEventDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UsersMutedEventDto>() {
    /**
     * The indices of these names drive the when branches in fromJson; for example, 3 selects
     * target_users, so the list and the branches must stay aligned.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "created_at", "user", "target_users")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "type")

    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter<Date?>(Date::class.java, emptySet(),
        "created_at")

    /**
     * This adapter is used only for the single user field; the target list has its own adapter
     * below.
     */
    private val nullableDownstreamUserDtoAdapter: JsonAdapter<DownstreamUserDto?> =
            moshi.adapter<DownstreamUserDto?>(DownstreamUserDto::class.java, emptySet(), "user")

    /**
     * The adapter is requested with the parameterized type List<DownstreamUserDto>, so Moshi
     * resolves elements as DownstreamUserDto rather than treating the value as a raw List.
     */
    private val nullableListOfDownstreamUserDtoAdapter: JsonAdapter<List<DownstreamUserDto>?> =
            moshi.adapter<List<DownstreamUserDto>?>(Types.newParameterizedType(List::class.java,
        DownstreamUserDto::class.java), emptySet(), "target_users")

    override fun fromJson(reader: JsonReader): UsersMutedEventDto {
        // Locals start null so that any key never read can be detected when the DTO is built; a
        // duplicate key overwrites the earlier value.
        var _type: String? = null
        var _createdAt: Date? = null
        var _user: DownstreamUserDto? = null
        var _targetUsers: List<DownstreamUserDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For keys type, meta, target_users, selectName yields 0, -1, 3, and the meta entry's
            // name and value are both skipped.
            when (reader.selectName(this.options)) {
                0 ->
                _type = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                1 ->
                _createdAt = this.nullableDateAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("created_at", "created_at", reader)
                2 ->
                _user = this.nullableDownstreamUserDtoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("user", "user", reader)
                // An empty array is accepted as an empty list; only JSON null fails at this point.
                3 ->
                _targetUsers = this.nullableListOfDownstreamUserDtoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("target_users", "target_users", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UsersMutedEventDto(
                _type ?: throw Util.missingProperty("type", "type", reader),
                _createdAt ?: throw Util.missingProperty("created_at", "created_at", reader),
                _user ?: throw Util.missingProperty("user", "user", reader),
                _targetUsers ?: throw Util.missingProperty("target_users", "target_users", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UsersMutedEventDto?) {
        // A null value throws instead of writing JSON null; wrapping the adapter with nullSafe()
        // allows null.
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
        writer.name("target_users")
        this.nullableListOfDownstreamUserDtoAdapter.toJson(writer, value_.target_users)
        writer.endObject()
    }

    /**
     * A capacity of 40 is 21 characters for GeneratedJsonAdapter( plus 18 for UsersMutedEventDto
     * plus the closing parenthesis.
     */
    override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(").append("UsersMutedEventDto")
            .append(')') }
}
