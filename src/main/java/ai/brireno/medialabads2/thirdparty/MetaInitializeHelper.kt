package ai.brireno.medialabads2.thirdparty

import ai.brireno.medialabads2.util.BrireNoLog
import android.content.Context
import com.facebook.ads.AudienceNetworkAds

/**
 * Starts Meta's Audience Network when the ad server's start-up answer holds a configuration for it.
 */
internal class MetaInitializeHelper {
    internal fun initialize(context: Context) {
        if (AudienceNetworkAds.isInitialized(context)) return
        AudienceNetworkAds.buildInitSettings(context)
            .withInitListener { result -> BrireNoLog.v(TAG, "Audience Network: ${result.message}") }
            .initialize()
    }

    private companion object {
        const val TAG = "MetaInitializeHelper"
    }
}
