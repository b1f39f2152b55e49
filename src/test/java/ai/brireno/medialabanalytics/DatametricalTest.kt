/*
 * Tests the analytics sender's batching against a JDK HttpServer on a loopback port. Each test
 * builds a sender from the SDK module pointed at that server, tracks events, and reads back what
 * the server decoded. The /track handler turns each request's form body into a Received entry on a
 * queue. It answers with whatever status the test last set, so a test can refuse one batch and
 * then watch for the resend.
 */
package ai.brireno.medialabanalytics

import ai.brireno.medialabanalytics.di.SdkModule
import android.util.Base64
import com.fenbelio.mobile.start.AppWork
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The analytics events go to the server in batches under the install's id; a batch the server
 * refuses is sent again with the next one.
 */
@RunWith(RobolectricTestRunner::class)
class DatametricalTest {
    private class Received(val uid: String?, val events: JSONArray)

    /**
     * Filled on the server's handler thread and drained on the test thread, hence a thread-safe
     * queue; each decoded request adds one entry.
     */
    private val received = LinkedBlockingQueue<Received>()
    /**
     * Written by the test thread and read by the handler for every request; volatile makes a
     * change visible to the next request.
     */
    @Volatile private var status = 200
    /**
     * Port 0 lets the OS pick a free port, which datametrical() reads back through server.address;
     * the server starts as soon as the test object is built.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/track") { exchange ->
            val code = status
            val form = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            // Assumes data is the body's only form field: everything after the first "data=" is
            // URL-decoded as the Base64 payload.
            val data = URLDecoder.decode(form.substringAfter("data="), "UTF-8")
            // Null when the request URL has no query string at all.
            val uid = exchange.requestURI.query?.substringAfter("uid=")
            // NO_WRAP Base64, then a JSON array of event objects; a body that fails to decode
            // throws in the handler and queues nothing.
            received.add(Received(uid, JSONArray(String(Base64.decode(data, Base64.NO_WRAP), Charsets.UTF_8))))
            // A length of -1 sends the status with no response body.
            exchange.sendResponseHeaders(code, -1)
            exchange.close()
        }
        start()
    }

    /**
     * Stops at once without waiting for open exchanges, freeing the port.
     */
    @After
    fun stopServer() = server.stop(0)

    /** The next batch that the server receives, once the app has sent it. */
    private fun nextBatch(): Received {
        AppWork.until("a batch at the server") { received.isNotEmpty() }
        // Entries leave in arrival order, so this is the oldest batch not yet read.
        return received.poll()!!
    }

    /**
     * Wires the sender the way the SDK module provides its parts, with the local server as base
     * URL; the Heartbeat shares the sender's api and lifecycle. The uid store is returned too, so
     * a test can compare the uid sent.
     */
    private fun datametrical(): Pair<Datametrical, UidPreferences> {
        val app = RuntimeEnvironment.getApplication()
        val module = SdkModule(app, "http://127.0.0.1:${server.address.port}/")
        val logger = module.provideLogger()
        val api = module.provideAnalyticsApi(module.provideOkHttpClient(app, logger))
        val lifecycle = module.provideProcessLifecycle()
        val heartbeat = Heartbeat(
            module.provideMainHandler(), lifecycle, api, module.provideElapsedTimeClock(),
            module.provideCurrentTime(), logger, app,
        )
        val uids = module.providesUidPreferences(module.provideSharedPreferences())
        val sender = Datametrical(app, module.provideWorkerHandler(), api, heartbeat, lifecycle, logger, uids)
        return sender to uids
    }

    @Test
    fun aFullBatchIsSentUnderTheInstallId() {
        val (sender, uids) = datametrical()

        repeat(Datametrical.BATCH_SIZE) { sender.track("Event $it", mapOf("n" to it)) }

        val batch = nextBatch()
        assertNotNull(batch)
        assertEquals(uids.uid, batch!!.uid)
        assertEquals(Datametrical.BATCH_SIZE, batch.events.length())
        assertEquals("Event 0", batch.events.getJSONObject(0).getString("event"))
        // Index 19 carrying n = 19 shows the order is kept inside the batch; this needs BATCH_SIZE
        // to be at least 20.
        assertEquals(19, batch.events.getJSONObject(19).getJSONObject("properties").getInt("n"))
    }

    @Test
    fun aRefusedBatchIsSentAgainWithTheNext() {
        val (sender, _) = datametrical()
        // Set before tracking so that the first batch's request gets a 500.
        status = 500

        repeat(Datametrical.BATCH_SIZE) { sender.track("First $it", emptyMap()) }
        // The refused batch is still counted, since the handler queues every request whatever
        // status it answers.
        assertEquals(Datametrical.BATCH_SIZE, nextBatch().events.length())
        status = 200
        repeat(Datametrical.BATCH_SIZE) { sender.track("Second $it", emptyMap()) }

        val again = nextBatch()
        assertEquals("First 0", again.events.getJSONObject(0).getString("event"))
        // The resent request holds BATCH_SIZE + 1 events with the refused ones first; only the
        // count and the first name are checked.
        assertEquals(Datametrical.BATCH_SIZE + 1, again.events.length())
    }
}
