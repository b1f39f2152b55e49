/*
 * Describes the ProfilePostsOrderEntity table for ObjectBox: entity id 13, the id property dbId
 * and four data properties, with no relations. ProfilePostsOrderEntityCursor reads the property
 * ids from here for its writes. The store reaches the cursor factory, id getter and names through
 * the EntityInfo methods.
 */
package com.fenbelio.mobile.engine.db.objectbox.model;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

public final class ProfilePostsOrderEntity_ implements EntityInfo<ProfilePostsOrderEntity> {
    public static final String __DB_NAME = "ProfilePostsOrderEntity";
    public static final int __ENTITY_ID = 13;
    public static final String __ENTITY_NAME = "ProfilePostsOrderEntity";
    public static final Class<ProfilePostsOrderEntity> __ENTITY_CLASS = ProfilePostsOrderEntity.class;
    public static final CursorFactory<ProfilePostsOrderEntity> __CURSOR_FACTORY = new ProfilePostsOrderEntityCursor.Factory();
    static final ProfilePostsOrderEntityIdGetter __ID_GETTER = new ProfilePostsOrderEntityIdGetter();
    /**
     * This must come before the Property fields below, because static fields initialize in order
     * and each Property takes this instance.
     */
    public static final ProfilePostsOrderEntity_ __INSTANCE = new ProfilePostsOrderEntity_();
    public static final Property dbId = new Property(__INSTANCE, 0, 6, Long.TYPE, "dbId", true, "dbId");
    public static final Property postId = new Property(__INSTANCE, 1, 2, String.class, "postId");
    public static final Property username = new Property(__INSTANCE, 2, 3, String.class, "username");
    /**
     * The ordinal and model id differ here: profilePostType is fourth in __ALL_PROPERTIES (ordinal
     * 3) but has id 5, while hash has ordinal 4 and id 4. The cursor therefore writes hash under
     * id 4 and the type under id 5.
     */
    public static final Property profilePostType = new Property(__INSTANCE, 3, 5, Integer.TYPE, "profilePostType");
    public static final Property hash = new Property(__INSTANCE, 4, 4, String.class, "hash");
    /**
     * The array order matches the ordinals 0 to 4 given to each Property.
     */
    public static final Property[] __ALL_PROPERTIES = {dbId, postId, username, profilePostType, hash};
    public static final Property __ID_PROPERTY = dbId;

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<ProfilePostsOrderEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return "ProfilePostsOrderEntity";
    }

    @Override
    public Class<ProfilePostsOrderEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        // Same value as __ENTITY_ID; keep the two in step.
        return 13;
    }

    @Override
    public String getEntityName() {
        return "ProfilePostsOrderEntity";
    }

    @Override
    public IdGetter<ProfilePostsOrderEntity> getIdGetter() {
        return __ID_GETTER;
    }

    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    static final class ProfilePostsOrderEntityIdGetter implements IdGetter<ProfilePostsOrderEntity> {
        ProfilePostsOrderEntityIdGetter() {
        }

        @Override
        public long getId(ProfilePostsOrderEntity profilePostsOrderEntity) {
            // Read by ProfilePostsOrderEntityCursor.getId and by the store to match the object to
            // its stored record.
            return profilePostsOrderEntity.getDbId();
        }
    }
}
