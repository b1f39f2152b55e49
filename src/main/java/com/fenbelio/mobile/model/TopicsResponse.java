package com.fenbelio.mobile.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.fenbelio.mobile.common.model.TopicData;

/**
 * The galleries and topics under "data", as the topics fetch answers them.
 */
@JsonObject
public class TopicsResponse {

    @JsonField
    private TopicData data;

    public TopicData getData() {
        return data;
    }

    public void setData(TopicData data) {
        this.data = data;
    }
}
