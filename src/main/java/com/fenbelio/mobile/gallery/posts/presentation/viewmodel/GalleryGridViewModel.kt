/*
 * Keeps one GalleryState per GalleryType and turns it into grid content. loadPage fetches pages
 * through FetchPostsUseCase and merges them into the state. publish rebuilds the grouped grid into
 * that type's StateFlow and returns it flat for the LiveData. The FOLLOWING gallery is filled
 * instead by fetchUserFeed and reports through feedState. Votes, favorites, comment deletions and
 * blocks rewrite or drop posts through replacePost, which republishes each gallery it touches. Rx
 * subscriptions are gathered in one CompositeDisposable that is cleared with the ViewModel.
 */
package com.fenbelio.mobile.gallery.posts.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenbelio.mobile.common.model.posts.NewPostModel
import com.fenbelio.mobile.common.ui.base.ConsumableData
import com.fenbelio.mobile.common.ui.base.RequestState
import com.fenbelio.mobile.common.ui.view.newgrid.BindableCardPost
import com.fenbelio.mobile.common.ui.view.newgrid.BindablePromotedPost
import com.fenbelio.mobile.core.gallery.data.GalleryType
import com.fenbelio.mobile.core.gallery.domain.GetFollowingFeedUseCase
import com.fenbelio.mobile.gallery.GallerySort
import com.fenbelio.mobile.gallery.posts.domain.FetchPostsUseCase
import com.fenbelio.mobile.gallery.posts.domain.model.GalleryRequestV1
import com.fenbelio.mobile.gallery.posts.presentation.view.content.EmptyStateContent
import com.fenbelio.mobile.gallery.posts.presentation.view.content.ErrorStateContent
import com.fenbelio.mobile.gallery.posts.presentation.view.content.GalleryCardPostContent
import com.fenbelio.mobile.gallery.posts.presentation.view.content.GalleryCardPromotedPostContent
import com.fenbelio.mobile.gallery.posts.presentation.view.content.GalleryGridContent
import com.fenbelio.mobile.gallery.posts.presentation.view.content.GalleryGridControlContent
import com.fenbelio.mobile.gallery.posts.presentation.view.content.GalleryGridHeadlinerContent
import com.fenbelio.mobile.gallery.posts.presentation.view.content.GalleryGridLoadingPageContent
import com.fenbelio.mobile.gallery.posts.presentation.view.content.GalleryGridPlaceholderContent
import com.fenbelio.mobile.gallery.posts.presentation.view.content.GalleryGridPostContent
import com.fenbelio.mobile.gallery.posts.presentation.view.content.GalleryPostContent
import com.fenbelio.mobile.gallery.posts.presentation.view.content.SeenStateTipContent
import com.fenbelio.mobile.gallery.seenstate.SeenStateManager
import com.fenbelio.mobile.newpostdetail.detail.data.model.post.PostModel
import com.fenbelio.mobile.newpostdetail.detail.data.model.comments.PostCommentItemModel
import com.fenbelio.mobile.common.ui.view.newgrid.BindableEngagementBar
import com.fenbelio.mobile.newpostdetail.engagementbar.BindableEngagementBarManager
import com.fenbelio.mobile.ads.direct.promotedpost.PromotedPostData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import timber.log.Timber

// The index for the initial gallery posts page.
const val GALLERY_POSTS_INITIAL_PAGE = 1
/**
 * Placeholders shown while a gallery with no posts loads its first page.
 */
private const val NUM_POST_PLACEHOLDERS_TO_USE = 20
/**
 * Placeholders appended after the loading-page item while more pages remain.
 */
private const val NUM_POST_PLACEHOLDERS_TO_USE_NEXT_PAGE = 3
/**
 * Seen posts, as counted by SeenStateManager, needed before the tip is added to a gallery.
 */
private const val SEEN_STATE_TIP_SEEN_POST_MIN = 20

/**
 * Holds the posts of each gallery (most viral, user submitted, following) shown in the home
 * spaces: loads them page by page through [FetchPostsUseCase], keeps the grid content that the
 * grid views and composables read, and applies the users' actions on posts.
 */
