/*
 * Binds a single-line question row. The title shows the description, the field is filled from
 * userResponse or cleared, and getFeedbackResponse reads the field back as currently typed.
 */
package com.fenbelio.mobile.common.ui.view.feedback

import com.fenbelio.mobile.R
import com.fenbelio.mobile.databinding.ItemFeedbackSingleLineBinding

class FeedbackSingleLineViewHolder(
    val bindings: ItemFeedbackSingleLineBinding
) : FeedbackQuestionAdapter.FeedbackViewHolder(bindings.root) {

    private var viewModel: FeedbackQuestionModel? = null

    override fun bind(viewModel: FeedbackQuestionModel?) {
        viewModel ?: return
        // Only load the view if needed, for example when the view gets recycled
        if (this.viewModel?.description.equals(viewModel.description, false)) {
            return
        }
        this.viewModel = viewModel
        bindings.title.text = viewModel.description
        if (!viewModel.userResponse.isNullOrEmpty()) {
            bindings.editText.setText(viewModel.userResponse)
        } else {
            bindings.editText.text.clear()
        }
    }

    override fun getFeedbackResponse(): String {
        return bindings.editText.text.toString()
    }

    companion object {
        @JvmField
        val ID_LAYOUT = R.layout.item_feedback_single_line
    }
}
