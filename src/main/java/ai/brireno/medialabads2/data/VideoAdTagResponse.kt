package ai.brireno.medialabads2.data

import com.google.gson.annotations.SerializedName

/**
 * The ad server's answer to a video ad tag request: the tag URL of the won video ad, or none.
 */
data class VideoAdTagResponse(
    @SerializedName("tag_url") internal val tagUrl: String?
)
