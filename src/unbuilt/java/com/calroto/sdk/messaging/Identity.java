package com.calroto.sdk.messaging;

import android.net.Uri;

import com.calroto.sdk.query.Queryable;

public interface Identity extends LayerObject, Queryable {

    public static enum Property implements Queryable.Property {
        // queryFlags bits: 1 = equality, 2 = inclusion, 8 = pattern
        ID(false, 3),
        USER_ID(false, 3),
        /**
         * 11 is 1 + 2 + 8, adding pattern queries. The four name and email text fields are the
         * only sortable properties.
         */
        DISPLAY_NAME(true, 11),
        FIRST_NAME(true, 11),
        LAST_NAME(true, 11),
        PHONE_NUMBER(false, 3),
        EMAIL_ADDRESS(true, 11),
        AVATAR_IMAGE_URL(false, 3),
        PUBLIC_KEY(false, 3),
        /**
         * 1 allows equality only, so inclusion and pattern queries on this flag are rejected.
         */
        FOLLOWED(false, 1),
        METADATA(false, 3),
        ;

        private final boolean sortable;
        private final int queryFlags;
        private Property(boolean sortable, int queryFlags) {
            this.sortable = sortable;
            this.queryFlags = queryFlags;
        }

        @Override public boolean isSortable() { return sortable; }
        /**
         * No flag bit maps to relative queries, so every property refuses them whatever its flags.
         */
        @Override public boolean isRelativeQueryable() { return false; }
        /**
         * Each bit is tested on its own, so a capability is added by adding its value to the flag
         * sum.
         */
        @Override public boolean isInclusionQueryable() { return (queryFlags & 2) != 0; }
        @Override public boolean isEqualityQueryable() { return (queryFlags & 1) != 0; }
        @Override public boolean isPatternQueryable() { return (queryFlags & 8) != 0; }
    }

    /**
     * Get LayerObject ID.
     *
     * @return LayerObject ID
     */
    @Override
    public Uri getId();

    /**
     * Get user ID.
     *
     * @return User ID
     */
    public String getUserId();

    /**
     * Get display name.
     *
     * @return Display name
     */
    public String getDisplayName();

    /**
     * Get first name.
     *
     * @return First name
     */
    public String getFirstName();

    /**
     * Get last name.
     *
     * @return Last name
     */
    public String getLastName();

    /**
     * Get phone number.
     *
     * @return Phone number
     */
    public String getPhoneNumber();

    /**
     * Get email address.
     *
     * @return Email address
     */
    public String getEmailAddress();

    /**
     * Get avatar image URL.
     *
     * @return Avatar image URL
     */
    public String getAvatarImageUrl();

    /**
     * Get public key.
     *
     * @return Public key
     */
    public String getPublicKey();

    /**
     * Check if this Identity is followed.
     *
     * @return True if this Identity is followed
     */
    public boolean isFollowed();

    /**
     * Get metadata.
     *
     * @return Metadata
     */
    public Metadata getMetadata();

    /**
     * Follow this Identity.
     */
    public void follow();

    /**
     * Unfollow this Identity.
     */
    public void unFollow();


}
