package ai.brireno.medialabads2.data

import com.google.gson.annotations.SerializedName

/**
 * The ad server's "validation" answer about this device: the nonce that the device's integrity
 * token is to be requested for.
 */
class DeviceValidationResponse(
    @SerializedName("nonce") internal val nonce: String?
)
