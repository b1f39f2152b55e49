/*
 * Converts ImgurAccountInfo objects to and from JSON through LoganSquare's JsonMapper contract,
 * reading from a Jackson JsonParser and writing to a JsonGenerator. parse walks one JSON object
 * token by token and passes each named value to parseField, which sets the matching property;
 * serialize writes the properties back under the same keys. The nested user_follow object goes to
 * a UserFollow mapper kept in a static field that the class initializer fills. Each Jackson and
 * LoganSquare call is routed through a static wrapper that logs it, asks DexBridge whether the
 * owning SDK is enabled, and times it with StartTimeStats. When the SDK is disabled, the wrapper
 * skips the call or returns a fallback value.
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

/**
 * Has no instance fields; the only state its methods share is the static userFollowMapper.
 */
public final class ImgurAccountInfo$$JsonObjectMapper extends JsonMapper<ImgurAccountInfo> {
  static  {
    // Logs class initialization first, whether or not LoganSquare is enabled.
    Logger.d("LoganSquare|SafeDK: Execution> Lcom/fenbelio/mobile/model/ImgurAccountInfo$$JsonObjectMapper;-><clinit>()V");
    // When DexBridge reports LoganSquare disabled, the setup below is skipped and userFollowMapper
    // stays null; the nested parse and serialize wrappers check the same flag before they use it.
    if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")){
      // Times the mapper lookup under the LoganSquare package key and the initializer's signature.
      StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/fenbelio/mobile/model/ImgurAccountInfo$$JsonObjectMapper;-><clinit>()V");
      safedk_ImgurAccountInfo$$JsonObjectMapper_clinit_a15bcab5677f553c1f8175c1a8ab3968();
      StartTimeStats.getInstance().stopMeasure("Lcom/fenbelio/mobile/model/ImgurAccountInfo$$JsonObjectMapper;-><clinit>()V");
    }
  }

  static void safedk_ImgurAccountInfo$$JsonObjectMapper_clinit_a15bcab5677f553c1f8175c1a8ab3968() {
      // Resolves the UserFollow mapper once per class load, so parseField and serialize reuse it
      // instead of looking it up for each object.
      userFollowMapper = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(UserFollow.class);
  }

  /**
   * Private and assigned only by the static setup, so it stays null for the life of the class if
   * that setup is skipped or the lookup returns null.
   */
  private static JsonMapper<UserFollow> userFollowMapper;

  /**
   * Returns a new ImgurAccountInfo filled from one JSON object, or null after skipping the value
   * when the input is not an object. Example: for {"id":5,"foo":[1,2],"bio":"x"} the loop reads id
   * as 5, ignores foo and skips to its closing bracket, reads bio as x, then stops at END_OBJECT.
   */
  @Override() 
  public ImgurAccountInfo parse(JsonParser jsonParser) throws IOException {
    // Created up front, so any key absent from the JSON keeps the value that the ImgurAccountInfo
    // constructor gives it.
    ImgurAccountInfo instance = new ImgurAccountInfo();
    // A fresh parser has no current token yet, so it is advanced once. A parser already on
    // START_OBJECT, as in a nested call, is left where it is.
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == null) {
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
    }
    // Rejects anything that is not an object, such as JSON null, an array or a number.
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) != safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
      // For an array, this moves the parser to the matching END_ARRAY so the caller stays in step;
      // for a scalar or null it does nothing.
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
      // A null result tells the caller that no object was present, which an empty instance would
      // not.
      return null;
    }
    // Each pass consumes one FIELD_NAME and its value. The loop ends on this object's own
    // END_OBJECT because the body fully consumes nested values. An empty {} ends at once and
    // returns the fresh instance.
    while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
      // Read while the parser is still on the FIELD_NAME token; after the next advance the parser
      // points at the value.
      String fieldName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jsonParser);
      // Moves onto the value so that parseField can read it with one getValueAs call or pass it to
      // the nested mapper.
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
      parseField(instance, fieldName, jsonParser);
      // parseField does not consume an object or array under an unknown key, so this skips to its
      // closing token and the next nextToken lands on a field name. It is a no-op for scalars and
      // for user_follow, which the nested mapper leaves on its END_OBJECT.
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
    }
    // Returned with the parser on END_OBJECT, which is the position a nested caller's skipChildren
    // expects.
    return instance;
  }

  /**
   * Sets one property from the current value. Names must match exactly, including case, and an
   * unmatched name leaves the instance unchanged. If a key appears twice, each occurrence is
   * applied, so the last one wins.
   */
  @Override() 
  public void parseField(ImgurAccountInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bio".equals(fieldName)) {
      // With a null default, getValueAsString gives null for JSON null or for an object or array,
      // and the setter receives that null.
      instance.setBio(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, (String) null));
    }
    else if ("created".equals(fieldName)) {
      // getValueAsLong converts numbers and numeric strings, and gives 0 for JSON null or a value
      // it cannot convert.
      instance.setCreated(safedk_JsonParser_getValueAsLong_e0da53d5e5c4222dad8192ac4a46ca87(jsonParser));
    }
    else if ("id".equals(fieldName)) {
      // Follows the same conversion rules as created; only a key that is present overwrites the
      // constructor's value.
      instance.setId(safedk_JsonParser_getValueAsLong_e0da53d5e5c4222dad8192ac4a46ca87(jsonParser));
    }
    else if ("is_blocked".equals(fieldName)) {
      // getValueAsBoolean gives true for JSON true, a nonzero integer or the string "true"; JSON
      // null and a string such as "yes" give false.
      instance.setIsBlocked(safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(jsonParser));
    }
    else if ("reputation".equals(fieldName)) {
      // Integers are widened to double; JSON null and non-numeric strings become 0.0.
      instance.setReputation(safedk_JsonParser_getValueAsDouble_823824e2772d5eecbeabd26a34288535(jsonParser));
    }
    else if ("reputation_name".equals(fieldName)) {
      instance.setReputationName(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, (String) null));
    }
    else if ("url".equals(fieldName)) {
      instance.setUrl(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, (String) null));
    }
    else if ("user_follow".equals(fieldName)) {
      // Hands the whole nested object, up to its closing brace, to the shared UserFollow mapper.
      // If the value is not an object, that mapper returns null and null is stored.
      instance.setUserFollow((UserFollow) safedk_JsonMapper_parse_c388aa040fca4377365fd78a1b69aff0(userFollowMapper, jsonParser));
    }
  }

  /**
   * Writes keys in a fixed order: bio, created, id, is_blocked, reputation, reputation_name, url,
   * user_follow. Strings and user_follow are left out when null, while the numeric and boolean
   * fields are always written. Example: with bio null, the output has created, id, is_blocked and
   * reputation but no bio key.
   */
  @Override() 
  public void serialize(ImgurAccountInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // false lets a caller write these fields into an object it has already opened; true makes this
    // call write its own braces.
    if (writeStartAndEnd) {
      safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator);
    }
    if (object.getBio() != null) {
      safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "bio", object.getBio());
    }
    safedk_JsonGenerator_writeNumberField_a9353c901894e864884b1ac808ed8266(jsonGenerator, "created", object.getCreated());
    safedk_JsonGenerator_writeNumberField_a9353c901894e864884b1ac808ed8266(jsonGenerator, "id", object.getId());
    safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(jsonGenerator, "is_blocked", object.getIsBlocked());
    safedk_JsonGenerator_writeNumberField_a4eadf3f16888f51ad4d4ec45dbe0a81(jsonGenerator, "reputation", object.getReputation());
    if (object.getReputationName() != null) {
      safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "reputation_name", object.getReputationName());
    }
    if (object.getUrl() != null) {
      safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "url", object.getUrl());
    }
    if (object.getUserFollow() != null) {
      // The key has to come first because the nested serialize writes only the value.
      safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "user_follow");
      // true, so the nested mapper opens and closes its own object right after the key.
      safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(userFollowMapper, object.getUserFollow(), jsonGenerator, true);
    }
    // Mirrors the opening check so the braces stay balanced.
    if (writeStartAndEnd) {
      safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator);
    }
  }

