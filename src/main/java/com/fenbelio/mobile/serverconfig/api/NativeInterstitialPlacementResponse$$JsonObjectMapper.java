/*
 * Converts NativeInterstitialPlacementResponse objects to and from JSON, acting as a LoganSquare
 * JsonMapper over a streaming Jackson parser and generator. parse walks the object's field names
 * and hands each value to parseField, which fills the matching fields and leaves the others at
 * their constructor defaults. serialize writes the fields back, and both delegate the nested sort
 * object to a mapper that the static initializer looks up once. Every library call goes through a
 * static wrapper that logs it, asks DexBridge whether the owning library is enabled, times the
 * call with StartTimeStats and rethrows any failure unchanged. When a library is disabled, a
 * wrapper skips the call and returns a fallback value instead.
 */
package com.fenbelio.mobile.serverconfig.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fenbelio.mobile.model.FilteredGallerySort;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.io.IOException;

/**
 * Instances keep no state of their own; the only shared state is the static nested mapper, which
 * is set during class initialization before any parse or serialize call can run.
 */
public final class NativeInterstitialPlacementResponse$$JsonObjectMapper extends JsonMapper<NativeInterstitialPlacementResponse> {
  // Only resolved when the LoganSquare SDK is enabled; stays null otherwise.
  private static JsonMapper<FilteredGallerySort> COM_IMGUR_MOBILE_MODEL_FILTEREDGALLERYSORT__JSONOBJECTMAPPER = null;

  static {
    // The log line runs on every class load, but the mapper lookup below runs only when
    // LoganSquare is enabled, and it is timed as a single measurement.
    Logger.d("LoganSquare|SafeDK: Execution> Lcom/fenbelio/mobile/serverconfig/api/NativeInterstitialPlacementResponse$$JsonObjectMapper;-><clinit>()V");
    if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
      StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/fenbelio/mobile/serverconfig/api/NativeInterstitialPlacementResponse$$JsonObjectMapper;-><clinit>()V");
      safedk_NativeInterstitialPlacementResponse$$JsonObjectMapper_clinit_21e496e382736af101cf0769099a1c3c();
      StartTimeStats.getInstance().stopMeasure("Lcom/fenbelio/mobile/serverconfig/api/NativeInterstitialPlacementResponse$$JsonObjectMapper;-><clinit>()V");
    }
  }

  /**
   * Resolves the FilteredGallerySort mapper once, so parseField and serialize reuse it instead of
   * looking it up on every call.
   */
  static void safedk_NativeInterstitialPlacementResponse$$JsonObjectMapper_clinit_21e496e382736af101cf0769099a1c3c() {
    COM_IMGUR_MOBILE_MODEL_FILTEREDGALLERYSORT__JSONOBJECTMAPPER = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(FilteredGallerySort.class);
  }

  @Override
  public NativeInterstitialPlacementResponse parse(JsonParser jsonParser) throws IOException {
    // A fresh instance carries the constructor defaults, so any field missing from the JSON keeps
    // them: {"frequency":5} yields enabled false, frequency 5 and initialOffset 10.
    NativeInterstitialPlacementResponse instance = new NativeInterstitialPlacementResponse();
    // A parser that has not been advanced yet has no current token, so it is moved to the first
    // one; a parser already positioned on the object's start is used as it is.
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == null) {
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
    }
    // Input that is not an object, such as a JSON null or an array, has its contents skipped and
    // produces null instead of a half-filled instance.
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) != safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
      return null;
    }
    // Each pass starts on a field name and ends on the last token of that field's value, so the
    // next advance lands on the next name or on the closing brace.
    while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
      String fieldName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jsonParser);
      // Moves from the field name to its value, because parseField reads the value at the current
      // token.
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
      parseField(instance, fieldName, jsonParser);
      // For unknown fields whose value is an object or array, this skips to the matching end so
      // that nested names are not read as fields of this object; for scalars and already-consumed
      // objects it does nothing.
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
    }
    return instance;
  }

  /**
   * Names that match none of the four fields are ignored, which leaves their values to be skipped
   * by the loop in parse.
   */
  @Override
  public void parseField(NativeInterstitialPlacementResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("enabled".equals(fieldName)) {
      // An explicit JSON null stores null rather than false, and serialize then leaves "enabled"
      // out; any other value goes through Jackson's boolean coercion.
      instance.enabled = safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == safedk_getSField_JsonToken_VALUE_NULL_3a73fd59d355257991c44fd8ff81e45e() ? null : Boolean.valueOf(safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(jsonParser));
    } else if ("filteredGallerySorts".equals(fieldName)) {
      // The nested mapper consumes the whole sub-object and replaces the default instance that the
      // constructor created.
      instance.filteredGallerySorts = (FilteredGallerySort) safedk_JsonMapper_parse_9d9a45c359d1b6a70371c74e2b7c66b5(COM_IMGUR_MOBILE_MODEL_FILTEREDGALLERYSORT__JSONOBJECTMAPPER, jsonParser);
    } else if ("frequency".equals(fieldName)) {
      // Jackson's getValueAsInt returns 0 for values it cannot convert, so "frequency":"abc"
      // stores 0 rather than keeping the default of 20.
      instance.frequency = safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(jsonParser);
    } else if ("initialOffset".equals(fieldName)) {
      instance.initialOffset = safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(jsonParser);
    }
  }

  /**
   * Writes the instance's fields in a fixed order: enabled, filteredGallerySorts, frequency,
   * initialOffset.
   */
  @Override
  public void serialize(NativeInterstitialPlacementResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When writeStartAndEnd is false, only the fields are written, so a caller that has already
    // opened an object can embed them in it.
    if (writeStartAndEnd) {
      safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator);
    }
    // Null object fields are omitted entirely instead of being written as JSON null.
    if (object.getEnabled() != null) {
      safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(jsonGenerator, "enabled", object.getEnabled());
    }
    if (object.getFilteredGallerySorts() != null) {
      safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "filteredGallerySorts");
      // true is passed so that the nested object gets its own braces inside this one's field.
      safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(COM_IMGUR_MOBILE_MODEL_FILTEREDGALLERYSORT__JSONOBJECTMAPPER, object.getFilteredGallerySorts(), jsonGenerator, true);
    }
    // The int fields have no null state and are always written, so default values come out as
    // "frequency":20 and "initialOffset":10.
    safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(jsonGenerator, "frequency", object.getFrequency());
    safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(jsonGenerator, "initialOffset", object.getInitialOffset());
    if (writeStartAndEnd) {
      safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator);
    }
  }

