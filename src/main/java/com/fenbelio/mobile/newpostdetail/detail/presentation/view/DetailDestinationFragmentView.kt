/*
 * Shows a horizontally paged stream of posts, ads and loading screens in a RecyclerView and keeps
 * it in step with back-stack-scoped view models. onDestinationViewCreated subscribes observers to
 * their LiveData, and each observer consumes one event and hands it to the adapter or the list.
 * The first non-empty load into an empty adapter diffs the items in, jumps to the selected post,
 * fades the list in and starts the ad manager. After the next draw and the fade, it reports an
 * idle scroll state. Each swipe to a post updates the view model and the current back stack
 * entry's saved state. onExitingDestination writes the post to restore into the previous entry.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view

import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.ResourceConstants
import com.fenbelio.mobile.common.AdsEligibility
import com.fenbelio.mobile.common.AdsFeatureFlags
import com.fenbelio.mobile.common.kotlin.findNavControllerSafely
import com.fenbelio.mobile.common.kotlin.runAfterNextDraw
import com.fenbelio.mobile.common.kotlin.scanForActivity
import com.fenbelio.mobile.common.navigation.BackStackSavedData
import com.fenbelio.mobile.common.navigation.DestinationFragmentView
import com.fenbelio.mobile.common.navigation.NavControllerProvider
import com.fenbelio.mobile.common.ui.base.ConsumableData
import com.fenbelio.mobile.common.ui.base.RequestState
import com.fenbelio.mobile.common.ui.view.recyclerview.PagerSnapHelperPageScrollListener
import com.fenbelio.mobile.common.ui.view.recyclerview.onscreenstate.OnScreenStateScrollListener
import com.fenbelio.mobile.common.ui.view.recyclerview.onscreenstate.ScrollDirection
import com.fenbelio.mobile.common.ui.view.upvoteView.UpvoteViewModel
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.databinding.ViewPostDetailBinding
import com.fenbelio.mobile.engine.analytics.GalleryGridAnalytics
import com.fenbelio.mobile.engine.configuration.Config
import com.fenbelio.mobile.gallery.SwipeLeftTooltipView
import com.fenbelio.mobile.gallery.posts.domain.model.GalleryPostMeta
import com.fenbelio.mobile.newpostdetail.detail.data.model.postrecirculation.PostRecirculationEntryModel
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostRecirculationCarouselItem
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostRecirculationItem
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.recirculation.CarouselPost
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.PostStreamAdapter
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.content.Post
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.content.PostStreamContent
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.content.PostStreamPostContent
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.kotlin.imageUrl
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.kotlin.getIndexOfPostId
import com.fenbelio.mobile.newpostdetail.detail.presentation.viewmodel.PostDetailViewModel
import com.fenbelio.mobile.newpostdetail.detail.presentation.viewmodel.PromotedPostViewModel
import com.fenbelio.mobile.newpostdetail.sticky.StickyAdViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import timber.log.Timber

/**
 * A zero fade duration, used when a recirculation position must be restored, so the list appears
 * at once and the restore runs right after the next draw.
 */
private const val IMMEDIATE_ANIMATION_DURATION = 0L

class DetailDestinationFragmentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), KoinComponent, DestinationFragmentView {

    /**
     * Inflated with this view as the parent, so the layout's views sit inside it.
     */
    private val bindings: ViewPostDetailBinding = ViewPostDetailBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Parent post id of the current recirculation chain. It is set by
     * setPostRecirculationParentPostId and cleared on every attach. While it is set, each swipe to
     * a post also stores a PostRecirculationEntryModel under the key that getForceScrollPosition
     * reads.
     */
    private var postRecirculationParentPostId: String? = null
    private val detailViewModel: PostDetailViewModel by BackStackScopeViewModel(PostDetailViewModel::class)
    private val promotedPostViewModel: PromotedPostViewModel by BackStackScopeViewModel(PromotedPostViewModel::class)
    private val upvoteViewModel: UpvoteViewModel by BackStackScopeViewModel(UpvoteViewModel::class)
    /**
     * Scoped to the activity found from the context rather than to the back stack entry like the
     * three above. The cast fails if that context does not lead to an AppCompatActivity.
     */
    private val stickyAdViewModel: StickyAdViewModel = (context.scanForActivity() as AppCompatActivity)
        .let { activity ->
            ViewModelProvider(activity)[StickyAdViewModel::class.java]
        }

