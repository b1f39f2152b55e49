/*
 * Converts between JSON and MutedUserResponse objects under LoganSquare's JsonMapper contract,
 * reading and writing the "data" and "success" fields. parse walks the top-level object token by
 * token with a Jackson JsonParser and hands each value to parseField. parseField passes the "data"
 * object to a MutedUserData mapper, which the static initializer looks up once and keeps in a
 * static field. serialize writes the same two fields back out and reuses that nested mapper. Every
 * call into Jackson or LoganSquare goes through a static wrapper that logs it, checks through
 * DexBridge whether that library is enabled, and times it with StartTimeStats; when the library is
 * disabled, the wrapper skips the real call.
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
 * Holds no instance fields, so all position state lives in the JsonParser or JsonGenerator passed
 * in; the only shared state is the static nested mapper.
 */
public final class MutedUserResponse$$JsonObjectMapper extends JsonMapper<MutedUserResponse> {
  /**
   * Shared by every instance; parseField and serialize both hand the "data" value to it. It stays
   * null unless LoganSquare was enabled when this class loaded.
   */
  private static JsonMapper<MutedUserResponse.MutedUserData> COM_IMGUR_MOBILE_MODEL_MUTEDUSERRESPONSE_MUTEDUSERDATA__JSONOBJECTMAPPER = null;

