/*
 * Converts Decisions objects to and from JSON using the LoganSquare JsonMapper contract over a
 * Jackson streaming parser and generator. parse walks one JSON object and passes each key to
 * parseField, which hands the three known keys to nested mappers for SponsoredCompanion,
 * SponsoredPage and SponsoredThumb. serialize writes the non-null members back out through the
 * same nested mappers. Every library call goes through a static wrapper that checks
 * DexBridge.isSDKEnabled for the Jackson or LoganSquare package, times the call with
 * StartTimeStats, and returns a fallback instead of calling through when the check fails. The
 * nested mappers are shared static state, filled once by the static initializer.
 */
package com.fenbelio.mobile.engine.ads.model.fetch;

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
 * Instances carry no fields of their own, so all per-call state lives in the parser or generator
 * passed in, plus the three static mapper fields.
 */
public final class Decisions$$JsonObjectMapper extends JsonMapper<Decisions> {
  /**
   * Mapper for the sponsored_companion key; it is assigned only in the initializer method below
   * and stays null if the static block skipped that call.
   */
  private static JsonMapper<SponsoredCompanion> COM_IMGUR_MOBILE_ADS_MODEL_FETCH_SPONSOREDCOMPANION__JSONOBJECTMAPPER = null;

  /**
   * Mapper for the sponsored_page key, assigned and left null under the same conditions as the
   * companion mapper.
   */
  private static JsonMapper<SponsoredPage> COM_IMGUR_MOBILE_ADS_MODEL_FETCH_SPONSOREDPAGE__JSONOBJECTMAPPER = null;

  /**
   * Mapper for the sponsored_thumb key, with the same lifecycle as the other two.
   */
  private static JsonMapper<SponsoredThumb> COM_IMGUR_MOBILE_ADS_MODEL_FETCH_SPONSOREDTHUMB__JSONOBJECTMAPPER = null;

