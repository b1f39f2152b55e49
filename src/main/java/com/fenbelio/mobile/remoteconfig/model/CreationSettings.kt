/*
 * Remote-config model whose only property, max_video_duration_millis, defaults to 60000
 * milliseconds. The LoganSquare mapper reads and writes it.
 */
package com.fenbelio.mobile.remoteconfig.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
class CreationSettings(
    maxVideoDurationMillis: Long = 60000,
) {
    @JsonField(name = ["max_video_duration_millis"])
    var maxVideoDurationMillis: Long = maxVideoDurationMillis
        /**
         * Outside code can only read the value; it is set through the constructor or the mapper.
         */
        protected set

    companion object {
        const val FIREBASE_KEY = "creation_settings"
    }
}
