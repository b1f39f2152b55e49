package ai.brireno.medialabads2.data

import androidx.annotation.RestrictTo
import com.google.gson.j
import w3.c

@RestrictTo(RestrictTo.Scope.LIBRARY)
data class AnaBid(
    @c("bid_id") internal val id: String,
    @c("ad_unit_id") internal val adUnitId: String,
    @c("uid") internal val uid: String,
    @c("value") internal val value: Int,
    @c("targeting") internal val targetingJson: j?,
    @GsonExclude @c("creative_type") internal val creativeType: String?,
    @GsonExclude @c("creative") internal val creative: String,
    @c("expires") internal val expiration: Long?,
    @c("received") internal val received: Long? = 0,

    @GsonExclude @c("width") internal val width: Int?,
    @GsonExclude @c("height") internal val height: Int?,
    @c("bidder_name") internal val bidderName: String?,
    @c("placement_id") internal val placementId: String?,

    @GsonExclude @c("impression_pixels") internal val impressionPixels: ArrayList<String>?,

    @GsonExclude @c("view_pixels") internal val viewPixels: ArrayList<String>?,

    @GsonExclude @c("click_pixels") internal val clickPixels: ArrayList<String>?,

    @c("impression_type") internal val impressionType: String?,
    @c("impression_sub_type") internal val impressionSubType: String?,

    @c("platform") internal val platform: String?,

    @c("app_id") internal val appId: String?,
    @c("app_version") internal val appVersion: String?,
    @c("lib_version") internal val libVersion: String?,

    @c("minimumRefresh") internal var minimumRefresh: Long?,
    @c("sortValue") internal var sortValue: Double?


) {


    /**
     * Declared outside the constructor, so copy() and toString() leave these out, and a copy
     * starts with both null.
     */
    var bidsAction: String? = null
    var cacheAction: String? = null


    /**
     * Only "adServer" is matched ignoring case, while "render" must match exactly. A null or any
     * other value yields DO_NOTHING.
     */
    fun getAction(): BidAction {
        if (bidsAction.equals("adServer", ignoreCase = true))
            return BidAction.AD_SERVER
        else if (bidsAction.equals("render"))
            return BidAction.RENDER

        return BidAction.DO_NOTHING
    }

    // Bids are compared by their id only
    override fun equals(other: Any?): Boolean {
        return other is AnaBid && id == other.id
    }


    /**
     * RUNTIME retention keeps this visible to reflection. The FIELD target puts it on the backing
     * field of each constructor property.
     */
    @Target(AnnotationTarget.FIELD)
    @Retention(AnnotationRetention.RUNTIME)
    annotation class GsonExclude
}
