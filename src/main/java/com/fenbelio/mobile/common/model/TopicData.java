/*
 * Holds the galleries and topics lists of Topic; with no naming policy set, the field names
 * themselves are the JSON keys.
 */
package com.fenbelio.mobile.common.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class TopicData {

    @JsonField
    private List<Topic> galleries;

    /**
     * Has the same element type as galleries; the two differ only by key.
     */
    @JsonField
    private List<Topic> topics;

    public List<Topic> getGalleries() {
        return galleries;
    }

    public void setGalleries(List<Topic> galleries) {
        this.galleries = galleries;
    }

    public List<Topic> getTopics() {
        return topics;
    }

    public void setTopics(List<Topic> topics) {
        this.topics = topics;
    }
}
