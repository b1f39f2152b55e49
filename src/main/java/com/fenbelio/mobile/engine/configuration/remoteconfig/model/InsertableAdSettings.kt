/*
 * Groups the values for placing insertable ads, read from JSON: offset, frequency, a
 * flexible-insertion flag, Direct and Indirect sub-settings, a gallery sort filter and a topic
 * list.
 */
package com.fenbelio.mobile.engine.configuration.remoteconfig.model

import com.fenbelio.mobile.common.model.FilteredGallerySort
import com.squareup.moshi.Json

/**
 * This is a plain class, not a data class, so equals and hashCode compare identity and two
 * instances with the same values are unequal.
 */
class InsertableAdSettings(
    @Json(name = "initialOffset")
    var initialOffset: Int = -1,

    @Json(name = "frequency")
    var frequency: Int = -1,

    @Json(name = "flexibleInsertion")
    var flexibleInsertion: Boolean = false,

    @Json(name = "direct")
    var direct: Direct = Direct(),

    @Json(name = "indirect")
    var indirect: Indirect = Indirect(),

    @Json(name = "filteredGallerySorts")
    var filteredGallerySorts: FilteredGallerySort = FilteredGallerySort(),

    @Json(name = "filteredTopics")
    var filteredTopics: List<String> = ArrayList()
) {

    /**
     * Reports only the direct and indirect enabled flags, frequency and offset, for example
     * InsertableAdSettings(Direct enabled=true, Indirect enabled=false, frequency=5,
     * initialOffset=2).
     */
    override fun toString(): String = "InsertableAdSettings(" +
            "Direct enabled=" + direct.enabled +
            ", Indirect enabled=" + indirect.enabled +
            ", frequency=" + frequency +
            ", initialOffset=" + initialOffset + ")"

    companion object {
        const val FIREBASE_KEY = "insertable_ad_settings"
    }
}
