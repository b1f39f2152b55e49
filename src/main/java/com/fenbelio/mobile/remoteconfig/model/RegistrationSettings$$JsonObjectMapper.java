/*
 * Converts RegistrationSettings to and from JSON with Jackson's streaming parser and generator,
 * under LoganSquare's JsonMapper contract. parse walks the tokens of one object and hands each
 * field name, with the parser positioned on that field's value, to parseField; serialize writes
 * the single phone_verification_enabled flag back out. Every Jackson call goes through a static
 * wrapper that logs it and asks DexBridge whether the Jackson SDK is enabled. Only when it is
 * enabled does the wrapper make the real call, timed between startMeasure and stopMeasure on the
 * object StartTimeStats.getInstance returns.
 */
package com.fenbelio.mobile.remoteconfig.model;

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
public final class RegistrationSettings$$JsonObjectMapper extends JsonMapper<RegistrationSettings> {

    @Override
    public RegistrationSettings parse(JsonParser parser) throws IOException {
        // Built with the no-argument constructor, so a key missing from the JSON leaves
        // phoneVerificationEnabled at its default of true.
        RegistrationSettings registrationSettings = new RegistrationSettings();
        // A parser that has not been advanced has no current token, so it is stepped once onto the
        // first token. A parser already sitting on START_OBJECT, for example inside a larger
        // document, is used as it is.
        if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(parser) == null) {
            safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(parser);
        }
        // Any input that is not an object, such as a bare true or an array, is skipped to its end
        // so the caller's parser stays balanced. In that case null is returned, not a default
        // instance.
        if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(parser)
                != safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
            safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(parser);
            return null;
        }
        // Each pass consumes one name/value pair. The nextToken in the condition lands on a field
        // name, and the nextToken inside the loop moves to its value. The loop stops at the
        // END_OBJECT that closes this object.
        while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(parser)
                != safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
            String fieldName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(parser);
            safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(parser);
            parseField(registrationSettings, fieldName, parser);
            // parseField reads scalars in place and ignores unknown keys, so skipChildren moves
            // past any object or array value left unread. For
            // {"phone_verification_enabled":false,"extra":{"a":1}}, the first pass sets false and
            // the skip does nothing on the scalar. The second pass skips the whole {"a":1}, after
            // which nextToken returns the outer END_OBJECT.
            safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(parser);
        }
        return registrationSettings;
    }

    @Override
    public void parseField(RegistrationSettings registrationSettings, String fieldName, JsonParser parser)
            throws IOException {
        // Only this exact, case-sensitive key is recognised. Because equals is called on the
        // literal, a null fieldName matches nothing and is ignored.
        if ("phone_verification_enabled".equals(fieldName)) {
            // getValueAsBoolean coerces instead of failing: true, a nonzero integer or the string
            // "true" give true. A JSON null or any value it cannot convert gives false, which
            // overrides the default true.
            registrationSettings.setPhoneVerificationEnabled(
                    safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(parser));
        }
    }

    @Override
    public void serialize(RegistrationSettings registrationSettings, JsonGenerator generator,
            boolean writeStartAndEnd) throws IOException {
        // When false, only the field pair is written, so the caller must already have an object
        // open. When true, the output is a standalone object.
        if (writeStartAndEnd) {
            safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(generator);
        }
        // The flag is always written, even when it equals the default, so parsing the output
        // restores the same value.
        safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(generator,
                "phone_verification_enabled", registrationSettings.getPhoneVerificationEnabled());
        if (writeStartAndEnd) {
            safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(generator);
        }
    }

    // Instrumented wrappers: each call is logged, timed, and skipped while the SDK is disabled.

    public static void safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(
            JsonGenerator generator, String fieldName, boolean value) {
        // Any failure from the real call, including a checked IOException, leaves through rethrow
        // unchanged, so callers see the same exception the generator threw.
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V");
            // When the SDK is reported disabled, the write is dropped silently and serialize can
            // return having written nothing.
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return;
            }
            StartTimeStats stats = StartTimeStats.getInstance();
            // stopMeasure receives only the descriptor, the same text given to startMeasure. If
            // the real call throws, stopMeasure is never reached.
            stats.startMeasure("com.fasterxml.jackson",
                    "Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V");
            generator.writeBooleanField(fieldName, value);
            stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V");
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static void safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(JsonGenerator generator) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
            // A skipped end marker leaves the object unclosed in the output when serialize was
            // asked to write start and end.
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return;
            }
            StartTimeStats stats = StartTimeStats.getInstance();
            stats.startMeasure("com.fasterxml.jackson",
                    "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
            generator.writeEndObject();
            stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static void safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(JsonGenerator generator) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return;
            }
            StartTimeStats stats = StartTimeStats.getInstance();
            stats.startMeasure("com.fasterxml.jackson",
                    "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
            generator.writeStartObject();
            stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static String safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(JsonParser parser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                // When disabled, the name comes from DexBridge.generateEmptyObject instead of the
                // parser, and parseField compares it against its key like any other name.
                return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
            }
            StartTimeStats stats = StartTimeStats.getInstance();
            stats.startMeasure("com.fasterxml.jackson",
                    "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            String currentName = parser.getCurrentName();
            stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            return currentName;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * This wrapper has no try block, so an exception from getCurrentToken propagates directly
     * without passing through rethrow.
     */
    public static JsonToken safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(JsonParser parser) {
        Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.fasterxml.jackson",
                "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken currentToken = parser.getCurrentToken();
        stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        return currentToken;
    }

    public static boolean safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(JsonParser parser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                // This false reaches parseField and is stored, replacing the constructor default
                // of true.
                return false;
            }
            StartTimeStats stats = StartTimeStats.getInstance();
            stats.startMeasure("com.fasterxml.jackson",
                    "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z");
            boolean valueAsBoolean = parser.getValueAsBoolean();
            stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z");
            return valueAsBoolean;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * parse compares this result by reference with the START_OBJECT and END_OBJECT wrappers'
     * results. JsonToken is an enum, so that comparison is exact while the SDK is enabled.
     */
    public static JsonToken safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(JsonParser parser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
            }
            StartTimeStats stats = StartTimeStats.getInstance();
            stats.startMeasure("com.fasterxml.jackson",
                    "Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            JsonToken token = parser.nextToken();
            stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            return token;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static JsonParser safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(JsonParser parser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                // parse ignores the returned parser and relies only on the side effect of
                // advancing it.
                return null;
            }
            StartTimeStats stats = StartTimeStats.getInstance();
            stats.startMeasure("com.fasterxml.jackson",
                    "Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            JsonParser skipped = parser.skipChildren();
            stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            return skipped;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static JsonToken safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.fasterxml.jackson",
                "Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        // Reads the enum constant directly. The wrapper only adds logging, the enabled check and
        // timing around this static field read.
        JsonToken token = JsonToken.END_OBJECT;
        stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        return token;
    }

    public static JsonToken safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.fasterxml.jackson",
                "Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        // parse uses this constant to decide whether the input is an object at all.
        JsonToken token = JsonToken.START_OBJECT;
        stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        return token;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw rethrow(...) so the compiler
        // treats the catch branch as ending.
        throw (T) thrown;
    }
}
