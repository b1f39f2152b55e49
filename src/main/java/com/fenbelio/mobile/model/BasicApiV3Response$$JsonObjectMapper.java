/*
 * Reads and writes a BasicApiV3Response as a JSON object with the keys data, status and success,
 * following LoganSquare's JsonMapper contract. parse walks the object token by token and hands
 * each field name to parseField, which calls the matching setter. serialize writes the same three
 * fields back in a fixed order. The data value goes both ways through the shared static
 * ApiV3ResponseDataTypeConverter that the static initializer creates. Every Jackson call goes
 * through a static wrapper that logs the call, returns a fixed default without touching the parser
 * or generator when DexBridge reports the Jackson SDK disabled, and otherwise times the real call
 * with StartTimeStats.
 */
package com.fenbelio.mobile.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fenbelio.mobile.model.typeconverter.ApiV3ResponseDataTypeConverter;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.io.IOException;

/**
 * The mapper has no instance fields, so all per-call state lives in the BasicApiV3Response being
 * filled or written and in the parser or generator passed in.
 */
public final class BasicApiV3Response$$JsonObjectMapper extends JsonMapper<BasicApiV3Response> {
    /**
     * Used by both parseField and serialize for the data key; it stays null until
     * initDataTypeConverter runs from the static initializer.
     */
    protected static ApiV3ResponseDataTypeConverter dataTypeConverter;
    /**
     * Each call replaces the shared converter with a new one; the static initializer is its only
     * caller here.
     */
    static void initDataTypeConverter(){dataTypeConverter=new ApiV3ResponseDataTypeConverter();}
    
    
    // The converter is only created when the LoganSquare SDK is enabled
    static{Logger.d("LoganSquare|SafeDK: Execution> Lcom/fenbelio/mobile/model/BasicApiV3Response$$JsonObjectMapper;-><clinit>()V");if(DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")){StartTimeStats instance=StartTimeStats.getInstance();instance.startMeasure("com.bluelinelabs.logansquare","Lcom/fenbelio/mobile/model/BasicApiV3Response$$JsonObjectMapper;-><clinit>()V");initDataTypeConverter();instance.stopMeasure("Lcom/fenbelio/mobile/model/BasicApiV3Response$$JsonObjectMapper;-><clinit>()V");}}
 /**
  * Expects the parser on, or just before, the object's START_OBJECT. For any other value it skips
  * that value and returns null, so for input [1,2] the whole array is passed over and null comes
  * back.
  */
 @Override
  public BasicApiV3Response parse(JsonParser jsonParser) throws IOException {
    BasicApiV3Response instance = new BasicApiV3Response();
    // A parser that has not read anything yet has no current token, so one step puts it on the
    // first token; a parser already positioned by a caller is left where it is.
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == null) {
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
    }
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) != safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
      // skipChildren moves past a whole array or object, which leaves the caller's parser after
      // the rejected value; for a scalar it does nothing.
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
      return null;
    }
    // Each pass starts on a FIELD_NAME token. The loop stops only at the END_OBJECT that closes
    // this object, because any nested value has already been skipped by then.
    while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
      String fieldName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jsonParser);
      // Steps from the field name onto its value, which is where parseField expects the parser to
      // be.
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
      parseField(instance, fieldName, jsonParser);
      // If a field that parseField ignores has an object or array as its value, this skips the
      // whole value, so its inner END_OBJECT is not mistaken for the end of this object.
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
    }
    // Fields absent from the JSON keep the new object's defaults: false for success, 0 for status
    // and null for data.
    return instance;
  }

  /**
   * Field names are matched exactly and case-sensitively. An unknown name changes nothing, and a
   * repeated name overwrites the earlier value because the setter runs again.
   */
  @Override
  public void parseField(BasicApiV3Response instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      instance.setData(dataTypeConverter.parse(jsonParser));
    } else if ("status".equals(fieldName)) {
      // getValueAsInt converts rather than fails: a numeric string such as "200" gives 200, and a
      // value that cannot be read as a number gives 0.
      instance.setStatus(safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(jsonParser));
    } else if ("success".equals(fieldName)) {
      // getValueAsBoolean also converts: true, a non-zero integer or the string "true" give true,
      // and anything else gives false.
      instance.setSuccess(safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(jsonParser));
    }
  }

  /**
   * With writeStartAndEnd false, only the three fields are written. This is for a caller that has
   * already opened an enclosing object and will close it itself.
   */
  @Override
  public void serialize(BasicApiV3Response object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator);
    }
    // The true argument has the converter write the "data" field name before the value. status and
    // success follow in this fixed order.
    dataTypeConverter.serialize(object.getData(), "data", true, jsonGenerator);
    safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(jsonGenerator,"status", object.getStatus());
    safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(jsonGenerator,"success", object.isSuccess());
    if (writeStartAndEnd) {
      safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator);
    }
  }
/**
 * Each wrapper from here down follows one pattern: log the call, return at once when DexBridge
 * says the Jackson SDK is off, and otherwise wrap the real Jackson call in StartTimeStats start
 * and stop measures. On the off path this one writes nothing, so success is left out of the
 * output.
 */
