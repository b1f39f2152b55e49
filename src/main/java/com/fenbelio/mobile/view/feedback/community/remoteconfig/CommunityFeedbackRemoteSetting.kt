package com.fenbelio.mobile.view.feedback.community.remoteconfig

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * Object model for community feedback remote settings pulled from firebase remote config
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
class CommunityFeedbackRemoteSetting(
    shouldShowDialog: Boolean = false,
    randomChance: Int = 1000
) {
    //boolean on whether or not the community feedback dialog should be shown
    @JsonField(name = ["show_dialog"])
    var shouldShowDialog: Boolean = shouldShowDialog
        /**
         * Protected, not private: the mapper, a Java class in the same package, calls this setter
         * and setRandomChance, which Java's protected access allows.
         */
        protected set

    //random chance value used to decide on showing the community feedback dialog
    @JsonField(name = ["random_chance"])
    var randomChance: Int = randomChance
        protected set
}
