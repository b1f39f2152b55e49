/*
 * Converts between a JSON object that maps type names to integer weights and a list of Insertable
 * entries. parse keeps an entry only when safeValueOf does not return UNKNOWN for its name and its
 * weight is positive. serialize writes the list as an object named insertablesWeight, with
 * lowercased type names as keys.
 */
package com.fenbelio.mobile.engine.configuration.remoteconfig.model

import com.bluelinelabs.logansquare.typeconverters.TypeConverter
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.util.Locale

class InsertableTypeConverter : TypeConverter<ArrayList<Insertable>> {
    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser?): ArrayList<Insertable> {
        val result = ArrayList<Insertable>()
        if (jsonParser != null) {
            // The parser is expected to sit on the object's opening brace. For {}, the first
            // nextToken returns END_OBJECT and the result is an empty list.
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                // `nextToken()` will have the current token have a value of `JsonToken.FIELD_NAME`
                if (jsonParser.currentToken == JsonToken.FIELD_NAME) {
                    val typeStr = jsonParser.currentName
                    //Move to value
                    jsonParser.nextToken()
                    // Values that are not integers, such as 2.5 or a string, are passed over and
                    // add nothing.
                    if (jsonParser.currentToken == JsonToken.VALUE_NUMBER_INT) {
                        val weight = jsonParser.valueAsInt
                        val type = InsertableType.safeValueOf(typeStr)
                        // For example, a weight of 0 or -3 drops the entry, and a name that maps
                        // to UNKNOWN is dropped whatever its weight.
                        if (type != InsertableType.UNKNOWN && weight > 0) {
                            result.add(Insertable(type, weight))
                        }
                    }
                }
            }
        }
        return result
    }

    @Throws(IOException::class)
    override fun serialize(insertables: ArrayList<Insertable>?, fieldName: String?, writeFieldNameForObject: Boolean, jsonGenerator: JsonGenerator?) {
        // If either the list or the generator is null, nothing is written, not even the field
        // name.
        insertables?.let {
            jsonGenerator?.let {
                jsonGenerator.writeFieldName("insertablesWeight")
                jsonGenerator.writeStartObject()
                for (insertable in insertables) {
                    // Keys are lowercased with the default locale, so a parse of this output
                    // depends on safeValueOf accepting that lowercase form.
                    jsonGenerator.writeNumberField(insertable.type.name.lowercase(Locale.getDefault()), insertable.weight)
                }
                jsonGenerator.writeEndObject()
            }
        }
    }
}
