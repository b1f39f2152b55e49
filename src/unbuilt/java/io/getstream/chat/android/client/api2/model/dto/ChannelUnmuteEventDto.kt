/*
 * Immutable Moshi-mapped shape of a channel unmute event, with the same required fields as the
 * mute event.
 */
package io.getstream.chat.android.client.api2.model.dto

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
internal data class ChannelUnmuteEventDto(
    val type: String,
    val created_at: Date,
    val mute: DownstreamChannelMuteDto,
) : BaseEventDto()
