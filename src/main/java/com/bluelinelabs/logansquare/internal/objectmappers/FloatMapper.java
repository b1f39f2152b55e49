/*
 * Reads and writes a Float as a JSON number via Jackson. parse and serialize call static wrappers
 * defined below, each of which logs the Jackson call, times it with StartTimeStats, and skips it
 * with a default result when DexBridge reports the jackson SDK disabled. parse looks only at the
 * current token, so the parser must be positioned on the value before the call.
 */
package com.bluelinelabs.logansquare.internal.objectmappers;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;

import java.io.IOException;

public class FloatMapper extends JsonMapper<Float> {

  public Float parse(JsonParser jp) throws IOException {
    // Yields null for a JSON null token and otherwise the parser's float, boxed because the null
    // branch gives the ternary type Float. With the SDK disabled, the outcome is 0f unless the two
    // generateEmptyObject results are the same reference.
    return safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jp) == safedk_getSField_JsonToken_VALUE_NULL_3a73fd59d355257991c44fd8ff81e45e() ? null : safedk_JsonParser_getFloatValue_0aee0eb25dd09856a222f48d193b9a4c(jp);
  }

  /**
   * Does nothing: a lone Float has no fields, so the field name and parser are left untouched.
   */
  public void parseField(Float object, String fieldName, JsonParser jp) throws IOException {

  }

  /**
   * Only the number is written and writeFieldName is ignored. Unboxing the Float to float for the
   * wrapper means a null object throws NullPointerException before output.
   */
  public void serialize(Float object, JsonGenerator jgen, boolean writeFieldName) throws IOException {
    safedk_JsonGenerator_writeNumber_84bc9f311a2209cf2f07f45519aaf04a(jgen, object);
  }


/*
 * Wrappers that log and time each Jackson call and skip it, returning a
 * default value, when the SDK is disabled.
 */


public static void safedk_JsonGenerator_writeNumber_84bc9f311a2209cf2f07f45519aaf04a(JsonGenerator jgen, float num) {
		try {
			com.safedk.android.utils.Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumber(F)V");
			// If this check fails, jgen receives nothing, so the serialized output simply lacks
			// the value.
			if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
				StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumber(F)V");
				jgen.writeNumber(num);
				StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumber(F)V");
			}
		} catch (Throwable undeclared$) {
			// The original throwable, such as an IOException from jgen, is rethrown unwrapped.
			throw rethrow$(undeclared$);
		}
	}

/**
 * Has no try block, so any exception from getCurrentToken reaches the caller directly instead of
 * via rethrow$.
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

/**
 * The result is a float, so a JSON number with more precision than float holds is rounded; for
 * example, 3.14159265358979 is read as 3.1415927f.
 */
public static float safedk_JsonParser_getFloatValue_0aee0eb25dd09856a222f48d193b9a4c(JsonParser thiz) {
    try {
    	com.safedk.android.utils.Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getFloatValue()F");
		if(!DexBridge.isSDKEnabled("com.fasterxml.jackson")){
			// 0f is returned without reading the parser, which parse treats like a real zero.
			return  0f;
		}
    	StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getFloatValue()F");
        float result = thiz.getFloatValue();
        StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getFloatValue()F");
        return result;
    } catch (Throwable undeclared$) {
        throw rethrow$(undeclared$);
    }
}

/**
 * Reads VALUE_NULL with logging and timing. When disabled, it returns DexBridge's generated object
 * instead of the constant.
 */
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
    // Declared to return RuntimeException only so that callers can write throw rethrow$(...). The
    // cast to T rethrows a checked exception without the caller declaring it.
    throw (T) thrown;
}

}
