/*
 * Model that the paired LoganSquare mapper fills from one JSON object and writes back.
 */
package com.fenbelio.mobile.engine.configuration.serverconfig.api

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.fenbelio.mobile.common.model.FilteredGallerySort

@JsonObject
open class NimbusAdPlacementResponse {
    @JsonField
    var enabled: Boolean = false

    /**
     * Keeps -1 whenever the JSON lacks this key, because parsing assigns only the keys it finds.
     */
    @JsonField
    var frequency: Int = -1

    @JsonField
    var initialOffset: Int = -1

    @JsonField
    var filteredGallerySorts: FilteredGallerySort = FilteredGallerySort()
}
