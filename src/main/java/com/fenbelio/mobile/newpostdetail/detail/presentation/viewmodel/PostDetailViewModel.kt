package com.fenbelio.mobile.newpostdetail.detail.presentation.viewmodel

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import com.fenbelio.mobile.core.posts.domain.ParseTextUseCase
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostRecirculationItem
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostRecirculationLoading
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.fenbelio.mobile.ads.direct.promotedpost.PromotedPostData
import com.fenbelio.mobile.common.model.GalleryItem
import com.fenbelio.mobile.common.observables.CommentObservables
import com.fenbelio.mobile.common.ui.base.BaseViewModel
import com.fenbelio.mobile.common.ui.base.ConsumableData
import com.fenbelio.mobile.common.ui.base.RequestState
import com.fenbelio.mobile.core.posts.domain.GetPostDetailsUseCase
import com.fenbelio.mobile.engine.ads.applovin.AppLovinNativeAd
import com.fenbelio.mobile.gallery.comments.CommentSortOption
import com.fenbelio.mobile.gallery.inside.GalleryDetailMediator
import com.fenbelio.mobile.newpostdetail.detail.data.api.PostCommentsApiProvider
import com.fenbelio.mobile.newpostdetail.detail.data.model.comments.PostCommentItemModel
import com.fenbelio.mobile.newpostdetail.detail.data.model.comments.PostCommentsModel
import com.fenbelio.mobile.newpostdetail.detail.data.model.legacypost.LegacyPostModel
import com.fenbelio.mobile.newpostdetail.detail.data.model.post.MediaModel
import com.fenbelio.mobile.newpostdetail.detail.data.model.post.PostModel
import com.fenbelio.mobile.newpostdetail.detail.domain.FilterOutBlockedUsersFromCommentsUseCase
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.Comment
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.engine.analytics.PostAnalytics
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.CommentsNextPageLoading
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.CommentsFullScreenLoading
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.CommentsError
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.CommentsHeader
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.EmptyComments
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.Image
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.LegacyImage
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.LegacyPostMetadata
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.LegacyVideo
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostContent
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostMetadata
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.Video
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.content.FullPageAdAppLovin
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.content.LoadingPostsScreen
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.content.LegacyPost
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.content.Post
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.content.PostStreamContent
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.content.PostStreamPostContent
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.content.PromotedPost
import com.fenbelio.mobile.newpostdetail.fullpagead.AdPostManager
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.kotlin.addNewComment
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.kotlin.removeComment
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.kotlin.toggleComment
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.kotlin.updateSeeMoreComments
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.kotlin.voteComment
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.kotlin.getPostStreamPostContent
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.kotlin.getPostStreamPostContentWithIndex
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.kotlin.removePostFromStream
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.kotlin.updateFavorite
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.kotlin.updateTag
import com.fenbelio.mobile.destinations.tag.view.data.repository.TagRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import timber.log.Timber
import com.fenbelio.mobile.creation.postcreation.data.api.PostCreationApiProvider
import com.fenbelio.mobile.creation.postcreation.data.repository.PostRepository
import com.fenbelio.mobile.creation.postcreation.data.api.models.ShareAlbumToGalleryRequestModel
import com.fenbelio.mobile.engine.blockedlist.BlockedListManager
import com.fenbelio.mobile.events.userbattle.data.UserBattlePostData
import com.fenbelio.mobile.newpostdetail.detail.data.api.PostMetaApiProvider
import com.fenbelio.mobile.newpostdetail.detail.data.model.postmeta.PostMetaModel
import com.fenbelio.mobile.newpostdetail.detail.domain.TrackPostViewedUseCase
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.kotlin.isAlbum
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.kotlin.isMature
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.kotlin.getTagNames
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.kotlin.title
import com.fenbelio.mobile.newpostdetail.engagementbar.EngagementBarManager
import com.fenbelio.mobile.common.http.ImgurApis

/**
 * The post detail destination's stream of posts: the post that was opened (by id, or within the
 * grid's stream that its mediator hands over), the post selected by swiping, and each post's
 * content (media, metadata, comments), published through [postStreamLiveData].
 */
class PostDetailViewModel : BaseViewModel(), KoinComponent {

