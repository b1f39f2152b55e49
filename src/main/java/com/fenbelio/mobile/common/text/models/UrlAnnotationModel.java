/*
 * URL entry decoded by Moshi: the URL string plus its [start, end] character offsets.
 */
package com.fenbelio.mobile.common.text.models;

import com.squareup.moshi.Json;

import java.util.List;

public class UrlAnnotationModel {
    @Json(name = "url") public String url;
    @Json(name = "indices") public List<Integer> indices;
}
