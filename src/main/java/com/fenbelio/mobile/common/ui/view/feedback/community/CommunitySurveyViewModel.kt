/*
 * Holds the survey answers and treats a satisfaction above zero as complete. On submit it sends
 * both fields to a new CommunitySurveyRepo, and clearData resets them to the unanswered defaults.
 */
package com.fenbelio.mobile.common.ui.view.feedback.community

import com.fenbelio.mobile.common.mvp.viewmodel.ViewModel

class CommunitySurveyViewModel(
    override var satisfaction: Int = 0,
    override var feedback: String = ""
) : CommunitySurvey.ViewModel, ViewModel() {

    override fun isSurveyComplete(): Boolean {
        return satisfaction > 0
    }

    override fun submit() {
        val repo = CommunitySurveyRepo()
        repo.submitSurvey(satisfaction, feedback)
    }

    override fun clearData() {
        satisfaction = 0
        feedback = ""
    }
}
