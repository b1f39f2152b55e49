/*
 * Converts AdConfig to and from JSON with Jackson's streaming parser and generator, reading and
 * writing only the "showsAds" boolean. parse walks the tokens of one object and passes each field
 * name to parseField, and serialize writes that field, with or without the enclosing braces. Each
 * Jackson call goes through a static safedk_ helper that logs the call, checks
 * DexBridge.isSDKEnabled for "com.fasterxml.jackson", wraps the call in StartTimeStats start and
 * stop measurements, and returns the call's result. When that check fails, the helpers skip
 * Jackson and return a fallback value instead, so results then depend on DexBridge.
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

/**
 * Keeps no state of its own between calls; everything it works on arrives as arguments.
 */
public final class AdConfig$$JsonObjectMapper extends JsonMapper<AdConfig> {
  /**
   * Builds a new AdConfig from the value at the parser's position, or returns null when that value
   * is not an object; unknown fields are skipped, and a missing "showsAds" leaves the default
   * false.
   */
  @Override
  public AdConfig parse(JsonParser jsonParser) throws IOException {
    AdConfig instance = new AdConfig();
    // A parser that has read nothing yet has no current token, so it is advanced once to reach the
    // first token of the input.
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == null) safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
    // Any value other than an object start, such as an array or a scalar, is skipped and gives
    // null; for [1,2] skipChildren moves to the closing bracket, so the caller's parser stays on
    // the matching end.
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) != safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
      return null;
    }
    // Each pass starts on a field name token, and the loop ends at this object's closing brace.
    while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
      String fieldName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jsonParser);
      // Moves from the field name to its value, so parseField reads the value token and not the
      // name.
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array value that parseField did not consume. For
      // {"showsAds":true,"x":{"a":1}} this jumps past the inner braces of "x", so the next
      // nextToken meets the outer END_OBJECT instead of "a". On a scalar value it does nothing.
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
    }
    return instance;
  }

  /**
   * Applies one field's value to the instance. Names other than "showsAds" are ignored, and the
   * match is case-sensitive, so "ShowsAds" is dropped.
   */
  @Override
  public void parseField(AdConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("showsAds".equals(fieldName)) {
      // getValueAsBoolean gives true for a JSON true and false for values it cannot read as a
      // boolean, such as null.
      instance.setShowsAds(safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(jsonParser));
    }
  }

  /**
   * Writes the instance as JSON. With writeStartAndEnd false, the caller must already have opened
   * an object, and only the field is appended to it.
   */
  @Override
  public void serialize(AdConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator);
    }
    // The field is written every time, even when false, so a default instance becomes
    // {"showsAds":false} rather than {}.
    safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(jsonGenerator, "showsAds", object.isShowsAds());
    if (writeStartAndEnd) {
      safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator);
    }
  }
  /**
   * Each helper below has the same shape: log, check that the Jackson SDK is enabled, time the
   * real call, and return its result; a Throwable from the call is passed on unchanged through
   * rethrow$. With the SDK disabled, this helper returns null instead of the parser.
   */
  public static JsonParser safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(JsonParser jsonParser){try {Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;"); if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {return null;} StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;"); JsonParser jsonparserjsonParsercom_fasterxml_jackson_core_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63=jsonParser.skipChildren();StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");return jsonparserjsonParsercom_fasterxml_jackson_core_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63;} catch (Throwable undeclared$) {throw rethrow$(undeclared$);}}
/**
 * With the SDK disabled, this helper returns whatever DexBridge.generateEmptyObject builds for
 * JsonToken instead of reading a token.
 */
public static JsonToken safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(JsonParser jsonParser){try {Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;"); if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {return (JsonToken)DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");} StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;"); JsonToken jsontokenjsonParsercom_fasterxml_jackson_core_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b=jsonParser.nextToken();StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");return jsontokenjsonParsercom_fasterxml_jackson_core_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b;} catch (Throwable undeclared$) {throw rethrow$(undeclared$);}}
public static void safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(JsonGenerator jsonGenerator){try {Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V"); if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {return ;} StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V"); jsonGenerator.writeEndObject();StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");} catch (Throwable undeclared$) {throw rethrow$(undeclared$);}}
public static void safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(JsonGenerator jsonGenerator){try {Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V"); if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {return ;} StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V"); jsonGenerator.writeStartObject();StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");} catch (Throwable undeclared$) {throw rethrow$(undeclared$);}}
/**
 * Reads the END_OBJECT constant through the same log-and-measure path. This helper, the
 * START_OBJECT one and the getCurrentToken one have no try block, so anything they throw passes
 * through directly.
 */
public static JsonToken safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058(){Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;"); if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {return (JsonToken)DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");} StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;"); JsonToken jsontokenSFieldcom_fasterxml_jackson_core_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058=JsonToken.END_OBJECT;StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");return jsontokenSFieldcom_fasterxml_jackson_core_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058;}
public static String safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(JsonParser jsonParser){try {Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;"); if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {return (String)DexBridge.generateEmptyObject("Ljava/lang/String;");} StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;"); String strjsonParsercom_fasterxml_jackson_core_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c=jsonParser.getCurrentName();StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");return strjsonParsercom_fasterxml_jackson_core_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c;} catch (Throwable undeclared$) {throw rethrow$(undeclared$);}}
public static JsonToken safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(JsonParser jsonParser){Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;"); if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {return (JsonToken)DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");} StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;"); JsonToken jsontokenjsonParsercom_fasterxml_jackson_core_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5=jsonParser.getCurrentToken();StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");return jsontokenjsonParsercom_fasterxml_jackson_core_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5;}
public static void safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(JsonGenerator jsonGenerator,String str,boolean z){try {Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V"); if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {return ;} StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V"); jsonGenerator.writeBooleanField(str,z);StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V");} catch (Throwable undeclared$) {throw rethrow$(undeclared$);}}
/**
 * With the SDK disabled this returns false, so showsAds is then set false whatever the input
 * holds.
 */
public static boolean safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(JsonParser jsonParser){try {Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z"); if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {return false;} StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z"); boolean zjsonParsercom_fasterxml_jackson_core_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc=jsonParser.getValueAsBoolean();StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z");return zjsonParsercom_fasterxml_jackson_core_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc;} catch (Throwable undeclared$) {throw rethrow$(undeclared$);}}
public static JsonToken safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4(){Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;"); if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {return (JsonToken)DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");} StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;"); JsonToken jsontokenSFieldcom_fasterxml_jackson_core_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4=JsonToken.START_OBJECT;StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");return jsontokenSFieldcom_fasterxml_jackson_core_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4;}

  // Rethrows a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // The cast to the type parameter is unchecked and erased, so the original Throwable, checked
    // or not, propagates as is, and callers can write throw rethrow$(...) to end a catch block.
    throw (T) thrown;
  }
}
