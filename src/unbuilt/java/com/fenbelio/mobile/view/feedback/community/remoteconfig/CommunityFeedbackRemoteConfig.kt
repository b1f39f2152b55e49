package com.fenbelio.mobile.view.feedback.community.remoteconfig

import android.text.TextUtils
import com.bluelinelabs.logansquare.LoganSquare
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.remoteconfig.ImgurRemoteConfig
import com.fenbelio.mobile.util.FabricUtils
import n.a.b_2
import java.io.IOException
import java.util.HashMap

/**
 * Firebase remote config for the community feedback feature
 */
class CommunityFeedbackRemoteConfig : ImgurRemoteConfig() {

    /**
     * Parsed setting, filled by whichever getter reads first; it stays null until then.
     */
    private var communityFeedbackRemoteConfig: CommunityFeedbackRemoteSetting? = null

    init {
        fetchConfig()
    }

    fun getRandomChance(): Int {
        if (communityFeedbackRemoteConfig == null) {
            cacheRemoteConfig()
        }
        return communityFeedbackRemoteConfig!!.randomChance
    }

    val isFeedbackDialogDisplayEnabled: Boolean
        get() {
            if (communityFeedbackRemoteConfig == null) {
                cacheRemoteConfig()
            }
            return communityFeedbackRemoteConfig!!.shouldShowDialog
        }

    /**
     * Both an empty remote string and a JSON parse failure fall back to the values from
     * createDefaults.
     */
    override fun cacheRemoteConfig() {
        val settingsString = remoteConfig.getString(COMMUNITY_FEEDBACK_SETTINGS_KEY)
        if (TextUtils.isEmpty(settingsString)) {
            b_2.c("Firebase remote config returned empty or null")
            //remote config returned empty string or null
            //use defaults
            communityFeedbackRemoteConfig = CommunityFeedbackRemoteSetting(defaultsMap[SHOW_DIALOG_PARAM] as Boolean, defaultsMap[RANDOM_CHANCE_PARAM] as Int)
        } else {
            try {
                communityFeedbackRemoteConfig = LoganSquare.parse(settingsString, CommunityFeedbackRemoteSetting::class.java)
            } catch (exception: IOException) {
                FabricUtils.crashInDebugAndLogToFabricInProd(
                    exception
                )
                //remote config Json string was parsed incorrectly
                //use defaults
                communityFeedbackRemoteConfig = CommunityFeedbackRemoteSetting(defaultsMap[SHOW_DIALOG_PARAM] as Boolean, defaultsMap[RANDOM_CHANCE_PARAM] as Int)
            }
        }
    }

    /**
     * Keep these value types Boolean and Int: cacheRemoteConfig casts them directly, so any other
     * type throws ClassCastException.
     */
    override fun createDefaults(): Map<String, Any> {
        val res = ImgurApplication.component().resources()
        val map: MutableMap<String, Any> = HashMap()
        // This default comes from resources, unlike the mapper, which leaves an absent show_dialog
        // field at false.
        map[SHOW_DIALOG_PARAM] = res.getBoolean(R.bool.community_survey_enabled)
        // Matches the constructor default in CommunityFeedbackRemoteSetting, so every fallback
        // path uses the same chance.
        map[RANDOM_CHANCE_PARAM] = 1000
        return map
    }

    companion object {
        //remote config key for community feedback setting object
        private const val COMMUNITY_FEEDBACK_SETTINGS_KEY = "community_feedback_setting"
        //remote config key for the random chance value of showing the community feedback dialog
        const val RANDOM_CHANCE_PARAM = "random_chance"
        //remote config key that is a boolean flag on whether the community feedback dialog can be shown
        const val SHOW_DIALOG_PARAM = "show_dialog"
    }
}
