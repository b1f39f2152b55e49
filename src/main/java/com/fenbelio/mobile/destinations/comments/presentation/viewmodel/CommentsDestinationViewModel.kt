/*
 * Loads a comment thread with its replies and publishes it to observers as a request state. setup
 * stores the post, author, gallery item and comment ids, and must run before fetchComments.
 * fetchComments posts a loading state, subscribes to the fetch and passes each emitted list
 * through processComments. That step maps the items to view models and compares them with the
 * cached list, replacing the cache only when something changed.
 */
package com.fenbelio.mobile.destinations.comments.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fenbelio.mobile.common.model.GalleryItem
import com.fenbelio.mobile.common.model.comment.CommentItem
import com.fenbelio.mobile.common.observables.CommentObservables
import com.fenbelio.mobile.common.ui.base.BaseViewModel
import com.fenbelio.mobile.common.ui.base.RequestState
import com.fenbelio.mobile.gallery.comments.CommentSortOption
import com.fenbelio.mobile.gallery.comments.CommentViewModel
import com.fenbelio.mobile.util.ListUtils
import timber.log.Timber

class CommentsDestinationViewModel : BaseViewModel() {
    private var postId: String? = null
    private var deeplinkedCommentId: String? = null
    private var postAuthor: String? = null
    private var focusedCommentId: String? = null
    private var galleryItem: GalleryItem? = null

    /**
     * Written from processComments and the subscription callbacks; outside code can only read it,
     * through commentsLiveData.
     */
    private val _commentsLiveData = MutableLiveData<RequestState<List<CommentViewModel>, String>>()
    val commentsLiveData: LiveData<RequestState<List<CommentViewModel>, String>> = _commentsLiveData

    /**
     * Cache of the last published view models; updateComments refills it in place, so the list
     * returned by getComments is this same object.
     */
    private val comments: MutableList<CommentViewModel> = arrayListOf()

    // Follows only the first reply of each level when looking for changes
    private fun hasChangedChildComment(oldComment: CommentViewModel, newComment: CommentViewModel): Boolean {
        return if (oldComment.hasChildren() && newComment.hasChildren()) {
            // A difference in reply counts counts as a change without any ids being compared.
            if (oldComment.childCount != newComment.childCount) {
                return true
            } else {
                for (reply in oldComment.children) {
                    if (reply.id == newComment.children.get(0).id) {
                        return hasChangedChildComment(reply, newComment.children.get(0))
                    } else {
                        return true
                    }
                }
                return false
            }
        } else {
            // True when only one side has replies, false when neither side has any.
            oldComment.hasChildren() != newComment.hasChildren()
        }
    }

    /**
     * Every top-level comment is compared by id together with its first-reply chain, so changes to
     * later replies are not detected.
     */
    private fun hasChangedComments(commentVMs: List<CommentViewModel>): Boolean {
        return if (comments.isEmpty()) {
            commentVMs.isNotEmpty()
        } else {
            // Example: cached ids [a, b] against new ids [a, c] differ at the second pair, so this
            // returns true. Equal sizes and ids fall through to the reply check.
            comments.size != commentVMs.size || comments.zip(commentVMs).any { (oldVm, newVm) ->
                oldVm.id != newVm.id || hasChangedChildComment(oldVm, newVm)
            }
        }
    }

    private fun processComments(comments: List<CommentItem>) {
        // An empty list posts nothing here; the subscriber in fetchComments handles that case.
        if (comments.isEmpty()) return
        val tags = galleryItem?.tags

        val commentVMs =
            CommentViewModel.MapCommentToViewModel.createExpandedCommentViewModels(
                comments,
                postAuthor,
                tags,
                "${comments.first().id}",
                focusedCommentId
            )

        // The cache is replaced only when a change is detected; identical results re-post the
        // cached list.
        if (hasChangedComments(commentVMs)) {
            updateComments(commentVMs)
            _commentsLiveData.value = RequestState.success(commentVMs)
        } else {
            // Posting again still delivers a success to observers, which replaces the loading
            // state set by fetchComments.
            _commentsLiveData.value = RequestState.success(getComments())
        }
    }

    fun fetchComments(sortOption: CommentSortOption) {
        _commentsLiveData.value = RequestState.loading()

        // deeplinkedCommentId is asserted non-null, so this throws unless setup ran first.
        // doOnNext runs processComments before the subscriber's own onNext sees the same list.
        val disposable = CommentObservables.fetchCommentWithReplies(
            deeplinkedCommentId!!,
            sortOption,
            postId
        )
            .doOnNext { comments ->
                processComments(comments)
            }
            .subscribe(
                { comments ->
                    if (ListUtils.isEmpty(comments)) {
                        // Reached for an empty emission, where processComments returned early
                        // without posting anything.
                        _commentsLiveData.value = RequestState.error("")
                    }
                },
                { throwable ->
                    Timber.e(throwable, "Could not load comments")
                    // A null exception message becomes an empty error string.
                    _commentsLiveData.value = RequestState.error(throwable.message ?: "")
                }
            )
        addDisposable(disposable)
    }

    fun getComments(): List<CommentViewModel> {
        return comments
    }

    fun setup(
        galleryItem: GalleryItem?,
        postId: String,
        postAuthor: String?,
        deeplinkedCommentId: String,
        focusedCommentId: String?
    ) {
        this.galleryItem = galleryItem
        this.postId = postId
        this.postAuthor = postAuthor
        this.deeplinkedCommentId = deeplinkedCommentId
        this.focusedCommentId = focusedCommentId
    }

    fun updateComments(CommentVms: List<CommentViewModel>) {
        with(comments) {
            clear()
            addAll(CommentVms)
        }
    }
}
