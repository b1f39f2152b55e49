/*
 * Holds the user and hot string lists that the mapper reads and writes under the keys "user" and
 * "hot". Both start as Collections.emptyList(), so an absent key leaves an empty list; the setters
 * and the constructor store the given references, including null.
 */
package com.fenbelio.mobile.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Collections;
import java.util.List;

@JsonObject
public class FilteredGallerySort {

    @JsonField private List<String> user = Collections.emptyList();
    @JsonField private List<String> hot = Collections.emptyList();

    public List<String> getHot() {
        return hot;
    }

    public List<String> getUser() {
        return user;
    }

    public void setHot(List<String> hot) {
        this.hot = hot;
    }

    public void setUser(List<String> user) {
        this.user = user;
    }

    public FilteredGallerySort() {
    }

    public FilteredGallerySort(List<String> user, List<String> hot) {
        this.user = user;
        this.hot = hot;
    }
}
