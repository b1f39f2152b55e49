/*
 * Shows a card post's comments in a vertical list. The constructor inflates the layout and wires
 * its RecyclerView to one adapter. Each bind call then hands the new list to the diff callback,
 * which computes the changes and dispatches them to that adapter.
 */
package com.fenbelio.mobile.common.ui.view.newgrid

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenbelio.mobile.databinding.ViewCommentsCardPostBinding
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.comment.CardCommentContent
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.comment.CardCommentDiffCallback
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.comment.CardCommentAdapter

/**
 * Custom view for displaying comment(s) of a Card Post
 */
class CardPostCommentsView : ConstraintLayout {
    private val bindings: ViewCommentsCardPostBinding
    /**
     * Both are created once per view and reused by every bind call.
     */
    private val commentsAdapter = CardCommentAdapter()
    private val commentsDiffCallback = CardCommentDiffCallback()

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        bindings = ViewCommentsCardPostBinding.inflate(LayoutInflater.from(context), this)
        // Vertical and not reversed, so comments run top to bottom in list order.
        bindings.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        bindings.recyclerView.adapter = commentsAdapter
    }

    fun bind(comments: List<CardCommentContent>) {
        // RecyclerView throws IllegalStateException if its adapter is updated while layout is
        // being computed. Re-posting retries on a later message-queue pass, as often as needed.
        if (bindings.recyclerView.isComputingLayout) {
            // If the RecyclerView is still calculating layout, wait until it is done
            // then refresh data
            this.post { bind(comments) }
            return
        }
        commentsDiffCallback.calculateDiffResultAndDispatchUpdates(
            adapter = commentsAdapter,
            newList = comments
        )
    }
}
