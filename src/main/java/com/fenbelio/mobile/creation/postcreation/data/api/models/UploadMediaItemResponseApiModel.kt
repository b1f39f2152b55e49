/*
 * Moshi maps the media upload response JSON onto these properties, renaming snake_case keys such
 * as delete_id and is_animated. Every property is nullable with a null default, so any key missing
 * from the JSON stays null.
 */
package com.fenbelio.mobile.creation.postcreation.data.api.models

import com.squareup.moshi.Json

data class UploadMediaItemResponseApiModel(

    @Json(name = "id")
    var id: String? = null,

    @Json(name = "delete_id")
    var deleteId: String? = null,

    @Json(name = "url")
    var url: String? = null,

    @Json(name = "type")
    var type: String? = null,

    @Json(name = "ext")
    var ext: String? = null,

    @Json(name = "width")
    var width: Int? = null,

    @Json(name = "height")
    var height: Int? = null,

    @Json(name = "metadata")
    var metadata: MetadataApiModel? = null

) {

    /**
     * Optional nested object from the metadata key; either of its two keys may be absent.
     */
    data class MetadataApiModel(

        @Json(name = "is_animated")
        var animated: Boolean? = null,

        @Json(name = "description")
        var description: String? = null
    )
}
