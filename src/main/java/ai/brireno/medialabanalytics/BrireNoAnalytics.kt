package ai.brireno.medialabanalytics

import android.content.Context
import android.util.Log
import android.util.Pair

/**
 * The maker's analytics entry point: takes named events with their properties and adds the super
 * properties set on it. Sending them (the analytics server and its heartbeat) is not in this
 * build: each event is written to the log.
 */
class BrireNoAnalytics private constructor() {
    companion object {
        private const val TAG = "BrireNoAnalytics"

        @JvmField
        val instance: BrireNoAnalytics = BrireNoAnalytics()

        @JvmStatic
        fun getInstance(): BrireNoAnalytics = instance
    }

    private var context: Context? = null
    private val superProperties = LinkedHashMap<String, Any?>()

    @Synchronized
    fun initialize(context: Context) {
        if (this.context == null) {
            this.context = context.applicationContext
            Log.v(TAG, "Initialized for ${context.packageName}")
        }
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

    @Synchronized
    fun trackEvent(name: String, properties: Map<String, Any?>) {
        val all = LinkedHashMap(superProperties).apply { putAll(properties) }
        Log.v(TAG, "trackEvent - $name $all")
    }
}
