/*
 * Carries the settings that decide whether and where ads appear among comments: enabled flag,
 * frequency, comment position, starting session, empty-thread handling and swipes before the first
 * ad. Values come either from an ImgurAdPlacementResponse or, when none is given, from
 * SharedPreferences with resource defaults through load. save writes every value except mockMode
 * twice, under the pref_ads keys and a parallel set of pref_sc_ads keys. Callers set
 * initialPosition before calling shouldShowCommentAds, which measures swipes relative to it and
 * checks the session count from the application's SessionManager.
 */
package com.fenbelio.mobile.ads.placement

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.sessionmanager.SessionManager

class ImgurAdPlacement (response: ImgurAdPlacementResponse? = null) {

    /**
     * mockMode is filled only by load and shown in toString; a response leaves it false and save
     * never writes it.
     */
    private var mockMode: Boolean = false

    private var frequency: Int = 0
    private var commentPosition: Int = 0
    private var displaySessionNumber: Int = 0
    private var showAdInEmptyComments: Boolean = false
    private var swipesBeforeFirstAd = 0
    /**
     * Taken from the application component at construction, so the component must be available
     * before an instance is built.
     */
    private var sessionManager: SessionManager = ImgurApplication.component().sessionManager()
    private var isEnabled: Boolean = false


    /** This should be updated with the position of the first ad in comments before calling
     * show. */
    var initialPosition = 0

    init {
        if (response != null) {
            isEnabled = response.enabled
            frequency = response.frequency
            commentPosition = response.placementInComments
            displaySessionNumber = response.beginAtSession
            showAdInEmptyComments = response.placeInEmptyComments
            swipesBeforeFirstAd = response.swipesBeforeFirstAd
        } else {
            load()
        }
    }

    fun isEnabled(): Boolean {
        return isEnabled
    }

    fun setEnabled(isEnabled: Boolean) {
        this.isEnabled = isEnabled
    }

    /**
     * Clamps a requested slot into 1..commentPosition, or returns -1 for an empty thread when
     * empty-thread ads are off. For example, with commentPosition 5, a position of 0 gives 1 (or
     * -1 if empty-thread ads are off), 3 gives 3, and 8 gives 5.
     */
    fun getCommentAdPosition(position: Int): Int {
        if (!showAdInEmptyComments && position <= 0) {
            return -1
        } else if (position <= 0) {
            return 1
        } else if (position >= commentPosition) {
            return commentPosition
        }
        return position
    }

    fun load() {
        val res = ImgurApplication.component().resources()
        val prefs = ImgurApplication.component().sharedPrefs()
        val enabledPref = res.getString(R.string.pref_ads_enabled)
        val mockModePref = res.getString(R.string.pref_ads_mock_mode)
        val frequencyPref = res.getString(R.string.pref_ads_frequency)
        val commentPosPref = res.getString(R.string.pref_ads_comment_position)
        val displaySessionPref = res.getString(R.string.pref_ads_enable_at_session_number)
        val showEmptyCommentPref = res.getString(R.string.pref_ads_show_in_empty_comments)
        val swipesBeforeFirstAdPef = res.getString(R.string.pref_ads_swipes_before_first)

        // A stored value wins; the resource value is used only when its key is absent.
        isEnabled = prefs.getBoolean(enabledPref, res.getBoolean(R.bool.ads_enabled))
        mockMode = prefs.getBoolean(mockModePref, res.getBoolean(R.bool.ads_mock_mode))
        frequency = prefs.getInt(frequencyPref, res.getInteger(R.integer.ads_frequency))
        commentPosition = prefs.getInt(commentPosPref, res.getInteger(R.integer.ads_comments_position))
        displaySessionNumber = prefs.getInt(displaySessionPref, res.getInteger(R.integer.ads_display_at_session))
        showAdInEmptyComments = prefs.getBoolean(showEmptyCommentPref, res.getBoolean(R.bool.ads_in_empty_comments))
        swipesBeforeFirstAd = prefs.getInt(swipesBeforeFirstAdPef, res.getInteger(R.integer.ads_swipes_before_first_ad))
    }