  // The nested mapper is only resolved while the LoganSquare SDK is enabled.
  static {
    // The trace line is logged before the enabled check, so the class load is recorded even when
    // the mapper lookup is skipped.
    Logger.d("LoganSquare|SafeDK: Execution> Lcom/fenbelio/mobile/model/MutedUserResponse$$JsonObjectMapper;-><clinit>()V");
    if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
      // This startMeasure is closed by the stopMeasure below with the same signature string, so
      // the pair brackets only the nested mapper lookup.
      StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/fenbelio/mobile/model/MutedUserResponse$$JsonObjectMapper;-><clinit>()V");
      safedk_MutedUserResponse$$JsonObjectMapper_clinit_cf61691d49433a515b431ffd9b3b5740();
      StartTimeStats.getInstance().stopMeasure("Lcom/fenbelio/mobile/model/MutedUserResponse$$JsonObjectMapper;-><clinit>()V");
    }
  }

  /**
   * Runs once, from the static initializer. The MutedUserData lookup goes through the logging,
   * flag-checking wrapper further down.
   */
  static void safedk_MutedUserResponse$$JsonObjectMapper_clinit_cf61691d49433a515b431ffd9b3b5740() {
    COM_IMGUR_MOBILE_MODEL_MUTEDUSERRESPONSE_MUTEDUSERDATA__JSONOBJECTMAPPER = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(MutedUserResponse.MutedUserData.class);
  }

  @Override
  public MutedUserResponse parse(JsonParser jsonParser) throws IOException {
    // The instance is created before the token checks and is simply dropped when the input is not
    // an object.
    MutedUserResponse instance = new MutedUserResponse();
    // A fresh parser has no current token yet, so it is advanced to the first one. When an
    // enclosing mapper calls parse, the parser already sits on the value's first token and is not
    // moved.
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == null) {
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
    }
    // Anything other than an object start, such as JSON null, a number or an array, yields null.
    // skipChildren moves an array or object to its matching end and leaves a scalar in place, so
    // the caller's next nextToken continues after this value.
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) != safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
      return null;
    }
    // Each pass starts on a FIELD_NAME token. Every value is fully consumed inside the pass, so
    // the first END_OBJECT seen here is the one closing this object, not one from a nested value.
    while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
      String fieldName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jsonParser);
      // Steps from the field name onto its value, which is where parseField expects the parser to
      // be.
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
      parseField(instance, fieldName, jsonParser);
      // Skips whatever parseField left unread. For {"extra":{"a":1},"success":true}, parseField
      // ignores "extra" and leaves the parser on its START_OBJECT. skipChildren then jumps to the
      // matching END_OBJECT, so the next nextToken yields the "success" name rather than "a".
      // After a nested data parse the parser already sits on an END_OBJECT, and this call does
      // nothing.
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
    }
    return instance;
  }

  @Override
  public void parseField(MutedUserResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Names are matched exactly and case-sensitively. Any other name is ignored here, and parse
    // skips its value. If a name repeats, the later value overwrites the earlier one.
    if ("data".equals(fieldName)) {
      // The nested mapper consumes the whole inner object and stops on its END_OBJECT. A JSON null
      // value makes it return null, which leaves data null.
      instance.data = (MutedUserResponse.MutedUserData) safedk_JsonMapper_parse_fd646df67ed771878c1817ebeee74bbe(COM_IMGUR_MOBILE_MODEL_MUTEDUSERRESPONSE_MUTEDUSERDATA__JSONOBJECTMAPPER, jsonParser);
    } else if ("success".equals(fieldName)) {
      // Jackson maps true to true and maps false or null to false. It also treats a nonzero
      // integer or the string "true" as true, so {"success":1} sets success to true.
      instance.success = safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(jsonParser);
    }
  }

  @Override
  public void serialize(MutedUserResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When this is false, the caller has already opened an object, and these fields are written
    // into it without braces of their own.
    if (writeStartAndEnd) {
      safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator);
    }
    // A null data is left out entirely rather than written as "data":null. Parsing such output
    // leaves data null again, so the value round-trips.
    if (object.data != null) {
      safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "data");
      // Passing true gives the nested value its own braces, since only the field name has been
      // written so far.
      safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(COM_IMGUR_MOBILE_MODEL_MUTEDUSERRESPONSE_MUTEDUSERDATA__JSONOBJECTMAPPER, object.data, jsonGenerator, true);
    }
    // Written on every call, even when false, so a new MutedUserResponse with null data serializes
    // as {"success":false}.
    safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(jsonGenerator, "success", object.isSuccess());
    if (writeStartAndEnd) {
      safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator);
    }
  }

    /**
     * Each wrapper below follows one pattern: log the call, check through DexBridge whether
     * Jackson or LoganSquare is enabled, and only then make the real call between StartTimeStats
     * measurements. When Jackson is disabled, this one writes nothing, so "success" is absent from
     * the output.
     */
    public static void safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(JsonGenerator jsonGenerator, String fieldName, boolean value) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V");
                jsonGenerator.writeBooleanField(fieldName, value);
                StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V");
            }
        } catch (Throwable throwable) {
            // The same throwable is thrown again unchanged, so an IOException from the generator
            // reaches serialize's caller as an IOException even though this method declares none.
            throw rethrow(throwable);
        }
    }

    /**
     * When Jackson is disabled, no closing brace is written.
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
            throw rethrow(throwable);
        }
    }

    /**
     * When Jackson is disabled, the field name is not written.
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
            throw rethrow(throwable);
        }
    }

    public static void safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(JsonGenerator jsonGenerator) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
                jsonGenerator.writeStartObject();
                StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Returns the nested mapper's result as Object, and parseField casts it to MutedUserData. When
     * LoganSquare is disabled, the parser is not advanced, and the value comes from
     * DexBridge.generateEmptyObject for the MutedUserData type instead.
     */
    public static Object safedk_JsonMapper_parse_fd646df67ed771878c1817ebeee74bbe(JsonMapper jsonMapper, JsonParser jsonParser) {
        try {
            Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
                return (MutedUserResponse.MutedUserData) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/model/MutedUserResponse$MutedUserData;");
            }
            StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            Object objParse = jsonMapper.parse(jsonParser);
            StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            return objParse;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Passes the caller's writeStartAndEnd flag through. With LoganSquare disabled, nothing is
     * written for the nested value, although the field name before it may already have been
     * written.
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
            throw rethrow(throwable);
        }
    }

    /**
     * Called while the parser sits on a FIELD_NAME token, so it returns that field's name. parse
     * reads it before advancing onto the value.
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
            throw rethrow(throwable);
        }
    }

    /**
     * Unlike most wrappers, this one has no try block, so an unchecked exception from the parser
     * propagates directly. Its null result for a fresh parser is what triggers the first advance
     * in parse.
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
     * With Jackson disabled this returns false, so success ends up false whatever the input says.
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
            throw rethrow(throwable);
        }
    }

    /**
     * Advances one token and returns it. parse uses the returned token as its loop test as well as
     * relying on the move it makes.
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
            throw rethrow(throwable);
        }
    }

    /**
     * Jackson returns the same parser after skipping. With Jackson disabled this returns null and
     * skips nothing. Callers here ignore the result.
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
            throw rethrow(throwable);
        }
    }

    /**
     * Returns null without a lookup when LoganSquare is disabled. The static initializer tests the
     * same flag before calling, so from there it reaches the lookup only when enabled.
     */
    public static JsonMapper safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(Class clazz) {
        Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
        if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
            return null;
        }
        StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
        JsonMapper jsonMapperMapperFor = LoganSquare.mapperFor(clazz);
        StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
        return jsonMapperMapperFor;
    }

    /**
     * The constant is fetched through the wrapper on each use, so the parse loop logs and checks
     * the flag once per iteration for its end test. The identity comparison in parse is valid
     * because JsonToken is an enum.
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
     * parse compares the current token to this by identity to decide whether to read fields or
     * return null.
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

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // The declared RuntimeException return type lets callers write throw rethrow(t), so their
        // catch blocks end in a throw. T is erased, so this cast checks nothing at run time, and
        // the same throwable is thrown as is.
        throw (T) throwable;
    }
}