class GalleryGridViewModel : ViewModel(), KoinComponent {

    /** What one gallery holds: its posts, the last page loaded and its loading state. */
    private class GalleryState(var sort: GallerySort) {
        /**
         * Every post held, in grid order, with no duplicate ids from paging; promoted posts are
         * inserted here too.
         */
        val posts = mutableListOf<GalleryPostContent>()
        /**
         * The last page merged in; onLoadNextPage ignores any page number at or below it.
         */
        var page = GALLERY_POSTS_INITIAL_PAGE
        /**
         * Turns false once a page comes back empty or without further results, which stops both
         * the next-page item and onLoadNextPage.
         */
        var hasMorePages = true
        var isLoading = false
        /**
         * Set on a failed load and cleared when the next load starts, so publish shows the error
         * state only after a failure.
         */
        var errorMessage: String? = null
        var isHeadlinerVisible = false
        /**
         * Once true, it stays true across loads until removeSeenStateTip clears it.
         */
        var isSeenStateTipVisible = false
        /**
         * The page request in flight, disposed when a new load for this gallery starts.
         */
        var request: Disposable? = null
    }

    private val fetchPostsUseCase: FetchPostsUseCase by lazy { get() }
    private val seenStateManager: SeenStateManager by lazy { get() }
    private val engagementBarManager by lazy { BindableEngagementBarManager() }
    /**
     * Holds page loads, new-post polls, votes and favorites. Clearing it in onCleared stops
     * callbacks that would touch this ViewModel after it is gone.
     */
    private val disposables = CompositeDisposable()

    /**
     * Galleries are created on first use by stateOf; methods reached with a type never created
     * return early.
     */
    private val galleries = HashMap<GalleryType, GalleryState>()
    private val contentFlows = HashMap<GalleryType, MutableStateFlow<List<List<GalleryGridContent>>>>()
    /**
     * Maps post id to position as reported by the grid; a second report for the same id replaces
     * its position. Only addPromotedPost reads it.
     */
    private val onScreenPosts = LinkedHashMap<String, Int>()

    /**
     * Set by onGallerySelected, onSortChanged and fetchUserFeed; updateLiveData and
     * addPromotedPost act on this gallery.
     */
    var selectedGalleryType: GalleryType? = null
        private set
    var selectedGallerySort: GallerySort? = null
        private set

    private val _mostViralPostsLiveData = MutableLiveData<RequestState<List<GalleryGridContent>, String>>()
    internal val mostViralPostsLiveData: LiveData<RequestState<List<GalleryGridContent>, String>> = _mostViralPostsLiveData
    private val _userSubPostsLiveData = MutableLiveData<RequestState<List<GalleryGridContent>, String>>()
    internal val userSubPostsLiveData: LiveData<RequestState<List<GalleryGridContent>, String>> = _userSubPostsLiveData

    private val _newPostsLiveData = MutableLiveData<ConsumableData<GalleryType>>()
    val newPostsLiveData: LiveData<ConsumableData<GalleryType>> = _newPostsLiveData
    private val _showLoadingStateLiveData = MutableLiveData<ConsumableData<GalleryType>>()
    val showLoadingStateLiveData: LiveData<ConsumableData<GalleryType>> = _showLoadingStateLiveData
    private val _eventMessageLiveData = MutableLiveData<ConsumableData<String>>()
    val eventMessageLiveData: LiveData<ConsumableData<String>> = _eventMessageLiveData
    private val _onHeadlinerDisplayedLiveData = MutableLiveData<ConsumableData<Boolean>>()
    val onHeadlinerDisplayedLiveData: LiveData<ConsumableData<Boolean>> = _onHeadlinerDisplayedLiveData
    /** Carries the id of the post whose vote or favorite changed. */
    private val _voteUpdatedLiveData = MutableLiveData<ConsumableData<String>>()
    val voteUpdatedLiveData: LiveData<ConsumableData<String>> = _voteUpdatedLiveData