/**
 * Void wrappers follow one pattern: log, then call and time only if Jackson is enabled; when it is
 * disabled, nothing is written to the generator.
 */
public static void safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(JsonGenerator jsonGenerator, String fieldName, boolean value) {
try {
Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V");
if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V");
jsonGenerator.writeBooleanField(fieldName, value);
// stopMeasure is reached only when the call returns normally; if the call throws, control jumps
// straight to the catch.
StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V");
}
} catch (Throwable throwable) {
// The throwable, which may be an IOException, is rethrown as it is, even though this method
// declares no checked exceptions.
throw sneakyThrow(throwable);
}
}

/**
 * Closes the object that the matching writeStartObject wrapper opened; serialize calls both only
 * when writeStartAndEnd is true.
 */
public static void safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(JsonGenerator jsonGenerator) {
try {
Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
jsonGenerator.writeEndObject();
StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
}
} catch (Throwable throwable) {
throw sneakyThrow(throwable);
}
}

/**
 * Writes only the key, so the nested mapper's output that follows becomes its value.
 */
public static void safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(JsonGenerator jsonGenerator, String fieldName) {
try {
Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
jsonGenerator.writeFieldName(fieldName);
StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
}
} catch (Throwable throwable) {
throw sneakyThrow(throwable);
}
}

/**
 * The value is a plain int, so every frequency and offset is written as a JSON number.
 */
public static void safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(JsonGenerator jsonGenerator, String fieldName, int value) {
try {
Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;I)V");
if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;I)V");
jsonGenerator.writeNumberField(fieldName, value);
StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;I)V");
}
} catch (Throwable throwable) {
throw sneakyThrow(throwable);
}
}

/**
 * Like the other generator wrappers, this one does nothing when Jackson is disabled.
 */
public static void safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(JsonGenerator jsonGenerator) {
try {
Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
jsonGenerator.writeStartObject();
StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
}
} catch (Throwable throwable) {
throw sneakyThrow(throwable);
}
}

/**
 * When LoganSquare is disabled, this returns an empty FilteredGallerySort from DexBridge without
 * touching the mapper argument or advancing the parser.
 */
public static Object safedk_JsonMapper_parse_9d9a45c359d1b6a70371c74e2b7c66b5(JsonMapper jsonMapper, JsonParser jsonParser) {
try {
Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
    return (FilteredGallerySort) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/model/FilteredGallerySort;");
}
StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
// Only reached when LoganSquare is enabled, the same condition under which the static initializer
// fills the mapper field.
Object objParse = jsonMapper.parse(jsonParser);
StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
return objParse;
} catch (Throwable throwable) {
throw sneakyThrow(throwable);
}
}

