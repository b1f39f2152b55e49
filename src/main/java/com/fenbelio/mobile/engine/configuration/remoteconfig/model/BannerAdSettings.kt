/*
 * Holds banner ad tuning values as mutable properties, and each one has a default. The mapper
 * starts from these defaults and overwrites only the keys found in the JSON, so any key that is
 * left out keeps its default.
 */
package com.fenbelio.mobile.engine.configuration.remoteconfig.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import java.util.concurrent.TimeUnit

/**
 * This naming policy derives each JSON key from its property name, so maxAdsInCirculation is read
 * and written as max_ads_in_circulation.
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
open class BannerAdSettings constructor(
        /**
         * How long to wait in between banner ad load requests.
         */
        @JsonField
        var delayBetweenAdLoads: Long = 350,

        @JsonField
        var maxAdsInCirculation: Int = 7,

        @JsonField
        var storageCapacityInAlbumAd: Int = 1,

        @JsonField
        var storageCapacityFeedAd: Int = 0,

        @JsonField
        var backFillCapacityDefault: Int = 2,

        @JsonField
        var prefetchCountInAlbumAd: Int = 0,

        @JsonField
        var singletonAdsEnabled: Boolean = false,

        @JsonField
        var refreshIntervalMillis: Long = TimeUnit.SECONDS.toMillis(30)
) {
    /**
     * FIREBASE_KEY names the config entry whose JSON this class is parsed from.
     */
    companion object {
        const val FIREBASE_KEY: String = "ad_banner_settings"
    }
}
