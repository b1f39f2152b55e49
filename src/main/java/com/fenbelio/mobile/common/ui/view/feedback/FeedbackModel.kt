/*
 * Keeps the ordered question list for the feedback flow in one mutable list that it clears and
 * refills in place. The main-reason dropdown always sits at index 0. fetchSecondaryQuestions
 * rebuilds that question with the chosen reason and appends the follow-up questions for it. Every
 * fetch returns the very list passed to the constructor.
 */
package com.fenbelio.mobile.common.ui.view.feedback

import com.fenbelio.mobile.common.mvp.viewmodel.ViewModel
import com.fenbelio.mobile.common.ui.view.feedback.Feedback.FeedbackAnswerType
import com.fenbelio.mobile.util.ListUtils

/**
 * This model defines the order of questions to ask
 */
class FeedbackModel(val items: ArrayList<FeedbackQuestionModel>) : ViewModel(), Feedback.Model {
    /**
     * Reuses a non-empty list, such as one restored from saved state, unless forced. An empty list
     * or a forced update starts over with an unanswered main question.
     */
    override fun fetchBaseQuestions(isForceUpdate: Boolean): List<FeedbackQuestionModel> {
        return if (ListUtils.isEmpty(items) || isForceUpdate) {
            fetchBaseQuestions(-1)
        } else {
            items
        }
    }

    /**
     * Resets the list to the single main-reason question, preselecting mainReason as its option
     * index, with -1 for none.
     */
    private fun fetchBaseQuestions(mainReason: Int): List<FeedbackQuestionModel> {
        items.clear()
        items.add(
            FeedbackQuestionModel(FeedbackAnswerType.dropbox,
                Feedback.FeedbackQuestionType.MAIN_REASON,
                FeedbackPresenter.MAIN_TITLE,
                Feedback.FeedbackMainReason.getTitleValues(),
                mainReason
            )
        )

        return items
    }

    override fun clearData() {
        items.clear()
    }

    override fun fetchSecondaryQuestions(mainReasonId: Int): List<FeedbackQuestionModel> {
        // remove secondary questions if they exist. We need to clear our list in case we are changing
        // the main reason question. For the first iteration, we will always have one question (at position 0)
        if (items.size > 1) {
            fetchBaseQuestions(mainReasonId)
        }

        // -1 is the placeholder and adds nothing, leaving only the main question. Any other id
        // indexes FeedbackMainReason by declaration order, so it must lie in 0..3. For example, 0
        // is CRASH, which adds a reproducibility dropdown and a steps question, giving three rows.
        if (mainReasonId != -1) {
            when (Feedback.FeedbackMainReason.values()[mainReasonId]) {
                Feedback.FeedbackMainReason.CRASH -> {
                    items.add(
                        FeedbackQuestionModel(FeedbackAnswerType.dropbox,
                            Feedback.FeedbackQuestionType.SECONDARY_QUESTION,
                            FeedbackPresenter.REPRODUCIBILITY,
                            arrayListOf(FeedbackPresenter.REPRODUCIBILITY_RARE,
                                FeedbackPresenter.REPRODUCIBILITY_SOMETIMES,
                                FeedbackPresenter.REPRODUCIBILITY_OFTEN,
                                FeedbackPresenter.REPRODUCIBILITY_ALWAYS
                            )
                        )
                    )

                    items.add(
                        FeedbackQuestionModel(FeedbackAnswerType.text,
                            Feedback.FeedbackQuestionType.SECONDARY_QUESTION,
                            FeedbackPresenter.STEPS_TO_REPLICATE_CRASH
                        )
                    )
                }
                // Suggestions get two free-text questions, giving three rows in total.
                Feedback.FeedbackMainReason.SUGGESTION -> {
                    items.add(
                        FeedbackQuestionModel(FeedbackAnswerType.text,
                            Feedback.FeedbackQuestionType.SECONDARY_QUESTION,
                            FeedbackPresenter.WHAT_TO_IMPROVE
                        )
                    )
                    items.add(FeedbackQuestionModel(FeedbackAnswerType.text, Feedback.FeedbackQuestionType.SECONDARY_QUESTION, FeedbackPresenter.EXAMPLE))
                }
                // Performance and other reasons each ask for one description, giving two rows.
                Feedback.FeedbackMainReason.PERFORMANCE -> {
                    items.add(FeedbackQuestionModel(FeedbackAnswerType.text, Feedback.FeedbackQuestionType.SECONDARY_QUESTION, FeedbackPresenter.DESCRIBE))
                }
                Feedback.FeedbackMainReason.OTHER -> {
                    items.add(FeedbackQuestionModel(FeedbackAnswerType.text, Feedback.FeedbackQuestionType.SECONDARY_QUESTION, FeedbackPresenter.DESCRIBE))
                }
            }
        }
        return items
    }
}
