/*
 * Writes ProfilePostsOrderEntity objects into the store through a native cursor. put packs the
 * entity's three strings and its post type into a single native collect call and writes the
 * resulting id back into the entity. The nested factory, which ProfilePostsOrderEntity_ exposes,
 * is how the store creates a cursor for a transaction.
 */
package com.fenbelio.mobile.engine.db.objectbox.model;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class ProfilePostsOrderEntityCursor extends Cursor<ProfilePostsOrderEntity> {
    private static final ProfilePostsOrderEntity_.ProfilePostsOrderEntityIdGetter ID_GETTER = ProfilePostsOrderEntity_.__ID_GETTER;
    /**
     * These are model property ids read from ProfilePostsOrderEntity_; the native call identifies
     * each value by these ids, not by ordinal.
     */
    private static final int __ID_postId = ProfilePostsOrderEntity_.postId.id;
    private static final int __ID_username = ProfilePostsOrderEntity_.username.id;
    private static final int __ID_profilePostType = ProfilePostsOrderEntity_.profilePostType.id;
    private static final int __ID_hash = ProfilePostsOrderEntity_.hash.id;

    static final class Factory implements CursorFactory<ProfilePostsOrderEntity> {
        @Override
        public Cursor<ProfilePostsOrderEntity> createCursor(Transaction transaction, long j10, BoxStore boxStore) {
            return new ProfilePostsOrderEntityCursor(transaction, j10, boxStore);
        }
    }

    @Override
    public long getId(ProfilePostsOrderEntity profilePostsOrderEntity) {
        return ID_GETTER.getId(profilePostsOrderEntity);
    }

    @Override
    public long put(ProfilePostsOrderEntity profilePostsOrderEntity) {
        String postId = profilePostsOrderEntity.getPostId();
        // A property id of 0 tells the native call to skip the slot, so a null postId is left
        // unset instead of being written.
        int i10 = postId != null ? __ID_postId : 0;
        String username = profilePostsOrderEntity.getUsername();
        int i11 = username != null ? __ID_username : 0;
        String hash = profilePostsOrderEntity.getHash();
        // Each value follows its property id: three string slots, one unused byte-array slot,
        // three long slots with profilePostType widened from int into the first, then unused int,
        // float and double slots. Flag 3 combines the 1 and 2 that TagEntityCursor splits across
        // two calls, so this one call writes the whole object.
        long collect313311 = Cursor.collect313311(this.cursor, profilePostsOrderEntity.getDbId(), 3, i10, postId, i11, username, hash != null ? __ID_hash : 0, hash, 0, null, __ID_profilePostType, profilePostsOrderEntity.getProfilePostType(), 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0d);
        // Stores the returned id, which may be newly assigned, so the next put of this object
        // updates the same record.
        profilePostsOrderEntity.setDbId(collect313311);
        return collect313311;
    }

    public ProfilePostsOrderEntityCursor(Transaction transaction, long j10, BoxStore boxStore) {
        super(transaction, j10, ProfilePostsOrderEntity_.__INSTANCE, boxStore);
    }
}