/**
 * Writes a boolean field while logging and timing the call; when DexBridge reports Jackson
 * disabled, nothing is written.
 */
public static void safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(JsonGenerator jsonGenerator, String fieldName, boolean pojoValue) {try{Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V");if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
{return;
}
StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V");
jsonGenerator.writeBooleanField(fieldName, pojoValue);
StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V");
}
catch(Throwable undeclared$){throw rethrow$(undeclared$);}}

/**
 * Closes the object that serialize opened; it does nothing when Jackson is disabled.
 */
public static void safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(JsonGenerator jsonGenerator) {try{Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
{return;
}
StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
jsonGenerator.writeEndObject();
StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
}
catch(Throwable undeclared$){throw rethrow$(undeclared$);}}

/**
 * Writes a bare key and leaves the generator expecting a value; serialize follows it at once with
 * the nested UserFollow object.
 */
public static void safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(JsonGenerator jsonGenerator, String key) {try{Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
{return;
}
StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
jsonGenerator.writeFieldName(key);
StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
}
catch(Throwable undeclared$){throw rethrow$(undeclared$);}}

/**
 * The double overload, used for reputation; overload resolution picks it by parameter type.
 */
public static void safedk_JsonGenerator_writeNumberField_a4eadf3f16888f51ad4d4ec45dbe0a81(JsonGenerator jsonGenerator, String fieldName, double d) {try{Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;D)V");if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
{return;
}
StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;D)V");
jsonGenerator.writeNumberField(fieldName, d);
StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;D)V");
}
catch(Throwable undeclared$){throw rethrow$(undeclared$);}}

