/*
 * Writes MehVotedPostsModel entities into an ObjectBox store. put gathers the two string
 * properties and the boolean flag, passes them with their property ids to a single collect call,
 * and stores the returned id back on the entity. The nested Factory lets the entity's meta class
 * create these cursors for a transaction.
 */
package com.fenbelio.mobile.engine.db.objectbox.model;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * ObjectBox cursor for {@link MehVotedPostsModel}.
 */
public final class MehVotedPostsModelCursor extends Cursor<MehVotedPostsModel> {

    private static final MehVotedPostsModel_.MehVotedPostsModelIdGetter ID_GETTER = MehVotedPostsModel_.__ID_GETTER;

    private static final int __ID_userId = MehVotedPostsModel_.userId.id;
    private static final int __ID_postId = MehVotedPostsModel_.postId.id;
    private static final int __ID_mehVote = MehVotedPostsModel_.mehVote.id;

    public MehVotedPostsModelCursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, MehVotedPostsModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(MehVotedPostsModel entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(MehVotedPostsModel entity) {
        String userId = entity.getUserId();
        // A null string is passed with id 0 and a null value, the same form the call uses for its
        // unused slots.
        int __id1 = userId != null ? __ID_userId : 0;
        String postId = entity.getPostId();
        int __id2 = postId != null ? __ID_postId : 0;

        // mehVote goes in as a long, 1 for true and 0 for false; every remaining slot is left
        // empty with id 0.
        long postId2 = collect313311(this.cursor, entity.getDbId(), 3, __id1, userId, __id2, postId, 0, null, 0, null,
                __ID_mehVote, entity.getMehVote() ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);

        // The entity then carries the id the store returned, which is the value getId reports
        // through ID_GETTER.
        entity.setDbId(postId2);
        return postId2;
    }

    static final class Factory implements CursorFactory<MehVotedPostsModel> {
        @Override
        public Cursor<MehVotedPostsModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new MehVotedPostsModelCursor(tx, cursor, boxStore);
        }
    }
}
