/*
 * Shows each of the main activity's prompts against a local test API server and checks what the
 * reader's answers lead to. The prompts are the feedback dialog's mail chooser, the community
 * survey's show rule and saved step, and the rate-the-app review request. Also covered are the
 * app's own rating dialogs across leaving and recreation, and the in-app update's restart offer.
 * Several tests first change app state through ImgurApplication.component(), by signing in,
 * updating config values or counting viewed posts, before the prompt appears. Timed dialog steps
 * are driven by moving the main looper's clock forward with idleFor.
 */
package com.fenbelio.mobile.start

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RatingBar
import android.widget.Spinner
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import com.fenbelio.apiserver.ApiServer
import com.fenbelio.apiserver.TestApiServer
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.rma.RmaDialog
import com.fenbelio.mobile.common.ui.view.feedback.FeedbackDialog
import com.fenbelio.mobile.common.ui.view.feedback.community.CommunitySurvey
import com.fenbelio.mobile.common.ui.view.feedback.community.CommunitySurveyDialog
import com.fenbelio.mobile.engine.analytics.RmaAnalytics
import com.fenbelio.mobile.engine.configuration.Config
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.SimpleDialogSetting
import com.fenbelio.mobile.engine.inappupdate.InAppUpdateManager
import com.fenbelio.mobile.gallery.posts.presentation.view.viewholder.FeedbackButtonViewHolder
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.review.ReviewException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RobolectricConfig
import org.robolectric.shadows.ShadowLog

/**
 * The beta feedback, the community survey, the rate-the-app review and the in-app update
 * prompts, each shown when the app's conditions hold, from the main activity. Play's review and
 * update services are the served libraries; with no Play Store on this host they answer "not
 * found" (no review, no update), and the update test sets one through Play's own test manager.
 */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = StartApp.DeviceApplication::class)
class PromptsJobTest {

    /**
     * Started in startServer and stopped in stopServer, so each test has a server started for it.
     */
    private lateinit var server: ApiServer

    @Before
    fun startServer() {
        server = TestApiServer.start()
        // The endpoint must be set before home() builds the activity, so the activity's requests
        // reach this server.
        StartApp.pointDeveloperEndpointAt(ImgurApplication.getAppContext(), server.url())
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /**
     * Five passes of the main looper let tasks posted by earlier tasks run too. Work on other
     * threads is left to AppWork.settle.
     */
    private fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idle() }

    /**
     * Builds the main activity through resume and drains the looper, so each test starts from a
     * shown home screen.
     */
    private fun home(): GridAndFeedNavActivity =
        Robolectric.buildActivity(GridAndFeedNavActivity::class.java).setup().get().also { idle() }

    /**
     * Reads only the classic views' text, which is where the update snackbar's message appears.
     */
    private fun screenText(activity: GridAndFeedNavActivity) =
        StringBuilder().also { StartApp.collectText(activity.window.decorView, it) }.toString()

