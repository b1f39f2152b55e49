/*
 * Maps values of one type T to and from JSON through Jackson's streaming API. A subclass supplies
 * the element-level serialize and parse, and the concrete methods here wrap them so callers can
 * read from an InputStream, String, char[] or byte[] and write to a String or OutputStream, for
 * single values, lists and string-keyed maps. Every overload builds its parser or generator from
 * the shared LoganSquare.JSON_FACTORY, positions or frames it, then hands each element to the
 * abstract methods. Every Jackson call goes through a static wrapper that logs it with Logger.d,
 * runs it only when DexBridge.isSDKEnabled("com.fasterxml.jackson") is true, and times it with
 * StartTimeStats, with throwables passed on through sneakyThrow.
 */
package com.bluelinelabs.logansquare;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subclasses implement the three abstract methods for one concrete T; all the list, map, string
 * and stream handling below is built only on serialize(T, JsonGenerator, boolean) and
 * parse(JsonParser).
 */
public abstract class JsonMapper<T> {
    /**
     * Every caller in this class passes true for writeStartAndEnd, so each value reaches the
     * generator as a complete JSON object, including when it is an element inside the array or map
     * written below.
     */
    public abstract void serialize(T object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException;
    /**
     * Callers here always advance the parser onto the value's first token before calling this.
     * parseList and parseMap call nextToken right after it returns, so they depend on it leaving
     * the parser on the value's last token, such as its END_OBJECT; stopping earlier or later
     * would make those loops misread the following tokens.
     */
    public abstract T parse(JsonParser parser) throws IOException;
    public abstract void parseField(T instance, String fieldName, JsonParser parser) throws IOException;

    /**
     * A freshly created Jackson parser has no current token, so one nextToken is needed to move
     * onto the opening token before the subclass parse can inspect it.
     */
    public T parse(InputStream is) throws IOException {
        JsonParser parser = safedk_JsonFactory_createParser_ac8647f3fb87bf06298d4a838e082463(LoganSquare.JSON_FACTORY, is);
        safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(parser);
        return parse(parser);
    }

    /**
     * Same create-then-advance sequence as the stream variant, reading from an in-memory string
     * instead.
     */
    public T parse(String jsonString) throws IOException {
        JsonParser parser = safedk_JsonFactory_createParser_ff0df2443c391c6a012cf00990b5ea0e(LoganSquare.JSON_FACTORY, jsonString);
        safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(parser);
        return parse(parser);
    }

    /**
     * Character-array variant of the same sequence; the factory reads the array as JSON text.
     */
    public T parse(char[] data) throws IOException {
        JsonParser parser = safedk_JsonFactory_createParser_144792978b2dd114e848e8aed38e1cbf(LoganSquare.JSON_FACTORY, data);
        safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(parser);
        return parse(parser);
    }

    /**
     * Byte-array variant; the factory works out the text encoding from the bytes.
     */
    public T parse(byte[] data) throws IOException {
        JsonParser parser = safedk_JsonFactory_createParser_15a944d5b7dccad63d07b42f1d805ee0(LoganSquare.JSON_FACTORY, data);
        safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(parser);
        return parse(parser);
    }

    /**
     * The generator buffers its output, so it is closed before writer.toString(); reading the
     * writer first could return partial or empty JSON.
     */
    public String serialize(T object) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator generator = safedk_JsonFactory_createGenerator_8249153e2ea700182a2fac26b082cce2(LoganSquare.JSON_FACTORY, writer);
        serialize(object, generator, true);
        safedk_JsonGenerator_close_a99249a3616a02266f27cd04f4097705(generator);
        return writer.toString();
    }

    /**
     * Closing the generator flushes its buffer into os, and depending on the factory's
     * AUTO_CLOSE_TARGET setting it may close os as well.
     */
    public void serialize(T object, OutputStream os) throws IOException {
        JsonGenerator generator = safedk_JsonFactory_createGenerator_389b32da09b388282aef48a816bd64b7(LoganSquare.JSON_FACTORY, os);
        serialize(object, generator, true);
        safedk_JsonGenerator_close_a99249a3616a02266f27cd04f4097705(generator);
    }

