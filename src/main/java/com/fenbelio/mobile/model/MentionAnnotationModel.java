/*
 * Holds a username and a list of integer indices, each marked for LoganSquare JSON mapping.
 */
package com.fenbelio.mobile.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class MentionAnnotationModel {
    @JsonField
    public String username;

    @JsonField
    public List<Integer> indices;
}
