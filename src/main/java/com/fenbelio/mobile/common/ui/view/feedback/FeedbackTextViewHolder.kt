/*
 * Binds a multi-line question row whose input is capped at MAX_CHARACTERS. Both a text watcher set
 * up in init and the bind path call maybeShowRemainingCount, so the remaining-count label follows
 * live typing and restored answers alike. As in the single-line row, bind skips a model whose
 * description matches the last one bound.
 */
package com.fenbelio.mobile.common.ui.view.feedback

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import com.fenbelio.mobile.databinding.ItemFeedbackTextBinding

class FeedbackTextViewHolder(
    val bindings: ItemFeedbackTextBinding
) : FeedbackQuestionAdapter.FeedbackViewHolder(bindings.root) {

    init {
        // The length filter stops input at 1000 characters, so the remaining count shown below
        // never drops under zero.
        bindings.editText.filters = arrayOf(InputFilter.LengthFilter(MAX_CHARACTERS))
        bindings.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                maybeShowRemainingCount(s.length)
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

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
            maybeShowRemainingCount(bindings.editText.text.length)
        } else {
            bindings.editText.text.clear()
            bindings.textCount.visibility = View.INVISIBLE
        }
    }

    // Shows the remaining character count once fewer than MAX_CHARACTERS_FOR_HINT are left
    private fun maybeShowRemainingCount(length: Int) {
        // With the defaults, the label appears from 900 characters on: at 950 it reads 50, at 1000
        // it reads 0, and at 899 it is hidden. INVISIBLE keeps the label's space in the layout, so
        // the row does not shift when it appears.
        if (length >= MAX_CHARACTERS - MAX_CHARACTERS_FOR_HINT) {
            bindings.textCount.text = (MAX_CHARACTERS - length).toString()
            bindings.textCount.visibility = View.VISIBLE
        } else {
            bindings.textCount.visibility = View.INVISIBLE
        }
    }

    override fun getFeedbackResponse(): String {
        return bindings.editText.text.toString()
    }

    companion object {
        const val MAX_CHARACTERS = 1000
        const val MAX_CHARACTERS_FOR_HINT = 100
    }
}