    fun save() {
        val prefs = ImgurApplication.component().sharedPrefs()
        val res = ImgurApplication.component().resources()
        val enabledPref = res.getString(R.string.pref_ads_enabled)
        val frequencyPref = res.getString(R.string.pref_ads_frequency)
        val commentPosPref = res.getString(R.string.pref_ads_comment_position)
        val displaySessionPref = res.getString(R.string.pref_ads_enable_at_session_number)
        val showEmptyCommentPref = res.getString(R.string.pref_ads_show_in_empty_comments)
        val swipesBeforeFirstAdPef = res.getString(R.string.pref_ads_swipes_before_first)

        val savedEnabledPref = res.getString(R.string.pref_sc_ads_enabled)
        val savedFrequencyPref = res.getString(R.string.pref_sc_ads_frequency)
        val savedCommentPosPref = res.getString(R.string.pref_sc_ads_comment_position)
        val savedesplaySessionPref = res.getString(R.string.pref_sc_ads_enable_at_session_number)
        val savedShowEmptyCommentPref = res.getString(R.string.pref_sc_ads_show_in_empty_comments)
        val savedSwipesBeforeFirstAdPef = res.getString(R.string.pref_sc_ads_swipes_before_first)

        // The sc-prefixed keys receive the same values, keeping a second copy beside the pref_ads
        // keys that load reads; mockMode is in neither set.
        prefs.edit()
                .putBoolean(enabledPref, isEnabled)
                .putInt(frequencyPref, frequency)
                .putInt(commentPosPref, commentPosition)
                .putInt(displaySessionPref, displaySessionNumber)
                .putBoolean(showEmptyCommentPref, showAdInEmptyComments)
                .putInt(swipesBeforeFirstAdPef, swipesBeforeFirstAd)
                .putBoolean(savedEnabledPref, isEnabled)
                .putInt(savedFrequencyPref, frequency)
                .putInt(savedCommentPosPref, commentPosition)
                .putInt(savedesplaySessionPref, displaySessionNumber)
                .putBoolean(savedShowEmptyCommentPref, showAdInEmptyComments)
                .putInt(savedSwipesBeforeFirstAdPef, swipesBeforeFirstAd)
                .apply()
    }

    @JvmOverloads
    fun shouldShowCommentAds(position: Int = 0): Boolean {
        // Worked example: initialPosition 2, swipesBeforeFirstAd 3, frequency 4. Position 6 gives
        // relativePosition 4 and swipesLeft -1, and 4 % 4 == 0, so it passes if the placement is
        // enabled and the session count reaches displaySessionNumber. Position 4 gives
        // relativePosition 2 and swipesLeft 1, so it fails. Math.abs counts swipes backward the
        // same way. If the earlier checks pass, a frequency of 0 makes the remainder throw
        // ArithmeticException.
        val relativePosition = position - initialPosition
        val swipesLeft = swipesBeforeFirstAd - Math.abs(relativePosition)
        return (isEnabled()
                && sessionManager.sessionCount >= displaySessionNumber
                && swipesLeft <= 0
                && relativePosition % frequency == 0)
    }

    override fun toString(): String {
        return "ImgurAdPlacement{\n" +
                "\tenabled=" + isEnabled + ",\n" +
                "\tmockMode=" + mockMode + ",\n" +
                "\tfrequency=" + frequency + ",\n" +
                "\tcommentPosition=" + commentPosition + ",\n" +
                "\tdisplaySessionNumber=" + displaySessionNumber + ",\n" +
                "\tswipesBeforeFirstAd=" + swipesBeforeFirstAd + ",\n" +
                "\tshowAdInEmptyComments=" + showAdInEmptyComments + ",\n" +
                "\tsessionManager=" + sessionManager + ",\n" +
                "\tinitialPosition=$initialPosition" + '}'
    }

    /**
     * Returns true for any count of at least MIN_POINTS_SHOW_COMMENT_AD; with the constant at 1, a
     * thread with zero comments returns false.
     */
    fun shouldShowAdInComments(commentCount: Int): Boolean {
        if (commentCount >= MIN_POINTS_SHOW_COMMENT_AD) {
            return true
        }
        return false
    }

    companion object {
        private const val MIN_POINTS_SHOW_COMMENT_AD = 1
    }
}