    private val adapter: PostStreamAdapter by lazy { PostStreamAdapter() }
    private val snapHelper = PagerSnapHelper()
    /**
     * Turns scroll state changes into page reports for onUserSwipedToNewPage and is given the snap
     * helper that decides the settled page.
     */
    private val pagerCallbackListener = PagerSnapHelperPageScrollListener(
        snapHelper = snapHelper,
        callback = ::onUserSwipedToNewPage
    )

    /**
     * Scans horizontally for on-screen state; onPostStreamRequestStateUpdated triggers a scan
     * after the first bind.
     */
    private val onScreenStateScrollListener = OnScreenStateScrollListener(scrollDirection = ScrollDirection.HORIZONTAL)
    /**
     * One instance serves every stream update.
     */
    private val diffCallback = PostStreamContentDiffCallback()

    /**
     * The observers are fields, so every onDestinationViewCreated passes the same instances.
     * LiveData ignores a repeated observe of one observer with the same owner, but it throws if
     * the owner differs.
     */
    private val observer: Observer<RequestState<out List<PostStreamContent>, String>> by lazy {
        Observer {
            onPostStreamRequestStateUpdated(it)
        }
    }

    private val metaObserver: Observer<ConsumableData<String>> by lazy {
        Observer {
            updatePostMeta(it)
        }
    }

    /**
     * An ad skip carries the adapter position to scroll to.
     */
    private val onUserSkippedAd: Observer<ConsumableData<Int>> by lazy {
        Observer {
            swipeToNextPost(it)
        }
    }

    private val doubleTapObserver: Observer<ConsumableData<String>> by lazy {
        Observer {
            onPostDoubleTapped(it)
        }
    }

    private val scrollToCommentsObserver: Observer<ConsumableData<Pair<String, Long>>> by lazy {
        Observer {
            triggerScrollToComments(it)
        }
    }

    private val scrollToMediaItemObserver: Observer<ConsumableData<Pair<String, String>>> by lazy {
        Observer {
            triggerScrollToMediaItem(it)
        }
    }

