/*
 * Supplies ObjectBox with the description of FolderEntity: its name, entity id 10, thirteen
 * properties, dbId as the id property, the FolderEntityCursor factory and a getter that reads
 * dbId. Every Property points at the shared __INSTANCE. FolderEntityCursor reads each Property's
 * id once when it loads and uses it to choose the slot under which each field is written. Through
 * getAllProperties and getIdProperty the store sees the same objects as the public static fields.
 */
package com.fenbelio.mobile.engine.db.objectbox.model;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

/**
 * Properties for entity "FolderEntity".
 */
public final class FolderEntity_ implements EntityInfo<FolderEntity> {

    public static final String __DB_NAME = "FolderEntity";

    public static final int __ENTITY_ID = 10;

    public static final String __ENTITY_NAME = "FolderEntity";

    public static final Class<FolderEntity> __ENTITY_CLASS = FolderEntity.class;

    public static final CursorFactory<FolderEntity> __CURSOR_FACTORY = new FolderEntityCursor.Factory();

    static final FolderEntityIdGetter __ID_GETTER = new FolderEntityIdGetter();

    /**
     * __INSTANCE must stay above the Property fields because static fields initialise in source
     * order; a Property declared before it would get null as its entity.
     */
    public final static FolderEntity_ __INSTANCE = new FolderEntity_();

    /**
     * The true flag marks dbId as the id property, and the last argument is its name in the
     * database.
     */
    public final static Property<FolderEntity> dbId =
            new Property<>(__INSTANCE, 0, 1, long.class, "dbId", true, "dbId");

    public final static Property<FolderEntity> folderId =
            new Property<>(__INSTANCE, 1, 2, String.class, "folderId");

    /**
     * accountId is an int here, and the cursor sends it through an int slot to match.
     */
    public final static Property<FolderEntity> accountId =
            new Property<>(__INSTANCE, 2, 3, int.class, "accountId");

    public final static Property<FolderEntity> name =
            new Property<>(__INSTANCE, 3, 4, String.class, "name");

    public final static Property<FolderEntity> createdAt =
            new Property<>(__INSTANCE, 4, 5, long.class, "createdAt");

    public final static Property<FolderEntity> updatedAt =
            new Property<>(__INSTANCE, 5, 6, long.class, "updatedAt");

    public final static Property<FolderEntity> deletedAt =
            new Property<>(__INSTANCE, 6, 7, long.class, "deletedAt");

    public final static Property<FolderEntity> isPrivate =
            new Property<>(__INSTANCE, 7, 8, boolean.class, "isPrivate");

    public final static Property<FolderEntity> accountUrl =
            new Property<>(__INSTANCE, 8, 9, String.class, "accountUrl");

    public final static Property<FolderEntity> coverHash =
            new Property<>(__INSTANCE, 9, 10, String.class, "coverHash");

    public final static Property<FolderEntity> coverWidth =
            new Property<>(__INSTANCE, 10, 11, int.class, "coverWidth");

    public final static Property<FolderEntity> coverHeight =
            new Property<>(__INSTANCE, 11, 12, int.class, "coverHeight");

    public final static Property<FolderEntity> link =
            new Property<>(__INSTANCE, 12, 13, String.class, "link");

    /**
     * Entries follow ordinal order, from index 0 (dbId) to index 12 (link). Each model id here is
     * one more than its ordinal, for example link with ordinal 12 and id 13, but that is not a
     * rule, as AppreciationEntity_ shows.
     */
    @SuppressWarnings("unchecked")
    public final static Property<FolderEntity>[] __ALL_PROPERTIES = new Property[]{
            dbId,
            folderId,
            accountId,
            name,
            createdAt,
            updatedAt,
            deletedAt,
            isPrivate,
            accountUrl,
            coverHash,
            coverWidth,
            coverHeight,
            link
    };

    public final static Property<FolderEntity> __ID_PROPERTY = dbId;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<FolderEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public CursorFactory<FolderEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<FolderEntity> getIdGetter() {
        return __ID_GETTER;
    }

    public Property<FolderEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property<FolderEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    /**
     * Reads dbId, the property flagged as the id, and the cursor's getId delegates here.
     */
    static final class FolderEntityIdGetter implements IdGetter<FolderEntity> {
        @Override
        public long getId(FolderEntity object) {
            return object.getDbId();
        }
    }

}
