/*
 * Holds one post's per-user data: a favorite flag, a tag list, follow data and a vote string. The
 * JSON mapper reads and writes it only through these getters and setters. The naming policy maps
 * userFollow to the key user_follow.
 */
package com.fenbelio.mobile.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class PostUserdata {
    @JsonField
    private boolean favorite;

    @JsonField
    private List<TagItem> tags;

    @JsonField
    private UserFollow userFollow;

    @JsonField
    private String vote;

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

    /**
     * Stores the given reference as is. The mapper passes a new ArrayList or null.
     */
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
