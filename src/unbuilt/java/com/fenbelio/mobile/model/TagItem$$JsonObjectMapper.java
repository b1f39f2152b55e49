/*
 * Converts TagItem objects to and from JSON with Jackson's streaming parser and generator, using
 * LoganSquare mappers for the nested TagFollow and TextAnnotation values and a string-based
 * converter for the accent colour. parse walks one JSON object token by token and hands each field
 * name to parseField, which fills the matching TagItem member; parse then discards whatever nested
 * value was left unread. serialize writes the same members back under the same JSON names. The
 * nested mappers and the converter sit in static fields filled once at class load, and all Jackson
 * and LoganSquare calls go through static wrappers further down.
 */
package com.fenbelio.mobile.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fenbelio.mobile.model.typeconverter.ColorHexStringToColorIntTypeConverter;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.io.IOException;

public final class TagItem$$JsonObjectMapper extends JsonMapper<TagItem> {
  /**
   * Mapper for the nested "tag_follow" object, looked up once; it stays null if the LoganSquare
   * SDK was disabled when this class was initialised.
   */
  private static JsonMapper<TagFollow> TAG_FOLLOW__JSONOBJECTMAPPER = null;
  /**
   * Mapper for the nested "description_annotations" object, filled under the same condition as the
   * TagFollow mapper.
   */
  private static JsonMapper<TextAnnotation> TEXTANNOTATION__JSONOBJECTMAPPER = null;
  /**
   * Converter shared by parseField and serialize for the "accent" field, which turns a colour hex
   * string into an int and back.
   */
  protected static ColorHexStringToColorIntTypeConverter COM_IMGUR_MOBILE_MODEL_TYPECONVERTER_COLORHEXSTRINGTOCOLORINTTYPECONVERTER = null;

