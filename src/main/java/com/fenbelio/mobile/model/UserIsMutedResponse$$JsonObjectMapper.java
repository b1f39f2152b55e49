/*
 * Converts UserIsMutedResponse to and from JSON under LoganSquare's JsonMapper contract by walking
 * a Jackson token stream. parse checks that the stream holds an object, then hands each field
 * name, with the parser on its value, to parseField, which fills data through the shared
 * MutedUserData mapper; serialize writes that key back through the same mapper. Each Jackson or
 * LoganSquare call goes through a static wrapper that logs it and, only when DexBridge reports the
 * owning library enabled, times the real call with StartTimeStats.
 */
package com.fenbelio.mobile.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.io.IOException;

public final class UserIsMutedResponse$$JsonObjectMapper extends JsonMapper<UserIsMutedResponse> {
  /**
   * Shared by every parse and serialize call on this class. It is assigned once while the class
   * initializes, and only on the branch where LoganSquare is enabled; otherwise it keeps its
   * initial null.
   */
  private static JsonMapper<UserIsMutedResponse.MutedUserData> mutedUserDataMapper = null;

  static {
    Logger.d("LoganSquare|SafeDK: Execution> Lcom/fenbelio/mobile/model/UserIsMutedResponse$$JsonObjectMapper;-><clinit>()V");
    if(DexBridge.isSDKEnabled("com.bluelinelabs.logansquare"))
    {
    	StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare","Lcom/fenbelio/mobile/model/UserIsMutedResponse$$JsonObjectMapper;-><clinit>()V"); safedk_UserIsMutedResponse$$JsonObjectMapper_clinit_3fde1503685232ffa81b3fc41681a4eb(); StartTimeStats.getInstance().stopMeasure("Lcom/fenbelio/mobile/model/UserIsMutedResponse$$JsonObjectMapper;-><clinit>()V");
    }
  }
  
  static void safedk_UserIsMutedResponse$$JsonObjectMapper_clinit_3fde1503685232ffa81b3fc41681a4eb() {
    mutedUserDataMapper = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(UserIsMutedResponse.MutedUserData.class);		
  }

  /**
   * Returns null instead of an instance when the value is not a JSON object. Trace for
   * {"data":{"blocked":true}} on a fresh parser: there is no current token, so nextToken moves to
   * START_OBJECT. The loop's nextToken lands on FIELD_NAME "data", and the inner nextToken on the
   * nested START_OBJECT. The nested mapper then consumes up to its END_OBJECT, and the next loop
   * step reads the outer END_OBJECT and returns the instance.
   */
  public UserIsMutedResponse parse(JsonParser jsonParser) throws IOException {
    UserIsMutedResponse instance = new UserIsMutedResponse();
    // A parser that has read nothing yet has no current token, so it is advanced once; a parser
    // the caller already placed on the object keeps its position.
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == null) {
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
    }
    // Tokens are compared by reference, which works because JsonToken is an enum.
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) != safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
      // For a scalar such as JSON null, skipChildren does nothing; for an array it moves to the
      // matching END_ARRAY, so the caller's stream stays in step.
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
      return null;
    }
    // Each pass begins on a FIELD_NAME token. The loop stops on the END_OBJECT that matches the
    // START_OBJECT checked above and leaves the parser there.
    while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
      String fieldName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jsonParser);
      // Moves from the name to its value, which is where parseField expects the parser.
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
      parseField(instance, fieldName, jsonParser);
      // If parseField ignored a field whose value is an object or array, the parser still sits on
      // that value's start token; skipChildren jumps to its end so the next nextToken reaches the
      // following field name. After a scalar, or a value the nested mapper consumed, it has no
      // effect.
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
    }
    return instance;
  }

  /**
   * Only the exact key "data" is read; any other name falls through, and the caller's skipChildren
   * skips its value.
   */
  public void parseField(UserIsMutedResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // The nested mapper returns null for a non-object value such as "data": null, which leaves
      // data null and makes isUserMuted false.
      instance.data = (UserIsMutedResponse.MutedUserData) safedk_JsonMapper_parse_92c4b5dcde5729b0d00e27900fcd544c(mutedUserDataMapper, jsonParser);
    }
  }

  /**
   * With writeStartAndEnd false, only the fields are written, for a caller that opened the
   * enclosing object itself. With true and blocked set, the output is {"data":{"blocked":true}}.
   */
  public void serialize(UserIsMutedResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator);
    }

    // A null data drops the key instead of writing JSON null, so the output can be just {}.
    if (object.data != null) {
      safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "data");
      // Passing true makes the nested mapper write its own braces, since the value after a field
      // name must be a complete object.
      safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(mutedUserDataMapper, object.data, jsonGenerator, true);
    }

    if (writeStartAndEnd) {
      safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator);
    }
  }


