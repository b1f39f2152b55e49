/*
 * Converts a list of pixel URLs to and from one URL-encoded string that holds a JSON array of
 * {"url": ...} objects. parse decodes the string, lets LoganSquare build CustomPx objects and
 * keeps only their URLs; serialize builds the same array by hand and then encodes it.
 */
package com.fenbelio.mobile.engine.ads.model.fetch

import com.bluelinelabs.logansquare.LoganSquare
import com.bluelinelabs.logansquare.typeconverters.TypeConverter
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fenbelio.mobile.util.CrashlyticsUtils
import java.io.IOException
import java.io.StringWriter
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

class CustomPxListConverter : TypeConverter<List<String>> {

    override fun parse(jsonParser: JsonParser?): List<String> {
        var pxList = emptyList<CustomPx>()
        if (jsonParser != null) {

            val unserializedJson = jsonParser.getText()
            var serializedJson: String?
            try {
                // If the encoding is unsupported, the error is reported and the raw text is parsed
                // as it stands.
                serializedJson = URLDecoder.decode(unserializedJson, StandardCharsets.UTF_8.name())
            } catch (e: UnsupportedEncodingException) {
                CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(e, "Unable to decode impression pixels $unserializedJson")
                serializedJson = jsonParser.getText()
            }

            try {
                // Bad JSON is reported and leaves pxList empty, so the caller gets an empty list
                // instead of an exception.
                pxList = LoganSquare.parseList(serializedJson, CustomPx::class.java)
            } catch (e: IOException) {
                CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(e, "Unable to parse impression pixels")
            }
        }
        return pxList.map { it.url }.toList()
    }

    override fun serialize(pixels: List<String>, fieldName: String?, writeFieldWrapper: Boolean, jsonGenerator: JsonGenerator?) {

        jsonGenerator?.let { gen ->
            val writer = StringWriter()
            val pxGen = LoganSquare.JSON_FACTORY.createGenerator(writer)
            pxGen.writeStartArray()
            for (px in pixels) {
                pxGen.writeStartObject()
                pxGen.writeStringField("url", px)
                pxGen.writeEndObject()
            }
            pxGen.writeEndArray()
            pxGen.close()
            // For ["a"] the writer holds [{"url":"a"}], which encodes to
            // %5B%7B%22url%22%3A%22a%22%7D%5D.
            val encoded = URLEncoder.encode(writer.toString(), StandardCharsets.UTF_8.name())
            if (writeFieldWrapper) {
                // Without a field name, the value is written under "customPx".
                gen.writeStringField(fieldName ?: "customPx", encoded)
            } else {
                gen.writeString(encoded)
            }
        }
    }
}
