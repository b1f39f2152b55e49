/*
 * Renders a dropdown question as a spinner whose first entry is a placeholder, so spinner index i
 * maps to option index i - 1 and option -1 means nothing is chosen. bind fills the spinner from
 * the model and restores the earlier choice. The selection listener writes the new option index
 * into the model and reports it, with the question type, to the feedback listener.
 */
package com.fenbelio.mobile.common.ui.view.feedback

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.databinding.ItemFeedbackDropdownBinding
import com.fenbelio.mobile.util.ListUtils

class FeedbackDropdownViewHolder(val bindings: ItemFeedbackDropdownBinding, val feedbackListener: Feedback.FeedbackOptionListener) : FeedbackQuestionAdapter.FeedbackViewHolder(bindings.root) {
    private val adapter: ArrayAdapter<String?>
    private var viewModel: FeedbackQuestionModel? = null

    /**
     * Rebinding a model with the same description as the current one is ignored, so the spinner's
     * selection isn't reset.
     */
    override fun bind(viewModel: FeedbackQuestionModel?) {
        if (viewModel == null ||
            this.viewModel?.description.equals(viewModel.description)
        ) {
            return
        }
        this.viewModel = viewModel

        bindings.title.text = viewModel.description
        adapter.clear()
        if (!ListUtils.isEmpty(viewModel.options)) {
            adapter.add(SELECT_OPTION)
            adapter.addAll(viewModel.options)
            // if the userResponse hasn't been set yet, use the default position and select it
            if (viewModel.userResponse.isNullOrEmpty()) {
                // The placeholder shifts indices by one: a stored selectedPosition of 2 selects
                // spinner entry 3, and -1 selects the placeholder.
                bindings.spinner.setSelection(viewModel.selectedPosition + 1)
            }
            // else loop through the adapter and select the response that matches
            else {
                // A saved response is matched by text against every entry, placeholder included.
                val size = adapter.count
                if (size >= 0) {
                    for (i in 0 until size) {
                        if (adapter.getItem(i) == viewModel.userResponse) {
                            bindings.spinner.setSelection(i)
                            break
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the spinner's visible text once a real option is chosen; with no options or the
     * placeholder selected, it returns an empty string.
     */
    override fun getFeedbackResponse(): String {
        return if (!ListUtils.isEmpty(viewModel?.options) && viewModel?.selectedPosition != -1) {
            bindings.spinner.selectedItem.toString()
        } else ""
    }

    companion object {
        @JvmField
        val SELECT_OPTION = ImgurApplication.component().app().getString(R.string.select_option)
    }

    init {
        adapter = ArrayAdapter(itemView.context, android.R.layout.simple_spinner_dropdown_item)
        bindings.spinner.adapter = adapter
        bindings.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, l: Long) {
                // The placeholder at index 0 becomes -1. A callback repeating the stored option,
                // such as the one caused by setSelection in bind, is dropped, so the listener
                // hears only changes.
                val position = position - 1
                // if the selected position hasn't changed, don't need to do anything
                if (viewModel?.selectedPosition == position) return

                viewModel?.selectedPosition = position
                feedbackListener.onFeedbackOptionSelected(viewModel?.feedbackQuestionType, position)
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }
    }
}
