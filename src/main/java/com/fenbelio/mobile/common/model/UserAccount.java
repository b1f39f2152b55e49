/*
 * Holds a user's account profile as mapped from JSON: avatar, bio, creation time, id, reputation
 * with its name, gallery submission count, profile url and follow state. Every field has a plain
 * getter and setter with no validation. Numeric fields default to 0 and object fields to null,
 * except avatar, which starts at a fixed default image address.
 */
package com.fenbelio.mobile.common.model;

import com.squareup.moshi.Json;

@SuppressWarnings({"unused"})
public class UserAccount {
    @Json(name = "avatar")
    private String avatar = "http://i.fenbelio.com/D3ARhoZs.jpg"; //default image
    @Json(name = "bio")
    private String bio;
    @Json(name = "created")
    private long created;
    @Json(name = "id")
    private long id;
    @Json(name = "reputation")
    private long reputation;
    @Json(name = "reputation_name")
    private String reputationName;
    @Json(name = "total_gallery_submissions")
    private long totalGallerySubmissions;
    @Json(name = "url")
    private String url;
    // May be null when no follow state was supplied, so callers reading isStatus must check it
    // first.
    @Json(name = "user_follow")
    private UserFollow userFollow;

    public UserAccount() {

    }

    public String getAvatar() {
        return avatar;
    }

    public String getBio() {
        return bio;
    }

    public long getCreated() {
        return created;
    }

    public long getId() {
        return id;
    }

    public long getReputation() {
        return reputation;
    }

    public String getReputationName() {
        return reputationName;
    }

    public long getTotalGallerySubmissions() {
        return totalGallerySubmissions;
    }

    public String getUrl() {
        return url;
    }

    public UserFollow getUserFollow() {
        return userFollow;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setReputation(long reputation) {
        this.reputation = reputation;
    }

    public void setReputationName(String reputationName) {
        this.reputationName = reputationName;
    }

    public void setTotalGallerySubmissions(long totalGallerySubmissions) {
        this.totalGallerySubmissions = totalGallerySubmissions;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserFollow(UserFollow userFollow) {
        this.userFollow = userFollow;
    }
}
