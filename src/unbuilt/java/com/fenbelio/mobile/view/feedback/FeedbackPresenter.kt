/*
 * Connects the feedback screen to its model. When the view is created, it pushes the main question
 * to the view. When the main-reason dropdown changes, it asks the model for the matching follow-up
 * questions and pushes the new list. The view is held through AndroidSafeStaticHolder, and each
 * push is skipped when heldObj is null. The companion holds the question and answer texts, read
 * once from app resources, and the UNDEFINED sentinel.
 */
package com.fenbelio.mobile.view.feedback

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.util.AndroidSafeStaticHolder

class FeedbackPresenter(
    view: Feedback.View,
    val model: Feedback.Model
) : Feedback.Presenter {

    private val viewRef: AndroidSafeStaticHolder<Feedback.View> = AndroidSafeStaticHolder(view)

    override fun onViewCreated() {
        showMainQuestion(false)
    }

    /**
     * Choices with a null type, or from questions other than MAIN_REASON, are ignored.
     */
    override fun onFeedbackOptionSelected(questionType: Feedback.FeedbackQuestionType?, position: Int) {
        questionType ?: run {
            return
        }

        if (questionType == Feedback.FeedbackQuestionType.MAIN_REASON) {
            // Going back to the placeholder first rebuilds the main question with no selection.
            // showSecondaryQuestions(UNDEFINED) then adds nothing, so the view is updated twice
            // with the same list.
            if (position == UNDEFINED) {
                showMainQuestion(true)
            }

            showSecondaryQuestions(position)
        }
    }

    private fun showSecondaryQuestions(mainSelectedId: Int) {
        viewRef.heldObj?.onFeedbackQuestionsUpdated(model.fetchSecondaryQuestions(mainSelectedId))
    }

    private fun showMainQuestion(isRefreshNeeded: Boolean) {
        viewRef.heldObj?.onFeedbackQuestionsUpdated(model.fetchBaseQuestions(isRefreshNeeded))
    }

    companion object {
        @JvmField
        val MAIN_TITLE: String = ImgurApplication.component().app().getString(R.string.feedback_main_reason_title)
        @JvmField
        val REPRODUCIBILITY: String = ImgurApplication.component().app().getString(R.string.feedback_question_reproducibility)
        @JvmField
        val STEPS_TO_REPLICATE_CRASH: String = ImgurApplication.component().app().getString(R.string.feedback_question_steps_to_replicate)
        @JvmField
        val WHAT_TO_IMPROVE: String = ImgurApplication.component().app().getString(R.string.feedback_question_what_to_improve)
        @JvmField
        val EXAMPLE: String = ImgurApplication.component().app().getString(R.string.feedback_question_example)
        @JvmField
        val DESCRIBE: String = ImgurApplication.component().app().getString(R.string.feedback_question_describe)
        @JvmField
        val REPRODUCIBILITY_RARE: String = ImgurApplication.component().app().getString(R.string.feedback_answer_rare)
        @JvmField
        val REPRODUCIBILITY_SOMETIMES: String = ImgurApplication.component().app().getString(R.string.feedback_answer_sometimes)
        @JvmField
        val REPRODUCIBILITY_OFTEN: String = ImgurApplication.component().app().getString(R.string.feedback_answer_all_time)
        @JvmField
        val REPRODUCIBILITY_ALWAYS: String = ImgurApplication.component().app().getString(R.string.feedback_answer_every_time)
        /**
         * Index meaning nothing is selected. It equals spinner position 0 minus the placeholder
         * offset.
         */
        const val UNDEFINED = -1
    }

}
