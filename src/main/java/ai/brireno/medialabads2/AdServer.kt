/*
 * Maps an ad server name, matched case-insensitively, to its constant; unknown or null names log
 * an error and give NONE.
 */
package ai.brireno.medialabads2

import android.util.Log

/**
 *  This class represents the different Ad Servers
 */
enum class AdServer {
	DFP,
	NONE,
	APPLOVIN;

	companion object {
		internal fun fromString(value: String?): AdServer {
			for (server in AdServer.values()) {
				// A null value matches no constant, so it reaches the NONE fallback.
				if (server.toString().equals(value, ignoreCase = true)) {
					return server
				}
			}
			Log.e("BannerAdServer", "Unknown ad server")
			return NONE
		}
	}
}
