/*
 * Declares the contract for the feedback screen: a model that supplies base and secondary
 * questions, a view that shows questions and reads back answers by position, and a presenter that
 * also receives option selections.
 */
package com.fenbelio.mobile.view.feedback

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R

class Feedback {
    interface Model {
        fun fetchBaseQuestions(startFresh: Boolean): List<FeedbackQuestionModel>

        fun fetchSecondaryQuestions(mainReasonOrdinal: Int): List<FeedbackQuestionModel>
    }

    interface View {
        fun onFeedbackQuestionsUpdated(questions: List<FeedbackQuestionModel>)

        fun getFeedbackQuestionResponse(position: Int): String
    }

    interface Presenter : FeedbackOptionListener {
        fun onViewCreated()
    }

    interface FeedbackOptionListener {
        fun onFeedbackOptionSelected(questionType: FeedbackQuestionType, answerPosition: Int)
    }

    /**
     * Each title is resolved once from the application context when the enum class is first
     * initialized, so that context must exist by then.
     */
    enum class FeedbackMainReason(titleRes: Int) {
        CRASH(R.string.feedback_main_reason_crash),
        SUGGESTION(R.string.feedback_main_reason_suggestion),
        PERFORMANCE(R.string.feedback_main_reason_performance),
        OTHER(R.string.feedback_main_reason_other);

        internal var title: String

        init {
            title = ImgurApplication.getAppContext().getString(titleRes)
        }

        companion object {

            /**
             * Builds a new list on every access, in declaration order: crash, suggestion,
             * performance, other.
             */
            val titleValues: ArrayList<String>
                get() {
                    val values = values()
                    val arrayList = ArrayList<String>(values.size)
                    for (feedbackMainReason in values) {
                        arrayList.add(feedbackMainReason.title)
                    }

                    return arrayList
                }
        }
    }

    enum class FeedbackAnswerType {
        dropbox,
        text,
        singleLine
    }

    enum class FeedbackQuestionType {
        MAIN_REASON,
        SECONDARY_QUESTION
    }
}
