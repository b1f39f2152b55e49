/*
 * Writes TagEntity objects through a native cursor in two calls. The first call sends the four
 * string fields; the second sends the promoted flag with the entity's id and returns the stored
 * id, which is then written back into the entity. The factory lets the store create a cursor for a
 * transaction.
 */
package com.fenbelio.mobile.engine.db.objectbox.model;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class TagEntityCursor extends Cursor<TagEntity> {
    private static final TagEntity_.TagEntityIdGetter ID_GETTER = TagEntity_.__ID_GETTER;
    private static final int __ID_tagName = TagEntity_.tagName.id;
    private static final int __ID_displayName = TagEntity_.displayName.id;
    private static final int __ID_backgroundId = TagEntity_.backgroundId.id;
    private static final int __ID_accent = TagEntity_.accent.id;
    private static final int __ID_isPromoted = TagEntity_.isPromoted.id;

    static final class Factory implements CursorFactory<TagEntity> {
        @Override
        public Cursor<TagEntity> createCursor(Transaction transaction, long j10, BoxStore boxStore) {
            return new TagEntityCursor(transaction, j10, boxStore);
        }
    }

    @Override
    public long getId(TagEntity tagEntity) {
        return ID_GETTER.getId(tagEntity);
    }

    @Override
    public long put(TagEntity tagEntity) {
        long collect400000;
        String tagName = tagEntity.getTagName();
        // A null string gets property id 0, which makes the native call skip that slot.
        int i10 = tagName != null ? __ID_tagName : 0;
        String displayName = tagEntity.getDisplayName();
        int i11 = displayName != null ? __ID_displayName : 0;
        String backgroundId = tagEntity.getBackgroundId();
        int i12 = backgroundId != null ? __ID_backgroundId : 0;
        String accent = tagEntity.getAccent();
        // Flag 1 opens a write that the call below closes with flag 2. Only the closing call
        // carries the entity's id, so this call's return value is ignored.
        Cursor.collect400000(this.cursor, 0L, 1, i10, tagName, i11, displayName, i12, backgroundId, accent != null ? __ID_accent : 0, accent);
        long dbId = tagEntity.getDbId();
        boolean isPromoted = tagEntity.isPromoted();
        // The boolean goes into a long slot under the isPromoted id: true is written as 1L and
        // false as 0L.
        if (isPromoted) {
            collect400000 = Cursor.collect004000(this.cursor, dbId, 2, __ID_isPromoted, 1L, 0, 0L, 0, 0L, 0, 0L);
        } else {
            collect400000 = Cursor.collect004000(this.cursor, dbId, 2, __ID_isPromoted, 0L, 0, 0L, 0, 0L, 0, 0L);
        }
        // Keeps the entity's id equal to the record just written, so a later put updates it.
        tagEntity.setDbId(collect400000);
        return collect400000;
    }

    public TagEntityCursor(Transaction transaction, long j10, BoxStore boxStore) {
        super(transaction, j10, TagEntity_.__INSTANCE, boxStore);
    }
}
