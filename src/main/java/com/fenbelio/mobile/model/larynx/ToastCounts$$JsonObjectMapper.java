/*
 * Converts ToastCounts to and from a flat JSON object of six integer counters for the LoganSquare
 * library, sending every Jackson call through the SafeDK wrapper methods below. parse checks that
 * the parser sits on an opening brace, then walks each name and value pair. parseField copies a
 * recognised value into the matching int field, and nested structures are skipped so the loop
 * resumes at the next name. serialize writes all six counters in a fixed order, with or without
 * enclosing braces. When DexBridge reports the Jackson SDK disabled, the wrappers skip the real
 * call, so writes do nothing and integer reads give 0.
 */
package com.fenbelio.mobile.model.larynx;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.io.IOException;

public final class ToastCounts$$JsonObjectMapper extends JsonMapper<ToastCounts> {
    @Override
    public ToastCounts parse(JsonParser jsonParser) throws IOException {
        // The instance is created before any token is read, and its int counters start at 0, so
        // keys absent from the input leave 0 in the result.
        ToastCounts instance = new ToastCounts();
        // A fresh parser has no current token yet, so it is advanced once; a parser a caller has
        // already positioned on a value is read from where it stands.
        if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == null) {
            safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
        }
        // Anything other than an opening brace, such as a JSON null, a number or an array, is not
        // read as ToastCounts. skipChildren consumes the whole value if it is an array or object,
        // so the caller's parser ends after it, and null is returned instead of a half-filled
        // instance.
        if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser)
                != safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
            safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
            return null;
        }
        // Each pass advances to the next field name, and the closing brace ends the loop. For
        // {"views": 5} the first advance lands on the name views, the inner advance moves to 5,
        // and the next advance here returns END_OBJECT.
        while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser)
                != safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
            // Read while the parser sits on the field name token, before the advance below moves
            // it onto the value.
            String fieldName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jsonParser);

            safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
            // parseField sees the parser on the value token; names it does not recognise are
            // ignored there, leaving the value unread.
            parseField(instance, fieldName, jsonParser);
            // If the value was an object or array, this moves to its matching close token, so the
            // next loop advance lands on the following name rather than inside the nested value;
            // for scalars it does nothing. In {"extra": {"views": 9}, "views": 5} the inner views
            // is skipped and only 5 is stored.
            safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
        }
        // Reached only after END_OBJECT, so the parser is left on this object's closing brace.
        return instance;
    }

    @Override
    public void parseField(ToastCounts instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Keys are matched exactly and case-sensitively, and a key given twice is assigned twice,
        // so its last value wins. getValueAsInt converts the current value, so the string "12"
        // gives 12, while a JSON null or a non-numeric string gives 0.
        if ("comments".equals(fieldName)) {
            instance.comments = safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(jsonParser);
        } else if ("mentions".equals(fieldName)) {
            instance.mentions = safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(jsonParser);
        } else if ("replies".equals(fieldName)) {
            instance.replies = safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(jsonParser);
        } else if ("trophes".equals(fieldName)) {
            instance.trophes = safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(jsonParser);
        } else if ("views".equals(fieldName)) {
            instance.views = safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(jsonParser);
        } else if ("votes".equals(fieldName)) {
            instance.votes = safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(jsonParser);
        }
    }

    @Override
    public void serialize(ToastCounts object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // When false, the caller has already opened an object and receives only the six name and
        // value pairs, which are then part of that enclosing object.
        if (writeStartAndEnd) {
            safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator);
        }
        // All six counters are written every time, zeros included; parse does not depend on this
        // order.
        safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(jsonGenerator, "comments", object.comments);
        safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(jsonGenerator, "mentions", object.mentions);
        safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(jsonGenerator, "replies", object.replies);
        safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(jsonGenerator, "trophes", object.trophes);
        safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(jsonGenerator, "views", object.views);
        safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(jsonGenerator, "votes", object.votes);
        if (writeStartAndEnd) {
            safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator);
        }
    }

    // SafeDK-instrumented Jackson calls: each logs the call, does nothing when the SDK is disabled,
    // and otherwise times the underlying call.

    public static void safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(JsonGenerator jsonGenerator) {
        // Any Throwable from the logging or the Jackson call is passed through rethrow$ unchanged,
        // so an IOException from the generator reaches the caller even though this signature
        // declares none.
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return;
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson",
                    "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
            jsonGenerator.writeEndObject();
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(JsonGenerator jsonGenerator,
            String fieldName, int value) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;I)V");
            // When disabled, the pair is not written, so the output lacks this counter rather than
            // holding a default.
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return;
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson",
                    "Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;I)V");
            jsonGenerator.writeNumberField(fieldName, value);
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;I)V");
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(JsonGenerator jsonGenerator) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return;
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson",
                    "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
            jsonGenerator.writeStartObject();
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static String safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                // When disabled, the name comes from DexBridge.generateEmptyObject instead of the
                // parser, so parseField compares that value rather than a key from the input.
                return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson",
                    "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            String currentName = jsonParser.getCurrentName();
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            return currentName;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * getCurrentToken declares no checked exception, so there is no try block here and a runtime
     * exception propagates directly.
     */
    public static JsonToken safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(JsonParser jsonParser) {
        Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.fasterxml.jackson",
                "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken currentToken = jsonParser.getCurrentToken();
        instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        return currentToken;
    }

    public static int safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsInt()I");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                // When disabled this returns 0 without consulting the parser, so every recognised
                // counter is set to 0.
                return 0;
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsInt()I");
            int valueAsInt = jsonParser.getValueAsInt();
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsInt()I");
            return valueAsInt;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static JsonToken safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                // When disabled the parser is not advanced, and the token returned is DexBridge's
                // placeholder, not one read from the input.
                return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson",
                    "Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            JsonToken token = jsonParser.nextToken();
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            return token;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static JsonParser safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                // Returns null when disabled; parse ignores the return value, so only the skip
                // itself matters to it.
                return null;
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson",
                    "Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            JsonParser parser = jsonParser.skipChildren();
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            return parser;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Reading the enum constant cannot throw a checked exception, so this wrapper has no try
     * block; besides returning END_OBJECT, its only effects are the log line and the timing.
     */
    public static JsonToken safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.fasterxml.jackson",
                "Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken token = JsonToken.END_OBJECT;
        instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        return token;
    }

    /**
     * parse compares the current token against this value to decide whether the input is an object
     * at all.
     */
    public static JsonToken safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.fasterxml.jackson",
                "Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken token = JsonToken.START_OBJECT;
        instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        return token;
    }

    // Rethrows any Throwable without declaring checked exceptions.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original throwable is thrown
        // as is, checked or not. The RuntimeException return type is never produced, but it lets
        // callers write throw rethrow$(...), so the compiler treats each catch block as ending
        // there.
        throw (T) thrown;
    }
}
