/*
 * Shows a multi-line feedback question, capping input at 1000 characters and showing a
 * remaining-count once the text is within 100 of the cap. The init block installs the length
 * filter and a text watcher. The watcher and bind both go through maybeShowRemainingCount, so the
 * counter follows typed text and restored answers alike.
 */
package com.fenbelio.mobile.view.feedback

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.fenbelio.mobile.R

class FeedbackTextViewHolder(parent: ViewGroup) :
    FeedbackQuestionAdapter.FeedbackViewHolder(
        parent,
        ID_LAYOUT
    ) {
    private var viewModel: FeedbackQuestionModel? = null

    init {
        // The length filter also applies to setText and pasted text, so the length never exceeds
        // 1000 and the count shown never goes below zero.
        itemView.findViewById<EditText>(R.id.editText).filters =
            arrayOf<InputFilter>(InputFilter.LengthFilter(MAX_CHARACTERS))
        itemView.findViewById<EditText>(R.id.editText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The sequence passed here is the whole new text, so its length is the current
                // total.
                maybeShowRemainingCount(s.toString().length)
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    private fun maybeShowRemainingCount(currentLength: Int) {
        // The threshold is 1000 - 100 = 900: at 950 characters the counter reads "50", and at 899
        // it is hidden. INVISIBLE keeps the counter's space so the layout does not shift.
        if (currentLength >= MAX_CHARACTERS - MAX_CHARACTERS_FOR_HINT) {
            itemView.findViewById<TextView>(R.id.textCount).text =
                (MAX_CHARACTERS - currentLength).toString()
            itemView.findViewById<TextView>(R.id.textCount).visibility = View.VISIBLE
        } else {
            itemView.findViewById<TextView>(R.id.textCount).visibility = View.INVISIBLE
        }
    }

    override fun getFeedbackResponse(): String? {
        return itemView.findViewById<EditText>(R.id.editText).text.toString()
    }

    override fun bind(viewModel: FeedbackQuestionModel?) {
        if (viewModel != null) {
            // Same rule as the single-line holder: a matching description skips the rebind so
            // typed text survives.
            if (this.viewModel?.description.equals(viewModel.description)) {
                return
            }

            this.viewModel = viewModel

            itemView.findViewById<TextView>(R.id.title).text = viewModel.description

            if (viewModel.userResponse == null || viewModel.userResponse!!.isEmpty()) {
                itemView.findViewById<EditText>(R.id.editText).text.clear()
                // An empty answer has no count to show, so the counter is hidden along with the
                // cleared field.
                itemView.findViewById<TextView>(R.id.textCount).visibility = View.INVISIBLE
            } else {
                itemView.findViewById<EditText>(R.id.editText).setText(viewModel.userResponse)
                // Reads the length back from the field after the filter has applied, e.g. a stored
                // answer is measured after truncation to 1000.
                maybeShowRemainingCount(itemView.findViewById<EditText>(R.id.editText).text.length)
            }
        }
    }

    companion object {
        const val ID_LAYOUT = R.layout.item_feedback_text
        const val MAX_CHARACTERS = 1000
        /**
         * Sets how close to the cap the counter appears.
         */
        const val MAX_CHARACTERS_FOR_HINT = 100
    }
}
