/*
 * Converts UserIsMutedResponse.MutedUserData to and from JSON, with a single boolean key,
 * "blocked". parse confirms the stream holds an object, then walks its fields, passing each name
 * to parseField with the parser on the value; only "blocked" is stored. serialize always emits
 * that one key. Each Jackson call goes through a static wrapper that logs it and, when DexBridge
 * reports Jackson enabled, times the real call with StartTimeStats; a disabled wrapper returns
 * DexBridge's placeholder, null or false instead.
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

public final class UserIsMutedResponse$MutedUserData$$JsonObjectMapper extends JsonMapper<UserIsMutedResponse.MutedUserData> {
  /**
   * The class has no fields, so calls share no state. Trace for {"blocked":true,"extra":[1,2]}:
   * the loop reads "blocked", steps to VALUE_TRUE and stores true. It then reads "extra" and steps
   * to START_ARRAY; parseField ignores it and skipChildren jumps to END_ARRAY. The next nextToken
   * hits END_OBJECT, and the method returns an instance with blocked true.
   */
  public UserIsMutedResponse.MutedUserData parse(JsonParser jsonParser) throws IOException {
    UserIsMutedResponse.MutedUserData instance = new UserIsMutedResponse.MutedUserData();
    // A parser already placed on this object's START_OBJECT is not advanced; only a parser that
    // has read nothing has a null current token.
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == null) {
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
    }
    // Any non-object value, JSON null included, gives null here, not an instance with blocked
    // false.
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) != safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
      return null;
    }
    // Stops on this object's own END_OBJECT, which lets an enclosing loop continue with its next
    // field.
    while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
      String fieldName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jsonParser);
      // parseField reads from the current token, so the parser must first move off the field name
      // onto its value.
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
      parseField(instance, fieldName, jsonParser);
      // Skips an ignored object or array value whole. After a scalar such as the boolean, it has
      // no effect.
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
    }
    return instance;
  }

  /**
   * The match is exact and case-sensitive. A repeated "blocked" key is read each time, so the last
   * one wins.
   */
  public void parseField(UserIsMutedResponse.MutedUserData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("blocked".equals(fieldName)) {
      // JSON true and false map directly, and a value Jackson cannot read as a boolean gives
      // false. A missing key leaves the field at its default, false.
      instance.blocked = safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(jsonParser);
    }
  }

  /**
   * No null check is needed here: blocked is a primitive, so the key is always written. A default
   * instance gives {"blocked":false}.
   */
  public void serialize(UserIsMutedResponse.MutedUserData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator);
    }

    safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(jsonGenerator, "blocked", object.blocked);

    if (writeStartAndEnd) {
      safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator);
    }
  }


/* SafeDK: 
					Start of safedk_ methods
	*/ 
	public static void safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(JsonGenerator jsonGenerator) {
  // Each wrapper below logs the call and runs the real Jackson call between StartTimeStats start
  // and stop, but only when DexBridge reports Jackson enabled.
  try {
    Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
    if(DexBridge.isSDKEnabled("com.fasterxml.jackson"))
    {
    	StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson","Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V"); jsonGenerator.writeEndObject(); StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
    }
  } catch (Throwable undeclared) {
    // Checked exceptions such as IOException pass through unchanged, even though the wrapper
    // declares no throws clause.
    throw rethrow(undeclared);
  }
}
public static void safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(JsonGenerator jsonGenerator) {
  try {
    Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
    if(DexBridge.isSDKEnabled("com.fasterxml.jackson"))
    {
    	StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson","Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V"); jsonGenerator.writeStartObject(); StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
    }
  } catch (Throwable undeclared) {
    throw rethrow(undeclared);
  }
}
/**
 * Jackson's writeBooleanField writes the name and the value in one call, like writeFieldName
 * followed by writeBoolean.
 */
public static void safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(JsonGenerator jsonGenerator, String str, boolean z) {
  try {
    Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V");
    if(DexBridge.isSDKEnabled("com.fasterxml.jackson"))
    {
    	StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson","Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V"); jsonGenerator.writeBooleanField(str, z); StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V");
    }
  } catch (Throwable undeclared) {
    throw rethrow(undeclared);
  }
}
public static String safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(JsonParser jsonParser) {
  try {
    Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
    if(DexBridge.isSDKEnabled("com.fasterxml.jackson"))
    {
    	StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson","Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;"); String currentName = jsonParser.getCurrentName(); StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;"); return currentName;
    }
    else {
			return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
		}
  } catch (Throwable undeclared) {
    throw rethrow(undeclared);
  }
}
public static JsonToken safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(JsonParser jsonParser) {
    Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
    if(DexBridge.isSDKEnabled("com.fasterxml.jackson"))
    {
    	StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson","Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;"); JsonToken currentToken = jsonParser.getCurrentToken(); StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;"); return currentToken;
    }
    else {
			return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
		}
}
/**
 * When Jackson is disabled, the try block finishes without returning, and execution falls through
 * to return false.
 */
public static boolean safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(JsonParser jsonParser) {
  try {
    Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z");
    if(DexBridge.isSDKEnabled("com.fasterxml.jackson"))
    {
    	StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson","Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z"); boolean valueAsBoolean = jsonParser.getValueAsBoolean(); StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z"); return valueAsBoolean;
    }
  } catch (Throwable undeclared) {
    throw rethrow(undeclared);
  }
    return false;
}
/**
 * Every token step in parse goes through here. When Jackson is disabled, it returns DexBridge's
 * JsonToken placeholder and the parser does not move.
 */
public static JsonToken safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(JsonParser jsonParser) {
  try {
    Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
    if(DexBridge.isSDKEnabled("com.fasterxml.jackson"))
    {
    	StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson","Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;"); JsonToken nextToken = jsonParser.nextToken(); StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;"); return nextToken;
    }
    else {
			return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
		}
  } catch (Throwable undeclared) {
    throw rethrow(undeclared);
  }
}
/**
 * parse ignores the returned parser and uses only the change in its position.
 */
public static JsonParser safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(JsonParser jsonParser) {
  try {
    Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
    if(DexBridge.isSDKEnabled("com.fasterxml.jackson"))
    {
    	StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson","Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;"); JsonParser skipChildren = jsonParser.skipChildren(); StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;"); return skipChildren;
    }
  } catch (Throwable undeclared) {
    throw rethrow(undeclared);
  }
    return null;
}
/**
 * The END_OBJECT returned here is the loop's exit token in parse, compared by reference, which
 * works because JsonToken is an enum.
 */
public static JsonToken safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058() {
    Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
    if(DexBridge.isSDKEnabled("com.fasterxml.jackson"))
    {
    	StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson","Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;"); JsonToken jsonToken = JsonToken.END_OBJECT; StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;"); return jsonToken;
    }
    return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
}
public static JsonToken safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4() {
    Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
    if(DexBridge.isSDKEnabled("com.fasterxml.jackson"))
    {
    	StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson","Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;"); JsonToken jsonToken = JsonToken.START_OBJECT; StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;"); return jsonToken;
    }
    return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
}
 /*
	End of safedk_ methods */

  // Rethrows a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The erased cast throws the original object unchanged and never returns, which lets callers
    // write throw rethrow(x).
    throw (T) thrown;
  }
}
