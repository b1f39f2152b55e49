/*
 * Moshi model of a comment's post and its cover image; the JSON "is_album" field maps to the
 * onAlbum flag.
 */
package com.fenbelio.mobile.common.model.comment

import com.squareup.moshi.Json

class Post(
        // Post fields
        @Json(name = "id")
        var id: String = "",
        @Json(name = "cover_id")
        var coverId: String = "",
        @Json(name = "cover")
        var cover: Cover? = null,
        @Json(name = "is_album")
        var onAlbum: Boolean = false)
