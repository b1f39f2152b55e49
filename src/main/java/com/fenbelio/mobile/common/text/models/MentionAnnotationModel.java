/*
 * Mention entry decoded by Moshi: the username plus its [start, end] character offsets.
 */
package com.fenbelio.mobile.common.text.models;

import com.squareup.moshi.Json;

import java.util.List;

public class MentionAnnotationModel {
    @Json(name = "username") public String username;
    @Json(name = "indices") public List<Integer> indices;
}
