/*
 * Turns remote April Fools settings into gradient colors: each public call rereads the settings
 * from the application component, then either picks a random configured gradient or looks up the
 * up/down-vote entry, converting its two color strings to ints or a left-to-right
 * GradientDrawable. isActive separately checks whether now falls inside the configured
 * special-event window. Nothing is cached between calls.
 */
package com.fenbelio.mobile.util

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.engine.configuration.Config
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.AprilFools2023Settings
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.SpecialEvent
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.VoteColorType
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import timber.log.Timber

/**
 * isActive parses both bounds with this pattern as Pacific wall-clock times, to the second.
 */
private const val DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"

object AprilFoolsUtil {

    /**
     * Create a gradient of colors using the provided start and end colors
     */
    private fun createGradientDrawable(gradientColors: Pair<Int, Int>): GradientDrawable? {
        // Each call builds a new drawable, first color at the left edge, second at the right.
        return GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(gradientColors.first, gradientColors.second),
        )
    }

    /**
     * Get a random gradient drawable
     */
    private fun getGradientDrawable(): GradientDrawable? {
        // The gradient is random, so repeated calls can differ; null passes through when nothing
        // usable is configured.
        val gradientColors = getRandomColor()
        if (gradientColors != null) {
            return createGradientDrawable(gradientColors)
        }
        return null
    }

    /**
     * Get a random gradient colors
     * The function will return a Pair<startColor, endColor> or null when there is no color found
     */
    private fun getRandomColor(): Pair<Int, Int>? {
        val config: AprilFools2023Settings = ImgurApplication.component().config().get(
            Config.APRIL_FOOLS_2023_SETTINGS,
        ).value

        // Kotlin's random() throws on an empty collection, so the empty list is turned into null
        // here instead.
        val gradientColor = if (config.gradients.isNotEmpty()) {
            config.gradients.random()
        } else {
            null
        }

        // Either color string empty means no color, so null is returned rather than a half-filled
        // pair.
        if (gradientColor != null && gradientColor.startColor.isNotEmpty() && gradientColor.endColor.isNotEmpty()) {
            return Pair(Color.parseColor(gradientColor.startColor), Color.parseColor(gradientColor.endColor))
        } else {
            return null
        }
    }

    /**
     * Get gradient drawable based on up/down-voted status
     */
    private fun getVotedGradientDrawable(config: AprilFools2023Settings, isUpVoted: Boolean): GradientDrawable? {
        // Only the first entry whose name maps to the wanted type is used. Callers reach the false
        // branch only when a vote exists, so it means downvoted.
        val gradientColor = if (isUpVoted) {
            config.voteColors.firstOrNull { VoteColorType.fromName(it.name) == VoteColorType.UPVOTE }
        } else {
            config.voteColors.firstOrNull { VoteColorType.fromName(it.name) == VoteColorType.DOWNVOTE }
        }

        return if (gradientColor != null && gradientColor.startColor.isNotEmpty() && gradientColor.endColor.isNotEmpty()) {
            createGradientDrawable(
                Pair(Color.parseColor(gradientColor.startColor), Color.parseColor(gradientColor.endColor)),
            )
        } else {
            null
        }
    }

    /**
     * Get a gradient drawable for the engagement bar based on up/down-voted status
     */
    fun getGradientDrawableForEngagementBar(isUpVoted: Boolean, isDownVoted: Boolean): GradientDrawable? {
        val config: AprilFools2023Settings = ImgurApplication.component().config().get(
            Config.APRIL_FOOLS_2023_SETTINGS,
        ).value
        return if (config.transformEngagementBar) {
            // Not voted gives a random gradient; otherwise vote colors apply, and with both flags
            // true the upvote entry wins since only isUpVoted is passed. A missing vote entry
            // gives null, not a random fallback.
            if (!isUpVoted && !isDownVoted) {
                getGradientDrawable()
            } else {
                getVotedGradientDrawable(config, isUpVoted)
            }
        } else {
            null
        }
    }

    /**
     * Get Gradient drawable for post titles based on up/down-voted status
     */
    fun getGradientDrawableForPostTitles(isUpVoted: Boolean, isDownVoted: Boolean): GradientDrawable? {
        val config: AprilFools2023Settings = ImgurApplication.component().config().get(
            Config.APRIL_FOOLS_2023_SETTINGS,
        ).value
        return if (config.transformPostTiles) {
            if (!isUpVoted && !isDownVoted) {
                getGradientDrawable()
            } else {
                getVotedGradientDrawable(config, isUpVoted)
            }
        } else {
            null
        }
    }

    /**
     * Get a gradient color for comments section based on up/down-voted status
     */
    fun getGradientForComment(isUpVoted: Boolean, isDownVoted: Boolean): Pair<Int, Int>? {
        val config: AprilFools2023Settings = ImgurApplication.component().config().get(
            Config.APRIL_FOOLS_2023_SETTINGS,
        ).value
        // Unlike the drawable methods, no transform flag is checked here, and upvote is tested
        // first, so up=true, down=true picks the upvote entry.
        val gradientColor = when {
            isUpVoted -> config.voteColors.firstOrNull {
                VoteColorType.fromName(it.name) == VoteColorType.UPVOTE
            }
            isDownVoted -> config.voteColors.firstOrNull {
                VoteColorType.fromName(it.name) == VoteColorType.DOWNVOTE
            }
            else -> null
        }

        // A null gradientColor makes the first check true and short-circuits, so the second check
        // only runs on a non-null entry. Any null or empty color, including the not-voted case,
        // falls back to a random gradient, which itself can be null.
        return if (gradientColor?.startColor.isNullOrEmpty() || gradientColor.endColor.isNullOrEmpty()) {
            getRandomColor()
        } else {
            Pair(
                Color.parseColor(gradientColor.startColor),
                Color.parseColor(gradientColor.endColor),
            )
        }
    }

    /**
     * April fool event is conducted in PST timezone
     * The dates are defined in remote config
     * If today is within April Fool date range, April Fool UX will be shown throughout the App
     */
    fun isActive(): Boolean {
        val specialEventConfig: SpecialEvent = ImgurApplication.component().config()
            .get(Config.SPECIAL_EVENT).value

        val aprilFoolsEvent = specialEventConfig.aprilFools

        if (!aprilFoolsEvent.enabled) {
            return false
        }

        val start = aprilFoolsEvent.start
        val end = aprilFoolsEvent.end

        if (start.isNullOrEmpty() || end.isNullOrEmpty()) {
            return false
        }

        return try {
            val timeZone = TimeZone.getTimeZone("US/Pacific")
            // Calendar.getInstance(timeZone).time is the current instant whatever the zone; the
            // zone only matters for how start and end are parsed.
            val now: Date = Calendar.getInstance(timeZone).time
            val simpleDateFormat = SimpleDateFormat(DATE_FORMAT, Locale.US)
                .apply { this.timeZone = timeZone }
            val startDate = simpleDateFormat.parse(start)
            val endDate = simpleDateFormat.parse(end)

            // Both comparisons are strict, so the exact start and end instants count as inactive.
            now.after(startDate) && now.before(endDate)
        } catch (e: ParseException) {
            Timber.e(e, "Error determining if it's April Fools Day")
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(e)
            false
        }
    }

    /**
     * Returns the transformComments flag alone; it does not consult isActive or the date window.
     */
    fun showGradientBorderInComment(): Boolean {
        val config: AprilFools2023Settings = ImgurApplication.component().config().get(
            Config.APRIL_FOOLS_2023_SETTINGS,
        ).value

        return config.transformComments
    }

    fun transformEngagementBar(): Boolean {
        val config: AprilFools2023Settings = ImgurApplication.component().config().get(
            Config.APRIL_FOOLS_2023_SETTINGS,
        ).value

        return config.transformEngagementBar
    }
}
