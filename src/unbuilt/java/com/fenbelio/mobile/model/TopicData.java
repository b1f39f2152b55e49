/*
 * Holds two Topic lists, galleries and topics, marked @JsonField so LoganSquare maps them to JSON
 * under these names. Getters and setters pass the stored list straight through, null included.
 */
package com.fenbelio.mobile.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * POJO holding the gallery and topic lists.
 */
@JsonObject
public class TopicData {
    @JsonField
    private List<Topic> galleries;
    @JsonField
    private List<Topic> topics;

    public List<Topic> getGalleries() {
        return galleries;
    }

    public List<Topic> getTopics() {
        return topics;
    }

    public void setGalleries(List<Topic> galleries) {
        this.galleries = galleries;
    }

    public void setTopics(List<Topic> topics) {
        this.topics = topics;
    }
}
