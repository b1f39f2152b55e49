/*
 * Holds one named variant with its percentage as a plain mutable bean, whose annotated fields
 * LoganSquare reads and writes through these getters and setters.
 */
package com.fenbelio.mobile.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class Variant {
    @JsonField
    private float percent;

    @JsonField
    private String variant;

    public float getPercent() {
        return percent;
    }

    public String getVariant() {
        return variant;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public void setVariant(String variant) {
        this.variant = variant;
    }
}
