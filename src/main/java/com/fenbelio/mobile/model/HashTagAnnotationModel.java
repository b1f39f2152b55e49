/*
 * Holds a tag string and a list of integer indices, which the JsonObjectMapper reads and writes as
 * JSON.
 */
package com.fenbelio.mobile.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class HashTagAnnotationModel {

    @JsonField
    public List<Integer> indices;
    @JsonField
    public String tag;
}
