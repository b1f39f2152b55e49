package ai.brireno.medialabads2.data

import com.google.gson.annotations.SerializedName

/**
 * An identity envelope sent with a bid request: which partner and the identifier it is built from.
 */
data class EnvelopeData(
    @SerializedName("partner_id") internal val partnerId: Int,
    @SerializedName("code_id") internal val codeId: String,
)
