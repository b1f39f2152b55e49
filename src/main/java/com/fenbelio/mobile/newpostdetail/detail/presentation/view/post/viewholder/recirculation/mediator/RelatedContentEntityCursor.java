/*
 * Writes RelatedContentEntity rows to ObjectBox. The factory makes a cursor for each transaction.
 * put sends the strings and the page in one native call, writes the returned id back onto the
 * entity, and then stores the posts to-many relation.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.viewholder.recirculation.mediator;

import com.fenbelio.mobile.engine.db.objectbox.model.PostEntity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for RelatedContentEntity, as ObjectBox generates it: one put writes the two strings and
 * the page, then the posts relation.
 */
public final class RelatedContentEntityCursor extends Cursor<RelatedContentEntity> {

    static final class Factory implements CursorFactory<RelatedContentEntity> {
        @Override
        public Cursor<RelatedContentEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new RelatedContentEntityCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    /**
     * Property ids are read once from the schema class, so each put only reads plain ints.
     */
    private static final RelatedContentEntity_.RelatedContentEntityIdGetter ID_GETTER = RelatedContentEntity_.__ID_GETTER;

    private static final int __ID_postId = RelatedContentEntity_.postId.id;
    private static final int __ID_page = RelatedContentEntity_.page.id;
    private static final int __ID_hash = RelatedContentEntity_.hash.id;

    public RelatedContentEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, RelatedContentEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(RelatedContentEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(RelatedContentEntity entity) {
        String postId = entity.getPostId();
        // A null string is passed with property id 0, so that slot is not written.
        int __id2 = postId != null ? __ID_postId : 0;
        String hash = entity.getHash();
        int __id4 = hash != null ? __ID_hash : 0;

        // The unused slots of the fixed-shape call are given 0 or null. An entity id of 0 asks the
        // store for a new id, and the returned id is the one the row was stored under.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id2, postId, __id4, hash, 0, null, 0, null,
                __ID_page, entity.getPage(), 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0);

        // The id is set before the relation step so the posts can be linked to this row.
        entity.setId(__assignedId);
        // Lets the entity's relations reach the store after this put.
        entity.__boxStore = boxStoreForEntities;
        checkApplyToManyToDb(entity.posts, PostEntity.class);
        return __assignedId;
    }
}
