package com.fenbelio.mobile.engine.db.objectbox.model;

import La.b_2;
import La.c;
import La.g;

import Pa.a_2;

import com.fenbelio.mobile.common.AdConfiguration;
import com.fenbelio.mobile.common.model.posts.NewPostAdTileModel;
import com.fenbelio.mobile.common.model.posts.PostAccoladeData;
import com.fenbelio.mobile.newpostdetail.detail.data.model.post.AccountModel;
import com.fenbelio.mobile.newpostdetail.detail.data.model.post.MediaModel;

import io.objectbox.d;
import io.objectbox.h;

import java.util.Date;
import java.util.List;

/**
 * Metadata for PostEntity: 38 properties and three to-many relations, all built once in the static
 * block.
 */
public final class PostEntity_ implements d {
    public static final h dbId;
    public static final h postId;
    public static final h accountId;
    public static final h title;
    public static final h description;
    public static final h viewCount;
    public static final h upvoteCount;
    public static final h downvoteCount;
    public static final h pointCount;
    public static final h imageCount;
    public static final h commentCount;
    public static final h favoriteCount;
    public static final h virality;
    public static final h score;
    public static final h inMostViral;
    public static final h isAlbum;
    public static final h isMature;
    public static final h coverId;
    public static final h createdAt;
    public static final h updatedAt;
    public static final h url;
    public static final h vote;
    public static final h favorite;
    public static final h isAd;
    public static final h adType;
    public static final h adUrl;
    public static final h includeAlbumAds;
    public static final h isSharedWithCommunity;
    public static final h isPending;
    public static final h isCommentsDisabled;
    public static final h timestamp;
    public static final h platform;
    public static final h cover;
    public static final h account;
    public static final h media;
    public static final h postAccoladeData;
    public static final h adTile;
    public static final h adConfig;
    public static final a_2 tags;
    public static final a_2 topics;
    public static final a_2 comments;
    static final PostEntity_.PostEntityIdGetter __ID_GETTER;
    public static final PostEntity_ __INSTANCE;
    public static final h[] __ALL_PROPERTIES;
    public static final Class<PostEntity> __ENTITY_CLASS;
    public static final b_2 __CURSOR_FACTORY;
    public static final String __DB_NAME = "PostEntity";
    public static final String __ENTITY_NAME = "PostEntity";
    public static final h __ID_PROPERTY;
    public static final int __ENTITY_ID = 2;

    public PostEntity_() {
    }

