/*
 * Converts push-notification settings between a map keyed by string resource IDs and a
 * Moshi-annotated JSON model, with each Boolean field tied to one settings switch.
 * fromPushPreferencesData builds the model from the map, and toPushPreferencesData turns a model
 * back into such a map.
 */
package com.fenbelio.mobile.core.user.data.source.remote.api

import com.fenbelio.mobile.R
import com.squareup.moshi.Json

data class PushPreferencesApiModel(
    @Json(name = "marketing")
    var marketing: Boolean? = true,
    @Json(name = "post_comment")
    var postComment: Boolean? = true,
    @Json(name = "comment_reply")
    var commentReply: Boolean? = true,
    @Json(name = "points")
    var points: Boolean? = true,
    @Json(name = "gifts")
    var gifts: Boolean? = true,
    @Json(name = "misc")
    var misc: Boolean? = true
) {
    companion object {
        /**
         * A switch missing from the map gives null, because the explicit argument replaces the
         * default true. For example, a map holding only the marketing key yields marketing set and
         * the other five fields null.
         */
        fun fromPushPreferencesData(preferencesMap: Map<Int, Boolean>): PushPreferencesApiModel =
            PushPreferencesApiModel(
                marketing = preferencesMap[R.string.setting_push_notifications_marketing_switch],
                postComment = preferencesMap[R.string.setting_push_notifications_postCommentReply_switch],
                commentReply = preferencesMap[R.string.setting_push_notifications_commentReply_switch],
                points = preferencesMap[R.string.setting_push_notifications_points_switch],
                gifts = preferencesMap[R.string.setting_push_notifications_gifts_switch],
                misc = preferencesMap[R.string.setting_push_notifications_misc_switch]
            )

        fun toPushPreferencesData(apiModel: PushPreferencesApiModel): Map<Int, Boolean> {
            // Null fields are skipped, so the map holds only the switches the model carries. A
            // model with all six fields null gives an empty map.
            val preferencesMap = mutableMapOf<Int, Boolean>()
            apiModel.marketing?.let { preferencesMap[R.string.setting_push_notifications_marketing_switch] = it }
            apiModel.postComment?.let { preferencesMap[R.string.setting_push_notifications_postCommentReply_switch] = it }
            apiModel.commentReply?.let { preferencesMap[R.string.setting_push_notifications_commentReply_switch] = it }
            apiModel.points?.let { preferencesMap[R.string.setting_push_notifications_points_switch] = it }
            apiModel.gifts?.let { preferencesMap[R.string.setting_push_notifications_gifts_switch] = it }
            apiModel.misc?.let { preferencesMap[R.string.setting_push_notifications_misc_switch] = it }
            return preferencesMap
        }
    }
}
