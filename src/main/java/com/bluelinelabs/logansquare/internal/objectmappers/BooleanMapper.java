/*
 * Maps a JSON boolean to and from a Boolean through Jackson's streaming parser and generator. Each
 * Jackson call, and the VALUE_NULL lookup, goes through a static wrapper in this class that logs
 * it, times it with StartTimeStats, and skips it when DexBridge reports the jackson SDK disabled.
 * parse reads only the current token, so the caller must already have moved the parser onto the
 * value.
 */
package com.bluelinelabs.logansquare.internal.objectmappers;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;

import java.io.IOException;

public class BooleanMapper extends JsonMapper<Boolean> {

    /**
     * Returns null when the current token equals the VALUE_NULL wrapper's result, otherwise the
     * parser's boolean. One branch of the ternary is null, so the whole expression is typed
     * Boolean and the primitive is boxed rather than null being unboxed. With the SDK disabled,
     * both sides come from DexBridge.generateEmptyObject; if those are not the same reference, the
     * result is false.
     */
    public Boolean parse(JsonParser jp) throws IOException {
        return safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jp) == safedk_getSField_JsonToken_VALUE_NULL_3a73fd59d355257991c44fd8ff81e45e() ? null : safedk_JsonParser_getBooleanValue_5317fa68e3fc98873d359f7252e51c0c(jp);
    }

    /**
     * Left empty: a bare Boolean has no named fields, so the field name is ignored and the parser
     * is not advanced.
     */
    public void parseField(Boolean object, String fieldName, JsonParser jp) throws IOException {

    }

    /**
     * writeFieldName is never read, so only the value is written and the caller must write any
     * field name. A null object throws NullPointerException when it is unboxed for the wrapper's
     * boolean parameter, before anything is written.
     */
    public void serialize(Boolean object, JsonGenerator jgen, boolean writeFieldName) throws IOException {
        safedk_JsonGenerator_writeBoolean_175de6976606b6b08ae8ec1af77f185e(jgen, object);
    }


/*
 * Wrappers that log and time each Jackson call and skip it, returning a
 * default value, when the SDK is disabled.
 */


public static void safedk_JsonGenerator_writeBoolean_175de6976606b6b08ae8ec1af77f185e(JsonGenerator jgen, boolean state) {
		// Logging comes before the enabled check, so a disabled SDK still logs every call while
		// writing nothing to jgen.
		try {
			com.safedk.android.utils.Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeBoolean(Z)V");
			if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
				StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeBoolean(Z)V");
				jgen.writeBoolean(state);
				// stopMeasure is reached only if writeBoolean returns; a throw skips it and goes
				// to the catch.
				StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeBoolean(Z)V");
			}
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

/**
 * Returns false without touching the parser when the SDK is disabled, and parse cannot tell that
 * apart from a real false.
 */
public static boolean safedk_JsonParser_getBooleanValue_5317fa68e3fc98873d359f7252e51c0c(JsonParser thiz) {
    try {
    	com.safedk.android.utils.Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getBooleanValue()Z");
		if(!DexBridge.isSDKEnabled("com.fasterxml.jackson")){
			return  false;
		}
    	StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getBooleanValue()Z");
        boolean result = thiz.getBooleanValue();
        StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getBooleanValue()Z");
        return result;
    } catch (Throwable undeclared$) {
        throw rethrow$(undeclared$);
    }
}

/**
 * Unlike the value wrappers, this has no try block, so anything getCurrentToken throws propagates
 * directly rather than through rethrow$.
 */
public static JsonToken safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(JsonParser thiz) {
    	com.safedk.android.utils.Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
		if(!DexBridge.isSDKEnabled("com.fasterxml.jackson")){
			return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
		}
    	StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken result = thiz.getCurrentToken();
        StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        return result;

}

public static JsonToken safedk_getSField_JsonToken_VALUE_NULL_3a73fd59d355257991c44fd8ff81e45e() {
    	com.safedk.android.utils.Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->VALUE_NULL:Lcom/fasterxml/jackson/core/JsonToken;");
		if(!DexBridge.isSDKEnabled("com.fasterxml.jackson")){
			return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
		}
    	StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->VALUE_NULL:Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken result = JsonToken.VALUE_NULL;
        StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->VALUE_NULL:Lcom/fasterxml/jackson/core/JsonToken;");
        return result;

}

// Rethrows a checked exception without declaring it.
private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // The RuntimeException return is never produced. It only lets call sites write throw
    // rethrow$(...) so the compiler treats the catch as ending there, while the unchecked cast
    // lets a checked throwable such as IOException escape.
    throw (T) thrown;
}

}
