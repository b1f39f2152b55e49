package com.fenbelio.mobile.common.ui.view.feedback

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R

class Feedback {

    interface View {
        /**
         * Refresh the view, presumably after the model has been updated.
         */
        fun onFeedbackQuestionsUpdated(items: List<FeedbackQuestionModel>)

        fun getFeedbackQuestionResponse(position: Int): String
    }

    interface Presenter: FeedbackOptionListener {
        fun onViewCreated()
    }

    interface Model {
        /**
         * Fetches the base questions to ask the user. This should return the first question that is asked in
         * the series of base questions.
         */
        fun fetchBaseQuestions(isForceUpdate: Boolean): List<FeedbackQuestionModel>

        /**
         * Fetch the secondary questions based on the users main reason. This will return the list of questions
         * that is populated based off the [FeedbackMainReason] enum.
         *
         * @param mainReasonId the [FeedbackMainReason] id
         */
        fun fetchSecondaryQuestions(mainReasonId: Int): List<FeedbackQuestionModel>
    }

    /**
     * The dropdown subtracts its placeholder row before calling this, so position is an option
     * index and -1 means nothing is chosen.
     */
    interface FeedbackOptionListener {
        /**
         * @param feedbackQuestionType defines what type of question is being answered
         * @param position the position of the option the user selected for that question
         */
        fun onFeedbackOptionSelected(feedbackQuestionType: FeedbackQuestionType?, position: Int)
    }

    enum class FeedbackAnswerType {
        dropbox,
        text,
        singleLine
    }

    enum class FeedbackQuestionType {
        MAIN_REASON, // a question that asks for the users major reason
        SECONDARY_QUESTION // the secondary question based on the users answer to the main reason question
    }

    /**
     * Each title is read from resources once, when the enum is first used, and is not read again
     * afterwards.
     */
    enum class FeedbackMainReason(reason: Int) {
        CRASH(R.string.feedback_main_reason_crash),
        SUGGESTION(R.string.feedback_main_reason_suggestion),
        PERFORMANCE(R.string.feedback_main_reason_performance),
        OTHER(R.string.feedback_main_reason_other);

        internal var title: String = ImgurApplication.getAppContext().getString(reason)

        companion object {
            // Titles come out in declaration order, so an option's index in this list equals the
            // ordinal that fetchSecondaryQuestions turns back into a reason. Reordering the
            // constants changes both together.
            fun getTitleValues(): ArrayList<String> {
                val titleValues = ArrayList<String>(FeedbackMainReason.values().size)
                values().map { value -> titleValues.add(value.title) }
                return titleValues
            }
        }
    }
}