    /**
     * Stays 0 until setComposeGridColumnWidth is called.
     */
    private val _columnWidthStateFlow = MutableStateFlow(0)
    val columnWidthStateFlow: StateFlow<Int> = _columnWidthStateFlow.asStateFlow()
    /**
     * The one-slot buffer lets tryEmit succeed without suspending while a collector is still
     * handling one earlier request. A further request at that moment, or one sent with no
     * collector, is not delivered.
     */
    private val _scrollRequest = MutableSharedFlow<Int>(extraBufferCapacity = 1)
    val scrollRequest: SharedFlow<Int> = _scrollRequest.asSharedFlow()

    /**
     * Only the FOLLOWING gallery reports here, since postsLiveDataFor gives it no LiveData.
     */
    private val _feedState = MutableStateFlow<RequestState<List<GalleryGridContent>, String>>(RequestState.idle())
    internal val feedState: StateFlow<RequestState<List<GalleryGridContent>, String>> = _feedState.asStateFlow()

    /**
     * The sort given is used only when the state is created; an existing state keeps its sort
     * until onPullToRefresh updates it.
     */
    private fun stateOf(type: GalleryType, sort: GallerySort): GalleryState =
        galleries.getOrPut(type) { GalleryState(sort) }

    private fun contentFlowOf(type: GalleryType): MutableStateFlow<List<List<GalleryGridContent>>> =
        contentFlows.getOrPut(type) { MutableStateFlow(emptyList()) }

    internal fun getContentListFlowForGalleryType(type: GalleryType): StateFlow<List<List<GalleryGridContent>>> =
        contentFlowOf(type)

    fun onGallerySelected(type: GalleryType, sort: GallerySort) {
        selectedGalleryType = type
        selectedGallerySort = sort
        val state = stateOf(type, sort)
        // A gallery is loaded the first time it is selected; later selections show what it holds.
        if (state.posts.isEmpty() && !state.isLoading) {
            loadPage(type, sort, GALLERY_POSTS_INITIAL_PAGE, refresh = false)
        }
    }

    fun onSortChanged(galleryType: GalleryType, gallerySort: GallerySort) {
        selectedGalleryType = galleryType
        selectedGallerySort = gallerySort
        // Clearing the old posts makes the grid show placeholders, instead of posts in the old
        // order, until the new first page arrives.
        onPullToRefresh(galleryType, gallerySort, isRefreshRequestForUI = true, isClearOldPosts = true)
    }

    /**
     * Loads the first page again. [isRefreshRequestForUI] shows the loading state in the grid (a
     * retry tapped in the grid); [isClearOldPosts] drops the posts shown until the page arrives.
     */
    fun onPullToRefresh(
        galleryType: GalleryType,
        gallerySort: GallerySort,
        isRefreshRequestForUI: Boolean = false,
        isClearOldPosts: Boolean = false
    ) {
        val state = stateOf(galleryType, gallerySort)
        // A sort change also clears: refreshing with a sort other than the stored one drops the
        // posts even when isClearOldPosts is false. Otherwise the posts stay visible until the
        // first page's result replaces them.
        if (isClearOldPosts || state.sort != gallerySort) {
            state.posts.clear()
        }
        state.sort = gallerySort
        loadPage(galleryType, gallerySort, GALLERY_POSTS_INITIAL_PAGE, refresh = true, showLoadingState = isRefreshRequestForUI)
    }

    /**
     * Refreshes after the content controls changed ([isContentControlUpdate]): the posts shown are
     * dropped, since muted topics may be among them.
     */
    fun onPullToRefresh(galleryType: GalleryType, sort: GallerySort, isContentControlUpdate: Boolean) =
        onPullToRefresh(galleryType, sort, isRefreshRequestForUI = false, isClearOldPosts = isContentControlUpdate)

    fun onLoadNextPage(galleryType: GalleryType, sort: GallerySort, pageNumber: Int) {
        val state = stateOf(galleryType, sort)
        // One page request at a time; a page already loaded is not asked for again.
        if (state.isLoading || pageNumber <= state.page || !state.hasMorePages) return
        // Example: with page 3 loaded, a request for 3 returns early and one for 4 loads. No
        // request goes out while a load is running or after the last page.
        loadPage(galleryType, sort, pageNumber, refresh = false)
    }

