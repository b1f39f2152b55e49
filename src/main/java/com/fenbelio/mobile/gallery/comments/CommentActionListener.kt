package com.fenbelio.mobile.gallery.comments

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenbelio.mobile.common.model.GalleryItem
import com.fenbelio.mobile.gallery.inside.GalleryDetail2Adapter

/**
 * Handles what a person does with the rows of a comment list ([GalleryDetail2Adapter]): a tapped
 * comment shows or hides its replies, a deleted comment leaves the list with its replies. Where
 * the list stands decides what a reply opens ([onCommentReplyClicked]).
 *
 * @param postProvider the post the comments are on, read at each use
 * @param host the screen that can show all of a post's comments or change their order, if any
 */
abstract class CommentActionListener(
    protected val context: Context,
    protected val postProvider: () -> GalleryItem?,
    private val host: CommentActionHost?,
) : CommentClickListener {

    /** A screen that shows a post's comments and can show them all or change their order. */
    interface CommentActionHost {
        fun showAllComments(commentId: Int)

        fun toggleCommentSort()
    }

    fun interface CommentDeletedListener {
        /** @param totalCount the number of comments left in the list */
        fun onCommentDeleted(totalCount: Int)
    }

    fun interface CommentsFetchingErrorListener {
        fun onError()
    }

    var commentDeletedListener: CommentDeletedListener? = null

    private var adapter: GalleryDetail2Adapter? = null

    override fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        this.adapter = adapter as? GalleryDetail2Adapter
    }

    abstract override fun onCommentReplyClicked(commentViewModel: CommentViewModel, position: Int)

    /**
     * A comment with replies shows them below it when tapped, and hides them (and theirs) when
     * tapped again.
     */
    override fun onCommentClicked(commentViewModel: CommentViewModel, position: Int) {
        val adapter = adapter ?: return
        if (commentViewModel.isDisableToggle || !commentViewModel.hasChildren() || position == RecyclerView.NO_POSITION) return
        if (commentViewModel.isExpanded) {
            val end = endOfReplies(adapter, position, commentViewModel.level)
            commentViewModel.isExpanded = false
            if (end > position + 1) adapter.removeItemsAt(position + 1, end - 1, true)
        } else {
            commentViewModel.isExpanded = true
            adapter.addItemsAt(position + 1, visibleReplies(commentViewModel), true)
        }
        adapter.notifyItemChanged(position)
    }

    override fun onCommentDeleted(position: Int) {
        val adapter = adapter ?: return
        val deleted = adapter.getItem(position) as? CommentViewModel ?: return
        adapter.removeItemsAt(position, endOfReplies(adapter, position, deleted.level) - 1, true)
        commentDeletedListener?.onCommentDeleted(adapter.commentVms.size)
    }

    override fun onSeeMoreClicked(position: Int) {
        host?.showAllComments(position)
    }

    override fun onToggleCommentSort() {
        host?.toggleCommentSort()
    }

    /** A list of a post's existing comments has no "be the first" row to act on. */
    override fun onEmptyCommentClicked(position: Int, element: String?) = Unit

    /** The lists that take this listener show no comment header (GalleryDetail2Adapter puts a spacer there). */
    override fun onAddCommentClicked(position: Int, view: View) = Unit

    /**
     * The position after the last row that is a reply (at any depth) of the comment at [position]
     * (removeItemsAt takes the last position itself).
     */
    private fun endOfReplies(adapter: GalleryDetail2Adapter, position: Int, level: Int): Int {
        var end = position + 1
        while (end < adapter.itemCount) {
            val item = adapter.getItem(end) as? CommentViewModel ?: break
            if (item.level <= level) break
            end++
        }
        return end
    }

    private fun visibleReplies(comment: CommentViewModel): List<CommentViewModel> =
        comment.children.orEmpty().flatMap { child ->
            if (child.isExpanded) listOf(child) + visibleReplies(child) else listOf(child)
        }
}
