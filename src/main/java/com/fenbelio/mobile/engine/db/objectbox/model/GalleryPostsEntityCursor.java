/*
 * Writes a GalleryPostsEntity into the ObjectBox store with one collect call, then applies its
 * posts relation to PostEntity. Model ids come from GalleryPostsEntity_, and put copies the
 * returned id back into the entity before the relation is handled.
 */
package com.fenbelio.mobile.engine.db.objectbox.model;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor implementation for "GalleryPostsEntity".
 */
public final class GalleryPostsEntityCursor extends Cursor<GalleryPostsEntity> {
    private static final GalleryPostsEntity_.GalleryPostsEntityIdGetter ID_GETTER = GalleryPostsEntity_.__ID_GETTER;

    private final static int __ID_galleryFilter = GalleryPostsEntity_.galleryFilter.id;
    private final static int __ID_gallerySort = GalleryPostsEntity_.gallerySort.id;
    private final static int __ID_galleryPage = GalleryPostsEntity_.galleryPage.id;
    private final static int __ID_hash = GalleryPostsEntity_.hash.id;

    @Override
    public long getId(GalleryPostsEntity entity) {
        return ID_GETTER.getId(entity);
    }

    static final class Factory implements CursorFactory<GalleryPostsEntity> {
        @Override
        public Cursor<GalleryPostsEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new GalleryPostsEntityCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public GalleryPostsEntityCursor(
            Transaction tx, long cursor, BoxStore boxStoreForEntities
    ) {
        super(tx, cursor, GalleryPostsEntity_.__INSTANCE, boxStoreForEntities);
    }

    /**
     * Attaches the entity to this cursor's BoxStore so its to-many relations can be resolved.
     */
    private void attachEntity(GalleryPostsEntity entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    @SuppressWarnings({"ConstantConditions", "PointlessBooleanExpression"})
    public long put(GalleryPostsEntity entity) {
        String galleryFilter = entity.getGalleryFilter();
        // A null string is paired with id 0, so its slot is skipped and the field is not written.
        int __id2 = galleryFilter != null ? __ID_galleryFilter : 0;
        String gallerySort = entity.getGallerySort();
        int __id3 = gallerySort != null ? __ID_gallerySort : 0;
        String hash = entity.getHash();
        int __id14 = hash != null ? __ID_hash : 0;
        // Flag 3 both starts and completes the put in a single call, since every field fits: three
        // strings and galleryPage in the first long slot. With dbId 0 a new id is assigned, and
        // the id is returned either way.
        long __assignedId = collect313311(cursor, entity.getDbId(), 3,
                __id2, galleryFilter, __id3, gallerySort,
                __id14, hash, 0, null,
                __ID_galleryPage, entity.getGalleryPage(), 0, 0,
                0, 0, 0, 0,
                0, 0, 0, 0,
                0, 0.0F, 0, 0.0);
        entity.setDbId(__assignedId);

        // The store is attached and the id is set before checkApplyToManyToDb writes any pending
        // changes to posts, because those links need both.
        attachEntity(entity);
        checkApplyToManyToDb(entity.posts, PostEntity.class);
        return __assignedId;
    }
}
