/*
 * Converts a User to and from JSON for LoganSquare, using Jackson's streaming parser and
 * generator. parse walks one JSON object token by token and hands each field to parseField, which
 * reads only "key" into the User. serialize writes "key" back as a string field. Every Jackson
 * call goes through a static wrapper that logs the call, returns a placeholder early when
 * DexBridge reports the "com.fasterxml.jackson" package disabled, and otherwise times the call
 * between StartTimeStats startMeasure and stopMeasure. Wrappers with a try block pass any
 * throwable on unchanged through rethrow$, so Jackson's IOExceptions still reach callers.
 */
package com.fenbelio.mobile.ads.model.fetch;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.io.IOException;

/**
 * Has no fields, so one instance can serve any number of parse and serialize calls.
 */
public final class User$$JsonObjectMapper extends JsonMapper<User> {

    /**
     * Returns a User filled from the object at the parser's position, or null when that position
     * is not an object start.
     */
    @Override
    public User parse(JsonParser jsonParser) throws IOException {
        // Fields the JSON does not mention keep their Java defaults, so key stays null when
        // absent.
        User instance = new User();
        // A parser that has read nothing yet has no current token, so parse advances once; this
        // lets it accept both a fresh parser and one already on the object.
        if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == null) {
            safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
        }
        // On any other token, such as a JSON null or a string, the value and its nested children
        // are skipped so the parser ends past it, and null is returned.
        if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) != safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
            safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
            return null;
        }
        // Each pass starts on a FIELD_NAME token; the loop stops at the END_OBJECT closing this
        // object and leaves the parser on it.
        while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
            String fieldName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jsonParser);
            // Moves from the name to its value, so parseField sees the value as the current token.
            safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
            parseField(instance, fieldName, jsonParser);
            // If parseField did not consume an array or object value (e.g. an unknown
            // "tags":[1,2]), skipChildren jumps to its matching end so the next nextToken lands on
            // the following field name; on a scalar value it does nothing.
            safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
        }
        return instance;
    }

    /**
     * The name match is exact and case-sensitive: "Key" is ignored, as is every name but "key",
     * and parse then skips the ignored value.
     */
    @Override
    public void parseField(User instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("key".equals(fieldName)) {
            // With a null default, a string comes back as is, a number or boolean as its text (5
            // gives "5"), and a JSON null, object or array gives null.
            instance.setKey(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser,null));
        }
    }

    /**
     * Passing writeStartAndEnd as false writes only the field, so a caller can put key into an
     * object it opened itself.
     */
    @Override
    public void serialize(User object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator);
        }
        // A null key is left out instead of written as JSON null, so a User with no key serializes
        // to {}.
        if (object.getKey() != null) {
            safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator,"key", object.getKey());
        }
        if (writeStartAndEnd) {
            safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator);
        }
    }

    /**
     * The wrappers below share one pattern: log via Logger.d, return without calling Jackson when
     * the package is disabled, otherwise bracket the real call with startMeasure and stopMeasure
     * under the same descriptor string. If the call throws, stopMeasure is not reached and the
     * throwable goes to rethrow$.
     */
    public static void safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(JsonGenerator jsonGenerator){
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return;
            }
            String packageName = "com.fasterxml.jackson";
            StartTimeStats.getInstance().startMeasure(packageName, "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
            jsonGenerator.writeEndObject();
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
        } catch (Throwable thrown) {
            // rethrow$ always throws, so this throw statement only lets the method end without a
            // return value.
            throw rethrow$(thrown);
        }
    }
    public static void safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(JsonGenerator jsonGenerator){
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return;
            }
            String packageName = "com.fasterxml.jackson";
            StartTimeStats.getInstance().startMeasure(packageName, "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
            jsonGenerator.writeStartObject();
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }
    /**
     * str is the field name and str2 its string value, passed to writeStringField in that order.
     */
    public static void safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(JsonGenerator jsonGenerator, String str, String str2){
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return;
            }
            String packageName = "com.fasterxml.jackson";
            StartTimeStats.getInstance().startMeasure(packageName, "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
            jsonGenerator.writeStringField(str, str2);
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }
    public static String safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(JsonParser jsonParser){
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                // When the package is disabled, the name returned is the placeholder
                // DexBridge.generateEmptyObject gives for the String type, not the parser's.
                return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
            }
            String packageName = "com.fasterxml.jackson";
            StartTimeStats.getInstance().startMeasure(packageName, "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            String getCurrentName = jsonParser.getCurrentName();
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            return getCurrentName;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }
    /**
     * Has no try block, unlike the wrappers that call methods which declare IOException; any
     * runtime exception from here propagates directly.
     */
    public static JsonToken safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(JsonParser jsonParser){
        Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        String packageName = "com.fasterxml.jackson";
        StartTimeStats.getInstance().startMeasure(packageName, "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken getCurrentToken = jsonParser.getCurrentToken();
        StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        return getCurrentToken;
    }
    /**
     * str is the default that Jackson returns when the current token has no scalar text;
     * parseField passes null.
     */
    public static String safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(JsonParser jsonParser, String str){
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
            }
            String packageName = "com.fasterxml.jackson";
            StartTimeStats.getInstance().startMeasure(packageName, "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
            String valueAsString = jsonParser.getValueAsString(str);
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
            return valueAsString;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }
    /**
     * Jackson returns null here once the input is exhausted; a disabled package yields the
     * placeholder token instead.
     */
    public static JsonToken safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(JsonParser jsonParser){
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
            }
            String packageName = "com.fasterxml.jackson";
            StartTimeStats.getInstance().startMeasure(packageName, "Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            JsonToken nextToken = jsonParser.nextToken();
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            return nextToken;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }
    /**
     * Jackson returns the same parser, but parse ignores the result, so the null returned when the
     * package is disabled is never used.
     */
    public static JsonParser safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(JsonParser jsonParser){
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return null;
            }
            String packageName = "com.fasterxml.jackson";
            StartTimeStats.getInstance().startMeasure(packageName, "Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            JsonParser skipChildren = jsonParser.skipChildren();
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            return skipChildren;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }
    /**
     * Reads the END_OBJECT enum constant through the same logging and timing path as a method
     * call; no checked exception can arise, so there is no try block.
     */
    public static JsonToken safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058(){
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        String packageName = "com.fasterxml.jackson";
        StartTimeStats.getInstance().startMeasure(packageName, "Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken jsonToken = JsonToken.END_OBJECT;
        StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        return jsonToken;
    }
    /**
     * Same as the END_OBJECT accessor above, but for START_OBJECT, which parse compares against
     * the first token.
     */
    public static JsonToken safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4(){
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        String packageName = "com.fasterxml.jackson";
        StartTimeStats.getInstance().startMeasure(packageName, "Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken jsonToken = JsonToken.START_OBJECT;
        StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        return jsonToken;
    }

    // Rethrows any throwable unchecked, so checked exceptions pass through undeclared.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so callers need no throws clause;
        // erasure means the cast never fails, and the original throwable is thrown unwrapped with
        // its own stack trace.
        throw (T) thrown;
    }
}
