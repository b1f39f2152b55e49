package com.fenbelio.mobile.gallery.comments

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.model.GalleryItem
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.destinations.comments.presentation.viewmodel.CommentsDestinationViewModel
import com.fenbelio.mobile.gallery.inside.GalleryDetail2Adapter
import org.koin.core.component.KoinComponent

/**
 * The comments of a post (or of one comment's thread) as a list, with an error state: the comments
 * destination's body. What a person does with a row goes to the [CommentActionListener] it is
 * given.
 */
class CommentsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), KoinComponent {

    // Bound by CommentsView_ViewBinding.
    @JvmField
    var errorLayout: ViewGroup? = null

    @JvmField
    var commentsRecyclerView: RecyclerView? = null

    private val commentsViewModel: CommentsDestinationViewModel by BackStackScopeViewModel(CommentsDestinationViewModel::class)

    private var sortOption = CommentSortOption.BEST
    private var focusedCommentId: String? = null
    private var adapter: GalleryDetail2Adapter? = null
    private var actionListener: CommentActionListener? = null
    private var commentDeletedListener: CommentActionListener.CommentDeletedListener? = null
    private var fetchingErrorListener: CommentActionListener.CommentsFetchingErrorListener? = null
    private var scrolledToFocusedComment = false

    init {
        LayoutInflater.from(context).inflate(R.layout.view_comments, this, true)
        ButterKnife.bind(this)
        commentsRecyclerView?.layoutManager = LinearLayoutManager(context)
    }

    /**
     * The post and comment the list is of; the list is fetched by the destination's view model,
     * and scrolled here to [focusedCommentId] when it first shows.
     */
    @Suppress("UNUSED_PARAMETER")
    fun setDetails(
        postId: String,
        postItem: GalleryItem?,
        commentId: String,
        sortOption: CommentSortOption,
        focusedCommentId: String?
    ) {
        this.sortOption = sortOption
        this.focusedCommentId = focusedCommentId
    }

    fun setCommentsActionsListener(listener: CommentActionListener) {
        actionListener = listener
        listener.commentDeletedListener = commentDeletedListener
        adapter = GalleryDetail2Adapter(null, listener).also { commentsRecyclerView?.adapter = it }
    }

    fun setCommentDeletedListener(listener: CommentActionListener.CommentDeletedListener) {
        commentDeletedListener = listener
        actionListener?.commentDeletedListener = listener
    }

    fun setCommentsFetchingErrorListener(listener: CommentActionListener.CommentsFetchingErrorListener) {
        fetchingErrorListener = listener
    }

    fun changeSortOption(sortOption: CommentSortOption) {
        this.sortOption = sortOption
        scrolledToFocusedComment = false
    }

    fun fetchCommentsStarted() {
        errorLayout?.visibility = View.GONE
        commentsRecyclerView?.visibility = View.VISIBLE
    }

    /**
     * Shows the fetched comments; the first time, the list scrolls to the comment the destination
     * was opened for.
     */
    fun onCommentsDataFechted(comments: List<CommentViewModel>) {
        errorLayout?.visibility = View.GONE
        commentsRecyclerView?.visibility = View.VISIBLE
        adapter?.setComments(comments)
        if (!scrolledToFocusedComment && focusedCommentId != null) {
            val focusedPosition = comments.indexOfFirst { it.id == focusedCommentId }
            if (focusedPosition >= 0) {
                commentsRecyclerView?.scrollToPosition(focusedPosition)
                scrolledToFocusedComment = true
            }
        }
    }

    fun handleCommentsFetchingError() {
        commentsRecyclerView?.visibility = View.GONE
        errorLayout?.visibility = View.VISIBLE
        fetchingErrorListener?.onError()
    }

    /**
     * Puts a reply just written right below its parent comment (at adapter position [parentPos]),
     * whose replies are then shown.
     */
    fun addChildToParent(parentPos: Int, newComment: CommentViewModel) {
        val adapter = adapter ?: return
        if (parentPos < 0 || parentPos >= adapter.itemCount) return
        (adapter.getItem(parentPos) as? CommentViewModel)?.let {
            it.isExpanded = true
            adapter.notifyItemChanged(parentPos)
        }
        adapter.addItemAt(parentPos + 1, newComment, true)
    }

    /**
     * The comments as shown now (replies opened or added) become the ones the destination keeps,
     * so that the next fetch is compared with them.
     */
    fun updateCommentsCache() {
        adapter?.let { commentsViewModel.updateComments(it.commentVms) }
    }
}
