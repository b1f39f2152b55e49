/*
 * Converts between JSON and TagFollow objects for LoganSquare. parse walks one JSON object token
 * by token, passes each field name and its value to parseField, and then skips whatever that call
 * left unread. serialize writes the single status field. Every parser and generator call, and both
 * token constants that parse compares against, go through a static wrapper: it logs the call,
 * returns early when DexBridge reports the Jackson package disabled, and otherwise times the real
 * call with StartTimeStats.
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

public final class TagFollow$$JsonObjectMapper extends JsonMapper<TagFollow> {
  @Override
  public TagFollow parse(JsonParser jsonParser) throws IOException {
    // The instance is created before any token check and is simply dropped when the input turns
    // out not to be an object.
    TagFollow instance = new TagFollow();
    // A parser that has not yet been advanced has no current token, so it is moved once onto its
    // first token. A parser already sitting on a token is left where it is.
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == null) {
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
    }
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser)
        != safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
      // For non-object input such as [1,2], skipChildren moves to the matching END_ARRAY so the
      // value is fully consumed. For a scalar such as true it does nothing. Either way the caller
      // gets null, not an empty TagFollow.
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
      return null;
    }
    // Each pass lands on a FIELD_NAME. Because nested values are skipped below, the END_OBJECT
    // that stops the loop is the one matching the opening brace, not an inner one.
    while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser)
        != safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
      String fieldName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jsonParser);
      // Steps from the field name onto its value, so parseField reads the value rather than the
      // name.
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
      parseField(instance, fieldName, jsonParser);
      // Traced on {"status":true,"extra":[1,2]}: status is a scalar, so skipChildren does nothing.
      // extra is ignored by parseField and is left on START_ARRAY, so skipChildren jumps to
      // END_ARRAY, and the next nextToken returns END_OBJECT.
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
    }
    return instance;
  }

  @Override
  public void parseField(TagFollow instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The match is case-sensitive, so "Status" is ignored along with every other name. A null name
    // simply fails the equals.
    if ("status".equals(fieldName)) {
      // Jackson coerces the value here: 1 gives true, 0 gives false, the string "true" gives true,
      // and null, objects and arrays give false.
      instance.setStatus(safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(jsonParser));
    }
  }

  @Override
  public void serialize(TagFollow object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller that has already opened an object add this field to it.
    if (writeStartAndEnd) {
      safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator);
    }
    // The field is written even when it is false, so the default output is {"status":false}.
    safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(jsonGenerator, "status", object.getStatus());
    if (writeStartAndEnd) {
      safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator);
    }
  }

  // SafeDK wrappers: when the SDK is disabled they skip the call and return an empty value.
  public static void safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(final com.fasterxml.jackson.core.JsonGenerator jsonGenerator, final String str, final boolean b) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V");
      if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
      {
          return;
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      // A Jackson IOException is caught here and rethrown as it is. It therefore reaches
      // serialize's callers even though this method declares no checked exception.
      stats.startMeasure("com.fasterxml.jackson","Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V");jsonGenerator.writeBooleanField(str, b);stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V");} catch (Throwable th2) {
      throw rethrowUnchecked(th2);
    }
  }

  public static void safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(final com.fasterxml.jackson.core.JsonGenerator jsonGenerator) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
      if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
      {
          return;
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.fasterxml.jackson","Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");jsonGenerator.writeEndObject();stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");} catch (Throwable th2) {
      throw rethrowUnchecked(th2);
    }
  }

  public static void safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(final com.fasterxml.jackson.core.JsonGenerator jsonGenerator) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
      if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
      {
          return;
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.fasterxml.jackson","Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");jsonGenerator.writeStartObject();stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");} catch (Throwable th2) {
      throw rethrowUnchecked(th2);
    }
  }

  public static String safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(final com.fasterxml.jackson.core.JsonParser jsonParser) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
      if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
      {
          return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.fasterxml.jackson","Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");String result = jsonParser.getCurrentName();stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");return result;} catch (Throwable th2) {
      throw rethrowUnchecked(th2);
    }
  }

  /**
   * Unlike the other parser wrappers there is no try block here, so anything thrown by the logger,
   * DexBridge or the parser propagates directly.
   */
  public static com.fasterxml.jackson.core.JsonToken safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(final com.fasterxml.jackson.core.JsonParser jsonParser) {
    Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
    if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
    {
        return (com.fasterxml.jackson.core.JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("com.fasterxml.jackson","Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");com.fasterxml.jackson.core.JsonToken localToken = jsonParser.getCurrentToken();stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");return localToken;
  }

  public static boolean safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(final com.fasterxml.jackson.core.JsonParser jsonParser) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z");
      if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
      {
          // With the package disabled, parseField sets status to false whatever the JSON holds.
          return false;
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.fasterxml.jackson","Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z");boolean result = jsonParser.getValueAsBoolean();stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z");return result;} catch (Throwable th2) {
      throw rethrowUnchecked(th2);
    }
  }

  /**
   * parse relies on this call eventually returning the same END_OBJECT instance that the wrapper
   * below hands out, because the loop compares the two by identity.
   */
  public static com.fasterxml.jackson.core.JsonToken safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(final com.fasterxml.jackson.core.JsonParser jsonParser) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
      if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
      {
          return (com.fasterxml.jackson.core.JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.fasterxml.jackson","Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");com.fasterxml.jackson.core.JsonToken localToken = jsonParser.nextToken();stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");return localToken;} catch (Throwable th2) {
      throw rethrowUnchecked(th2);
    }
  }

  public static com.fasterxml.jackson.core.JsonParser safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(final com.fasterxml.jackson.core.JsonParser jsonParser) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
      if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
      {
          // parse discards the returned parser, so a null here only means nothing was skipped.
          return null;
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.fasterxml.jackson","Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");com.fasterxml.jackson.core.JsonParser localJsonParser = jsonParser.skipChildren();stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");return localJsonParser;} catch (Throwable th2) {
      throw rethrowUnchecked(th2);
    }
  }

  /**
   * JsonToken constants are enum singletons, so returning the field itself makes the !=
   * comparisons in parse valid when the package is enabled.
   */
  public static com.fasterxml.jackson.core.JsonToken safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058() {
    Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
    if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
    {
        return (com.fasterxml.jackson.core.JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("com.fasterxml.jackson","Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");com.fasterxml.jackson.core.JsonToken localToken = com.fasterxml.jackson.core.JsonToken.END_OBJECT;stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");return localToken;
  }

  public static com.fasterxml.jackson.core.JsonToken safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4() {
    Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
    if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
    {
        return (com.fasterxml.jackson.core.JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("com.fasterxml.jackson","Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");com.fasterxml.jackson.core.JsonToken localToken = com.fasterxml.jackson.core.JsonToken.START_OBJECT;stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");return localToken;
  }

  // Rethrows any throwable, checked or not, without wrapping it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    // T is inferred as RuntimeException at each call site, so the compiler accepts checked
    // exceptions such as IOException without a throws clause. The cast is erased and has no
    // runtime effect. The RuntimeException return type lets callers write throw
    // rethrowUnchecked(...), so no return is needed after the catch.
    throw (T) thrown;
  }
}