public static void safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(JsonGenerator jsonGenerator,java.lang.String s,boolean b){try{Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V");if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))return;com.safedk.android.analytics.StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson","Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V");jsonGenerator.writeBooleanField(s,b);com.safedk.android.analytics.StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V");}catch(Throwable thrown){throw sneakyThrow(thrown);}}
public static void safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(JsonGenerator jsonGenerator){try{Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))return;com.safedk.android.analytics.StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson","Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");jsonGenerator.writeEndObject();com.safedk.android.analytics.StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");}catch(Throwable thrown){throw sneakyThrow(thrown);}}
public static void safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(JsonGenerator jsonGenerator,java.lang.String s,int i){try{Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;I)V");if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))return;com.safedk.android.analytics.StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson","Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;I)V");jsonGenerator.writeNumberField(s,i);com.safedk.android.analytics.StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;I)V");}catch(Throwable thrown){throw sneakyThrow(thrown);}}
public static void safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(JsonGenerator jsonGenerator){try{Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))return;com.safedk.android.analytics.StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson","Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");jsonGenerator.writeStartObject();com.safedk.android.analytics.StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");}catch(Throwable thrown){throw sneakyThrow(thrown);}}
/**
 * When Jackson is off, the name comes from DexBridge.generateEmptyObject rather than from the
 * parser.
 */
public static java.lang.String safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(JsonParser jsonParser){try{Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))return (java.lang.String)DexBridge.generateEmptyObject("Ljava/lang/String;");com.safedk.android.analytics.StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson","Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");java.lang.String _result = jsonParser.getCurrentName();com.safedk.android.analytics.StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");return _result;}catch(Throwable thrown){throw sneakyThrow(thrown);}}
/**
 * Unlike the other wrappers, this one has no try and sneakyThrow around it. It compiles as written
 * because getCurrentToken declares no checked exception.
 */
public static com.fasterxml.jackson.core.JsonToken safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(JsonParser jsonParser){Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))return (com.fasterxml.jackson.core.JsonToken)DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");com.safedk.android.analytics.StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson","Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");com.fasterxml.jackson.core.JsonToken _result = jsonParser.getCurrentToken();com.safedk.android.analytics.StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");return _result;}
/**
 * On the off path it returns false, the same value a missing success field leaves.
 */
public static boolean safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(JsonParser jsonParser){try{Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z");if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))return false;com.safedk.android.analytics.StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson","Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z");boolean _result = jsonParser.getValueAsBoolean();com.safedk.android.analytics.StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z");return _result;}catch(Throwable thrown){throw sneakyThrow(thrown);}}
/**
 * On the off path it returns 0, the same value a missing status field leaves.
 */
public static int safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(JsonParser jsonParser){try{Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsInt()I");if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))return 0;com.safedk.android.analytics.StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson","Lcom/fasterxml/jackson/core/JsonParser;->getValueAsInt()I");int _result = jsonParser.getValueAsInt();com.safedk.android.analytics.StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsInt()I");return _result;}catch(Throwable thrown){throw sneakyThrow(thrown);}}
/**
 * parse compares the token returned here with END_OBJECT to end its loop. When Jackson is off,
 * this returns DexBridge's empty JsonToken object instead of a parser token.
 */
public static com.fasterxml.jackson.core.JsonToken safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(JsonParser jsonParser){try{Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))return (com.fasterxml.jackson.core.JsonToken)DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");com.safedk.android.analytics.StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson","Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");com.fasterxml.jackson.core.JsonToken _result = jsonParser.nextToken();com.safedk.android.analytics.StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");return _result;}catch(Throwable thrown){throw sneakyThrow(thrown);}}
/**
 * Returns the parser itself when Jackson is on and null when it is off; the callers here ignore
 * the result.
 */
public static com.fasterxml.jackson.core.JsonParser safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(JsonParser jsonParser){try{Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))return null;com.safedk.android.analytics.StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson","Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");com.fasterxml.jackson.core.JsonParser _result = jsonParser.skipChildren();com.safedk.android.analytics.StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");return _result;}catch(Throwable thrown){throw sneakyThrow(thrown);}}
/**
 * Reads the enum constant through the same gate, so parse compares against whatever this returns
 * rather than against JsonToken.END_OBJECT directly.
 */
public static com.fasterxml.jackson.core.JsonToken safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058(){Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))return (com.fasterxml.jackson.core.JsonToken)DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");com.safedk.android.analytics.StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson","Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");com.fasterxml.jackson.core.JsonToken _result = JsonToken.END_OBJECT;com.safedk.android.analytics.StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");return _result;}
/**
 * Like the END_OBJECT accessor, the check at the top of parse compares the current token against
 * whatever this returns.
 */
public static com.fasterxml.jackson.core.JsonToken safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4(){Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))return (com.fasterxml.jackson.core.JsonToken)DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");com.safedk.android.analytics.StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson","Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");com.fasterxml.jackson.core.JsonToken _result = JsonToken.START_OBJECT;com.safedk.android.analytics.StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");return _result;}
// Rethrows any throwable, including checked ones, without declaring it
@SuppressWarnings("unchecked")
private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {throw (T) thrown;}
}
