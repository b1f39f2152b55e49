/*
 * Holds one bid, with Gson mapping each property to its JSON key through SerializedName. Some
 * properties carry GsonExclude, a marker annotation that code using reflection can read at
 * runtime. Identity rests on the bid id alone. Two mutable strings, set after construction, hold
 * actions, and getAction maps bidsAction to a BidAction.
 */
package ai.brireno.medialabads2.data

import androidx.annotation.RestrictTo
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * As a data class it generates copy, toString and componentN functions, but its own equals and
 * hashCode below replace the generated ones.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
data class AnaBid(
    @SerializedName("bid_id") internal val id: String,
    @SerializedName("ad_unit_id") internal val adUnitId: String,
    @SerializedName("uid") internal val uid: String,
    @SerializedName("value") internal val value: Int,
    @SerializedName("targeting") internal val targetingJson: JsonObject?,
    @GsonExclude @SerializedName("creative_type") internal val creativeType: String?,
    @GsonExclude @SerializedName("creative") internal val creative: String,
    @SerializedName("expires") internal val expiration: Long?,
    @SerializedName("received") internal val received: Long? = 0,

    @GsonExclude @SerializedName("width") internal val width: Int?,
    @GsonExclude @SerializedName("height") internal val height: Int?,
    @SerializedName("bidder_name") internal val bidderName: String?,
    @SerializedName("placement_id") internal val placementId: String?,

    @GsonExclude @SerializedName("impression_pixels") internal val impressionPixels: ArrayList<String>?,

    @GsonExclude @SerializedName("view_pixels") internal val viewPixels: ArrayList<String>?,

    @GsonExclude @SerializedName("click_pixels") internal val clickPixels: ArrayList<String>?,

    @SerializedName("impression_type") internal val impressionType: String?,
    @SerializedName("impression_sub_type") internal val impressionSubType: String?,

    @SerializedName("platform") internal val platform: String?,

    @SerializedName("app_id") internal val appId: String?,
    @SerializedName("app_version") internal val appVersion: String?,
    @SerializedName("lib_version") internal val libVersion: String?,

    @SerializedName("minimumRefresh") internal var minimumRefresh: Long?,
    @SerializedName("sortValue") internal var sortValue: Double?


) {


    // Outside the constructor, so it is not part of the generated copy or toString output.
    var bidsAction: String? = null
    var cacheAction: String? = null


    // Only "adServer" ignores case: "ADSERVER" gives AD_SERVER, but "Render" gives DO_NOTHING
    // because the "render" check is case-sensitive. A null value also gives DO_NOTHING.
    fun getAction(): BidAction {
        if (bidsAction.equals("adServer", ignoreCase = true))
            return BidAction.AD_SERVER
        else if (bidsAction.equals("render"))
            return BidAction.RENDER

        return BidAction.DO_NOTHING
    }

    // Bids are compared by their id only
    override fun equals(other: Any?): Boolean {
        // Two bids with the same id but different values count as equal, so a set keeps only one
        // of them.
        return other is AnaBid && id == other.id
    }

    // Uses only the id, matching equals, so equal bids always land in the same hash bucket.
    override fun hashCode(): Int {
        return id.hashCode()
    }


    // FIELD target with RUNTIME retention puts the marker on each property's backing field, where
    // reflection can find it at runtime.
    @Target(AnnotationTarget.FIELD)
    @Retention(AnnotationRetention.RUNTIME)
    annotation class GsonExclude
}
