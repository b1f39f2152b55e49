/*
 * Immutable value for a user-unmuted event with four required fields, serialized by a Moshi
 * adapter.
 */
package io.getstream.chat.android.client.api2.model.dto

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
internal data class UserUnmutedEventDto(
    val type: String,
    val created_at: Date,
    val user: DownstreamUserDto,
    val target_user: DownstreamUserDto
) : BaseEventDto()