    init {
        // Hidden until an unavailable-post error arrives while a single post is being viewed.
        bindings.postNotLoadView.visibility = View.GONE
        bindings.postStreamRecyclerView.layoutManager = LinearLayoutManager(
            context,
            RecyclerView.HORIZONTAL,
            false
        )
        bindings.postStreamRecyclerView.adapter = adapter
        (bindings.postStreamRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Makes each drag or fling settle on exactly one page.
        snapHelper.attachToRecyclerView(bindings.postStreamRecyclerView)
        // The paging touch slop is larger than the default, so a drag must travel further before
        // horizontal scrolling starts.
        bindings.postStreamRecyclerView.setScrollingTouchSlop(RecyclerView.TOUCH_SLOP_PAGING)
        background = ColorDrawable(ContextCompat.getColor(context, R.color.imgur_black))
        // the post stream starts hidden and is faded in once its content is in place
        bindings.postStreamRecyclerView.alpha = 0f
    }

    /**
     * Fades the list to full opacity. The animation starts by itself and takes the short duration
     * unless another is given.
     */
    private fun animateShowPostStream(
        duration: Long = ResourceConstants.getAnimDurationShort().toLong()
    ) {
        bindings.postStreamRecyclerView.animate()
            .alpha(1f)
            .setDuration(duration)
    }

    /**
     * Given a [PostStreamPostContent] item determine the position inside that post that the post
     * recirculation content should be scrolled to when returning to it.
     *
     * If a stored [PostRecirculationEntryModel] has the same parent post id as [content], the index of
     * the matching recirculation item is used, or else the index of the carousel that holds the matching
     * post. A stored entry that matches nothing is removed from [BackStackSavedData].
     * A stored forced scroll position, if present, takes precedence over the calculated one.
     *
     * @param content The [PostStreamPostContent] model of the selected post
     * @return The position to scroll to, or -1 if there is none.
     */
    private fun getForceScrollPosition(content: PostStreamPostContent): Int {
        val globalScopeBackStackData = get<BackStackSavedData>()
        var forceScrollPosition = -1
        val lastSeenPostModel = globalScopeBackStackData.getCurrentEntrySavedDataAndClearKey<PostRecirculationEntryModel>(
            "POST_RECIRCULATION_LAST_SEEN_POST_KEY"
        )
        if (lastSeenPostModel != null && lastSeenPostModel.parentPostId == content.postId) {
            // Example: suppose recirculation items sit at indexes 3 and 5 and the stored post id
            // is on item 5; the result is 5. If no item matches directly, only the first carousel
            // is checked. A carousel at index 4 holding a CarouselPost with that id gives 4;
            // otherwise the result is -1.
            forceScrollPosition = content.postContent.indexOfFirst { it is PostRecirculationItem && it.post.id == lastSeenPostModel.postRecirculationPostId }
            if (forceScrollPosition == -1) {
                val indexVhHolder = content.postContent.indexOfFirst { it is PostRecirculationCarouselItem }
                forceScrollPosition = if (indexVhHolder >= 0) {
                    (content.postContent[indexVhHolder] as PostRecirculationCarouselItem).items.let {
                        if (it.any { carouselContent -> carouselContent is CarouselPost && carouselContent.post.id == lastSeenPostModel.postRecirculationPostId }) {
                            indexVhHolder
                        } else {
                            -1
                        }
                    }
                } else {
                    -1
                }
            }
            forceScrollPosition.takeIf { it == -1 }?.let {
                // force clear invalid entry
                globalScopeBackStackData.removeFromCurrentEntrySavedData(
                    "POST_RECIRCULATION_LAST_SEEN_POST_KEY"
                )
            }
        }
        val existingDataScrollPosition = globalScopeBackStackData.getCurrentEntrySavedDataAndClearKey<Int>(
            key = "FORCE_SCROLL_TO_POSITION"
        )
        // Example: a stored forced position of 2 with a computed 5 returns 2. With nothing stored,
        // the computed 5 (or -1) is returned.
        return existingDataScrollPosition ?: forceScrollPosition
    }

    private fun initiateAdManager(
        selectedIndex: Int,
        isPromotedStream: Boolean
    ) {
        detailViewModel.initiateAdManager(
            startingIndex = selectedIndex,
            isViewingPromotedPost = isPromotedStream,
            displayContext = context
        )
    }

    private fun initiatePagerIdleState(
        animationDuration: Long,
        selectedIndex: Int,
        forceScrollToPosition: Int
    ) {
        // Waits for the next draw and then for the fade duration, then reports SCROLL_STATE_IDLE
        // by hand. scrollToPosition in onFirstBind jumps without scroll state changes, so this
        // call is what gives the page listener an idle event for the first page.
        runAfterNextDraw {
            postDelayed(
                {
                    pagerCallbackListener.onScrollStateChanged(
                        bindings.postStreamRecyclerView,
                        RecyclerView.SCROLL_STATE_IDLE
                    )
                    if (forceScrollToPosition >= 0) {
                        // restore the recirculation scroll position within the selected post
                        adapter.notifyItemChanged(
                            selectedIndex,
                            PostStreamAdapter.Payload.PostRecirculationScrollPositionUpdate(forceScrollToPosition)
                        )
                    }
                },
                animationDuration
            )
        }
    }

    private fun isStickyAdSupported() = AdsFeatureFlags.sticky.adsEligibility.show

    /**
     * Runs once each time an empty adapter is filled. If the selected post id is null or missing
     * from the list, the stream only fades in, with no scroll, ad manager, idle event or tooltip.
     */
    private fun onFirstBind(contentList: List<PostStreamContent>) {
        val selectedIndex = contentList.getIndexOfPostId(
            detailViewModel.selectedPostId ?: ""
        )

        if (selectedIndex == null) {
            animateShowPostStream()
        } else {
            val selectedItem = contentList[selectedIndex] as PostStreamPostContent
            val forceScrollToPosition = getForceScrollPosition(selectedItem)
            // Example: a forced position of 3 gives a zero duration, so the list shows at once. A
            // result of -1 keeps the short fade, and the idle event waits for it.
            val animationDuration = if (forceScrollToPosition < 0) {
                ResourceConstants.getAnimDurationShort().toLong()
            } else {
                IMMEDIATE_ANIMATION_DURATION
            }
            animateShowPostStream(animationDuration)
            // Jumps straight to the selected page without a scroll animation.
            bindings.postStreamRecyclerView.scrollToPosition(selectedIndex)
            initiateAdManager(
                selectedIndex = selectedIndex,
                isPromotedStream = selectedItem.isPromotedPost
            )
            initiatePagerIdleState(
                animationDuration = animationDuration,
                selectedIndex = selectedIndex,
                forceScrollToPosition = forceScrollToPosition
            )
            // The tooltip previews the next item only if one exists and it is a post with an image
            // URL. With selectedIndex 4 of 10 items, index 5 is checked.
            if (selectedIndex != contentList.lastIndex) {
                val nextContent = contentList[selectedIndex + 1] as? PostStreamPostContent
                nextContent?.imageUrl?.let { showSwipeLeftTooltip(it) }
            }
        }
    }

    private fun onPostDoubleTapped(currentPostId: ConsumableData<String>) {
        // Double taps that arrive while the view is detached are dropped without consuming the
        // event.
        if (!isAttachedToWindow) {
            return
        }

        currentPostId.consumeDataSafely()?.let {
            adapter.notifyDoubleTap(it)
        }
    }

    private fun onPostStreamRequestStateUpdated(
        postStreamState: RequestState<out List<PostStreamContent>, String>
    ) {
        when (postStreamState.state) {
            RequestState.State.SUCCESS -> {
                // The adapter cannot be changed during a layout pass, so the same state is
                // re-posted and handled once layout is done.
                if (bindings.postStreamRecyclerView.isComputingLayout) {
                    post {
                        onPostStreamRequestStateUpdated(postStreamState)
                    }
                    return
                }

                // Taken before the diff, so onFirstBind runs only when items land in an adapter
                // that was empty.
                val empty = adapter.itemList.isEmpty()
                val successData = postStreamState.successData

                if (successData.isEmpty()) {
                    // An empty result leaves the destination. The navigation is posted rather than
                    // run inside this callback.
                    post {
                        findNavControllerSafely()?.navigateUp()
                    }
                } else {
                    diffCallback.calculateDiffResultAndDispatchUpdates(
                        adapter = adapter,
                        newItems = successData
                    )
                    if (empty) {
                        onFirstBind(successData)
                        onScreenStateScrollListener.triggerScan(bindings.postStreamRecyclerView)
                    }
                }
            }

            RequestState.State.ERROR -> {
                Timber.e(postStreamState.errorData)
                when {
                    // Errors are handled three ways. No message shows nothing. The
                    // unavailable-post message in a single post view shows the not-loaded view.
                    // Any other message is shown as a toast.
                    postStreamState.errorDataSafely.isNullOrEmpty() -> {
                        // Error data is empty, nothing to show
                    }

                    postStreamState.errorDataSafely == context.getString(R.string.error_post_unavailable) &&
                        detailViewModel.isSinglePostView -> {
                        GalleryGridAnalytics.onPostNotLoadViewed()
                        bindings.postNotLoadView.visibility = View.VISIBLE
                    }

                    else -> {
                        Toast.makeText(context, postStreamState.errorData, Toast.LENGTH_SHORT).show()
                    }
                }
            }

            else -> {
                // Any state other than success or error empties the list, so the next non-empty
                // success counts as a first bind again.
                adapter.itemList.clear()
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun onUserSwipedToNewPage(viewedPageAdapterIndex: Int) {
        val newlyViewedModel = adapter.itemList[viewedPageAdapterIndex]
        // The sticky ad is told about every page, including ads and loading screens. The view
        // model and saved-state steps below run only for posts.
        if (isStickyAdSupported()) {
            stickyAdViewModel.onUserSwipedToPost(postStreamContent = newlyViewedModel)
        }

        (newlyViewedModel as? PostStreamPostContent)?.postId?.let { postId ->
            detailViewModel.onUserSwipedToNewPage(
                updatedIndex = viewedPageAdapterIndex,
                selectedPostId = postId,
                displayContext = context
            )
            // Saved state is written only while a current back stack entry exists and is not
            // destroyed.
            get<NavControllerProvider>().navController.currentBackStackEntry?.lifecycle?.currentState?.takeIf { currentState ->
                currentState != Lifecycle.State.DESTROYED
            }?.let {
                get<NavControllerProvider>().navController.currentBackStackEntry?.savedStateHandle?.let { savedStateHandle ->
                    setBasicSavedStateHandleData(
                        savedStateHandle = savedStateHandle,
                        lastSeenPostId = postId
                    )
                    // Inside a recirculation chain, also records the parent and the post now in
                    // view for getForceScrollPosition.
                    postRecirculationParentPostId?.let { parentPostId ->
                        savedStateHandle["POST_RECIRCULATION_LAST_SEEN_POST_KEY"] =
                            PostRecirculationEntryModel(
                                parentPostId = parentPostId,
                                postRecirculationPostId = postId
                            )
                    }
                }
            }
        }
        // The focus payload is posted to the list's queue, so it is applied after this scroll
        // callback returns.
        bindings.postStreamRecyclerView.post {
            adapter.notifyItemChanged(
                viewedPageAdapterIndex,
                PostStreamAdapter.Payload.PostPageInFocus()
            )
        }
    }

    /**
     * Writes the last seen post, the single post view flag, the last loaded page and, for a single
     * post view, the post's metadata into [savedStateHandle].
     */
    private fun setBasicSavedStateHandleData(savedStateHandle: SavedStateHandle, lastSeenPostId: String?) {
        // A null id leaves the handle unchanged.
        lastSeenPostId?.let {
            savedStateHandle["LAST_SEEN_POST"] = it
            savedStateHandle["SINGLE_POST_VIEW"] =
                detailViewModel.isSinglePostView
            savedStateHandle["LAST_LOADED_PAGE"] =
                detailViewModel.streamPage
            // Meta is written only for single post views, and only when the stream entry for that
            // id is a Post.
            if (detailViewModel.isSinglePostView) {
                (detailViewModel.getPostStream(postId = it) as? Post)?.post?.let { postModel ->
                    savedStateHandle["SINGLE_POST_META"] = GalleryPostMeta(
                        isFavorite = postModel.favorite,
                        vote = postModel.vote,
                        ups = postModel.upvoteCount,
                        downs = postModel.downvoteCount,
                        points = postModel.pointCount,
                        comments = postModel.commentCount
                    )
                }
            }
        }
    }

    /**
     * Shows the tooltip at most once while the seen preference stays set, because the flag is
     * saved as soon as the tooltip is added. While both remote config and the debug override are
     * off, it is neither shown nor marked seen, so it can still appear later.
     */
    private fun showSwipeLeftTooltip(nextPostUrl: String) {
        get<SharedPreferences>().also { sharedPreferences ->
            if (!sharedPreferences.getBoolean(context.getString(R.string.pref_has_seen_swipe_left_tooltip), false)) {
                val remoteConfigEnabled = ImgurApplication.component().config()[Config.SWIPE_TOOLTIP].value.enabled
                val testMenuOverrideEnabled = sharedPreferences.getBoolean(context.getString(R.string.pref_debug_force_swipe_tooltip_on), false)
                val isEnabledForCurrentSession = remoteConfigEnabled || testMenuOverrideEnabled
                if (isEnabledForCurrentSession) {
                    SwipeLeftTooltipView(context).apply {
                        layoutParams = RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT
                        )
                        // Tapping the tooltip removes it.
                        setOnClickListener { (bindings.root as ViewGroup).removeView(this) }
                        setThumbnail(nextPostUrl)
                        id = ViewCompat.generateViewId()
                        (bindings.root as ViewGroup).addView(this)
                    }
                    sharedPreferences.edit().putBoolean(context.getString(R.string.pref_has_seen_swipe_left_tooltip), true).apply()
                }
            }
        }
    }

    private fun swipeToNextPost(nextPostPosition: ConsumableData<Int>) {
        // Smooth scrolling goes through scroll state changes, so pagerCallbackListener sees the
        // same sequence as for a swipe.
        nextPostPosition.consumeDataSafely()?.let {
            bindings.postStreamRecyclerView.smoothScrollToPosition(it)
        }
    }

    private fun triggerScrollToComments(data: ConsumableData<Pair<String, Long>>) {
        data.consumeDataSafely()?.let {
            // Posted to the list's queue rather than sent to the adapter inside the observer call.
            bindings.postStreamRecyclerView.post {
                adapter.notifyScrollToComments(it)
            }
        }
    }

    private fun triggerScrollToMediaItem(data: ConsumableData<Pair<String, String>>) {
        data.consumeDataSafely()?.let {
            bindings.postStreamRecyclerView.post {
                adapter.notifyScrollToMediaItem(it.first, it.second)
            }
        }
    }

    private fun updatePostMeta(currentPostId: ConsumableData<String>) {
        currentPostId.consumeDataSafely()?.let {
            adapter.notifyPostMetadataChanged(
                postId = it
            )
        }
    }

    fun checkActiveVideo() {
        // Nothing happens without a selected post.
        val postId = detailViewModel.selectedPostId ?: return
        adapter.notifyVideoCheck(postId)
    }

    /**
     * Passes the given ad eligibility on to the sticky ad.
     */
    fun hideStickyAd(eligibility: AdsEligibility) {
        stickyAdViewModel.updateAdEligibility(eligibility)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Reset on each attach, so setPostRecirculationParentPostId must be called after attaching
        // for swipes to record the chain.
        postRecirculationParentPostId = null
        // Both listeners are added on every attach. onDetachedFromWindow removes both, so
        // attaching again does not register them twice.
        bindings.postStreamRecyclerView.addOnScrollListener(pagerCallbackListener)
        bindings.postStreamRecyclerView.addOnScrollListener(onScreenStateScrollListener)
    }

    override fun onDestinationViewCreated(destinationArguments: Bundle?) {
        // Needs a lifecycle owner in the view tree. Without one no observer is registered,
        // although the upvote view is still told the view was created.
        findViewTreeLifecycleOwner()?.run {
            detailViewModel.postStreamLiveData.observe(
                this,
                observer
            )
            detailViewModel.metaUpdateLiveData.observe(
                this,
                metaObserver
            )
            promotedPostViewModel.userSkippedAdLiveData.observe(
                this,
                onUserSkippedAd
            )
            upvoteViewModel.userDoubleTappedPostLiveData.observe(
                this,
                doubleTapObserver
            )
            detailViewModel.scrollToCommentsLiveData.observe(
                this,
                scrollToCommentsObserver
            )
            detailViewModel.scrollToMediaItemLiveData.observe(
                this,
                scrollToMediaItemObserver
            )
        }

        bindings.upvoteView.onDestinationViewCreated(destinationArguments)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        bindings.postStreamRecyclerView.removeOnScrollListener(pagerCallbackListener)
        bindings.postStreamRecyclerView.removeOnScrollListener(onScreenStateScrollListener)
    }

    fun onExitingDestination() {
        // The adapter is detached first. The post to restore is then written into the previous
        // back stack entry, if that entry is not destroyed. A null postIdToRestoreInGrid writes
        // nothing.
        bindings.postStreamRecyclerView.adapter = null
        get<NavControllerProvider>().navController.previousBackStackEntry?.lifecycle?.currentState?.takeIf { currentState ->
            currentState != Lifecycle.State.DESTROYED
        }
            ?.let {
                val postIdToRestoreInGrid = detailViewModel.postIdToRestoreInGrid
                get<NavControllerProvider>().navController.previousBackStackEntry?.savedStateHandle?.apply {
                    setBasicSavedStateHandleData(
                        savedStateHandle = this,
                        lastSeenPostId = postIdToRestoreInGrid
                    )
                }
            }
    }

    /**
     * This method and the two below act only when a post is selected, and they post the adapter
     * call to the list's queue.
     */
    fun promptFollowing() {
        val postId = detailViewModel.selectedPostId ?: return
        bindings.postStreamRecyclerView.post {
            adapter.notifyPromptFollowing(postId)
        }
    }

    fun setPostRecirculationParentPostId(parentPostId: String?) {
        postRecirculationParentPostId = parentPostId
    }

    fun triggerEmeraldSubscribed() {
        val postId = detailViewModel.selectedPostId ?: return
        bindings.postStreamRecyclerView.post {
            adapter.notifyEmeraldSubscribed(postId)
        }
    }

    fun triggerScrollToPosition(position: Int) {
        val postId = detailViewModel.selectedPostId ?: return
        bindings.postStreamRecyclerView.post {
            adapter.notifyScrollPositionChanged(
                postId = postId,
                position = position
            )
        }
    }

    /**
     * Switches the sticky ad to its visibility for the last post in the stream.
     */
    fun updateStickyAdVisibilityToLast() {
        stickyAdViewModel.updateToLastPostVisibility()
    }
}
