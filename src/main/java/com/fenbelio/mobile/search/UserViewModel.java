package com.fenbelio.mobile.search;

/**
 * One user of a user search or suggestion list: id, name, a metadata line (reputation and trophies) and avatar.
 */
public class UserViewModel {

    private final long userId;
    private final String name;
    private final String metadata;
    private final String avatarUrl;

    public UserViewModel(long userId, String name, String metadata, String avatarUrl) {
        this.userId = userId;
        this.name = name;
        this.metadata = metadata;
        this.avatarUrl = avatarUrl;
    }

    public long getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getMetadata() {
        return metadata;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
