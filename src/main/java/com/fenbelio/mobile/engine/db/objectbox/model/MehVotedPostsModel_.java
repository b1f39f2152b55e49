/*
 * Describes the MehVotedPostsModel entity to ObjectBox: its names, entity id, four properties with
 * their ids and types, which property is the id, how to read that id and which factory creates
 * cursors. The Property constants supply the ids that MehVotedPostsModelCursor uses when writing,
 * and the getters return these static fields.
 */
package com.fenbelio.mobile.engine.db.objectbox.model;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

/**
 * Meta info for {@link io.objectbox.annotation.Entity}
 */
public final class MehVotedPostsModel_ implements EntityInfo<MehVotedPostsModel> {

    public static final String __DB_NAME = "MehVotedPostsModel";

    public static final int __ENTITY_ID = 1;

    public static final String __ENTITY_NAME = "MehVotedPostsModel";

    public static final Class<MehVotedPostsModel> __ENTITY_CLASS = MehVotedPostsModel.class;

    public static final CursorFactory<MehVotedPostsModel> __CURSOR_FACTORY = new MehVotedPostsModelCursor.Factory();

    static final MehVotedPostsModelIdGetter __ID_GETTER = new MehVotedPostsModelIdGetter();

    /**
     * __INSTANCE is assigned after __CURSOR_FACTORY and __ID_GETTER but before the Property
     * fields, so each Property receives a non-null owner; moving it below them would pass null
     * under Java's static initialization order.
     */
    public static final MehVotedPostsModel_ __INSTANCE = new MehVotedPostsModel_();

    /**
     * Ordinals and ids count up together: dbId has ordinal 0 and id 1, and mehVote has ordinal 3
     * and id 4.
     */
    public static final Property<MehVotedPostsModel> dbId = new Property<>(__INSTANCE, 0, 1, long.class, "dbId",
            true, "dbId");
    public static final Property<MehVotedPostsModel> userId = new Property<>(__INSTANCE, 1, 2, String.class, "userId");
    public static final Property<MehVotedPostsModel> postId = new Property<>(__INSTANCE, 2, 3, String.class, "postId");
    public static final Property<MehVotedPostsModel> mehVote = new Property<>(__INSTANCE, 3, 4, boolean.class, "mehVote");

    /**
     * Entries follow ordinal order, and getAllProperties returns this array itself, so any change
     * to it is seen by every caller.
     */
    @SuppressWarnings("unchecked") public static final Property<MehVotedPostsModel>[] __ALL_PROPERTIES =
            new Property[]{
                    dbId,
                    userId,
                    postId,
                    mehVote
            };

    public static final Property<MehVotedPostsModel> __ID_PROPERTY = dbId;

    @Override
    public Property<MehVotedPostsModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<MehVotedPostsModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<MehVotedPostsModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public CursorFactory<MehVotedPostsModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<MehVotedPostsModel> getIdGetter() {
        return __ID_GETTER;
    }

    static final class MehVotedPostsModelIdGetter implements IdGetter<MehVotedPostsModel> {
        @Override
        public long getId(MehVotedPostsModel entity) {
            // Reads dbId directly from the entity; the cursor's getId relies on this getter.
            return entity.getDbId();
        }
    }
}