    private val getPostDetailsUseCase: GetPostDetailsUseCase by lazy { get() }
    private val postCommentsApi by lazy { PostCommentsApiProvider().postCommentsApi }

    private val postStream = ArrayList<PostStreamContent>()

    private val _postStreamLiveData = MutableLiveData<RequestState<out List<PostStreamContent>, String>>(RequestState.idle())
    val postStreamLiveData: LiveData<RequestState<out List<PostStreamContent>, String>> = _postStreamLiveData

    private val _selectedPostIdLiveData = MutableLiveData<String>()
    val selectedPostIdLiveData: LiveData<String> = _selectedPostIdLiveData

    private val _metaUpdateLiveData = MutableLiveData<ConsumableData<String>>()
    val metaUpdateLiveData: LiveData<ConsumableData<String>> = _metaUpdateLiveData

    private val _scrollToCommentsLiveData = MutableLiveData<ConsumableData<Pair<String, Long>>>()
    val scrollToCommentsLiveData: LiveData<ConsumableData<Pair<String, Long>>> = _scrollToCommentsLiveData

    private val _scrollToMediaItemLiveData = MutableLiveData<ConsumableData<Pair<String, String>>>()
    val scrollToMediaItemLiveData: LiveData<ConsumableData<Pair<String, String>>> = _scrollToMediaItemLiveData

    private val _userFeedbackLiveData = MutableLiveData<ConsumableData<String>>()
    val userFeedbackLiveData: LiveData<ConsumableData<String>> = _userFeedbackLiveData

    private val _postActionLiveData = MutableLiveData<ConsumableData<PostAction>>()
    val postActionLiveData: LiveData<ConsumableData<PostAction>> = _postActionLiveData

    var selectedPostId: String? = null
        private set

    /** True when the destination shows the one post it was opened for (no grid stream behind it). */
    var isSinglePostView: Boolean = false
        private set

    var streamPage: Int = 1
        private set

    /** The post the grid scrolls back to when the destination is left: the one last seen. */
    val postIdToRestoreInGrid: String?
        get() = selectedPostId

    private var isAlbum: Boolean = true
    private var isGalleryPost: Boolean = true
    private var promotedLabel: String? = null
    private var pendingScrollToComments: Pair<String, Long>? = null
    private var pendingScrollToMedia: Pair<String, String>? = null
    private var adStartingIndex: Int = -1
    private var insertableAdArguments: Bundle? = null
    private var adPostManager: AdPostManager? = null
    private val loadingNextPages = HashSet<String>()

    /**
     * Opened with a post id: the post is fetched by id and shown alone.
     */
    fun onNavByPostId(
        postId: String,
        scrollToComments: Boolean,
        scrollToCommentId: Long,
        commentId: String?,
        scrollToImageId: String?,
        isAlbum: Boolean,
        isDeepLink: Boolean,
        detailMediator: GalleryDetailMediator?,
        origin: String,
        promotedLabel: String?,
    ) {
        // The stream of a back stack entry is loaded once; a recreated view reuses it.
        if (postStream.isNotEmpty() || _postStreamLiveData.value?.isLoading() == true) return
        Timber.i("Post Detail: opened postId=$postId origin=$origin deepLink=$isDeepLink")
        this.isAlbum = isAlbum
        this.promotedLabel = promotedLabel
        isSinglePostView = detailMediator == null
        this.detailMediator = detailMediator
        setScrollTargets(postId, scrollToComments, scrollToCommentId, commentId, scrollToImageId)
        selectPost(postId)
        loadPost(postId)
    }

