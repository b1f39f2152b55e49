package ai.brireno.medialabanalytics

import ai.brireno.medialabanalytics.di.DaggerSdkComponent
import ai.brireno.medialabanalytics.di.SdkModule
import android.content.Context
import android.util.Log
import android.util.Pair
import com.fenbelio.mobile.R
import javax.inject.Inject

/**
 * The maker's analytics entry point: takes named events with their properties, adds the super
 * properties set on it, and hands them to [Datametrical], which sends them to the analytics server
 * (its address is the app's brireno_analytics_url setting).
 */
class BrireNoAnalytics private constructor() {
    companion object {
        private const val TAG = "BrireNoAnalytics"

        @JvmField
        val instance: BrireNoAnalytics = BrireNoAnalytics()

        @JvmStatic
        fun getInstance(): BrireNoAnalytics = instance
    }

    @Inject
    internal lateinit var datametrical: Datametrical

    private val superProperties = LinkedHashMap<String, Any?>()

    @Synchronized
    fun initialize(context: Context) {
        if (!::datametrical.isInitialized) {
            val appContext = context.applicationContext
            DaggerSdkComponent.builder()
                .sdkModule(SdkModule(appContext, appContext.getString(R.string.brireno_analytics_url)))
                .build()
                .inject(this)
            Log.v(TAG, "Initialized for ${context.packageName}")
        }
    }

    @Synchronized
    fun addHeartbeatListener(listener: HeartbeatListener) {
        datametrical.addHeartbeatListener(listener)
    }

    @Synchronized
    fun addSuperProperties(properties: Map<String, Any?>) {
        superProperties.putAll(properties)
    }

    @Synchronized
    fun removeSuperProperties(key: String) {
        superProperties.remove(key)
    }

    fun trackEvent(name: String, vararg properties: Pair<String, *>) {
        trackEvent(name, properties.associate { it.first to it.second })
    }

    /**
     * Before [initialize] there is nowhere to send the event: it is only logged.
     */
    @Synchronized
    fun trackEvent(name: String, properties: Map<String, Any?>) {
        val all = LinkedHashMap(superProperties).apply { putAll(properties) }
        if (::datametrical.isInitialized) {
            datametrical.track(name, all)
        } else {
            Log.w(TAG, "trackEvent before initialize - $name $all")
        }
    }
}
