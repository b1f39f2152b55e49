package com.fenbelio.mobile.common.model;

import com.squareup.moshi.g;

import java.util.Collections;
import java.util.List;

/**
 * Both lists default to Collections.emptyList(), which is immutable, so adding to an unset list
 * throws UnsupportedOperationException.
 */
public class FilteredGallerySort {
    @g(name = "hot")
    private List<String> hot = Collections.emptyList();

    @g(name = "user")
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
