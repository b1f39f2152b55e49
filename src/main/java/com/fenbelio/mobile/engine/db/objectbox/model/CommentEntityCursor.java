/*
 * Writes a CommentEntity into the ObjectBox store. put reads every field and hands the values to
 * the native cursor in six batches whose sizes are fixed by the collect method signatures. It then
 * stores the returned key back into the entity and applies the childComments relation. The static
 * __ID_ constants copy each property's model id from CommentEntity_, and getId and the Factory
 * link the cursor to that metadata class. The batch order matters: the first call carries flag 1,
 * and only the last carries flag 2 with the entity's current dbId, which is when the row is
 * written and its id returned.
 */
package com.fenbelio.mobile.engine.db.objectbox.model;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor implementation for "CommentEntity".
 */
public final class CommentEntityCursor extends Cursor<CommentEntity> {
    private static final CommentEntity_.CommentEntityIdGetter ID_GETTER = CommentEntity_.__ID_GETTER;

    /**
     * These are model ids, read once when the class loads. Passing one of them marks a slot as
     * holding that property, and passing 0 leaves the slot unused.
     */
    private final static int __ID_commentId = CommentEntity_.commentId.id;
    private final static int __ID_parentId = CommentEntity_.parentId.id;
    private final static int __ID_commentBody = CommentEntity_.commentBody.id;
    private final static int __ID_postId = CommentEntity_.postId.id;
    private final static int __ID_numUpvotes = CommentEntity_.numUpvotes.id;
    private final static int __ID_numDownvotes = CommentEntity_.numDownvotes.id;
    private final static int __ID_numPoints = CommentEntity_.numPoints.id;
    private final static int __ID_userVote = CommentEntity_.userVote.id;
    private final static int __ID_platformId = CommentEntity_.platformId.id;
    private final static int __ID_platform = CommentEntity_.platform.id;
    private final static int __ID_creationEpochSeconds = CommentEntity_.creationEpochSeconds.id;
    private final static int __ID_lastUpdatedEpochSeconds = CommentEntity_.lastUpdatedEpochSeconds.id;
    private final static int __ID_deletionEpochSeconds = CommentEntity_.deletionEpochSeconds.id;
    private final static int __ID_nextDepthCommentId = CommentEntity_.nextDepthCommentId.id;
    private final static int __ID_accountId = CommentEntity_.accountId.id;
    private final static int __ID_accountName = CommentEntity_.accountName.id;
    private final static int __ID_accountUrl = CommentEntity_.accountUrl.id;
    private final static int __ID_hasAdminBadge = CommentEntity_.hasAdminBadge.id;
    private final static int __ID_next = CommentEntity_.next.id;
    private final static int __ID_isExpanded = CommentEntity_.isExpanded.id;
    private final static int __ID_isDisableToggle = CommentEntity_.isDisableToggle.id;
    private final static int __ID_level = CommentEntity_.level.id;
    private final static int __ID_opUsername = CommentEntity_.opUsername.id;

