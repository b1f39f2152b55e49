package com.fenbelio.mobile.engine.db.objectbox.model;

import La.b_2;
import La.c;

import io.objectbox.d;
import io.objectbox.h;

/**
 * Schema description for TagEntity, entity id 3. The literal return values below must match the
 * constants.
 */
public final class TagEntity_ implements d<TagEntity> {
    public static final String __DB_NAME = "TagEntity";
    public static final int __ENTITY_ID = 3;
    public static final String __ENTITY_NAME = "TagEntity";
    public static final Class<TagEntity> __ENTITY_CLASS = TagEntity.class;
    public static final b_2<TagEntity> __CURSOR_FACTORY = new TagEntityCursor.Factory();
    static final TagEntityIdGetter __ID_GETTER = new TagEntityIdGetter();
    /**
     * Placed before the properties, which receive __INSTANCE during static initialization in
     * declaration order. Moving it lower would hand them null.
     */
    public static final TagEntity_ __INSTANCE = new TagEntity_();
    public static final h dbId = new h(__INSTANCE, 0, 1, Long.TYPE, "dbId", true, "dbId");
    public static final h tagName = new h(__INSTANCE, 1, 2, String.class, "tagName");
    public static final h displayName = new h(__INSTANCE, 2, 3, String.class, "displayName");
    public static final h backgroundId = new h(__INSTANCE, 3, 4, String.class, "backgroundId");
    public static final h accent = new h(__INSTANCE, 4, 5, String.class, "accent");
    /**
     * The only boolean property. The cursor writes it as a long, 1 or 0.
     */
    public static final h isPromoted = new h(__INSTANCE, 5, 6, Boolean.TYPE, "isPromoted");
    /**
     * Array order follows the second constructor argument, 0 to 5, with dbId first.
     */
    public static final h[] __ALL_PROPERTIES = {dbId, tagName, displayName, backgroundId, accent, isPromoted};
    public static final h __ID_PROPERTY = dbId;

    @Override
    public h[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public b_2<TagEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return "TagEntity";
    }

    @Override
    public Class<TagEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return 3;
    }

    @Override
    public String getEntityName() {
        return "TagEntity";
    }

    @Override
    public c<TagEntity> getIdGetter() {
        return __ID_GETTER;
    }

    public h getIdProperty() {
        return __ID_PROPERTY;
    }

    static final class TagEntityIdGetter implements c<TagEntity> {
        TagEntityIdGetter() {
        }

        @Override
        public long getId(TagEntity tagEntity) {
            // A value of 0 means the tag has not been stored.
            return tagEntity.getDbId();
        }
    }
}
