/*
 * Named variant with a float percentage, mapped from the JSON keys variant and percent, with plain
 * getters and setters.
 */
package com.fenbelio.mobile.common.model;

import com.squareup.moshi.Json;

public class Variant {
    @Json(name = "variant")
    private String variant;
    @Json(name = "percent")
    private float percent;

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
