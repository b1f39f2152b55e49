/*
 * A Moshi-mapped image record with a hash, a URL, and an integer height and width.
 */
package com.fenbelio.mobile.common.model.larynx;

import com.squareup.moshi.Json;

public class Image {
    @Json(name = "hash") public String hash;
    @Json(name = "url") public String url;
    @Json(name = "height") public int height;
    @Json(name = "width") public int width;
}
