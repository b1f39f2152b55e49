/*
 * Converts UserResult objects to and from JSON with LoganSquare on top of Jackson's streaming
 * parser and generator. parse walks the tokens of one JSON object and hands each key to
 * parseField, which passes the nested "account" and "gallery_profile" values to the UserAccount
 * and GalleryProfile mappers held in static fields; serialize writes the same two keys back
 * through the same mappers. Every Jackson and LoganSquare call goes through a static wrapper that
 * logs it, runs it only when DexBridge reports that library enabled, and times it with
 * StartTimeStats. Both directions read the two mapper fields that the static initializer fills,
 * and those fields stay null if LoganSquare was reported disabled at class load.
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

public final class UserResult$$JsonObjectMapper extends JsonMapper<UserResult> {
  

    /**
     * Mapper for the "gallery_profile" value, assigned once during class initialization and left
     * null if LoganSquare was disabled at that moment.
     */
    private static JsonMapper<GalleryProfile> galleryProfileMapper;
  /**
   * Mapper for the "account" value, set the same way as galleryProfileMapper.
   */
  private static JsonMapper<UserAccount> userAccountMapper;

  // Mappers are only resolved when the LoganSquare SDK is enabled
  static {
    // Logs class initialization, then times the mapper lookup only when LoganSquare is enabled;
    // otherwise both mapper fields keep their default null.
    Logger.d("LoganSquare|SafeDK: Execution> Lcom/fenbelio/mobile/model/UserResult$$JsonObjectMapper;-><clinit>()V");
    if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
      StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/fenbelio/mobile/model/UserResult$$JsonObjectMapper;-><clinit>()V");
      safedk_UserResult$$JsonObjectMapper_clinit_02405f1db613488d3f0cdcd8781a2b6e();
      StartTimeStats.getInstance().stopMeasure("Lcom/fenbelio/mobile/model/UserResult$$JsonObjectMapper;-><clinit>()V");
    }
  }

  /**
   * Looks up both nested mappers through the mapperFor wrapper, which itself returns null when
   * LoganSquare is disabled, so each field ends up as either the mapper LoganSquare returns or
   * null.
   */
  static void safedk_UserResult$$JsonObjectMapper_clinit_02405f1db613488d3f0cdcd8781a2b6e() {
    galleryProfileMapper = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(GalleryProfile.class);
    userAccountMapper = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(UserAccount.class);
  }

  /**
   * Reads one JSON object into a new UserResult. A parser that has not been advanced yet has a
   * null current token, so it is stepped once to reach the first token. If that token is not
   * START_OBJECT, for example a JSON null or an array, the value is skipped. Each loop pass then
   * reads a key, moves onto its value, lets parseField consume it, and calls skipChildren, which
   * in Jackson skips a still-open object or array and does nothing on any other token.
   */
  @Override
  public UserResult parse(JsonParser jsonParser) throws IOException {
    UserResult instance = new UserResult();
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == null) {
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
    }
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) != safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
      // Returns null rather than an empty UserResult, so a caller must handle a null result
      // whenever the value is not an object.
      return null;
    }
    while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
      String fieldName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jsonParser);
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
      parseField(instance, fieldName, jsonParser);
      // For an unknown key such as "extra":[1,2], parseField reads nothing and the parser still
      // sits on START_ARRAY, so skipChildren moves it to the matching END_ARRAY and the next
      // nextToken returns the following key or END_OBJECT. After a scalar value this call leaves
      // the position unchanged.
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
    }
    return instance;
  }

  /**
   * Matches the key exactly and case-sensitively against the underscore names produced by
   * UserResult's naming policy; any other key is ignored, leaving the value for parse to skip. A
   * repeated key is parsed again and its setter overwrites the earlier value. The two parse
   * wrappers differ only in the fallback they return when LoganSquare is disabled, so each key
   * uses the one whose fallback type matches its cast.
   */
  @Override
  public void parseField(UserResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("account".equals(fieldName)) {
      instance.setAccount((UserAccount) safedk_JsonMapper_parse_8d86b33bad5e2c5c6df7b764a423963d(userAccountMapper , jsonParser));
    } else if ("gallery_profile".equals(fieldName)) {
      instance.setGalleryProfile((GalleryProfile) safedk_JsonMapper_parse_8ef74a02a9410589758090d9ebbfb5d5(galleryProfileMapper , jsonParser));
    }
  }

  /**
   * Writes the account and gallery_profile entries and omits any that is null instead of writing a
   * JSON null. With writeStartAndEnd false the braces are left out, so a caller that has already
   * opened an object can append these entries to it. Nested values are always written with their
   * own braces. For example, an account with galleryProfile null and the flag true yields
   * {"account":{...}}, and with both null it yields {}.
   */
  @Override
  public void serialize(UserResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator);
    }
    if (object.getAccount() != null) {
      safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "account");
      safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(userAccountMapper, object.getAccount(), jsonGenerator, true);
    }
    if (object.getGalleryProfile() != null) {
      safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "gallery_profile");
      safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(galleryProfileMapper, object.getGalleryProfile(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator);
    }
  }

    /**
     * Each wrapper below follows one pattern: it logs the call, skips the call entirely when the
     * library is reported disabled, and otherwise brackets the real call with startMeasure and
     * stopMeasure. A failure goes to rethrow$, which throws the original exception unchanged, even
     * a checked IOException.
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
            throw rethrow$(throwable);
        }
    }

    /**
     * Writes only the key; the value produced next, here by the nested mapper's serialize, becomes
     * its value.
     */
    public static void safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(JsonGenerator jsonGenerator, String str) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
                jsonGenerator.writeFieldName(str);
                StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
            }
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Used together with writeEndObject in serialize, both under the same writeStartAndEnd flag
     * and the same Jackson check.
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
            throw rethrow$(throwable);
        }
    }

    /**
     * Used for the "account" value. When LoganSquare is disabled it returns DexBridge's generated
     * UserAccount object without reading anything, and the skipChildren call in parse then steps
     * over the unread value.
     */
    public static Object safedk_JsonMapper_parse_8d86b33bad5e2c5c6df7b764a423963d(JsonMapper jsonMapper, JsonParser jsonParser) {
        try {
            Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
                return (UserAccount) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/model/UserAccount;");
            }
            StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            Object parse = jsonMapper.parse(jsonParser);
            StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            return parse;
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Same as the account parse wrapper, except that its disabled fallback is a generated
     * GalleryProfile, which matches the cast in the gallery_profile branch.
     */
    public static Object safedk_JsonMapper_parse_8ef74a02a9410589758090d9ebbfb5d5(JsonMapper jsonMapper, JsonParser jsonParser) {
        try {
            Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
                return (GalleryProfile) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/model/GalleryProfile;");
            }
            StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            Object parse = jsonMapper.parse(jsonParser);
            StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            return parse;
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Passes the start-and-end flag through as z; serialize always passes true, so each nested
     * value is written as a complete object.
     */
    public static void safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(JsonMapper jsonMapper, Object obj, JsonGenerator jsonGenerator, boolean z) {
        try {
            Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
            if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
                StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
                jsonMapper.serialize(obj, jsonGenerator, z);
                StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
            }
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * In the parse loop the parser sits on a FIELD_NAME token, so Jackson returns the key; when
     * Jackson is disabled the result is a generated String object instead of a key from the input.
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
            throw rethrow$(throwable);
        }
    }

    /**
     * Jackson returns null here before the first nextToken call, and parse relies on that to
     * decide whether to advance before checking for START_OBJECT.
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
     * Advances exactly one token and returns it. parse calls it once per loop test and once more
     * to move from each key onto its value.
     */
    public static JsonToken safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
            }
            StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            JsonToken nextToken = jsonParser.nextToken();
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            return nextToken;
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Jackson returns the same parser, and parse ignores the result. When Jackson is disabled it
     * returns null without moving the parser.
     */
    public static JsonParser safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return null;
            }
            StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            JsonParser skipChildren = jsonParser.skipChildren();
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            return skipChildren;
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Asks LoganSquare for the mapper of the given class; the only callers are the two lookups
     * made during class initialization.
     */
    public static JsonMapper safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(Class cls) {
        Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
        if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
            return null;
        }
        StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
        JsonMapper mapperFor = LoganSquare.mapperFor(cls);
        StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
        return mapperFor;
    }

    /**
     * Fetches the constant through the same logging and timing path; parse calls this on every
     * loop test, so the constant is fetched again for each key.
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
     * Fetched once per parse call, for the check that the incoming value is an object.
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

    // Rethrows checked exceptions unchecked so the wrappers need no throws clause
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it raises no ClassCastException and the
        // original throwable propagates. The RuntimeException return type lets callers write throw
        // rethrow$(...), so the compiler treats each catch block as ending there.
        throw (T) thrown;
    }
}