    /**
     * Primes the parser onto the first token, which must be START_ARRAY for parseList(JsonParser)
     * to read any elements.
     */
    public List<T> parseList(InputStream is) throws IOException {
        JsonParser parser = safedk_JsonFactory_createParser_ac8647f3fb87bf06298d4a838e082463(LoganSquare.JSON_FACTORY, is);
        safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(parser);
        return parseList(parser);
    }

    /**
     * Byte-array source for a JSON array of T; parsing beyond the first token is left to
     * parseList(JsonParser).
     */
    public List<T> parseList(byte[] array) throws IOException {
        JsonParser parser = safedk_JsonFactory_createParser_15a944d5b7dccad63d07b42f1d805ee0(LoganSquare.JSON_FACTORY, array);
        safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(parser);
        return parseList(parser);
    }

    /**
     * Character-array source for a JSON array of T, primed the same way.
     */
    public List<T> parseList(char[] array) throws IOException {
        JsonParser parser = safedk_JsonFactory_createParser_144792978b2dd114e848e8aed38e1cbf(LoganSquare.JSON_FACTORY, array);
        safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(parser);
        return parseList(parser);
    }

    /**
     * String source for a JSON array of T, primed the same way.
     */
    public List<T> parseList(String jsonString) throws IOException {
        JsonParser parser = safedk_JsonFactory_createParser_ff0df2443c391c6a012cf00990b5ea0e(LoganSquare.JSON_FACTORY, jsonString);
        safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(parser);
        return parseList(parser);
    }

