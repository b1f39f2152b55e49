/*
 * Holds one notification: an account id, a snapshot time, a list of events, foreign data with its
 * type, an image string, a unique id, a state and a title. The setters and getters only assign and
 * return references, so lists and objects are shared with the caller rather than copied.
 */
package com.fenbelio.mobile.common.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * The underscore policy turns each field name into its key, for example accountId into account_id
 * and foreignType into foreign_type. The two fields with an explicit name override the policy.
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ImgurNotification {

    @JsonField
    private long accountId;

    /**
     * Read and written under the key snapshot, not event_time.
     */
    @JsonField(name = "snapshot")
    private long eventTime;

    /**
     * Null when the events key is absent or its value is not an array. Entries may be null where
     * an array element was not an object.
     */
    @JsonField
    private List<Event> events;

    @JsonField
    private ForeignData foreignData;

    @JsonField
    private String foreignType;

    @JsonField
    private String image;

    /**
     * Read and written under the key unique_id.
     */
    @JsonField(name = "unique_id")
    private String notifId;

    @JsonField
    private String state;

    @JsonField
    private String title;

    public long getAccountId() {
        return this.accountId;
    }

    public long getEventTime() {
        return this.eventTime;
    }

    public List<Event> getEvents() {
        return this.events;
    }

    public ForeignData getForeignData() {
        return this.foreignData;
    }

    public String getForeignType() {
        return this.foreignType;
    }

    public String getImage() {
        return this.image;
    }

    public String getNotifId() {
        return this.notifId;
    }

    public String getState() {
        return this.state;
    }

    public String getTitle() {
        return this.title;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }

    public void setEvents(List<Event> events) {
        this.events = events;
    }

    public void setForeignData(ForeignData foreignData) {
        this.foreignData = foreignData;
    }

    public void setForeignType(String foreignType) {
        this.foreignType = foreignType;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setNotifId(String notifId) {
        this.notifId = notifId;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
