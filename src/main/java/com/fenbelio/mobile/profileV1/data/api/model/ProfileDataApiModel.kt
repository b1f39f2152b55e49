/*
 * Holds one user profile read from JSON through Moshi, where each @Json name maps a snake_case key
 * to a camelCase property. Every property has a default, so the class can be built with no
 * arguments.
 */
package com.fenbelio.mobile.profileV1.data.api.model

import com.squareup.moshi.Json

/**
 * The properties are var, so they can be changed after parsing. Trophies and medallions are typed
 * Any?, so their JSON shape is left open. The two appreciation flags are non-null Booleans that
 * default to false, while the other properties default to null.
 */
data class ProfileDataApiModel(
    @Json(name = "id") var id: Long? = null,

    @Json(name = "username") var username: String? = null,
    @Json(name = "bio") var bio: String? = null,
    @Json(name = "reputation_count") var reputationCount: Double? = null,
    @Json(name = "reputation_name") var reputationName: String? = null,
    @Json(name = "avatar_id") var avatarId: String? = null,
    @Json(name = "avatar_url") var avatarUrl: String? = null,
    @Json(name = "cover_id") var coverId: String? = null,
    @Json(name = "cover_url") var coverUrl: String? = null,
    @Json(name = "created_at") var createdAt: String? = null,
    @Json(name = "trophies") var trophies: Any? = null,
    @Json(name = "medallions") var medallions: Any? = null,
    @Json(name = "roles") var roles: List<String>? = null,
    @Json(name = "appreciations")
    var appreciations: List<AppreciationProviderMetadataApiModel>? = null,
    @Json(name = "is_appreciation_disabled") var isAppreciationDisabled: Boolean = false,
    @Json(name = "is_appreciation_banned") var isAppreciationBanned: Boolean = false,
    @Json(name = "event_score") var eventScore: Long? = null,
)