/**
 * When LoganSquare is disabled, nothing is written for the nested value, even though serialize has
 * already written its field name.
 */
public static void safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(JsonMapper jsonMapper, Object object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) {
try {
Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
jsonMapper.serialize(object, jsonGenerator, writeStartAndEnd);
StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
}
} catch (Throwable throwable) {
throw sneakyThrow(throwable);
}
}

/**
 * When Jackson is disabled, the field name comes from DexBridge's empty-object factory instead of
 * the parser.
 */
public static String safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(JsonParser jsonParser) {
try {
Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
    return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
}
StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
String currentName = jsonParser.getCurrentName();
StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
return currentName;
} catch (Throwable throwable) {
throw sneakyThrow(throwable);
}
}

/**
 * Unlike most wrappers here, this one has no try block, so anything the parser throws propagates
 * directly.
 */
public static JsonToken safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(JsonParser jsonParser) {
Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
    return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
}
StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
JsonToken currentToken = jsonParser.getCurrentToken();
StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
return currentToken;
}

/**
 * Returns false when Jackson is disabled, so a non-null "enabled" value then becomes
 * Boolean.FALSE.
 */
public static boolean safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(JsonParser jsonParser) {
try {
Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z");
if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
    return false;
}
StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z");
boolean valueAsBoolean = jsonParser.getValueAsBoolean();
StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z");
return valueAsBoolean;
} catch (Throwable throwable) {
throw sneakyThrow(throwable);
}
}

/**
 * Returns 0 when Jackson is disabled, so frequency and initialOffset are overwritten with 0
 * instead of keeping their defaults.
 */
public static int safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(JsonParser jsonParser) {
try {
Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsInt()I");
if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
    return 0;
}
StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsInt()I");
int valueAsInt = jsonParser.getValueAsInt();
StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsInt()I");
return valueAsInt;
} catch (Throwable throwable) {
throw sneakyThrow(throwable);
}
}

/**
 * parse uses this both to step into values and to find the closing END_OBJECT, so its fallback
 * drives the loop when Jackson is disabled.
 */
public static JsonToken safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(JsonParser jsonParser) {
try {
Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
    return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
}
StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
JsonToken jsonTokenNextToken = jsonParser.nextToken();
StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
return jsonTokenNextToken;
} catch (Throwable throwable) {
throw sneakyThrow(throwable);
}
}

/**
 * Returns the parser itself when enabled and null when disabled; every caller ignores the return
 * value.
 */
public static JsonParser safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(JsonParser jsonParser) {
try {
Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
    return null;
}
StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
JsonParser jsonParserSkipChildren = jsonParser.skipChildren();
StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
return jsonParserSkipChildren;
} catch (Throwable throwable) {
throw sneakyThrow(throwable);
}
}

/**
 * Returns null when LoganSquare is disabled, which is how the mapper field stays null.
 */
public static JsonMapper safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(Class clazz) {
Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
    return null;
}
StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
JsonMapper jsonMapper = LoganSquare.mapperFor(clazz);
StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
return jsonMapper;
}

/**
 * The token getters read the enum constant through the same enabled check, so parse compares
 * against a DexBridge fallback when Jackson is disabled.
 */
public static JsonToken safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058() {
Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
    return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
}
StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
JsonToken jsonToken = JsonToken.END_OBJECT;
StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
return jsonToken;
}

/**
 * parse compares this against the current token to decide whether the input is an object at all.
 */
public static JsonToken safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4() {
Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
    return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
}
StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
JsonToken jsonToken = JsonToken.START_OBJECT;
StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
return jsonToken;
}

/**
 * parseField compares this against the current token to tell an explicit JSON null apart from a
 * boolean value.
 */
public static JsonToken safedk_getSField_JsonToken_VALUE_NULL_3a73fd59d355257991c44fd8ff81e45e() {
Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->VALUE_NULL:Lcom/fasterxml/jackson/core/JsonToken;");
if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
    return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
}
StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->VALUE_NULL:Lcom/fasterxml/jackson/core/JsonToken;");
JsonToken jsonToken = JsonToken.VALUE_NULL;
StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->VALUE_NULL:Lcom/fasterxml/jackson/core/JsonToken;");
return jsonToken;
}

// Rethrows any throwable, checked ones included, without declaring it.
@SuppressWarnings("unchecked")
private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
// T is erased at runtime, so the cast performs no check and the original throwable is thrown; the
// RuntimeException return type only lets callers write throw sneakyThrow(...), and nothing is ever
// returned.
throw (T) throwable;
}
}
