/*
 * Shows one question as a title and a spinner whose first entry is a placeholder, and reports
 * option picks to the listener. bind fills the shared ArrayAdapter from the question model and
 * restores the selection. The spinner's selection callback writes the choice back into the bound
 * model's selectedPosition. getFeedbackResponse then reads the chosen text back out. Spinner
 * positions are one higher than option indexes because of the placeholder.
 */
package com.fenbelio.mobile.view.feedback

import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.util.ListUtils

class FeedbackDropdownViewHolder(
    parent: ViewGroup,
    val feedbackListener: Feedback.FeedbackOptionListener
) : FeedbackQuestionAdapter.FeedbackViewHolder(parent, ID_LAYOUT) {

    /**
     * The question currently shown. It stays null until the first non-null bind and is changed in
     * place when the user picks an option.
     */
    private var viewModel: FeedbackQuestionModel? = null
    private val adapter: ArrayAdapter<String>

    init {
        val context = itemView.context
        adapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item)
        val spinner = itemView.findViewById<Spinner>(R.id.spinner)
        spinner.adapter = adapter
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // Spinner position 0 maps to -1, which equals FeedbackPresenter.UNDEFINED. Position 3
            // maps to option index 2.
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // -1 because the first dropdown entry is the SELECT_OPTION placeholder
                val viewModelPosition = position - 1
                // Notifies only when the index changes, so a selection that bind restores from the
                // same selectedPosition does not report again.
                if (viewModel == null || viewModel!!.selectedPosition != viewModelPosition) {
                    viewModel?.selectedPosition = viewModelPosition
                    feedbackListener.onFeedbackOptionSelected(
                        viewModel?.feedbackQuestionType,
                        viewModelPosition
                    )
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {}
        }
    }

    /**
     * An empty string means no answer: either there are no options or the placeholder is still
     * selected.
     */
    override fun getFeedbackResponse(): String {
        return if (ListUtils.isEmpty(viewModel?.options) || (viewModel != null && viewModel!!.selectedPosition == FeedbackPresenter.UNDEFINED)) {
            ""
        } else itemView.findViewById<Spinner>(R.id.spinner).selectedItem.toString()
    }

    override fun bind(viewModel: FeedbackQuestionModel?) {
        viewModel ?: run {
            return
        }

        // Questions with equal description text are treated as the same question, so the current
        // spinner state is kept.
        if (this.viewModel?.description.equals(viewModel.description)) {
            // The same question is already bound, don't refresh it again
            return
        }

        this.viewModel = viewModel

        val title = itemView.findViewById<TextView>(R.id.title)
        title.text = viewModel.description
        adapter.clear()
        if (ListUtils.isEmpty(viewModel.options)) {
            return
        }

        // Only add SELECT_OPTION if the options are not empty
        adapter.add(SELECT_OPTION)
        adapter.addAll(viewModel.options!!)

        // With no saved text, selectedPosition + 1 restores the spinner index, so UNDEFINED (-1)
        // selects the placeholder at 0.
        if (viewModel.userResponse.isNullOrEmpty()) {
            itemView.findViewById<Spinner>(R.id.spinner).setSelection(viewModel.selectedPosition + 1)
        } else {
            // Otherwise the first entry whose text equals userResponse is selected. If none
            // matches, the selection is left unchanged.
            val position = adapter.count
            for (i in 0 until position) {
                if (adapter.getItem(i) == viewModel.userResponse) {
                    itemView.findViewById<Spinner>(R.id.spinner).setSelection(i)
                    break
                }
            }
        }
    }

    companion object {
        @JvmField
        val ID_LAYOUT = R.layout.item_feedback_dropdown
        /**
         * Read once from the app's string resources when the companion is first used.
         */
        @JvmField
        val SELECT_OPTION: String = ImgurApplication.component().app().getString(R.string.select_option)
    }
}
