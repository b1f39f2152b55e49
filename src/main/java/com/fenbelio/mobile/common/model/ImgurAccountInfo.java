/*
 * Carries an account's profile, standing and relationship flags as Moshi binds them from JSON,
 * with one plain getter and setter per field and nothing derived or validated.
 */
package com.fenbelio.mobile.common.model;

import com.squareup.moshi.Json;

public class ImgurAccountInfo {

    @Json(name = "bio") private String bio;
    @Json(name = "created") private long created;
    @Json(name = "email") private String email;
    /**
     * The account id is numeric here, unlike the string id that ImageItem uses.
     */
    @Json(name = "id") private long id;
    @Json(name = "is_blocked") private boolean isBlocked;
    /**
     * The explicit false initialisers match the Java default, so an absent key leaves these flags
     * false either way.
     */
    @Json(name = "is_community") private boolean isCommunity = false;
    /**
     * A fractional score; reputationName is a separate string and is not derived from this value.
     */
    @Json(name = "reputation") private double reputation;
    @Json(name = "reputation_name") private String reputationName;

    /**
     * These flags also stay false when their keys are missing.
     */
    @Json(name = "show_mature") private boolean showMature = false;
    @Json(name = "is_subscribed") private boolean isSubscribed = false;

    @Json(name = "url") private String url;
    /**
     * Null when the JSON has no user_follow key.
     */
    @Json(name = "user_follow") private UserFollow userFollow;

    public String getBio() {
        return bio;
    }

    public long getCreated() {
        return created;
    }

    public String getEmail() {
        return email;
    }

    public long getId() {
        return id;
    }

    /**
     * The getter and setter for these two flags keep the Is prefix of the field name, unlike
     * isSubscribed and setSubscribed below.
     */
    public boolean getIsBlocked() {
        return isBlocked;
    }

    public boolean getIsCommunity() {
        return this.isCommunity;
    }

    public double getReputation() {
        return reputation;
    }

    public String getReputationName() {
        return reputationName;
    }

    public boolean isShowMature() {
        return showMature;
    }

    public boolean isSubscribed() {
        return isSubscribed;
    }

    public String getUrl() {
        return url;
    }

    public UserFollow getUserFollow() {
        return userFollow;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsBlocked(boolean isBlocked) {
        this.isBlocked = isBlocked;
    }

    public void setIsCommunity(boolean isCommunity) {
        this.isCommunity = isCommunity;
    }

    public void setReputation(double reputation) {
        this.reputation = reputation;
    }

    public void setReputationName(String reputationName) {
        this.reputationName = reputationName;
    }

    public void setShowMature(boolean showMature) {
        this.showMature = showMature;
    }

    public void setSubscribed(boolean subscribed) {
        isSubscribed = subscribed;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserFollow(UserFollow userFollow) {
        this.userFollow = userFollow;
    }
}