/**
 * The long overload, used for created and id. As in the other try-wrapped helpers, any throwable
 * from Jackson, the checked IOException included, leaves through rethrow$ unchanged.
 */
public static void safedk_JsonGenerator_writeNumberField_a9353c901894e864884b1ac808ed8266(JsonGenerator jsonGenerator, String fieldName, long pojoValue) {try{Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;J)V");if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
{return;
}
StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;J)V");
jsonGenerator.writeNumberField(fieldName, pojoValue);
StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;J)V");
}
catch(Throwable undeclared$){throw rethrow$(undeclared$);}}

/**
 * Opens the object that serialize fills when writeStartAndEnd is true.
 */
public static void safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(JsonGenerator jsonGenerator) {try{Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
{return;
}
StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
jsonGenerator.writeStartObject();
StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
}
catch(Throwable undeclared$){throw rethrow$(undeclared$);}}

/**
 * Writes a key and a string value together; serialize calls it only with non-null values.
 */
public static void safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(JsonGenerator jsonGenerator, String key, String value) {try{Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
{return;
}
StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
jsonGenerator.writeStringField(key, value);
StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
}
catch(Throwable undeclared$){throw rethrow$(undeclared$);}}

/**
 * Parses a nested object with the given mapper. When LoganSquare is disabled, it returns
 * DexBridge.generateEmptyObject for UserFollow without touching jsonMapper, so on that path a null
 * mapper is never dereferenced.
 */
public static Object safedk_JsonMapper_parse_c388aa040fca4377365fd78a1b69aff0(JsonMapper jsonMapper, JsonParser jsonParser) {try{Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");if(!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare"))
{return (UserFollow) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/model/UserFollow;");}
StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
Object localObject = jsonMapper.parse(jsonParser);
StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
return localObject;
}
catch(Throwable undeclared$){throw rethrow$(undeclared$);}}

/**
 * Returns without calling jsonMapper when LoganSquare is disabled.
 */
public static void safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(JsonMapper jsonMapper, Object object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) {try{Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");if(!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare"))
{return;
}
StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
jsonMapper.serialize(object, jsonGenerator, writeStartAndEnd);
StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
}
catch(Throwable undeclared$){throw rethrow$(undeclared$);}}

/**
 * Returns the name at the parser's current position; parse calls it while the parser is on a
 * FIELD_NAME token.
 */
