/*
 * Converts between JSON and MutedUserItem objects for LoganSquare, carrying a single "url" string
 * each way. parse walks one object's fields with a Jackson JsonParser and passes each value to
 * parseField. serialize writes url back only when it is set. Unlike the other two mappers, it uses
 * no nested mapper and so has no static state. Every Jackson call goes through a static wrapper
 * that logs it, checks through DexBridge whether the library is enabled, and times it with
 * StartTimeStats, skipping the real call when disabled.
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
 * Used for each element of an "items" array; by then the parser already sits on the element's
 * first token when parse is entered.
 */
public final class MutedUserResponse$MutedUserData$MutedUserItem$$JsonObjectMapper extends JsonMapper<MutedUserResponse.MutedUserData.MutedUserItem> {

  @Override
  public MutedUserResponse.MutedUserData.MutedUserItem parse(JsonParser jsonParser) throws IOException {
    // url stays null unless a "url" field is read, since MutedUserItem declares it without an
    // initial value.
    MutedUserResponse.MutedUserData.MutedUserItem instance = new MutedUserResponse.MutedUserData.MutedUserItem();
    // Only a fresh parser with no current token is advanced. Inside the items array, the parser
    // already sits on the element's START_OBJECT.
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == null) {
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
    }
    // An element that is JSON null or a scalar yields null, and the items loop still adds that
    // null to its list. An array element is skipped to its END_ARRAY and also yields null.
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) != safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
      return null;
    }
    // Stops at this element's own END_OBJECT, which is where the items loop expects the parser to
    // be before its next nextToken.
    while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
      String fieldName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jsonParser);
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
      parseField(instance, fieldName, jsonParser);
      // Skips object or array values of unknown fields. For {"url":"u","tags":["a"]}, it jumps
      // from the START_ARRAY of "tags" to its END_ARRAY, so the loop then finds END_OBJECT.
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
    }
    return instance;
  }

  @Override
  public void parseField(MutedUserResponse.MutedUserData.MutedUserItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Only "url" is read, matched exactly, and every other field is ignored. A repeated "url"
    // keeps the last value.
    if ("url".equals(fieldName)) {
      // A JSON null gives null through the default, and a number value gives its text.
      instance.url = safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null);
    }
  }

  @Override
  public void serialize(MutedUserResponse.MutedUserData.MutedUserItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // The MutedUserData mapper passes true here, so each item gets its own braces inside the
    // array.
    if (writeStartAndEnd) {
      safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator);
    }
    String url = object.url;
    // A null url is left out, so such an item is written as {} and reads back with url null.
    if (url != null) {
      safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "url", url);
    }
    if (writeStartAndEnd) {
      safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator);
    }
  }

    /**
     * Like the other wrappers, it logs the call, checks the Jackson flag through DexBridge, and
     * times the real call with StartTimeStats. When Jackson is disabled, no closing brace is
     * written.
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
            // Throws the same throwable unchanged, so an IOException from the generator reaches
            // serialize's caller as is.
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
     * Writes the name and the value together. With Jackson disabled, neither is written.
     */
    public static void safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(JsonGenerator jsonGenerator, String fieldName, String value) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
                jsonGenerator.writeStringField(fieldName, value);
                StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Called while the parser is on a FIELD_NAME token, so it returns that field's name.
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
     * Has no try block, so an unchecked exception from the parser propagates as thrown.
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
     * The default is handed to Jackson, which returns it for a JSON null. The only caller here
     * passes null.
     */
    public static String safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(JsonParser jsonParser, String defaultValue) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
            }
            StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
            String valueAsString = jsonParser.getValueAsString(defaultValue);
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
            return valueAsString;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Its return value doubles as the field loop's end test in parse.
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
     * Returns the parser, or null when Jackson is disabled. parse ignores the result.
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
     * parse stops its field loop when nextToken returns this constant. The comparison is by
     * identity, which holds for enum constants.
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
     * parse compares the current token to this to decide whether to read the element or return
     * null.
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
        // The RuntimeException return type lets callers write throw rethrow(t). T is erased, so
        // the cast checks nothing, and the same throwable is thrown as is.
        throw (T) throwable;
    }
}
