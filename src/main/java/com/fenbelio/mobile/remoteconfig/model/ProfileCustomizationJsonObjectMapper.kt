/*
 * Converts ProfileCustomization to and from JSON with Jackson's streaming tokens. parse starts
 * from a default instance and walks the fields of one JSON object. It passes each field name, with
 * the parser positioned on its value, to parseField, which assigns the matching property and
 * ignores any unknown name. serialize writes the fields in alphabetical order of their JSON names
 * and can leave the enclosing braces to its caller.
 */
package com.fenbelio.mobile.remoteconfig.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare looks this mapper up by the "$$JsonObjectMapper" suffix on the model's class name.
class `ProfileCustomization$$JsonObjectMapper` : JsonMapper<ProfileCustomization>() {
    override fun parse(jsonParser: JsonParser?): ProfileCustomization? {
        val instance = com.fenbelio.mobile.remoteconfig.model.ProfileCustomization()
        // A fresh parser has no current token yet, so the first token is read before the shape of
        // the input is checked.
        if (jsonParser!!.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        // Input that is an array or a scalar is skipped whole and yields null rather than a
        // default instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // Each pass starts on a FIELD_NAME token, and the following nextToken moves onto that
        // field's value.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val currentName = jsonParser.getCurrentName()
            jsonParser.nextToken()
            parseField(instance, currentName, jsonParser)
            // After parseField, an object or array value is skipped up to its closing token, so
            // the loop resumes at the next field name. A scalar value is left as it is.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(
        objectInstance: ProfileCustomization,
        fieldName: String?,
        jsonParser: JsonParser,
    ) {
        if ("profile_customization_bottom_bar_badge".equals(fieldName)) {
            // getValueAsString(null) returns null for a JSON null, object or array, which keeps
            // the default. A number or boolean is stored as its text, so 5 becomes "5".
            jsonParser.getValueAsString(null)?.let { objectInstance.bottomBarBadge = it }
        } else if ("profile_customization_enabled".equals(fieldName)) {
            // Unlike the string fields, a JSON null here resets the value to false. A non-zero
            // integer or the string "true" gives true.
            objectInstance.enabled = jsonParser.valueAsBoolean
        } else if ("profile_customization_event_name".equals(fieldName)) {
            jsonParser.getValueAsString(null)?.let { objectInstance.eventName = it }
        } else if ("profile_customization_floating_background_color".equals(fieldName)) {
            jsonParser.getValueAsString(null)?.let { objectInstance.floatingBackgroundColor = it }
        } else if ("profile_customization_floating_image".equals(fieldName)) {
            jsonParser.getValueAsString(null)?.let { objectInstance.floatingImage = it }
        } else if ("profile_customization_floating_redirect_url".equals(fieldName)) {
            jsonParser.getValueAsString(null)?.let { objectInstance.floatingRedirectUrl = it }
        } else if ("profile_customization_tooltip_subtext".equals(fieldName)) {
            jsonParser.getValueAsString(null)?.let { objectInstance.tooltipSubtext = it }
        } else if ("profile_customization_tooltip_text".equals(fieldName)) {
            jsonParser.getValueAsString(null)?.let { objectInstance.tooltipText = it }
        }
    }

    override fun serialize(
        `object`: ProfileCustomization?,
        jsonGenerator: JsonGenerator?,
        writeStartAndEnd: Boolean,
    ) {
        // Passing false lets a caller write these fields into an object it has already opened and
        // will close itself.
        if (writeStartAndEnd) {
            jsonGenerator!!.writeStartObject()
        }
        if (`object`!!.bottomBarBadge != null) {
            jsonGenerator!!.writeStringField(
                "profile_customization_bottom_bar_badge",
                `object`.bottomBarBadge
            )
        }
        // The boolean is written on every call, in alphabetical position between the bottom bar
        // badge and the event name.
        jsonGenerator!!.writeBooleanField("profile_customization_enabled", `object`.enabled)
        if (`object`.eventName != null) {
            jsonGenerator.writeStringField("profile_customization_event_name", `object`.eventName)
        }
        if (`object`.floatingBackgroundColor != null) {
            jsonGenerator.writeStringField(
                "profile_customization_floating_background_color",
                `object`.floatingBackgroundColor
            )
        }
        if (`object`.floatingImage != null) {
            jsonGenerator.writeStringField(
                "profile_customization_floating_image",
                `object`.floatingImage
            )
        }
        if (`object`.floatingRedirectUrl != null) {
            jsonGenerator.writeStringField(
                "profile_customization_floating_redirect_url",
                `object`.floatingRedirectUrl
            )
        }
        if (`object`.tooltipSubtext != null) {
            jsonGenerator.writeStringField(
                "profile_customization_tooltip_subtext",
                `object`.tooltipSubtext
            )
        }
        if (`object`.tooltipText != null) {
            jsonGenerator.writeStringField(
                "profile_customization_tooltip_text",
                `object`.tooltipText
            )
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
