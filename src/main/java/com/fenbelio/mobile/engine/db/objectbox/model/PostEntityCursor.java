/*
 * Writes one PostEntity into the ObjectBox store by streaming its fields through a sequence of
 * native collect calls on a single cursor. Property ids are cached once from PostEntity_ in the
 * static block. Nested model objects are turned into strings by converter instances held per
 * cursor. The first collect call opens the put and the last one closes it, passing the entity's id
 * and returning the stored id. That id is written back onto the entity before the to-many
 * relations are applied. Factory is the hook that PostEntity_ registers, so the library can create
 * these cursors for each transaction.
 */
package com.fenbelio.mobile.engine.db.objectbox.model;

import io.objectbox.internal.CursorFactory;

import com.fenbelio.mobile.common.AdConfiguration;
import com.fenbelio.mobile.common.model.posts.NewPostAdTileModel;
import com.fenbelio.mobile.common.model.posts.PostAccoladeData;
import com.fenbelio.mobile.newpostdetail.detail.data.model.post.AccountModel;
import com.fenbelio.mobile.newpostdetail.detail.data.model.post.MediaModel;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.Date;
import java.util.List;

public final class PostEntityCursor extends Cursor<PostEntity> {
    private static final int __ID_postId;
    private static final int __ID_accountId;
    private static final int __ID_title;
    private static final int __ID_description;
    private static final int __ID_viewCount;
    private static final int __ID_upvoteCount;
    private static final int __ID_downvoteCount;
    private static final int __ID_pointCount;
    private static final int __ID_imageCount;
    private static final int __ID_commentCount;
    private static final int __ID_favoriteCount;
    private static final int __ID_virality;
    private static final int __ID_score;
    private static final int __ID_inMostViral;
    private static final int __ID_isAlbum;
    private static final int __ID_isMature;
    private static final int __ID_coverId;
    private static final int __ID_createdAt;
    private static final int __ID_updatedAt;
    private static final int __ID_url;
    private static final int __ID_vote;
    private static final int __ID_favorite;
    private static final int __ID_isAd;
    private static final int __ID_adType;
    private static final int __ID_adUrl;
    private static final int __ID_includeAlbumAds;
    private static final int __ID_isSharedWithCommunity;
    private static final int __ID_isPending;
    private static final int __ID_isCommentsDisabled;
    private static final int __ID_timestamp;
    private static final int __ID_platform;
    private static final int __ID_cover;
    private static final int __ID_account;
    private static final int __ID_media;
    private static final int __ID_postAccoladeData;
    private static final int __ID_adTile;
    private static final int __ID_adConfig;
    /**
     * Reuses the single getter built in PostEntity_, so both classes read the id through the same
     * getDbId path.
     */
    private static final PostEntity_.PostEntityIdGetter ID_GETTER = PostEntity_.__ID_GETTER;
    /**
     * Each cursor owns its own converter objects. They are called only with non-null values,
     * because put checks for null first.
     */
    private final PostEntity.MediaModelConverter coverConverter = new PostEntity.MediaModelConverter();
    private final PostEntity.AccountModelConverter accountConverter = new PostEntity.AccountModelConverter();
    private final PostEntity.MediaListConverter mediaConverter = new PostEntity.MediaListConverter();
    private final PostEntity.PostAccoladeDataConverter postAccoladeDataConverter = new PostEntity.PostAccoladeDataConverter();
    private final PostEntity.PostAdTileConverter adTileConverter = new PostEntity.PostAdTileConverter();
    private final PostEntity.PostAdConfigConverter adConfigConverter = new PostEntity.PostAdConfigConverter();

