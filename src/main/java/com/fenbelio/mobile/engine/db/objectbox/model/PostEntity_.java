/*
 * Holds the ObjectBox metadata for PostEntity. This covers the 38 Property descriptors with their
 * model ids, the dbId id getter, the cursor factory, and three to-many relations to TagEntity,
 * TopicEntity and CommentEntity. PostEntityCursor reads the property ids from these static fields
 * when its class initializes, and the library uses the getters on the shared instance to locate
 * the key, build cursors and walk relations. The static block must create __INSTANCE before
 * anything else, because every Property and RelationInfo refers back to it. Six properties are
 * stored as strings but map to model objects through converter classes.
 */
package com.fenbelio.mobile.engine.db.objectbox.model;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;

import io.objectbox.relation.RelationInfo;

import com.fenbelio.mobile.common.AdConfiguration;
import com.fenbelio.mobile.common.model.posts.NewPostAdTileModel;
import com.fenbelio.mobile.common.model.posts.PostAccoladeData;
import com.fenbelio.mobile.newpostdetail.detail.data.model.post.AccountModel;
import com.fenbelio.mobile.newpostdetail.detail.data.model.post.MediaModel;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import java.util.Date;
import java.util.List;

public final class PostEntity_ implements EntityInfo {
    public static final Property<PostEntity> dbId;
    public static final Property<PostEntity> postId;
    public static final Property<PostEntity> accountId;
    public static final Property<PostEntity> title;
    public static final Property<PostEntity> description;
    public static final Property<PostEntity> viewCount;
    public static final Property<PostEntity> upvoteCount;
    public static final Property<PostEntity> downvoteCount;
    public static final Property<PostEntity> pointCount;
    public static final Property<PostEntity> imageCount;
    public static final Property<PostEntity> commentCount;
    public static final Property<PostEntity> favoriteCount;
    public static final Property<PostEntity> virality;
    public static final Property<PostEntity> score;
    public static final Property<PostEntity> inMostViral;
    public static final Property<PostEntity> isAlbum;
    public static final Property<PostEntity> isMature;
    public static final Property<PostEntity> coverId;
    public static final Property<PostEntity> createdAt;
    public static final Property<PostEntity> updatedAt;
    public static final Property<PostEntity> url;
    public static final Property<PostEntity> vote;
    public static final Property<PostEntity> favorite;
    public static final Property<PostEntity> isAd;
    public static final Property<PostEntity> adType;
    public static final Property<PostEntity> adUrl;
    public static final Property<PostEntity> includeAlbumAds;
    public static final Property<PostEntity> isSharedWithCommunity;
    public static final Property<PostEntity> isPending;
    public static final Property<PostEntity> isCommentsDisabled;
    public static final Property<PostEntity> timestamp;
    public static final Property<PostEntity> platform;
    public static final Property<PostEntity> cover;
    public static final Property<PostEntity> account;
    public static final Property<PostEntity> media;
    public static final Property<PostEntity> postAccoladeData;
    public static final Property<PostEntity> adTile;
    public static final Property<PostEntity> adConfig;
    public static final RelationInfo tags;
    public static final RelationInfo topics;
    public static final RelationInfo comments;
    static final PostEntity_.PostEntityIdGetter __ID_GETTER;
    public static final PostEntity_ __INSTANCE;
    public static final Property[] __ALL_PROPERTIES;
    public static final Class<PostEntity> __ENTITY_CLASS;
    public static final CursorFactory __CURSOR_FACTORY;
    public static final String __DB_NAME = "PostEntity";
    public static final String __ENTITY_NAME = "PostEntity";
    public static final Property<PostEntity> __ID_PROPERTY;
    /**
     * This literal must stay equal to the value returned by getEntityId, which repeats it instead
     * of reading this field.
     */
    public static final int __ENTITY_ID = 2;

