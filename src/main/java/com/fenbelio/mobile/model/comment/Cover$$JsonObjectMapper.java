/*
 * Converts Cover objects to and from JSON for LoganSquare, using a Jackson streaming parser and
 * generator. parse walks one JSON object token by token and hands each field name to parseField,
 * which fills id and url and ignores any other name; serialize writes the non-null fields back
 * out. Every Jackson call goes through a static wrapper here. Each wrapper logs the call through
 * the SafeDK Logger, skips it when DexBridge reports the Jackson SDK disabled, times it with
 * StartTimeStats, and rethrows any failure unchanged.
 */
package com.fenbelio.mobile.model.comment;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.io.IOException;

/**
 * Keeps no state of its own: all reading position lives in the JsonParser passed in, so one mapper
 * can serve any number of calls.
 */
public final class Cover$$JsonObjectMapper extends JsonMapper<Cover> {
    /**
     * Returns a new Cover built from the object at the parser's position, or null when that
     * position is not the start of an object; fields absent from the JSON keep the values set by
     * the no-argument constructor.
     */
    @Override
    public Cover parse(JsonParser jsonParser) throws IOException {
        Cover instance = new Cover();
        // A parser that has not yet been advanced has no current token, so it is moved onto the
        // first one; a parser already positioned, as for a nested value, is read from where it
        // stands.
        if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == null) {
            safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
        }
        // Any other token, such as a JSON null or an array, is passed over by skipChildren (a
        // scalar stays put) and yields null rather than a partly filled object.
        if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) != safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
            safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
            return null;
        }
        while (true) {
            // Each pass handles one field: this token is its FIELD_NAME, and END_OBJECT ends the
            // loop, so for {"id":"a","url":"b"} the loop runs twice and then meets END_OBJECT.
            JsonToken nextToken = safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
            JsonToken sField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058 = safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058();
            if (nextToken != sField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058) {
                String fieldName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jsonParser);
                // Moves from the name to its value, so parseField reads the value token and not
                // the name.
                safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
                parseField(instance, fieldName, jsonParser);
                // If the value was an object or array, parseField read nothing from it, so this
                // moves past its closing token; without it the next nextToken would land inside
                // the nested value and be taken for a field. For a scalar value it does nothing.
                safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
            }
            else {
                break;
            }
        }
        return instance;
    }

    /**
     * Copies one value into instance by field name; for any name other than id and url it reads
     * nothing, leaving the value for parse to skip.
     */
    @Override
    public void parseField(Cover instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("id".equals(fieldName)) {
            // getValueAsString with a null default gives the text of a scalar value and null for
            // JSON null, an object or an array; a null here reaches setId, whose not-null check
            // throws.
            instance.setId(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
        }
        else if ("url".equals(fieldName)) {
            instance.setUrl(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
        }
    }

    /**
     * Writes the non-null fields of object as string fields. With writeStartAndEnd false only the
     * fields are written, so a caller can put them inside an object it opened and will close
     * itself; with true, {"id":"a","url":"b"} comes out whole.
     */
    @Override
    public void serialize(Cover object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator);
        }
        // A null field is left out entirely rather than written as JSON null.
        if (object.getId() != null) {
            safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "id", object.getId());
        }
        if (object.getUrl() != null) {
            safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "url", object.getUrl());
        }
        if (writeStartAndEnd) {
            safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator);
        }
    }

    /**
     * Forwards to writeEndObject; if DexBridge reports the Jackson SDK disabled it returns without
     * writing anything, otherwise the write is timed between startMeasure and stopMeasure.
     */
    public static void safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(JsonGenerator jsonGenerator) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
            // This check comes before startMeasure, so a disabled call is logged but never timed.
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) return;
            StartTimeStats stats = StartTimeStats.getInstance();
            stats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
            jsonGenerator.writeEndObject();
            // If the wrapped call throws, stopMeasure is not reached and the exception goes to the
            // catch below.
            stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
        } catch (Throwable thrown) {
            // Rethrows the same throwable, so an IOException from Jackson reaches the caller
            // although this method declares no checked exceptions.
            throw rethrow$(thrown);
        }
    }

    /**
     * Same steps as the writeEndObject wrapper, applied to writeStartObject.
     */
    public static void safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(JsonGenerator jsonGenerator) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) return;
            StartTimeStats stats = StartTimeStats.getInstance();
            stats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
            jsonGenerator.writeStartObject();
            stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Same steps, for writeStringField; on the disabled path nothing is written, so the field does
     * not appear in the output.
     */
    public static void safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(JsonGenerator jsonGenerator, String fieldName, String value) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) return;
            StartTimeStats stats = StartTimeStats.getInstance();
            stats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
            jsonGenerator.writeStringField(fieldName, value);
            stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * On the disabled path it returns whatever DexBridge.generateEmptyObject makes for String,
     * without reading the parser.
     */
    public static String safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
            StartTimeStats stats = StartTimeStats.getInstance();
            stats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            String result = jsonParser.getCurrentName();
            stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            return result;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Unlike most wrappers here it has no try block, so an exception from the log, the check or
     * the call propagates directly; when disabled it returns what DexBridge.generateEmptyObject
     * makes for JsonToken.
     */
    public static JsonToken safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(JsonParser jsonParser) {
        Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken result = jsonParser.getCurrentToken();
        stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        return result;
    }

    /**
     * Passes defaultValue straight through, so the null that parseField supplies is what a
     * non-scalar value yields.
     */
    public static String safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(JsonParser jsonParser, String defaultValue) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
            StartTimeStats stats = StartTimeStats.getInstance();
            stats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
            String result = jsonParser.getValueAsString(defaultValue);
            stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
            return result;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Advances the parser one token and returns it; on the disabled path the parser does not move.
     */
    public static JsonToken safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
            StartTimeStats stats = StartTimeStats.getInstance();
            stats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            JsonToken result = jsonParser.nextToken();
            stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            return result;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Returns what Jackson's skipChildren returns, or null on the disabled path; parse ignores the
     * result either way.
     */
    public static JsonParser safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) return null;
            StartTimeStats stats = StartTimeStats.getInstance();
            stats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            JsonParser result = jsonParser.skipChildren();
            stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            return result;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Reads the END_OBJECT constant through the same log, check and timing steps, and parse
     * compares against this result rather than the constant itself; like getCurrentToken it has no
     * try block.
     */
    public static JsonToken safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken result = JsonToken.END_OBJECT;
        stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        return result;
    }

    /**
     * Same as the END_OBJECT accessor, for the START_OBJECT token that parse uses to decide
     * whether an object begins.
     */
    public static JsonToken safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken result = JsonToken.START_OBJECT;
        stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        return result;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast is erased at run time, so no check happens; the RuntimeException return type
        // only lets callers write throw rethrow$(...), and the method never returns normally.
        throw (T) thrown;
    }
}
