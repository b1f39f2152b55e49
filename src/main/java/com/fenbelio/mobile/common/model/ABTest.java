/*
 * Holds one A/B test record that Moshi fills from the JSON keys header, lastUpdate, test and
 * variants, and exposes through plain getters and setters with no validation.
 */
package com.fenbelio.mobile.common.model;

import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.List;

public class ABTest {

    @Json(name = "header")
    private String header;

    @Json(name = "lastUpdate")
    private long lastUpdate;

    @Json(name = "test")
    private String test;

    /**
     * Starts as an empty list, so an object whose JSON leaves out variants still returns a
     * non-null list until setVariants replaces it.
     */
    @Json(name = "variants")
    private List<Variant> variants = new ArrayList<>();

    public String getHeader() {
        return header;
    }

    public long getLastUpdate() {
        return lastUpdate;
    }

    public String getTest() {
        return test;
    }

    public List<Variant> getVariants() {
        return variants;
    }

    public void setHeader(final String header) {
        this.header = header;
    }

    public void setLastUpdate(final long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setTest(final String test) {
        this.test = test;
    }

    public void setVariants(final List<Variant> variants) {
        this.variants = variants;
    }

}
