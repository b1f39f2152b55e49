/*
 * Maps ImgurNotification objects to and from JSON on top of Jackson's streaming parser and
 * generator. parse walks one JSON object token by token and hands each key to parseField, which
 * calls the matching setter. The nested events and foreign_data values go to the Event and
 * ForeignData mappers held in two static fields, and serialize writes the same keys back. Every
 * Jackson or LoganSquare call goes through a static wrapper: it logs the call, returns early when
 * DexBridge reports that library disabled, and otherwise times the call with StartTimeStats. Both
 * nested mappers are looked up in the static initializer, and only when LoganSquare is reported
 * enabled.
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
import java.util.ArrayList;
import java.util.List;

public final class ImgurNotification$$JsonObjectMapper extends JsonMapper<ImgurNotification> {
    /**
     * Mapper for each element of the events array, shared by all instances; it stays null unless
     * the static initializer ran with LoganSquare enabled.
     */
    private static JsonMapper<Event> eventMapper = null;
    /**
     * Mapper for the single nested foreign_data object; it is set at the same time as eventMapper
     * and under the same condition.
     */
    private static JsonMapper<ForeignData> foreignDataMapper = null;

    static {
        // The log line is written before the enabled check, so class loading is logged even when
        // the mapper lookup is skipped.
        Logger.d("LoganSquare|SafeDK: Execution> Lcom/fenbelio/mobile/model/ImgurNotification$$JsonObjectMapper;-><clinit>()V");
        // When LoganSquare is reported disabled, no lookup happens and both mapper fields keep
        // their null initial values.
        if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
            StartTimeStats stats = StartTimeStats.getInstance();
            stats.startMeasure("com.bluelinelabs.logansquare",
                    "Lcom/fenbelio/mobile/model/ImgurNotification$$JsonObjectMapper;-><clinit>()V");
            // The lookup runs between startMeasure and stopMeasure, so its cost is recorded under
            // the LoganSquare key.
            safedk_ImgurNotification$$JsonObjectMapper_clinit_bc9c10b5036c81ef9771925f4455a119();
            stats.stopMeasure("Lcom/fenbelio/mobile/model/ImgurNotification$$JsonObjectMapper;-><clinit>()V");
        }
    }

    static void safedk_ImgurNotification$$JsonObjectMapper_clinit_bc9c10b5036c81ef9771925f4455a119() {
        // Both lookups go through the mapperFor wrapper, which returns null when LoganSquare is
        // disabled, so either field can end up null.
        eventMapper = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(Event.class);
        foreignDataMapper = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(ForeignData.class);
    }

    /**
     * Returns null instead of an object when the value at the cursor is not a JSON object, for
     * example a JSON null or an array. It first skips past that value, so the caller's cursor
     * rests on the value's last token.
     */
    public ImgurNotification parse(JsonParser jsonParser) throws IOException {
        ImgurNotification object = new ImgurNotification();
        // A fresh parser has no current token yet, so it is advanced once. When a parent mapper
        // calls in, the cursor already sits on this value's START_OBJECT and is left there.
        if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == null) {
            safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
        }
        if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser)
                != safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
            safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
            return null;
        }
        // Each step lands on either a key or the closing brace. For {"account_id":5,"title":"x"}
        // the loop runs twice, once per key, and stops on the closing brace.
        while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser)
                != safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
            String fieldName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jsonParser);
            // Moves from the key to its value, so parseField reads the value rather than the name.
            safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
            parseField(object, fieldName, jsonParser);
            // Skips over an object or array value that parseField ignored. For "extra":{"a":1},
            // the cursor jumps to that inner END_OBJECT, so the next step reads the following key
            // instead of "a". For scalars, and for values parseField already consumed, the cursor
            // is not on an opening token and does not move.
            safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
        }
        return object;
    }

    /**
     * Dispatches on the JSON key, and a key not listed has no effect. Two keys differ from their
     * setter names: snapshot feeds setEventTime and unique_id feeds setNotifId.
     */
    public void parseField(ImgurNotification object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("account_id".equals(fieldName)) {
            // getValueAsLong converts the current token. A JSON null or non-numeric text yields 0,
            // so it cannot be told apart from a real 0 afterwards.
            object.setAccountId(safedk_JsonParser_getValueAsLong_e0da53d5e5c4222dad8192ac4a46ca87(jsonParser));
        } else if ("snapshot".equals(fieldName)) {
            object.setEventTime(safedk_JsonParser_getValueAsLong_e0da53d5e5c4222dad8192ac4a46ca87(jsonParser));
        } else if ("events".equals(fieldName)) {
            // Any value other than an array, including a JSON null or an object, clears events to
            // null. An object value is then skipped by parse.
            if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser)
                    == safedk_getSField_JsonToken_START_ARRAY_58f771ae47db3b573116a529d676564b()) {
                ArrayList<Event> collection = new ArrayList<Event>();
                // For "events":[{...},{...}], each step lands on an element's START_OBJECT. After
                // two elements the step reaches END_ARRAY and the list holds two entries.
                while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser)
                        != safedk_getSField_JsonToken_END_ARRAY_119ad8ecead3b5c7881b7bc45e5eb0cd()) {
                    // The element mapper must leave the cursor on the element's last token, so the
                    // next step reaches either the following element or END_ARRAY.
                    collection.add((Event) safedk_JsonMapper_parse_cd4e8a998f1899354d7493d6807dc03e(eventMapper,
                            jsonParser));
                }
                // An empty array [] produces an empty list, not null, so the two cases stay
                // distinct.
                object.setEvents(collection);
            } else {
                object.setEvents((List<Event>) null);
            }
        } else if ("foreign_data".equals(fieldName)) {
            // The whole nested value is handed to the ForeignData mapper, and whatever it returns
            // is stored as is.
            object.setForeignData((ForeignData) safedk_JsonMapper_parse_4f089f9559c87f6a9322c3f0071f55f1(foreignDataMapper,
                    jsonParser));
        } else if ("foreign_type".equals(fieldName)) {
            // getValueAsString with a null default gives null for a JSON null, an object or an
            // array. Numbers and booleans arrive as their text, so 42 becomes "42".
            object.setForeignType(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
        } else if ("image".equals(fieldName)) {
            object.setImage(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
        } else if ("unique_id".equals(fieldName)) {
            object.setNotifId(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
        } else if ("state".equals(fieldName)) {
            object.setState(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
        } else if ("title".equals(fieldName)) {
            object.setTitle(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
        }
    }

    /**
     * With writeStartAndEnd false, only the key/value pairs are written, into an object the caller
     * has already opened. Parent mappers pass true for nested values.
     */
    public void serialize(ImgurNotification object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator);
        }
        // account_id and snapshot are written on every call, even when zero. The fields below are
        // written only when non-null.
        safedk_JsonGenerator_writeNumberField_a9353c901894e864884b1ac808ed8266(jsonGenerator, "account_id",
                object.getAccountId());
        safedk_JsonGenerator_writeNumberField_a9353c901894e864884b1ac808ed8266(jsonGenerator, "snapshot",
                object.getEventTime());
        List<Event> lslist = object.getEvents();
        if (lslist != null) {
            // The key is written before the array opens, so the generator pairs "events" with the
            // array value.
            safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "events");
            safedk_JsonGenerator_writeStartArray_f70700d1180bbccae37b12f769e46dc8(jsonGenerator);
            for (Event lsElement : lslist) {
                // Null elements are dropped. A list [a, null, b] is written as two elements and
                // reads back as a list of two.
                if (lsElement != null) {
                    // Passing true gives each element its own braces inside the array.
                    safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(eventMapper, lsElement,
                            jsonGenerator, true);
                }
            }
            safedk_JsonGenerator_writeEndArray_1367b624e1bdb8789061b8d00105e548(jsonGenerator);
        }
        // foreign_data is omitted entirely when null, so reading the output back never calls
        // setForeignData.
        if (object.getForeignData() != null) {
            safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "foreign_data");
            safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(foreignDataMapper, object.getForeignData(),
                    jsonGenerator, true);
        }
        // Null strings are left out rather than written as JSON null, so on reading back their
        // setters are not called.
        if (object.getForeignType() != null) {
            safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "foreign_type",
                    object.getForeignType());
        }
        if (object.getImage() != null) {
            safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "image",
                    object.getImage());
        }
        if (object.getNotifId() != null) {
            safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "unique_id",
                    object.getNotifId());
        }
        if (object.getState() != null) {
            safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "state",
                    object.getState());
        }
        if (object.getTitle() != null) {
            safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "title",
                    object.getTitle());
        }
        // Closes only what the matching writeStartAndEnd check opened at the start.
        if (writeStartAndEnd) {
            safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator);
        }
    }

    /**
     * Shares its shape with the other wrappers below: log the call, return when DexBridge reports
     * the Jackson library disabled, and otherwise bracket the real call with startMeasure and
     * stopMeasure. Any Throwable is passed on unchanged through rethrow$.
     */
    public static void safedk_JsonGenerator_writeEndArray_1367b624e1bdb8789061b8d00105e548(JsonGenerator generator) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return;
            }
            StartTimeStats stats = StartTimeStats.getInstance();
            stats.startMeasure("com.fasterxml.jackson",
                    "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
            generator.writeEndArray();
            // stopMeasure runs only after the call returns normally; a thrown exception goes
            // straight to the catch.
            stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
        } catch (Throwable thrown) {
            // The throw keyword lets Java treat the catch as ending the method, while rethrow$
            // passes a checked IOException from Jackson through a method that declares none.
            throw rethrow$(thrown);
        }
    }

    public static void safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(JsonGenerator generator) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return;
            }
            StartTimeStats stats = StartTimeStats.getInstance();
            stats.startMeasure("com.fasterxml.jackson",
                    "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
            generator.writeEndObject();
            stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Used by serialize for the two keys whose values are written separately, the events array and
     * the foreign_data object.
     */
    public static void safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(JsonGenerator generator,
            String name) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return;
            }
            StartTimeStats stats = StartTimeStats.getInstance();
            stats.startMeasure("com.fasterxml.jackson",
                    "Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
            generator.writeFieldName(name);
            stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Takes a long; serialize sends both account_id and snapshot through it.
     */
    public static void safedk_JsonGenerator_writeNumberField_a9353c901894e864884b1ac808ed8266(JsonGenerator generator,
            String name, long value) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;J)V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return;
            }
            StartTimeStats stats = StartTimeStats.getInstance();
            stats.startMeasure("com.fasterxml.jackson",
                    "Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;J)V");
            generator.writeNumberField(name, value);
            stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;J)V");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public static void safedk_JsonGenerator_writeStartArray_f70700d1180bbccae37b12f769e46dc8(JsonGenerator generator) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return;
            }
            StartTimeStats stats = StartTimeStats.getInstance();
            stats.startMeasure("com.fasterxml.jackson",
                    "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
            generator.writeStartArray();
            stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public static void safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(JsonGenerator generator) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return;
            }
            StartTimeStats stats = StartTimeStats.getInstance();
            stats.startMeasure("com.fasterxml.jackson",
                    "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
            generator.writeStartObject();
            stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * serialize calls this only with non-null values, after its own null checks.
     */
    public static void safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(JsonGenerator generator,
            String name, String value) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return;
            }
            StartTimeStats stats = StartTimeStats.getInstance();
            stats.startMeasure("com.fasterxml.jackson",
                    "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
            generator.writeStringField(name, value);
            stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Serves foreign_data. When LoganSquare is disabled, it returns DexBridge's placeholder cast
     * to ForeignData and leaves the parser untouched.
     */
    public static Object safedk_JsonMapper_parse_4f089f9559c87f6a9322c3f0071f55f1(JsonMapper mapper, JsonParser parser) {
        try {
            Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
                return (ForeignData) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/model/ForeignData;");
            }
            StartTimeStats stats = StartTimeStats.getInstance();
            stats.startMeasure("com.bluelinelabs.logansquare",
                    "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            Object result = mapper.parse(parser);
            stats.stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            return result;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Serves each events element; the disabled path returns DexBridge's placeholder cast to Event
     * instead.
     */
    public static Object safedk_JsonMapper_parse_cd4e8a998f1899354d7493d6807dc03e(JsonMapper mapper, JsonParser parser) {
        try {
            Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
                return (Event) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/model/Event;");
            }
            StartTimeStats stats = StartTimeStats.getInstance();
            stats.startMeasure("com.bluelinelabs.logansquare",
                    "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            Object result = mapper.parse(parser);
            stats.stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            return result;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Shared by both nested mappers. The value is passed as a plain Object, so matching it to the
     * mapper's type is left to the caller.
     */
    public static void safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(JsonMapper mapper, Object value,
            JsonGenerator generator, boolean writeStartAndEnd) {
        try {
            Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
            if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
                return;
            }
            StartTimeStats stats = StartTimeStats.getInstance();
            stats.startMeasure("com.bluelinelabs.logansquare",
                    "Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
            mapper.serialize(value, generator, writeStartAndEnd);
            stats.stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Read while the cursor is on a key, so it returns that key's text for parseField to dispatch
     * on.
     */
    public static String safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(JsonParser parser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
            }
            StartTimeStats stats = StartTimeStats.getInstance();
            stats.startMeasure("com.fasterxml.jackson",
                    "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            String currentName = parser.getCurrentName();
            stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            return currentName;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * No try block here, since Jackson's getCurrentToken declares no checked exception. It returns
     * null before the first token has been read, which is what parse tests for.
     */
    public static JsonToken safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(JsonParser parser) {
        Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.fasterxml.jackson",
                "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken currentToken = parser.getCurrentToken();
        stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        return currentToken;
    }

    /**
     * The disabled path returns 0L without consulting the parser.
     */
    public static long safedk_JsonParser_getValueAsLong_e0da53d5e5c4222dad8192ac4a46ca87(JsonParser parser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsLong()J");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return 0L;
            }
            StartTimeStats stats = StartTimeStats.getInstance();
            stats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsLong()J");
            long valueAsLong = parser.getValueAsLong();
            stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsLong()J");
            return valueAsLong;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * The disabled path ignores defaultValue and returns DexBridge's placeholder string instead.
     */
    public static String safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(JsonParser parser,
            String defaultValue) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
            }
            StartTimeStats stats = StartTimeStats.getInstance();
            stats.startMeasure("com.fasterxml.jackson",
                    "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
            String valueAsString = parser.getValueAsString(defaultValue);
            stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
            return valueAsString;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Jackson returns null here once the input is exhausted.
     */
    public static JsonToken safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(JsonParser parser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
            }
            StartTimeStats stats = StartTimeStats.getInstance();
            stats.startMeasure("com.fasterxml.jackson",
                    "Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            JsonToken token = parser.nextToken();
            stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            return token;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Callers in this class ignore the returned parser; they call it only to move the cursor past
     * a nested object or array.
     */
    public static JsonParser safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(JsonParser parser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return null;
            }
            StartTimeStats stats = StartTimeStats.getInstance();
            stats.startMeasure("com.fasterxml.jackson",
                    "Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            JsonParser result = parser.skipChildren();
            stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            return result;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Without a try block; any exception from mapperFor propagates directly. When LoganSquare is
     * disabled, the null it returns is what the static initializer stores.
     */
    public static JsonMapper safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(Class type) {
        Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
        if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.bluelinelabs.logansquare",
                "Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
        JsonMapper mapper = LoganSquare.mapperFor(type);
        stats.stopMeasure("Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
        return mapper;
    }

    /**
     * Even the enum constants are read through wrappers, so each read is logged and timed. parse
     * compares them with == and !=, which works because enum constants are single instances.
     */
    public static JsonToken safedk_getSField_JsonToken_END_ARRAY_119ad8ecead3b5c7881b7bc45e5eb0cd() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.fasterxml.jackson",
                "Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken token = JsonToken.END_ARRAY;
        stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        return token;
    }

    /**
     * Marks the end of the object that parse loops over.
     */
    public static JsonToken safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.fasterxml.jackson",
                "Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken token = JsonToken.END_OBJECT;
        stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        return token;
    }

    /**
     * parseField compares against this to decide between building a list and setting events to
     * null.
     */
    public static JsonToken safedk_getSField_JsonToken_START_ARRAY_58f771ae47db3b573116a529d676564b() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.fasterxml.jackson",
                "Lcom/fasterxml/jackson/core/JsonToken;->START_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken token = JsonToken.START_ARRAY;
        stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        return token;
    }

    /**
     * parse accepts the value at the cursor only when it equals this token.
     */
    public static JsonToken safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.fasterxml.jackson",
                "Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken token = JsonToken.START_OBJECT;
        stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        return token;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original Throwable is thrown
        // unchanged. The RuntimeException return type only lets callers write "throw
        // rethrow$(...)".
        throw (T) thrown;
    }
}