    public PostEntity_() {
    }

    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public CursorFactory getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Returns the literal rather than __DB_NAME, so renaming one of them requires changing the
     * other as well.
     */
    public String getDbName() {
        return "PostEntity";
    }

    public Class<PostEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public int getEntityId() {
        return 2;
    }

    public String getEntityName() {
        return "PostEntity";
    }

    public IdGetter getIdGetter() {
        return __ID_GETTER;
    }

    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    static {
        __ENTITY_CLASS = PostEntity.class;
        __CURSOR_FACTORY = new PostEntityCursor.Factory();
        __ID_GETTER = new PostEntity_.PostEntityIdGetter();
        // Must run before any Property is built. Otherwise each descriptor would capture a null
        // entity reference.
        __INSTANCE = new PostEntity_();
        // The first number is the ordinal, which is the index in __ALL_PROPERTIES. The second is
        // the model id that the cursor uses. Ids have gaps and are not in order:
        // isCommentsDisabled is at ordinal 29 with id 45, and timestamp is at ordinal 30 with id
        // 47, while platform is at ordinal 31 with id 33.
        dbId = new Property(__INSTANCE, 0, 1, Long.TYPE, "dbId", true, "dbId");
        postId = new Property(__INSTANCE, 1, 2, String.class, "postId");
        accountId = new Property(__INSTANCE, 2, 3, String.class, "accountId");
        title = new Property(__INSTANCE, 3, 4, String.class, "title");
        description = new Property(__INSTANCE, 4, 5, String.class, "description");
        viewCount = new Property(__INSTANCE, 5, 6, Integer.TYPE, "viewCount");
        upvoteCount = new Property(__INSTANCE, 6, 7, Integer.TYPE, "upvoteCount");
        downvoteCount = new Property(__INSTANCE, 7, 8, Integer.TYPE, "downvoteCount");
        pointCount = new Property(__INSTANCE, 8, 9, Integer.TYPE, "pointCount");
        imageCount = new Property(__INSTANCE, 9, 10, Integer.TYPE, "imageCount");
        commentCount = new Property(__INSTANCE, 10, 11, Integer.TYPE, "commentCount");
        favoriteCount = new Property(__INSTANCE, 11, 12, Integer.TYPE, "favoriteCount");
        virality = new Property(__INSTANCE, 12, 13, String.class, "virality");
        score = new Property(__INSTANCE, 13, 14, String.class, "score");
        // Boolean properties like this one are written by the cursor as 1 or 0 in int or long
        // slots.
        inMostViral = new Property(__INSTANCE, 14, 15, Boolean.TYPE, "inMostViral");
        isAlbum = new Property(__INSTANCE, 15, 16, Boolean.TYPE, "isAlbum");
        isMature = new Property(__INSTANCE, 16, 17, Boolean.TYPE, "isMature");
        coverId = new Property(__INSTANCE, 17, 18, String.class, "coverId");
        // Date properties are written by the cursor as epoch milliseconds through getTime.
        createdAt = new Property(__INSTANCE, 18, 19, Date.class, "createdAt");
        updatedAt = new Property(__INSTANCE, 19, 20, Date.class, "updatedAt");
        url = new Property(__INSTANCE, 20, 21, String.class, "url");
        vote = new Property(__INSTANCE, 21, 23, String.class, "vote");
        favorite = new Property(__INSTANCE, 22, 24, Boolean.TYPE, "favorite");
        isAd = new Property(__INSTANCE, 23, 27, Boolean.TYPE, "isAd");
        adType = new Property(__INSTANCE, 24, 28, Integer.TYPE, "adType");
        adUrl = new Property(__INSTANCE, 25, 29, String.class, "adUrl");
        includeAlbumAds = new Property(__INSTANCE, 26, 30, Boolean.TYPE, "includeAlbumAds");
        isSharedWithCommunity = new Property(__INSTANCE, 27, 31, Boolean.TYPE, "isSharedWithCommunity");
        isPending = new Property(__INSTANCE, 28, 32, Boolean.TYPE, "isPending");
        isCommentsDisabled = new Property(__INSTANCE, 29, 45, Boolean.TYPE, "isCommentsDisabled");
        timestamp = new Property(__INSTANCE, 30, 47, Long.TYPE, "timestamp");
        platform = new Property(__INSTANCE, 31, 33, String.class, "platform");
        // Converted properties declare String as their stored type, followed by the converter
        // class and the model type it produces. The cursor calls the matching converter's
        // convertToDatabaseValue before writing.
        cover = new Property(__INSTANCE, 32, 37, String.class, "cover", false, "cover", PostEntity.MediaModelConverter.class, MediaModel.class);
        account = new Property(__INSTANCE, 33, 34, String.class, "account", false, "account", PostEntity.AccountModelConverter.class, AccountModel.class);
        // Only the raw List type is recorded here. The element type is left to MediaListConverter,
        // which the cursor calls with a List of MediaModel.
        media = new Property(__INSTANCE, 34, 35, String.class, "media", false, "media", PostEntity.MediaListConverter.class, List.class);
        postAccoladeData = new Property(__INSTANCE, 35, 36, String.class, "postAccoladeData", false, "postAccoladeData", PostEntity.PostAccoladeDataConverter.class, PostAccoladeData.class);
        adTile = new Property(__INSTANCE, 36, 43, String.class, "adTile", false, "adTile", PostEntity.PostAdTileConverter.class, NewPostAdTileModel.class);
        adConfig = new Property(__INSTANCE, 37, 44, String.class, "adConfig", false, "adConfig", PostEntity.PostAdConfigConverter.class, AdConfiguration.class);
        // Each property's ordinal must equal its index in this array, from dbId at 0 to adConfig
        // at 37. Reordering the array without changing the ordinals would break that match.
        __ALL_PROPERTIES = new Property[]{dbId, postId, accountId, title, description, viewCount, upvoteCount, downvoteCount, pointCount, imageCount, commentCount, favoriteCount, virality, score, inMostViral, isAlbum, isMature, coverId, createdAt, updatedAt, url, vote, favorite, isAd, adType, adUrl, includeAlbumAds, isSharedWithCommunity, isPending, isCommentsDisabled, timestamp, platform, cover, account, media, postAccoladeData, adTile, adConfig};
        // The key descriptor is the same dbId object, so comparing the two by identity works.
        __ID_PROPERTY = dbId;
        // The trailing numbers 1, 4 and 10 identify the three relations in the model. Each getter
        // returns the entity's own list, so the library reads exactly what the app has modified.
        tags = new RelationInfo(__INSTANCE, TagEntity_.__INSTANCE, new ToManyGetter() {
            public List getToMany(Object entity) {
                return getToMany((PostEntity) entity);
            }

            public List<TagEntity> getToMany(PostEntity entity) {
                return entity.tags;
            }
        }, 1);
        topics = new RelationInfo(__INSTANCE, TopicEntity_.__INSTANCE, new ToManyGetter() {
            public List getToMany(Object entity) {
                return getToMany((PostEntity) entity);
            }

            public List<TopicEntity> getToMany(PostEntity entity) {
                return entity.topics;
            }
        }, 4);
        comments = new RelationInfo(__INSTANCE, CommentEntity_.__INSTANCE, new ToManyGetter() {
            public List getToMany(Object entity) {
                return getToMany((PostEntity) entity);
            }

            public List<CommentEntity> getToMany(PostEntity entity) {
                return entity.comments;
            }
        }, 10);
    }

    static final class PostEntityIdGetter implements IdGetter {
        PostEntityIdGetter() {
        }

        public long getId(Object object) {
            return getId((PostEntity) object);
        }

        /**
         * Throws NullPointerException on a null entity. The untyped overload above also throws
         * ClassCastException for any type other than PostEntity.
         */
        public long getId(PostEntity object) {
            return object.getDbId();
        }
    }
}
