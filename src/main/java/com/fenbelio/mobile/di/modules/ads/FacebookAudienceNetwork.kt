/*
 * Starts the Audience Network SDK for the app and logs the init result under the FBAudienceNetwork
 * tag: the message goes to debug on success and to error on failure.
 */
package com.fenbelio.mobile.di.modules.ads

import android.app.Application
import com.facebook.ads.AudienceNetworkAds
import timber.log.Timber

class FacebookAudienceNetwork {
    companion object {
        fun init(app: Application) {
            AudienceNetworkAds
                .buildInitSettings(app)
                .withInitListener { result ->
                    Timber.tag("FBAudienceNetwork")
                    if (result.isSuccess) {
                        Timber.d(result.message)
                    } else {
                        Timber.e(result.message)
                    }
                }
                .initialize()
        }
    }
}
