/*
 * Holds RMA dialog trigger settings read by Moshi from JSON, where each trigger is an optional
 * nested object that stays null when its key is missing.
 */
package com.fenbelio.mobile.engine.configuration.remoteconfig.model

import com.squareup.moshi.Json

/**
 * Only promptInDays has a non-null default of 90; every other property stays null until set.
 */
data class RmaDialogSettingsV2(
    @Json(name = "open_notification")
    var openNotification: SimpleDialogSetting? = null,

    @Json(name = "favorite_or_save_action")
    var favoriteOrSaveAction: SimpleDialogSetting? = null,

    @Json(name = "upvote_session_count")
    var upvoteSessionCount: SimpleDialogSetting? = null,

    @Json(name = "most_viral")
    var mostViral: SimpleDialogSetting? = null,

    @Json(name = "number_of_sessions")
    var numberOfSessions: SimpleDialogSetting? = null,

    @Json(name = "days_since_install")
    var daysSinceInstall: DaysUsingAppSetting? = null,

    @Json(name = "prompt_in_days")
    var promptInDays: Int? = 90
) {
    companion object {
        const val FIREBASE_KEY = "rma_dialog_settings_v2"
    }
}
