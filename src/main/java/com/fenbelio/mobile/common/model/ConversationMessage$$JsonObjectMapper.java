/*
 * Converts ConversationMessage objects to and from JSON through the LoganSquare JsonMapper
 * contract. Every Jackson parser, generator and token access goes through a static wrapper method.
 * parse positions the parser on the start of an object, then for each key advances to its value
 * and hands it to parseField, which calls the matching setter. serialize writes the same eight
 * keys in the other direction. Each wrapper logs the call, asks DexBridge whether the
 * com.fasterxml.jackson SDK is enabled, and only then times the real Jackson call with
 * StartTimeStats; when the SDK is disabled it skips the call and returns early, with a substitute
 * value if the method has a result.
 */
package com.fenbelio.mobile.common.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.io.IOException;

/**
 * Holds no fields, so one instance can serve any number of parse and serialize calls.
 */
public final class ConversationMessage$$JsonObjectMapper extends JsonMapper<ConversationMessage> {
  @Override
  public ConversationMessage parse(JsonParser jsonParser) throws IOException {
    // The instance is created before the token check, but on the non-object path below it is
    // dropped and null is returned instead.
    ConversationMessage instance = new ConversationMessage();
    // A parser that has not been read yet has no current token, so one nextToken call moves it
    // onto the first token. A parser that a caller has already positioned, for example inside an
    // array, is left where it is.
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == null) {
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
    }
    // Anything other than an object start, such as a JSON null, a number or an array, makes parse
    // return null. For an array, skipChildren consumes the whole value, so the caller's parser
    // ends up past it.
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) != safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
      return null;
    }
    // Each pass starts on a FIELD_NAME token, and the loop stops at the END_OBJECT that closes
    // this object. For {"id":5,"spam":0} the tokens are FIELD_NAME id, value 5, FIELD_NAME spam,
    // value 0, then END_OBJECT.
    while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
      String fieldName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jsonParser);
      // Steps from the key onto its value, so parseField reads the value token and not the name.
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
      parseField(instance, fieldName, jsonParser);
      // If parseField ignored an object or array value under an unknown key, this consumes it up
      // to its closing token, so the next nextToken lands on the following key. On a scalar value
      // it does nothing.
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
    }
    return instance;
  }

  @Override
  public void parseField(ConversationMessage instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are matched exactly and case-sensitively. An unlisted key is ignored and leaves its
    // field at 0 or null. A key that appears twice is applied each time, so the last value wins.
    if ("account_id".equals(fieldName)) {
      // getValueAsLong converts the current value, so a numeric string such as "42" becomes 42,
      // while a JSON null or a non-numeric string gives 0.
      instance.setAccountId(safedk_JsonParser_getValueAsLong_e0da53d5e5c4222dad8192ac4a46ca87(jsonParser));
    }
    else if ("datetime".equals(fieldName)) {
      instance.setDatetime(safedk_JsonParser_getValueAsLong_e0da53d5e5c4222dad8192ac4a46ca87(jsonParser));
    }
    else if ("from".equals(fieldName)) {
      // With null as the default, a JSON null, object or array value sets the field to null; a
      // number value becomes its text, e.g. 7 gives "7".
      instance.setFrom(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
    }
    else if ("id".equals(fieldName)) {
      instance.setId(safedk_JsonParser_getValueAsLong_e0da53d5e5c4222dad8192ac4a46ca87(jsonParser));
    }
    else if ("last_message".equals(fieldName)) {
      instance.setLastMessage(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
    }
    else if ("message_num".equals(fieldName)) {
      instance.setMessageNum(safedk_JsonParser_getValueAsLong_e0da53d5e5c4222dad8192ac4a46ca87(jsonParser));
    }
    else if ("spam".equals(fieldName)) {
      instance.setSpam(safedk_JsonParser_getValueAsLong_e0da53d5e5c4222dad8192ac4a46ca87(jsonParser));
    }
    else if ("with_account".equals(fieldName)) {
      instance.setWithAccount(safedk_JsonParser_getValueAsLong_e0da53d5e5c4222dad8192ac4a46ca87(jsonParser));
    }
  }

  @Override
  public void serialize(ConversationMessage object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When false, the caller has already opened an object, and only the fields are written into it
    // so this output can be embedded.
    if (writeStartAndEnd) {
      safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator);
    }
    // Long fields are written on every call, so an unset one appears as 0. The two string fields
    // are left out when null, and parsing that output leaves them null again.
    safedk_JsonGenerator_writeNumberField_a9353c901894e864884b1ac808ed8266(jsonGenerator, "account_id", object.getAccountId());
    safedk_JsonGenerator_writeNumberField_a9353c901894e864884b1ac808ed8266(jsonGenerator, "datetime", object.getDatetime());
    if (object.getFrom() != null) {
      safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "from", object.getFrom());
    }
    safedk_JsonGenerator_writeNumberField_a9353c901894e864884b1ac808ed8266(jsonGenerator, "id", object.getId());
    if (object.getLastMessage() != null) {
      safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "last_message", object.getLastMessage());
    }
    safedk_JsonGenerator_writeNumberField_a9353c901894e864884b1ac808ed8266(jsonGenerator, "message_num", object.getMessageNum());
    safedk_JsonGenerator_writeNumberField_a9353c901894e864884b1ac808ed8266(jsonGenerator, "spam", object.getSpam());
    safedk_JsonGenerator_writeNumberField_a9353c901894e864884b1ac808ed8266(jsonGenerator, "with_account", object.getWithAccount());
    if (writeStartAndEnd) {
      safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator);
    }
  }

    /**
     * When the SDK is disabled this returns without writing, so the object stays unclosed in the
     * output.
     */
    public static void safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(JsonGenerator jsonGenerator) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return;
            }
            StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
            jsonGenerator.writeEndObject();
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Writes the key and the long value as a single field, with the same enable check and timing
     * as the other wrappers.
     */
    public static void safedk_JsonGenerator_writeNumberField_a9353c901894e864884b1ac808ed8266(JsonGenerator jsonGenerator, String str, long j) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;J)V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return;
            }
            StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;J)V");
            jsonGenerator.writeNumberField(str, j);
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;J)V");
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(JsonGenerator jsonGenerator) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return;
            }
            StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
            jsonGenerator.writeStartObject();
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(JsonGenerator jsonGenerator, String str, String str2) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return;
            }
            StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
            jsonGenerator.writeStringField(str, str2);
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * When the SDK is disabled, the name comes from DexBridge.generateEmptyObject for String
     * rather than from the parser, and parseField then matches it against the known keys.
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
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Unlike most wrappers, this one has no try block, so exceptions from getCurrentToken
     * propagate directly.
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
     * Returns 0 when the SDK is disabled, so every numeric field then parses to 0.
     */
    public static long safedk_JsonParser_getValueAsLong_e0da53d5e5c4222dad8192ac4a46ca87(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsLong()J");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return 0L;
            }
            StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsLong()J");
            long valueAsLong = jsonParser.getValueAsLong();
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsLong()J");
            return valueAsLong;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * str is passed through as Jackson's default for values that have no string form; parseField
     * always passes null.
     */
    public static String safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(JsonParser jsonParser, String str) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
            }
            StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
            String valueAsString = jsonParser.getValueAsString(str);
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
            return valueAsString;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * parse's loop ends only when this result equals the END_OBJECT wrapper's value, so both
     * depend on the same enable check.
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
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns null when the SDK is disabled; parse ignores the returned parser in both places it
     * calls this.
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
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Reads the constant behind the same enable check; parse compares tokens against it with != by
     * reference, which holds for enum constants.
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
     * Same pattern as the END_OBJECT accessor; parse uses this value to decide whether the input
     * is an object at all.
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

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked, so the original Throwable leaves unchanged, a
        // checked IOException included. The RuntimeException return type only lets callers write
        // throw rethrow(...) so the compiler treats that path as ending.
        throw (T) thrown;
    }
}
