/*
 * Shows feedback questions in a RecyclerView and picks each row's layout from the question's
 * answer type. getItemViewType returns the type's ordinal, and onCreateViewHolder maps that
 * ordinal back to a holder class, so the two must stay in step with the enum. setItems replaces
 * the whole list and redraws it. Only dropdown rows are handed the presenter.
 */
package com.fenbelio.mobile.common.ui.view.feedback

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.common.ui.view.feedback.Feedback.FeedbackAnswerType
import com.fenbelio.mobile.databinding.ItemFeedbackDropdownBinding
import com.fenbelio.mobile.databinding.ItemFeedbackSingleLineBinding
import com.fenbelio.mobile.databinding.ItemFeedbackTextBinding

class FeedbackQuestionAdapter(
    val presenter: Feedback.Presenter
) : RecyclerView.Adapter<FeedbackQuestionAdapter.FeedbackViewHolder>() {

    val items: ArrayList<FeedbackQuestionModel> = ArrayList()

    override fun onBindViewHolder(holder: FeedbackViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedbackViewHolder {
        return when (viewType) {
            // Any ordinal without a branch here falls back to a text row, so a new answer type
            // shows as free text until it gets its own case.
            FeedbackAnswerType.dropbox.ordinal -> {
                FeedbackDropdownViewHolder(
                    ItemFeedbackDropdownBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    presenter
                )
            }
            FeedbackAnswerType.text.ordinal -> {
                FeedbackTextViewHolder(
                    ItemFeedbackTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
            FeedbackAnswerType.singleLine.ordinal -> {
                FeedbackSingleLineViewHolder(
                    ItemFeedbackSingleLineBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
            else -> FeedbackTextViewHolder(
                ItemFeedbackTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        return items[position].answerType.ordinal
    }

    /**
     * The items are copied into the adapter's own list, so later changes to the passed list do not
     * show. notifyDataSetChanged then rebinds every visible row.
     */
    fun setItems(items: List<FeedbackQuestionModel>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Each row type reports its current answer as text through getFeedbackResponse.
     */
    abstract class FeedbackViewHolder(view: View) : BaseViewHolder<FeedbackQuestionModel>(view) {
        abstract fun getFeedbackResponse(): String
    }
}
