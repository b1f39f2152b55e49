/*
 * Holds the tags list response: a featured tag name plus lists of Topic galleries and TagItem
 * tags. The setters store the given reference and the getters return it without copying.
 */
package com.fenbelio.mobile.common.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.squareup.moshi.Json;

import java.util.List;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class TagsListData {

    /**
     * The JSON key is "galleries", since the underscore naming policy leaves a one-word name
     * unchanged.
     */
    @JsonField
    private List<Topic> galleries;

    @JsonField(name = "featured")
    @Json(name = "featured")
    private String featuredTagName;

    /**
     * Stored as tagItems but read and written under the JSON key "tags".
     */
    @JsonField(name = "tags")
    @Json(name = "tags")
    private List<TagItem> tagItems;

    public String getFeaturedTagName() {
        return featuredTagName;
    }

    public void setFeaturedTagName(String featuredTagName) {
        this.featuredTagName = featuredTagName;
    }

    public List<Topic> getGalleries() {
        return galleries;
    }

    public void setGalleries(List<Topic> galleries) {
        this.galleries = galleries;
    }

    public List<TagItem> getTagItems() {
        return tagItems;
    }

    public void setTagItems(List<TagItem> tagItems) {
        this.tagItems = tagItems;
    }
}
