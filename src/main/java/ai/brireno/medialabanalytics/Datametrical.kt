/*
 * Builds each event on the caller's thread and queues it on the worker handler, where each flush
 * also runs. Because the queue is only touched on that thread, it needs no lock. A flush sends
 * synchronously and removes exactly the events it sent, and only if the server answers with
 * success.
 */
package ai.brireno.medialabanalytics

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Base64
import androidx.annotation.RestrictTo
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import org.json.JSONArray
import org.json.JSONObject

/**
 * Queues the tracked events on the worker thread and sends them to the analytics server in
 * batches: when [BATCH_SIZE] are waiting, [FLUSH_DELAY_MS] after the first one, and when the app
 * goes to the background. A batch the server did not take stays queued for the next send.
 */
@RestrictTo
internal class Datametrical(
    private val context: Context,
    private val workerHandler: Handler,
    private val api: AnalyticsApi,
    private val heartbeat: Heartbeat,
    private val lifecycle: Lifecycle,
    private val logger: Logger,
    private val uidPreferences: UidPreferences,
) {
    companion object {
        private const val TAG = "Datametrical"
        const val BATCH_SIZE = 20
        const val FLUSH_DELAY_MS = 15_000L
    }

    /**
     * Read and written only inside workerHandler tasks.
     */
    private val queue = ArrayList<JSONObject>()
    private val flush = Runnable { flush() }
    /**
     * Keeps at most one delayed flush scheduled; flush clears it when it runs.
     */
    private var flushPending = false

    init {
        heartbeat.start(uidPreferences.uid)
        // The lifecycle takes observers on the main thread only.
        Handler(Looper.getMainLooper()).post {
            lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onStop(owner: LifecycleOwner) {
                    // Sends whatever is queued when the app leaves the foreground, on the worker
                    // thread like every other flush.
                    workerHandler.post(flush)
                }
            })
        }
    }

    fun addHeartbeatListener(listener: HeartbeatListener) {
        heartbeat.addListener(listener)
    }

    fun track(name: String, properties: Map<String, Any?>) {
        // The timestamp is taken at track time, not send time, and null property values are
        // written as JSON null.
        val event = JSONObject()
            .put("event", name)
            .put("ts", System.currentTimeMillis())
            .put("package", context.packageName)
            .put("properties", JSONObject(properties.mapValues { it.value ?: JSONObject.NULL }))
        workerHandler.post {
            queue.add(event)
            if (queue.size >= BATCH_SIZE) {
                // For example, the 20th waiting event cancels the delayed flush and sends at once;
                // flush resets flushPending itself.
                workerHandler.removeCallbacks(flush)
                flush()
            } else if (!flushPending) {
                flushPending = true
                // For example, a first event at t=0 schedules a flush at 15000 ms, and events 2 to
                // 19 tracked before then go in the same batch.
                workerHandler.postDelayed(flush, FLUSH_DELAY_MS)
            }
        }
    }

    private fun flush() {
        flushPending = false
        if (queue.isEmpty()) return
        // Only these events are removed after a success.
        val batch = ArrayList(queue)
        val data = JSONArray(batch).toString()
        val encoded = Base64.encodeToString(data.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
        try {
            // execute blocks the worker thread until the answer arrives, so track's queued posts
            // wait behind it.
            val response = api.trackEvents(uidPreferences.uid, encoded).execute()
            if (response.isSuccessful) {
                queue.removeAll(batch.toSet())
                logger.v(TAG, "sent ${batch.size} events")
            } else {
                // After a non-success status or an exception, the events stay queued and go with
                // the next flush, along with newer ones.
                logger.e(TAG, "events not taken: ${response.code()}")
            }
        } catch (e: Exception) {
            logger.e(TAG, "events not sent", e)
        }
    }
}
