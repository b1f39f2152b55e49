/*
 * Converts BannerAdSettings to and from JSON using Jackson's streaming parser and generator. parse
 * builds a default instance and checks that the input is an object. It then walks each field name,
 * steps onto its value and hands both to parseField, which overwrites only the properties it
 * recognises. serialize writes every property back under the same snake_case keys, optionally
 * wrapped in its own braces.
 */
package com.fenbelio.mobile.engine.configuration.remoteconfig.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `BannerAdSettings$$JsonObjectMapper` : JsonMapper<BannerAdSettings?>() {
    @Throws(IOException::class)
    override fun parse(parser: JsonParser): BannerAdSettings? {
        // Because parsing starts from the defaults, a payload containing only
        // max_ads_in_circulation still yields a delayBetweenAdLoads of 350 and a
        // refreshIntervalMillis of 30000.
        val instance = BannerAdSettings()
        // A fresh parser has no current token yet, so it is advanced once. A parser that an
        // enclosing mapper has already positioned is left where it is.
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        // A bare number, string or array is skipped whole, and the method returns null instead of
        // a default instance.
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // For an object or array value under an unrecognised key, skipChildren jumps to its
            // end, so the next nextToken lands on a field name or on the closing brace. For scalar
            // values it does nothing.
            parser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: BannerAdSettings?, fieldName: String?, parser: JsonParser) {
        // Unrecognised names fall through every branch and are ignored. The valueAs getters coerce
        // the current token, so the string "5" gives 5 and a value that cannot be converted gives
        // 0 or false.
        if ("back_fill_capacity_default" == fieldName) {
            instance!!.backFillCapacityDefault = parser.valueAsInt
        } else if ("delay_between_ad_loads" == fieldName) {
            instance!!.delayBetweenAdLoads = parser.valueAsLong
        } else if ("max_ads_in_circulation" == fieldName) {
            instance!!.maxAdsInCirculation = parser.valueAsInt
        } else if ("prefetch_count_in_album_ad" == fieldName) {
            instance!!.prefetchCountInAlbumAd = parser.valueAsInt
        } else if ("refresh_interval_millis" == fieldName) {
            instance!!.refreshIntervalMillis = parser.valueAsLong
        } else if ("singleton_ads_enabled" == fieldName) {
            instance!!.singletonAdsEnabled = parser.valueAsBoolean
        } else if ("storage_capacity_feed_ad" == fieldName) {
            instance!!.storageCapacityFeedAd = parser.valueAsInt
        } else if ("storage_capacity_in_album_ad" == fieldName) {
            instance!!.storageCapacityInAlbumAd = parser.valueAsInt
        }
    }

    @Throws(IOException::class)
    override fun serialize(
            `object`: BannerAdSettings?,
            generator: JsonGenerator,
            writeStartAndEnd: Boolean
    ) {
        // When this flag is false, the caller has already opened the object and only the fields
        // are appended.
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        // The non-null assertion makes a null object throw here rather than produce an empty
        // object.
        generator.writeNumberField("back_fill_capacity_default", `object`!!.backFillCapacityDefault)
        generator.writeNumberField("delay_between_ad_loads", `object`.delayBetweenAdLoads)
        generator.writeNumberField("max_ads_in_circulation", `object`.maxAdsInCirculation)
        generator.writeNumberField(
                "prefetch_count_in_album_ad",
                `object`.prefetchCountInAlbumAd
        )
        generator.writeNumberField("refresh_interval_millis", `object`.refreshIntervalMillis)
        generator.writeBooleanField("singleton_ads_enabled", `object`.singletonAdsEnabled)
        generator.writeNumberField("storage_capacity_feed_ad", `object`.storageCapacityFeedAd)
        generator.writeNumberField(
                "storage_capacity_in_album_ad",
                `object`.storageCapacityInAlbumAd
        )
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }

}
