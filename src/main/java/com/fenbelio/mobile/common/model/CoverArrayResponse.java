/*
 * Holds a JSON response that lists the available cover images as NameLocation entries, along with
 * their count and a flag saying whether the covers are defaults; Moshi fills the fields and
 * getters expose them.
 */
package com.fenbelio.mobile.common.model;

import com.fenbelio.mobile.model.NameLocation;
import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.List;

public class CoverArrayResponse {
    @Json(name = "covers_are_default")
    private boolean coversAreDefault;

    @Json(name = "available_covers_count")
    private int availableCoversCount;

    /**
     * Stays null when the JSON leaves out the key, because the field has no initializer.
     */
    @Json(name = "available_covers")
    private List<NameLocation> availableCovers;

    public List<NameLocation> getAvailableCovers() {
        return availableCovers;
    }

    public int getAvailableCoversCount() {
        return availableCoversCount;
    }

    public boolean isCoversAreDefault() {
        return coversAreDefault;
    }

    /**
     * Protected setters that take ArrayList limit writes to this package and to subclasses.
     */
    protected void setAvailableCovers(ArrayList<NameLocation> availableCovers) {
        this.availableCovers = availableCovers;
    }

    protected void setAvailableCoversCount(int availableCoversCount) {
        this.availableCoversCount = availableCoversCount;
    }

    protected void setCoversAreDefault(boolean coversAreDefault) {
        this.coversAreDefault = coversAreDefault;
    }
}
