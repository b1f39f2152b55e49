/*
 * Describes RelatedContentEntity's schema to ObjectBox. This covers the entity id and names, the
 * four properties with their ordinals and ids, the id getter, and the cursor factory from
 * RelatedContentEntityCursor. It also covers the to-many relation to PostEntity, read from the
 * entity's posts list. Every interface getter below only returns one of these static constants.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.viewholder.recirculation.mediator;

import com.fenbelio.mobile.engine.db.objectbox.model.PostEntity;
import com.fenbelio.mobile.engine.db.objectbox.model.PostEntity_;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.relation.RelationInfo;

import java.util.List;

/**
 * Schema description for RelatedContentEntity, entity id 6, as ObjectBox generates it from the
 * entity; the ids match its part of MyObjectBox's model (properties 1 to 4, relation 3).
 */
public final class RelatedContentEntity_ implements EntityInfo<RelatedContentEntity> {
    public static final String __ENTITY_NAME = "RelatedContentEntity";
    public static final int __ENTITY_ID = 6;
    public static final Class<RelatedContentEntity> __ENTITY_CLASS = RelatedContentEntity.class;
    public static final String __DB_NAME = "RelatedContentEntity";
    /**
     * Static fields initialize top to bottom, so the factory and id getter exist before anything
     * that uses them.
     */
    public static final CursorFactory<RelatedContentEntity> __CURSOR_FACTORY = new RelatedContentEntityCursor.Factory();
    static final RelatedContentEntityIdGetter __ID_GETTER = new RelatedContentEntityIdGetter();

    /**
     * Must stay above the properties and the relation, which take it as their owner; declared
     * after them, they would capture null during static initialization.
     */
    public static final RelatedContentEntity_ __INSTANCE = new RelatedContentEntity_();

    /**
     * The arguments are ordinal, property id, Java type and name; the true marks the id property,
     * and the last string is its database name.
     */
    public static final Property<RelatedContentEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<RelatedContentEntity> postId = new Property<>(__INSTANCE, 1, 2, String.class, "postId");
    public static final Property<RelatedContentEntity> page = new Property<>(__INSTANCE, 2, 3, int.class, "page");
    public static final Property<RelatedContentEntity> hash = new Property<>(__INSTANCE, 3, 4, String.class, "hash");

    @SuppressWarnings("unchecked")
    public static final Property<RelatedContentEntity>[] __ALL_PROPERTIES = new Property[]{id, postId, page, hash};
    public static final Property<RelatedContentEntity> __ID_PROPERTY = id;

    /**
     * The trailing 3 is the relation id; the getter hands over the entity's posts list for the
     * cursor to store.
     */
    public static final RelationInfo<RelatedContentEntity, PostEntity> posts = new RelationInfo<>(__INSTANCE,
            PostEntity_.__INSTANCE, new ToManyGetter<RelatedContentEntity, PostEntity>() {
        @Override
        public List<PostEntity> getToMany(RelatedContentEntity entity) {
            return entity.posts;
        }
    }, 3);

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<RelatedContentEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<RelatedContentEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<RelatedContentEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<RelatedContentEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<RelatedContentEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * The cursor's getId goes through this getter to read an entity's current id.
     */
    static final class RelatedContentEntityIdGetter implements IdGetter<RelatedContentEntity> {
        @Override
        public long getId(RelatedContentEntity object) {
            return object.getId();
        }
    }
}
