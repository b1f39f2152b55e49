/*
 * Decides whether to show the in-app review prompt and launches the Play review flow. The upvote,
 * favorite and most-viral counts live in memory and are reset on each new user activity session.
 * The opened-notification count and the last display time are kept in SharedPreferences.
 * canShowRmaDialog needs at least one remote-config rule met and enough days since the last
 * display. launchInAppReview then asks for a ReviewInfo and runs the flow on an Activity found
 * from the context. On success it stores the display time and reports the eligibility type
 * recorded during the checks.
 */
package com.fenbelio.mobile.common.rma

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.common.kotlin.scanForActivity
import com.fenbelio.mobile.destinations.notification.data.model.NotificationModel
import com.fenbelio.mobile.destinations.notification.data.model.NotificationType
import com.fenbelio.mobile.engine.analytics.RmaAnalytics
import com.fenbelio.mobile.engine.analytics.RmaAnalytics.EligibilityType
import com.fenbelio.mobile.engine.analytics.RmaAnalytics.LocationType
import com.fenbelio.mobile.engine.configuration.Config
import com.fenbelio.mobile.engine.configuration.ConfigData
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.RmaDialogSettingsV2
import com.fenbelio.mobile.engine.sessionmanager.SessionManager
import com.fenbelio.mobile.util.CrashlyticsUtils
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class RmaDisplayManager : KoinComponent, SessionManager.NewSessionListener {

    // caching of rma parameters
    private val rmaSettings: ConfigData<RmaDialogSettingsV2> =
        ImgurApplication.component().config().get(Config.RMA_DIALOG_SETTINGS_v2)
    private val prefs = get<SharedPreferences>()

    // cached values for counts
    private var upvotesGivenCount: Int = 0
    private var favoritesCount: Int = 0
    /**
     * This is the only count that survives restarts: it is read from prefs when the object is
     * built and written back by setNotificationsOpenedCount.
     */
    private var notificationsOpenedCount: Int = prefs.getInt(PREFS_OPEN_NOTIFICATION_COUNT, 0)
    private var postHitMostViralCount: Int = 0

    // eligibility - what user reached in order to be shown RMA
    private var eligibility: EligibilityType = EligibilityType.DAYS_OF_INSTALLATION

    private val analytics: RmaAnalytics by lazy { RmaAnalytics() }

    /**
     * Registering here lets onNewUserActivitySession zero the per-session counters.
     */
    init {
        // listen for session start
        get<SessionManager>().addNewUserActivitySessionListener(this)
    }

    private fun clear() {
        prefs.edit()
            .remove(PREFS_OPEN_NOTIFICATION_COUNT)
            .remove(PREFS_LAST_TIME_DISPLAYED)
            .apply()
    }

    private fun hasAddedPostsToFavorite(): Boolean {
        eligibility = EligibilityType.FAVORITED

        // A missing config block means not eligible. With actionCounter 3, the third favorite in a
        // session passes.
        return rmaSettings.value.favoriteOrSaveAction?.let {
            it.enabled && (favoritesCount >= it.actionCounter)
        } ?: false
    }

    private fun hasEnoughNumberOfSessions(): Boolean {
        eligibility = EligibilityType.SESSIONS

        val sessionCount = get<SessionManager>().sessionCount
        return rmaSettings.value.numberOfSessions?.let {
            it.enabled && (sessionCount >= it.actionCounter)
        } ?: false
    }

    private fun hasHitMostViral(): Boolean {
        eligibility = EligibilityType.HIT_MOST_VIRAL

        return rmaSettings.value.mostViral?.let {
            it.enabled && (postHitMostViralCount >= it.actionCounter)
        } ?: false
    }

    private fun hasInstalledAppLongEnough(): Boolean {
        eligibility = EligibilityType.DAYS_OF_INSTALLATION

        val context = ImgurApplication.getAppContext()
        // firstInstallTime is in epoch milliseconds. toDays truncates, so 47 hours after install
        // counts as 1 day.
        val pInfo: PackageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        val delta = System.currentTimeMillis() - pInfo.firstInstallTime

        val deltaDays = TimeUnit.MILLISECONDS.toDays(delta)

        // The window is inclusive at both ends, and a null maximum leaves it with no upper bound.
        return rmaSettings.value.daysSinceInstall?.let {
            it.enabled &&
                deltaDays >= it.minimum &&
                deltaDays <= (it.maximum ?: Int.MAX_VALUE)
        } ?: false
    }

    private fun hasOpenedNotifications(): Boolean {
        return rmaSettings.value.openNotification?.let {
            it.enabled && (notificationsOpenedCount >= it.actionCounter)
        } ?: false
    }

    private fun hasUpvotedPosts(): Boolean {
        eligibility = EligibilityType.UPVOTED

        return rmaSettings.value.upvoteSessionCount?.let {
            it.enabled && (upvotesGivenCount >= it.actionCounter)
        } ?: false
    }

    /**
     * Evaluation stops at the first check that passes, in this order. Each check overwrites
     * eligibility, so the value is left by the last check that ran. For example, if upvotes fail
     * and favorites pass, eligibility stays FAVORITED.
     */
    private fun isUserEligible(): Boolean {
        return hasUpvotedPosts() ||
            hasAddedPostsToFavorite() ||
            hasHitMostViral() ||
            hasOpenedNotifications() ||
            hasEnoughNumberOfSessions() ||
            hasInstalledAppLongEnough()
    }

    private fun setNotificationsOpenedCount(value: Int) {
        // Prefs are written only when the value actually changes.
        if (notificationsOpenedCount != value) {
            notificationsOpenedCount = value
            prefs.edit()
                .putInt(PREFS_OPEN_NOTIFICATION_COUNT, value)
                .apply()
        }
    }

    private fun timeHasPassedToShowRma(): Boolean {
        // With nothing stored, the default 0 makes the delta the whole span since the epoch, so a
        // first display passes. A null promptInDays means 0 days.
        val lastDisplay = prefs.getLong(PREFS_LAST_TIME_DISPLAYED, 0)
        val delta = System.currentTimeMillis() - lastDisplay

        val deltaDays = TimeUnit.MILLISECONDS.toDays(delta)
        return deltaDays >= (rmaSettings.value.promptInDays ?: 0)
    }

    private fun trackRmaDialogDisplayed() {
        prefs.edit()
            .putLong(PREFS_LAST_TIME_DISPLAYED, System.currentTimeMillis())
            .apply()
    }

    fun canShowRmaDialog(): Boolean {
        return isUserEligible() && timeHasPassedToShowRma()
    }

    fun launchInAppReview(context: Context,
                          location: LocationType,
                          completeCallback: () -> Unit) {

        val manager: ReviewManager = ReviewManagerFactory.create(context)
        val managerInfoTask: Task<ReviewInfo> = manager.requestReviewFlow()
        // Both listeners run when the Play tasks complete, not inside this call.
        managerInfoTask.addOnCompleteListener { taskResult ->
            if (taskResult.isSuccessful) {

                // fetching ReviewInfo object
                val reviewInfo: ReviewInfo = taskResult.result
                // If scanForActivity yields null, flow is null. Then no listener is added, nothing
                // is tracked and completeCallback is not invoked.
                val flow: Task<Void>? = context
                    .scanForActivity()
                    ?.let {
                        manager.launchReviewFlow(it, reviewInfo)
                    }
                flow?.addOnCompleteListener { e ->
                    if (!e.isSuccessful && e.exception != null) {
                        e.exception?.let {
                            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(it)
                        }
                    } else {
                        // Storing the time here restarts the promptInDays wait checked by
                        // timeHasPassedToShowRma.
                        trackRmaDialogDisplayed()
                        analytics.trackRmaDisplayed(eligibility, location)
                    }

                    // The flow has finished; notify the caller even if there was an error
                    completeCallback()
                }
            } else {
                // When the ReviewInfo request fails, the caller is notified before the error is
                // logged.
                completeCallback()
                taskResult.exception?.let {
                    CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(it)
                }
            }
        }
    }

    /**
     * notificationsOpenedCount is not reset here, so it keeps adding up across sessions.
     */
    override fun onNewUserActivitySession() {
        favoritesCount = 0
        upvotesGivenCount = 0
        postHitMostViralCount = 0
    }

    fun trackHitMostViral(notifications: List<NotificationModel>) {
        // This replaces the count instead of adding to it. For example, most-viral notifications
        // updated 2, 6 and 9 days ago give a count of 2.
        postHitMostViralCount = notifications.count { noti ->
            val notificationDate = TimeUnit.SECONDS.toMillis(noti.updatedAtInSeconds)
            val deltaInDays = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - notificationDate)

            val isMostViralAndWithinWeek = NotificationType.POST_HIT_MOST_VIRAL == noti.type && deltaInDays < NUMBER_OF_DAYS
            isMostViralAndWithinWeek
        }
    }

    fun trackNotificationClicked(notificationType: String?) {
        // Only these two types count, compared without regard to case. A null type matches
        // neither.
        if (NotificationType.COMMENT_REPLY.value.equals(notificationType, ignoreCase = true) ||
            NotificationType.POST_POINTS.value.equals(notificationType, ignoreCase = true)
        ) {
            setNotificationsOpenedCount(notificationsOpenedCount + 1)
        }
    }

    fun trackPostFavorited() {
        // Favorites are counted only while the rule is enabled, so a disabled or missing block
        // leaves the count at 0.
        rmaSettings.value.favoriteOrSaveAction?.let {
            if (it.enabled) favoritesCount++
        }

    }

    fun trackPostUpvoted() {
        // Upvotes are counted under the same rule as favorites, using the upvoteSessionCount
        // block.
        rmaSettings.value.upvoteSessionCount?.let {
            if (it.enabled) upvotesGivenCount++
        }
    }

}
