/*
 * Sends a periodic heartbeat while the process lifecycle is started. start registers the object as
 * an observer on the handler. onStart records the session start and schedules beat one interval
 * later, beat sends and then reposts itself, and onStop cancels it. Listeners get onHeartbeat
 * before each request and onHeartbeatCompleted on the handler once the answer or the failure
 * arrives. The uid stays null until start is called.
 */
package ai.brireno.medialabanalytics

import android.content.Context
import android.os.Handler
import android.util.Base64
import androidx.annotation.RestrictTo
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.CopyOnWriteArraySet
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * While the app is in the foreground, tells the analytics server every [INTERVAL_MS] that the
 * session goes on, with its length so far, and hands the server's answer to the listeners.
 */
@RestrictTo
@Singleton
internal class Heartbeat @Inject constructor(
    @Named("mainHandler") private val handler: Handler,
    private val lifecycle: Lifecycle,
    private val api: AnalyticsApi,
    private val elapsedTimeClock: ElapsedTimeClock,
    private val currentTime: CurrentTime,
    private val logger: Logger,
    private val context: Context,
) : DefaultLifecycleObserver {
    companion object {
        private const val TAG = "Heartbeat"
        const val INTERVAL_MS = 60_000L
    }

    /**
     * Lets addListener run from any thread while the handler iterates; adding the same listener
     * twice keeps it once.
     */
    private val listeners = CopyOnWriteArraySet<HeartbeatListener>()
    private var uid: String? = null
    /**
     * Elapsed realtime at the last onStart; 0 until the first one.
     */
    private var sessionStartMs = 0L
    private val beat = object : Runnable {
        override fun run() {
            send()
            // Reposting after each send keeps beats coming until onStop removes the pending one.
            handler.postDelayed(this, INTERVAL_MS)
        }
    }

    fun addListener(listener: HeartbeatListener) {
        listeners.add(listener)
    }

    /**
     * Starts following the app's foreground sessions; heartbeats are sent under [uid].
     */
    fun start(uid: String) {
        this.uid = uid
        // Lifecycle observers must be added on the main thread, hence the post to the handler.
        handler.post { lifecycle.addObserver(this) }
    }

    override fun onStart(owner: LifecycleOwner) {
        sessionStartMs = elapsedTimeClock.elapsedRealtimeMs()
        // Removing first leaves a single pending beat even if onStart arrives twice.
        handler.removeCallbacks(beat)
        // For example, with a session starting at 1000 ms, the first beat runs near 61000 ms and
        // reports a session_ms of about 60000.
        handler.postDelayed(beat, INTERVAL_MS)
    }

    override fun onStop(owner: LifecycleOwner) {
        // The next onStart resets sessionStartMs, so each foreground session counts from zero.
        handler.removeCallbacks(beat)
    }

    private fun send() {
        // Runs on the handler's thread, before the request is made.
        listeners.forEach { it.onHeartbeat() }
        val data = JSONObject()
            .put("package", context.packageName)
            .put("ts", currentTime.currentEpochTimeMs())
            .put("session_ms", elapsedTimeClock.elapsedRealtimeMs() - sessionStartMs)
            .toString()
        // Base64 without line breaks, as Datametrical encodes its batches.
        val encoded = Base64.encodeToString(data.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
        api.trackHeartbeat(uid, encoded).enqueue(object : Callback<HeartbeatResponse> {
            override fun onResponse(call: Call<HeartbeatResponse>, response: Response<HeartbeatResponse>) {
                handler.post {
                    // A non-success status gives false, and the properties are null when the body
                    // or its properties are missing.
                    listeners.forEach { it.onHeartbeatCompleted(response.isSuccessful, response.body()?.properties) }
                }
            }

            override fun onFailure(call: Call<HeartbeatResponse>, t: Throwable) {
                // Without any HTTP answer, listeners still hear false with no properties.
                logger.e(TAG, "heartbeat failed", t)
                handler.post { listeners.forEach { it.onHeartbeatCompleted(false, null) } }
            }
        })
    }
}
