/*
 * Holds six integer counters that LoganSquare maps to JSON; each name is one lowercase word, so
 * the underscore naming policy leaves the keys unchanged.
 */
package com.fenbelio.mobile.model.larynx;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ToastCounts {
    @JsonField
    int comments;

    @JsonField
    int mentions;

    @JsonField
    int replies;

    @JsonField
    int trophes;

    @JsonField
    int views;

    @JsonField
    int votes;
}
