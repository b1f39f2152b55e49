/*
 * Converts between a JSON number and a Double using Jackson. Every parser and generator call, and
 * the VALUE_NULL lookup, passes through a local static wrapper that logs, times via
 * StartTimeStats, and falls back when DexBridge says the jackson SDK is off. parse inspects only
 * the current token, so the parser must already sit on the value; serialize emits one bare number.
 */
package com.bluelinelabs.logansquare.internal.objectmappers;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;

import java.io.IOException;

public class DoubleMapper extends JsonMapper<Double> {

  public Double parse(JsonParser jp) throws IOException {
    // A JSON null token gives null; any other token is read with getDoubleValue and boxed, because
    // the ternary's null branch makes its type Double. If the SDK is disabled and the two
    // generateEmptyObject results are different references, the result is 0.0.
    return safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jp) == safedk_getSField_JsonToken_VALUE_NULL_3a73fd59d355257991c44fd8ff81e45e() ? null : safedk_JsonParser_getDoubleValue_ad1d37e79206c71e58acb0c7b567570b(jp);
  }

  /**
   * Empty: a plain Double has no fields to fill, so the name and parser are ignored.
   */
  public void parseField(Double object, String fieldName, JsonParser jp) throws IOException {

  }

  /**
   * Writes only the number; writeFieldName is unused. The Double is unboxed to double for the
   * wrapper, so passing null throws NullPointerException before any output.
   */
  public void serialize(Double object, JsonGenerator jgen, boolean writeFieldName) throws IOException {
    safedk_JsonGenerator_writeNumber_47bff53883ef7907d68299b36559d5df(jgen, object);
  }


/*
 * Wrappers that log and time each Jackson call and skip it, returning a
 * default value, when the SDK is disabled.
 */


public static double safedk_JsonParser_getDoubleValue_ad1d37e79206c71e58acb0c7b567570b(JsonParser thiz) {
    try {
    	com.safedk.android.utils.Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getDoubleValue()D");
		// 0.0 is returned without reading, and to parse it looks the same as a real zero in the
		// input.
		if(!DexBridge.isSDKEnabled("com.fasterxml.jackson")){
			return  0.0;
		}
    	StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getDoubleValue()D");
        double result = thiz.getDoubleValue();
        StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getDoubleValue()D");
        return result;
    } catch (Throwable undeclared$) {
        // Passes any throwable through unchanged, for example an IOException from the parser,
        // though the signature declares none.
        throw rethrow$(undeclared$);
    }
}

public static void safedk_JsonGenerator_writeNumber_47bff53883ef7907d68299b36559d5df(JsonGenerator jgen, double num) {
		try {
			com.safedk.android.utils.Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumber(D)V");
			// When disabled, the write is skipped entirely and no value reaches the output, though
			// the call was still logged just above.
			if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
				StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumber(D)V");
				jgen.writeNumber(num);
				StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumber(D)V");
			}
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

/**
 * There is no try block here, so an exception from getCurrentToken bypasses rethrow$ and
 * propagates as is.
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
 * Fetches the VALUE_NULL constant with the same log-and-time steps. When disabled, DexBridge's
 * generated object is returned instead of the constant.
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
    // Never returns normally. The RuntimeException return type lets call sites end with throw
    // rethrow$(...), and the cast to T lets a checked exception leave methods that do not declare
    // it.
    throw (T) thrown;
}

}
