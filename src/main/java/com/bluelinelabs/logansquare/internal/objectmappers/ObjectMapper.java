/*
 * Maps any JSON value to and from plain Java objects. parse turns the parser's current token into
 * null, Boolean, Double, Long or String, or hands objects and arrays to the Map and List mappers
 * from LoganSquare; serialize goes the other way by testing the value's runtime type. Every direct
 * parser or generator call goes through a static wrapper that logs it, returns early when
 * DexBridge reports "com.fasterxml.jackson" disabled, and otherwise times it on the shared
 * StartTimeStats instance. Failures pass through rethrow$ unchanged, so Jackson's IOException
 * still reaches callers.
 */
package com.bluelinelabs.logansquare.internal.objectmappers;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Extends JsonMapper over Object, so one instance can read or write any JSON shape; it holds no
 * fields, so calls share nothing but the StartTimeStats singleton.
 */
public class ObjectMapper extends JsonMapper<Object> {
    /**
     * Reads only the token the parser is already on and never advances past a scalar, so the
     * caller must have moved the parser onto the value first; for example the JSON 42 arrives as
     * VALUE_NUMBER_INT and comes back as a Long 42, while 1.5 comes back as a Double 1.5.
     */
    @Override
    public Object parse(JsonParser parser) throws IOException {
        switch (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(parser)) {
            case VALUE_NULL:
                return null;
            case VALUE_FALSE:
                return false;
            case VALUE_TRUE:
                return true;
            case VALUE_NUMBER_FLOAT:
                return safedk_JsonParser_getDoubleValue_ad1d37e79206c71e58acb0c7b567570b(parser);
            // Every integer is read as a long, so a value that would fit an int still returns a
            // Long; Jackson reports an error for an integer outside the long range rather than
            // truncating it.
            case VALUE_NUMBER_INT:
                return safedk_JsonParser_getLongValue_55ccbc0659a2a6c9401b03258c3f6199(parser);
            case VALUE_STRING:
                return safedk_JsonParser_getText_4cbb78bbf707a494889934424679060b(parser);
            // An embedded object is handed to the Map mapper just as an opening brace is, so both
            // come back in whatever form that mapper builds.
            case VALUE_EMBEDDED_OBJECT:
                return LoganSquare.mapperFor(Map.class).parse(parser);
            case START_OBJECT:
                return LoganSquare.mapperFor(Map.class).parse(parser);
            // An opening bracket hands the rest of the array to the List mapper looked up through
            // LoganSquare.
            case START_ARRAY:
                return LoganSquare.mapperFor(List.class).parse(parser);
            // Any other token, such as FIELD_NAME, END_OBJECT or END_ARRAY, means the parser is
            // not on the start of a value; the token is read a second time for the message, giving
            // the same token because nothing has moved the parser in between.
            default:
                throw new RuntimeException("Invalid json token encountered: "
                        + safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(parser));
        }
    }

    /**
     * Left empty because parse builds each value in one pass from the current token and never
     * calls it, so there are no named fields to fill.
     */
    @Override
    public void parseField(Object object, String fieldName, JsonParser parser) throws IOException {
        // do nothing
    }