    /**
     * Opened from a grid: the grid's posts, as its mediator holds them, make the stream, with the
     * tapped post selected.
     */
    fun onGotLegacyNavArgs(
        postId: String,
        scrollToComments: Boolean,
        scrollToCommentId: Long,
        scrollToImageId: String?,
        galleryDetailMediator: GalleryDetailMediator,
    ) {
        if (postStream.isNotEmpty() || _postStreamLiveData.value?.isLoading() == true) return
        isSinglePostView = false
        detailMediator = galleryDetailMediator
        setScrollTargets(postId, scrollToComments, scrollToCommentId, null, scrollToImageId)
        selectPost(postId)
        _postStreamLiveData.value = RequestState.loading()
        val disposable = galleryDetailMediator.initialItems()
            .firstOrError()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ items ->
                val posts = items.map { toLegacyPost(it) }
                if (posts.none { it.postId == postId }) {
                    // The mediator no longer holds the tapped post: it is fetched by id alone.
                    isSinglePostView = true
                    _postStreamLiveData.value = RequestState.idle()
                    loadPost(postId)
                } else {
                    postStream.clear()
                    postStream.addAll(posts)
                    publishStream()
                    loadSelectedPost(postId)
                }
            }, { error ->
                Timber.e(error, "Post Detail: the grid's posts could not be read")
                isSinglePostView = true
                _postStreamLiveData.value = RequestState.idle()
                loadPost(postId)
            })
        addDisposable(disposable)
    }

    /**
     * Keeps the arguments that tell which ad posts the stream may take between its posts.
     */
    fun setInsertableAdPostSupport(arguments: Bundle) {
        insertableAdArguments = arguments
    }

    /**
     * The stream's ad posts are placed by the full-page ad manager, counted from the position the
     * person started from; a stream opened on a promoted post takes no more ads.
     */
    fun initiateAdManager(startingIndex: Int, isViewingPromotedPost: Boolean, displayContext: Context) {
        adStartingIndex = startingIndex
        adPostManager?.onDestroy()
        adPostManager = AdPostManager(this).also { it.init(!isViewingPromotedPost, startingIndex, displayContext) }
    }

    /** A full-page AppLovin native ad that the ad manager loaded, put into the stream at [position]. */
    fun addAppLovinAdPost(position: Int, context: Context, nativeAd: MaxAd, loader: MaxNativeAdLoader) {
        viewModelScope.launch {
            insertAdPost(position, FullPageAdAppLovin(streamPage, context, AppLovinNativeAd(nativeAd), loader))
        }
    }

    /** A promoted post that the ad manager fetched, put into the stream at [position]. */
    fun addPromotedPost(position: Int, promotedPostData: PromotedPostData, post: PostModel) {
        viewModelScope.launch {
            insertAdPost(position, PromotedPost(
                promotedPostData = promotedPostData,
                post = post,
                postMediaContentItems = post.media.map { mediaContent(it, post.id) },
                postMetaContentItem = PostMetadata(post)
            ))
        }
    }

    private fun insertAdPost(position: Int, content: PostStreamContent) {
        postStream.add(position.coerceIn(0, postStream.size), content)
        publishStream()
    }

    fun onUserSwipedToNewPage(updatedIndex: Int, selectedPostId: String, displayContext: Context) {
        adPostManager?.onPostSwipe(updatedIndex, displayContext)
        selectPost(selectedPostId)
        val content = getPostStream(selectedPostId) ?: return
        // The post's details and comments are fetched when a post is first seen.
        if (content is LegacyPost || content.postCommentsContentItems.none { it is Comment || it is EmptyComments || it is CommentsError }) {
            loadSelectedPost(selectedPostId)
        }
    }

    /**
     * A post of the grid's stream holds only what the grid kept of it: once selected, its details
     * (points, descriptions, tags) replace it, then its comments come.
     */
    private fun loadSelectedPost(postId: String) {
        val legacy = getPostStream(postId) as? LegacyPost ?: return loadComments(postId)
        viewModelScope.launch {
            getPostDetailsUseCase(postId, isGalleryPost, isAlbum)
                .onSuccess { post -> if (post != null) replacePost(postId, buildPost(post, emptyList()).copy(postMeta = getPostStream(postId)?.postMeta ?: legacy.postMeta)) }
                .onFailure { Timber.e(it, "Post Detail: post $postId could not be loaded") }
            loadComments(postId)
        }
    }

    fun getPostStream(postId: String): PostStreamPostContent? = postStream.getPostStreamPostContent(postId)

    fun forceRefresh(postId: String) {
        val index = postStream.getPostStreamPostContentWithIndex(postId)?.index
        if (index == null) {
            loadPost(postId)
            return
        }
        viewModelScope.launch {
            getPostDetailsUseCase(postId, isGalleryPost, isAlbum)
                .onSuccess { post ->
                    if (post != null) {
                        replacePost(postId, buildPost(post, emptyList()))
                        loadComments(postId)
                    }
                }
                .onFailure { Timber.e(it, "Post Detail: refresh of $postId failed") }
        }
    }

    /**
     * The post's counts and flags are read again, and the post's view is told of the change.
     */
    fun loadPostMeta(postId: String) {
        val content = getPostStream(postId) as? Post ?: return
        viewModelScope.launch {
            getPostDetailsUseCase(postId, isGalleryPost, isAlbum).onSuccess { post ->
                if (post != null) {
                    replacePost(postId, content.getPostCopy(postMetaContentItem = PostMetadata(post)).let {
                        (it as Post).copy(post = post)
                    })
                    _metaUpdateLiveData.value = ConsumableData(postId)
                }
            }
        }
    }

    fun onNewCommentAdded(comment: PostCommentItemModel) {
        val content = getPostStream(comment.postId) ?: return
        replacePost(comment.postId, content.getPostCopy(postCommentsContentItems = content.addNewComment(comment)))
    }

    fun onPostFavorited(postId: String) {
        val content = getPostStream(postId) ?: return
        replacePost(postId, content.updateFavorite(true))
        _postActionLiveData.value = ConsumableData(PostAction.Favorite(true))
    }

    fun removePostFromContentList(postId: String) {
        if (postStream.removePostFromStream(postId)) {
            publishStream()
        }
    }

    /**
     * Comments of people the user blocked (and their replies) leave the post's comments.
     */
    fun filterBlockedUsersContentOut(postId: String) {
        val content = getPostStream(postId) ?: return
        val comments = content.postCommentsContentItems.filterIsInstance<Comment>().map { it.data }
        if (comments.isEmpty()) return
        val kept = FilterOutBlockedUsersFromCommentsUseCase().execute(PostCommentsModel(comments, null)).comments
        replacePost(postId, content.getPostCopy(postCommentsContentItems = commentsContent(content, kept) +
            content.postCommentsContentItems.filterIsInstance<CommentsNextPageLoading>()))
    }

    private fun setScrollTargets(
        postId: String,
        scrollToComments: Boolean,
        scrollToCommentId: Long,
        commentId: String?,
        scrollToImageId: String?,
    ) {
        val targetCommentId = commentId?.toLongOrNull() ?: scrollToCommentId
        pendingScrollToComments = if (scrollToComments || targetCommentId > 0) postId to targetCommentId else null
        pendingScrollToMedia = scrollToImageId?.takeIf { it.isNotEmpty() }?.let { postId to it }
    }

    private fun selectPost(postId: String) {
        selectedPostId = postId
        _selectedPostIdLiveData.value = postId
    }

    private fun loadPost(postId: String) {
        _postStreamLiveData.value = RequestState.loading()
        viewModelScope.launch {
            getPostDetailsUseCase(postId, isGalleryPost, isAlbum)
                .onSuccess { post ->
                    if (post == null) {
                        _postStreamLiveData.value = RequestState.error(get<Context>().getString(com.fenbelio.mobile.R.string.error_post_unavailable))
                    } else {
                        postStream.clear()
                        postStream.add(buildPost(post, emptyList()))
                        publishStream()
                        loadComments(postId)
                    }
                }
                .onFailure {
                    Timber.e(it, "Post Detail: post $postId could not be loaded")
                    _postStreamLiveData.value = RequestState.error(get<Context>().getString(com.fenbelio.mobile.R.string.error_post_unavailable))
                }
        }
    }

    /**
     * Fetches the post's comments in its sort order, with a loading row after them when the
     * response names a next page; a failure leaves a comments error row.
     */
    private fun loadComments(postId: String) {
        val content = getPostStream(postId) ?: return
        if (!content.isCommentingEnabled) {
            deliverScrollTargets(postId)
            return
        }
        val sortOption = content.sortOption
        viewModelScope.launch {
            val comments = runCatching {
                val response = postCommentsApi.fetchPostComments(postId, sortOption.apiPathComponent)
                val body = response.body()
                if (!response.isSuccessful || body == null) error("comments answered ${response.code()}")
                FilterOutBlockedUsersFromCommentsUseCase().execute(PostCommentsModel.fromApiModel(body, CommentObservables.extractNextPageUrl(response.headers())))
            }
            val current = getPostStream(postId) ?: return@launch
            val items = comments.fold(
                onSuccess = { commentsContent(current, it.comments) +
                    listOfNotNull(it.nextPageUrl?.let { url -> CommentsNextPageLoading(postId, sortOption, url, current.commentsTreeOnId) }) },
                onFailure = {
                    Timber.e(it, "Post Detail: comments of $postId could not be loaded")
                    listOf(CommentsError(postId, sortOption, current.commentsTreeOnId))
                }
            )
            replacePost(postId, current.getPostCopy(postCommentsContentItems = items))
            deliverScrollTargets(postId)
        }
    }

    /**
     * The post's comments are fetched again in [sortOption], from their first page; a loading row
     * stands in for them meanwhile.
     */
    fun loadComments(postId: String, sortOption: CommentSortOption, commentsTreeOnId: String?) {
        val content = getPostStream(postId) ?: return
        val sorted = content.getPostCopy(sortOption = sortOption, postCommentsContentItems = listOf(CommentsFullScreenLoading()))
        replacePost(postId, (sorted as? Post)?.copy(commentsTreeOnId = commentsTreeOnId) ?: sorted)
        loadComments(postId)
    }

    /**
     * The comments header's sort button: the comments change to the other order, which is
     * returned for the button's label.
     */
    fun onSortOptionChanged(postId: String, commentsTreeOnId: String?): CommentSortOption {
        val current = getPostStream(postId)?.sortOption ?: CommentSortOption.BEST
        val newSortOption = if (current == CommentSortOption.BEST) CommentSortOption.NEW else CommentSortOption.BEST
        PostAnalytics.trackCommentSortSelected(newSortOption)
        loadComments(postId, newSortOption, commentsTreeOnId)
        return newSortOption
    }

    /** Leaves the one comment's thread and shows all of the post's comments again. */
    fun toggleToAllComments(postId: String, sortOption: CommentSortOption) {
        loadComments(postId, sortOption, null)
    }

    /** A new comment is started on the post from [source] (the comments header or the empty comments row). */
    fun onAddNewComment(postId: String, source: String) {
        Timber.i("Post Detail: new comment on $postId from $source")
    }

    /** A comment row took a vote: the comment in the post's list takes its new counts and vote. */
    fun syncCommentVote(comment: PostCommentItemModel) {
        val content = getPostStream(comment.postId) ?: return
        replacePost(comment.postId, content.getPostCopy(postCommentsContentItems = content.voteComment(comment)))
    }

    /** A comment row was tapped: its replies open under it, or close. */
    fun toggleComment(comment: PostCommentItemModel) {
        val content = getPostStream(comment.postId) ?: return
        replacePost(comment.postId, content.getPostCopy(postCommentsContentItems = content.toggleComment(comment)))
    }

    /** The "see all comments" row: all the post's comments show, not only the first ones. */
    fun onUserClickedSeeAllComments(postId: String) {
        PostAnalytics.trackMoreCommentsSelected()
        val content = getPostStream(postId) ?: return
        replacePost(postId, content.updateSeeMoreComments(true))
    }

    /** The user's own comment is deleted on the server; it then leaves the post's comments. */
    fun deleteComment(postId: String, commentId: String) {
        addDisposable(
            ImgurApplication.component().commentApi().deleteComment(commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    val content = getPostStream(postId)
                    if (response.isSuccessful && content != null) {
                        val id = commentId.toLong()
                        replacePost(postId, content.getPostCopy(postCommentsContentItems =
                            content.removeComment({ it.data.commentId == id }, { it.commentId == id })))
                    }
                }, { Timber.e(it, "Post Detail: comment $commentId could not be deleted") })
        )
    }

    /** The user muted [username] from a comment: that person's comments leave the post's comments. */
    fun onUserBlockedFromComments(username: String, postId: String) {
        val content = getPostStream(postId) ?: return
        replacePost(postId, content.getPostCopy(postCommentsContentItems =
            content.removeComment({ it.data.account.username == username }, { it.account.username == username })))
    }

    private val postsWithCommentsViewed = HashSet<String>()

    /** A comment row came on screen: the post's comments count as viewed, once a post. */
    fun trackCommentsVisibleAnalytics(postId: String, commentId: Long) {
        val content = getPostStream(postId) ?: return
        if (postsWithCommentsViewed.add(postId)) PostAnalytics.trackViewedComments(postId, content.isPromotedPost)
    }

    /**
     * The loading row at the end of the comments came on screen: the next page is fetched from
     * [nextPageUrl] and its comments take the row's place (with a new row when there are more).
     */
    fun loadCommentsNextPage(postId: String, sortOption: CommentSortOption, nextPageUrl: String?, commentsTreeOnId: String?) {
        if (nextPageUrl.isNullOrEmpty() || !loadingNextPages.add(nextPageUrl)) return
        viewModelScope.launch {
            val page = runCatching {
                val response = postCommentsApi.fetchPostCommentsOnUrl(nextPageUrl)
                val body = response.body()
                if (!response.isSuccessful || body == null) error("comments page answered ${response.code()}")
                FilterOutBlockedUsersFromCommentsUseCase().execute(PostCommentsModel.fromApiModel(body, CommentObservables.extractNextPageUrl(response.headers())))
            }
            loadingNextPages.remove(nextPageUrl)
            val current = getPostStream(postId) ?: return@launch
            if (current.sortOption != sortOption) return@launch
            val kept = current.postCommentsContentItems.filterNot { it is CommentsNextPageLoading }
            val items = page.fold(
                onSuccess = { kept + it.comments.filter { c -> c.parentId == 0L }.map { c -> Comment(c) } +
                    listOfNotNull(it.nextPageUrl?.let { url -> CommentsNextPageLoading(postId, sortOption, url, commentsTreeOnId) }) },
                onFailure = {
                    Timber.e(it, "Post Detail: next comments page of $postId could not be loaded")
                    kept
                }
            )
            replacePost(postId, current.getPostCopy(postCommentsContentItems = items))
        }
    }

    /** The person follows one of the post's tags: the request goes out and the tag row shows its outcome. */
    fun followTag(postId: String, tagName: String) = setTagFollowed(postId, tagName, true)

    /** The person stops following one of the post's tags. */
    fun unfollowTag(postId: String, tagName: String) = setTagFollowed(postId, tagName, false)

    private fun setTagFollowed(postId: String, tagName: String, follow: Boolean) {
        val tagRepository = get<TagRepository>()
        viewModelScope.launch {
            val result = if (follow) tagRepository.followTag(tagName) else tagRepository.unfollowTag(tagName)
            val content = getPostStream(postId) ?: return@launch
            // A failed request leaves the tag as it was; the row is told either way.
            val followed = if (result.getOrNull() == true) follow else !follow
            replacePost(postId, content.getPostCopy(postMetaContentItem = content.postMetaContentItem.updateTag(tagName, followed)))
            result.exceptionOrNull()?.let { Timber.e(it, "Post Detail: tag $tagName follow=$follow failed") }
        }
    }

    private fun commentsContent(content: PostStreamPostContent, comments: List<PostCommentItemModel>): List<PostContent> {
        val header = CommentsHeader(content.sortOption, content.postId, content.commentsTreeOnId)
        return if (comments.isEmpty()) {
            listOf(header, EmptyComments(content.postId))
        } else {
            listOf(header) + comments.filter { it.parentId == 0L }.map { Comment(it) }
        }
    }

    private fun deliverScrollTargets(postId: String) {
        pendingScrollToComments?.takeIf { it.first == postId }?.let {
            pendingScrollToComments = null
            _scrollToCommentsLiveData.value = ConsumableData(it)
        }
        pendingScrollToMedia?.takeIf { it.first == postId }?.let {
            pendingScrollToMedia = null
            _scrollToMediaItemLiveData.value = ConsumableData(it)
        }
    }

    /**
     * Each post's header state, kept while its holder is off screen: true when the header was
     * left (partly) expanded. Read and cleared by the post's next bind.
     */
    val postHeaderState = HashMap<String, Boolean?>()

    private val _postContentUpdatedLiveData = MutableLiveData<ConsumableData<PostStreamPostContent>>()

    /** A post whose content changed in place (its author followed or unfollowed). */
    val postContentUpdatedLiveData: LiveData<ConsumableData<PostStreamPostContent>> = _postContentUpdatedLiveData

    /** Each post's content list scroll state, kept while its page is off screen. */
    val postLayoutState = HashMap<String, Parcelable?>()

    /** The description with its hashtags, mentions and links marked for tapping. */
    fun getPostAnnotatedDescription(description: String, linkColor: Color): AnnotatedString =
        ParseTextUseCase()(description, linkColor)

    /**
     * Recirculation rows join the post's list: the selected post's header and loading row first,
     * then the fetched rows in the loading row's place, at most [maxNumOfPosts] posts of them.
     */
    fun appendPostRecirculation(postId: String, contentItems: List<PostContent>, isSelectedPost: Boolean = false, maxNumOfPosts: Int) {
        val content = getPostStream(postId) ?: return
        val kept = if (isSelectedPost) emptyList() else content.postRecirculationContentItems.filterNot { it is PostRecirculationLoading }
        var posts = 0
        val added = contentItems.filter { it !is PostRecirculationItem || ++posts <= maxNumOfPosts }
        replacePost(postId, content.getPostCopy(postRecirculationContentItems = kept + added))
    }

    private val engagementBarManager by lazy { EngagementBarManager() }

    private val userBattleManager by lazy { UserBattleManager() }

    /**
     * A post bound for the first time gets its meta (the author's follow state, the user's vote).
     */
    fun onBindPost(content: PostStreamPostContent) {
        if (content.postMeta == null) {
            loadMeta(content.postId)
        }
    }

    private fun loadMeta(postId: String) {
        addDisposable(
            PostMetaApiProvider().postMetaApi.getPostMetaData(postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ meta ->
                    val content = getPostStream(postId) ?: return@subscribe
                    replacePost(postId, content.getPostCopy(postMeta = PostMetaModel.fromApiModel(meta)))
                }, { Timber.e(it, "Post Detail: meta of $postId could not be loaded") })
        )
    }

    /** The grid that the stream came from, which names the votes' source and gives more pages. */
    private var detailMediator: GalleryDetailMediator? = null

    fun getSource(context: Context): String = detailMediator?.getVoteSource(context).orEmpty()

    /** The next page of the grid's posts joins the stream; an empty page ends it. */
    fun onNewPageOfContentNeeded() {
        val mediator = detailMediator ?: return
        val page = streamPage + 1
        addDisposable(
            mediator.fetchItems(page).firstOrError()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ items ->
                    streamPage = page
                    val known = postStream.filterIsInstance<PostStreamPostContent>().map { it.postId }.toSet()
                    postStream.removeAll { it is LoadingPostsScreen }
                    postStream.addAll(items.filter { it.id !in known }.map { toLegacyPost(it) })
                    postStream.add(LoadingPostsScreen(page, items.isEmpty()))
                    publishStream()
                }, { Timber.e(it, "Post Detail: page $page of the grid could not be read") })
        )
    }

    fun notifyEndOfStream() {
        if (postStream.removeAll { it is LoadingPostsScreen }) publishStream()
    }

    /**
     * The bar has shown the vote already; the stream keeps it, and a vote the server refuses puts
     * the post back as it was.
     */
    fun votePost(post: PostModel, isUpvote: Boolean, newVoteString: String, originalVoteString: String, trigger: String) {
        Timber.d("Vote on %s from %s", post.id, trigger)
        updatePostModel(post)
        addDisposable(engagementBarManager.votePost(post, isUpvote, newVoteString, originalVoteString) { success, result ->
            if (!success) updatePostModel(result)
        })
        _postActionLiveData.value = ConsumableData(PostAction.Vote(isUpvote))
    }

    fun favoritePost(post: PostModel) {
        updatePostModel(post)
        addDisposable(engagementBarManager.favorite(post) { success, result ->
            if (!success) updatePostModel(result)
        })
        _postActionLiveData.value = ConsumableData(PostAction.Favorite(post.favorite))
    }

    private fun updatePostModel(post: PostModel) {
        val content = getPostStream(post.id) as? Post ?: return
        replacePost(post.id, content.copy(post = post))
    }

    /** The author was followed or unfollowed: the post's content shows it. */
    fun followingUserStateChanged(postId: String, isFollowing: Boolean, followingType: Int) {
        val content = getPostStream(postId) ?: return
        val updated = content.toggleFollowUser(isFollowing, followingType)
        val index = postStream.getPostStreamPostContentWithIndex(postId)?.index ?: return
        postStream[index] = updated
        _postContentUpdatedLiveData.value = ConsumableData(updated)
    }

    fun trackPostViewed(postId: String) {
        viewModelScope.launch {
            get<TrackPostViewedUseCase>().invoke(postId)
        }
    }

    /** A hidden post leaves the stream and stays hidden. */
    fun blockPost(postId: String) {
        get<BlockedListManager>().blockPost(postId)
        removePostFromContentList(postId)
    }

    fun onUserBlockedFromPost(username: String, postId: String) {
        Timber.d("Post Detail: %s blocked from %s", username, postId)
        removePostFromContentList(postId)
    }

    fun deletePost(post: PostStreamPostContent) {
        viewModelScope.launch {
            val mediaIds = (post as? Post)?.post?.media?.map { it.id }.orEmpty()
            runCatching { get<PostRepository>().deletePost(post.postId, post.isAlbum, mediaIds).getOrThrow() }
                .onSuccess { if (it) removePostFromContentList(post.postId) }
                .onFailure { Timber.e(it, "Post Detail: delete of ${post.postId} failed") }
        }
    }

    fun publishPost(post: PostStreamPostContent) {
        viewModelScope.launch {
            val request = ShareAlbumToGalleryRequestModel(post.title, post.getTagNames(), post.isAlbum, post.isMature)
            runCatching { PostCreationApiProvider().postCreationApi.shareAlbumToCommunity(post.postId, request) }
                .onSuccess { if (it.isSuccessful) forceRefresh(post.postId) }
                .onFailure { Timber.e(it, "Post Detail: publish of ${post.postId} failed") }
        }
    }

    fun removePostFromGallery(post: PostStreamPostContent) {
        addDisposable(
            ImgurApis.getApi().removeFromGallery(post.postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ forceRefresh(post.postId) }, { Timber.e(it, "Post Detail: removal of ${post.postId} failed") })
        )
    }

    fun onUserBattleButtonClicked(data: UserBattlePostData) {
        userBattleManager.onUserBattleButtonClicked(data) { updated ->
            val content = getPostStream(updated.postId) ?: return@onUserBattleButtonClicked
            replacePost(updated.postId, content.getPostCopy(userBattleData = updated))
        }
    }

    fun canIncrementUserBattlePoints(postId: String): Boolean = userBattleManager.canIncrementPoints(postId)

    override fun onCleared() {
        adPostManager?.onDestroy()
        userBattleManager.onCleared()
        super.onCleared()
    }

    private fun replacePost(postId: String, content: PostStreamPostContent) {
        val index = postStream.getPostStreamPostContentWithIndex(postId)?.index ?: return
        postStream[index] = content
        publishStream()
    }

    private fun publishStream() {
        _postStreamLiveData.value = RequestState.success(ArrayList(postStream))
    }

    private fun buildPost(post: PostModel, comments: List<PostContent>): Post =
        Post(
            post = post,
            postMediaContentItems = post.media.map { mediaContent(it, post.id) },
            postMetaContentItem = PostMetadata(post),
            postCommentsContentItems = comments,
            postRecirculationContentItems = emptyList(),
            sortOption = CommentSortOption.BEST,
            promotedPostLabel = promotedLabel
        )

    private fun mediaContent(media: MediaModel, postId: String): PostContent =
        if (media.mimeType.startsWith("video/")) Video(media, postId) else Image(media, postId)

    private fun toLegacyPost(galleryItem: GalleryItem): LegacyPost {
        val legacyPost = LegacyPostModel(galleryItem)
        return LegacyPost(
            post = legacyPost,
            // A single image item stands for the post's media when it has one, as in MediaModel.
            postMediaContentItems = (galleryItem.imageItem?.let { listOf(it) } ?: galleryItem.images.orEmpty()).map {
                if (it.isAnimated) LegacyVideo(it, galleryItem.id) else LegacyImage(it, galleryItem.id)
            },
            postMetaContentItem = LegacyPostMetadata(legacyPost),
            postCommentsContentItems = emptyList(),
            postRecirculationContentItems = emptyList()
        )
    }
}
