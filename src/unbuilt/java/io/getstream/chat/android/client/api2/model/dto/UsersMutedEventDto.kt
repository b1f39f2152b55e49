/*
 * Immutable value for a users-muted event carrying one user and a required list of target users.
 */
package io.getstream.chat.android.client.api2.model.dto

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
internal data class UsersMutedEventDto(
    val type: String,
    val created_at: Date,
    val user: DownstreamUserDto,
    val target_users: List<DownstreamUserDto>
) : BaseEventDto()
