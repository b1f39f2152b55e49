/*
 * Parses and writes an Integer as a JSON number through Jackson. parse and serialize delegate to
 * static wrappers here, which log each Jackson call or constant read, time it with StartTimeStats,
 * and return a default instead of calling Jackson when DexBridge reports the jackson SDK disabled.
 * The parser must already be on the value token when parse is called.
 */
package com.bluelinelabs.logansquare.internal.objectmappers;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;

import java.io.IOException;

public class IntegerMapper extends JsonMapper<Integer> {

  public Integer parse(JsonParser jp) throws IOException {
    // Null for a JSON null token; otherwise the parser's int, boxed because the ternary's null
    // branch types it as Integer. When the SDK is disabled and the two generateEmptyObject calls
    // return different references, the result is 0.
    return safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jp) == safedk_getSField_JsonToken_VALUE_NULL_3a73fd59d355257991c44fd8ff81e45e() ? null : safedk_JsonParser_getIntValue_f20a81ad86da0da5893c51b8314f9f0e(jp);
  }

  /**
   * Empty body: a single Integer has no fields, so nothing is read and the name is ignored.
   */
  public void parseField(Integer object, String fieldName, JsonParser jp) throws IOException {

  }

  /**
   * Writes just the number and never reads writeFieldName. The Integer is unboxed to int for the
   * wrapper, so a null object throws NullPointerException before writing.
   */
  public void serialize(Integer object, JsonGenerator jgen, boolean writeFieldName) throws IOException {
    safedk_JsonGenerator_writeNumber_caa8c9ba5ded8ca4ce73c5cc0b453232(jgen, object);
  }


/*
 * Wrappers that log and time each Jackson call and skip it, returning a
 * default value, when the SDK is disabled.
 */


public static int safedk_JsonParser_getIntValue_f20a81ad86da0da5893c51b8314f9f0e(JsonParser thiz) {
    try {
    	com.safedk.android.utils.Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getIntValue()I");
		if(!DexBridge.isSDKEnabled("com.fasterxml.jackson")){
			// Returns 0 without consulting the parser, and parse cannot distinguish this from a
			// real 0 in the input.
			return  0;
		}
    	StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getIntValue()I");
        int result = thiz.getIntValue();
        StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getIntValue()I");
        return result;
    } catch (Throwable undeclared$) {
        // Rethrows whatever getIntValue threw, including checked IOException, without wrapping.
        throw rethrow$(undeclared$);
    }
}

public static void safedk_JsonGenerator_writeNumber_caa8c9ba5ded8ca4ce73c5cc0b453232(JsonGenerator jgen, int num) {
		try {
			com.safedk.android.utils.Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumber(I)V");
			// A disabled SDK leaves jgen untouched, so no number is written, but the call is still
			// logged above.
			if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
				StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumber(I)V");
				jgen.writeNumber(num);
				StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumber(I)V");
			}
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

/**
 * No try block: an exception from getCurrentToken goes straight to the caller, not through
 * rethrow$.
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
 * Returns the VALUE_NULL constant after logging and timing, or DexBridge's generated object when
 * disabled.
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
    // The RuntimeException return is never produced. It lets callers end a catch with throw
    // rethrow$(...), and the cast to T lets checked exceptions pass undeclared.
    throw (T) thrown;
}

}
