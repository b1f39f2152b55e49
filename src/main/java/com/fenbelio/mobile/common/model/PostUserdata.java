/*
 * Holds per-post state bound from JSON: a favorite flag, a tag list, the follow state and a vote
 * string, each behind a plain getter and setter.
 */
package com.fenbelio.mobile.common.model;

import com.squareup.moshi.Json;

import java.util.List;

public class PostUserdata {

    @Json(name = "favorite") private boolean favorite;
    @Json(name = "tags") private List<TagItem> tags;
    @Json(name = "user_follow") private UserFollow userFollow;
    /**
     * Kept as raw text with no mapping to fixed values here; null when the vote key is absent.
     */
    @Json(name = "vote") private String vote;

    public List<TagItem> getTags() {
        return tags;
    }

    public UserFollow getUserFollow() {
        return userFollow;
    }

    public String getVote() {
        return vote;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setTags(List<TagItem> tags) {
        this.tags = tags;
    }

    public void setUserFollow(UserFollow userFollow) {
        this.userFollow = userFollow;
    }

    public void setVote(String vote) {
        this.vote = vote;
    }
}
