/*
 * Builds the feedback questions for the screen in one mutable items list, which every fetch
 * returns by reference. Whenever the list is rebuilt, the main-reason dropdown goes in first.
 * fetchSecondaryQuestions then appends follow-up questions chosen by the selected
 * FeedbackMainReason. Callers get the same ArrayList each time, so a later fetch also changes a
 * list handed out earlier.
 */
package com.fenbelio.mobile.view.feedback

import com.fenbelio.mobile.mvp.viewmodel.ViewModel
import com.fenbelio.mobile.util.ListUtils

class FeedbackModel(val items: ArrayList<FeedbackQuestionModel>) : ViewModel(),
    Feedback.Model {

    override fun clearData() {
        items.clear()
    }

    /**
     * Reuses the cached list unless it is empty or a refresh is asked for. In those cases the main
     * question is rebuilt with no selection.
     */
    override fun fetchBaseQuestions(isRefreshNeeded: Boolean): List<FeedbackQuestionModel> =
        if (ListUtils.isEmpty(items) || isRefreshNeeded) {
            fetchBaseQuestions(FeedbackPresenter.UNDEFINED)
        } else items

    /**
     * Replaces all items with the single main question. Its selectedPosition is set to position,
     * so the dropdown shows that choice after rebinding.
     */
    private fun fetchBaseQuestions(position: Int): List<FeedbackQuestionModel> {
        //Clean existing questions
        items.clear()

        items.add(
            FeedbackQuestionModel(
                Feedback.FeedbackAnswerType.dropbox,
                Feedback.FeedbackQuestionType.MAIN_REASON,
                FeedbackPresenter.MAIN_TITLE,
                Feedback.FeedbackMainReason.getTitleValues(),
                position
            )
        )
        return items
    }

    /**
     * Example: with the main question plus two crash follow-ups (size 3) and mainSelectedId 2,
     * items shrink to the main question with selectedPosition 2. The follow-ups for values()[2]
     * are then appended. When only the main question is present, nothing is rebuilt and its
     * existing selectedPosition is kept.
     */
    override fun fetchSecondaryQuestions(mainSelectedId: Int): List<FeedbackQuestionModel> {
        /*If user select another main question bring the initial question as well*/
        if (items.size > 1) {
            fetchBaseQuestions(mainSelectedId)
        }

        // UNDEFINED leaves only the current items. Any other id is used as an index into
        // FeedbackMainReason.values(), so it must be below that enum's size.
        if (mainSelectedId != FeedbackPresenter.UNDEFINED) {
            when (Feedback.FeedbackMainReason.values()[mainSelectedId]) {
                // A crash gets a four-choice reproducibility dropdown followed by a free-text
                // steps question.
                Feedback.FeedbackMainReason.CRASH -> {
                    items.add(
                        FeedbackQuestionModel(
                            Feedback.FeedbackAnswerType.dropbox,
                            Feedback.FeedbackQuestionType.SECONDARY_QUESTION,
                            FeedbackPresenter.REPRODUCIBILITY,
                            arrayListOf(
                                FeedbackPresenter.REPRODUCIBILITY_RARE,
                                FeedbackPresenter.REPRODUCIBILITY_SOMETIMES,
                                FeedbackPresenter.REPRODUCIBILITY_OFTEN,
                                FeedbackPresenter.REPRODUCIBILITY_ALWAYS
                            )
                        )
                    )
                    items.add(
                        FeedbackQuestionModel(
                            Feedback.FeedbackAnswerType.text,
                            Feedback.FeedbackQuestionType.SECONDARY_QUESTION,
                            FeedbackPresenter.STEPS_TO_REPLICATE_CRASH
                        )
                    )
                }
                Feedback.FeedbackMainReason.SUGGESTION -> {
                    items.add(
                        FeedbackQuestionModel(
                            Feedback.FeedbackAnswerType.text,
                            Feedback.FeedbackQuestionType.SECONDARY_QUESTION,
                            FeedbackPresenter.WHAT_TO_IMPROVE
                        )
                    )
                    items.add(
                        FeedbackQuestionModel(
                            Feedback.FeedbackAnswerType.text,
                            Feedback.FeedbackQuestionType.SECONDARY_QUESTION,
                            FeedbackPresenter.EXAMPLE
                        )
                    )
                }
                Feedback.FeedbackMainReason.PERFORMANCE -> items.add(
                    FeedbackQuestionModel(
                        Feedback.FeedbackAnswerType.text,
                        Feedback.FeedbackQuestionType.SECONDARY_QUESTION,
                        FeedbackPresenter.DESCRIBE
                    )
                )
                Feedback.FeedbackMainReason.OTHER -> items.add(
                    FeedbackQuestionModel(
                        Feedback.FeedbackAnswerType.text,
                        Feedback.FeedbackQuestionType.SECONDARY_QUESTION,
                        FeedbackPresenter.DESCRIBE
                    )
                )
                else -> {
                }
            }
        }
        // Returns the same list instance that fetchBaseQuestions fills.
        return items
    }

}
