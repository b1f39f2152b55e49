package ai.brireno.medialabanalytics

import androidx.annotation.RestrictTo
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * The analytics server's answer to a heartbeat: the properties it has for this user, if any.
 */
@RestrictTo
internal data class HeartbeatResponse(
    @SerializedName("properties")
    val properties: JsonObject?,
)
