/*
 * Holds three optional string fields of an event that the mapper reads from and writes to JSON;
 * each stays null until set.
 */
package com.fenbelio.mobile.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * The naming policy turns eventType and titleLong into event_type and title_long, the keys the
 * mapper matches.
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
        return eventType;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleLong() {
        return titleLong;
    }

    public void setEventType(String eventType){
        this.eventType = eventType;
    }

    public void setTitle(String title){
        this.title = title;
    }

    public void setTitleLong(String titleLong){
        this.titleLong = titleLong;
    }
}
