/*
 * Stores one tag of a post, copied field for field from TagModel.
 */
package com.fenbelio.mobile.engine.db.objectbox.model

import com.fenbelio.mobile.newpostdetail.detail.data.model.post.TagModel
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * A post's tag as stored with the post (PostEntity.tags); the fields are those of TagModel.
 */
@Entity
data class TagEntity(
    @Id var dbId: Long = 0,
    val tagName: String = "",
    val displayName: String = "",
    val backgroundId: String = "",
    val accent: String = "",
    val isPromoted: Boolean = false
) {
    /**
     * Converts in one direction only; this type has no method to map back to TagModel.
     */
    companion object {
        /**
         * dbId stays 0, so each converted tag is put as a new row, even when an equal tag is
         * already stored.
         */
        fun fromTagModel(tagModel: TagModel): TagEntity = TagEntity(
            tagName = tagModel.tagName,
            displayName = tagModel.displayName,
            backgroundId = tagModel.backgroundId,
            accent = tagModel.accent,
            isPromoted = tagModel.isPromoted
        )
    }
}
