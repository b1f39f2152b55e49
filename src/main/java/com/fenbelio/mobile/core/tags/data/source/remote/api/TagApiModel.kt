package com.fenbelio.mobile.core.tags.data.source.remote.api

import com.fenbelio.mobile.common.kotlin.toColorInt
import com.fenbelio.mobile.common.text.models.TextAnnotation
import com.fenbelio.mobile.core.tags.TagData
import com.squareup.moshi.Json

/**
 * Every field is nullable; only toTagData decides which of them get fallbacks.
 */
data class TagApiModel(
    @Json(name = "name") var name: String? = "",
    @Json(name = "display_name") var displayName: String? = "",
    @Json(name = "total_items") var totalItems: Int? = null,
    @Json(name = "followers") var followers: Int? = null,
    @Json(name = "following") var following: Boolean? = null,
    @Json(name = "background_hash") var backgroundHash: String? = null,
    @Json(name = "thumbnail_hash") var thumbnailHash: String? = null,
    @Json(name = "logo_hash") var logoHash: String? = null,
    @Json(name = "accent") var accentColorHex: String? = null,
    @Json(name = "is_promoted") var isPromoted: Boolean? = null,
    @Json(name = "description") var description: String? = null,
    @Json(name = "logo_destination_url") var logoDestinationUrl: String? = null,
    @Json(name = "description_annotations") var descriptionAnnotations: TextAnnotation? = null
) {

    // Maps the API model to the domain model, substituting defaults for missing values
    fun toTagData(): TagData {
        // Only name, displayName and totalItems get fallbacks (empty strings and 0), so an unknown
        // count looks the same as zero items. The other fields stay null, and accentColorHex is
        // parsed only when a hex string is present.
        return TagData(
            name = name.orEmpty(),
            displayName = displayName.orEmpty(),
            totalItems = totalItems ?: 0,
            followers = followers,
            following = following,
            backgroundHash = backgroundHash,
            thumbnailHash = thumbnailHash,
            logoHash = logoHash,
            accentColorHex = accentColorHex?.toColorInt(),
            isPromoted = isPromoted,
            description = description,
            logoDestinationUrl = logoDestinationUrl,
            descriptionAnnotations = descriptionAnnotations
        )
    }
}
