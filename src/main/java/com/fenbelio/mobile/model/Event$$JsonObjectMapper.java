/*
 * Converts Event objects to and from JSON objects with the keys event_type, title and title_long,
 * using Jackson's streaming parser and generator. Every parser and generator call goes through a
 * static wrapper that writes a debug log line and checks whether the com.fasterxml.jackson SDK is
 * enabled via DexBridge. When it is enabled, the wrapper times the real call with StartTimeStats.
 * parse walks the object token by token and hands each value to parseField. serialize writes the
 * non-null fields in a fixed order.
 */
package com.fenbelio.mobile.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.io.IOException;

public final class Event$$JsonObjectMapper extends JsonMapper<Event> {

    @Override
    public Event parse(JsonParser jsonParser) throws IOException {
        // The instance is created first so that parseField can fill it in as each field is
        // encountered.
        Event instance = new Event();
        // A parser that has not been advanced yet has no current token, so one nextToken call
        // moves it onto the first token; a parser a caller has already positioned is left where it
        // is.
        if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == null) {
            safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
        }
        // Input other than an object start, such as a JSON null or an array, is skipped as a whole
        // and yields null instead of an Event.
        if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) != safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
            safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
            return null;
        }
        // Each pass lands on a field name, and the loop stops at the END_OBJECT that closes this
        // object.
        while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
            String fieldName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jsonParser);
            // Moves from the field name to its value, so parseField reads the value token and not
            // the name.
            safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
            parseField(instance, fieldName, jsonParser);
            // Consumes any object or array value that parseField did not read, for example
            // {"extra":{"x":1}}, so the next nextToken lands on the following field name; for a
            // scalar value it does nothing.
            safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
        }
        return instance;
    }

    @Override
    public void parseField(Event instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Keys are matched exactly and case-sensitively; any other key is ignored and its setter
        // is not called.
        if ("event_type".equals(fieldName)) {
            // getValueAsString(null) returns text for scalar values, so the number 5 becomes "5".
            // It returns null for a JSON null, an object or an array.
            instance.setEventType(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
        } else if ("title".equals(fieldName)) {
            instance.setTitle(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
        } else if ("title_long".equals(fieldName)) {
            instance.setTitleLong(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
        }
    }

    @Override
    public void serialize(Event object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // Passing false lets a caller write these fields into an object it has already opened and
        // will close itself.
        if (writeStartAndEnd) {
            safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator);
        }
        // Null fields are left out, so an Event with only title "A" becomes {"title":"A"}; parsing
        // that back leaves the other two fields null, as before.
        if (object.getEventType() != null) {
            safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "event_type", object.getEventType());
        }
        if (object.getTitle() != null) {
            safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "title", object.getTitle());
        }
        if (object.getTitleLong() != null) {
            safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "title_long", object.getTitleLong());
        }
        if (writeStartAndEnd) {
            safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator);
        }
    }


    /**
     * Every wrapper below follows this pattern: log the call, return early when the SDK is
     * disabled, and otherwise time the real Jackson call between startMeasure and stopMeasure. Any
     * Throwable is passed through rethrow$ unchanged.
     */
    public static void safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(JsonGenerator jsonGenerator) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) return;
            StartTimeStats stats = StartTimeStats.getInstance();
            stats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
            jsonGenerator.writeEndObject();
            stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * When the SDK is disabled nothing is written; writeStringField and writeEndObject behave the
     * same way, so serialize then produces no output.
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
     * serialize only calls this with non-null values, because each call is guarded by a null check
     * on the getter.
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
     * When the SDK is disabled, the parser is not read and a placeholder from
     * DexBridge.generateEmptyObject is returned in place of the field name.
     */
    public static String safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) return (String)DexBridge.generateEmptyObject("Ljava/lang/String;");
            StartTimeStats stats = StartTimeStats.getInstance();
            stats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            String currentName = jsonParser.getCurrentName();
            stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            return currentName;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * This wrapper has no try block; Jackson's getCurrentToken declares no checked exception, so
     * nothing needs to go through rethrow$.
     */
    public static JsonToken safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(JsonParser jsonParser) {
        Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) return (JsonToken)DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken currentToken = jsonParser.getCurrentToken();
        stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        return currentToken;
    }

    /**
     * defaultValue is forwarded unchanged, and Jackson returns it when the current value is null
     * or not a scalar.
     */
    public static String safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(JsonParser jsonParser, String defaultValue) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) return (String)DexBridge.generateEmptyObject("Ljava/lang/String;");
            StartTimeStats stats = StartTimeStats.getInstance();
            stats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
            String valueAsString = jsonParser.getValueAsString(defaultValue);
            stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
            return valueAsString;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * The token returned here drives parse's loop. When the SDK is disabled, a placeholder is
     * returned and the parser does not move.
     */
    public static JsonToken safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) return (JsonToken)DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
            StartTimeStats stats = StartTimeStats.getInstance();
            stats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            JsonToken nextToken = jsonParser.nextToken();
            stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            return nextToken;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * When the SDK is disabled it returns null without skipping anything; parse ignores the
     * returned parser in both cases.
     */
    public static JsonParser safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) return null;
            StartTimeStats stats = StartTimeStats.getInstance();
            stats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            JsonParser skipChildren = jsonParser.skipChildren();
            stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            return skipChildren;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Reads an enum constant rather than calling a method, but is logged and timed the same way;
     * parse uses it as the stop value of its field loop.
     */
    public static JsonToken safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) return (JsonToken)DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken jsonToken = JsonToken.END_OBJECT;
        stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        return jsonToken;
    }

    /**
     * parse compares the current token with this value to decide whether the input is an object.
     */
    public static JsonToken safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) return (JsonToken)DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken jsonToken = JsonToken.START_OBJECT;
        stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        return jsonToken;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable, checked or not, is
        // thrown as it is. The RuntimeException return type is never produced, but it lets callers
        // write throw rethrow$(...) so the compiler sees each catch block end.
        throw (T) thrown;
    }
}
