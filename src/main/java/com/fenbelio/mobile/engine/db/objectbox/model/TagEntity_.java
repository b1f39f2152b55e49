/*
 * Describes the TagEntity table for ObjectBox: entity id 3, the id property dbId, four string
 * properties and a boolean isPromoted, with no relations. TagEntityCursor takes its property ids
 * from the static fields. The store gets the factory, id getter and names through the EntityInfo
 * methods.
 */
package com.fenbelio.mobile.engine.db.objectbox.model;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

public final class TagEntity_ implements EntityInfo<TagEntity> {
    public static final String __DB_NAME = "TagEntity";
    public static final int __ENTITY_ID = 3;
    public static final String __ENTITY_NAME = "TagEntity";
    public static final Class<TagEntity> __ENTITY_CLASS = TagEntity.class;
    public static final CursorFactory<TagEntity> __CURSOR_FACTORY = new TagEntityCursor.Factory();
    static final TagEntityIdGetter __ID_GETTER = new TagEntityIdGetter();
    /**
     * This must precede the Property fields, which each take this instance, because static fields
     * initialize top to bottom.
     */
    public static final TagEntity_ __INSTANCE = new TagEntity_();
    /**
     * Ordinals run from 0 to 5 and model ids from 1 to 6, one apart; the cursor uses the model
     * ids.
     */
    public static final Property<TagEntity> dbId = new Property(__INSTANCE, 0, 1, Long.TYPE, "dbId", true, "dbId");
    public static final Property<TagEntity> tagName = new Property(__INSTANCE, 1, 2, String.class, "tagName");
    public static final Property<TagEntity> displayName = new Property(__INSTANCE, 2, 3, String.class, "displayName");
    public static final Property<TagEntity> backgroundId = new Property(__INSTANCE, 3, 4, String.class, "backgroundId");
    public static final Property<TagEntity> accent = new Property(__INSTANCE, 4, 5, String.class, "accent");
    /**
     * Declared as a boolean property, though TagEntityCursor passes it as a long of 1 or 0.
     */
    public static final Property<TagEntity> isPromoted = new Property(__INSTANCE, 5, 6, Boolean.TYPE, "isPromoted");
    public static final Property[] __ALL_PROPERTIES = {dbId, tagName, displayName, backgroundId, accent, isPromoted};
    public static final Property<TagEntity> __ID_PROPERTY = dbId;

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<TagEntity> getCursorFactory() {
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
        // Same value as __ENTITY_ID; keep both equal.
        return 3;
    }

    @Override
    public String getEntityName() {
        return "TagEntity";
    }

    @Override
    public IdGetter<TagEntity> getIdGetter() {
        return __ID_GETTER;
    }

    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    static final class TagEntityIdGetter implements IdGetter<TagEntity> {
        TagEntityIdGetter() {
        }

        @Override
        public long getId(TagEntity tagEntity) {
            // Used by TagEntityCursor.getId and by the store to match the object to its record.
            return tagEntity.getDbId();
        }
    }
}
