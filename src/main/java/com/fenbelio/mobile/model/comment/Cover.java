/*
 * Holds the id and url of a cover as non-null strings, annotated so Cover$$JsonObjectMapper reads
 * and writes both fields.
 */
package com.fenbelio.mobile.model.comment;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@JsonObject
public class Cover {
    @JsonField private String id;
    @JsonField private String url;

    /**
     * Sets both fields to the same defaults the mask constructor uses, so a parsed object missing
     * a field still holds a non-null value.
     */
    public Cover() {
        this("", "");
    }

    public Cover(String id, String url) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(url, "url");
        this.id = id;
        this.url = url;
    }

    // Kotlin default-argument constructor: each set bit in mask replaces that argument with "".
    public Cover(String id, String url, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : id, (mask & 2) != 0 ? "" : url);
    }

    public final String getId() {
        return this.id;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setId(String id) {
        // Rejects null with an exception naming the parameter <set-?>, which keeps getId from
        // returning null.
        Intrinsics.checkNotNullParameter(id, "<set-?>");
        this.id = id;
    }

    public final void setUrl(String url) {
        Intrinsics.checkNotNullParameter(url, "<set-?>");
        this.url = url;
    }
}
