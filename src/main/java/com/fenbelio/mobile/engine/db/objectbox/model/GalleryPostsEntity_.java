/*
 * Describes to ObjectBox how GalleryPostsEntity is stored: one shared metadata instance, five
 * Property descriptors, an id getter, a cursor factory and a to-many relation to PostEntity. The
 * static initializer builds these in dependency order. The instance comes first, because every
 * Property and the RelationInfo point back at it. The properties and their array follow, then the
 * relation, which also forces PostEntity_ to initialize so that its instance exists.
 */
package com.fenbelio.mobile.engine.db.objectbox.model;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;

import io.objectbox.relation.RelationInfo;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import java.util.List;

public final class GalleryPostsEntity_ implements EntityInfo {
    public static final Property<GalleryPostsEntity> dbId;
    public static final Property<GalleryPostsEntity> galleryFilter;
    public static final Property<GalleryPostsEntity> gallerySort;
    public static final Property<GalleryPostsEntity> galleryPage;
    public static final Property<GalleryPostsEntity> hash;
    static final GalleryPostsEntity_.GalleryPostsEntityIdGetter __ID_GETTER;
    public static final GalleryPostsEntity_ __INSTANCE;
    public static final RelationInfo posts;
    public static final Property[] __ALL_PROPERTIES;
    public static final Class<GalleryPostsEntity> __ENTITY_CLASS;
    public static final CursorFactory __CURSOR_FACTORY;
    public static final String __DB_NAME = "GalleryPostsEntity";
    public static final String __ENTITY_NAME = "GalleryPostsEntity";
    public static final Property<GalleryPostsEntity> __ID_PROPERTY;
    public static final int __ENTITY_ID = 4;

    public GalleryPostsEntity_() {
    }

    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public CursorFactory getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public String getDbName() {
        return "GalleryPostsEntity";
    }

    public Class<GalleryPostsEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public int getEntityId() {
        return 4;
    }

    public String getEntityName() {
        return "GalleryPostsEntity";
    }

    public IdGetter getIdGetter() {
        return __ID_GETTER;
    }

    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    static {
        __ENTITY_CLASS = GalleryPostsEntity.class;
        __CURSOR_FACTORY = new GalleryPostsEntityCursor.Factory();
        __ID_GETTER = new GalleryPostsEntity_.GalleryPostsEntityIdGetter();
        __INSTANCE = new GalleryPostsEntity_();
        // The first number is the slot in __ALL_PROPERTIES and the second is the property id in
        // the model. They need not match: dbId sits at slot 0 but has id 6, so code that addresses
        // columns must use the id. The true flag marks this long as the primary key.
        dbId = new Property(__INSTANCE, 0, 6, Long.TYPE, "dbId", true, "dbId");
        galleryFilter = new Property(__INSTANCE, 1, 2, String.class, "galleryFilter");
        gallerySort = new Property(__INSTANCE, 2, 3, String.class, "gallerySort");
        galleryPage = new Property(__INSTANCE, 3, 4, Integer.TYPE, "galleryPage");
        hash = new Property(__INSTANCE, 4, 5, String.class, "hash");
        // The order here must follow the first constructor number of each property, from 0 for
        // dbId to 4 for hash.
        __ALL_PROPERTIES = new Property[]{dbId, galleryFilter, gallerySort, galleryPage, hash};
        __ID_PROPERTY = dbId;
        // The trailing 2 identifies this to-many link in the model. The getter returns the
        // entity's own posts list rather than a copy, so the library reads the same list the app
        // edits.
        posts = new RelationInfo(__INSTANCE, PostEntity_.__INSTANCE, new ToManyGetter() {
            public List getToMany(Object entity) {
                return getToMany((GalleryPostsEntity) entity);
            }

            public List<PostEntity> getToMany(GalleryPostsEntity entity) {
                return entity.posts;
            }
        }, 2);
    }

    static final class GalleryPostsEntityIdGetter implements IdGetter {
        GalleryPostsEntityIdGetter() {
        }

        /**
         * The cast makes any other type throw ClassCastException. A null argument throws
         * NullPointerException in the typed overload when getDbId is called.
         */
        public long getId(Object object) {
            return getId((GalleryPostsEntity) object);
        }

        public long getId(GalleryPostsEntity object) {
            return object.getDbId();
        }
    }
}
