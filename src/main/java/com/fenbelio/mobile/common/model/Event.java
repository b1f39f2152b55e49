/*
 * Plain holder for one event's type, short title and long title, with a getter and a setter for
 * each field.
 */
package com.fenbelio.mobile.common.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * The underscore policy maps each field name to its JSON key, so titleLong reads and writes
 * title_long.
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class Event {

    @JsonField
    private String eventType;

    @JsonField
    private String title;

    @JsonField
    private String titleLong;

    public String getEventType() {
        return this.eventType;
    }

    public String getTitle() {
        return this.title;
    }

    public String getTitleLong() {
        return this.titleLong;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleLong(String titleLong) {
        this.titleLong = titleLong;
    }
}
