/*
 * Immutable Moshi-mapped shape of a channel mute event, in which all three fields are required.
 */
package io.getstream.chat.android.client.api2.model.dto

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
internal data class ChannelMuteEventDto(
    val type: String,
    val created_at: Date,
    val mute: DownstreamChannelMuteDto,
) : BaseEventDto()