public static String safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(JsonParser jsonParser) {try{Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
{return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");}
StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
String localObject = jsonParser.getCurrentName();
StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
return (String)localObject;
}
catch(Throwable undeclared$){throw rethrow$(undeclared$);}}

/**
 * Has no try block, unlike most wrappers here, so whatever the logging, timing or Jackson calls
 * throw propagates directly. parse calls it twice at entry.
 */
public static JsonToken safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(JsonParser jsonParser) {Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
{return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");}
StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
JsonToken localObject = jsonParser.getCurrentToken();
StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
return (JsonToken)localObject;}

/**
 * Returns false without reading when Jackson is disabled.
 */
public static boolean safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(JsonParser jsonParser) {try{Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z");if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
{return false;}
StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z");
boolean localObject = jsonParser.getValueAsBoolean();
StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z");
return (boolean)localObject;
}
catch(Throwable undeclared$){throw rethrow$(undeclared$);}}

/**
 * Returns 0 without reading when Jackson is disabled.
 */
public static double safedk_JsonParser_getValueAsDouble_823824e2772d5eecbeabd26a34288535(JsonParser jsonParser) {try{Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsDouble()D");if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
{return 0;}
StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsDouble()D");
double localObject = jsonParser.getValueAsDouble();
StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsDouble()D");
return (double)localObject;
}
catch(Throwable undeclared$){throw rethrow$(undeclared$);}}

/**
 * Shared by created and id; returns 0 without reading when Jackson is disabled.
 */
public static long safedk_JsonParser_getValueAsLong_e0da53d5e5c4222dad8192ac4a46ca87(JsonParser jsonParser) {try{Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsLong()J");if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
{return 0;}
StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsLong()J");
long localObject = jsonParser.getValueAsLong();
StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsLong()J");
return (long)localObject;
}
catch(Throwable undeclared$){throw rethrow$(undeclared$);}}

/**
 * Passes defaultValue straight to Jackson; on the disabled path it ignores defaultValue and
 * returns DexBridge.generateEmptyObject for String.
 */
public static String safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(JsonParser jsonParser, String defaultValue) {try{Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
{return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");}
StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
String localObject = jsonParser.getValueAsString(defaultValue);
StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
return (String)localObject;
}
catch(Throwable undeclared$){throw rethrow$(undeclared$);}}

/**
 * Advances one token and returns it, or null at end of input. parse relies on it both to step past
 * field names and to detect END_OBJECT.
 */
public static JsonToken safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(JsonParser jsonParser) {try{Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
{return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");}
StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
JsonToken localObject = jsonParser.nextToken();
StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
return (JsonToken)localObject;
}
catch(Throwable undeclared$){throw rethrow$(undeclared$);}}

/**
 * Returns null without moving the parser when Jackson is disabled; parse ignores the return value
 * in every case.
 */
public static JsonParser safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(JsonParser jsonParser) {try{Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
{return null;}
StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
JsonParser localObject = jsonParser.skipChildren();
StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
return (JsonParser)localObject;
}
catch(Throwable undeclared$){throw rethrow$(undeclared$);}}

/**
 * Looks up a mapper in LoganSquare; it is called only from the static setup and returns null when
 * LoganSquare is disabled.
 */
public static JsonMapper safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(Class clazz) {Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");if(!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare"))
{return null;}
StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
JsonMapper localObject = LoganSquare.mapperFor(clazz);
StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
return localObject;}

/**
 * Supplies the END_OBJECT constant that ends parse's loop; even this constant read goes through
 * the enabled check, logging and timing.
 */
public static JsonToken safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058() {Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
{return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");}
StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
JsonToken localObject = JsonToken.END_OBJECT;
StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
return (JsonToken)localObject;}

/**
 * Supplies START_OBJECT for parse's opening check, which compares with != and works because each
 * enum constant has a single instance.
 */
public static JsonToken safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4() {Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
{return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");}
StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
JsonToken localObject = JsonToken.START_OBJECT;
StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
return (JsonToken)localObject;}

// Rethrows any throwable, checked ones included, without declaring it.
private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
  // The cast to T is unchecked and erased, so no ClassCastException occurs and the original
  // throwable propagates. The declared RuntimeException return lets callers write throw
  // rethrow$(...) and meet Java's definite-return rules.
  throw (T) thrown;
}
}
