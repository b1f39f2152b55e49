/*
 * Converts one JSON object to a ChannelMuteEventDto and back through three delegate adapters
 * resolved from Moshi at construction. Reading matches keys by position, drops unknown ones, and
 * builds the DTO only once the object has closed. Writing emits type, created_at and mute in that
 * order.
 */
package io.getstream.chat.android.client.api2.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

internal class ChannelMuteEventDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ChannelMuteEventDto>() {

    /**
     * The index of each name is the branch number in fromJson's when, so both must change
     * together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "created_at",
        "mute"
    )


    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "type"
    )

    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(
        Date::class.java, emptySet(), "created_at"
    )


    /**
     * Despite its name, this delegate parses the mute payload, not a channel.
     */
    private val channelAdapter: JsonAdapter<DownstreamChannelMuteDto> = moshi.adapter(
        DownstreamChannelMuteDto::class.java, emptySet(), "mute"
    )

    /**
     * Every field is required. JSON null fails immediately with unexpectedNull, and a key that
     * never appears fails after endObject with missingProperty. A repeated key keeps its last
     * value.
     */
    override fun fromJson(reader: JsonReader): ChannelMuteEventDto {

        var type: String? = null
        var createdAt: Date? = null
        var mute: DownstreamChannelMuteDto? = null

        reader.beginObject()
        while (reader.hasNext()) {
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
                    mute = channelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "mute",
                        "mute",
                        reader
                    )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example, an object with only type and created_at reaches this point with mute still
        // null and throws missingProperty for mute.
        val channelMuteEventDto = ChannelMuteEventDto(
            type ?: throw Util.missingProperty("type", "type", reader),
            createdAt ?: throw
                Util.missingProperty("created_at", "created_at", reader),
            mute ?: throw Util.missingProperty("mute", "mute", reader),
        )
        return channelMuteEventDto
    }

    override fun toJson(writer: JsonWriter, value_: ChannelMuteEventDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("created_at")
        dateAdapter.toJson(writer, value_.created_at)
        writer.name("mute")
        channelAdapter.toJson(writer, value_.mute)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 41 matches the result exactly: a 21-character prefix, the 19-character
        // class name and the closing parenthesis.
        return buildString(41) {
            append("GeneratedJsonAdapter(").append("ChannelMuteEventDto").append(')')
        }
    }

}
