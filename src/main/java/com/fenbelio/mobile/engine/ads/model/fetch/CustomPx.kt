/*
 * Holds one pixel URL, empty until JSON supplies it.
 */
package com.fenbelio.mobile.engine.ads.model.fetch

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class CustomPx {
    @JsonField
    var url: String = ""
}
