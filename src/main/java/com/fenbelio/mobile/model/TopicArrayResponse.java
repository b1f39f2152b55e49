package com.fenbelio.mobile.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.fenbelio.mobile.common.model.Topic;

/**
 * A list of topics under "data", as the topics provider's seed file holds them.
 */
@JsonObject
public class TopicArrayResponse {

    @JsonField
    private Topic[] data;

    public Topic[] getData() {
        return data;
    }

    void setData(Topic[] data) {
        this.data = data;
    }
}
