/*
 * Supplies the Coil API client and manager. Each call builds a new instance, and a developer
 * preference chooses the API host.
 */
package com.fenbelio.mobile.di.modules

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.engine.coil.CoilApi
import com.fenbelio.mobile.engine.coil.CoilApiBuilder
import com.fenbelio.mobile.engine.coil.CoilManager
import com.fenbelio.mobile.util.ImgurSharedPrefs

class CoilModule {

    fun provideCoilApi(): CoilApi {
        val prefs = ImgurSharedPrefs.getDefaultPrefs()
        // A missing key reads as false, which selects the production host.
        val isStaging = prefs.getBoolean(
            ImgurApplication.getAppContext().getString(R.string.pref_dev_env_enabled_key),
            false
        )
        val baseUrl = if (isStaging) "https://api.staging.coil.com/" else "https://api.coil.com/"
        return CoilApiBuilder().getCoilApi(baseUrl)
    }

    fun provideCoilManager(): CoilManager {
        return CoilManager()
    }
}