    @Override
    public long getId(CommentEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * The metadata class exposes this factory, and the store uses it to create a cursor for each
     * transaction that touches CommentEntity.
     */
    static final class Factory implements CursorFactory<CommentEntity> {
        @Override
        public Cursor<CommentEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new CommentEntityCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public CommentEntityCursor(
            Transaction tx, long cursor, BoxStore boxStoreForEntities
    ) {
        super(tx, cursor, CommentEntity_.__INSTANCE, boxStoreForEntities);
    }

    /**
     * Attaches the entity to this cursor's BoxStore so its to-many relations can be resolved.
     */
    private void attachEntity(CommentEntity entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    @SuppressWarnings({"ConstantConditions", "PointlessBooleanExpression"})
    public long put(CommentEntity entity) {
        String commentBody = entity.getCommentBody();
        // A null string is sent with id 0 instead of its property id, so the slot is skipped and
        // the field is not written. The same pattern is used for every nullable value below.
        int __id3 = commentBody != null ? __ID_commentBody : 0;
        String postId = entity.getPostId();
        int __id4 = postId != null ? __ID_postId : 0;
        String userVote = entity.getUserVote();
        int __id8 = userVote != null ? __ID_userVote : 0;
        String platform = entity.getPlatform();
        int __id10 = platform != null ? __ID_platform : 0;
        // Flag 1 opens the multi-call put for this entity. The four string slots carry
        // commentBody, postId, userVote and platform.
        collect400000(cursor, 0, 1, 
                __id3, commentBody, __id4, postId,
                __id8, userVote, __id10, platform);

        String accountName = entity.getAccountName();
        int __id16 = accountName != null ? __ID_accountName : 0;
        String accountUrl = entity.getAccountUrl();
        int __id17 = accountUrl != null ? __ID_accountUrl : 0;
        String next = entity.getNext();
        int __id20 = next != null ? __ID_next : 0;
        String opUsername = entity.getOpUsername();
        int __id23 = opUsername != null ? __ID_opUsername : 0;
        // Flag 0 marks a middle call that only adds fields to the pending put.
        collect400000(cursor, 0, 0,
                __id16, accountName, __id17, accountUrl, __id20, next, __id23, opUsername);

        Long lastUpdatedEpochSeconds = entity.getLastUpdatedEpochSeconds();
        int __id13 = lastUpdatedEpochSeconds != null ? __ID_lastUpdatedEpochSeconds : 0;
        Long deletionEpochSeconds = entity.getDeletionEpochSeconds();
        int __id14 = deletionEpochSeconds != null ? __ID_deletionEpochSeconds : 0;
        // Slot layout: three string slots and one byte-array slot (unused here), then three long,
        // three int, one float and one double slot. Booleans go into int slots as 1 or 0, and
        // level also takes an int slot.
        collect313311(cursor, 0, 0,
                0, null, 0, null,
                0, null, 0, null,
                __ID_commentId, entity.getCommentId(), __ID_parentId, entity.getParentId(), 
                __ID_numUpvotes, entity.getNumUpvotes(), __ID_level, entity.getLevel(), 
                __ID_hasAdminBadge, entity.getHasAdminBadge() ? 1 : 0, __ID_isExpanded, entity.isExpanded() ? 1 : 0, 
                0, 0.0F, 0, 0.0);

        collect313311(cursor, 0, 0,
                0, null, 0, null,
                0, null, 0, null,
                __ID_numDownvotes, entity.getNumDownvotes(), __ID_numPoints, entity.getNumPoints(), 
                __ID_platformId, entity.getPlatformId(), __ID_isDisableToggle, entity.isDisableToggle() ? 1 : 0, 
                0, 0, 0, 0,
                0, 0.0F, 0, 0.0);

        // A nullable Long is unboxed only when its id is non-zero. For a null
        // lastUpdatedEpochSeconds, __id13 is 0 and the literal 0 is passed instead, which avoids
        // the NullPointerException that unboxing null would throw.
        collect313311(cursor, 0, 0,
                0, null, 0, null,
                0, null, 0, null,
                __ID_creationEpochSeconds, entity.getCreationEpochSeconds(), __id13, __id13 != 0 ? lastUpdatedEpochSeconds : 0, 
                __id14, __id14 != 0 ? deletionEpochSeconds : 0, 0, 0, 
                0, 0, 0, 0,
                0, 0.0F, 0, 0.0);

        Long nextDepthCommentId = entity.getNextDepthCommentId();
        int __id15 = nextDepthCommentId != null ? __ID_nextDepthCommentId : 0;
        // Flag 2 completes the put using the entity's current dbId. With dbId 0 the store assigns
        // a new id; otherwise it replaces the existing row. Either way the resulting id is
        // returned.
        long __assignedId = collect004000(cursor, entity.getDbId(), 2,
                __id15, __id15 != 0 ? nextDepthCommentId : 0, __ID_accountId, entity.getAccountId(),
                0, 0, 0, 0);
        // The id is written back before the relation is handled, because links from childComments
        // need this entity's id.
        entity.setDbId(__assignedId);

        // attachEntity must run before checkApplyToManyToDb so that the relation has a store to
        // write through. Any pending childComments changes are applied only after the comment row
        // itself exists.
        attachEntity(entity);
        checkApplyToManyToDb(entity.childComments, CommentEntity.class);
        return __assignedId;
    }
}
