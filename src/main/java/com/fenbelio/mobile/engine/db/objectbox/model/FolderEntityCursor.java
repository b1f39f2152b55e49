/*
 * Writes a FolderEntity into the ObjectBox store in three collect calls. The first sends four
 * strings with flag 1. The second sends link, the three timestamps and the three int fields. The
 * last sends isPrivate with flag 2 and the entity's dbId, which stores the row and returns its id.
 * Model ids come from FolderEntity_, put copies the returned id back into the entity, and no
 * relation is applied.
 */
package com.fenbelio.mobile.engine.db.objectbox.model;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor implementation for "FolderEntity".
 */
public final class FolderEntityCursor extends Cursor<FolderEntity> {
    private static final FolderEntity_.FolderEntityIdGetter ID_GETTER = FolderEntity_.__ID_GETTER;

    private final static int __ID_folderId = FolderEntity_.folderId.id;
    private final static int __ID_accountId = FolderEntity_.accountId.id;
    private final static int __ID_name = FolderEntity_.name.id;
    private final static int __ID_createdAt = FolderEntity_.createdAt.id;
    private final static int __ID_updatedAt = FolderEntity_.updatedAt.id;
    private final static int __ID_deletedAt = FolderEntity_.deletedAt.id;
    private final static int __ID_isPrivate = FolderEntity_.isPrivate.id;
    private final static int __ID_accountUrl = FolderEntity_.accountUrl.id;
    private final static int __ID_coverHash = FolderEntity_.coverHash.id;
    private final static int __ID_coverWidth = FolderEntity_.coverWidth.id;
    private final static int __ID_coverHeight = FolderEntity_.coverHeight.id;
    private final static int __ID_link = FolderEntity_.link.id;

    @Override
    public long getId(FolderEntity entity) {
        return ID_GETTER.getId(entity);
    }

    static final class Factory implements CursorFactory<FolderEntity> {
        @Override
        public Cursor<FolderEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new FolderEntityCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public FolderEntityCursor(
            Transaction tx, long cursor, BoxStore boxStoreForEntities
    ) {
        super(tx, cursor, FolderEntity_.__INSTANCE, boxStoreForEntities);
    }

    @Override
    @SuppressWarnings({"ConstantConditions", "PointlessBooleanExpression"})
    public long put(FolderEntity entity) {
        String folderId = entity.getFolderId();
        // A null string is paired with id 0, so the store skips that slot instead of writing the
        // field.
        int __id2 = folderId != null ? __ID_folderId : 0;
        String name = entity.getName();
        int __id4 = name != null ? __ID_name : 0;
        String accountUrl = entity.getAccountUrl();
        int __id9 = accountUrl != null ? __ID_accountUrl : 0;
        String coverHash = entity.getCoverHash();
        int __id10 = coverHash != null ? __ID_coverHash : 0;
        collect400000(cursor, 0, 1,
                __id2, folderId, __id4, name, __id9, accountUrl, __id10, coverHash);

        String link = entity.getLink();
        int __id13 = link != null ? __ID_link : 0;
        // link uses the first string slot of this call because collect400000 already filled its
        // four. accountId, coverWidth and coverHeight go into the three int slots since
        // FolderEntity_ declares them int, and the float and double slots stay at id 0.
        collect313311(cursor, 0, 0,
                __id13, link, 0, null,
                0, null, 0, null,
                __ID_createdAt, entity.getCreatedAt(), __ID_updatedAt, entity.getUpdatedAt(), 
                __ID_deletedAt, entity.getDeletedAt(), __ID_accountId, entity.getAccountId(), 
                __ID_coverWidth, entity.getCoverWidth(), __ID_coverHeight, entity.getCoverHeight(), 
                0, 0.0F, 0, 0.0);

        // isPrivate is carried in a long slot as 1 or 0. Flag 2 completes the put, and a dbId of 0
        // gets a newly assigned id.
        long __assignedId = collect004000(cursor, entity.getDbId(), 2,
                __ID_isPrivate, entity.isPrivate() ? 1 : 0, 0, 0,
                0, 0, 0, 0);
        // Writing the id back lets a later put of the same object update that row instead of
        // inserting another.
        entity.setDbId(__assignedId);

        return __assignedId;
    }
}
