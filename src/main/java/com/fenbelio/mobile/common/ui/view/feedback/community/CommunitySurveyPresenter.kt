/*
 * Relays survey events from the view into the view model, switching the view to the feedback step
 * after a score is picked and closing it after feedback is sent.
 */
package com.fenbelio.mobile.common.ui.view.feedback.community

import com.fenbelio.mobile.engine.analytics.SurveyAnalytics
import com.fenbelio.mobile.util.AndroidSafeStaticHolder

class CommunitySurveyPresenter(
    view: CommunitySurvey.View,
    val viewModel: CommunitySurvey.ViewModel
) : CommunitySurvey.Presenter {

    private val viewRef = AndroidSafeStaticHolder(view)

    override fun onSatisfactionSelected(satisfaction: Int) {
        viewRef.heldObj?.showFeedback()
        viewModel.satisfaction = satisfaction
    }

    override fun onFeedbackSubmitted(feedback: String) {
        viewModel.feedback = feedback
        viewRef.heldObj?.close()
    }

    override fun onClose() {
        // Complete means a satisfaction above zero, so a survey closed with only feedback text
        // counts as abandoned and is not submitted.
        if (viewModel.isSurveyComplete()) {
            SurveyAnalytics.trackCompleted()
            viewModel.submit()
        } else {
            SurveyAnalytics.trackAbandoned()
        }
    }
}
