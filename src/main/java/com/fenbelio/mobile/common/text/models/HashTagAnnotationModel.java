/*
 * Hashtag entry decoded by Moshi: the tag text plus its [start, end] character offsets.
 */
package com.fenbelio.mobile.common.text.models;

import com.squareup.moshi.Json;

import java.util.List;

public class HashTagAnnotationModel {
    @Json(name = "tag") public String tag;
    @Json(name = "indices") public List<Integer> indices;
}
