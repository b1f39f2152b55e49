/*
 * Converts one JSON object to a ChannelCreatedEventDto and back, handing each field to a delegate
 * adapter that is looked up from Moshi once, at construction. Reading walks the keys a single time
 * and holds values in nullable locals. Required fields are checked only after the closing brace,
 * and then the DTO is built. Writing emits all eight keys in a fixed order, taken straight from
 * the DTO's properties.
 */
package io.getstream.chat.android.client.api2.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

internal class ChannelCreatedEventDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ChannelCreatedEventDto>() {

    /**
     * The position of each name here is the number the when in fromJson branches on, so adding,
     * removing or reordering a name means renumbering those branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "created_at",
        "cid",
        "channel_type",
        "channel_id",
        "user",
        "message",
        "channel"
    )


    /**
     * This one String delegate serves type, cid, channel_type and channel_id alike.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "type"
    )


    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(
        Date::class.java, emptySet(), "created_at"
    )


    private val userAdapter: JsonAdapter<DownstreamUserDto> = moshi.adapter(
        DownstreamUserDto::class.java, emptySet(), "user"
    )

    /**
     * Unlike the other delegates, this one feeds a nullable property, and fromJson accepts null
     * from it.
     */
    private val messageAdapter: JsonAdapter<DownstreamMessageDto> = moshi.adapter(
        DownstreamMessageDto::class.java, emptySet(), "message"
    )

    private val channelAdapter: JsonAdapter<DownstreamChannelDto> = moshi.adapter(
        DownstreamChannelDto::class.java, emptySet(), "channel"
    )

    /**
     * A key that is present with JSON null fails at once with unexpectedNull, while a key that
     * never appears fails later with missingProperty; message is exempt from both. If a key
     * repeats, the later value wins, because each branch only reassigns.
     */
    override fun fromJson(reader: JsonReader): ChannelCreatedEventDto {

        var type: String? = null
        var createdAt: Date? = null
        var cid: String? = null
        var channelType: String? = null
        var channelId: String? = null
        var user: DownstreamUserDto? = null
        var message: DownstreamMessageDto? = null
        var channel: DownstreamChannelDto? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, for example 2 for cid, or -1 for a
            // key that is not listed.
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }
                1 -> {
                    createdAt = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "created_at", "created_at", reader
                    )
                }
                2 -> {
                    cid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cid", "cid", reader)
                }
                3 -> {
                    channelType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "channel_type",
                        "channel_type",
                        reader
                    )
                }
                4 -> {
                    channelId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "channel_id",
                        "channel_id",
                        reader
                    )
                }
                5 -> {
                    user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
                }
                6 -> {
                    // There is no null check, so an explicit null and an absent key both leave
                    // message null.
                    message = messageAdapter.fromJson(reader)
                }
                7 -> {
                    channel = channelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "channel",
                        "channel",
                        reader
                    )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unmatched name is still unread after selectName, so the name is skipped
                    // first and then its value, which leaves the reader at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Arguments follow the data class order, and each required local is checked here, so an
        // object lacking channel_id fails with missingProperty naming that key.
        val channelCreatedEventDto = ChannelCreatedEventDto(
            type ?: throw Util.missingProperty("type", "type", reader),
            createdAt ?: throw
                Util.missingProperty("created_at", "created_at", reader),
            cid ?: throw Util.missingProperty("cid", "cid", reader),
            channelType ?: throw
                Util.missingProperty("channel_type", "channel_type", reader),
            channelId ?: throw
                Util.missingProperty("channel_id", "channel_id", reader),
            user ?: throw Util.missingProperty("user", "user", reader),
            message,
            channel ?: throw Util.missingProperty("channel", "channel", reader),
        )
        return channelCreatedEventDto
    }

    override fun toJson(writer: JsonWriter, value_: ChannelCreatedEventDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, using the snake_case property names
        // directly as JSON names.
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("created_at")
        dateAdapter.toJson(writer, value_.created_at)
        writer.name("cid")
        stringAdapter.toJson(writer, value_.cid)
        writer.name("channel_type")
        stringAdapter.toJson(writer, value_.channel_type)
        writer.name("channel_id")
        stringAdapter.toJson(writer, value_.channel_id)
        writer.name("user")
        userAdapter.toJson(writer, value_.user)
        writer.name("message")
        messageAdapter.toJson(writer, value_.message)
        writer.name("channel")
        channelAdapter.toJson(writer, value_.channel)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 44 is exactly the length of the result: 21 characters for the prefix, 22
        // for the class name and 1 for the closing parenthesis.
        return buildString(44) {
            append("GeneratedJsonAdapter(").append("ChannelCreatedEventDto").append(')')
        }
    }
}
