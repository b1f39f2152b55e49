/*
 * Shows one feedback question with a single-line text field, as a view holder for
 * FeedbackQuestionAdapter. bind fills the title and restores any earlier answer, and
 * getFeedbackResponse reads back whatever is in the field.
 */
package com.fenbelio.mobile.view.feedback

import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.fenbelio.mobile.R

class FeedbackSingleLineViewHolder(parent: ViewGroup) :
    FeedbackQuestionAdapter.FeedbackViewHolder(
        parent,
        ID_LAYOUT
    ) {
    private var viewModel: FeedbackQuestionModel? = null

    /**
     * Never null in practice; an empty field gives an empty string.
     */
    override fun getFeedbackResponse(): String? {
        return itemView.findViewById<EditText>(R.id.editText).text.toString()
    }

    override fun bind(viewModel: FeedbackQuestionModel?) {
        if (viewModel != null) {
            // Questions are matched by description alone, so rebinding the same question keeps
            // text typed since the last bind.
            if (this.viewModel?.description.equals(viewModel.description)) {
                return
            }

            this.viewModel = viewModel

            itemView.findViewById<TextView>(R.id.title).text = viewModel.description

            // A recycled holder may still show another question's text, so an empty answer clears
            // the field.
            if (viewModel.userResponse == null || viewModel.userResponse!!.isEmpty()) {
                itemView.findViewById<EditText>(R.id.editText).text.clear()
            } else {
                itemView.findViewById<EditText>(R.id.editText).setText(viewModel.userResponse)
            }
        }
    }

    companion object {
        const val ID_LAYOUT = R.layout.item_feedback_single_line
    }
}