    public PostEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PostEntity_.__INSTANCE, boxStore);
    }

    public long getId(PostEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * The ids for null values are set to 0 before each collect call, because a property id of 0
     * makes the native side skip that slot. A null string, model or date is therefore left out of
     * the stored object rather than written as a value.
     */
    public long put(PostEntity entity) {
        String postId = entity.getPostId();
        int __id3 = postId != null ? __ID_postId : 0;
        String accountId = entity.getAccountId();
        int __id4 = accountId != null ? __ID_accountId : 0;
        String title = entity.getTitle();
        int __id5 = title != null ? __ID_title : 0;
        String description = entity.getDescription();
        int __id6 = description != null ? __ID_description : 0;
        // Flag 1 opens a new put. The calls in the middle pass flag 0, and only the last call
        // carries the entity's real key, so every call before it uses key 0L.
        collect400000(this.cursor, 0L, 1, __id3, postId, __id4, accountId, __id5, title, __id6, description);
        String virality = entity.getVirality();
        int __id13 = virality != null ? __ID_virality : 0;
        String score = entity.getScore();
        int __id14 = score != null ? __ID_score : 0;
        String coverId = entity.getCoverId();
        int __id18 = coverId != null ? __ID_coverId : 0;
        String url = entity.getUrl();
        int __id21 = url != null ? __ID_url : 0;
        collect400000(this.cursor, 0L, 0, __id13, virality, __id14, score, __id18, coverId, __id21, url);
        String vote = entity.getVote();
        int __id23 = vote != null ? __ID_vote : 0;
        String adUrl = entity.getAdUrl();
        int __id29 = adUrl != null ? __ID_adUrl : 0;
        String platform = entity.getPlatform();
        int __id33 = platform != null ? __ID_platform : 0;
        MediaModel cover = entity.getCover();
        int __id37 = cover != null ? __ID_cover : 0;
        // A converter runs only when its id is non-zero, which means only when the field is
        // non-null. The converter therefore never receives null.
        collect400000(this.cursor, 0L, 0, __id23, vote, __id29, adUrl, __id33, platform, __id37, __id37 != 0 ? this.coverConverter.convertToDatabaseValue(cover) : null);
        AccountModel account = entity.getAccount();
        int __id34 = account != null ? __ID_account : 0;
        List<MediaModel> media = entity.getMedia();
        int __id35 = media != null ? __ID_media : 0;
        PostAccoladeData postAccoladeData = entity.getPostAccoladeData();
        int __id36 = postAccoladeData != null ? __ID_postAccoladeData : 0;
        NewPostAdTileModel adTile = entity.getAdTile();
        int __id43 = adTile != null ? __ID_adTile : 0;
        // The four slots are filled with the converted strings of account, the media list, the
        // accolade data and the ad tile. A null list skips the media property entirely instead of
        // storing an empty list.
        collect400000(this.cursor, 0L, 0, __id34, __id34 != 0 ? this.accountConverter.convertToDatabaseValue(account) : null, __id35, __id35 != 0 ? this.mediaConverter.convertToDatabaseValue(media) : null, __id36, __id36 != 0 ? this.postAccoladeDataConverter.convertToDatabaseValue(postAccoladeData) : null, __id43, __id43 != 0 ? this.adTileConverter.convertToDatabaseValue(adTile) : null);
        AdConfiguration adConfig = entity.getAdConfig();
        int __id44 = adConfig != null ? __ID_adConfig : 0;
        Date createdAt = entity.getCreatedAt();
        int __id19 = createdAt != null ? __ID_createdAt : 0;
        Date updatedAt = entity.getUpdatedAt();
        int __id20 = updatedAt != null ? __ID_updatedAt : 0;
        // The slots are filled in order: three strings (only adConfig is used), one byte array
        // (unused), three longs (timestamp, createdAt, updatedAt), three ints (viewCount,
        // upvoteCount, downvoteCount), then a float and a double, both unused. Dates are stored as
        // epoch milliseconds. For example, a createdAt of 1000 ms past the epoch is written as
        // 1000L, and a null date is skipped through id 0.
        collect313311(this.cursor, 0L, 0, __id44, __id44 != 0 ? this.adConfigConverter.convertToDatabaseValue(adConfig) : null, 0, null, 0, null, 0, null, __ID_timestamp, entity.getTimestamp(), __id19, __id19 != 0 ? createdAt.getTime() : 0L, __id20, __id20 != 0 ? updatedAt.getTime() : 0L, __ID_viewCount, entity.getViewCount(), __ID_upvoteCount, entity.getUpvoteCount(), __ID_downvoteCount, entity.getDownvoteCount(), 0, 0.0F, 0, 0.0D);
        // The long slots hold pointCount, imageCount and commentCount, so these ints are widened.
        // The int slots hold favoriteCount, adType and inMostViral, with the boolean written as 1
        // or 0.
        collect313311(this.cursor, 0L, 0, 0, null, 0, null, 0, null, 0, null, __ID_pointCount, entity.getPointCount(), __ID_imageCount, entity.getImageCount(), __ID_commentCount, entity.getCommentCount(), __ID_favoriteCount, entity.getFavoriteCount(), __ID_adType, entity.getAdType(), __ID_inMostViral, entity.getInMostViral() ? 1 : 0, 0, 0.0F, 0, 0.0D);
        // Booleans have no dedicated slot here, so four of them go into long slots as 1L or 0L.
        collect004000(this.cursor, 0L, 0, __ID_isAlbum, entity.isAlbum() ? 1L : 0L, __ID_isMature, entity.isMature() ? 1L : 0L, __ID_favorite, entity.getFavorite() ? 1L : 0L, __ID_isAd, entity.isAd() ? 1L : 0L);
        // Flag 2 completes the put. The key is the entity's current dbId, and 0 asks the store to
        // assign a new id, which is what this call returns. Across the eight calls, each of the 37
        // non-id properties is written exactly once.
        long insertedId = collect004000(this.cursor, entity.getDbId(), 2, __ID_includeAlbumAds, entity.getIncludeAlbumAds() ? 1L : 0L, __ID_isSharedWithCommunity, entity.isSharedWithCommunity() ? 1L : 0L, __ID_isPending, entity.isPending() ? 1L : 0L, __ID_isCommentsDisabled, entity.isCommentsDisabled() ? 1L : 0L);
        // The id must be set on the entity before the relation lists are applied below, because
        // relation links are keyed by this source id.
        entity.setDbId(insertedId);
        this.attachEntity(entity);
        // Relations are stored only after the object itself exists. Moving these calls above the
        // collect calls would link the lists to an id that is not final yet.
        this.checkApplyToManyToDb(entity.tags, TagEntity.class);
        this.checkApplyToManyToDb(entity.topics, TopicEntity.class);
        this.checkApplyToManyToDb(entity.comments, CommentEntity.class);
        return insertedId;
    }

    /**
     * Gives the entity the cursor's store reference in its __boxStore field, which its relation
     * lists use after the put.
     */
    private void attachEntity(PostEntity entity) {
        entity.__boxStore = this.boxStoreForEntities;
    }

    static {
        // Property ids are read from PostEntity_ rather than taken from ordinals, since the two
        // differ. For example, vote is at ordinal 21 but has id 23. Reading .id also forces
        // PostEntity_ to initialize first.
        int propertyId = PostEntity_.postId.id;
        __ID_postId = propertyId;
        propertyId = PostEntity_.accountId.id;
        __ID_accountId = propertyId;
        propertyId = PostEntity_.title.id;
        __ID_title = propertyId;
        propertyId = PostEntity_.description.id;
        __ID_description = propertyId;
        propertyId = PostEntity_.viewCount.id;
        __ID_viewCount = propertyId;
        propertyId = PostEntity_.upvoteCount.id;
        __ID_upvoteCount = propertyId;
        propertyId = PostEntity_.downvoteCount.id;
        __ID_downvoteCount = propertyId;
        propertyId = PostEntity_.pointCount.id;
        __ID_pointCount = propertyId;
        propertyId = PostEntity_.imageCount.id;
        __ID_imageCount = propertyId;
        propertyId = PostEntity_.commentCount.id;
        __ID_commentCount = propertyId;
        propertyId = PostEntity_.favoriteCount.id;
        __ID_favoriteCount = propertyId;
        propertyId = PostEntity_.virality.id;
        __ID_virality = propertyId;
        propertyId = PostEntity_.score.id;
        __ID_score = propertyId;
        propertyId = PostEntity_.inMostViral.id;
        __ID_inMostViral = propertyId;
        propertyId = PostEntity_.isAlbum.id;
        __ID_isAlbum = propertyId;
        propertyId = PostEntity_.isMature.id;
        __ID_isMature = propertyId;
        propertyId = PostEntity_.coverId.id;
        __ID_coverId = propertyId;
        propertyId = PostEntity_.createdAt.id;
        __ID_createdAt = propertyId;
        propertyId = PostEntity_.updatedAt.id;
        __ID_updatedAt = propertyId;
        propertyId = PostEntity_.url.id;
        __ID_url = propertyId;
        propertyId = PostEntity_.vote.id;
        __ID_vote = propertyId;
        propertyId = PostEntity_.favorite.id;
        __ID_favorite = propertyId;
        propertyId = PostEntity_.isAd.id;
        __ID_isAd = propertyId;
        propertyId = PostEntity_.adType.id;
        __ID_adType = propertyId;
        propertyId = PostEntity_.adUrl.id;
        __ID_adUrl = propertyId;
        propertyId = PostEntity_.includeAlbumAds.id;
        __ID_includeAlbumAds = propertyId;
        propertyId = PostEntity_.isSharedWithCommunity.id;
        __ID_isSharedWithCommunity = propertyId;
        propertyId = PostEntity_.isPending.id;
        __ID_isPending = propertyId;
        propertyId = PostEntity_.isCommentsDisabled.id;
        __ID_isCommentsDisabled = propertyId;
        propertyId = PostEntity_.timestamp.id;
        __ID_timestamp = propertyId;
        propertyId = PostEntity_.platform.id;
        __ID_platform = propertyId;
        propertyId = PostEntity_.cover.id;
        __ID_cover = propertyId;
        propertyId = PostEntity_.account.id;
        __ID_account = propertyId;
        propertyId = PostEntity_.media.id;
        __ID_media = propertyId;
        propertyId = PostEntity_.postAccoladeData.id;
        __ID_postAccoladeData = propertyId;
        propertyId = PostEntity_.adTile.id;
        __ID_adTile = propertyId;
        propertyId = PostEntity_.adConfig.id;
        __ID_adConfig = propertyId;
    }

    static final class Factory implements CursorFactory {
        public Factory() {
        }

        /**
         * Called by the library for each transaction that needs a PostEntity cursor. The native
         * cursor handle is passed straight to the constructor.
         */
        public Cursor<PostEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new PostEntityCursor(tx, cursor, boxStore);
        }
    }
}
