/*
 * Converts ReportCommentRequest to and from JSON for LoganSquare: parse walks a Jackson token
 * stream and hands each field to parseField, and serialize writes the single reason number. Every
 * Jackson call goes through a static wrapper in this class. Each wrapper logs the call and returns
 * a fallback when DexBridge reports the com.fasterxml.jackson SDK disabled; otherwise it times the
 * real call with StartTimeStats and returns its result. IOExceptions thrown by the wrapped calls
 * reach the caller unchanged through rethrow$.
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

public final class ReportCommentRequest$$JsonObjectMapper extends JsonMapper<ReportCommentRequest> {

	/**
	 * Returns null, not an empty object, when the stream is not positioned at an object; otherwise
	 * it returns a new instance whose reason stays -1 unless a "reason" field is read.
	 */
	@Override
	public ReportCommentRequest parse(JsonParser jsonParser) throws IOException {
		ReportCommentRequest object = new ReportCommentRequest();
        // A fresh parser has no current token yet, so it is advanced once to reach the first
        // token.
        if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == null) {
            safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
        }
        // A non-object value such as an array is skipped whole so the caller's parser lands past
        // it.
        if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) != safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
            safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
            return null;
        }
        // Each pass starts on a field name; the loop ends on the END_OBJECT that closes this
        // object.
        while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
            String fieldName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jsonParser);
            // Moves from the field name to its value, which parseField then reads.
            safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
            parseField(object, fieldName, jsonParser);
            // Skips a nested object or array left unread, such as an unknown field; for
            // {"reason":3,"extra":{"a":1}} this skips {"a":1} and the result has reason 3.
            safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
        }
		return object;
	}

	/**
	 * Only "reason" is mapped; any other name is ignored here and its value is skipped by parse.
	 */
	@Override
	public void parseField(ReportCommentRequest object, String fieldName, JsonParser jsonParser) throws IOException {
		if ("reason".equals(fieldName)) {
			// Jackson's getValueAsInt coerces the value, so "reason":"7" gives 7 and "reason":null
			// gives 0 rather than keeping -1.
			object.setReason(safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(jsonParser));
		}
	}

	/**
	 * With writeStartAndEnd false, the field is written into an object the caller has already
	 * opened, letting this output be embedded.
	 */
	@Override
	public void serialize(ReportCommentRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
            safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator);
		}
        // Written unconditionally, so a default instance produces {"reason":-1}.
        safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(jsonGenerator, "reason", object.getReason());
		if (writeStartAndEnd) {
            safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator);
		}
	}

    /**
     * Returns 0 when the SDK is disabled, which parseField stores as the reason.
     */
    public static int safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsInt()I");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) return 0;
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsInt()I");
            int value = jsonParser.getValueAsInt();
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsInt()I");
            return value;
        } catch (Throwable thrown) {
            // rethrow$ never returns; the throw keyword only satisfies the compiler, and the
            // original IOException propagates though this wrapper declares none.
            throw rethrow$(thrown);
        }
    }

    
    /**
     * Returns null when disabled; parse ignores the return value, so only the skipping itself
     * matters.
     */
    public static JsonParser safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) return null;
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            JsonParser value = jsonParser.skipChildren();
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            return value;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    
    /**
     * Has no try block because getCurrentToken declares no checked exception.
     */
    public static JsonToken safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(JsonParser jsonParser) {
        Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        // When disabled, the fallback token comes from DexBridge.generateEmptyObject, and parse
        // compares it against START_OBJECT and null like a real token.
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken token = jsonParser.getCurrentToken();
        instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        return token;
    }

    
    /**
     * Drives every advance in parse, including the loop test against END_OBJECT.
     */
    public static JsonToken safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            JsonToken token = jsonParser.nextToken();
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            return token;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    
    /**
     * Wraps a constant read rather than a call, so parse's loop test goes through the same enabled
     * check and timing.
     */
    public static JsonToken safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken token = JsonToken.END_OBJECT;
        instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        return token;
    }

    
    /**
     * Read while the parser sits on a field name, before nextToken moves to its value.
     */
    public static String safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            String name = jsonParser.getCurrentName();
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            return name;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    
    /**
     * Supplies the token parse uses to decide whether the input is an object.
     */
    public static JsonToken safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken token = JsonToken.START_OBJECT;
        instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        return token;
    }

    
    /**
     * Does nothing when disabled, so serialize then emits no opening brace.
     */
    public static void safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(JsonGenerator jsonGenerator) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) return ;
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
            jsonGenerator.writeStartObject();
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    
    /**
     * Writes the name and the int value as one JSON field.
     */
    public static void safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(JsonGenerator jsonGenerator, String fieldName, int value) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;I)V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) return ;
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;I)V");
            jsonGenerator.writeNumberField(fieldName, value);
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;I)V");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    
    /**
     * Closes the object opened by the start wrapper; serialize calls both or neither.
     */
    public static void safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(JsonGenerator jsonGenerator) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) return ;
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
            jsonGenerator.writeEndObject();
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable pass where callers infer T as
        // RuntimeException.
        throw (T) thrown;
    }
}
