/*
 * Feeds the current question list to a RecyclerView and picks a view holder for each answer type.
 * getItemViewType returns the answer type's ordinal, and onCreateViewHolder maps that ordinal back
 * to a holder class, so the two must change together. Only dropdown holders receive the presenter,
 * which is how option picks reach it.
 */
package com.fenbelio.mobile.view.feedback

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder

class FeedbackQuestionAdapter(val presenter: Feedback.Presenter) : RecyclerView.Adapter<FeedbackQuestionAdapter.FeedbackViewHolder>() {

    private val items: ArrayList<FeedbackQuestionModel> = ArrayList()

    fun getItems(): ArrayList<FeedbackQuestionModel> = items

    /**
     * Base class for every question row. Each subclass inflates its own layout and reports its
     * answer as text.
     */
    abstract class FeedbackViewHolder(parent: ViewGroup, @LayoutRes idLayout: Int)
        : BaseViewHolder<FeedbackQuestionModel>(LayoutInflater.from(parent.context).inflate(idLayout, parent, false)) {

        abstract fun getFeedbackResponse(): String

    }

    override fun getItemViewType(position: Int): Int {
        return items[position].answerType.ordinal
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Copies the references into the adapter's own list, so later changes to the caller's list
     * appear only after another setItems call. The whole list is then rebound.
     */
    fun setItems(items: List<FeedbackQuestionModel>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: FeedbackViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedbackViewHolder {
        return when (viewType) {
            Feedback.FeedbackAnswerType.dropbox.ordinal -> {
                FeedbackDropdownViewHolder(parent, presenter)
            }
            Feedback.FeedbackAnswerType.text.ordinal -> {
                FeedbackTextViewHolder(parent)
            }
            Feedback.FeedbackAnswerType.singleLine.ordinal -> {
                FeedbackSingleLineViewHolder(parent)
            }
            else -> {
                FeedbackTextViewHolder(parent)
            }
        }
    }
}
