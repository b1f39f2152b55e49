/*
 * Sends a comment vote to the server and reverts the vote UI of a CommentItem2View that was
 * toggled for the attempt when the vote fails. The view is reached only through a holder. An
 * attach-state listener registered at construction keeps isViewAttached in step with the view, so
 * no revert is made while the view is off window. Each vote call disposes the previous
 * subscription first, so only the latest vote's outcome reaches the view.
 */
package com.fenbelio.mobile.gallery.comments.view

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.fenbelio.mobile.common.observables.CommentObservables
import com.fenbelio.mobile.util.AndroidSafeStaticHolder
import com.fenbelio.mobile.util.RxUtils
import com.fenbelio.mobile.util.StaticHolder
import timber.log.Timber

@StabilityInferred(parameters = 0)
public class CommentVoteManager(commentView: CommentItem2View) {

    private val commentViewHolder = AndroidSafeStaticHolder(commentView)
    private var voteDisp: Disposable? = null
    /**
     * Starts true because the view is taken to be attached when the manager is built; only the
     * listener changes it afterwards.
     */
    private var isViewAttached = true

    init {
        commentView.addOnAttachStateChangeListener(VoteAttachStateChangeListener(this))
    }

    private fun retoggleVoteStateDueToFailure(vote: String) {
        if (isViewAttached) {
            // Only "up" and "down" are reverted; any other vote string leaves the UI unchanged.
            if ("up" == vote) {
                commentViewHolder.heldObj?.toggleUpvoteUI()
            } else if ("down" == vote) {
                commentViewHolder.heldObj?.toggleDownvoteUI()
            }
        }
    }

    fun forceUnsubscribeFromVote() {
        RxUtils.safeDispose(voteDisp)
    }

    fun vote(commentId: String, vote: String, isVeto: Boolean) {
        // A veto replaces the direction sent to the server, but a failure still reverts using the
        // original vote; e.g. vote(id, "up", true) sends "veto" and, on failure, toggles the
        // upvote UI back.
        val voteAction: String = if (isVeto) "veto" else vote

        RxUtils.safeDispose(voteDisp)

        voteDisp =
            CommentObservables.vote(commentId, voteAction)
                .subscribe(
                    Consumer<Boolean> { operationSucceeded ->
                        if (!operationSucceeded) {
                            // Server responded with a "success", but the vote still didn't actually
                            // happen, so the vote UI is toggled back.
                            Timber.e("Vote network call succeeded, but vote attempt did not.")
                            this.retoggleVoteStateDueToFailure(vote)
                        }

                        commentViewHolder.heldObj?.onVoteSuccess(voteAction)
                    },
                    Consumer<Throwable> { genericError ->
                        Timber.e(genericError.message)

                        // Revert the vote UI that was toggled for this attempt.
                        this.retoggleVoteStateDueToFailure(vote)
                    }
                )
    }

    @StabilityInferred(parameters = 0)
    class VoteAttachStateChangeListener(voteManager: CommentVoteManager) : View.OnAttachStateChangeListener {

        // The vote manager is wrapped in a StaticHolder instead of being referenced directly
        // by this listener.
        private val voteManagerHolder = StaticHolder(voteManager)

        override fun onViewAttachedToWindow(v: View) {
            voteManagerHolder.heldObj.isViewAttached = true
        }

        override fun onViewDetachedFromWindow(v: View) {
            voteManagerHolder.heldObj.isViewAttached = false
        }
    }
}
