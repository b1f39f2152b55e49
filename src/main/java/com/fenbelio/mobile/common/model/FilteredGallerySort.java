/*
 * Holds two lists of strings, hot and user, read from JSON.
 */
package com.fenbelio.mobile.common.model;

import com.squareup.moshi.Json;

import java.util.Collections;
import java.util.List;

public class FilteredGallerySort {
    /**
     * Both lists default to the shared immutable empty list, so callers get non-null values when
     * the keys are missing, but adding to those defaults throws UnsupportedOperationException.
     */
    @Json(name = "hot")
    private List<String> hot = Collections.emptyList();

    @Json(name = "user")
    private List<String> user = Collections.emptyList();

    public List<String> getHot() {
        return hot;
    }

    public List<String> getUser() {
        return user;
    }

    public void setHot(final List<String> hot) {
        this.hot = hot;
    }

    public void setUser(final List<String> user) {
        this.user = user;
    }
}
