/*
 * Holds one reaction's four values for its JSON mapper; setters are internal, so only code in this
 * module can change them.
 */
package com.fenbelio.mobile.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
class ReactionApiModel {

    @JsonField
    var name: String? = null
        internal set

    @JsonField
    var preview: String? = null
        internal set

    /**
     * Names the key explicitly, because the naming policy would turn promoted into "promoted".
     */
    @JsonField(name = ["is_promoted"])
    var promoted: Boolean = false
        internal set

    @JsonField
    var subtitle: String? = null
        internal set

}
