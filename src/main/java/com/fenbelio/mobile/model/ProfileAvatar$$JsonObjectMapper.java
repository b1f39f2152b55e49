/*
 * Converts ProfileAvatar objects to and from JSON for LoganSquare, reading and writing the
 * "avatar" and "avatar_name" keys as strings. Every parser and generator call, and even each read
 * of the START_OBJECT and END_OBJECT constants, goes through a static wrapper. Each wrapper logs a
 * debug line, asks DexBridge whether "com.fasterxml.jackson" is enabled, and only then times the
 * Jackson call through the shared StartTimeStats instance. parse walks the token stream and hands
 * each value to parseField, while serialize writes the non-null fields and can wrap them in
 * braces. Throwables raised inside a wrapper pass through rethrow$, so a checked IOException
 * leaves without being declared.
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

public final class ProfileAvatar$$JsonObjectMapper extends JsonMapper<ProfileAvatar> {
  @Override
  public ProfileAvatar parse(JsonParser jsonParser) throws IOException {
    // The instance exists before the input is checked, so an object holding no known keys still
    // yields a ProfileAvatar whose two fields are both null.
    ProfileAvatar instance = new ProfileAvatar();
    // A fresh parser has no current token yet, so it is advanced once; a parser a caller has
    // already positioned on a token is left where it is.
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == null) {
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
    }
    // Any input other than an object start, such as a bare string or a JSON null, is skipped
    // (skipChildren consumes a whole array, while a scalar needs nothing) and the method returns
    // null rather than an empty instance.
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) != safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
      return null;
    }
    // Each pass handles one key; the loop stops at the END_OBJECT that matches the opening brace
    // because nested values are skipped further down.
    while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
      // The name is read while the parser sits on the FIELD_NAME token, before the next call moves
      // it onto the value.
      String fieldName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jsonParser);
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
      parseField(instance, fieldName, jsonParser);
      // If the value was an object or array that parseField ignored, this skips its whole subtree
      // so the next nextToken lands on the following key; on a scalar value it does nothing.
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
    }
    return instance;
  }

  @Override
  public void parseField(ProfileAvatar instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are matched exactly and case-sensitively, and any other key falls through and is
    // ignored.
    if ("avatar".equals(fieldName)) {
      // With a null default, Jackson gives the text of a string, number or boolean value, and null
      // for a JSON null, an object or an array.
      instance.setAvatar(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
    } else if ("avatar_name".equals(fieldName)) {
      instance.setAvatarName(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
    }
  }

  @Override
  public void serialize(ProfileAvatar object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // A false writeStartAndEnd lets a caller that has already opened the enclosing object append
    // just these fields.
    if (writeStartAndEnd) {
      safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator);
    }

    // Null fields are left out instead of being written as JSON null; for example, avatar "a.png"
    // with avatarName null gives {"avatar":"a.png"}, which parses back to the same two values.
    if (object.getAvatar() != null) {
      safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "avatar", object.getAvatar());
    }
    if (object.getAvatarName() != null) {
      safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "avatar_name", object.getAvatarName());
    }
    if (writeStartAndEnd) {
      safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator);
    }
  }

    /**
     * Closes the current JSON object; when the Jackson SDK check fails it returns without writing
     * anything, as each void wrapper here does.
     */
    public static void safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(JsonGenerator jsonGenerator) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
            // The check runs before timing starts, so a disabled SDK still logs the call but
            // records no measurement.
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return;
            }

            // get call stats
            StartTimeStats callStats =  StartTimeStats.getInstance();
            // call start, set before original code
            callStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");

            // If this call throws, stopMeasure is skipped and the catch block passes the same
            // Throwable on through rethrow$.
            jsonGenerator.writeEndObject();
            // call end, set following original code
            callStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Opens a JSON object, which serialize calls only when writeStartAndEnd is true.
     */
    public static void safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(JsonGenerator jsonGenerator) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return;
            }

            // get call stats
            StartTimeStats callStats =  StartTimeStats.getInstance();
            // call start, set before original code
            callStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");

            jsonGenerator.writeStartObject();
            // call end, set following original code
            callStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Writes one "name": "value" pair; serialize calls it only with a non-null value.
     */
    public static void safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(JsonGenerator jsonGenerator, String fieldName, String value) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return;
            }

            // get call stats
            StartTimeStats callStats =  StartTimeStats.getInstance();
            // call start, set before original code
            callStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");

            jsonGenerator.writeStringField(fieldName, value);
            // call end, set following original code
            callStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Gives the current field name, or, when the SDK check fails, the String that
     * DexBridge.generateEmptyObject returns, without reading the parser.
     */
    public static String safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return ((String) DexBridge.generateEmptyObject("Ljava/lang/String;"));
            }

            // get call stats
            StartTimeStats callStats =  StartTimeStats.getInstance();
            // call start, set before original code
            callStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");

            String nameString = jsonParser.getCurrentName();
            // call end, set following original code
            callStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");

            return nameString;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Unlike the other parser wrappers, this one has no try/catch, so a runtime failure simply
     * propagates to parse.
     */
    public static JsonToken safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(JsonParser jsonParser) {
        Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return ((JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;"));
        }

        // get call stats
        StartTimeStats callStats =  StartTimeStats.getInstance();
        // call start, set before original code
        callStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");

        JsonToken curToken = jsonParser.getCurrentToken();
        // call end, set following original code
        callStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");

        return curToken;
    }

    /**
     * defaultValue is passed straight to Jackson, which returns it when the current token has no
     * scalar text.
     */
    public static String safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(JsonParser jsonParser, String defaultValue) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return ((String) DexBridge.generateEmptyObject("Ljava/lang/String;"));
            }

            // get call stats
            StartTimeStats callStats =  StartTimeStats.getInstance();
            // call start, set before original code
            callStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");

            String valueString = jsonParser.getValueAsString(defaultValue);
            // call end, set following original code
            callStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");

            return valueString;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Moves the parser on and returns the new token; parse uses it to reach the first token, to
     * step from each key to its value and to find the closing brace.
     */
    public static JsonToken safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return ((JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;"));
            }

            // get call stats
            StartTimeStats callStats =  StartTimeStats.getInstance();
            // call start, set before original code
            callStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");

            JsonToken returnToken = jsonParser.nextToken();
            // call end, set following original code
            callStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");

            return returnToken;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Returns whatever Jackson returns, or null without moving the parser when the SDK check
     * fails; parse ignores the return value either way.
     */
    public static JsonParser safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return null;
            }

            // get call stats
            StartTimeStats callStats =  StartTimeStats.getInstance();
            // call start, set before original code
            callStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");

            JsonParser returnParser = jsonParser.skipChildren();
            // call end, set following original code
            callStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");

            return returnParser;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * A constant read is wrapped like a method call, so it is logged and timed too, and parse
     * calls this on every loop pass.
     */
    public static JsonToken safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return ((JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;"));
        }
        StartTimeStats callStats = StartTimeStats.getInstance();
        callStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken sField = JsonToken.END_OBJECT;
        callStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        return sField;
    }

    /**
     * Supplies START_OBJECT for the single check that parse makes on the opening token.
     */
    public static JsonToken safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return ((JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;"));
        }
        StartTimeStats callStats = StartTimeStats.getInstance();
        callStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken sField = JsonToken.START_OBJECT;
        callStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        return sField;
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the same Throwable is thrown unchanged, and the
        // RuntimeException return type lets each catch block end in a throw statement.
        throw (T) thrown;
    }
}
