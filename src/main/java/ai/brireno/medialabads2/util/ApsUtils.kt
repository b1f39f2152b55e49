/*
 * Reads the Amazon bid value for this ad unit by finding each Amazon slot id in the unit's partner
 * configs, fetching that slot's price points string from the response, and parsing the digits
 * after its last "p".
 */
package ai.brireno.medialabads2.util

import ai.brireno.medialabads2.data.AdUnit
import ai.brireno.medialabads2.data.SdkPartner
import com.amazon.device.ads.DTBAdResponse
import com.amazon.device.ads.DTBAdSize

internal class ApsUtils(
    private val logger: BrireNoAdUnitLog,
    private val adUnit: AdUnit,
) {

	companion object {
		internal const val TAG = "ApsUtils"
	}

	/**
	 * Returns -1 when the response is null or nothing parses; when several entries parse, the last
	 * one processed wins because each overwrites bidValue.
	 */
	internal fun extractApsBidValue(
		dtbAdResponse: DTBAdResponse? = null,
		adSizeFactory: (slotId: String) -> DTBAdSize,
	): Int {
		if (dtbAdResponse == null) {
			return -1
		}

		var bidValue = -1

		adUnit.sdkPartnerConfigs.forEach { (sdkPartner, config) ->
			when (sdkPartner) {
				SdkPartner.AMAZON -> {
					config?.get("id")?.let { rawSlotId ->
						val slotId = rawSlotId.asString!!
						var pricePointsString = dtbAdResponse.getPricePoints(adSizeFactory(slotId))
						if (pricePointsString != null) {
							// The bid value follows the last "p" in the price points string
							val indOfP = pricePointsString.lastIndexOf("p")
							// Needs at least one character after the last "p": "t1p25" gives 25,
							// and "t1p5" gives 5.
							if (indOfP >= 0 && indOfP < (pricePointsString.length - 1)) {
								val finalBidValue =
									pricePointsString.substring(startIndex = indOfP + 1)
								try {
									// Non-numeric text after "p", such as "t1pX", is logged and
									// leaves bidValue unchanged.
									bidValue = finalBidValue.toInt()
								} catch (ex: NumberFormatException) {
									logger.e(TAG, "extractApsBidValue ex: $ex")
								}
							}
						}
					}
				}
				else -> logger.e(TAG, "Unknown SDK partner: $sdkPartner")
			}
		}

		return bidValue
	}
}
