/*
 * Turns survey steps into view model updates and view navigation. A score moves to the feedback
 * step and stores the score, and submitted feedback closes the dialog. Closing then submits a
 * complete survey or records it as abandoned. The view is held through AndroidSafeStaticHolder,
 * and its heldObj may be null, so each call on it is null-safe.
 */
package com.fenbelio.mobile.view.feedback.community

import com.fenbelio.mobile.analytics.SurveyAnalytics
import com.fenbelio.mobile.util.AndroidSafeStaticHolder

internal class CommunitySurveyPresenter(view: CommunitySurvey.View, val viewModel: CommunitySurvey.ViewModel) : CommunitySurvey.Presenter {

    private val viewRef = AndroidSafeStaticHolder(view)

    override fun onFeedbackSubmitted(feedback: String) {
        viewModel.feedback = feedback
        viewRef.heldObj?.close()
    }

    override fun onSatisfactionSelected(satisfaction: Int) {
        viewRef.heldObj?.showFeedback()
        viewModel.satisfaction = satisfaction
    }

    override fun onClose() {
        // Reached once per dismissal through the dialog's onDismiss, so submit runs at most once
        // per dialog shown.
        if (viewModel.isSurveyComplete) {
            SurveyAnalytics.trackCompleted()
            viewModel.submit()
        } else {
            SurveyAnalytics.trackAbandoned()
        }
    }
}
