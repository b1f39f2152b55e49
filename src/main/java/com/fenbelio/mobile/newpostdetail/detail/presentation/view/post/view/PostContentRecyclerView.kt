/*
 * Shows one post's content as a two-column grid backed by PostContentAdapter, where most rows span
 * both columns and some recirculation rows take one column. bindPost pushes new items through
 * PostContentDiffCallback. When the post id changes, it also restores scroll state that saveState
 * or onScrolledOfScreen stored in PostDetailViewModel, keyed by post id. Video-control and
 * on-screen-scan listeners are attached only between attach and detach. The scroll helpers jump
 * near a target, smooth-scroll to it, and can flash its background once scrolling settles.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.view

import videocontrol.VideoControllingScrollListener
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.fenbelio.mobile.R
import com.fenbelio.mobile.ResourceConstants
import com.fenbelio.mobile.common.ui.view.recyclerview.RecyclerViewSharedViewPoolCompanion
import com.fenbelio.mobile.common.ui.view.recyclerview.onscreenstate.OnScreenStateScrollListener
import com.fenbelio.mobile.common.ui.view.recyclerview.onscreenstate.ScrollingScanFrequency
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.Comment
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostContent
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostContentDiffCallback
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.content.PostStreamPostContent
import com.fenbelio.mobile.newpostdetail.detail.presentation.viewmodel.PostDetailActivePageViewModel
import com.fenbelio.mobile.newpostdetail.detail.presentation.viewmodel.PostDetailViewModel
import com.fenbelio.mobile.util.CrashlyticsUtils
import org.koin.core.component.KoinComponent
import timber.log.Timber

/**
 * Column count of the grid; any row not matched in the span lookup takes all of it.
 */
private const val MAX_SPAN_COUNT = 2
private const val POST_RECIRCULATION_WATERFALL_SPAN_VALUE = 1

/**
 * Number of items kept before a smooth-scroll target: a target farther than this below the first
 * visible item is first jumped to this many items short of it.
 */
private const val SMOOTH_SCROLL_ITEMS_OFFSET = 5

class PostContentRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr), KoinComponent {

    /**
     * Holds the postLayoutState and postHeaderState maps, keyed by post id, which this view reads
     * and writes.
     */
    private val viewModel: PostDetailViewModel by BackStackScopeViewModel(PostDetailViewModel::class)

    private val postContentAdapter = PostContentAdapter()
    private val contentDiffCallback = PostContentDiffCallback()

    private val videoControllingScrollListener = VideoControllingScrollListener()
    private val onScreenStateScrollListener = OnScreenStateScrollListener(ScrollingScanFrequency.MAXIMUM)

    private val activePageViewModel: PostDetailActivePageViewModel by BackStackScopeViewModel(PostDetailActivePageViewModel::class)
    /**
     * Handed to the active-page model when this page settles, so the video listener is told when
     * the page becomes inactive.
     */
    private val viewInactiveListener: () -> Unit = {
        videoControllingScrollListener.onViewInactive()
    }

    /**
     * Id of the last bound post. A different id in bindPost triggers a state restore, and this id
     * keys the save in onScrolledOfScreen and the header clearing on attach.
     */
    private var curPostId: String? = null

    init {
        val spanCount = MAX_SPAN_COUNT
        val layoutManager = GridLayoutManager(context, spanCount)
        // View type 15 always takes one column; view type 19 takes one column only when the recirculation item count is odd
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Example: with 5 recirculation items, 5 % 2 is 1, so a type 19 row takes 1 of 2
            // columns; with 4 items it takes both.
            override fun getSpanSize(position: Int) = when (postContentAdapter.getItemViewType(position)) {
                15 -> POST_RECIRCULATION_WATERFALL_SPAN_VALUE
                19 ->
                    if (postContentAdapter.getPostRecirculationItemsCount() % 2 == 0) MAX_SPAN_COUNT else POST_RECIRCULATION_WATERFALL_SPAN_VALUE
                else -> spanCount
            }
        }

