/*
 * Describes the SearchPostsEntity table for ObjectBox: entity id 8, the id property dbId, a query
 * string, an int sort type and page, a hash string, and a to-many relation to PostEntity.
 * SearchPostsEntityCursor reads the property ids for its writes and saves the relation through the
 * posts list the getter exposes. The store reaches the factory, id getter and names through the
 * EntityInfo methods.
 */
package com.fenbelio.mobile.engine.db.objectbox.model;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;

import io.objectbox.relation.RelationInfo;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import java.util.List;

public final class SearchPostsEntity_ implements EntityInfo<SearchPostsEntity> {
    public static final String __DB_NAME = "SearchPostsEntity";
    public static final int __ENTITY_ID = 8;
    public static final String __ENTITY_NAME = "SearchPostsEntity";
    public static final Class<SearchPostsEntity> __ENTITY_CLASS = SearchPostsEntity.class;
    public static final CursorFactory<SearchPostsEntity> __CURSOR_FACTORY = new SearchPostsEntityCursor.Factory();
    static final SearchPostsEntityIdGetter __ID_GETTER = new SearchPostsEntityIdGetter();
    /**
     * Placed before the Property and RelationInfo fields that take it, since static fields
     * initialize in order and a later position would hand them null.
     */
    public static final SearchPostsEntity_ __INSTANCE = new SearchPostsEntity_();
    /**
     * The third argument is the model id the cursor writes with, not the ordinal: dbId is ordinal
     * 0 but id 6, and query is ordinal 1 with id 2.
     */
    public static final Property<SearchPostsEntity> dbId = new Property(__INSTANCE, 0, 6, Long.TYPE, "dbId", true, "dbId");
    public static final Property<SearchPostsEntity> query = new Property(__INSTANCE, 1, 2, String.class, "query");
    public static final Property<SearchPostsEntity> searchSortType = new Property(__INSTANCE, 2, 3, Integer.TYPE, "searchSortType");
    public static final Property<SearchPostsEntity> searchPage = new Property(__INSTANCE, 3, 4, Integer.TYPE, "searchPage");
    public static final Property<SearchPostsEntity> hash = new Property(__INSTANCE, 4, 5, String.class, "hash");
    public static final Property[] __ALL_PROPERTIES = {dbId, query, searchSortType, searchPage, hash};
    public static final Property __ID_PROPERTY = dbId;
    /**
     * Relation id 5 identifies this link in the model. The getter returns the entity's own posts
     * list, the same list that SearchPostsEntityCursor.put passes to checkApplyToManyToDb.
     */
    public static final RelationInfo<SearchPostsEntity, PostEntity> posts = new RelationInfo<>(__INSTANCE, PostEntity_.__INSTANCE, new ToManyGetter<SearchPostsEntity, PostEntity>() {
        @Override
        public List<PostEntity> getToMany(SearchPostsEntity searchPostsEntity) {
            return searchPostsEntity.posts;
        }
    }, 5);

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<SearchPostsEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return "SearchPostsEntity";
    }

    @Override
    public Class<SearchPostsEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        // Same value as __ENTITY_ID; the two must agree.
        return 8;
    }

    @Override
    public String getEntityName() {
        return "SearchPostsEntity";
    }

    @Override
    public IdGetter<SearchPostsEntity> getIdGetter() {
        return __ID_GETTER;
    }

    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    static final class SearchPostsEntityIdGetter implements IdGetter<SearchPostsEntity> {
        SearchPostsEntityIdGetter() {
        }

        @Override
        public long getId(SearchPostsEntity searchPostsEntity) {
            // Read by the cursor's getId and by the store to match the object to its record.
            return searchPostsEntity.getDbId();
        }
    }
}
