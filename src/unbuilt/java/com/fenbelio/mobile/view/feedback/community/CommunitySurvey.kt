/*
 * Decides whether to offer the community survey, and declares the View, Presenter and ViewModel
 * contracts that the dialog, presenter and view model implement. shouldShow requires all of these:
 * login, a remote flag, a random draw, a cooldown and a minimum count of posts viewed. The
 * cooldown reads the timestamp that CommunitySurveyDialog.show writes. PresenterFactory joins a
 * presenter to the view model obtained for the hosting activity.
 */
package com.fenbelio.mobile.view.feedback.community

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.ImgurBaseActivity
import com.fenbelio.mobile.config.Config
import com.fenbelio.mobile.util.ImgurSharedPrefs
import java.util.Random

object CommunitySurvey {

    /**
     * 90 × 24 × 3600 × 1000 = 7,776,000,000 ms.
     */
    const val MILLIS_BETWEEN_SHOWS = 7776000000L // 90 days

    private const val MIN_POSTS_VIEWED = 5

    private val random = Random()
    /**
     * These are fetched once, when the object is first accessed, so the app component must already
     * exist by then.
     */
    private val sessionManager = ImgurApplication.component().sessionManager()
    private val imgurAuth = ImgurApplication.component().imgurAuth()
    private val prefs = ImgurSharedPrefs.getDefaultPrefs()
    private val config = ImgurApplication.component().config()
    private val chanceToTriggerDialog = config.get(Config.COMMUNITY_FEEDBACK_CHANCE)
    private val isEnabled = config.get(Config.COMMUNITY_FEEDBACK_IS_ENABLED)

    private fun hasEnoughTimePassedSinceLastShown(): Boolean {
        // The default of 0 means never shown; now minus 0 is far past the window, so the check
        // passes.
        val previousShownMillis =
            prefs.getLong("com.fenbelio.mobile.COMMUNITY_SURVEY_LAST_SHOWN_MILLIS", 0)
        val now = System.currentTimeMillis()
        return now - previousShownMillis > MILLIS_BETWEEN_SHOWS
    }

    private fun isRandomlySelected(): Boolean {
        val chance = chanceToTriggerDialog.value
        // The chance value is a denominator: with 10, nextInt(10) == 0 happens about one time in
        // ten. A value of zero or less disables the survey and keeps nextInt from receiving a
        // bound it rejects.
        return chance > 0 && random.nextInt(chance) == 0
    }

    @JvmStatic
    fun shouldShow(): Boolean {
        val viewedPostsEnough = sessionManager.totalPostsViewedCount >= MIN_POSTS_VIEWED
        // && short-circuits, so the random draw is made only for a logged-in user with the feature
        // enabled.
        return imgurAuth.isLoggedIn
                && isEnabled.value
                && isRandomlySelected()
                && hasEnoughTimePassedSinceLastShown()
                && viewedPostsEnough
    }

    interface View {
        fun showFeedback()
        fun showSatisfactionSelection()
        fun close()
    }

    interface Presenter {
        fun onFeedbackSubmitted(feedback: String)
        fun onSatisfactionSelected(satisfaction: Int)
        fun onClose()
    }

    /**
     * The presenter checks isSurveyComplete on close to choose between submitting and recording
     * abandonment.
     */
    interface ViewModel {
        var satisfaction: Int
        var feedback: String
        fun submit()
        val isSurveyComplete: Boolean
    }

    internal class PresenterFactory {
        fun getPresenter(activity: ImgurBaseActivity, view: View): Presenter {
            // The view model comes from the provider for this activity, so satisfaction and
            // feedback are held outside the presenter, which is rebuilt on each onCreateView.
            val viewModel = ImgurApplication.component().viewModelProvider().getViewModelFor<CommunitySurveyViewModel>(
                activity,
                CommunitySurveyViewModel::class.java
            )
            return CommunitySurveyPresenter(view, viewModel)
        }
    }
}
