/*
 * Supplies the April Fools event features: it reads remote config for the 2023 gradient settings
 * and the 2024 reward settings. It turns configured color strings into color pairs or drawables
 * for post titles, the engagement bar and comments. It also decides whether the event is active,
 * whether the user is eligible, and how much an upvote is worth. As an auth listener, it starts
 * polling the user's event score on login and stops polling and clears the score on logout. Each
 * poll launches a profile fetch that caches the score in userScoreCount and shared preferences,
 * then reposts itself. The reward checks compare that shared score against configured thresholds.
 */
package com.fenbelio.mobile.aprilfools.util

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.aprilfools.model.Reward
import com.fenbelio.mobile.aprilfools.model.RewardType
import com.fenbelio.mobile.engine.authentication.AuthListener
import com.fenbelio.mobile.engine.configuration.Config
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.AprilFools2023Settings
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.AprilFools2024Settings
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.SpecialEvent
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.VoteColorType
import com.fenbelio.mobile.profileV1.data.api.ProfileV1ApiProvider
import com.fenbelio.mobile.profileV1.data.repository.ProfileV1RepositoryImpl
import com.fenbelio.mobile.profileV1.domain.GetProfileDataUseCaseImpl
import com.fenbelio.mobile.util.CrashlyticsUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

import kotlin.random.Random

import timber.log.Timber

object AprilFoolsUtil : AuthListener {

    /**
     * Null means no polling is scheduled; startPollingScoreForEvent uses that as its guard so at
     * most one polling chain runs.
     */
    private var handler: Handler? = null
    /**
     * SupervisorJob keeps one failed fetch from cancelling the scope, so later polls can still
     * launch here.
     */
    private val scoreScope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    private val sharedPrefs = ImgurApplication.component().sharedPrefs()
    /**
     * Seeded from the last stored score so reward checks give results before the first poll
     * finishes; atomic because the polling coroutine writes it on Dispatchers.Default.
     */
    var userScoreCount = AtomicInteger(sharedPrefs.getInt(PREF_LAST_USER_EVENT_SCORE, 0))

