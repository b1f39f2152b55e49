/*
 * Writes TopicEntity objects into an ObjectBox box. put packs the name, the id and the blocked
 * flag into one native collect call, tagging each value with a property id taken from
 * TopicEntity_, then stores the returned database id back on the entity. The nested Factory lets
 * the store build a cursor for a given transaction and cursor handle.
 */
package com.fenbelio.mobile.engine.db.objectbox.model;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class TopicEntityCursor extends Cursor<TopicEntity> {
    private final static TopicEntity_.TopicEntityIdGetter ID_GETTER = TopicEntity_.__ID_GETTER;

    /**
     * Property ids that tag each value slot passed to the native call in put; they come from the
     * Property objects declared in TopicEntity_.
     */
    private final static int __ID_id = TopicEntity_.id.id;
    private final static int __ID_name = TopicEntity_.name.id;
    private final static int __ID_isBlocked = TopicEntity_.isBlocked.id;

    @Override
    public long getId(TopicEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(TopicEntity entity) {
        String name = entity.getName();
        // A property id of 0 marks the string slot as unused, so a null name is passed like the
        // empty slots instead of being written.
        int __id4 = name != null ? __ID_name : 0;

        // Unused property slots are passed as 0 / null
        long assignedId = collect313311(cursor, entity.getDbId(), 3,
                __id4, name, 0, null, 0, null, 0, null,
                __ID_id, entity.getId(), __ID_isBlocked, entity.isBlocked() ? 1L : 0L, 0, 0L,
                0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);

        // The assigned id is written back on the entity, so getDbId passes it in on the next put
        // of the same object.
        entity.setDbId(assignedId);
        return assignedId;
    }

    public TopicEntityCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
        super(tx, cursorHandle, TopicEntity_.__INSTANCE, boxStore);
    }

    static final class Factory implements CursorFactory {
        @Override
        public Cursor<TopicEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new TopicEntityCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