  // The mappers and the converter are only set up while the SDK is enabled.
  static {
    // The log line comes before the enabled check, so the class-load attempt is recorded even when
    // the fields end up left null.
    Logger.d("LoganSquare|SafeDK: Execution> Lcom/fenbelio/mobile/model/TagItem$$JsonObjectMapper;-><clinit>()V");
    if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.bluelinelabs.logansquare",
          "Lcom/fenbelio/mobile/model/TagItem$$JsonObjectMapper;-><clinit>()V");
      // Fills all three static fields; parse and serialize read them without null checks, so they
      // assume this ran with the SDK enabled.
      safedk_TagItem$$JsonObjectMapper_clinit_8efbf42289b877ef8eb0790551e7ad9a();
      instance.stopMeasure("Lcom/fenbelio/mobile/model/TagItem$$JsonObjectMapper;-><clinit>()V");
    }
  }

  static void safedk_TagItem$$JsonObjectMapper_clinit_8efbf42289b877ef8eb0790551e7ad9a() {
    // Each assignment goes through a wrapper that yields null while LoganSquare is disabled, so
    // the three fields are either all set or all left null.
    COM_IMGUR_MOBILE_MODEL_TYPECONVERTER_COLORHEXSTRINGTOCOLORINTTYPECONVERTER = safedk_ColorHexStringToColorIntTypeConverter_init_16cc6d66ff36a92dc430b76ad90fe354();
    TAG_FOLLOW__JSONOBJECTMAPPER = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(TagFollow.class);
    TEXTANNOTATION__JSONOBJECTMAPPER = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(TextAnnotation.class);
  }

  @Override
  public TagItem parse(JsonParser jsonParser) throws IOException {
    // The TagItem is created before any token is read, so its constructor's default TagFollow is
    // kept unless a "tag_follow" field replaces it.
    TagItem instance = new TagItem();
    // A freshly created parser has no current token yet, so it is advanced once; a parser already
    // on a value, as when this mapper is called for a nested object, is left where it is.
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == null) {
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
    }
    // Anything other than an object start, such as a JSON null, an array or a number, produces
    // null instead of a TagItem.
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser)
        != safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
      // For an array this moves past its matching end, so the caller's parser stays in step; for a
      // scalar or null it does nothing.
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
      return null;
    }
    // Each pass consumes one name/value pair; the loop ends on the object's closing brace, and an
    // empty object "{}" returns the TagItem with only its constructor defaults.
    while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser)
        != safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
      String fieldName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jsonParser);
      // Moves from the field name onto its value, because parseField reads the value at the
      // current token.
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
      parseField(instance, fieldName, jsonParser);
      // Drops any nested value that parseField did not consume. For an unknown field such as
      // "tags": [1, 2] the current token is still the array start, and this jumps to its end so
      // the next nextToken yields the next field name. A nested object already read by a mapper
      // leaves the parser on its closing brace, where this call does nothing.
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
    }
    return instance;
  }

  @Override
  public void parseField(TagItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("accent".equals(fieldName)) {
      // The converter reads the hex string and returns an Integer, which is unboxed into the int
      // setter, so this branch needs the converter to yield a non-null value.
      instance.setAccentColor((Integer) safedk_StringBasedTypeConverter_parse_b41110503986b66e777f0b3c41036240(COM_IMGUR_MOBILE_MODEL_TYPECONVERTER_COLORHEXSTRINGTOCOLORINTTYPECONVERTER,
          jsonParser));
    } else if ("background_hash".equals(fieldName)) {
      // A null default means a JSON null or a non-scalar value leaves the field null rather than
      // an empty string.
      instance.backgroundHash = safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null);
    } else if ("description".equals(fieldName)) {
      instance.description = safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null);
    } else if ("description_annotations".equals(fieldName)) {
      // The nested mapper starts on this value's opening brace without advancing first, and it
      // returns null when the value is not an object.
      instance.descriptionAnnotations = (TextAnnotation) safedk_JsonMapper_parse_643efa28fd4094cfa9255fa43c0b4784(TEXTANNOTATION__JSONOBJECTMAPPER,
          jsonParser);
    } else if ("display_name".equals(fieldName)) {
      // Stores the raw value. The fallback to name lives only in getDisplayName, so an absent
      // "display_name" leaves this field null.
      instance.setDisplayName(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
    } else if ("followers".equals(fieldName)) {
      // Jackson's getValueAsInt gives 0 for values it cannot convert, such as a non-numeric string
      // or null.
      instance.setFollowers(safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(jsonParser));
    } else if ("following".equals(fieldName)) {
      // getValueAsBoolean gives false for values it cannot convert to a boolean.
      instance.following = safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(jsonParser);
    } else if ("is_promoted".equals(fieldName)) {
      instance.isPromoted = safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(jsonParser);
    } else if ("logo_destination_url".equals(fieldName)) {
      instance.logoDestinationUrl = safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null);
    } else if ("logo_hash".equals(fieldName)) {
      instance.logoHash = safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null);
    } else if ("name".equals(fieldName)) {
      instance.setName(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
    } else if ("tag_follow".equals(fieldName)) {
      // Replaces the TagFollow the constructor created; "tag_follow": null makes the nested mapper
      // return null, so the field becomes null.
      instance.setTagFollow((TagFollow) safedk_JsonMapper_parse_4f7e3643c22b472cc89cae5c859ad1fb(TAG_FOLLOW__JSONOBJECTMAPPER,
          jsonParser));
    } else if ("total_items".equals(fieldName)) {
      instance.setTotalItems(safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(jsonParser));
    }
  }

  @Override
  public void serialize(TagItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator);
    }
    // Accent is written on every call, whatever its value; passing true makes the converter write
    // the "accent" field name before the value.
    safedk_StringBasedTypeConverter_serialize_914bdca27ecfbfd1af82182e68a0d158(COM_IMGUR_MOBILE_MODEL_TYPECONVERTER_COLORHEXSTRINGTOCOLORINTTYPECONVERTER,
        object.getAccentColor(), "accent", true, jsonGenerator);
    // Null string members are left out of the output entirely rather than written as JSON null.
    if (object.getBackgroundHash() != null) {
      safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "background_hash",
          object.getBackgroundHash());
    }
    if (object.getDescription() != null) {
      safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "description",
          object.getDescription());
    }
    if (object.getDescriptionAnnotations() != null) {
      // The field name must be written before the nested object, and true makes the nested mapper
      // add that object's own braces.
      safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "description_annotations");
      safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(TEXTANNOTATION__JSONOBJECTMAPPER,
          object.getDescriptionAnnotations(), jsonGenerator, true);
    }
    // getDisplayName falls back to name, so a TagItem with name "cats" and no display name still
    // writes "display_name":"cats".
    if (object.getDisplayName() != null) {
      safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "display_name",
          object.getDisplayName());
    }
    // Primitive members are always written, including their 0 or false defaults, so a parsed item
    // without "followers" serialises it as 0.
    safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(jsonGenerator, "followers",
        object.getFollowers());
    safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(jsonGenerator, "following",
        object.isFollowing());
    safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(jsonGenerator, "is_promoted",
        object.isPromoted());
    if (object.getLogoDestinationUrl() != null) {
      safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "logo_destination_url",
          object.getLogoDestinationUrl());
    }
    if (object.getLogoHash() != null) {
      safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "logo_hash",
          object.getLogoHash());
    }
    if (object.getName() != null) {
      safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "name", object.getName());
    }
    // The constructor sets a non-null TagFollow, so "tag_follow" is written unless parsing set it
    // to null.
    if (object.getTagFollow() != null) {
      safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "tag_follow");
      safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(TAG_FOLLOW__JSONOBJECTMAPPER,
          object.getTagFollow(), jsonGenerator, true);
    }
    safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(jsonGenerator, "total_items",
        object.getTotalItems());
    if (writeStartAndEnd) {
      safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator);
    }
  }

  // The wrappers below log and time each library call and skip it while the SDK is disabled.

  public static ColorHexStringToColorIntTypeConverter safedk_ColorHexStringToColorIntTypeConverter_init_16cc6d66ff36a92dc430b76ad90fe354() {
    // The converter is only constructed while LoganSquare is enabled; otherwise null is returned
    // and the static field stays null.
    Logger.d("LoganSquare|SafeDK: Call> Lcom/fenbelio/mobile/model/typeconverter/ColorHexStringToColorIntTypeConverter;-><init>()V");
    if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
      return null;
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("com.bluelinelabs.logansquare",
        "Lcom/fenbelio/mobile/model/typeconverter/ColorHexStringToColorIntTypeConverter;-><init>()V");
    ColorHexStringToColorIntTypeConverter converter = new ColorHexStringToColorIntTypeConverter();
    instance.stopMeasure("Lcom/fenbelio/mobile/model/typeconverter/ColorHexStringToColorIntTypeConverter;-><init>()V");
    return converter;
  }

  /**
   * Writes a boolean name/value pair; while Jackson is disabled nothing is written, so the output
   * lacks that field.
   */
  public static void safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(JsonGenerator generator,
      String fieldName, boolean value) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return;
      }
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V");
      generator.writeBooleanField(fieldName, value);
      instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V");
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Closes the object opened by the start-object wrapper; it is only called when serialize was
   * asked to write braces.
   */
  public static void safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(JsonGenerator generator) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return;
      }
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
      generator.writeEndObject();
      instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Writes only a field name; the value that follows must come from the next generator call, here
   * a nested mapper.
   */
  public static void safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(JsonGenerator generator, String fieldName) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return;
      }
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
      generator.writeFieldName(fieldName);
      instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Writes an int field; the value is passed as a primitive, so 0 is written like any other
   * number.
   */
  public static void safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(JsonGenerator generator,
      String fieldName, int value) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;I)V");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return;
      }
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;I)V");
      generator.writeNumberField(fieldName, value);
      instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;I)V");
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Opens a JSON object; paired with the end-object wrapper, which serialize calls under the same
   * flag.
   */
  public static void safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(JsonGenerator generator) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return;
      }
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
      generator.writeStartObject();
      instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Writes a string field; serialize only calls it after checking that the value is not null.
   */
  public static void safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(JsonGenerator generator,
      String fieldName, String value) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return;
      }
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
      generator.writeStringField(fieldName, value);
      instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Parses a nested TagFollow. While LoganSquare is disabled it returns the result of
   * DexBridge.generateEmptyObject for TagFollow instead of reading the parser, so the parser
   * position does not move.
   */
  public static Object safedk_JsonMapper_parse_4f7e3643c22b472cc89cae5c859ad1fb(JsonMapper mapper, JsonParser parser) {
    try {
      Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
      if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
        return (TagFollow) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/model/TagFollow;");
      }
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.bluelinelabs.logansquare",
          "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
      // stopMeasure is only reached when parse returns normally; an exception goes straight to the
      // catch block.
      Object result = mapper.parse(parser);
      instance.stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
      return result;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Same pattern as the TagFollow parse wrapper, but for TextAnnotation, with its own empty-object
   * fallback type.
   */
  public static Object safedk_JsonMapper_parse_643efa28fd4094cfa9255fa43c0b4784(JsonMapper mapper, JsonParser parser) {
    try {
      Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
      if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
        return (TextAnnotation) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/model/TextAnnotation;");
      }
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.bluelinelabs.logansquare",
          "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
      Object result = mapper.parse(parser);
      instance.stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
      return result;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Serialises a nested object through its mapper; the writeStartAndEnd flag is passed through
   * unchanged, and the call is skipped while LoganSquare is disabled.
   */
  public static void safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(JsonMapper mapper, Object object,
      JsonGenerator generator, boolean writeStartAndEnd) {
    try {
      Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
      if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
        return;
      }
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.bluelinelabs.logansquare",
          "Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
      mapper.serialize(object, generator, writeStartAndEnd);
      instance.stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Returns the current field name; the parse loop calls it while the parser sits on a field-name
   * token.
   */
  public static String safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(JsonParser parser) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
      }
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
      String currentName = parser.getCurrentName();
      instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
      return currentName;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Has no try block, unlike most wrappers here, because getCurrentToken declares no checked
   * exception.
   */
  public static JsonToken safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(JsonParser parser) {
    Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
    if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
      return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("com.fasterxml.jackson",
        "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
    JsonToken currentToken = parser.getCurrentToken();
    instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
    return currentToken;
  }

  /**
   * While Jackson is disabled this returns false, the same value a non-boolean token would give.
   */
  public static boolean safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(JsonParser parser) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return false;
      }
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z");
      boolean valueAsBoolean = parser.getValueAsBoolean();
      instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z");
      return valueAsBoolean;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * While Jackson is disabled this returns 0 without reading the parser.
   */
  public static int safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(JsonParser parser) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsInt()I");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return 0;
      }
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsInt()I");
      int valueAsInt = parser.getValueAsInt();
      instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsInt()I");
      return valueAsInt;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * defaultValue only reaches Jackson when it is enabled; the disabled path ignores it and returns
   * the empty-object result instead.
   */
  public static String safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(JsonParser parser, String defaultValue) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
      }
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
      String valueAsString = parser.getValueAsString(defaultValue);
      instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
      return valueAsString;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Advances the parser and returns the new token; the parse loop relies on it both to step onto
   * values and to detect the closing brace.
   */
  public static JsonToken safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(JsonParser parser) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
      }
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
      JsonToken token = parser.nextToken();
      instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
      return token;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Returns the parser itself when enabled and null when disabled; the callers in parse ignore the
   * returned value.
   */
  public static JsonParser safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(JsonParser parser) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return null;
      }
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
      JsonParser result = parser.skipChildren();
      instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
      return result;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Looks up the registered mapper for a model class; it returns null while LoganSquare is
   * disabled and is called only from the static initialiser.
   */
  public static JsonMapper safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(Class type) {
    Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
    if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
      return null;
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("com.bluelinelabs.logansquare",
        "Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
    JsonMapper mapper = LoganSquare.mapperFor(type);
    instance.stopMeasure("Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
    return mapper;
  }

  /**
   * Reads the current string token through the converter and returns its converted value as an
   * Object; the disabled path returns an empty-object Integer instead.
   */
  public static Object safedk_StringBasedTypeConverter_parse_b41110503986b66e777f0b3c41036240(StringBasedTypeConverter converter,
      JsonParser parser) {
    try {
      Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/typeconverters/StringBasedTypeConverter;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
      if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
        return (Integer) DexBridge.generateEmptyObject("Ljava/lang/Integer;");
      }
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.bluelinelabs.logansquare",
          "Lcom/bluelinelabs/logansquare/typeconverters/StringBasedTypeConverter;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
      Object result = converter.parse(parser);
      instance.stopMeasure("Lcom/bluelinelabs/logansquare/typeconverters/StringBasedTypeConverter;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
      return result;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * The converter writes the field name itself when writeFieldNameForObject is true, so no
   * separate field-name call is needed for accent.
   */
  public static void safedk_StringBasedTypeConverter_serialize_914bdca27ecfbfd1af82182e68a0d158(StringBasedTypeConverter converter,
      Object object, String fieldName, boolean writeFieldNameForObject, JsonGenerator generator) {
    try {
      Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/typeconverters/StringBasedTypeConverter;->serialize(Ljava/lang/Object;Ljava/lang/String;ZLcom/fasterxml/jackson/core/JsonGenerator;)V");
      if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
        return;
      }
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.bluelinelabs.logansquare",
          "Lcom/bluelinelabs/logansquare/typeconverters/StringBasedTypeConverter;->serialize(Ljava/lang/Object;Ljava/lang/String;ZLcom/fasterxml/jackson/core/JsonGenerator;)V");
      converter.serialize(object, fieldName, writeFieldNameForObject, generator);
      instance.stopMeasure("Lcom/bluelinelabs/logansquare/typeconverters/StringBasedTypeConverter;->serialize(Ljava/lang/Object;Ljava/lang/String;ZLcom/fasterxml/jackson/core/JsonGenerator;)V");
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Supplies the token that ends the parse loop; reading the enum constant goes through the same
   * logging, enabled check and timing as a method call.
   */
  public static JsonToken safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058() {
    Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
    if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
      return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("com.fasterxml.jackson",
        "Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
    JsonToken token = JsonToken.END_OBJECT;
    instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
    return token;
  }

  /**
   * Supplies the token parse compares against to decide whether the input starts an object.
   */
  public static JsonToken safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4() {
    Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
    if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
      return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("com.fasterxml.jackson",
        "Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
    JsonToken token = JsonToken.START_OBJECT;
    instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
    return token;
  }

  // Rethrows any throwable, checked ones included, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // Callers write "throw rethrow(x)" so the compiler treats the catch block as ending the
    // method; the type parameter is inferred as RuntimeException, so no throws clause is needed,
    // and the method never returns normally.
    throw (T) thrown;
  }
}
