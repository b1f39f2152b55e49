package ai.brireno.medialabads2.banners.internal

import kotlin.math.max

internal class RefreshRateDelegate {
	/**
	 * on-Sdk refresh rate, used when no override rate is set
	 */
	var refreshBaseMs: Long = 0

	/**
	 * refresh rate override, -1 when not set
	 */
	var refreshOverrideMs: Long? = null
		set(value) {
			// Null is stored as -1, so the getter never returns null and the !! below cannot
			// throw.
			field = value ?: -1
		}
		get() = field ?: -1

	/**
	 * bid response refresh rate override, -1 when not set
	 */
	var refreshBidOverrideMs: Long? = null
		set(value) {
			field = value ?: -1
		}
		get() = field ?: -1

	/**
	 * refresh > 0, will refresh automatically after;
	 * refresh <= 0, will not result auto-refresh
	 *
	 * Returns -1 if the base rate is not positive. Without any override the base rate is used.
	 * Otherwise returns -1 if the override rate is not positive, the override rate if the
	 * bid override rate is not positive, else the larger of the two.
	 *
	 * @return refresh rate in milliseconds
	 */
	fun getRefreshControlMs(): Long {
		if (refreshBaseMs <= 0) {
			return -1
		}
		// Example with base 30000: override 60000 and bid 45000 give 60000. Override 60000 and bid
		// -1 give 60000. Override -1 and bid 45000 give -1.
		if (refreshBidOverrideMs == -1L && refreshOverrideMs == -1L) {
			return refreshBaseMs
		}
		if (refreshOverrideMs!! <= 0) {
			return -1
		}
		if (refreshBidOverrideMs!! <= 0) {
			return if (refreshOverrideMs != null) refreshOverrideMs!! else -1
		}
		return max(refreshOverrideMs!!, refreshBidOverrideMs!!)
	}
}