    @Test
    fun feedbackButtonOpensTheDialogAndSendsTheAnswersByEmail() {
        val activity = home()
        // Builds a feedback button holder against the content view and clicks it, so its click
        // handler runs without the button sitting in any list.
        FeedbackButtonViewHolder.buildViewHolder(activity.findViewById<ViewGroup>(android.R.id.content)!!).itemView.performClick()
        idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag(FeedbackDialog.TAG_FRAGMENT_FEEDBACK_DIALOG) as FeedbackDialog
        // Confirm stays disabled until an answer is picked.
        assertFalse(dialog.bindings.confirmButton.isEnabled)

        // Adapter position 0 holds the first question's spinner. Selection 1 picks the entry after
        // index 0, and its text is kept to be found in the mail body.
        val spinner = dialog.bindings.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<Spinner>(R.id.spinner)!!
        spinner.setSelection(1)
        idle()
        val reason = spinner.selectedItem.toString()
        assertTrue(dialog.bindings.confirmButton.isEnabled)
        dialog.bindings.confirmButton.performClick()
        // The device log is written off the main thread; with no logcat here the mail goes without it.
        AppWork.settle()

        // The chooser is started through the application context, so it is read from the
        // application's shadow rather than the activity's.
        val chooser = shadowOf(ImgurApplication.getAppContext() as android.app.Application).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf("reports@support.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        // The body must contain the picked reason after the label, with the spacing exactly as
        // written here.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!, "Reported issue:   $reason" in mail.getStringExtra(Intent.EXTRA_TEXT)!!)
    }

    @Test
    fun surveyShowsToASignedInReaderAndTakesTheRatingAndComment() {
        val component = ImgurApplication.component()
        val session = component.privateApi().login("password", "token", "alice", "alice-pass-1").blockingFirst()
        // Saving the session makes the reader signed in, which the survey is tested to require.
        component.imgurAuth().saveAccount(session.accountUsername, session.accountId, session.accessToken, session.refreshToken, null)
        component.config().get(Config.COMMUNITY_FEEDBACK_IS_ENABLED).update(true)
        // The survey is enabled and its chance set to 1 in the app's config, so that shouldShow
        // below changes only with the posts-viewed count.
        component.config().get(Config.COMMUNITY_FEEDBACK_CHANCE).update(1)
        // Four viewed posts leave shouldShow false and the fifth turns it true, so under these
        // settings the threshold is five posts viewed.
        repeat(4) { component.sessionManager().incrementPostsViewed() }
        assertFalse(CommunitySurvey.shouldShow())
        component.sessionManager().incrementPostsViewed()
        assertTrue(CommunitySurvey.shouldShow())

        val activity = home()
        // Shown directly through its show helper, and then looked up under its TAG.
        CommunitySurveyDialog.show(activity.supportFragmentManager)
        idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag(CommunitySurveyDialog.TAG) as CommunitySurveyDialog
        // Shown once, it waits its interval before it shows again.
        assertFalse(CommunitySurvey.shouldShow())
        // Picking satisfaction_4 is what reveals the feedback field checked next.
        dialog.requireView().findViewById<View>(R.id.satisfaction_4)!!.performClick()
        idle()
        assertEquals(View.VISIBLE, dialog.requireView().findViewById<View>(R.id.feedback)!!.visibility)
        dialog.requireView().findViewById<EditText>(R.id.feedback_message)!!.setText("More cats")
        dialog.requireView().findViewById<View>(R.id.submit)!!.performClick()
        idle()
        // Submitting dismisses the dialog, so no fragment remains under its tag.
        assertNull(activity.supportFragmentManager.findFragmentByTag(CommunitySurveyDialog.TAG))
    }

    @Test
    fun surveyKeepsItsStepWhenTheScreenIsRecreated() {
        // The controller is kept so the activity can be recreated later in the test.
        val controller = Robolectric.buildActivity(GridAndFeedNavActivity::class.java).setup()
        idle()
        CommunitySurveyDialog.show(controller.get().supportFragmentManager)
        idle()
        val dialog = controller.get().supportFragmentManager.findFragmentByTag(CommunitySurveyDialog.TAG) as CommunitySurveyDialog
        dialog.requireView().findViewById<View>(R.id.satisfaction_4)!!.performClick()
        idle()

        // A rotation restores the survey's saved state into a new view.
        controller.recreate()
        idle()
        // After recreate(), controller.get() returns the new activity, so the dialog is looked up
        // again in its fragment manager. A visible feedback field shows the picked step was
        // restored.
        val restored = controller.get().supportFragmentManager.findFragmentByTag(CommunitySurveyDialog.TAG) as CommunitySurveyDialog
        assertEquals(View.VISIBLE, restored.requireView().findViewById<View>(R.id.feedback)!!.visibility)
    }

    @Test
    fun rateTheAppAsksPlayForAReviewOnReturnToSpacesOnceTheReaderIsEligible() {
        val activity = home()
        // Switches to explore and back to home, and then waits with AppWork.settle for the
        // off-thread work the return to spaces starts.
        fun leaveAndReturnToSpaces() {
            activity.findViewById<View>(R.id.item_search)!!.performClick()
            idle()
            activity.findViewById<View>(R.id.item_home)!!.performClick()
            AppWork.settle()
        }
        // On this host every review request fails with a ReviewException logged under the
        // "Crashlytics" tag, so counting those entries counts the requests made.
        fun reviewRequests() = ShadowLog.getLogsForTag("Crashlytics").count { it.throwable is ReviewException }

        leaveAndReturnToSpaces()
        // Before eligibility is set, returning to spaces asks for no review.
        assertEquals(0, reviewRequests())

        // Turns on session-based eligibility with an action counter of 0, so the next return to
        // spaces qualifies.
        ImgurApplication.component().config().get(Config.RMA_DIALOG_SETTINGS_v2).value.numberOfSessions =
            SimpleDialogSetting(enabled = true, actionCounter = 0)
        leaveAndReturnToSpaces()
        // Play has no review to show here, so no display is counted.
        assertEquals(1, reviewRequests())
        // No preference for the display time is written, which confirms the failed request
        // recorded no display.
        assertFalse(ImgurApplication.component().sharedPrefs().contains("com.fenbelio.mobile.rma.RMA_DISPLAYED_TIME_MS"))
    }

    @Test
    fun theAppsOwnRateDialogSendsAFourStarReaderToTheStorePage() {
        val activity = home()
        // The dialog is created straight in its QUESTION state and shown under RmaDialog.TAG.
        RmaDialog.newInstance(RmaDialog.RmaState.QUESTION, RmaAnalytics.EligibilityType.SESSIONS, RmaAnalytics.LocationType.SPACES)
            .show(activity.supportFragmentManager, RmaDialog.TAG)
        idle()
        val question = activity.supportFragmentManager.findFragmentByTag(RmaDialog.TAG) as RmaDialog
        // Setting the rating in code stands in for the reader picking four stars, the rating that
        // leads on to the rate-us step.
        question.requireView().findViewById<RatingBar>(R.id.rating_bar)!!.rating = 4f
        // The picked stars stay a moment before the follow-up question replaces the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
        // The follow-up dialog is added under its state's name as its tag, so it is found by
        // RATE_US.name.
        val rateUs = activity.supportFragmentManager.findFragmentByTag(RmaDialog.RmaState.RATE_US.name) as RmaDialog
        rateUs.requireView().findViewById<View>(R.id.positive_resp_tv)!!.performClick()
        idle()
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The store page is a VIEW intent whose data ends with this app's package name.
        assertTrue(store.dataString!!, store.dataString!!.endsWith(activity.packageName))
    }

    @Test
    fun theRateDialogsTimedStepsSurviveTheReaderLeavingTheApp() {
        // The controller is kept so the test can drive pause, stop, restart and resume.
        val controller = Robolectric.buildActivity(GridAndFeedNavActivity::class.java).setup()
        AppWork.settle()
        val fragments = controller.get().supportFragmentManager
        RmaDialog.newInstance(RmaDialog.RmaState.QUESTION, RmaAnalytics.EligibilityType.SESSIONS, RmaAnalytics.LocationType.SPACES)
            .show(fragments, RmaDialog.TAG)
        idle()
        (fragments.findFragmentByTag(RmaDialog.TAG) as RmaDialog).requireView().findViewById<RatingBar>(R.id.rating_bar)!!.rating = 4f
        // The reader leaves the app while the picked stars are shown, and comes back.
        controller.pause().stop()
        // The 300 ms delay runs out while the activity is stopped, so the rate-us step must still
        // appear once the activity resumes.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
        controller.restart().resume()
        idle()
        val rateUs = fragments.findFragmentByTag(RmaDialog.RmaState.RATE_US.name) as RmaDialog
        // The negative answer leads to the not-now note, added under the tag "NOT_NOW".
        rateUs.requireView().findViewById<View>(R.id.negative_resp_tv)!!.performClick()
        idle()
        assertTrue(fragments.findFragmentByTag("NOT_NOW") is RmaDialog)

        // The reader leaves again while the not-now note waits to close itself.
        controller.pause().stop()
        // 1500 ms covers the note's wait while the activity is stopped, and after resume the note
        // must be gone.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500))
        controller.restart().resume()
        AppWork.settle()
        assertNull(fragments.findFragmentByTag("NOT_NOW"))
    }

    @Test
    fun theNotNowNoteStillClosesItselfWhenTheScreenRotatesDuringItsWait() {
        val controller = Robolectric.buildActivity(GridAndFeedNavActivity::class.java).setup()
        AppWork.settle()
        RmaDialog.newInstance(RmaDialog.RmaState.NOT_NOW, RmaAnalytics.EligibilityType.SESSIONS, RmaAnalytics.LocationType.SPACES)
            .show(controller.get().supportFragmentManager, "NOT_NOW")
        idle()
        // The activity is recreated before the note's wait runs out, so the close must carry over
        // to the restored dialog in the new activity.
        controller.recreate()
        idle()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500))
        AppWork.settle()
        assertNull(controller.get().supportFragmentManager.findFragmentByTag("NOT_NOW"))
    }

    @Test
    fun inAppUpdateStartsPlaysFlowAndOffersRestartOnceDownloaded() {
        val activity = home()
        // Registers a launcher under the key "update" with an empty callback, which
        // InAppUpdateManager.init takes for starting Play's flow.
        val launcher = activity.activityResultRegistry.register("update", ActivityResultContracts.StartIntentSenderForResult()) {}
        val root = activity.findViewById<ViewGroup>(android.R.id.content)!!
        // Force update is set in config before the manager is initialised.
        ImgurApplication.component().config().get(Config.APP_UPDATE_SETTINGS).value.forceUpdate = true
        InAppUpdateManager.init(activity, launcher)
        InAppUpdateManager.updateAppIfNeeded(root)
        AppWork.settle()
        // With no Play Store on this host the first check finds no update, so the downloaded
        // message must be absent.
        assertFalse(screenText(activity), "An update has been downloaded." in screenText(activity))

        // The test's own call makes an update available, through Play's test manager.
        val play = FakeAppUpdateManager(activity).apply { setUpdateAvailable(2) }
        // Reflection replaces the private appUpdateManager field of the InAppUpdateManager object
        // with the fake, so the next check goes to the fake.
        InAppUpdateManager::class.java.getDeclaredField("appUpdateManager").apply { isAccessible = true }.set(InAppUpdateManager, play)
        InAppUpdateManager.updateAppIfNeeded(root)
        idle()
        // The fake reports its confirmation dialog shown, meaning the update flow was started.
        assertTrue(play.isConfirmationDialogVisible)
        play.userAcceptsUpdate()
        play.downloadStarts()
        // Each call moves the fake through one step of the update: the reader accepts, the
        // download starts, and the download completes.
        play.downloadCompletes()
        idle()
        assertTrue(screenText(activity), "An update has been downloaded." in screenText(activity))
        // The snackbar's action asks to install the downloaded update, which the fake shows as its
        // install splash.
        activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_action)!!.performClick()
        assertTrue(play.isInstallSplashScreenVisible)
        // Clears InAppUpdateManager, an object kept across tests, once this test is done with it.
        InAppUpdateManager.onClear()
    }
}
