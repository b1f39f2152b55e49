/*
 * Holds three annotation lists, each bound by @JsonField to the JSON key named there, and each
 * left null until parsing or assignment fills it.
 */
package com.fenbelio.mobile.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class TextAnnotation {

    @JsonField(name = "hashtag")
    public List<HashTagAnnotationModel> hashTagAnnotation;

    @JsonField(name = "mention")
    public List<MentionAnnotationModel> mentionAnnotation;

    @JsonField(name = "url")
    public List<UrlAnnotationModel> urlAnnotation;
}