    private fun loadPage(type: GalleryType, sort: GallerySort, page: Int, refresh: Boolean, showLoadingState: Boolean = false) {
        val state = stateOf(type, sort)
        // Disposing the earlier request first keeps a slower stale response from merging into the
        // posts after this one. A refresh during a next-page load therefore cancels that page.
        state.request?.dispose()
        state.isLoading = true
        state.errorMessage = null
        // The loading-state event fires for an explicit UI refresh, or for a first page while
        // nothing is held. It fires on a first selection, but not on a plain pull-to-refresh over
        // held posts.
        if (showLoadingState || (page == GALLERY_POSTS_INITIAL_PAGE && state.posts.isEmpty())) {
            _showLoadingStateLiveData.value = ConsumableData(type)
        }
        postsLiveDataFor(type)?.value = RequestState.loading()
        // Publishing now shows placeholders when the gallery is empty, or keeps the held posts on
        // screen while loading.
        publish(type)
        val request = fetchPostsUseCase.execute(GalleryRequestV1(type, sort, page), refresh = refresh)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                state.isLoading = false
                if (result.isSuccess) {
                    val (posts, hasResults) = result.successResult
                    // A first-page result replaces everything, so a refresh that kept the old
                    // posts on screen swaps them here.
                    if (page == GALLERY_POSTS_INITIAL_PAGE) state.posts.clear()
                    // known.add returns false for ids already held or already seen earlier in the
                    // same page, so each id is added once. With {a, b} held, a page [b, c, c] adds
                    // only c.
                    val known = state.posts.mapTo(HashSet()) { it.postId }
                    posts.filter { known.add(it.id) }
                        .mapTo(state.posts) { GalleryGridPostContent(it, type, sort, page) }
                    state.page = page
                    // Example: a page of posts with hasResults false, or an empty page, ends
                    // paging.
                    state.hasMorePages = hasResults && posts.isNotEmpty()
                    // Checked on each successful load; once the manager reports enough seen posts,
                    // the tip stays until removed.
                    state.isSeenStateTipVisible = state.isSeenStateTipVisible ||
                        (seenStateManager.isFeatureEnabled && seenStateManager.numUnhiddenSeenPosts >= SEEN_STATE_TIP_SEEN_POST_MIN)
                    // The LiveData gets the flattened grid and the StateFlow the grouped one.
                    postsLiveDataFor(type)?.value = RequestState.success(publish(type))
                } else {
                    onPageFailed(type, state, result.errorResult)
                }
            }, { error ->
                state.isLoading = false
                Timber.e(error, "Error loading gallery page %d", page)
                onPageFailed(type, state, error.message.orEmpty())
            })
        state.request = request
        disposables.add(request)
    }

    /**
     * Shared by result errors and thrown errors. With posts held, publish still shows them and
     * only the LiveData reports the error.
     */
    private fun onPageFailed(type: GalleryType, state: GalleryState, message: String) {
        state.errorMessage = message
        publish(type)
        postsLiveDataFor(type)?.value = RequestState.error(message)
    }

    /**
     * Every type other than USER_SUB and FOLLOWING shares the most-viral LiveData.
     */
    private fun postsLiveDataFor(type: GalleryType): MutableLiveData<RequestState<List<GalleryGridContent>, String>>? =
        when (type) {
            GalleryType.USER_SUB -> _userSubPostsLiveData
            GalleryType.FOLLOWING -> null
            else -> _mostViralPostsLiveData
        }

    /** Builds the grid of a gallery from its state, hands it to the grid and returns it flat. */
    private fun publish(type: GalleryType): List<GalleryGridContent> {
        // An unknown type returns an empty list without creating a content flow.
        val state = galleries[type] ?: return emptyList()
        val groups = mutableListOf<List<GalleryGridContent>>()
        // The controls group is always first, followed by the optional headliner and tip groups.
        // Post indices in the flat list are therefore shifted by one to three.
        groups.add(listOf(GalleryGridControlContent(type, state.sort)))
        if (state.isHeadlinerVisible) groups.add(listOf(GalleryGridHeadlinerContent()))
        if (state.isSeenStateTipVisible) groups.add(listOf(SeenStateTipContent()))
        // Order matters: with no posts, loading wins over an error, and an error over the empty
        // state. loadPage clears the error before publishing, so a retry shows placeholders.
        when {
            state.posts.isEmpty() && state.isLoading ->
                groups.add(List(NUM_POST_PLACEHOLDERS_TO_USE) { GalleryGridPlaceholderContent() })
            state.posts.isEmpty() && state.errorMessage != null ->
                groups.add(listOf(ErrorStateContent(type, state.sort)))
            state.posts.isEmpty() ->
                groups.add(listOf(EmptyStateContent(type, state.sort)))
            else -> {
                // toList copies, so later edits to posts do not alter a list already handed to the
                // flow.
                groups.add(state.posts.toList())
                if (state.hasMorePages) {
                    // Carries the next page number, e.g. page 3 after page 2, followed by trailing
                    // placeholders.
                    groups.add(
                        listOf(GalleryGridLoadingPageContent(type, state.sort, state.page + 1)) +
                            List(NUM_POST_PLACEHOLDERS_TO_USE_NEXT_PAGE) { GalleryGridPlaceholderContent() }
                    )
                }
            }
        }
        // StateFlow drops a value equal to the current one, so a rebuild with unchanged content
        // emits nothing.
        contentFlowOf(type).value = groups
        return groups.flatten()
    }

    /**
     * This and hasSeenStateTip are false for a gallery never created.
     */
    fun hasPostsContent(galleryType: GalleryType): Boolean = galleries[galleryType]?.posts?.isNotEmpty() == true

    fun hasSeenStateTip(galleryType: GalleryType): Boolean = galleries[galleryType]?.isSeenStateTipVisible == true

    fun removeSeenStateTip(galleryType: GalleryType) {
        val state = galleries[galleryType] ?: return
        state.isSeenStateTipVisible = false
        publish(galleryType)
    }

    fun updateHeadlinerVisibility(isHeadlinerVisible: Boolean, galleryType: GalleryType) {
        val state = galleries[galleryType] ?: return
        // Returning when nothing changed avoids a republish and a duplicate displayed event.
        if (state.isHeadlinerVisible == isHeadlinerVisible) return
        state.isHeadlinerVisible = isHeadlinerVisible
        publish(galleryType)
        _onHeadlinerDisplayedLiveData.value = ConsumableData(isHeadlinerVisible)
    }

    fun setComposeGridColumnWidth(width: Int) {
        _columnWidthStateFlow.value = width
    }

    fun requestScrollToPosition(targetPos: Int) {
        _scrollRequest.tryEmit(targetPos)
    }

    /** Asks for the first page again and tells the grid when it holds posts not yet shown. */
    fun requestNewPostsPoll(galleryType: GalleryType, gallerySort: GallerySort) {
        val state = galleries[galleryType] ?: return
        // Skipped while a page load runs. The poll is not kept in state.request, so a later
        // loadPage does not cancel it.
        if (state.isLoading) return
        // Null for an empty gallery, in which case any non-empty result counts as new posts.
        val firstPostId = state.posts.firstOrNull()?.postId
        disposables.add(
            fetchPostsUseCase.execute(GalleryRequestV1(galleryType, gallerySort, GALLERY_POSTS_INITIAL_PAGE), refresh = true, useCache = false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    val newFirstId = result.successResultSafely?.first?.firstOrNull()?.id
                    // Only the first id is compared: a fresh first page starting with a different
                    // id from the one held triggers the event. A failed result gives null and
                    // triggers nothing.
                    if (newFirstId != null && newFirstId != firstPostId) {
                        _newPostsLiveData.value = ConsumableData(galleryType)
                    }
                }, { Timber.w(it, "New posts poll failed") })
        )
    }

    /** Shows the posts already held, or loads them when there are none. */
    fun getCachedItems(galleryType: GalleryType, gallerySort: GallerySort, lastViewedPostId: String?) {
        val state = stateOf(galleryType, gallerySort)
        if (state.posts.isEmpty()) {
            loadPage(galleryType, gallerySort, GALLERY_POSTS_INITIAL_PAGE, refresh = false)
        } else {
            // Held posts are republished so the grid and LiveData match the state before
            // scrolling.
            postsLiveDataFor(galleryType)?.value = RequestState.success(publish(galleryType))
            maybeScrollToPost(galleryType, lastViewedPostId)
        }
    }

    fun maybeScrollToPost(galleryType: GalleryType, postId: String?) {
        val groups = getContentListFlowForGalleryType(galleryType).value
        // The index is in the flattened grid, so it counts the controls and any headliner or tip.
        // With controls and headliner shown, the first post sits at 2.
        val index = groups.flatten().indexOfFirst { it is GalleryPostContent && it.postId == postId }
        if (index >= 0) requestScrollToPosition(index)
    }

    fun maybeScrollToUserFeedPost(id: String?) {
        maybeScrollToPost(GalleryType.FOLLOWING, id)
    }

    fun updateLiveData() {
        // Republishes only the selected gallery; nothing happens before one is selected.
        selectedGalleryType?.let { type -> postsLiveDataFor(type)?.value = RequestState.success(publish(type)) }
    }

    /** Loads the following feed of the user into the FOLLOWING gallery. */
    fun fetchUserFeed(
        page: Int,
        sort: GallerySort,
        shouldIncludeRecommendations: Boolean = false,
        refreshWithErrors: Boolean = false
    ) {
        selectedGalleryType = GalleryType.FOLLOWING
        selectedGallerySort = sort
        _feedState.value = RequestState.loading()
        viewModelScope.launch {
            // Runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
            get<GetFollowingFeedUseCase>().invoke(sort, page, forceUpdate = true)
                .onSuccess { content ->
                    val posts = content.filterIsInstance<GalleryPostContent>()
                    val state = stateOf(GalleryType.FOLLOWING, sort)
                    // Each fetch replaces the held posts, whatever the page number.
                    state.posts.clear()
                    state.posts.addAll(posts)
                    state.page = page
                    // The whole feed goes out as one group with its non-post items kept, unlike
                    // the groups publish builds.
                    contentFlowOf(GalleryType.FOLLOWING).value = listOf(content)
                    _feedState.value = RequestState.success(content)
                }
                .onFailure { error ->
                    Timber.e(error, "Error fetching the user feed (recommendations: %b, refresh with errors: %b)", shouldIncludeRecommendations, refreshWithErrors)
                    _feedState.value = RequestState.error(error.message.orEmpty())
                }
        }
    }

    /**
     * Searches galleries in HashMap order and returns the first match, so with a post in several
     * galleries, any one copy may be returned.
     */
    internal fun getPostStream(postId: String): GalleryPostContent? =
        galleries.values.firstNotNullOfOrNull { state -> state.posts.firstOrNull { it.postId == postId } }

    /** Replaces a post in every gallery that holds it. */
    private fun replacePost(postId: String, transform: (GalleryPostContent) -> GalleryPostContent?) {
        // Each gallery holding the post is transformed separately from its own copy and then
        // republished.
        for ((type, state) in galleries) {
            val index = state.posts.indexOfFirst { it.postId == postId }
            if (index < 0) continue
            val newPost = transform(state.posts[index])
            // A null from transform removes the post, which is how blockPost works.
            if (newPost == null) state.posts.removeAt(index) else state.posts[index] = newPost
            publish(type)
        }
    }

    /**
     * Post kinds without NewPostModel data are returned unchanged, and dataOf gives null for them,
     * so comment, vote and favorite updates leave them as they are.
     */
    private fun withData(post: GalleryPostContent, data: NewPostModel): GalleryPostContent = when (post) {
        is GalleryGridPostContent -> post.copy(data = data)
        is GalleryCardPostContent -> post.copy(data = data)
        else -> post
    }

    private fun dataOf(post: GalleryPostContent): NewPostModel? = when (post) {
        is GalleryGridPostContent -> post.data
        is GalleryCardPostContent -> post.data
        else -> null
    }

    fun deleteComment(postId: String, predicate: (PostCommentItemModel) -> Boolean) {
        replacePost(postId) { post ->
            val data = dataOf(post) ?: return@replacePost post
            // The comments matching the predicate are filtered out of a copied model.
            withData(post, data.copy(comments = data.comments.copy(comments = data.comments.comments.filterNot(predicate))))
        }
    }

    fun syncCommentVote(newPost: NewPostModel) {
        replacePost(newPost.id) { post -> withData(post, newPost) }
    }

    fun filterBlockedUsersPostOut(userId: String) {
        for ((type, state) in galleries) {
            // Compares each post's account username with the given value, and publishes only
            // galleries where removeAll actually removed something.
            if (state.posts.removeAll { dataOf(it)?.account?.username == userId }) publish(type)
        }
    }

    fun blockPost(postId: String) {
        replacePost(postId) { null }
    }

    fun votePost(data: BindableEngagementBar, isUpvote: Boolean, originalVoteString: String, trigger: String) {
        Timber.d("Vote on %s from %s", data.postId, trigger)
        disposables.add(
            engagementBarManager.votePost(data, isUpvote, data.vote, originalVoteString) { _, item ->
                replacePost(item.postId) { post ->
                    val postData = dataOf(post) ?: return@replacePost post
                    // Only the vote and count fields of the held model are replaced, taken from
                    // the item passed back by the engagement bar manager.
                    withData(post, postData.copy(vote = item.vote, pointCount = item.pointCount, upvoteCount = item.upvoteCount, downvoteCount = item.downvoteCount))
                }
                _voteUpdatedLiveData.value = ConsumableData(item.postId)
            }
        )
    }

    fun favoritePost(data: BindableEngagementBar) {
        disposables.add(
            engagementBarManager.favorite(data) { _, item ->
                replacePost(item.postId) { post ->
                    val postData = dataOf(post) ?: return@replacePost post
                    withData(post, postData.copy(favorite = item.favorite, favoriteCount = item.favoriteCount.toInt()))
                }
                _voteUpdatedLiveData.value = ConsumableData(item.postId)
            }
        )
    }

    fun firePostViewed(post: BindableCardPost) {
        // Marking a post seen feeds the count that decides the seen-state tip in loadPage.
        seenStateManager.setPostSeen(post.postId)
    }

    fun maybeTrackLinkInteracted(item: BindablePromotedPost) {
        Timber.d("Promoted post link opened: %s", item.ctaUrl)
    }

    fun addOnScreenPost(position: Int, postId: String) {
        onScreenPosts[postId] = position
    }

    fun removeOnScreenPost(postId: String) {
        onScreenPosts.remove(postId)
    }

    /** Puts a promoted post after the posts that are on screen in the selected gallery. */
    fun addPromotedPost(adPostModel: PostModel, adContent: PromotedPostData) {
        viewModelScope.launch {
            val type = selectedGalleryType ?: return@launch
            val state = galleries[type] ?: return@launch
            // Inserts one after the highest reported position, capped at the list size. Positions
            // 4 and 7 give index 8, or 5 with only five posts; with none reported, it goes at 1.
            val position = ((onScreenPosts.values.maxOrNull() ?: 0) + 1).coerceAtMost(state.posts.size)
            // It goes into the posts list, so later publishes and replacePost treat it like a held
            // post; dataOf gives null for it.
            state.posts.add(position, GalleryCardPromotedPostContent(adContent, adPostModel, emptyList(), emptyList(), type, state.sort, state.page))
            publish(type)
        }
    }

    fun onSubscriptionSettingsChanged() {
        galleries.keys.forEach { publish(it) }
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
