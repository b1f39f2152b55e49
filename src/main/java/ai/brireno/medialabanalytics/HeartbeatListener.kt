package ai.brireno.medialabanalytics

import com.google.gson.JsonObject

/**
 * Told of each heartbeat sent while the app is in the foreground, and of the server's answer.
 */
interface HeartbeatListener {
    fun onHeartbeat()

    fun onHeartbeatCompleted(success: Boolean, properties: JsonObject?)
}
