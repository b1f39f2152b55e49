/*
 * Fetches one page of gallery posts through PostAPI, drops blocked posts, trims each post's
 * comments to the requested rules, and converts the results into NewPostModel objects. A
 * successful fetch can first delete the cached page set for the same filter and sort, then store
 * the new page in the post and gallery boxes. The include query string is chosen from the filter,
 * the ad tile request and the comments request. Two more methods overwrite cached comments in
 * place, matched by post id and comment id, and never insert new comments.
 */
package com.fenbelio.mobile.gallery.posts.repository

import io.reactivex.rxjava3.core.Single
import com.fenbelio.mobile.common.AdsFeatureFlags
import com.fenbelio.mobile.common.http.PostAPI
import com.fenbelio.mobile.common.model.posts.NewPostModel
import com.fenbelio.mobile.common.model.posts.api.NewPostApiModel
import com.fenbelio.mobile.core.gallery.data.GalleryType
import com.fenbelio.mobile.engine.blockedlist.BlockedListManager
import com.fenbelio.mobile.engine.db.objectbox.putSafely
import com.fenbelio.mobile.engine.db.objectbox.domain.RemovePostCommentsUseCase
import com.fenbelio.mobile.engine.db.objectbox.model.CommentEntity
import com.fenbelio.mobile.engine.db.objectbox.model.CommentEntity_
import com.fenbelio.mobile.engine.db.objectbox.model.GalleryPostsEntity
import com.fenbelio.mobile.engine.db.objectbox.model.GalleryPostsEntity_
import com.fenbelio.mobile.engine.db.objectbox.model.PostEntity
import com.fenbelio.mobile.gallery.posts.domain.model.GalleryRequestV1
import com.fenbelio.mobile.newpostdetail.detail.data.api.model.comments.PostCommentsCommentItemApiModel
import com.fenbelio.mobile.newpostdetail.detail.data.model.comments.PostCommentItemModel
import io.objectbox.Box
import io.objectbox.query.QueryBuilder
import org.koin.core.component.KoinComponent
import io.reactivex.rxjava3.schedulers.Schedulers

// when we have ad tiles injected
private const val GALLERY_INCLUDE_ADS = "adtiles"

// This is the default for most requests
private const val GALLERY_INCLUDE_DEFAULT = "cover,account,tags,media,promoted,adconfig"

/**
 * Same as the default include set, but it also asks for the best comments.
 */
private const val GALLERY_INCLUDE_DEFAULT_WITH_COMMENTS = "cover,account,tags,media,promoted,bestcomments,adconfig"

/**
 * This is appended only when the filter equals the most viral gallery's API parameter.
 */
private const val GALLERY_INCLUDE_MOST_VIRAL = "viral"

