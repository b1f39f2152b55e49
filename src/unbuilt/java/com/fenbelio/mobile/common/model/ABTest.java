package com.fenbelio.mobile.common.model;

import com.squareup.moshi.g;

import java.util.ArrayList;
import java.util.List;

/**
 * Each field binds to the JSON key in its annotation, so Java names can change without touching
 * the wire format.
 */
public class ABTest {

    @g(name = "header")
    private String header;

    @g(name = "lastUpdate")
    private long lastUpdate;

    @g(name = "test")
    private String test;

    /**
     * Defaults to an empty list when the payload omits "variants".
     */
    @g(name = "variants")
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
