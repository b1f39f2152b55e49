/*
 * Describes the AppreciationEntity type to the ObjectBox store. It holds the entity name, entity
 * id 12, eight properties with their model ids, dbId as the id property, the factory that builds
 * AppreciationEntityCursor instances and a getter that reads dbId from an object. Every value is
 * static, and each Property points back to the one __INSTANCE, so the EntityInfo methods and the
 * public static fields expose the same metadata. Code that builds queries can use the public
 * Property fields as conditions.
 */
package com.fenbelio.mobile.engine.db.objectbox.model;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

/**
 * Properties for entity "AppreciationEntity".
 */
public final class AppreciationEntity_ implements EntityInfo<AppreciationEntity> {

    public static final String __DB_NAME = "AppreciationEntity";

    public static final int __ENTITY_ID = 12;

    public static final String __ENTITY_NAME = "AppreciationEntity";

    public static final Class<AppreciationEntity> __ENTITY_CLASS = AppreciationEntity.class;

    public static final CursorFactory<AppreciationEntity> __CURSOR_FACTORY = new AppreciationEntityCursor.Factory();

    static final AppreciationEntityIdGetter __ID_GETTER = new AppreciationEntityIdGetter();

    /**
     * __INSTANCE must stay above the Property fields because static fields initialise in source
     * order; a Property declared before it would receive null as its entity.
     */
    public final static AppreciationEntity_ __INSTANCE = new AppreciationEntity_();

    public final static Property<AppreciationEntity> dbId =
            new Property<>(__INSTANCE, 0, 1, long.class, "dbId", true, "dbId");

    /**
     * The second number is the ordinal (the position in __ALL_PROPERTIES) and the third is the
     * model id the store uses. They do not have to match: id has ordinal 1 but model id 7, and
     * isBanned has ordinal 7 but model id 8, so neither can be inferred from the other.
     */
    public final static Property<AppreciationEntity> id =
            new Property<>(__INSTANCE, 1, 7, long.class, "id");

    public final static Property<AppreciationEntity> username =
            new Property<>(__INSTANCE, 2, 2, String.class, "username");

    public final static Property<AppreciationEntity> providerName =
            new Property<>(__INSTANCE, 3, 3, String.class, "providerName");

    public final static Property<AppreciationEntity> providerIconUrl =
            new Property<>(__INSTANCE, 4, 4, String.class, "providerIconUrl");

    public final static Property<AppreciationEntity> providerCredentials =
            new Property<>(__INSTANCE, 5, 5, String.class, "providerCredentials");

    public final static Property<AppreciationEntity> isAppreciationEnabled =
            new Property<>(__INSTANCE, 6, 6, boolean.class, "isAppreciationEnabled");

    public final static Property<AppreciationEntity> isBanned =
            new Property<>(__INSTANCE, 7, 8, boolean.class, "isBanned");

    /**
     * Entries follow ordinal order, so ordinal n sits at index n, from dbId at 0 to isBanned at 7.
     */
    @SuppressWarnings("unchecked")
    public final static Property<AppreciationEntity>[] __ALL_PROPERTIES = new Property[]{
            dbId,
            id,
            username,
            providerName,
            providerIconUrl,
            providerCredentials,
            isAppreciationEnabled,
            isBanned
    };

    public final static Property<AppreciationEntity> __ID_PROPERTY = dbId;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<AppreciationEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public CursorFactory<AppreciationEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<AppreciationEntity> getIdGetter() {
        return __ID_GETTER;
    }

    public Property<AppreciationEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property<AppreciationEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    /**
     * Returns dbId, the same field that the dbId Property marks as the id with its true flag, so
     * the store keys each object on that value.
     */
    static final class AppreciationEntityIdGetter implements IdGetter<AppreciationEntity> {
        @Override
        public long getId(AppreciationEntity object) {
            return object.getDbId();
        }
    }

}
