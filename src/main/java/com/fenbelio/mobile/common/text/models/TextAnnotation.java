/*
 * Decoded annotation data with one list each under the keys url, mention and hashtag;
 * TextAnnotator skips any list that is null.
 */
package com.fenbelio.mobile.common.text.models;

import com.squareup.moshi.Json;

import java.util.List;

public class TextAnnotation {

    @Json(name="url") public List<UrlAnnotationModel> urlAnnotation;
    @Json(name="mention") public List<MentionAnnotationModel> mentionAnnotation;
    @Json(name="hashtag") public List<HashTagAnnotationModel> hashTagAnnotation;

}