/* SafeDK: 
					Start of safedk_ methods
	*/ 
	public static void safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(JsonGenerator jsonGenerator) {
  // The wrappers below share one pattern: log the call, then run the real call between
  // StartTimeStats start and stop only when DexBridge reports the library enabled. When it is
  // disabled, a void wrapper does nothing.
  try {
    Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
    if(DexBridge.isSDKEnabled("com.fasterxml.jackson"))
    {
    	StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson","Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V"); jsonGenerator.writeEndObject(); StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
    }
  } catch (Throwable undeclared) {
    // Any Throwable, IOException included, leaves unchanged through rethrow, even though the
    // wrapper declares no throws clause.
    throw rethrow(undeclared);
  }
}
public static void safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(JsonGenerator jsonGenerator, String str) {
  try {
    Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
    if(DexBridge.isSDKEnabled("com.fasterxml.jackson"))
    {
    	StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson","Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V"); jsonGenerator.writeFieldName(str); StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
    }
  } catch (Throwable undeclared) {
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
 * When LoganSquare is disabled, this returns DexBridge's placeholder for MutedUserData instead of
 * running the nested mapper.
 */
public static Object safedk_JsonMapper_parse_92c4b5dcde5729b0d00e27900fcd544c(JsonMapper jsonMapper, JsonParser jsonParser) {
  try {
    Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
    if(DexBridge.isSDKEnabled("com.bluelinelabs.logansquare"))
    {
    	StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare","Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;"); Object obj = jsonMapper.parse(jsonParser); StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;"); return obj;
    }
    else {
			return (UserIsMutedResponse.MutedUserData) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/model/UserIsMutedResponse$MutedUserData;");
		}
  } catch (Throwable undeclared) {
    throw rethrow(undeclared);
  }
}
public static void safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(JsonMapper jsonMapper, Object obj, JsonGenerator jsonGenerator, boolean z) {
  try {
    Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
    if(DexBridge.isSDKEnabled("com.bluelinelabs.logansquare"))
    {
    	StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare","Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V"); jsonMapper.serialize(obj, jsonGenerator, z); StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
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
/**
 * This wrapper has no try block, because getCurrentToken declares no checked exception.
 */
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
 * Drives each step of parse's loop. When Jackson is disabled, it returns DexBridge's JsonToken
 * placeholder without advancing the parser.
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
 * Jackson's skipChildren returns the parser itself; parse ignores that result and relies only on
 * the parser having moved.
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
 * Called once, from the static initializer. It returns null when LoganSquare is disabled.
 */
public static JsonMapper safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(Class cls) {
    Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
    if(DexBridge.isSDKEnabled("com.bluelinelabs.logansquare"))
    {
    	StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare","Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;"); JsonMapper mapperFor = LoganSquare.mapperFor(cls); StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;"); return mapperFor;
    }
    return null;
}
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
    // The cast is unchecked and erased, so the original object is thrown unchanged. The method
    // never returns normally; callers write throw rethrow(x) so the compiler sees the path end.
    throw (T) thrown;
  }
}
