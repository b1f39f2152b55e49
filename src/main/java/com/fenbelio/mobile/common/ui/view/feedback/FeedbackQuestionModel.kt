/*
 * Parcelable state for one question: its answer type, prompt and options, plus the mutable
 * selectedPosition, which stays -1 (the same value as UNDEFINED) until something is chosen, and
 * userResponse, which stays null until something is entered.
 */
package com.fenbelio.mobile.common.ui.view.feedback

import android.os.Parcelable
import com.fenbelio.mobile.common.ui.view.feedback.Feedback.FeedbackAnswerType
import com.fenbelio.mobile.common.ui.view.feedback.Feedback.FeedbackQuestionType
import kotlinx.parcelize.Parcelize

@Parcelize
data class FeedbackQuestionModel(
    val answerType: FeedbackAnswerType,
    val feedbackQuestionType: FeedbackQuestionType,
    val description: String,
    val options: List<String> = emptyList(),
    var selectedPosition: Int = -1,
    var userResponse: String? = null
) : Parcelable
