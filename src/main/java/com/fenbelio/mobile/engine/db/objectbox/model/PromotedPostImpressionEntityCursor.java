/*
 * Writes PromotedPostImpressionEntity objects through a native cursor. put sends the hash string,
 * last viewed time and view count in one call and writes the returned id back into the entity.
 * Cursors are created by the nested factory, which PromotedPostImpressionEntity_ exposes to the
 * store.
 */
package com.fenbelio.mobile.engine.db.objectbox.model;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class PromotedPostImpressionEntityCursor extends Cursor<PromotedPostImpressionEntity> {
    private static final PromotedPostImpressionEntity_.PromotedPostImpressionEntityIdGetter ID_GETTER = PromotedPostImpressionEntity_.__ID_GETTER;
    private static final int __ID_hash = PromotedPostImpressionEntity_.hash.id;
    private static final int __ID_viewedCount = PromotedPostImpressionEntity_.viewedCount.id;
    private static final int __ID_lastTimeViewed = PromotedPostImpressionEntity_.lastTimeViewed.id;

    static final class Factory implements CursorFactory<PromotedPostImpressionEntity> {
        @Override
        public Cursor<PromotedPostImpressionEntity> createCursor(Transaction transaction, long j10, BoxStore boxStore) {
            return new PromotedPostImpressionEntityCursor(transaction, j10, boxStore);
        }
    }

    @Override
    public long getId(PromotedPostImpressionEntity promotedPostImpressionEntity) {
        return ID_GETTER.getId(promotedPostImpressionEntity);
    }

    @Override
    public long put(PromotedPostImpressionEntity promotedPostImpressionEntity) {
        String hash = promotedPostImpressionEntity.getHash();
        // Slots are pairs of id and value. hash fills the first of three string slots and the
        // byte-array slot is unused. lastTimeViewed and viewedCount (an int widened to long) fill
        // two of three long slots, and the int, float and double slots are unused. A null hash
        // gets id 0 and is skipped.
        long collect313311 = Cursor.collect313311(this.cursor, promotedPostImpressionEntity.getDbId(), 3, hash != null ? __ID_hash : 0, hash, 0, null, 0, null, 0, null, __ID_lastTimeViewed, promotedPostImpressionEntity.getLastTimeViewed(), __ID_viewedCount, promotedPostImpressionEntity.getViewedCount(), 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0d);
        // Keeps the entity's id equal to the stored record so a later put updates that record
        // instead of adding another.
        promotedPostImpressionEntity.setDbId(collect313311);
        return collect313311;
    }

    public PromotedPostImpressionEntityCursor(Transaction transaction, long j10, BoxStore boxStore) {
        super(transaction, j10, PromotedPostImpressionEntity_.__INSTANCE, boxStore);
    }
}