        this.layoutManager = layoutManager
        adapter = postContentAdapter
        // The pool comes from the companion's getSharedRecycledViewPool instead of a pool created
        // for this view.
        setRecycledViewPool(getSharedRecycledViewPool(context))
    }

    /**
     * Adds a one-shot listener that flashes the target's background when scrolling next goes idle.
     * The child index is the adapter position minus the first visible position, e.g. target 20
     * with first visible 17 gives child 3. A null child skips the flash.
     */
    private fun animateOnScrolledToView(layoutManager: GridLayoutManager, scrollPosition: Int) {
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == SCROLL_STATE_IDLE) {
                    // The listener removes itself before animating, so later idle states do not
                    // flash again.
                    removeOnScrollListener(this)

                    // Animate view on scroll end
                    layoutManager.findFirstVisibleItemPosition()
                        .let { startPos -> getChildAt(scrollPosition - startPos) }
                        ?.let { view ->
                            ObjectAnimator.ofObject(
                                view,
                                "backgroundColor",
                                ArgbEvaluator(),
                                Color.TRANSPARENT,
                                ContextCompat.getColor(context, R.color.blue_iris),
                                Color.TRANSPARENT
                            )
                                .setDuration(ResourceConstants.getAnimDurationLong() * 2L)
                                .apply { startDelay = ResourceConstants.getAnimDurationReallyShort().toLong() }
                                .start()
                        }
                }
            }
        })
    }

    /**
     * Returns the index of the first Comment whose commentId matches, or -1 if none does.
     */
    private fun getCommentPosition(commentId: Long) =
        postContentAdapter.itemList
            .indexOfFirst {
                (it as? Comment)?.data?.commentId == commentId
            }

    fun bindPost(post: PostStreamPostContent) {
        // Binding during layout computation would dispatch adapter updates mid-layout, so the call
        // is retried in a posted block.
        if (isComputingLayout) {
            this@PostContentRecyclerView.post {
                bindPost(post)
            }
        } else {
            if (post.postId != curPostId) {
                try {
                    // The saved state is read now but applied in a posted block, so it runs after
                    // the diff below has dispatched the new items.
                    viewModel.postLayoutState.get(post.postId)?.let { layoutManager ->
                        this@PostContentRecyclerView.post {
                            Timber.d("SaveState - Restore state for PostContentRecyclerView ${post.postId} where current $curPostId")
                            layoutManager.let { onRestoreInstanceState(it) }
                        }
                    }
                } catch (e: Exception) {
                    Timber.d("SaveState - Handled exception on restore state in PostContentRecyclerView ${e.localizedMessage}")
                    CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(e)
                }
                // Clears the entry right after reading it, so each saved state is restored at most
                // once per change of post.
                viewModel.postLayoutState.put(post.postId, null)
            }
            curPostId = post.postId
            // Runs on every bind, even for the same post, so content changes reach the adapter as
            // item-level updates.
            contentDiffCallback.calculateDiffResultAndDispatchUpdates(adapter = postContentAdapter, newItems = post.postContent)
        }
    }

    /**
     * Returns -1 when no comments header exists; startSmoothScrollTo ignores negative positions.
     */
    fun getCommentsHeaderPosition(): Int =
        postContentAdapter.itemList.indexOfFirst { it.type == PostContent.Type.COMMENTS_HEADER }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Drops any header state kept for the current post each time the view is attached again.
        curPostId?.let { viewModel.postHeaderState.put(it, null) }
        // Listeners are added here and removed on detach, so they act only while attached and are
        // not added twice across reattaches.
        addOnScrollListener(videoControllingScrollListener)
        addOnScrollListener(onScreenStateScrollListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeOnScrollListener(videoControllingScrollListener)
        removeOnScrollListener(onScreenStateScrollListener)
    }

    fun onPostMetaUpdated() {
        post {
            // Posted, so the scan runs on a later main-thread pass instead of inside the caller.
            onScreenStateScrollListener.triggerScan(this)
        }
    }

    fun onScrolledOfScreen() {
        // Does nothing until a post has been bound.
        viewModel.postLayoutState.put(curPostId ?: return, onSaveInstanceState())
    }

    fun onUserSwipedToPost() {
        activePageViewModel.onSettledOnNewActivePage(onInactiveCallback = viewInactiveListener)
        // Captures the holder before attachTo. If attachTo leaves it unchanged, the visible video
        // is started explicitly.
        val currentHolder = videoControllingScrollListener.currentHolder()
        videoControllingScrollListener.attachTo(this)
        if (currentHolder == videoControllingScrollListener.currentHolder()) {
            videoControllingScrollListener.playVisibleVideo()
        }
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        // Plays on gaining window focus and pauses on losing it.
        if (hasWindowFocus) {
            videoControllingScrollListener.playVisibleVideo()
        } else {
            videoControllingScrollListener.pauseVideo()
        }
    }

    fun restartVideo() {
        postContentAdapter.restartVideoContent()
    }

    fun saveState(postId: String) {
        Timber.d("SaveState - Save state for PostContentRecyclerView $postId")
        // Unlike onScrolledOfScreen, this keys the state by the given id, not by curPostId.
        viewModel.postLayoutState.put(postId, onSaveInstanceState())
    }

    /**
     * Scroll to comments header or a specific comment if commentId is provided.
     */
    fun scrollToComments(commentId: Long? = null) {
        (if (commentId != null) getCommentPosition(commentId) else -1)
            .takeUnless { it == -1 }
            ?.let { startSmoothScrollTo(scrollPosition = it, highlight = true) }
            ?: startSmoothScrollTo(getCommentsHeaderPosition())
    }

    /**
     * See [androidx.recyclerview.widget.GridLayoutManager.scrollToPositionWithOffset].
     * True for when you want to put the item on top/second row.
     * False for bottom-most of the item.
     */
    fun scrollToPositionWithReference(scrollPosition: Int, itemOnTop: Boolean) {
        // When itemOnTop is true, the item is pinned to the top edge with zero offset and negative
        // positions are ignored; otherwise scrollToPosition scrolls only as far as needed to show
        // it.
        if (itemOnTop) {
            (layoutManager as? GridLayoutManager)?.let {
                if (scrollPosition >= 0) {
                    it.scrollToPositionWithOffset(scrollPosition, 0)
                }
            }
        } else {
            scrollToPosition(scrollPosition)
        }
    }

    /**
     * Manual [startSmoothScroll] with alterations for Post Detail screen.
     * Instead of [scrollToPosition] which will scroll directly to the first element, this
     * method pre-scrolls to the element [SMOOTH_SCROLL_ITEMS_OFFSET] away if we are outside
     * of that threshold, then smooth scrolls to the position.
     *
     * Additionally, highlights the item the PostDetail is scrolling to by animating to a blue
     * color and back to transparent when scrolled into view.
     */
    fun startSmoothScrollTo(scrollPosition: Int, highlight: Boolean = false) {
        // Negative positions, such as -1 from a failed lookup, make this a no-op.
        if (scrollPosition >= 0) {
            (layoutManager as? GridLayoutManager)?.let { layoutManager ->
                // Scroll manually to position if we're outside of the offset threshold
                if (scrollPosition - layoutManager.findFirstVisibleItemPosition() > SMOOTH_SCROLL_ITEMS_OFFSET) {
                    // Example: first visible 2, target 20 gives a gap of 18, which exceeds 5, so
                    // it jumps to 15 and smooth-scrolls the last 5 items. Target 6 gives a gap of
                    // 4 and scrolls smoothly all the way. A target above the first visible item
                    // gives a negative gap and no jump.
                    layoutManager.scrollToPosition(scrollPosition - SMOOTH_SCROLL_ITEMS_OFFSET)
                }

                val smoothScroller = object : LinearSmoothScroller(context) {
                    // Aligns the target's top with the list's top instead of the nearest edge.
                    override fun getVerticalSnapPreference() = SNAP_TO_START
                }
                smoothScroller.targetPosition = scrollPosition

                if (highlight) {
                    // The listener is added before the scroll starts, so it sees the idle state
                    // that ends this scroll.
                    animateOnScrolledToView(layoutManager, scrollPosition)
                }
                layoutManager.startSmoothScroll(smoothScroller)
            }
        }
    }

    /**
     * Forwards whether the user follows the post author to the adapter.
     */
    fun updatePostRecirculationHeaderFollowState(userFollowingPostAuthor: Boolean) =
        postContentAdapter.notifyFollowStateChanged(userFollowingPostAuthor)

    /**
     * Supplies the getSharedRecycledViewPool used in init.
     */
    companion object : RecyclerViewSharedViewPoolCompanion()
}
