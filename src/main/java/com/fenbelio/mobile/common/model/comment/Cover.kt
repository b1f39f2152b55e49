/*
 * Moshi model of an image's "id" and "url", both empty by default.
 */
package com.fenbelio.mobile.common.model.comment

import com.squareup.moshi.Json

class Cover(
        // Image fields
        @Json(name = "id")
        var id: String = "",
        @Json(name = "url")
        var url: String = "")
