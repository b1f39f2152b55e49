/*
 * Converts StickyAdSettings to and from JSON with the Jackson streaming API, for LoganSquare to
 * find by class name. parse starts from a default-valued instance, walks each key of one JSON
 * object and hands the value to parseField, which overwrites only the properties whose keys it
 * knows. serialize writes every property back under the same keys and delegates detail and grid to
 * the ScreenRules mapper held in the companion.
 */
package com.fenbelio.mobile.engine.configuration.remoteconfig.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare looks this mapper up by its class name
class `StickyAdSettings$$JsonObjectMapper` : JsonMapper<StickyAdSettings>() {
    /**
     * A null current token means reading has not started, so one token is pulled first; this lets
     * callers pass a parser placed before the object or already on its opening brace.
     */
    override fun parse(parser: JsonParser): StickyAdSettings? {
        var instance: StickyAdSettings? = StickyAdSettings()
        if (parser.getCurrentToken() == null) {
            parser.nextToken()
        }

        // A value that is not an object, such as null or an array, is skipped whole and gives null
        // rather than a defaulted instance.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }

        // Each pass reads a key, steps onto its value and lets parseField consume it; skipChildren
        // then jumps past any nested object or array left unread, so an unknown key like
        // "extra":{"a":1} does not derail the loop.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.getCurrentName()
            parser.nextToken()
            parseField(instance!!, fieldName, parser)
            parser.skipChildren()
        }

        return instance
    }

    /**
     * Keys match exactly, so a key with different casing is ignored like an unknown one; the
     * getValueAs calls coerce instead of failing, so a string "true" reads as true and an
     * unconvertible value falls back to false or 0.
     */
    override fun parseField(
        instance: StickyAdSettings,
        fieldName: String?,
        parser: JsonParser
    ) {
        if ("cache_enabled" == fieldName) {
            instance.cacheEnabled = parser.getValueAsBoolean()
        } else if ("detail" == fieldName) {
            // The nested mapper returns null for a non-object value such as "detail": null, and
            // the !! then throws, so this key must hold an object when present.
            instance.detail = (screenRulesMapper.parse(parser))!!
        } else if ("dismiss_on_no_fill" == fieldName) {
            instance.dismissOnNoFill = parser.getValueAsBoolean()
        } else if ("dismiss_visible" == fieldName) {
            instance.dismissVisible = parser.getValueAsBoolean()
        } else if ("grid" == fieldName) {
            instance.grid = (screenRulesMapper.parse(parser))!!
        } else if ("refresh_interval_millis" == fieldName) {
            instance.refreshIntervalMillis = parser.getValueAsLong()
        } else if ("retry_limit" == fieldName) {
            instance.retryLimit = parser.getValueAsInt()
        } else if ("show_emerald_teaser_on_dismiss" == fieldName) {
            instance.showTeaserOnDismiss = parser.getValueAsBoolean()
        } else if ("uses_NSFA" == fieldName) {
            instance.usesNSFA = parser.getValueAsBoolean()
        }
    }

    /**
     * Passing false for writeStartAndEnd lets a caller add these fields to an object it has
     * already opened.
     */
    override fun serialize(
        `object`: StickyAdSettings,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        jsonGenerator.writeBooleanField("cache_enabled", `object`.cacheEnabled)
        if (`object`.detail != null) {
            jsonGenerator.writeFieldName("detail")
            // Passing true makes the nested mapper open and close its own object right after the
            // field name.
            screenRulesMapper.serialize(`object`.detail!!, jsonGenerator, true)
        }

        jsonGenerator.writeBooleanField("dismiss_on_no_fill", `object`.dismissOnNoFill)
        jsonGenerator.writeBooleanField("dismiss_visible", `object`.dismissVisible)
        if (`object`.grid != null) {
            jsonGenerator.writeFieldName("grid")
            screenRulesMapper.serialize(`object`.grid!!, jsonGenerator, true)
        }

        jsonGenerator.writeNumberField("refresh_interval_millis", `object`.refreshIntervalMillis)
        jsonGenerator.writeNumberField("retry_limit", `object`.retryLimit)
        jsonGenerator.writeBooleanField("show_emerald_teaser_on_dismiss", `object`.showTeaserOnDismiss)
        jsonGenerator.writeBooleanField("uses_NSFA", `object`.usesNSFA)

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    /**
     * Looked up once and shared by every parse and serialize call that handles the detail and grid
     * rules.
     */
    companion object {
        private val screenRulesMapper = LoganSquare.mapperFor<StickyAdSettings.ScreenRules>(
            StickyAdSettings.ScreenRules::class.java
        )
    }
}
