/*
 * Describes how ProfilePostsEntity objects are stored in ObjectBox: the entity name and id, five
 * properties, and two to-many relations, one to ProfilePostsOrderEntity and one to PostEntity. The
 * store reads this description through the EntityInfo methods, builds cursors with the shared
 * factory and gets ids through the id getter. Queries and relation code use the static Property
 * and RelationInfo fields.
 */
package com.fenbelio.mobile.engine.db.objectbox.model;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;

import io.objectbox.relation.RelationInfo;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import java.util.List;

public final class ProfilePostsEntity_ implements EntityInfo<ProfilePostsEntity> {
    public static final String __DB_NAME = "ProfilePostsEntity";
    public static final int __ENTITY_ID = 9;
    public static final String __ENTITY_NAME = "ProfilePostsEntity";
    public static final Class<ProfilePostsEntity> __ENTITY_CLASS = ProfilePostsEntity.class;
    public static final CursorFactory<ProfilePostsEntity> __CURSOR_FACTORY = new ProfilePostsEntityCursor.Factory();
    static final ProfilePostsEntityIdGetter __ID_GETTER = new ProfilePostsEntityIdGetter();
    /**
     * Static fields initialize top to bottom, so this instance must come before the Property and
     * RelationInfo fields that take it; placed below them, they would receive null.
     */
    public static final ProfilePostsEntity_ __INSTANCE = new ProfilePostsEntity_();
    /**
     * The arguments are the owning entity info, the ordinal (position in __ALL_PROPERTIES), the
     * model property id, the Java type and the name; the extra true marks dbId as the id property.
     * Here the ordinal is 0 but the model id is 6, so the two numbers must not be confused.
     */
    public static final Property<ProfilePostsEntity> dbId = new Property(__INSTANCE, 0, 6, Long.TYPE, "dbId", true, "dbId");
    public static final Property<ProfilePostsEntity> username = new Property(__INSTANCE, 1, 2, String.class, "username");
    public static final Property<ProfilePostsEntity> profilePostType = new Property(__INSTANCE, 2, 3, Integer.TYPE, "profilePostType");
    public static final Property<ProfilePostsEntity> page = new Property(__INSTANCE, 3, 4, Integer.TYPE, "page");
    public static final Property<ProfilePostsEntity> hash = new Property(__INSTANCE, 4, 5, String.class, "hash");
    public static final Property[] __ALL_PROPERTIES = {dbId, username, profilePostType, page, hash};
    public static final Property __ID_PROPERTY = dbId;
    /**
     * Relation id 7 identifies this to-many link in the model; the getter hands the library the
     * entity's own postsOrder list so it can read and apply pending changes without reflection.
     */
    public static final RelationInfo<ProfilePostsEntity, ProfilePostsOrderEntity> postsOrder = new RelationInfo<>(__INSTANCE, ProfilePostsOrderEntity_.__INSTANCE, new ToManyGetter<ProfilePostsEntity, ProfilePostsOrderEntity>() {
        @Override
        public List<ProfilePostsOrderEntity> getToMany(ProfilePostsEntity profilePostsEntity) {
            return profilePostsEntity.postsOrder;
        }
    }, 7);
    /**
     * Same pattern as postsOrder, with relation id 6 and the entity's posts list of PostEntity.
     */
    public static final RelationInfo<ProfilePostsEntity, PostEntity> posts = new RelationInfo<>(__INSTANCE, PostEntity_.__INSTANCE, new ToManyGetter<ProfilePostsEntity, PostEntity>() {
        @Override
        public List<PostEntity> getToMany(ProfilePostsEntity profilePostsEntity) {
            return profilePostsEntity.posts;
        }
    }, 6);

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<ProfilePostsEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return "ProfilePostsEntity";
    }

    @Override
    public Class<ProfilePostsEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        // Returns the same value as __ENTITY_ID; the two literals must be kept equal.
        return 9;
    }

    @Override
    public String getEntityName() {
        return "ProfilePostsEntity";
    }

    @Override
    public IdGetter<ProfilePostsEntity> getIdGetter() {
        return __ID_GETTER;
    }

    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    static final class ProfilePostsEntityIdGetter implements IdGetter<ProfilePostsEntity> {
        ProfilePostsEntityIdGetter() {
        }

        @Override
        public long getId(ProfilePostsEntity profilePostsEntity) {
            // This is the id the store reads to match the object to its stored record.
            return profilePostsEntity.getDbId();
        }
    }
}
