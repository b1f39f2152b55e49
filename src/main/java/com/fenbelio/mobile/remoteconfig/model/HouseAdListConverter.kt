/*
 * Converts for LoganSquare between a list of string pairs and a flat JSON object of string fields.
 * Serialize writes each pair as one field; parse reads the string fields back into pairs in
 * document order.
 */
package com.fenbelio.mobile.remoteconfig.model

import com.bluelinelabs.logansquare.typeconverters.TypeConverter
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class HouseAdListConverter : TypeConverter<ArrayList<Pair<String, String>>> {
    override fun serialize(
        pairList: ArrayList<Pair<String, String>>?,
        fieldName: String?,
        writeFieldNameForObject: Boolean,
        jsonGenerator: JsonGenerator?
    ) {
        if (jsonGenerator != null && pairList != null) {
            // The key is always this fixed name, whatever fieldName and writeFieldNameForObject
            // hold.
            jsonGenerator.writeFieldName("sticky_house_ads")
            jsonGenerator.writeStartObject()

            for (pair in pairList) {
                // Pair order is kept, and duplicate keys are written as repeated fields.
                jsonGenerator.writeStringField(pair.first, pair.second)
            }
            jsonGenerator.writeEndObject()
        }
    }

    override fun parse(jsonParser: JsonParser?): ArrayList<Pair<String, String>> {
        var fieldName: String
        val houseAds = ArrayList<Pair<String, String>>()
        if (jsonParser != null) {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                if (jsonParser.currentToken == JsonToken.FIELD_NAME) {
                    fieldName = jsonParser.currentName
                    jsonParser.nextToken()

                    // Values that are not strings, such as numbers or null, are skipped.
                    if (jsonParser.currentToken == JsonToken.VALUE_STRING) {
                        val value = jsonParser.valueAsString
                        // For example, {"a":"","b":"x"} yields only (b, x).
                        if (fieldName.isNotEmpty() && value.isNotEmpty()) {
                            houseAds.add(Pair(fieldName, value))
                        }
                    }
                }
            }
        }

        // A null parser gives an empty list.
        return houseAds
    }
}