  // The nested mappers are only resolved while the LoganSquare SDK is enabled.
  static {
    // The log line is written before the enable check, so class initialization is recorded even
    // when the mappers are left unresolved.
    Logger.d("LoganSquare|SafeDK: Execution> Lcom/fenbelio/mobile/ads/model/fetch/Decisions$$JsonObjectMapper;-><clinit>()V");
    if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
      StartTimeStats stats = StartTimeStats.getInstance();
      // One measurement spans the lookup of all three mappers, recorded under the initializer's
      // signature.
      stats.startMeasure("com.bluelinelabs.logansquare",
          "Lcom/fenbelio/mobile/ads/model/fetch/Decisions$$JsonObjectMapper;-><clinit>()V");
      safedk_Decisions$$JsonObjectMapper_clinit_af90101e4167a6fd57318cf5a9aa1ecc();
      stats.stopMeasure("Lcom/fenbelio/mobile/ads/model/fetch/Decisions$$JsonObjectMapper;-><clinit>()V");
    }
  }

  /**
   * Each lookup goes through the mapperFor wrapper, which repeats the enable check and returns
   * null when it fails, so a field can still end up null if this method is called directly.
   */
  static void safedk_Decisions$$JsonObjectMapper_clinit_af90101e4167a6fd57318cf5a9aa1ecc() {
    COM_IMGUR_MOBILE_ADS_MODEL_FETCH_SPONSOREDTHUMB__JSONOBJECTMAPPER = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(SponsoredThumb.class);
    COM_IMGUR_MOBILE_ADS_MODEL_FETCH_SPONSOREDCOMPANION__JSONOBJECTMAPPER = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(SponsoredCompanion.class);
    COM_IMGUR_MOBILE_ADS_MODEL_FETCH_SPONSOREDPAGE__JSONOBJECTMAPPER = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(SponsoredPage.class);
  }

  @Override
  public Decisions parse(JsonParser jsonParser) throws IOException {
    // The instance is created before any token is read, so an object with no recognised keys, such
    // as {}, still yields a Decisions with all three members null.
    Decisions instance = new Decisions();
    // A parser that has not read anything yet has no current token; advancing once puts it on the
    // first token, while a parser an enclosing mapper already positioned is used where it stands.
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == null) {
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
    }
    // Any value other than an object start, such as an array, is skipped whole and the result is
    // null; skipChildren consumes an array up to its matching end and does nothing on a scalar.
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser)
        != safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
      return null;
    }
    // Each pass starts on a FIELD_NAME token; the loop ends at the END_OBJECT closing this object,
    // because nested values are consumed by parseField or by the skip below.
    while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser)
        != safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
      // The key must be read while the parser still sits on the field name, before it is advanced
      // to the value.
      String fieldName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jsonParser);
      // Steps onto the value, so parseField and the nested mappers begin on the value's first
      // token.
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
      parseField(instance, fieldName, jsonParser);
      // After a recognised object value, the nested parse leaves the parser on that object's
      // END_OBJECT, where skipChildren does nothing. For an unknown key such as "x":[1,2], the
      // parser is still on START_ARRAY, and skipChildren jumps to the closing ], so the next
      // nextToken lands on the following key rather than inside the array.
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
    }
    return instance;
  }

  @Override
  public void parseField(Decisions instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are matched exactly and case-sensitively; an unmatched key leaves the instance
    // unchanged, and a repeated key calls the setter again, so the last occurrence wins. The casts
    // are needed because the parse wrappers return Object.
    if ("sponsored_companion".equals(fieldName)) {
      instance.setSponsoredCompanion((SponsoredCompanion) safedk_JsonMapper_parse_a75221c773042f8b70cf5be834802d6b(COM_IMGUR_MOBILE_ADS_MODEL_FETCH_SPONSOREDCOMPANION__JSONOBJECTMAPPER, jsonParser));
    } else if ("sponsored_page".equals(fieldName)) {
      instance.setSponsoredPage((SponsoredPage) safedk_JsonMapper_parse_ca273df342b5b4e87d16d379e2c55a67(COM_IMGUR_MOBILE_ADS_MODEL_FETCH_SPONSOREDPAGE__JSONOBJECTMAPPER, jsonParser));
    } else if ("sponsored_thumb".equals(fieldName)) {
      instance.setSponsoredThumb((SponsoredThumb) safedk_JsonMapper_parse_4bcc075388751f977d9ace8fae407ec0(COM_IMGUR_MOBILE_ADS_MODEL_FETCH_SPONSOREDTHUMB__JSONOBJECTMAPPER, jsonParser));
    }
  }

  @Override
  public void serialize(Decisions object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // The flag lets an outer mapper embed these fields in an object it has already opened; when
    // true, this method writes its own braces.
    if (writeStartAndEnd) {
      safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator);
    }
    // Null members are omitted instead of being written as JSON null, so with both libraries
    // enabled a Decisions with no members serializes as {}.
    if (object.getSponsoredCompanion() != null) {
      safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "sponsored_companion");
      // Passing true makes the nested mapper write its own braces, so the member appears as a
      // nested object under its key.
      safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(COM_IMGUR_MOBILE_ADS_MODEL_FETCH_SPONSOREDCOMPANION__JSONOBJECTMAPPER, object.getSponsoredCompanion(), jsonGenerator, true);
    }
    if (object.getSponsoredPage() != null) {
      safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "sponsored_page");
      safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(COM_IMGUR_MOBILE_ADS_MODEL_FETCH_SPONSOREDPAGE__JSONOBJECTMAPPER, object.getSponsoredPage(), jsonGenerator, true);
    }
    if (object.getSponsoredThumb() != null) {
      safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "sponsored_thumb");
      safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(COM_IMGUR_MOBILE_ADS_MODEL_FETCH_SPONSOREDTHUMB__JSONOBJECTMAPPER, object.getSponsoredThumb(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator);
    }
  }

  /**
   * When the Jackson check fails, nothing is written and no error is raised.
   */
  public static void safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(JsonGenerator jsonGenerator) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return;
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
      jsonGenerator.writeEndObject();
      stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Follows the same check, time and rethrow pattern as writeEndObject, passing the key through
   * unchanged.
   */
  public static void safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(JsonGenerator jsonGenerator, String fieldName) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return;
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
      jsonGenerator.writeFieldName(fieldName);
      stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Same pattern; this wrapper and writeEndObject bracket the fields when serialize is asked to
   * write start and end.
   */
  public static void safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(JsonGenerator jsonGenerator) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return;
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
      jsonGenerator.writeStartObject();
      stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * When LoganSquare is disabled, the nested mapper is never called and the parser is not
   * advanced. The wrapper returns DexBridge's placeholder for SponsoredThumb, which parseField
   * stores, and parse's later skipChildren then steps over the unread object if Jackson is still
   * enabled.
   */
  public static Object safedk_JsonMapper_parse_4bcc075388751f977d9ace8fae407ec0(JsonMapper mapper, JsonParser jsonParser) {
    try {
      Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
      if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
        return (SponsoredThumb) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/ads/model/fetch/SponsoredThumb;");
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.bluelinelabs.logansquare",
          "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
      Object result = mapper.parse(jsonParser);
      stats.stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
      return result;
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Same as the SponsoredThumb wrapper, with the fallback placeholder built for
   * SponsoredCompanion.
   */
  public static Object safedk_JsonMapper_parse_a75221c773042f8b70cf5be834802d6b(JsonMapper mapper, JsonParser jsonParser) {
    try {
      Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
      if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
        return (SponsoredCompanion) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/ads/model/fetch/SponsoredCompanion;");
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.bluelinelabs.logansquare",
          "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
      Object result = mapper.parse(jsonParser);
      stats.stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
      return result;
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Same as the SponsoredThumb wrapper, with the fallback placeholder built for SponsoredPage.
   */
  public static Object safedk_JsonMapper_parse_ca273df342b5b4e87d16d379e2c55a67(JsonMapper mapper, JsonParser jsonParser) {
    try {
      Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
      if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
        return (SponsoredPage) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/ads/model/fetch/SponsoredPage;");
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.bluelinelabs.logansquare",
          "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
      Object result = mapper.parse(jsonParser);
      stats.stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
      return result;
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * One wrapper serves all three members; because it returns nothing, it needs no per-type
   * fallback, unlike the parse wrappers.
   */
  public static void safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(JsonMapper mapper, Object object,
      JsonGenerator jsonGenerator, boolean writeStartAndEnd) {
    try {
      Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
      if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
        return;
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.bluelinelabs.logansquare",
          "Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
      mapper.serialize(object, jsonGenerator, writeStartAndEnd);
      stats.stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * When Jackson is disabled, the fallback is a placeholder String from DexBridge, which
   * parseField then compares against the three keys.
   */
  public static String safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(JsonParser jsonParser) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
      String currentName = jsonParser.getCurrentName();
      stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
      return currentName;
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Unlike most other Jackson wrappers, this one has no try block, because getCurrentToken
   * declares no checked exception to pass through.
   */
  public static JsonToken safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(JsonParser jsonParser) {
    Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
    if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
      return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("com.fasterxml.jackson",
        "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
    JsonToken currentToken = jsonParser.getCurrentToken();
    stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
    return currentToken;
  }

  /**
   * parse uses the returned token as its loop test, and it also calls this once with the result
   * discarded, just to step from key to value.
   */
  public static JsonToken safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(JsonParser jsonParser) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
      JsonToken token = jsonParser.nextToken();
      stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
      return token;
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Returns null when Jackson is disabled; parse ignores the return value in both places, so only
   * the effect on the parser's position matters.
   */
  public static JsonParser safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(JsonParser jsonParser) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return null;
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
      JsonParser skipped = jsonParser.skipChildren();
      stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
      return skipped;
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Called only from the static initializer; LoganSquare.mapperFor returns the mapper for the
   * given class, timed under the LoganSquare package.
   */
  public static JsonMapper safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(Class type) {
    Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
    if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
      return null;
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("com.bluelinelabs.logansquare",
        "Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
    JsonMapper mapper = LoganSquare.mapperFor(type);
    stats.stopMeasure("Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
    return mapper;
  }

  /**
   * The constant is read through the same enable check as the method calls, so when Jackson is
   * disabled, parse's loop compares against a placeholder token.
   */
  public static JsonToken safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058() {
    Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
    if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
      return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("com.fasterxml.jackson",
        "Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
    JsonToken token = JsonToken.END_OBJECT;
    stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
    return token;
  }

  /**
   * parse compares tokens with != against this value; JsonToken is an enum, so reference
   * comparison is exact whenever the real constant is returned.
   */
  public static JsonToken safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4() {
    Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
    if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
      return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("com.fasterxml.jackson",
        "Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
    JsonToken token = JsonToken.START_OBJECT;
    stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
    return token;
  }

  // Rethrows any throwable, checked or not, without declaring it.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // The cast to T is unchecked and erased at run time, so the original throwable is thrown as it
    // is; callers write throw rethrow$(...) only to satisfy the compiler, since this method never
    // returns normally.
    throw (T) thrown;
  }
}
