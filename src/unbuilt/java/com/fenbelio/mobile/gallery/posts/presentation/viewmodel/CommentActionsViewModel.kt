/*
 * Handles comment actions for gallery cards: deleting a comment, muting its author, confirming a
 * reply, and syncing a vote into the grid's cached post and the local box store. Each network
 * action runs an Rx use case observed on the main thread. On success it applies the change to the
 * shared GalleryGridViewModel. Failures, and successes the user should see, post a message to
 * userFeedbackLiveData. Each subscription is passed to addDisposable.
 */
package com.fenbelio.mobile.gallery.posts.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import org.koin.core.component.KoinComponent

import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.model.posts.NewPostModel
import com.fenbelio.mobile.common.ui.base.BaseViewModel
import com.fenbelio.mobile.common.ui.base.ConsumableData
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.engine.db.objectbox.domain.UpdatePostCommentToBoxUseCase
import com.fenbelio.mobile.gallery.posts.presentation.view.content.GalleryCardPostContent
import com.fenbelio.mobile.newpostdetail.detail.data.model.comments.PostCommentItemModel
import com.fenbelio.mobile.newpostdetail.detail.domain.DeletePostCommentsUseCase
import com.fenbelio.mobile.newpostdetail.detail.domain.MuteUserUseCase
import com.fenbelio.mobile.util.CrashlyticsUtils
import com.fenbelio.mobile.util.StringUtils

/**
 * ViewModel that handles actions a user can initiate from a comment view.
 *
 * API operations
 *  - Delete comment: [deleteComment]
 *  - Block user: [muteUser]
 */
class CommentActionsViewModel : BaseViewModel(), KoinComponent {

    private val updatePostCommentToBoxUseCase: UpdatePostCommentToBoxUseCase = getKoin().get()
    private val muteUserUseCase: MuteUserUseCase = getKoin().get()
    private val deleteCommentUseCase: DeletePostCommentsUseCase = getKoin().get()

    private val _userFeedbackLiveData = MutableLiveData<ConsumableData<String>>()
    val userFeedbackLiveData: LiveData<ConsumableData<String>> = _userFeedbackLiveData

    private val viewModel: GalleryGridViewModel by BackStackScopeViewModel(GalleryGridViewModel::class)

    /**
     * Return copy of input param. Updates the upvotes, downvotes, points,
     * and user vote. If it's a reply, also update the child comment.
     * The post's comment list is updated in place.
     */
    private fun voteComment(post: NewPostModel, currentComment: PostCommentItemModel): NewPostModel {
        val commentIdOfInterest = currentComment.commentId

        // The vote is written into the post's existing list, so the caller's post sees the same
        // mutation. If the cast throws, the error is logged and the post is returned unchanged.
        val comments = try {
            post.comments.comments as MutableList<PostCommentItemModel>
        } catch (e: ClassCastException) {
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(e, "Comments list is empty: ${post.comments.comments.isEmpty()} postId=${post.id}")
            return post
        }

        // Comments match by commentId, and only the four vote fields are copied from
        // currentComment.
        comments.forEachIndexed { i, oldCommentVersion ->
            if (oldCommentVersion.commentId == commentIdOfInterest) {
                val newCommentVersion = oldCommentVersion.copy(
                    numUpvotes = currentComment.numUpvotes,
                    numDownvotes = currentComment.numDownvotes,
                    numPoints = currentComment.numPoints,
                    userVote = currentComment.userVote
                )

                // set comment
                comments[i] = newCommentVersion

                // If this is a child comment, set the parent's child comment
                if (oldCommentVersion.parentId > 0L) {
                    for (j in i downTo 0) {
                        val parentCommentVersion = comments[j]
                        if (parentCommentVersion.commentId == oldCommentVersion.parentId) {
                            val childComments = parentCommentVersion.childComments
                            val childCommentIndex = childComments.indexOfFirst { it.commentId == commentIdOfInterest }
                            if (childCommentIndex != -1) {
                                // The parent's childComments list is also modified in place before
                                // the parent copy is stored.
                                childComments[childCommentIndex] = newCommentVersion
                                val newParentCommentVersion = parentCommentVersion.copy(childComments = childComments)
                                comments[j] = newParentCommentVersion
                            }
                            // The search stops at the first matching parent, whether or not the
                            // reply was found among its children.
                            break
                        }
                    }
                }

                // This only ends the current iteration, so the remaining comments are still
                // compared.
                return@forEachIndexed
            }
        }

        // Only the wrapper objects are new; the comments list is the same instance that was
        // mutated above.
        val newComments = post.comments.copy(comments = comments)
        return post.copy(comments = newComments)
    }

    /**
     * The id is sent as a string. A false result and a stream error both show the same delete
     * failure message.
     */
    fun deleteComment(postId: String, commentId: Long) {
        val disposable = deleteCommentUseCase.execute(commentId.toString())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { success ->
                    if (success.isSuccess) {
                        // Removes from the cached post every comment whose id matches, through the
                        // grid view model.
                        viewModel.deleteComment(postId) { it.commentId == commentId }
                    } else {
                        _userFeedbackLiveData.value = ConsumableData(StringUtils.getStringFromRes(R.string.comments_tile_delete_failed_error_message))
                    }
                }, {
                    _userFeedbackLiveData.value = ConsumableData(StringUtils.getStringFromRes(R.string.comments_tile_delete_failed_error_message))
                }
            )

        addDisposable(disposable)
    }


    /**
     * On success the user's posts are filtered out of the grid. Their comments on postId are then
     * removed by comparing account.username with userId.
     */
    fun muteUser(userId: String, postId:String) {
        val disposable = muteUserUseCase.execute(userId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { success ->
                    if (success.isSuccess) {
                        _userFeedbackLiveData.value = ConsumableData(StringUtils.getStringFromRes(R.string.comments_tile_mutes_user_success_message))
                        viewModel.filterBlockedUsersPostOut(userId)
                        viewModel.deleteComment(postId) { it.account.username == userId }
                    } else {
                        _userFeedbackLiveData.value = ConsumableData(StringUtils.getStringFromRes(R.string.comments_tile_mutes_user_fail_message))
                    }
                }, {
                    _userFeedbackLiveData.value = ConsumableData(StringUtils.getStringFromRes(R.string.comments_tile_mutes_user_fail_message))
                }
            )
        addDisposable(disposable)
    }


    /**
     * Only posts the reply success message; the grid content is not changed here.
     */
    fun onNewCommentAdded(newComment: PostCommentItemModel){
        _userFeedbackLiveData.value = ConsumableData(StringUtils.getStringFromRes(R.string.comments_tile_reply_success_message))
    }

    fun syncCommentVote(currentComment: PostCommentItemModel) {
        // Returns silently when the post is not cached or is not a card post.
        val post = viewModel.getPostStream(currentComment.postId) as? GalleryCardPostContent ?: return
        val newPost =  voteComment(post.data,currentComment)
        // The grid is updated before the box write, and both are keyed by the comment's postId.
        viewModel.syncCommentVote(newPost)

        // Persist the updated comment
        updatePostCommentToBoxUseCase.execute(currentComment.postId, currentComment)
    }
}
