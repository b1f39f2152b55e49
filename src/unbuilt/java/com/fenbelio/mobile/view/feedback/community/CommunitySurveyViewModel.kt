/*
 * Holds one survey answer, a satisfaction rating and feedback text. clearData resets it to the
 * defaults, and submit sends it through a new CommunitySurveyRepo.
 */
package com.fenbelio.mobile.view.feedback.community

import com.fenbelio.mobile.mvp.viewmodel.ViewModel

class CommunitySurveyViewModel(override var satisfaction: Int = 0,
                               override var feedback: String = "") : ViewModel(), CommunitySurvey.ViewModel {

    override fun clearData() {
        satisfaction = 0
        feedback = ""
    }

    override fun isSurveyComplete(): Boolean {
        // Only the rating counts here: a rating of 3 with no feedback is complete, while 0 is not.
        return satisfaction > 0
    }

    override fun submit() {
        CommunitySurveyRepo().submitSurvey(satisfaction, feedback)
    }

}
