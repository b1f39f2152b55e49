/*
 * Holds the on/off flag, plus a mock flag, for one kind of ad placement, taken from a server
 * response or from shared preferences, and writes the flag back to preferences. Preference keys
 * are looked up from string resources on every call. The init block runs before either constructor
 * body, so sessionManager is set before load can run. save stores only isEnabled, under two keys,
 * and never writes mockMode.
 */
package com.fenbelio.mobile.engine.ads.placement

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.ads.placement.ImgurAdPlacementResponse
import com.fenbelio.mobile.engine.sessionmanager.SessionManager

class ImgurAdPlacement {

    var isEnabled: Boolean = false
        set

    private var mockMode: Boolean = false

    private var sessionManager: SessionManager

    init {
        this.sessionManager = ImgurApplication.component().sessionManager()
    }

    //region Methods

    constructor() {
        load()
    }

    /**
     * A null response falls back to stored preferences. A non-null one sets only isEnabled and
     * leaves mockMode at false.
     */
    constructor(settings: ImgurAdPlacementResponse?) {
        if (settings != null) {
            isEnabled = settings.enabled
        } else {
            load()
        }
    }

    fun load() {
        val res = ImgurApplication.component().resources()
        val sharedPrefs = ImgurApplication.component().sharedPrefs()

        val imgurAdsEnabledKey = res.getString(R.string.ads_imgur_enabled)
        val imgurAdsMockMode = res.getString(R.string.ads_imgur_mock_mode)

        // The stored value wins. The resource default is used only when the key is absent.
        isEnabled = sharedPrefs.getBoolean(imgurAdsEnabledKey, res.getBoolean(R.bool.ads_imgur_enabled_default))
        mockMode = sharedPrefs.getBoolean(imgurAdsMockMode, res.getBoolean(R.bool.ads_mockLocation_default))
    }

    fun save() {
        val sharedPrefs = ImgurApplication.component().sharedPrefs()
        val res = ImgurApplication.component().resources()

        val imgurAdsEnabledKey = res.getString(R.string.ads_imgur_enabled)
        val imgurAdsRemoteConfigEnabledKey = res.getString(R.string.ads_imgur_remote_config_enabled)

        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a later load sees the new value right away.
        sharedPrefs.edit()
                .putBoolean(imgurAdsEnabledKey, isEnabled)
                .putBoolean(imgurAdsRemoteConfigEnabledKey, isEnabled) // Mirror the value into the remote config key.
                .apply()
    }
    //endregion
    override fun toString() =
            "ImgurAdPlacement{\n\tenabled=$isEnabled,\n\tmockMode=$mockMode,\n\tsessionManager=$sessionManager" + "125"
}
