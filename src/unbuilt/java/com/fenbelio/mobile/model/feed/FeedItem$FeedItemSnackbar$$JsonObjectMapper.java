/*
 * Converts FeedItem.FeedItemSnackbar objects to and from JSON objects with the keys
 * background_gradient, logo_hash, subtitle and title, as a LoganSquare JsonMapper. parse checks
 * that the parser is on an opening brace, then walks each key and hands it to parseField, which
 * fills the matching field and leaves unknown keys for parse to skip. serialize writes the four
 * fields back in a fixed order and leaves out any that are null. Every parser, generator and
 * JsonToken access goes through the static wrappers below the three mapper methods, which log and
 * time each call and skip it when DexBridge reports the Jackson package disabled.
 */
package com.fenbelio.mobile.model.feed;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The generic type fixes the target to FeedItem.FeedItemSnackbar, and the fields assigned directly
 * below (backgroundGradient, logoHash, subtitle, title) must stay reachable from this package for
 * the mapper to compile.
 */
public final class FeedItem$FeedItemSnackbar$$JsonObjectMapper extends JsonMapper<FeedItem.FeedItemSnackbar> {
  /**
   * Reads one snackbar object from the parser's current position and returns it, or returns null
   * when that position is not an object. For {"title":"Hi","x":{"y":1}} the loop sees the name
   * title, steps onto "Hi" and lets parseField set title to Hi. It then sees x and steps onto the
   * inner START_OBJECT, which parseField ignores. The skipChildren call jumps to the matching
   * inner END_OBJECT, so the next nextToken lands on the outer closing brace.
   */
  @Override
  public FeedItem.FeedItemSnackbar parse(JsonParser jsonParser) throws IOException {
    FeedItem.FeedItemSnackbar feedItemSnackbar = new FeedItem.FeedItemSnackbar();
    // A parser that has not yet read anything has no current token, so one step is taken to reach
    // the first token; a parser that already sits on a token is not advanced.
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == null) {
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
    }
    // Any other value, such as a JSON null, a string or an array, yields null. skipChildren moves
    // past a whole array so the parser ends on its closing bracket, and it does nothing for a
    // scalar.
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser)
        != safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
      return null;
    }
    while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser)
        != safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
      String fieldName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jsonParser);
      // After the key is read, this step moves onto the value, so parseField always gets the
      // parser on the value's first token and never on the key.
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
      parseField(feedItemSnackbar, fieldName, jsonParser);
      // Needed for keys parseField does not handle: if their value is an object or array, the
      // parser still sits on its opening token, and without this the loop would read the nested
      // keys as if they belonged to the snackbar. For handled keys the parser already rests on a
      // scalar or an END_ARRAY, where skipChildren does nothing.
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
    }
    return feedItemSnackbar;
  }

  /**
   * Assigns one field from the value under the parser, matching the key exactly and
   * case-sensitively; unrecognised keys leave the object untouched. If a key appears twice, the
   * later value wins. It expects the parser on the value's first token and leaves it on the
   * value's last token, which parse's loop depends on.
   */
  @Override
  public void parseField(FeedItem.FeedItemSnackbar feedItemSnackbar, String fieldName, JsonParser jsonParser) throws IOException {
    if ("background_gradient".equals(fieldName)) {
      // Only a JSON array produces a list; any other value for background_gradient, including null
      // or a single string, sets the field to null.
      if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser)
          == safedk_getSField_JsonToken_START_ARRAY_58f771ae47db3b573116a529d676564b()) {
        ArrayList<String> collection = new ArrayList<String>();
        // Elements are read until END_ARRAY, and each is turned into text by getValueAsString. For
        // example, ["#fff", 3, null] gives the list "#fff", "3", null, because numbers come back
        // as their text and JSON null falls back to the null default.
        while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser)
            != safedk_getSField_JsonToken_END_ARRAY_119ad8ecead3b5c7881b7bc45e5eb0cd()) {
          String item = safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null);
          collection.add(item);
        }
        feedItemSnackbar.backgroundGradient = collection;
      } else {
        feedItemSnackbar.backgroundGradient = null;
      }
    } else if ("logo_hash".equals(fieldName)) {
      // With a null default, getValueAsString returns the text of a string, number or boolean, and
      // null for a JSON null or an object or array value.
      feedItemSnackbar.logoHash = safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null);
    } else if ("subtitle".equals(fieldName)) {
      // Same conversion as logo_hash.
      feedItemSnackbar.subtitle = safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null);
    } else if ("title".equals(fieldName)) {
      feedItemSnackbar.title = safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null);
    }
  }

  /**
   * Writes the snackbar's non-null fields in the order background_gradient, logo_hash, subtitle,
   * title. When writeStartAndEnd is false no braces are written, so the caller must already have
   * opened an object and must close it afterwards, and the fields become part of that enclosing
   * object.
   */
  @Override
  public void serialize(FeedItem.FeedItemSnackbar feedItemSnackbar, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator);
    }
    List<String> lslocalbackgroundGradient = feedItemSnackbar.backgroundGradient;
    // A null list leaves out the key entirely, while an empty list is written as
    // background_gradient with an empty array.
    if (lslocalbackgroundGradient != null) {
      safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "background_gradient");
      safedk_JsonGenerator_writeStartArray_f70700d1180bbccae37b12f769e46dc8(jsonGenerator);
      for (String ls : lslocalbackgroundGradient) {
        // Null elements are dropped rather than written as JSON null, so the list "#fff", null,
        // "#000" comes out as a two-element array and reads back with two entries.
        if (ls != null) {
          safedk_JsonGenerator_writeString_d9597f993d6e7aca33590ff1ebca8e70(jsonGenerator, ls);
        }
      }
      safedk_JsonGenerator_writeEndArray_1367b624e1bdb8789061b8d00105e548(jsonGenerator);
    }
    String strlocallogoHash = feedItemSnackbar.logoHash;
    // A null string leaves out its key, so parsing the output never assigns that field and it
    // keeps whatever value a new FeedItemSnackbar starts with.
    if (strlocallogoHash != null) {
      safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "logo_hash", strlocallogoHash);
    }
    String strlocalsubtitle = feedItemSnackbar.subtitle;
    if (strlocalsubtitle != null) {
      safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "subtitle", strlocalsubtitle);
    }
    String strlocaltitle = feedItemSnackbar.title;
    if (strlocaltitle != null) {
      safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "title", strlocaltitle);
    }
    // The closing brace is written only if this call wrote the opening one, which keeps the braces
    // balanced.
    if (writeStartAndEnd) {
      safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator);
    }
  }

  // Instrumented wrappers: each logs the call, skips it when the SDK is disabled and measures its duration.

  public static void safedk_JsonGenerator_writeEndArray_1367b624e1bdb8789061b8d00105e548(JsonGenerator generator) {
    // Ends the array that serialize opened for background_gradient. As in every wrapper here,
    // stopMeasure comes after the Jackson call inside the try, so a thrown IOException skips it;
    // the catch passes the exception on unchanged through rethrow$. When the package is reported
    // disabled, nothing is written.
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return;
      }
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
      generator.writeEndArray();
      instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
    } catch (Throwable throwable) {
      throw rethrow$(throwable);
    }
  }

  /**
   * Closes the object opened through the writeStartObject wrapper; serialize calls it only when
   * writeStartAndEnd is true.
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
    } catch (Throwable throwable) {
      throw rethrow$(throwable);
    }
  }

  /**
   * Writes the key background_gradient ahead of the array. The other three keys go through
   * writeStringField instead, which writes the key and its value in one call.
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
    } catch (Throwable throwable) {
      throw rethrow$(throwable);
    }
  }

  /**
   * Opens the array. Inside an object it must follow writeFieldName, because Jackson rejects a
   * value written where a key is expected.
   */
  public static void safedk_JsonGenerator_writeStartArray_f70700d1180bbccae37b12f769e46dc8(JsonGenerator generator) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return;
      }
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
      generator.writeStartArray();
      instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
    } catch (Throwable throwable) {
      throw rethrow$(throwable);
    }
  }

  /**
   * Opens the object when serialize is asked to write the braces itself.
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
    } catch (Throwable throwable) {
      throw rethrow$(throwable);
    }
  }

  /**
   * Writes a key and its string value together; serialize calls it only with a non-null value.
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
    } catch (Throwable throwable) {
      throw rethrow$(throwable);
    }
  }

  /**
   * Writes one array element; serialize calls it only for non-null elements.
   */
  public static void safedk_JsonGenerator_writeString_d9597f993d6e7aca33590ff1ebca8e70(JsonGenerator generator, String value) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeString(Ljava/lang/String;)V");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return;
      }
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonGenerator;->writeString(Ljava/lang/String;)V");
      generator.writeString(value);
      instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeString(Ljava/lang/String;)V");
    } catch (Throwable throwable) {
      throw rethrow$(throwable);
    }
  }

  /**
   * Returns the key of the FIELD_NAME token that parse's loop has just stepped onto, before the
   * loop moves on to the value.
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
    } catch (Throwable throwable) {
      throw rethrow$(throwable);
    }
  }

  /**
   * Unlike most wrappers this one has no try block, because getCurrentToken declares no checked
   * exception. parse and parseField use it to test the position without moving the parser.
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
   * Turns the current scalar token into text, or returns defaultValue for a JSON null or a
   * non-scalar token. Every caller passes null, so absent values stay null.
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
    } catch (Throwable throwable) {
      throw rethrow$(throwable);
    }
  }

  /**
   * Advances the parser one token and returns that token; Jackson returns null once the input is
   * exhausted.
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
    } catch (Throwable throwable) {
      throw rethrow$(throwable);
    }
  }

  /**
   * Returns the same parser after skipping, or null when the package is disabled; parse ignores
   * the return value either way.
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
      JsonParser skipped = parser.skipChildren();
      instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
      return skipped;
    } catch (Throwable throwable) {
      throw rethrow$(throwable);
    }
  }

  /**
   * Supplies END_ARRAY, which ends the element loop in parseField. The four constant accessors
   * also have no try block, since reading an enum constant throws no checked exception.
   */
  public static JsonToken safedk_getSField_JsonToken_END_ARRAY_119ad8ecead3b5c7881b7bc45e5eb0cd() {
    Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
    if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
      return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("com.fasterxml.jackson",
        "Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
    JsonToken token = JsonToken.END_ARRAY;
    instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
    return token;
  }

  /**
   * Supplies END_OBJECT, which stops parse's key loop.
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
   * Supplies START_ARRAY, which decides whether background_gradient becomes a list or null.
   */
  public static JsonToken safedk_getSField_JsonToken_START_ARRAY_58f771ae47db3b573116a529d676564b() {
    Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
    if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
      return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("com.fasterxml.jackson",
        "Lcom/fasterxml/jackson/core/JsonToken;->START_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
    JsonToken token = JsonToken.START_ARRAY;
    instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
    return token;
  }

  /**
   * Supplies START_OBJECT, which parse requires as the current token before it reads any key.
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

  // Rethrows any throwable, checked or not, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // At each call site T is inferred as RuntimeException, so the cast is unchecked and erased,
    // and the original throwable leaves as it is. An IOException from writeEndArray therefore
    // reaches serialize's caller as that same IOException, matching its throws clause. The
    // declared RuntimeException return type exists only so callers can write throw rethrow$(...)
    // and the compiler treats the catch block as ending there; the method itself never returns.
    throw (T) thrown;
  }
}