    /**
     * The pair's first color is the left edge and its second the right edge.
     */
    private fun createGradientDrawable(gradientColors: Pair<Int, Int>) =
        GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(
                gradientColors.first,
                gradientColors.second,
            ),
        )

    private fun getGradientDrawable(): GradientDrawable? {
        return getRandomColor()?.let(::createGradientDrawable)
    }

    /**
     * Returns null when the config has no gradients or the picked entry has an empty color, so
     * callers get no styling; Color.parseColor throws IllegalArgumentException on a non-empty
     * string it cannot parse.
     */
    private fun getRandomColor(): Pair<Int, Int>? {
        val config: AprilFools2023Settings =
            ImgurApplication.component().config().get(Config.APRIL_FOOLS_2023_SETTINGS).value
        // A fresh entry is picked on every call, so repeated calls for the same view can return
        // different colors.
        val randomGradient = config.gradients.takeIf { it.isNotEmpty() }?.random()
        return if (randomGradient != null && randomGradient.startColor.isNotEmpty() && randomGradient.endColor.isNotEmpty()) {
            Pair(Color.parseColor(randomGradient.startColor), Color.parseColor(randomGradient.endColor))
        } else {
            null
        }
    }

    /**
     * Takes the first voteColors entry mapping to UPVOTE when isUpVoted, otherwise the first
     * mapping to DOWNVOTE; returns null when none matches or either color is empty.
     */
    private fun getVotedGradientDrawable(
        config: AprilFools2023Settings,
        isUpVoted: Boolean
    ): GradientDrawable? {
        val votedColor = if (isUpVoted) {
            config.voteColors.firstOrNull { VoteColorType.fromName(it.name) == VoteColorType.UPVOTE }
        } else {
            config.voteColors.firstOrNull { VoteColorType.fromName(it.name) == VoteColorType.DOWNVOTE }
        }
        return if (votedColor != null && votedColor.startColor.isNotEmpty() && votedColor.endColor.isNotEmpty()) {
            createGradientDrawable(
                Pair(Color.parseColor(votedColor.startColor), Color.parseColor(votedColor.endColor)),
            )
        } else {
            null
        }
    }

    /**
     * The threshold is the value of the first UPVOTES reward, or 0 when rewards are missing. With
     * threshold 100 and score 150 the result is 5, while a score of 100 gives a random 1 to 4.
     * Ineligible users always get 1.
     */
    fun getEventUpvoteValue(): Int {
        val eventValue: Int = ImgurApplication.component()
            .config()
            .get(Config.APRIL_FOOLS_2024_SETTINGS)
            .value
            .rewards
            ?.mapNotNull { Reward.fromConfigModel(it) }
            ?.firstOrNull { it.type == RewardType.UPVOTES }
            ?.value ?: 0

        return if (isUserEligibleFor2024Event()) {
            if (userScoreCount.get() > eventValue) {
                5
            } else {
                // The upper bound is exclusive, so this yields 1 to 4 and never 5.
                Random.nextInt(1, 5)
            }
        } else {
            1
        }
    }

    /**
     * Null when the post title transform is off; a vote with no usable vote color also gives null,
     * with no random fallback, unlike getGradientForComment.
     */
    fun getGradientColorsForPostTitles(isUpVoted: Boolean, isDownVoted: Boolean): Pair<Int, Int>? {
        val config: AprilFools2023Settings =
            ImgurApplication.component().config().get(Config.APRIL_FOOLS_2023_SETTINGS).value

        if (!config.transformPostTiles) {
            return null
        }

        // When both flags are true, the upvote color wins.
        if (isUpVoted || isDownVoted) {
            val votedGradient = if (isUpVoted) {
                config.voteColors.find { VoteColorType.fromName(it.name) == VoteColorType.UPVOTE }
            } else {
                config.voteColors.find { VoteColorType.fromName(it.name) == VoteColorType.DOWNVOTE }
            }
            return if (votedGradient != null && votedGradient.startColor.isNotEmpty() && votedGradient.endColor.isNotEmpty()) {
                Pair(Color.parseColor(votedGradient.startColor), Color.parseColor(votedGradient.endColor))
            } else {
                null
            }
        } else {
            return getRandomColor()
        }
    }

    /**
     * Chooses like getGradientDrawableForPostTitles but is gated by transformEngagementBar instead
     * of transformPostTiles.
     */
    fun getGradientDrawableForEngagementBar(isUpVoted: Boolean, isDownVoted: Boolean): GradientDrawable? {
        val config: AprilFools2023Settings =
            ImgurApplication.component().config().get(Config.APRIL_FOOLS_2023_SETTINGS).value

        return if (config.transformEngagementBar) {
            if (isUpVoted || isDownVoted) {
                getVotedGradientDrawable(config, isUpVoted)
            } else {
                getGradientDrawable()
            }
        } else {
            null
        }
    }

    fun getGradientDrawableForPostTitles(isUpVoted: Boolean, isDownVoted: Boolean): GradientDrawable? {
        val config: AprilFools2023Settings =
            ImgurApplication.component().config().get(Config.APRIL_FOOLS_2023_SETTINGS).value

        return if (config.transformPostTiles) {
            if (isUpVoted || isDownVoted) {
                getVotedGradientDrawable(config, isUpVoted)
            } else {
                getGradientDrawable()
            }
        } else {
            null
        }
    }

    /**
     * Not gated by any transform flag; a vote whose color is missing or empty falls through to a
     * random gradient rather than null.
     */
    fun getGradientForComment(isUpVoted: Boolean, isDownVoted: Boolean): Pair<Int, Int>? {
        val config: AprilFools2023Settings =
            ImgurApplication.component().config().get(Config.APRIL_FOOLS_2023_SETTINGS).value

        when {
            isUpVoted -> {
                config.voteColors.find {
                    VoteColorType.fromName(it.name) == VoteColorType.UPVOTE
                }?.let {
                    if (it.startColor.isNotEmpty() && it.endColor.isNotEmpty()) {
                        return Pair(Color.parseColor(it.startColor), Color.parseColor(it.endColor))
                    }
                }
            }

            isDownVoted -> {
                config.voteColors.find {
                    VoteColorType.fromName(it.name) == VoteColorType.DOWNVOTE
                }?.let {
                    if (it.startColor.isNotEmpty() && it.endColor.isNotEmpty()) {
                        return Pair(Color.parseColor(it.startColor), Color.parseColor(it.endColor))
                    }
                }
            }
        }

        return getRandomColor()
    }

    /**
     * Minutes are converted to milliseconds, e.g. 5 gives 300,000.
     */
    fun getInAppNotifCooldownMillis() =
        ImgurApplication.component()
            .config()
            .get(Config.APRIL_FOOLS_2024_SETTINGS)
            .value
            .inAppNotificationCooldownMinutes * 60_000L

    /**
     * Seconds are converted to milliseconds, e.g. 8 gives 8,000.
     */
    fun getInAppNotificationDismissMillis() =
        ImgurApplication.component()
            .config()
            .get(Config.APRIL_FOOLS_2024_SETTINGS)
            .value
            .inAppNotificationDismissSeconds * 1000L

    /**
     * True only when the special event is enabled and now lies strictly between start and end;
     * missing or empty bounds, or an unparseable bound, give false.
     */
    fun isActive(): Boolean {
        val eventInfo: SpecialEvent.AprilFools =
            ImgurApplication.component().config().get(Config.SPECIAL_EVENT).value.aprilFools

        if (!eventInfo.enabled) {
            return false
        }

        val start = eventInfo.start
        val end = eventInfo.end
        if (start == null || start.isEmpty() || end == null || end.isEmpty()) {
            return false
        }

        try {
            val pstTimeZone = TimeZone.getTimeZone("US/Pacific")
            // getTime yields an absolute instant, so the zone matters only for parsing the bounds.
            val pstTime = Calendar.getInstance(pstTimeZone).time
            val sdf = SimpleDateFormat(DATE_FORMAT, Locale.US)
            // Bounds carry no zone in DATE_FORMAT, so they are read as Pacific wall-clock times.
            sdf.timeZone = pstTimeZone
            val startDate = sdf.parse(start)
            val endDate = sdf.parse(end)
            // after and before are strict, so the exact start and end instants count as inactive.
            return pstTime.after(startDate) && pstTime.before(endDate)
        } catch (e: ParseException) {
            Timber.e(e, "Error determining if it's April Fools Day")
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(e)
            return false
        }
    }

    fun isTransformPostTitlesActive(): Boolean =
        ImgurApplication.component()
            .config()
            .get(Config.APRIL_FOOLS_2023_SETTINGS)
            .value
            .transformPostTiles

    /**
     * Eligible only if the 2024 event is enabled, hoursSinceInstall is set and reached, and a user
     * is logged in. With threshold 24, an install 30 hours old passes because 30 >= 24. A null
     * threshold makes every user ineligible.
     */
    fun isUserEligibleFor2024Event(): Boolean {
        val eventInfo: AprilFools2024Settings = ImgurApplication.component()
            .config()
            .get(Config.APRIL_FOOLS_2024_SETTINGS)
            .value

        val hoursSinceInstall = eventInfo.hoursSinceInstall
        val isEligiblePerRemoteConfig = if (hoursSinceInstall != null) {
            val eligibilityThresholdHours = hoursSinceInstall

            val installTime = ImgurApplication.getAppContext().packageManager.getPackageInfo(
                ImgurApplication.getAppContext().packageName,
                0
            ).firstInstallTime
            // toHours truncates, so an install 23 hours 59 minutes old counts as 23 hours.
            val installAgeHours = TimeUnit.MILLISECONDS.toHours(
                System.currentTimeMillis() - installTime
            )

            installAgeHours >= eligibilityThresholdHours
        } else {
            false
        }

        return eventInfo.enabled &&
                isEligiblePerRemoteConfig &&
                ImgurApplication.component().imgurAuth().isLoggedIn
    }

    /**
     * Polling still starts only if the user is eligible and no handler exists yet.
     */
    override fun onLogin() {
        startPollingScoreForEvent()
    }

    /**
     * Clearing the stored score and the counter keeps the next account from inheriting the
     * previous score's rewards.
     */
    override fun onLogout(previouslyLoggedInAccountId: Long?) {
        stopPollingScoreForEvent()
        sharedPrefs.edit().remove(PREF_LAST_USER_EVENT_SCORE).apply()
        userScoreCount.set(0)
    }

    fun showGradientBorderInComment(): Boolean =
        ImgurApplication.component()
            .config()
            .get(Config.APRIL_FOOLS_2023_SETTINGS)
            .value
            .transformComments

    /**
     * The threshold is the first MEH_VOTE reward value, or 0 when rewards are missing, so any
     * positive score then qualifies an eligible user.
     */
    fun showMehVote(): Boolean {
        val eventValue: Int = ImgurApplication.component()
            .config()
            .get(Config.APRIL_FOOLS_2024_SETTINGS)
            .value
            .rewards
            ?.mapNotNull { Reward.fromConfigModel(it) }
            ?.firstOrNull { it.type == RewardType.MEH_VOTE }
            ?.value ?: 0

        return isUserEligibleFor2024Event() && userScoreCount.get() > eventValue
    }

    // Fetches the user's event score, stores it when it changed and reschedules itself.
    private val runnable = object : Runnable {
        // launch returns at once, so the next run is scheduled a full delay after this one starts,
        // whether or not the fetch has finished.
        override fun run() {
            scoreScope.launch {
                val profileRepository = ProfileV1RepositoryImpl(ProfileV1ApiProvider().api)
                val username = ImgurApplication.component().imgurAuth().usernameSafe
                // Without a username nothing is fetched, but the run still reschedules itself
                // below.
                if (username != null) {
                    GetProfileDataUseCaseImpl(profileRepository).execute(username).collect {
                        // Emissions without a successful result or a score are skipped and do not
                        // touch the counter.
                        val score = it.successResultSafely?.eventScore?.toInt() ?: return@collect
                        // Preferences are written only when the score actually changes.
                        if (score != userScoreCount.get()) {
                            userScoreCount.set(score)
                            sharedPrefs.edit().putInt(PREF_LAST_USER_EVENT_SCORE, userScoreCount.get()).apply()
                        }
                    }
                }
            }

            // After stopPollingScoreForEvent, handler is null, so this repost does nothing and the
            // chain ends.
            handler?.postDelayed(this, delayInMillis)
        }
    }

    fun startPollingScoreForEvent() {
        if (isUserEligibleFor2024Event() && handler == null) {
            // The handler is bound to the calling thread's looper; on a thread without one the
            // handler stays null, nothing is scheduled, and a later call can try again.
            handler = Looper.myLooper()?.let { Handler(it) }
            // The first fetch happens only after one full delay, not immediately.
            handler?.postDelayed(runnable, delayInMillis)
        }
    }

    fun stopPollingScoreForEvent() {
        // A null token removes every pending callback on this handler, including the scheduled
        // runnable.
        handler?.removeCallbacksAndMessages(null)
        handler = null
        // Only in-flight fetches are cancelled; the scope itself stays usable for the next start.
        scoreScope.coroutineContext.cancelChildren()
    }

    fun transformEngagementBar(): Boolean =
        ImgurApplication.component()
            .config()
            .get(Config.APRIL_FOOLS_2023_SETTINGS)
            .value
            .transformEngagementBar

    /**
     * Registration happens when the object is first initialised, so auth changes before that first
     * access are not observed.
     */
    init {
        ImgurApplication.component().imgurAuth().addAuthListener(this)
    }
}
