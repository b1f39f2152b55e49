/*
 * Holds a URL and a list of integer indices, read and written as JSON through LoganSquare.
 */
package com.fenbelio.mobile.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class UrlAnnotationModel {

    @JsonField
    public List<Integer> indices;

    @JsonField
    public String url;
}
