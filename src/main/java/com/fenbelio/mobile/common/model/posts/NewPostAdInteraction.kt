/*
 * Maps an ad interaction from its API model into an app model with no nullable fields, and from
 * there into the legacy AdInteraction type, copying fields one to one.
 */
package com.fenbelio.mobile.common.model.posts

import com.fenbelio.mobile.common.model.AdInteraction
import com.fenbelio.mobile.common.model.posts.api.AdInteractionApiModel

data class NewPostAdInteraction(
    val id: String,
    val type: String,
    val animated: Boolean,
    val width: Int,
    val height: Int,
    val size: Long
) {

    companion object {
        /**
         * A missing id or type becomes an empty string; the other fields are copied as they are.
         */
        fun fromApiModel(model: AdInteractionApiModel): NewPostAdInteraction {
            return NewPostAdInteraction(
                id = model.id ?: "",
                type = model.type ?: "",
                animated = model.animated,
                width = model.width,
                height = model.height,
                size = model.size,
            )
        }
    }

    fun toLegacyInteraction(): AdInteraction {
        return AdInteraction(
            id = id,
            type = type,
            animated = animated,
            width = width,
            height = height,
            size = size
        )
    }
}
