/*
 * Describes the PromotedPostImpressionEntity table for ObjectBox: entity id 15, the id property
 * dbId, a hash string, an int view count and a long last-viewed value.
 * PromotedPostImpressionEntityCursor takes its property ids from the static Property fields. The
 * store gets the factory, id getter and names from the EntityInfo methods.
 */
package com.fenbelio.mobile.engine.db.objectbox.model;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

public final class PromotedPostImpressionEntity_ implements EntityInfo<PromotedPostImpressionEntity> {
    public static final String __DB_NAME = "PromotedPostImpressionEntity";
    public static final int __ENTITY_ID = 15;
    public static final String __ENTITY_NAME = "PromotedPostImpressionEntity";
    public static final Class<PromotedPostImpressionEntity> __ENTITY_CLASS = PromotedPostImpressionEntity.class;
    public static final CursorFactory<PromotedPostImpressionEntity> __CURSOR_FACTORY = new PromotedPostImpressionEntityCursor.Factory();
    static final PromotedPostImpressionEntityIdGetter __ID_GETTER = new PromotedPostImpressionEntityIdGetter();
    /**
     * This must precede the Property fields, since static initializers run top to bottom and each
     * Property is built with this instance.
     */
    public static final PromotedPostImpressionEntity_ __INSTANCE = new PromotedPostImpressionEntity_();
    /**
     * Here ordinals and model ids are one apart: dbId has ordinal 0 and id 1, hash 1 and 2,
     * viewedCount 2 and 3, lastTimeViewed 3 and 4.
     */
    public static final Property dbId = new Property(__INSTANCE, 0, 1, Long.TYPE, "dbId", true, "dbId");
    public static final Property hash = new Property(__INSTANCE, 1, 2, String.class, "hash");
    public static final Property viewedCount = new Property(__INSTANCE, 2, 3, Integer.TYPE, "viewedCount");
    /**
     * Declared as a long, matching the long slot that PromotedPostImpressionEntityCursor.put
     * writes it into.
     */
    public static final Property lastTimeViewed = new Property(__INSTANCE, 3, 4, Long.TYPE, "lastTimeViewed");
    public static final Property[] __ALL_PROPERTIES = {dbId, hash, viewedCount, lastTimeViewed};
    public static final Property __ID_PROPERTY = dbId;

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<PromotedPostImpressionEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return "PromotedPostImpressionEntity";
    }

    @Override
    public Class<PromotedPostImpressionEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        // Same value as __ENTITY_ID; the two must agree.
        return 15;
    }

    @Override
    public String getEntityName() {
        return "PromotedPostImpressionEntity";
    }

    @Override
    public IdGetter<PromotedPostImpressionEntity> getIdGetter() {
        return __ID_GETTER;
    }

    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    static final class PromotedPostImpressionEntityIdGetter implements IdGetter<PromotedPostImpressionEntity> {
        PromotedPostImpressionEntityIdGetter() {
        }

        @Override
        public long getId(PromotedPostImpressionEntity promotedPostImpressionEntity) {
            // Used by the cursor's getId and by the store to link the object to its record.
            return promotedPostImpressionEntity.getDbId();
        }
    }
}
