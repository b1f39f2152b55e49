/*
 * Holds the ObjectBox metadata for CommentEntity: the entity name, entity id 14, twenty-four
 * properties with their ordinals and model ids, dbId as the id property, the cursor factory, the
 * id getter and the childComments relation. All properties and the relation refer to the single
 * __INSTANCE. CommentEntityCursor copies each Property's id into its own constants, so changing a
 * model id here changes the slot under which the cursor writes that field. The relation's getter
 * gives the cursor direct access to an entity's child list after each put.
 */
package com.fenbelio.mobile.engine.db.objectbox.model;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;

import io.objectbox.relation.RelationInfo;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import java.util.List;

/**
 * Properties for entity "CommentEntity".
 */
public final class CommentEntity_ implements EntityInfo<CommentEntity> {

    public static final String __DB_NAME = "CommentEntity";

    public static final int __ENTITY_ID = 14;

    public static final String __ENTITY_NAME = "CommentEntity";

    public static final Class<CommentEntity> __ENTITY_CLASS = CommentEntity.class;

    public static final CursorFactory<CommentEntity> __CURSOR_FACTORY = new CommentEntityCursor.Factory();

    static final CommentEntityIdGetter __ID_GETTER = new CommentEntityIdGetter();

    /**
     * __INSTANCE must be created before the Property fields and the relation, since they receive
     * it as their entity and static fields initialise in source order.
     */
    public final static CommentEntity_ __INSTANCE = new CommentEntity_();

    /**
     * The true flag marks dbId as the id property, and the last argument is its name in the
     * database.
     */
    public final static Property<CommentEntity> dbId =
            new Property<>(__INSTANCE, 0, 1, long.class, "dbId", true, "dbId");

    public final static Property<CommentEntity> commentId =
            new Property<>(__INSTANCE, 1, 2, long.class, "commentId");

    public final static Property<CommentEntity> parentId =
            new Property<>(__INSTANCE, 2, 3, long.class, "parentId");

    public final static Property<CommentEntity> commentBody =
            new Property<>(__INSTANCE, 3, 4, String.class, "commentBody");

    public final static Property<CommentEntity> postId =
            new Property<>(__INSTANCE, 4, 5, String.class, "postId");

    public final static Property<CommentEntity> numUpvotes =
            new Property<>(__INSTANCE, 5, 6, long.class, "numUpvotes");

    public final static Property<CommentEntity> numDownvotes =
            new Property<>(__INSTANCE, 6, 7, long.class, "numDownvotes");

    public final static Property<CommentEntity> numPoints =
            new Property<>(__INSTANCE, 7, 8, long.class, "numPoints");

    public final static Property<CommentEntity> userVote =
            new Property<>(__INSTANCE, 8, 9, String.class, "userVote");

    public final static Property<CommentEntity> platformId =
            new Property<>(__INSTANCE, 9, 10, long.class, "platformId");

    public final static Property<CommentEntity> platform =
            new Property<>(__INSTANCE, 10, 11, String.class, "platform");

    public final static Property<CommentEntity> creationEpochSeconds =
            new Property<>(__INSTANCE, 11, 12, long.class, "creationEpochSeconds");

    /**
     * Declared as Long rather than long, so null is a valid value. The cursor writes this field
     * only when it is non-null.
     */
    public final static Property<CommentEntity> lastUpdatedEpochSeconds =
            new Property<>(__INSTANCE, 12, 13, Long.class, "lastUpdatedEpochSeconds");

    public final static Property<CommentEntity> deletionEpochSeconds =
            new Property<>(__INSTANCE, 13, 14, Long.class, "deletionEpochSeconds");

    public final static Property<CommentEntity> nextDepthCommentId =
            new Property<>(__INSTANCE, 14, 15, Long.class, "nextDepthCommentId");

    public final static Property<CommentEntity> accountId =
            new Property<>(__INSTANCE, 15, 16, long.class, "accountId");

    public final static Property<CommentEntity> accountName =
            new Property<>(__INSTANCE, 16, 17, String.class, "accountName");

    public final static Property<CommentEntity> accountUrl =
            new Property<>(__INSTANCE, 17, 18, String.class, "accountUrl");

    public final static Property<CommentEntity> hasAdminBadge =
            new Property<>(__INSTANCE, 18, 19, boolean.class, "hasAdminBadge");

    public final static Property<CommentEntity> next =
            new Property<>(__INSTANCE, 19, 20, String.class, "next");

    public final static Property<CommentEntity> isExpanded =
            new Property<>(__INSTANCE, 20, 21, boolean.class, "isExpanded");

    public final static Property<CommentEntity> isDisableToggle =
            new Property<>(__INSTANCE, 21, 22, boolean.class, "isDisableToggle");

    /**
     * level is an int, so the cursor sends it through an int slot rather than a long one.
     */
    public final static Property<CommentEntity> level =
            new Property<>(__INSTANCE, 22, 23, int.class, "level");

    public final static Property<CommentEntity> opUsername =
            new Property<>(__INSTANCE, 23, 24, String.class, "opUsername");

    /**
     * Entries follow ordinal order, so ordinal n sits at index n, for example dbId at 0 and
     * opUsername at 23. Each model id here is one more than its ordinal, but that is not a rule,
     * as AppreciationEntity_ shows.
     */
    @SuppressWarnings("unchecked")
    public final static Property<CommentEntity>[] __ALL_PROPERTIES = new Property[]{
            dbId,
            commentId,
            parentId,
            commentBody,
            postId,
            numUpvotes,
            numDownvotes,
            numPoints,
            userVote,
            platformId,
            platform,
            creationEpochSeconds,
            lastUpdatedEpochSeconds,
            deletionEpochSeconds,
            nextDepthCommentId,
            accountId,
            accountName,
            accountUrl,
            hasAdminBadge,
            next,
            isExpanded,
            isDisableToggle,
            level,
            opUsername
    };

    /**
     * This is the same Property object as dbId, so both names refer to one definition.
     */
    public final static Property<CommentEntity> __ID_PROPERTY = dbId;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<CommentEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public CursorFactory<CommentEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<CommentEntity> getIdGetter() {
        return __ID_GETTER;
    }

    public Property<CommentEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property<CommentEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    /**
     * The cursor's getId delegates here, so puts and lookups both key on dbId.
     */
    static final class CommentEntityIdGetter implements IdGetter<CommentEntity> {
        @Override
        public long getId(CommentEntity object) {
            return object.getDbId();
        }
    }

    /** To-many relation "CommentEntity.childComments" to target "CommentEntity" (ID 14) */
    public final static RelationInfo<CommentEntity, CommentEntity> childComments = new RelationInfo<>(__INSTANCE,
            __INSTANCE, new ToManyGetter<CommentEntity, CommentEntity>() {
        // Returns the entity's live childComments list, which the cursor's checkApplyToManyToDb
        // inspects after each put. Source and target are both __INSTANCE, so a comment's children
        // are comments in the same box, and the final 8 is the relation id.
        @Override
        public List<CommentEntity> getToMany(CommentEntity entity) {
            return entity.childComments;
        }
    }, 8);

}
