package ai.brireno.medialabads2.banners.internal

import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.DTBAdNetworkInfo
import com.amazon.device.ads.DTBAdRequest

internal class AmazonApsWrapper(private val adNetworkInfo: DTBAdNetworkInfo) {
	/**
	 * A new [DTBAdRequest] from the Amazon SDK for the wrapped network info
	 */
	internal val adRequest: DTBAdRequest
		get() = DTBAdRequest(adNetworkInfo)

	/**
	 * Reflects the Amazon SDK's process-wide registration state, not anything held by this
	 * wrapper.
	 */
	internal val isInitialized: Boolean
		get() = AdRegistration.isInitialized()

}
