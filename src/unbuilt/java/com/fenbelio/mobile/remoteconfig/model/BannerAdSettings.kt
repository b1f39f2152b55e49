/*
 * Holds banner ad tuning values read from remote config and builds them from a JSON config string.
 * Parser.parse extracts the "params" array once, then looks up each setting by key through
 * getParamValue. That lookup scans the array for the first object holding the key and casts its
 * value to the type the target field needs. Any null result is replaced by a fixed default, so one
 * constructor call fills every field.
 */
package com.fenbelio.mobile.remoteconfig.model

import com.fenbelio.mobile.remoteconfig.ConfigJsonParser
import org.json.JSONArray
import org.json.JSONObject

/**
 * Every property is a val set only through the constructor, so the settings cannot change once
 * parsed.
 */
class BannerAdSettings(
    val delayBetweenAdLoads: Long,
    val maxAdsInCirculation: Int,
    val storageCapacityForHeaderAd: Int,
    val storageCapacityForFooterAd: Int,
    val storageCapacityForInAlbumAd: Int,
    val storageCapacityForFeedAd: Int,
    val backfillCapacityForHeaderAd: Int,
    val backfillCapacityDefault: Int,
    val prefetchCountForHeaderAd: Int,
    val prefetchCountForFooterAd: Int,
    val prefetchCountForInAlbumAd: Int,
    val prefetchCountForFeedAd: Int,
    val singletonAdsEnabled: Boolean,
    val refreshIntervalMillis: Long,
    val enableInAlbumAd: Boolean
) {
    companion object {
        const val FIREBASE_KEY = "banner_ad_settings"
    }

    class Parser : ConfigJsonParser<BannerAdSettings> {
        companion object {
            private const val KEY_DELAY_BETWEEN_AD_LOADS = "delay_between_ad_loads"
            private const val KEY_MAX_ADS_IN_CIRCULATION = "max_ads_in_circulation"
            private const val KEY_STORAGE_CAPACITY_HEADER = "storage_capacity_header_ad"
            private const val KEY_STORAGE_CAPACITY_FOOTER = "storage_capacity_footer_ad"
            private const val KEY_STORAGE_CAPACITY_IN_ALBUM = "storage_capacity_in_album_ad"
            /**
             * The JSON key carries a 320_x_50 suffix that the property name lacks, so renaming the
             * property leaves the key unchanged.
             */
            private const val KEY_STORAGE_CAPACITY_FEED = "storage_capacity_feed_320_x_50_ad"
            private const val KEY_BACKFILL_CAPACITY_HEADER = "back_fill_capacity_header_ad"
            private const val KEY_BACKFILL_CAPACITY_DEFAULT = "back_fill_capacity_default"
            private const val KEY_PREFETCH_COUNT_HEADER = "prefetch_count_header_ad"
            private const val KEY_PREFETCH_COUNT_FOOTER = "prefetch_count_footer_ad"
            private const val KEY_PREFETCH_COUNT_IN_ALBUM = "prefetch_count_in_album_ad"
            private const val KEY_PREFETCH_COUNT_FEED = "prefetch_count_feed_320_x_50_ad"
            private const val KEY_SINGLETON_ADS_ENABLED = "singleton_ads_enabled"
            private const val KEY_REFRESH_INTERVAL_MILLIS = "refresh_interval_millis"
            private const val KEY_ENABLE_IN_ALBUM_AD = "enable_in_album_ad"
            private const val KEY_PARAMS = "params"
        }

        /**
         * Expects {"params": [{"<key>": value}, ...]}. Any field that is missing, not found or of
         * another JSON type falls back to the default written beside it, so empty or unreadable
         * input still yields full settings.
         */
        override fun parse(jsonString: String): BannerAdSettings {
            // When this is null, every getParamValue call below returns null, so the result is
            // made entirely of defaults.
            val paramsArray: JSONArray? = getParamsJsonArray(jsonString)

            // This value is read as a JSON string such as "350" and converted with toLongOrNull,
            // so non-numeric text takes the default.
            val delayBetweenAdLoadsInString: String? = getParamValue(KEY_DELAY_BETWEEN_AD_LOADS, paramsArray)
            // This is read as an Int and widened afterwards, so a decimal such as 60000.5 fails
            // the Int cast and yields the 30_000 default, while 60000 becomes 60000L.
            val refreshIntervalMillisInInt: Int? = getParamValue(KEY_REFRESH_INTERVAL_MILLIS, paramsArray)

            // Each default applies only to its own field. For example, params holding only
            // {"max_ads_in_circulation": 4} gives maxAdsInCirculation 4 and every other field its
            // default, such as enableInAlbumAd true.
            return BannerAdSettings(
                delayBetweenAdLoads = delayBetweenAdLoadsInString?.toLongOrNull() ?: 350L,
                maxAdsInCirculation = getParamValue(KEY_MAX_ADS_IN_CIRCULATION, paramsArray) ?: 7,
                storageCapacityForHeaderAd = getParamValue(KEY_STORAGE_CAPACITY_HEADER, paramsArray) ?: 2,
                storageCapacityForFooterAd = getParamValue(KEY_STORAGE_CAPACITY_FOOTER, paramsArray) ?: 1,
                storageCapacityForInAlbumAd = getParamValue(KEY_STORAGE_CAPACITY_IN_ALBUM, paramsArray) ?: 1,
                storageCapacityForFeedAd = getParamValue(KEY_STORAGE_CAPACITY_FEED, paramsArray) ?: 1,
                backfillCapacityForHeaderAd = getParamValue(KEY_BACKFILL_CAPACITY_HEADER, paramsArray) ?: 3,
                backfillCapacityDefault = getParamValue(KEY_BACKFILL_CAPACITY_DEFAULT, paramsArray) ?: 2,
                prefetchCountForHeaderAd = getParamValue(KEY_PREFETCH_COUNT_HEADER, paramsArray) ?: 0,
                prefetchCountForFooterAd = getParamValue(KEY_PREFETCH_COUNT_FOOTER, paramsArray) ?: 0,
                prefetchCountForInAlbumAd = getParamValue(KEY_PREFETCH_COUNT_IN_ALBUM, paramsArray) ?: 0,
                prefetchCountForFeedAd = getParamValue(KEY_PREFETCH_COUNT_FEED, paramsArray) ?: 0,
                singletonAdsEnabled = getParamValue(KEY_SINGLETON_ADS_ENABLED, paramsArray) ?: false,
                refreshIntervalMillis = refreshIntervalMillisInInt?.toLong() ?: 30_000L,
                enableInAlbumAd = getParamValue(KEY_ENABLE_IN_ALBUM_AD, paramsArray) ?: true
            )
        }

        /**
         * T is inferred from the expected type at each call site, for example Int for
         * maxAdsInCirculation and Boolean for singletonAdsEnabled.
         */
        private inline fun <reified T> getParamValue(key: String, paramsJson: JSONArray?): T? {
            return paramsJson?.getItemWithMatchingKey(key)
        }

        /**
         * Scans the objects in order and returns the value of the first one holding the key, so
         * later duplicates are ignored. T is reified, so a value of another JSON type gives null
         * here and the caller uses its default.
         */
        private inline fun <reified T> JSONArray.getItemWithMatchingKey(key: String): T? {
            val numElements = this.length()
            for (i in 0 until numElements) {
                val currentJsonObject = this.getJSONObject(i)
                val currentJsonArray = this.getJSONObject(i)
                if (currentJsonArray.has(key)) {
                    // The first object with the key ends the scan even when its value has the
                    // wrong type, so a later object with a correctly typed value is never reached.
                    return try {
                        currentJsonObject.get(key) as? T
                    } catch (e: Exception) {
                        null
                    }
                }
            }

            // Reached when no object in the array has the key, including an empty array.
            return null
        }

        private fun getParamsJsonArray(jsonString: String): JSONArray? {
            return when {
                // An empty string skips JSON construction and goes straight to the all-default
                // path.
                jsonString.isEmpty() -> null
                else -> try {
                    // optJSONArray returns null when "params" is absent or is not an array.
                    JSONObject(jsonString).optJSONArray(KEY_PARAMS)
                } catch (e: Exception) {
                    null
                }
            }
        }
    }
}
