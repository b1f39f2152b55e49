/*
 * Keeps per-ad-unit counts in a map, and sums them each time the total is read.
 */
package ai.brireno.medialabads2.data

class RequestCountersImpl : RequestCounters {

    private val requestCounts = mutableMapOf<String, Long>()

    override fun getRequestCountFor(adUnit: String): Long = requestCounts[adUnit] ?: 0L

    override fun incrementRequestFor(adUnit: String) {
        // An unseen unit starts at 0, so its first call stores 1.
        requestCounts[adUnit] = (requestCounts[adUnit] ?: 0L) + 1
    }

    override val totalSessionCount: Long
        get() = requestCounts.values.sum()
}
