/*
 * Runs a feedback form by fetching question lists from the model and pushing each list to the view
 * through one callback, onFeedbackQuestionsUpdated. onViewCreated loads the base questions. A
 * later selection on the main-reason question loads the follow-up questions for the chosen
 * position. The view sits in a holder, not a plain field, and each push reads it back first, so
 * nothing is fetched once the holder is empty.
 */
package com.fenbelio.mobile.common.ui.view.feedback

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.view.feedback.Feedback.FeedbackQuestionType
import com.fenbelio.mobile.util.AndroidSafeStaticHolder
import kotlin.jvm.JvmField

class FeedbackPresenter(
    view: Feedback.View,
    val model: Feedback.Model
) : Feedback.Presenter {

    private val viewRef: AndroidSafeStaticHolder<Feedback.View> = AndroidSafeStaticHolder(view)

    /**
     * Only MAIN_REASON selections act, and null or any other question type is ignored. With
     * position UNDEFINED, the base questions are refetched with forceUpdate true and then
     * fetchSecondaryQuestions(-1) is still called, so the view gets two updates in that order.
     */
    override fun onFeedbackOptionSelected(feedbackQuestionType: FeedbackQuestionType?, position: Int) {
        if (feedbackQuestionType == null) return
        if (feedbackQuestionType == FeedbackQuestionType.MAIN_REASON) {
            if (position == UNDEFINED) {
                showMainQuestion(true)
            }
            showSecondaryQuestions(position)
        }
    }

    override fun onViewCreated() {
        showMainQuestion(false)
    }

    private fun showMainQuestion(forceUpdate: Boolean) {
        // Because of the safe call, the model is not queried at all when heldObj is null.
        viewRef.heldObj?.onFeedbackQuestionsUpdated(
            model.fetchBaseQuestions(forceUpdate)
        )
    }

    private fun showSecondaryQuestions(mainReasonPosition: Int) {
        viewRef.heldObj?.onFeedbackQuestionsUpdated(
            model.fetchSecondaryQuestions(mainReasonPosition)
        )
    }

    companion object {
        const val UNDEFINED = -1
        @JvmField
        val MAIN_TITLE = ImgurApplication.component().app().getString(R.string.feedback_main_reason_title)
        @JvmField
        val REPRODUCIBILITY = ImgurApplication.component().app().getString(R.string.feedback_question_reproducibility)
        @JvmField
        val STEPS_TO_REPLICATE_CRASH = ImgurApplication.component().app().getString(R.string.feedback_question_steps_to_replicate)
        @JvmField
        val WHAT_TO_IMPROVE = ImgurApplication.component().app().getString(R.string.feedback_question_what_to_improve)
        @JvmField
        val EXAMPLE = ImgurApplication.component().app().getString(R.string.feedback_question_example)
        @JvmField
        val DESCRIBE = ImgurApplication.component().app().getString(R.string.feedback_question_describe)

        @JvmField
        val REPRODUCIBILITY_RARE = ImgurApplication.component().app().getString(R.string.feedback_answer_rare)
        @JvmField
        val REPRODUCIBILITY_SOMETIMES = ImgurApplication.component().app().getString(R.string.feedback_answer_sometimes)
        @JvmField
        val REPRODUCIBILITY_OFTEN = ImgurApplication.component().app().getString(R.string.feedback_answer_all_time)
        @JvmField
        val REPRODUCIBILITY_ALWAYS = ImgurApplication.component().app().getString(R.string.feedback_answer_every_time)
    }
}