    public h[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public b_2 getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * These return literals that repeat __DB_NAME, __ENTITY_NAME and __ENTITY_ID. Keep them in
     * step with the constants above.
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

    public c getIdGetter() {
        return __ID_GETTER;
    }

    public h getIdProperty() {
        return __ID_PROPERTY;
    }

    static {
        __ENTITY_CLASS = PostEntity.class;
        __CURSOR_FACTORY = new PostEntityCursor.Factory();
        __ID_GETTER = new PostEntity_.PostEntityIdGetter();
        // __INSTANCE must exist before the properties and relations, because all of them take it
        // as owner.
        __INSTANCE = new PostEntity_();
        // The first number of each property is its position in __ALL_PROPERTIES, 0 to 37. The
        // second numbers are not a sequence: isCommentsDisabled has 45, timestamp 47 and platform
        // 33. So they cannot be derived from position and must be kept as they are.
        dbId = new h(__INSTANCE, 0, 1, Long.TYPE, "dbId", true, "dbId");
        postId = new h(__INSTANCE, 1, 2, String.class, "postId");
        accountId = new h(__INSTANCE, 2, 3, String.class, "accountId");
        title = new h(__INSTANCE, 3, 4, String.class, "title");
        description = new h(__INSTANCE, 4, 5, String.class, "description");
        viewCount = new h(__INSTANCE, 5, 6, Integer.TYPE, "viewCount");
        upvoteCount = new h(__INSTANCE, 6, 7, Integer.TYPE, "upvoteCount");
        downvoteCount = new h(__INSTANCE, 7, 8, Integer.TYPE, "downvoteCount");
        pointCount = new h(__INSTANCE, 8, 9, Integer.TYPE, "pointCount");
        imageCount = new h(__INSTANCE, 9, 10, Integer.TYPE, "imageCount");
        commentCount = new h(__INSTANCE, 10, 11, Integer.TYPE, "commentCount");
        favoriteCount = new h(__INSTANCE, 11, 12, Integer.TYPE, "favoriteCount");
        virality = new h(__INSTANCE, 12, 13, String.class, "virality");
        score = new h(__INSTANCE, 13, 14, String.class, "score");
        inMostViral = new h(__INSTANCE, 14, 15, Boolean.TYPE, "inMostViral");
        isAlbum = new h(__INSTANCE, 15, 16, Boolean.TYPE, "isAlbum");
        isMature = new h(__INSTANCE, 16, 17, Boolean.TYPE, "isMature");
        coverId = new h(__INSTANCE, 17, 18, String.class, "coverId");
        createdAt = new h(__INSTANCE, 18, 19, Date.class, "createdAt");
        updatedAt = new h(__INSTANCE, 19, 20, Date.class, "updatedAt");
        url = new h(__INSTANCE, 20, 21, String.class, "url");
        vote = new h(__INSTANCE, 21, 23, String.class, "vote");
        favorite = new h(__INSTANCE, 22, 24, Boolean.TYPE, "favorite");
        isAd = new h(__INSTANCE, 23, 27, Boolean.TYPE, "isAd");
        adType = new h(__INSTANCE, 24, 28, Integer.TYPE, "adType");
        adUrl = new h(__INSTANCE, 25, 29, String.class, "adUrl");
        includeAlbumAds = new h(__INSTANCE, 26, 30, Boolean.TYPE, "includeAlbumAds");
        isSharedWithCommunity = new h(__INSTANCE, 27, 31, Boolean.TYPE, "isSharedWithCommunity");
        isPending = new h(__INSTANCE, 28, 32, Boolean.TYPE, "isPending");
        isCommentsDisabled = new h(__INSTANCE, 29, 45, Boolean.TYPE, "isCommentsDisabled");
        timestamp = new h(__INSTANCE, 30, 47, Long.TYPE, "timestamp");
        platform = new h(__INSTANCE, 31, 33, String.class, "platform");
        // Converted properties declare String as the stored type, followed by the converter and
        // the Java type. The cursor passes each converter's output through a string slot, so every
        // converter must produce a String.
        cover = new h(__INSTANCE, 32, 37, String.class, "cover", false, "cover", PostEntity.MediaModelConverter.class, MediaModel.class);
        account = new h(__INSTANCE, 33, 34, String.class, "account", false, "account", PostEntity.AccountModelConverter.class, AccountModel.class);
        // The Java type given here is the raw List, so the element type is known only to
        // MediaListConverter.
        media = new h(__INSTANCE, 34, 35, String.class, "media", false, "media", PostEntity.MediaListConverter.class, List.class);
        postAccoladeData = new h(__INSTANCE, 35, 36, String.class, "postAccoladeData", false, "postAccoladeData", PostEntity.PostAccoladeDataConverter.class, PostAccoladeData.class);
        adTile = new h(__INSTANCE, 36, 43, String.class, "adTile", false, "adTile", PostEntity.PostAdTileConverter.class, NewPostAdTileModel.class);
        adConfig = new h(__INSTANCE, 37, 44, String.class, "adConfig", false, "adConfig", PostEntity.PostAdConfigConverter.class, AdConfiguration.class);
        // Order must match the first constructor number of each property. Adding a property means
        // extending both.
        __ALL_PROPERTIES = new h[]{dbId, postId, accountId, title, description, viewCount, upvoteCount, downvoteCount, pointCount, imageCount, commentCount, favoriteCount, virality, score, inMostViral, isAlbum, isMature, coverId, createdAt, updatedAt, url, vote, favorite, isAd, adType, adUrl, includeAlbumAds, isSharedWithCommunity, isPending, isCommentsDisabled, timestamp, platform, cover, account, media, postAccoladeData, adTile, adConfig};
        __ID_PROPERTY = dbId;
        // Each accessor returns the entity's own list field. These are the same fields the
        // cursor's put passes to checkApplyToManyToDb.
        tags = new a_2(__INSTANCE, TagEntity_.__INSTANCE, new g() {
            public List getToMany(Object entity) {
                return getToMany((PostEntity) entity);
            }

            public List<TagEntity> getToMany(PostEntity entity) {
                return entity.tags;
            }
        }, 1);
        topics = new a_2(__INSTANCE, TopicEntity_.__INSTANCE, new g() {
            public List getToMany(Object entity) {
                return getToMany((PostEntity) entity);
            }

            public List<TopicEntity> getToMany(PostEntity entity) {
                return entity.topics;
            }
        }, 4);
        comments = new a_2(__INSTANCE, CommentEntity_.__INSTANCE, new g() {
            public List getToMany(Object entity) {
                return getToMany((PostEntity) entity);
            }

            public List<CommentEntity> getToMany(PostEntity entity) {
                return entity.comments;
            }
        }, 10);
    }

    static final class PostEntityIdGetter implements c {
        PostEntityIdGetter() {
        }

        /**
         * Any argument other than a PostEntity fails with ClassCastException.
         */
        public long getId(Object object) {
            return getId((PostEntity) object);
        }

        public long getId(PostEntity object) {
            return object.getDbId();
        }
    }
}
