package com.fenbelio.mobile.profileV1.data.api.model

import com.squareup.moshi.g

/**
 * Every property has a default, so an instance can be built with no arguments. All are nullable
 * except the two appreciation flags, which start false. trophies and medallions are typed Any?, so
 * they have no fixed shape.
 */
data class ProfileDataApiModel(
    @g(name = "id") var id: Long? = null,

    @g(name = "username") var username: String? = null,
    @g(name = "bio") var bio: String? = null,
    @g(name = "reputation_count") var reputationCount: Double? = null,
    @g(name = "reputation_name") var reputationName: String? = null,
    @g(name = "avatar_id") var avatarId: String? = null,
    @g(name = "avatar_url") var avatarUrl: String? = null,
    @g(name = "cover_id") var coverId: String? = null,
    @g(name = "cover_url") var coverUrl: String? = null,
    @g(name = "created_at") var createdAt: String? = null,
    @g(name = "trophies") var trophies: Any? = null,
    @g(name = "medallions") var medallions: Any? = null,
    @g(name = "roles") var roles: List<String>? = null,
    @g(name = "appreciations")
    var appreciations: List<AppreciationProviderMetadataApiModel>? = null,
    @g(name = "is_appreciation_disabled") var isAppreciationDisabled: Boolean = false,
    @g(name = "is_appreciation_banned") var isAppreciationBanned: Boolean = false,
    @g(name = "event_score") var eventScore: Long? = null,
)