internal class PostsRepositoryImpl(
    private val postsApi: PostAPI,
    private val postBox: Box<PostEntity>,
    private val galleryPostsBox: Box<GalleryPostsEntity>,
    private val commentsBox: Box<CommentEntity>,
) : PostsRepository, KoinComponent {

    /**
     * The manager is resolved from Koin on first use, which is the first blocked-post check inside
     * a fetch.
     */
    private val blockedListManager: BlockedListManager by lazy {
        getKoin().get(BlockedListManager::class, null, null)
    }

    /**
     * Deletes old GalleryPostsEntity and related entities from [postBox]
     */
    private fun clearBoxes(request: GalleryRequestV1) {
        // Fetch & delete entities for the (type:filter) and (sort) from the User's request
        galleryPostsBox
            .query()
            .equal(GalleryPostsEntity_.galleryFilter, request.type.apiParam, QueryBuilder.StringOrder.CASE_SENSITIVE)
            .and()
            .equal(GalleryPostsEntity_.gallerySort, request.sort.param, QueryBuilder.StringOrder.CASE_SENSITIVE)
            .build()
            .find()
            .also { list ->
                val removePostCommentsUseCase = RemovePostCommentsUseCase()
                // Each post's comments are removed through the use case before the posts are
                // removed, and the posts are removed before the gallery entities that list them.
                list.forEach { galleryPostEntity ->
                    galleryPostEntity.posts.forEach { postEntity -> removePostCommentsUseCase(postEntity) }
                    postBox.remove(galleryPostEntity.posts)
                }
                // An IllegalArgumentException from this removal is caught and ignored, so the
                // fetch stream continues to the save step.
                try {
                    galleryPostsBox.remove(list)
                } catch (e: IllegalArgumentException) {
                    // don't error if we can't remove them
                }
            }
    }

    private fun filterOutBlockedPosts(postList: List<NewPostApiModel>): List<NewPostApiModel> {
        // Blocked posts are dropped before conversion, so they never reach the caller or the
        // boxes.
        return postList.filter { !blockedListManager.isPostBlocked(it.id) }
    }

    /**
     * This is generating the query params for the data that we want
     * those to always be included are: cover,account,tags,media
     */
    private fun getIncludeParams(
        galleryFilter: String,
        tileAdsIncluded: Boolean,
        includeBestComments: Boolean,
    ): String {
        // The comment choice only changes the base set, and that base set appears in every branch
        // below.
        val commentParams = if (includeBestComments) GALLERY_INCLUDE_DEFAULT_WITH_COMMENTS else GALLERY_INCLUDE_DEFAULT

        // For example, with ad tiles enabled, tileAdsIncluded true and the most viral filter, the
        // result is "adtiles,cover,account,tags,media,promoted,adconfig,viral". If the feature
        // flag is off, "adtiles" is never added, even when tileAdsIncluded is true.
        return buildString {
            // when we have ad tiles we need to add the "adtiles" clause
            if (AdsFeatureFlags.isAdTilesEnabled() && tileAdsIncluded && galleryFilter == GalleryType.MOST_VIRAL.apiParam) {
                append("$GALLERY_INCLUDE_ADS,")
                append(commentParams)
                append(',')
                append(GALLERY_INCLUDE_MOST_VIRAL)
            } else if (AdsFeatureFlags.isAdTilesEnabled() && !tileAdsIncluded && galleryFilter == GalleryType.MOST_VIRAL.apiParam) {
                append(commentParams)
                append(',')
                append("$GALLERY_INCLUDE_MOST_VIRAL")
            } else if (AdsFeatureFlags.isAdTilesEnabled() && tileAdsIncluded) {
                append("$GALLERY_INCLUDE_ADS,")
                append(commentParams)
            } else if (galleryFilter == GalleryType.MOST_VIRAL.apiParam) {
                append(commentParams)
                append(',')
                append("$GALLERY_INCLUDE_MOST_VIRAL")
            } else {
                append(commentParams)
            }
        }
    }

    /**
     * Creates or updates the data with the latest changes
     */
    private fun saveToBox(posts: List<NewPostModel>, galleryFilter: String, sort: String, page: Int) {
        // store the posts
        val storePosts = posts.map { PostEntity.fromGalleryPostModel(it) }
        // The posts are put before the gallery entity that refers to them.
        postBox.putSafely(storePosts)

        // store the "gallery" this is for organizing the posts related to each gallery call by filter, sort and page
        GalleryPostsEntity(galleryFilter, sort, page).apply {
            // The entity is new, so after this step its relation holds exactly storePosts, in API
            // order.
            this.posts.clear()
            this.posts.addAll(storePosts)
        }.also {
            // this will set the value in the [entity].[storePosts] as a related entity
            galleryPostsBox.putSafely(it)
        }
    }

    /**
     * The network call runs on the io scheduler. The mapping, the box clearing and the box writes
     * all run on the computation scheduler.
     */
    override fun fetchPosts(
        request: GalleryRequestV1,
        anonymizedUserContextToken: Map<String, String>?,
        showAllPosts: Boolean,
        storeToDb: Boolean,
        clearBoxBeforeStore: Boolean,
    ): Single<List<NewPostModel>> {
        val filter = request.type.apiParam
        val sort = request.sort.param
        val page = request.page
        val commentsRequest = request.galleryCommentsRequest

        // A null token map becomes empty. Because "showViral" is added last, it overrides any
        // "showViral" key that already exists in the token map.
        return postsApi.fetchPosts(
            filterSection = filter,
            sort = sort,
            include = getIncludeParams(
                galleryFilter = filter,
                tileAdsIncluded = request.tileAdsIncluded,
                includeBestComments = commentsRequest.enabled,
            ),
            page = page,
            // Anonymized User tracking per request, and the showViral query value
            queryMap = (anonymizedUserContextToken ?: emptyMap()) + ("showViral" to showAllPosts.toString()),
            dontUseBearerToken = false.toString(),
        ).subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .map { posts: List<NewPostApiModel> ->
                filterOutBlockedPosts(posts)
                    .map { postApiModel: NewPostApiModel ->
                        postApiModel.comments?.let { comments: List<PostCommentsCommentItemApiModel> ->
                            var validatedComments = comments

                            // Null or empty comment lists are left unchanged. For example, point
                            // counts [5, 20, 12] with threshold 10 and maxComments 1 are sorted to
                            // [20, 12, 5], filtered with a strict greater-than to [20, 12], and
                            // then cut to [20]. A threshold or maxComments of zero or less turns
                            // off that step.
                            if (comments.isNotEmpty()) {
                                validatedComments = comments.sortedByDescending { it.pointCount }

                                if (commentsRequest.pointsThreshold > 0) {
                                    validatedComments = validatedComments
                                        .filter { it.pointCount > commentsRequest.pointsThreshold }
                                }

                                if (validatedComments.isNotEmpty() && commentsRequest.maxComments > 0 && validatedComments.size > commentsRequest.maxComments) {
                                    validatedComments =
                                        validatedComments.take(n = commentsRequest.maxComments)
                                }
                                // The API model is changed in place, so the conversion on the next
                                // step sees the trimmed list.
                                postApiModel.comments = validatedComments
                            }
                        }

                        // Each remaining post is converted with its comments already sorted and
                        // trimmed.
                        NewPostModel.fromApiModel(postApiModel)
                    }
            }
            .doOnNext { posts: List<NewPostModel> ->
                // Clear the box contents if we are fetching the initial results
                if (clearBoxBeforeStore) {
                    // Clearing runs before saving in the same callback, so the page just fetched
                    // is not deleted. Both steps happen only after a successful response.
                    clearBoxes(request)
                }
                if (storeToDb) {
                    saveToBox(
                        posts = posts,
                        galleryFilter = filter,
                        sort = sort,
                        page = page,
                    )
                }
            }
            .singleOrError()
    }

    /**
     * If no cached comment matches both ids, nothing happens. Copying the existing dbId makes put
     * overwrite that row rather than add a new one.
     */
    override fun updatePostComment(postId: String, comment: PostCommentItemModel) {
        val existingComment = commentsBox
            .query()
            .equal(CommentEntity_.postId, postId, QueryBuilder.StringOrder.CASE_SENSITIVE)
            .and()
            .equal(CommentEntity_.commentId, comment.commentId)
            .build()
            .findFirst() ?: return

        val commentInfo = CommentEntity.fromCommentModel(commentModel = comment).copy(dbId = existingComment.dbId)

        // update the new data and provide its dbId
        commentsBox.put(commentInfo)
    }

    override fun updatePostComments(postId: String, comments: List<PostCommentItemModel>) {
        // An empty input returns before any query runs.
        if (comments.isEmpty()) {
            return
        }

        val localComments = commentsBox
            .query()
            .equal(CommentEntity_.postId, postId, QueryBuilder.StringOrder.CASE_SENSITIVE)
            .build()
            .find()

        if (localComments.isEmpty()) {
            // empty, no need to continue
            return
        }

        // These are the comment ids already cached for the post. Incoming comments with any other
        // id are discarded.
        val filteredCommentIds = localComments.map { it.commentId }
        // If two incoming comments share a comment id, associateBy keeps the last one.
        val filteredComments = comments.filter { it.commentId in filteredCommentIds }
            .associateBy { it.commentId }

        val updatedlist = mutableListOf<CommentEntity>()
        // Cached comments with no incoming match are left as they are. Matched ones are rebuilt
        // from the incoming model but keep their own dbId.
        localComments.forEach { commentEntity ->
            // For each local Comment, find its match and convert to the entity
            filteredComments[commentEntity.commentId]
                ?.let { postCommentItemModel ->
                    CommentEntity.fromCommentModel(postCommentItemModel)
                }?.also { newComment ->
                    // replace with the new data but use this entity's dbId
                    updatedlist.add(
                        newComment.copy(dbId = commentEntity.dbId)
                    )
                }
        }
        // update the db with the new data
        if (updatedlist.isNotEmpty()) {
            // All the replacements are written in one batch put, which only happens when at least
            // one comment matched.
            commentsBox.put(updatedlist)
        }
    }
}
