/*
 * Decides whether the community survey may be offered and declares the view, presenter and
 * view-model contracts that the survey screens share. shouldShow combines login state, two config
 * values, a random draw, a cooldown read from shared preferences and the session's post-view
 * count. The cooldown timestamp is read here but written by CommunitySurveyDialog.show under the
 * same preference key. PresenterFactory joins a view to an activity-scoped
 * CommunitySurveyViewModel through a CommunitySurveyPresenter.
 */
package com.fenbelio.mobile.common.ui.view.feedback.community

import android.content.SharedPreferences
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.ImgurBaseActivity
import com.fenbelio.mobile.engine.authentication.ImgurAuth
import com.fenbelio.mobile.engine.configuration.Config
import com.fenbelio.mobile.engine.configuration.ConfigData
import com.fenbelio.mobile.engine.sessionmanager.SessionManager
import com.fenbelio.mobile.util.ImgurSharedPrefs
import java.util.Random

object CommunitySurvey {

    private val sessionManager: SessionManager =
        ImgurApplication.component().sessionManager()
    private val imgurAuth: ImgurAuth = ImgurApplication.component().imgurAuth()
    private val prefs: SharedPreferences = ImgurSharedPrefs.getDefaultPrefs()
    private val config: Config = ImgurApplication.component().config()
    private val chanceToTriggerDialog: ConfigData<Int> =
        config.get(Config.COMMUNITY_FEEDBACK_CHANCE)
    private val isEnabled: ConfigData<Boolean> = config.get(Config.COMMUNITY_FEEDBACK_IS_ENABLED)
    private val random: Random = Random()
    /**
     * 24*60*60*30*3*1000 = 7,776,000,000 ms, which is 90 days; the Long literal keeps the product
     * from overflowing Int.
     */
    const val MILLIS_BETWEEN_SHOWS = 24L * 60 * 60 * 30 * 3 * 1000
    private const val MIN_POSTS_VIEWED = 5

    // Private functions
    private fun hasEnoughTimePassedSinceLastShown(): Boolean {
        // Despite its name, this value is the stored time of the last show. The default of 0 means
        // the survey was never shown, so the cooldown check passes.
        val millisSinceLastShown = prefs.getLong("com.fenbelio.mobile.COMMUNITY_SURVEY_LAST_SHOWN_MILLIS", 0)
        val millisSinceEpoch = System.currentTimeMillis()
        return millisSinceEpoch - millisSinceLastShown > MILLIS_BETWEEN_SHOWS
    }

    private fun isRandomlySelected(): Boolean {
        val randomChance = chanceToTriggerDialog.value
        // A 1-in-N draw: with N = 4 it passes when nextInt returns 0, which is a 25% chance. N = 1
        // always passes, and N ≤ 0 never does, so nextInt is never given a non-positive bound.
        return randomChance > 0 && random.nextInt(randomChance) == 0
    }

    @JvmStatic
    fun shouldShow(): Boolean {
        val hasViewedEnoughPosts = sessionManager.getTotalPostsViewedCount() >= MIN_POSTS_VIEWED
        // The && chain short-circuits, so the random draw is only made for logged-in users while
        // the feature is enabled.
        return imgurAuth.isLoggedIn &&
            isEnabled.value &&
            isRandomlySelected() &&
            hasEnoughTimePassedSinceLastShown() &&
            hasViewedEnoughPosts
    }

    interface ViewModel {
        var satisfaction: Int
        var feedback: String
        fun isSurveyComplete(): Boolean
        fun submit()
    }

    interface View {
        fun showSatisfactionSelection()
        fun showFeedback()
        fun close()
    }

    interface Presenter {
        fun onSatisfactionSelected(satisfaction: Int)
        fun onFeedbackSubmitted(feedback: String)
        fun onClose()
    }

    class PresenterFactory {
        fun getPresenter(activity: ImgurBaseActivity, view: View): Presenter {
            val viewModel = ImgurApplication.component().viewModelProvider().getViewModelFor(
                activity,
                CommunitySurveyViewModel::class.java
            )
            // The !! throws if the provider returns null for this activity.
            return CommunitySurveyPresenter(view, viewModel!!)
        }
    }
}