    /**
     * Picks the JSON form from the runtime class of the value, testing null first so that the
     * instanceof checks and getClass below never see null.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void serialize(Object object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (object == null) {
            safedk_JsonGenerator_writeNull_094ac31ff6543556babde20a44f4ba1b(jsonGenerator);
        } else if (object instanceof String) {
            safedk_JsonGenerator_writeString_d9597f993d6e7aca33590ff1ebca8e70(jsonGenerator, (String) object);
        } else if (object instanceof Integer) {
            safedk_JsonGenerator_writeNumber_caa8c9ba5ded8ca4ce73c5cc0b453232(jsonGenerator, (Integer) object);
        } else if (object instanceof Long) {
            safedk_JsonGenerator_writeNumber_a562bad45f1a9a2c5f8489c477d64bed(jsonGenerator, (Long) object);
        } else if (object instanceof Float) {
            safedk_JsonGenerator_writeNumber_84bc9f311a2209cf2f07f45519aaf04a(jsonGenerator, (Float) object);
        }  else if (object instanceof Double) {
            safedk_JsonGenerator_writeNumber_47bff53883ef7907d68299b36559d5df(jsonGenerator, (Double) object);
        }  else if (object instanceof Boolean) {
            safedk_JsonGenerator_writeBoolean_175de6976606b6b08ae8ec1af77f185e(jsonGenerator, (Boolean) object);
        } else if (object instanceof List) {
            JsonMapper<List> listMapper = LoganSquare.mapperFor(List.class);
            listMapper.serialize((List)object, jsonGenerator, writeStartAndEnd);
        } else if (object instanceof Map) {
            JsonMapper<Map> mapMapper = LoganSquare.mapperFor(Map.class);
            mapMapper.serialize((Map)object, jsonGenerator, writeStartAndEnd);
        } else {
            // Any other class is looked up through LoganSquare; the unchecked cast lets the object
            // be passed back to a mapper typed for its own class.
            JsonMapper<Object> mapperForClass = (JsonMapper<Object>) LoganSquare.mapperFor(object.getClass());
            if (mapperForClass != null) {
                // The braces are written here and false is passed down, so the class's mapper
                // writes only the fields; with writeStartAndEnd true the output is an opening
                // brace, the fields, then the closing brace, with no doubled braces.
                if (writeStartAndEnd) {
                    safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator);
                }
                mapperForClass.serialize(object, jsonGenerator, false);
                if (writeStartAndEnd) {
                    safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator);
                }
            }
        }
    }

    /**
     * Forwards one boolean to JsonGenerator.writeBoolean; the log line comes before the SDK check,
     * so each call is logged even when the check fails and nothing is written.
     */
    public static void safedk_JsonGenerator_writeBoolean_175de6976606b6b08ae8ec1af77f185e(JsonGenerator generator, boolean value) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeBoolean(Z)V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return;
            }
            // The measurement brackets only the single generator call, and stopMeasure is given
            // the same descriptor string that startMeasure received.
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson",
                    "Lcom/fasterxml/jackson/core/JsonGenerator;->writeBoolean(Z)V");
            generator.writeBoolean(value);
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeBoolean(Z)V");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Closes the object opened through the writeStartObject wrapper in serialize; both wrappers
     * test the same SDK flag before writing.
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
            throw rethrow$(thrown);
        }
    }

    /**
     * Writes a JSON null for a null value passed to serialize; like the other void wrappers, it
     * writes nothing when the SDK check fails.
     */
    public static void safedk_JsonGenerator_writeNull_094ac31ff6543556babde20a44f4ba1b(JsonGenerator generator) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeNull()V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return;
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeNull()V");
            generator.writeNull();
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeNull()V");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Takes a double, which serialize supplies by unboxing a Double; this wrapper and the float,
     * long and int ones differ only in the parameter type handed to writeNumber.
     */
    public static void safedk_JsonGenerator_writeNumber_47bff53883ef7907d68299b36559d5df(JsonGenerator generator, double value) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumber(D)V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return;
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson",
                    "Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumber(D)V");
            generator.writeNumber(value);
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumber(D)V");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Receives an unboxed Float, so the float overload of writeNumber is chosen instead of
     * widening the value to double first.
     */
    public static void safedk_JsonGenerator_writeNumber_84bc9f311a2209cf2f07f45519aaf04a(JsonGenerator generator, float value) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumber(F)V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return;
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson",
                    "Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumber(F)V");
            generator.writeNumber(value);
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumber(F)V");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Receives an unboxed Long, the same type parse produces for JSON integers, so a value read
     * and written back keeps its integer form.
     */
    public static void safedk_JsonGenerator_writeNumber_a562bad45f1a9a2c5f8489c477d64bed(JsonGenerator generator, long value) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumber(J)V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return;
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson",
                    "Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumber(J)V");
            generator.writeNumber(value);
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumber(J)V");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Receives an unboxed Integer; the int overload is chosen by the static type of the parameter,
     * not by the size of the value.
     */
    public static void safedk_JsonGenerator_writeNumber_caa8c9ba5ded8ca4ce73c5cc0b453232(JsonGenerator generator, int value) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumber(I)V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return;
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson",
                    "Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumber(I)V");
            generator.writeNumber(value);
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumber(I)V");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Opens the JSON object that serialize wraps around a class mapper's fields when
     * writeStartAndEnd is true.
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
            throw rethrow$(thrown);
        }
    }

    /**
     * Writes a String value as given; escaping of quotes and control characters is left to the
     * generator.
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
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Has no try block, so anything thrown by getCurrentToken propagates directly without
     * rethrow$; when the SDK check fails it returns whatever DexBridge.generateEmptyObject
     * produces, cast to JsonToken, and parse switches on that value.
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
     * Returns 0.0 without touching the parser when the SDK check fails; otherwise returns
     * Jackson's double for the current float token, which parse boxes into a Double.
     */
    public static double safedk_JsonParser_getDoubleValue_ad1d37e79206c71e58acb0c7b567570b(JsonParser parser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getDoubleValue()D");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return 0.0;
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getDoubleValue()D");
            double doubleValue = parser.getDoubleValue();
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getDoubleValue()D");
            return doubleValue;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Returns 0L when the SDK check fails, so parse yields a Long 0 for any integer token in that
     * state.
     */
    public static long safedk_JsonParser_getLongValue_55ccbc0659a2a6c9401b03258c3f6199(JsonParser parser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getLongValue()J");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return 0L;
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getLongValue()J");
            long longValue = parser.getLongValue();
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getLongValue()J");
            return longValue;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Returns the current token's text, which for VALUE_STRING is the decoded string content; when
     * the SDK check fails the result is DexBridge.generateEmptyObject's value cast to String.
     */
    public static String safedk_JsonParser_getText_4cbb78bbf707a494889934424679060b(JsonParser parser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getText()Ljava/lang/String;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson",
                    "Lcom/fasterxml/jackson/core/JsonParser;->getText()Ljava/lang/String;");
            String text = parser.getText();
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getText()Ljava/lang/String;");
            return text;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw rethrow$(...) so the compiler
        // treats that path as ending, and the method never actually returns.
        throw (T) thrown;
    }
}
