/*
 * Converts an ad tile from its API model into a model with no nullable fields, then into the
 * legacy AdTile type. Interactions travel the same path through NewPostAdInteraction, so each
 * layer converts its own children. Equality is narrowed to a few identifying fields.
 */
package com.fenbelio.mobile.common.model.posts

import com.fenbelio.mobile.common.model.AdTile
import com.fenbelio.mobile.common.model.posts.api.AdTileApiModel

data class NewPostAdTileModel(
    val id: String,
    val adType: Int,
    val adUrl: String,
    val width: Int,
    val height: Int,
    val title: String,
    val type: String,
    val animated: Boolean,
    val isMature: Boolean,
    val accountUrl: String,
    val accountId: Long,
    val hasSound: Boolean,
    val link: String,
    val impressionPixels: List<String>,
    val interactions: List<NewPostAdInteraction>
) {

    companion object {
        /**
         * Null strings become empty strings and null lists become empty lists, so callers never
         * check for null; the API's mature flag lands in isMature.
         */
        fun fromApiModel(model: AdTileApiModel): NewPostAdTileModel {
            return NewPostAdTileModel(
                id = model.id ?: "",
                adType = model.adType,
                adUrl = model.adUrl ?: "",
                width = model.width,
                height = model.height,
                title = model.title ?: "",
                type = model.type ?: "",
                animated = model.animated,
                isMature = model.mature,
                accountUrl = model.accountUrl ?: "",
                accountId = model.accountId,
                hasSound = model.hasSound,
                link = model.link ?: "",
                impressionPixels = model.impressionPixels ?: emptyList(),
                interactions = model.interactions?.map { NewPostAdInteraction.fromApiModel(it) } ?: emptyList(),
            )
        }
    }

    /**
     * Compares only id, adUrl and title, so tiles that differ in size, flags or interactions still
     * count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as NewPostAdTileModel

        if (id != other.id) return false
        if (adUrl != other.adUrl) return false
        if (title != other.title) return false

        return true
    }

    /**
     * Uses the id alone, which stays consistent with equals because equal tiles must share an id.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * isMature is renamed back to nsfw for the legacy type.
     */
    fun toLegacyAdTile(): AdTile {
        return AdTile(
            id = id,
            title = title,
            type = type,
            animated = animated,
            width = width,
            height = height,
            nsfw = isMature,
            accountUrl = accountUrl,
            accountId = accountId,
            hasSound = hasSound,
            adType = adType,
            adUrl = adUrl,
            link = link,
            impressionPixels = impressionPixels,
            interactions = interactions.map { it.toLegacyInteraction() }
        )
    }
}