    /**
     * Precondition: the parser's current token is the array's START_ARRAY. Any other current token
     * gives an empty list without consuming anything. For "[{..},{..}]", the loop advances to the
     * first START_OBJECT, parse consumes through its END_OBJECT, the next advance lands on the
     * second START_OBJECT, and the last advance hits END_ARRAY, giving two elements. For "[]", the
     * first advance is END_ARRAY and the list stays empty.
     */
    public List<T> parseList(JsonParser parser) throws IOException {
        List<T> list = new ArrayList<T>();
        // Enum tokens are compared with ==, which works because each JsonToken constant is a
        // single instance.
        if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(parser) == safedk_getSField_JsonToken_START_ARRAY_58f771ae47db3b573116a529d676564b()) {
            // The advance in the condition both checks for END_ARRAY and positions the parser on
            // the next element's first token for parse.
            while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(parser) != safedk_getSField_JsonToken_END_ARRAY_119ad8ecead3b5c7881b7bc45e5eb0cd()) {
                list.add(parse(parser));
            }
        }
        return list;
    }

    /**
     * Primes the parser onto the first token, expected to be START_OBJECT, which
     * parseMap(JsonParser) takes as its starting position without checking it.
     */
    public Map<String, T> parseMap(InputStream is) throws IOException {
        JsonParser parser = safedk_JsonFactory_createParser_ac8647f3fb87bf06298d4a838e082463(LoganSquare.JSON_FACTORY, is);
        safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(parser);
        return parseMap(parser);
    }

    /**
     * Byte-array source for a JSON object whose values are T, primed the same way.
     */
    public Map<String, T> parseMap(byte[] array) throws IOException {
        JsonParser parser = safedk_JsonFactory_createParser_15a944d5b7dccad63d07b42f1d805ee0(LoganSquare.JSON_FACTORY, array);
        safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(parser);
        return parseMap(parser);
    }

    /**
     * Character-array source for a JSON object of T values, primed the same way.
     */
    public Map<String, T> parseMap(char[] array) throws IOException {
        JsonParser parser = safedk_JsonFactory_createParser_144792978b2dd114e848e8aed38e1cbf(LoganSquare.JSON_FACTORY, array);
        safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(parser);
        return parseMap(parser);
    }

    /**
     * String source for a JSON object of T values, primed the same way.
     */
    public Map<String, T> parseMap(String jsonString) throws IOException {
        JsonParser parser = safedk_JsonFactory_createParser_ff0df2443c391c6a012cf00990b5ea0e(LoganSquare.JSON_FACTORY, jsonString);
        safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(parser);
        return parseMap(parser);
    }

    /**
     * Each pass reads one key and one value: the advance in the condition lands on FIELD_NAME,
     * getText returns the key, and a second advance moves onto the value. For {"a":{..},"b":null},
     * "a" maps to the parsed value and "b" to null. A repeated key overwrites the earlier entry,
     * since HashMap.put replaces it. The input's key order is not kept, and {} yields an empty
     * map.
     */
    public Map<String, T> parseMap(JsonParser parser) throws IOException {
        Map<String, T> map = new HashMap<String, T>();
        while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(parser) != safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
            // While the current token is FIELD_NAME, getText returns the field name itself, which
            // becomes the map key.
            String key = safedk_JsonParser_getText_4cbb78bbf707a494889934424679060b(parser);
            // Moves from the field name onto the first token of its value, the position parse
            // expects.
            safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(parser);
            // A JSON null is stored as a null entry rather than passed to parse, so the subclass
            // never sees a VALUE_NULL as a whole value here.
            if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(parser) == safedk_getSField_JsonToken_VALUE_NULL_3a73fd59d355257991c44fd8ff81e45e()) {
                map.put(key, null);
            } else {
                map.put(key, parse(parser));
            }
        }
        return map;
    }

    /**
     * Writes the list as a JSON array into a StringWriter and closes the generator before reading
     * the writer, so buffered output is flushed into the returned string.
     */
    public String serialize(List<T> list) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator generator = safedk_JsonFactory_createGenerator_8249153e2ea700182a2fac26b082cce2(LoganSquare.JSON_FACTORY, writer);
        serialize(list, generator);
        safedk_JsonGenerator_close_a99249a3616a02266f27cd04f4097705(generator);
        return writer.toString();
    }

    /**
     * Stream variant of list output. Closing the generator flushes it, and may close os depending
     * on the factory's settings.
     */
    public void serialize(List<T> list, OutputStream os) throws IOException {
        JsonGenerator generator = safedk_JsonFactory_createGenerator_389b32da09b388282aef48a816bd64b7(LoganSquare.JSON_FACTORY, os);
        serialize(list, generator);
        safedk_JsonGenerator_close_a99249a3616a02266f27cd04f4097705(generator);
    }

    /**
     * Wraps the elements in START_ARRAY and END_ARRAY, writing each one as a full object in list
     * order. A null element becomes a JSON null instead of reaching the subclass serializer, so
     * [x, null] comes out as [{..},null], and an empty list gives [].
     */
    public void serialize(List<T> list, JsonGenerator generator) throws IOException {
        safedk_JsonGenerator_writeStartArray_f70700d1180bbccae37b12f769e46dc8(generator);
        for (T entry : list) {
            if (entry != null) {
                serialize(entry, generator, true);
            } else {
                safedk_JsonGenerator_writeNull_094ac31ff6543556babde20a44f4ba1b(generator);
            }
        }
        safedk_JsonGenerator_writeEndArray_1367b624e1bdb8789061b8d00105e548(generator);
    }

    /**
     * Writes the map as a JSON object into a StringWriter. The generator is closed before toString
     * so its buffered output is flushed first.
     */
    public String serialize(Map<String, T> map) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator generator = safedk_JsonFactory_createGenerator_8249153e2ea700182a2fac26b082cce2(LoganSquare.JSON_FACTORY, writer);
        serialize(map, generator);
        safedk_JsonGenerator_close_a99249a3616a02266f27cd04f4097705(generator);
        return writer.toString();
    }

    /**
     * Stream variant of map output. Closing the generator flushes it into os.
     */
    public void serialize(Map<String, T> map, OutputStream os) throws IOException {
        JsonGenerator generator = safedk_JsonFactory_createGenerator_389b32da09b388282aef48a816bd64b7(LoganSquare.JSON_FACTORY, os);
        serialize(map, generator);
        safedk_JsonGenerator_close_a99249a3616a02266f27cd04f4097705(generator);
    }

    /**
     * Writes each entry as a field name followed by its value, inside START_OBJECT and END_OBJECT.
     * Fields come out in the map's own entrySet order, which for a HashMap is not insertion order.
     * Null values become JSON null, so {"b":null} survives a round trip through parseMap.
     */
    public void serialize(Map<String, T> map, JsonGenerator generator) throws IOException {
        safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(generator);
        for (Map.Entry<String, T> entry : map.entrySet()) {
            // The field name has to be written before its value, because Jackson's generator
            // rejects a value inside an object that has no pending field name.
            safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(generator, entry.getKey());
            if (entry.getValue() == null) {
                safedk_JsonGenerator_writeNull_094ac31ff6543556babde20a44f4ba1b(generator);
            } else {
                serialize(entry.getValue(), generator, true);
            }
        }
        safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(generator);
    }

    /**
     * The wrappers below follow one pattern. Each logs the call's type descriptor, checks
     * DexBridge.isSDKEnabled for the Jackson package, and only then runs the Jackson call between
     * startMeasure and stopMeasure, returning its result. When the check fails, this one returns
     * null without calling Jackson. Any throwable, checked IOException included, is rethrown
     * unchanged through sneakyThrow, even though the wrapper declares no throws clause.
     */
    public static JsonGenerator safedk_JsonFactory_createGenerator_389b32da09b388282aef48a816bd64b7(JsonFactory jsonFactory, OutputStream outputStream) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonFactory;->createGenerator(Ljava/io/OutputStream;)Lcom/fasterxml/jackson/core/JsonGenerator;");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats startTimeStats = StartTimeStats.getInstance();
                startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonFactory;->createGenerator(Ljava/io/OutputStream;)Lcom/fasterxml/jackson/core/JsonGenerator;");
                // If createGenerator throws, control jumps to the catch, so stopMeasure is not
                // reached for that call.
                JsonGenerator createGenerator = jsonFactory.createGenerator(outputStream);
                startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonFactory;->createGenerator(Ljava/io/OutputStream;)Lcom/fasterxml/jackson/core/JsonGenerator;");
                return createGenerator;
            }
            return null;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Writer-target counterpart used by the String-returning serialize methods. It returns null
     * when the Jackson package is reported disabled.
     */
    public static JsonGenerator safedk_JsonFactory_createGenerator_8249153e2ea700182a2fac26b082cce2(JsonFactory jsonFactory, Writer writer) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonFactory;->createGenerator(Ljava/io/Writer;)Lcom/fasterxml/jackson/core/JsonGenerator;");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats startTimeStats = StartTimeStats.getInstance();
                startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonFactory;->createGenerator(Ljava/io/Writer;)Lcom/fasterxml/jackson/core/JsonGenerator;");
                JsonGenerator createGenerator = jsonFactory.createGenerator(writer);
                startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonFactory;->createGenerator(Ljava/io/Writer;)Lcom/fasterxml/jackson/core/JsonGenerator;");
                return createGenerator;
            }
            return null;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Wraps createParser for a char[] source, returning null instead of a parser when the enabled
     * check fails.
     */
    public static JsonParser safedk_JsonFactory_createParser_144792978b2dd114e848e8aed38e1cbf(JsonFactory jsonFactory, char[] data) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonFactory;->createParser([C)Lcom/fasterxml/jackson/core/JsonParser;");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats startTimeStats = StartTimeStats.getInstance();
                startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonFactory;->createParser([C)Lcom/fasterxml/jackson/core/JsonParser;");
                JsonParser createParser = jsonFactory.createParser(data);
                startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonFactory;->createParser([C)Lcom/fasterxml/jackson/core/JsonParser;");
                return createParser;
            }
            return null;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Wraps createParser for a byte[] source, with the same logging, timing and null result when
     * disabled.
     */
    public static JsonParser safedk_JsonFactory_createParser_15a944d5b7dccad63d07b42f1d805ee0(JsonFactory jsonFactory, byte[] data) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonFactory;->createParser([B)Lcom/fasterxml/jackson/core/JsonParser;");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats startTimeStats = StartTimeStats.getInstance();
                startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonFactory;->createParser([B)Lcom/fasterxml/jackson/core/JsonParser;");
                JsonParser createParser = jsonFactory.createParser(data);
                startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonFactory;->createParser([B)Lcom/fasterxml/jackson/core/JsonParser;");
                return createParser;
            }
            return null;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Wraps createParser for an InputStream source. Read errors from the stream surface later
     * through the nextToken wrapper, not here.
     */
    public static JsonParser safedk_JsonFactory_createParser_ac8647f3fb87bf06298d4a838e082463(JsonFactory jsonFactory, InputStream is) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonFactory;->createParser(Ljava/io/InputStream;)Lcom/fasterxml/jackson/core/JsonParser;");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats startTimeStats = StartTimeStats.getInstance();
                startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonFactory;->createParser(Ljava/io/InputStream;)Lcom/fasterxml/jackson/core/JsonParser;");
                JsonParser createParser = jsonFactory.createParser(is);
                startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonFactory;->createParser(Ljava/io/InputStream;)Lcom/fasterxml/jackson/core/JsonParser;");
                return createParser;
            }
            return null;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Wraps createParser for a String source, with the same gate and null result.
     */
    public static JsonParser safedk_JsonFactory_createParser_ff0df2443c391c6a012cf00990b5ea0e(JsonFactory jsonFactory, String content) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonFactory;->createParser(Ljava/lang/String;)Lcom/fasterxml/jackson/core/JsonParser;");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats startTimeStats = StartTimeStats.getInstance();
                startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonFactory;->createParser(Ljava/lang/String;)Lcom/fasterxml/jackson/core/JsonParser;");
                JsonParser createParser = jsonFactory.createParser(content);
                startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonFactory;->createParser(Ljava/lang/String;)Lcom/fasterxml/jackson/core/JsonParser;");
                return createParser;
            }
            return null;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Void wrappers skip the Jackson call entirely when the check fails, so the generator is then
     * neither flushed nor closed.
     */
    public static void safedk_JsonGenerator_close_a99249a3616a02266f27cd04f4097705(JsonGenerator jsonGenerator) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->close()V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats startTimeStats = StartTimeStats.getInstance();
                startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->close()V");
                jsonGenerator.close();
                startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->close()V");
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Wraps writeEndArray. serialize(List, JsonGenerator) calls it after the last element, so it
     * closes the array opened by writeStartArray.
     */
    public static void safedk_JsonGenerator_writeEndArray_1367b624e1bdb8789061b8d00105e548(JsonGenerator jsonGenerator) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats startTimeStats = StartTimeStats.getInstance();
                startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
                jsonGenerator.writeEndArray();
                startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Wraps writeEndObject, which closes the object opened by writeStartObject in serialize(Map,
     * JsonGenerator).
     */
    public static void safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(JsonGenerator jsonGenerator) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats startTimeStats = StartTimeStats.getInstance();
                startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
                jsonGenerator.writeEndObject();
                startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Wraps writeFieldName for each map key, which must come before the value written for that
     * key.
     */
    public static void safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(JsonGenerator jsonGenerator, String str) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats startTimeStats = StartTimeStats.getInstance();
                startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
                jsonGenerator.writeFieldName(str);
                startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Wraps writeNull, used both for null list elements and for null map values.
     */
    public static void safedk_JsonGenerator_writeNull_094ac31ff6543556babde20a44f4ba1b(JsonGenerator jsonGenerator) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeNull()V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats startTimeStats = StartTimeStats.getInstance();
                startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeNull()V");
                jsonGenerator.writeNull();
                startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeNull()V");
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Wraps writeStartArray, which must come before any list element is written.
     */
    public static void safedk_JsonGenerator_writeStartArray_f70700d1180bbccae37b12f769e46dc8(JsonGenerator jsonGenerator) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats startTimeStats = StartTimeStats.getInstance();
                startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
                jsonGenerator.writeStartArray();
                startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Wraps writeStartObject, which opens the JSON object that holds the map entries.
     */
    public static void safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(JsonGenerator jsonGenerator) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats startTimeStats = StartTimeStats.getInstance();
                startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
                jsonGenerator.writeStartObject();
                startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Unlike most wrappers here, this one has no try and catch, so anything thrown by
     * getCurrentToken propagates as is. When the check fails, it returns whatever
     * DexBridge.generateEmptyObject produces for the JsonToken descriptor instead of reading the
     * parser.
     */
    public static JsonToken safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(JsonParser jsonParser) {
        Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
            JsonToken currentToken = jsonParser.getCurrentToken();
            startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
            return currentToken;
        }
        // The fallback result is compared by identity against the START_ARRAY and VALUE_NULL
        // wrappers in parseList and parseMap.
        return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
    }

    /**
     * Reads the current token's text, which parseMap uses as the key while the parser sits on a
     * FIELD_NAME. When disabled, it returns the generateEmptyObject result for the String
     * descriptor.
     */
    public static String safedk_JsonParser_getText_4cbb78bbf707a494889934424679060b(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getText()Ljava/lang/String;");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats startTimeStats = StartTimeStats.getInstance();
                startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getText()Ljava/lang/String;");
                String text = jsonParser.getText();
                startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getText()Ljava/lang/String;");
                return text;
            }
            return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Every parse entry point and every loop condition in parseList and parseMap advances the
     * parser through here, so the logging and timing run once per token consumed. IOException from
     * malformed or truncated input escapes through sneakyThrow.
     */
    public static JsonToken safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats startTimeStats = StartTimeStats.getInstance();
                startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
                JsonToken nextToken = jsonParser.nextToken();
                startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
                return nextToken;
            }
            // The fallback value is what the END_ARRAY and END_OBJECT loop conditions then compare
            // against.
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Supplies the END_ARRAY constant for the parseList loop condition, going through the same
     * log, gate and timing as the method wrappers.
     */
    public static JsonToken safedk_getSField_JsonToken_END_ARRAY_119ad8ecead3b5c7881b7bc45e5eb0cd() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
            JsonToken jsonToken = JsonToken.END_ARRAY;
            startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
            return jsonToken;
        }
        return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
    }

    /**
     * Supplies END_OBJECT, which ends the key and value loop in parseMap.
     */
    public static JsonToken safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
            JsonToken jsonToken = JsonToken.END_OBJECT;
            startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
            return jsonToken;
        }
        return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
    }

    /**
     * Supplies START_ARRAY, which parseList checks for before reading any elements.
     */
    public static JsonToken safedk_getSField_JsonToken_START_ARRAY_58f771ae47db3b573116a529d676564b() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->START_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
            JsonToken jsonToken = JsonToken.START_ARRAY;
            startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
            return jsonToken;
        }
        return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
    }

    /**
     * Supplies VALUE_NULL, which parseMap uses to spot null values and skip the subclass parse for
     * them.
     */
    public static JsonToken safedk_getSField_JsonToken_VALUE_NULL_3a73fd59d355257991c44fd8ff81e45e() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->VALUE_NULL:Lcom/fasterxml/jackson/core/JsonToken;");
        if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->VALUE_NULL:Lcom/fasterxml/jackson/core/JsonToken;");
            JsonToken jsonToken = JsonToken.VALUE_NULL;
            startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->VALUE_NULL:Lcom/fasterxml/jackson/core/JsonToken;");
            return jsonToken;
        }
        return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // Generic type information is erased at run time, so this cast performs no check and the
        // original throwable is thrown as is. The declared RuntimeException return type only lets
        // callers write "throw sneakyThrow(...)" so the compiler treats that path as ending there.
        throw (E) thrown;
    }
}
