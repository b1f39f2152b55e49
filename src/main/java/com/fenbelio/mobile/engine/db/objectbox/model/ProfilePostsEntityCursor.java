/*
 * Writes ProfilePostsEntity objects into ObjectBox with one native collect call that carries all
 * four scalar fields. The call then stores the assigned id on the entity, attaches the store
 * reference and applies the two to-many relation lists. Property ids and the id getter come from
 * ProfilePostsEntity_ in the static block, and Factory lets the library create a cursor for each
 * transaction.
 */
package com.fenbelio.mobile.engine.db.objectbox.model;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class ProfilePostsEntityCursor extends Cursor<ProfilePostsEntity> {
    private static final int __ID_username;
    private static final int __ID_profilePostType;
    private static final int __ID_page;
    private static final int __ID_hash;
    private static final ProfilePostsEntity_.ProfilePostsEntityIdGetter ID_GETTER;

    public ProfilePostsEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ProfilePostsEntity_.__INSTANCE, boxStore);
    }

    public long getId(ProfilePostsEntity entity) {
        return ID_GETTER.getId(entity);
    }

    public long put(ProfilePostsEntity entity) {
        String username = entity.getUsername();
        int __id = username != null ? __ID_username : 0;
        String hash = entity.getHash();
        int __id1 = hash != null ? __ID_hash : 0;
        // Flag 3 opens and completes the put in a single call. The slots are filled with two
        // strings (username and hash, each skipped through id 0 when null), then profilePostType
        // and page in long slots, with the remaining slots unused. A dbId of 0 asks the store for
        // a new id.
        long insertedId = collect313311(this.cursor, entity.getDbId(), 3, __id, username, __id1, hash, 0, null, 0, null, __ID_profilePostType, entity.getProfilePostType(), __ID_page, entity.getPage(), 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0D);
        entity.setDbId(insertedId);
        this.attachEntity(entity);
        // Both relation lists are applied only after setDbId, because their links need the id that
        // was just assigned.
        this.checkApplyToManyToDb(entity.postsOrder, ProfilePostsOrderEntity.class);
        this.checkApplyToManyToDb(entity.posts, PostEntity.class);
        return insertedId;
    }

    private void attachEntity(ProfilePostsEntity entity) {
        entity.__boxStore = this.boxStoreForEntities;
    }

    static {
        int propertyId = ProfilePostsEntity_.username.id;
        __ID_username = propertyId;
        propertyId = ProfilePostsEntity_.profilePostType.id;
        __ID_profilePostType = propertyId;
        propertyId = ProfilePostsEntity_.page.id;
        __ID_page = propertyId;
        propertyId = ProfilePostsEntity_.hash.id;
        __ID_hash = propertyId;
        // Taken from the metadata class, so this cursor and ProfilePostsEntity_ share a single
        // getter instance.
        ID_GETTER = ProfilePostsEntity_.__ID_GETTER;
    }

    static final class Factory implements CursorFactory {
        public Factory() {
        }

        public Cursor<ProfilePostsEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ProfilePostsEntityCursor(tx, cursor, boxStore);
        }
    }
}
