/*
 * Describes the TopicEntity schema to ObjectBox: the entity id and names, its four properties,
 * which of them is the id, and the cursor factory and id getter the store uses to create cursors
 * and read ids. Every value is a static singleton and the EntityInfo methods only return them.
 * TopicEntityCursor reads its property ids from the same Property objects declared here.
 */
package com.fenbelio.mobile.engine.db.objectbox.model;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

public final class TopicEntity_ implements EntityInfo<TopicEntity> {
    public static final int __ENTITY_ID = 7;

    public static final String __ENTITY_NAME = "TopicEntity";

    public static final String __DB_NAME = "TopicEntity";

    public static final Class<TopicEntity> __ENTITY_CLASS = TopicEntity.class;

    public static final CursorFactory<TopicEntity> __CURSOR_FACTORY = new TopicEntityCursor.Factory();

    static final TopicEntityIdGetter __ID_GETTER = new TopicEntityIdGetter();

    /**
     * Must stay above the Property fields because each of them is built with __INSTANCE; static
     * fields initialize in declaration order, so moving it below them would hand them null.
     */
    public final static TopicEntity_ __INSTANCE = new TopicEntity_();

    /**
     * The second number is the property's id, which TopicEntityCursor passes when writing (name
     * uses 4, isBlocked 5); the true flag marks dbId as the id property.
     */
    public final static Property<TopicEntity> dbId = new Property<TopicEntity>(__INSTANCE, 0, 1, long.class, "dbId", true, "dbId");

    public final static Property<TopicEntity> id = new Property<TopicEntity>(__INSTANCE, 1, 2, long.class, "id");

    public final static Property<TopicEntity> name = new Property<TopicEntity>(__INSTANCE, 2, 4, String.class, "name");

    public final static Property<TopicEntity> isBlocked = new Property<TopicEntity>(__INSTANCE, 3, 5, boolean.class, "isBlocked");

    /**
     * Order matches the first number of each Property (0 to 3).
     */
    public final static Property<TopicEntity>[] __ALL_PROPERTIES = new Property[]{
            dbId,
            id,
            name,
            isBlocked
    };

    /**
     * Agrees with TopicEntityIdGetter, which also reads getDbId, so the id column and the id read
     * off objects are the same value.
     */
    public final static Property<TopicEntity> __ID_PROPERTY = dbId;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<TopicEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public CursorFactory<TopicEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<TopicEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<TopicEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<TopicEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @SuppressWarnings("unchecked")
    static final class TopicEntityIdGetter implements IdGetter<TopicEntity> {
        @Override
        public long getId(TopicEntity object) {
            // Returns the store's dbId, not the entity's separate id field.
            return object.getDbId();
        }
    }
}
