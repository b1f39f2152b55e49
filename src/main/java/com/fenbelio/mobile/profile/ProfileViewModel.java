/*
 * Holds one user's profile data for display: ids, avatar and cover details, bio, creation text,
 * email, follow and block flags, reputation, metadata, trophies and username. Values are filled
 * either by the nested Builder or by the public setters. Each Builder method writes straight into
 * one instance made in the Builder constructor, and build() hands back that same instance. Builder
 * calls made after build() therefore still change the returned object. The trophy list is owned
 * internally and is refilled, not replaced, by setTrophyList.
 */
package com.fenbelio.mobile.profile;

import com.fenbelio.mobile.profile.trophies.TrophyModel;

import java.util.ArrayList;
import java.util.List;

public class ProfileViewModel {
    private long accountId;
    private String avatarName;
    private String avatarUrlStr;
    private String bio;
    private String coverName;
    private String coverUrlStr;
    private String createdOn;
    private String email;
    private boolean isBlocked;
    private boolean isFollowed;
    private int followedType;
    private String metadata;
    private long reputation;

    /**
     * Returns the internal list itself, so a caller's edits change this model. It is null until
     * setTrophyList or Builder.trophies has run at least once.
     */
    public List<TrophyModel> getTrophyList() {
        return trophyList;
    }

    /**
     * Stays null until the first setTrophyList call; after that the same list object is kept and
     * only cleared and refilled.
     */
    private List<TrophyModel> trophyList;
    private String username;

    /**
     * Static writers for one field of the given model; the Builder uses them for every field
     * except followed and trophies, which go through the public setters.
     */
    private static void assignAccountId(ProfileViewModel model, long accountId) {
        model.accountId = accountId;
    }

    private static void assignAvatarName(ProfileViewModel model, String avatarName) {
        model.avatarName = avatarName;
    }

    private static void assignAvatarUrlStr(ProfileViewModel model, String avatarUrlStr) {
        model.avatarUrlStr = avatarUrlStr;
    }

    private static void assignBio(ProfileViewModel model, String bio) {
        model.bio = bio;
    }

    private static void assignCoverName(ProfileViewModel model, String coverName) {
        model.coverName = coverName;
    }

    private static void assignCoverUrlStr(ProfileViewModel model, String coverUrlStr) {
        model.coverUrlStr = coverUrlStr;
    }

    private static void assignCreatedOn(ProfileViewModel model, String createdOn) {
        model.createdOn = createdOn;
    }

    private static void assignEmail(ProfileViewModel model, String email) {
        model.email = email;
    }

    private static void assignFollowedType(ProfileViewModel model, int followedType) {
        model.followedType = followedType;
    }

    private static void assignBlocked(ProfileViewModel model, boolean blocked) {
        model.isBlocked = blocked;
    }

    private static void assignMetadata(ProfileViewModel model, String metadata) {
        model.metadata = metadata;
    }

    private static void assignReputation(ProfileViewModel model, long reputation) {
        model.reputation = reputation;
    }

    private static void assignUsername(ProfileViewModel model, String username) {
        model.username = username;
    }

    public long getAccountId() {
        return accountId;
    }

    public String getAvatarName() {
        return avatarName;
    }

    public String getAvatarUrlStr() {
        return avatarUrlStr;
    }

    public String getBio() {
        return bio;
    }

    public String getCoverName() {
        return coverName;
    }

    public String getCoverUrlStr() {
        return coverUrlStr;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public String getEmail() {
        return email;
    }

    public int getFollowedType() {
        return followedType;
    }

    public String getMetadata() {
        return metadata;
    }

    public long getReputation() {
        return reputation;
    }

    public void setCoverName(String coverName) {
        this.coverName = coverName;
    }

    public void setCoverUrlStr(String coverUrlStr) {
        this.coverUrlStr = coverUrlStr;
    }

    public void setFollowed(boolean followed) {
        isFollowed = followed;
    }

    public boolean isFollowed() {
        return isFollowed;
    }

    public void setBlocked(boolean blocked) {
        isBlocked = blocked;
    }

    public boolean isBlocked() {
        return isBlocked;
    }

    public String getUsername() {
        return username;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public void setAvatarName(String avatarName) {
        this.avatarName = avatarName;
    }

    public void setAvatarUrlStr(String avatarUrlStr) {
        this.avatarUrlStr = avatarUrlStr;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFollowedType(int followedType) {
        this.followedType = followedType;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    public void setReputation(long reputation) {
        this.reputation = reputation;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Copies the argument before touching the internal list. If a caller passes back the list from
     * getTrophyList, clear() would otherwise empty the source too and the result would be empty.
     * Example: internal [c], argument [a, b] gives a copy [a, b], the internal list is cleared,
     * and it ends as [a, b]. A null argument leaves an empty list rather than null.
     */
    public void setTrophyList(List<TrophyModel> trophies) {
        List<TrophyModel> source = trophies == null ? null : new ArrayList<>(trophies);
        if (this.trophyList == null) {
            this.trophyList = new ArrayList<>();
        } else {
            this.trophyList.clear();
        }
        // Same null test as for source, so addAll never receives null.
        if (trophies != null) {
            this.trophyList.addAll(source);
        }
    }

    /**
     * Wraps a single ProfileViewModel and returns itself from each setter for chaining. Fields
     * never set keep Java defaults (0, false, null), and trophyList stays null unless trophies()
     * is called.
     */
    public static class Builder {
        private ProfileViewModel profileViewModel;

        public Builder() {
            profileViewModel = new ProfileViewModel();
        }

        public Builder accountId(long accountId) {
            assignAccountId(profileViewModel, accountId);
            return this;
        }

        public Builder avatarName(String avatarName) {
            assignAvatarName(profileViewModel, avatarName);
            return this;
        }

        public Builder avatarUrlStr(String avatarUrlStr) {
            assignAvatarUrlStr(profileViewModel, avatarUrlStr);
            return this;
        }

        public Builder bio(String bio) {
            assignBio(profileViewModel, bio);
            return this;
        }

        /**
         * Returns the same wrapped instance on every call, with no copy, so two build() calls give
         * one shared object.
         */
        public ProfileViewModel build() {
            return profileViewModel;
        }

        public Builder coverName(String coverName) {
            assignCoverName(profileViewModel, coverName);
            return this;
        }

        public Builder coverUrlStr(String coverUrlStr) {
            assignCoverUrlStr(profileViewModel, coverUrlStr);
            return this;
        }

        public Builder createdOn(String createdOn) {
            assignCreatedOn(profileViewModel, createdOn);
            return this;
        }

        public Builder email(String email) {
            assignEmail(profileViewModel, email);
            return this;
        }

        /**
         * Uses the public setter, with the same effect as the assign helpers.
         */
        public Builder followed(boolean followed) {
            profileViewModel.setFollowed(followed);
            return this;
        }

        public Builder followedType(int followedType) {
            assignFollowedType(profileViewModel, followedType);
            return this;
        }

        public Builder isBlocked(boolean blocked) {
            assignBlocked(profileViewModel, blocked);
            return this;
        }

        public Builder metadata(String metadata) {
            assignMetadata(profileViewModel, metadata);
            return this;
        }

        public Builder reputation(long reputation) {
            assignReputation(profileViewModel, reputation);
            return this;
        }

        /**
         * Passing null yields an empty trophy list, not a null one, because setTrophyList always
         * creates or clears the list.
         */
        public Builder trophies(List<TrophyModel> trophies) {
            profileViewModel.setTrophyList(trophies);
            return this;
        }

        public Builder username(String username) {
            assignUsername(profileViewModel, username);
            return this;
        }
    }
}
