/*
 * Converts History objects to and from JSON through the LoganSquare JsonMapper contract, on top of
 * a Jackson streaming parser and generator. parse checks that the stream sits on an object, then
 * walks its fields and hands each name and value to parseField. parseField fills the matching
 * History field and sends nested notification and toast count values to the two mappers held in
 * static fields. serialize writes the same keys back, leaving out null references and always
 * writing the three counts. Every library call goes through a static wrapper that logs it, times
 * it with StartTimeStats, and runs it only when DexBridge reports the owning library enabled. The
 * static initializer must have filled both mapper fields before any nested value can be read or
 * written.
 */
package com.fenbelio.mobile.model.larynx;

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

/**
 * An instance keeps no state between calls, so one instance can serve any number of History
 * values; the only shared state is the two static nested mappers.
 */
public final class History$$JsonObjectMapper extends JsonMapper<History> {

    /**
     * Mapper for each element of the notifications array, used by parseField and serialize; it
     * stays null unless the static initializer found LoganSquare enabled.
     */
    private static JsonMapper<Notification> NOTIFICATION__JSONOBJECTMAPPER = null;
    /**
     * Mapper for the toast_counts object, filled the same way and under the same condition as the
     * notification mapper.
     */
    private static JsonMapper<ToastCounts> TOASTCOUNTS__JSONOBJECTMAPPER = null;

    static {
        Logger.d("LoganSquare|SafeDK: Execution> Lcom/fenbelio/mobile/model/larynx/History$$JsonObjectMapper;-><clinit>()V");
        // When LoganSquare is reported disabled, nothing here runs and both mapper fields stay
        // null; the nested parse and serialize wrappers check the same flag before they touch a
        // mapper.
        if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.bluelinelabs.logansquare",
                    "Lcom/fenbelio/mobile/model/larynx/History$$JsonObjectMapper;-><clinit>()V");
            safedk_History$$JsonObjectMapper_clinit_76f975b8f056da034f7587419b0e9b12();
            instance.stopMeasure("Lcom/fenbelio/mobile/model/larynx/History$$JsonObjectMapper;-><clinit>()V");
        }
    }

    /**
     * Looks up both nested mappers through the LoganSquare registry wrapper; each lookup yields
     * null if LoganSquare is disabled at that moment.
     */
    static void safedk_History$$JsonObjectMapper_clinit_76f975b8f056da034f7587419b0e9b12() {
        TOASTCOUNTS__JSONOBJECTMAPPER = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(ToastCounts.class);
        NOTIFICATION__JSONOBJECTMAPPER = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(Notification.class);
    }

    /**
     * Returns a new History built from the object at the parser's position, or null if that
     * position holds anything other than the start of an object.
     */
    public History parse(JsonParser jsonParser) throws IOException {
        History instance = new History();
        // A parser that has not been read yet has no current token, so it is advanced once. A
        // parser that an outer mapper has already positioned sits on the value and is left where
        // it is.
        if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == null) {
            safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
        }
        // For a value that is not an object, such as a JSON null or a number, skipChildren steps
        // over it and consumes a whole array if one starts here, so the caller's parser ends past
        // the value before null is returned.
        if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) != safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
            safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
            return null;
        }
        // Each pass moves onto the next field name, and the loop stops on the END_OBJECT that
        // closes this object, leaving the parser there for the caller. Example: for
        // {"total_unseen":4,"extra":{"a":1}} the first pass sets totalUnseen to 4, and the second
        // pass matches nothing for extra.
        while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
            String currentName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jsonParser);
            // Steps from the field name onto its value, which is the token parseField expects to
            // read.
            safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
            parseField(instance, currentName, jsonParser);
            // An unhandled value that is an object or an array is consumed here, so the next
            // nextToken lands on the following field name; in the example above this skips
            // {"a":1}. After a scalar, a fully read array or a nested object, the current token is
            // not a container start, so this call does nothing.
            safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
        }
        return instance;
    }

    /**
     * Sets at most one History field from the value under the parser, matched by exact JSON name.
     * Any other name leaves instance unchanged, and parse then skips its value.
     */
    public void parseField(History instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("notifications".equals(fieldName)) {
            // Only an array value produces a list; any other token, including a JSON null, sets
            // notifications to null.
            if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == safedk_getSField_JsonToken_START_ARRAY_58f771ae47db3b573116a529d676564b()) {
                ArrayList<Notification> arrayList = new ArrayList<>();
                // Each nextToken moves onto the first token of the next element, and the nested
                // mapper consumes that element. An empty array [] ends the loop at once and gives
                // an empty list, not null.
                while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_ARRAY_119ad8ecead3b5c7881b7bc45e5eb0cd()) {
                    // The nested mapper's result is added as it is, so a null result is stored as
                    // a null entry.
                    arrayList.add((Notification) safedk_JsonMapper_parse_508b8006367b4757a99f3437be711b41(NOTIFICATION__JSONOBJECTMAPPER, jsonParser));
                }
                instance.notifications = arrayList;
                return;
            }
            instance.notifications = null;
        } else if ("page_token".equals(fieldName)) {
            // Jackson's getValueAsString returns text for scalar values, so numbers and booleans
            // come back as their text; for a JSON null or a container it returns the default given
            // here, which is null.
            instance.pageToken = safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null);
        } else if ("toast_counts".equals(fieldName)) {
            // The nested mapper reads the toast_counts value and leaves the parser on that value's
            // last token, so parse's skipChildren has nothing left to skip.
            instance.toastCounts = (ToastCounts) safedk_JsonMapper_parse_8e0ee1b0cf28f9a5e007a849de0f91b0(TOASTCOUNTS__JSONOBJECTMAPPER, jsonParser);
        } else if ("total_unseen".equals(fieldName)) {
            // getValueAsInt converts numeric text and truncates floating values, and falls back to
            // 0 for a value it cannot convert. So "total_unseen":"7" gives 7, while null gives 0,
            // the same as a missing key leaves the int field.
            instance.totalUnseen = safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(jsonParser);
        } else if ("unseen_conversations".equals(fieldName)) {
            instance.unseenConversations = safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(jsonParser);
        } else if ("unseen_notifications".equals(fieldName)) {
            instance.unseenNotifications = safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(jsonParser);
        }
    }

    /**
     * Writes object's fields under the same names parseField reads. Passing false for
     * writeStartAndEnd lets a caller that has already opened an object add these fields to it.
     */
    public void serialize(History object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator);
        }
        List<Notification> list = object.notifications;
        // A null list writes no notifications key at all, which parseField reads back as null; an
        // empty list writes [] and comes back as an empty list.
        if (list != null) {
            safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "notifications");
            safedk_JsonGenerator_writeStartArray_f70700d1180bbccae37b12f769e46dc8(jsonGenerator);
            for (Notification notification : list) {
                // Null entries are dropped, so a list of three with one null entry comes back from
                // a round trip as a list of two.
                if (notification != null) {
                    safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(NOTIFICATION__JSONOBJECTMAPPER, notification, jsonGenerator, true);
                }
            }
            safedk_JsonGenerator_writeEndArray_1367b624e1bdb8789061b8d00105e548(jsonGenerator);
        }
        String str = object.pageToken;
        // page_token and toast_counts are also left out when null, so after a round trip they read
        // back as null.
        if (str != null) {
            safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "page_token", str);
        }
        if (object.toastCounts != null) {
            safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "toast_counts");
            // Passing true makes the nested mapper write its own braces, because only the field
            // name has been written here.
            safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(TOASTCOUNTS__JSONOBJECTMAPPER, object.toastCounts, jsonGenerator, true);
        }
        // The three counts are always written. A History with pageToken "p2", no notifications and
        // counts 3, 1 and 2 produces
        // {"page_token":"p2","total_unseen":3,"unseen_conversations":1,"unseen_notifications":2}.
        safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(jsonGenerator, "total_unseen", object.totalUnseen);
        safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(jsonGenerator, "unseen_conversations", object.unseenConversations);
        safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(jsonGenerator, "unseen_notifications", object.unseenNotifications);
        if (writeStartAndEnd) {
            safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator);
        }
    }

    /**
     * Calls writeEndArray only when Jackson is reported enabled and writes nothing otherwise,
     * timing the call with StartTimeStats. Any throwable, including the IOException Jackson
     * declares, passes through rethrow unchanged even though this method declares none.
     */
    public static void safedk_JsonGenerator_writeEndArray_1367b624e1bdb8789061b8d00105e548(JsonGenerator jsonGenerator) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats instance = StartTimeStats.getInstance();
                instance.startMeasure("com.fasterxml.jackson",
                        "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
                jsonGenerator.writeEndArray();
                instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Follows the same pattern as the writeEndArray wrapper, for the brace that closes the object.
     */
    public static void safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(JsonGenerator jsonGenerator) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats instance = StartTimeStats.getInstance();
                instance.startMeasure("com.fasterxml.jackson",
                        "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
                jsonGenerator.writeEndObject();
                instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * serialize always follows this call with a value, either an array or a nested object, so the
     * two calls must stay paired.
     */
    public static void safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(JsonGenerator jsonGenerator, String str) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats instance = StartTimeStats.getInstance();
                instance.startMeasure("com.fasterxml.jackson",
                        "Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
                jsonGenerator.writeFieldName(str);
                instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Writes a name and an int value in one call; serialize uses it for the three counts.
     */
    public static void safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(JsonGenerator jsonGenerator, String str, int i) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;I)V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats instance = StartTimeStats.getInstance();
                instance.startMeasure("com.fasterxml.jackson",
                        "Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;I)V");
                jsonGenerator.writeNumberField(str, i);
                instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;I)V");
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Opens the notifications array, following the same enabled check and timing as the other
     * writer wrappers.
     */
    public static void safedk_JsonGenerator_writeStartArray_f70700d1180bbccae37b12f769e46dc8(JsonGenerator jsonGenerator) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats instance = StartTimeStats.getInstance();
                instance.startMeasure("com.fasterxml.jackson",
                        "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
                jsonGenerator.writeStartArray();
                instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Writes the opening brace only when serialize is asked to write the start and end.
     */
    public static void safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(JsonGenerator jsonGenerator) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats instance = StartTimeStats.getInstance();
                instance.startMeasure("com.fasterxml.jackson",
                        "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
                jsonGenerator.writeStartObject();
                instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * serialize calls this only with a non-null value, because it checks pageToken first.
     */
    public static void safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(JsonGenerator jsonGenerator, String str, String str2) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats instance = StartTimeStats.getInstance();
                instance.startMeasure("com.fasterxml.jackson",
                        "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
                jsonGenerator.writeStringField(str, str2);
                instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Parses one notification element. When LoganSquare is disabled, it skips the mapper and
     * returns a placeholder from DexBridge.generateEmptyObject cast to Notification; otherwise it
     * returns the mapper's result.
     */
    public static Object safedk_JsonMapper_parse_508b8006367b4757a99f3437be711b41(JsonMapper jsonMapper, JsonParser jsonParser) {
        try {
            Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
                return (Notification) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/model/larynx/Notification;");
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.bluelinelabs.logansquare",
                    "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            Object parse = jsonMapper.parse(jsonParser);
            instance.stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            return parse;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Works like the notification parse wrapper, but its placeholder is cast to ToastCounts, so
     * the two wrappers cannot be swapped between call sites.
     */
    public static Object safedk_JsonMapper_parse_8e0ee1b0cf28f9a5e007a849de0f91b0(JsonMapper jsonMapper, JsonParser jsonParser) {
        try {
            Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
                return (ToastCounts) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/model/larynx/ToastCounts;");
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.bluelinelabs.logansquare",
                    "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            Object parse = jsonMapper.parse(jsonParser);
            instance.stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            return parse;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Both nested types share this wrapper because it takes the mapper and the value as Object.
     * When LoganSquare is disabled, it writes nothing.
     */
    public static void safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(JsonMapper jsonMapper, Object obj, JsonGenerator jsonGenerator, boolean z) {
        try {
            Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
            if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
                StartTimeStats instance = StartTimeStats.getInstance();
                instance.startMeasure("com.bluelinelabs.logansquare",
                        "Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
                jsonMapper.serialize(obj, jsonGenerator, z);
                instance.stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * parse calls this while the parser is on the FIELD_NAME token, before it advances to the
     * value.
     */
    public static String safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson",
                    "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            String currentName = jsonParser.getCurrentName();
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            return currentName;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Unlike most wrappers, this one has no try block. parse compares its result by identity with
     * the values from the token constant wrappers below.
     */
    public static JsonToken safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(JsonParser jsonParser) {
        Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.fasterxml.jackson",
                "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken currentToken = jsonParser.getCurrentToken();
        instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        return currentToken;
    }

    /**
     * Returns 0 without reading when Jackson is disabled, the same value a failed conversion
     * yields.
     */
    public static int safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsInt()I");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return 0;
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsInt()I");
            int valueAsInt = jsonParser.getValueAsInt();
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsInt()I");
            return valueAsInt;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The default argument goes straight to Jackson. When Jackson is disabled, the default is
     * ignored and a generated placeholder is returned instead.
     */
    public static String safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(JsonParser jsonParser, String str) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson",
                    "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
            String valueAsString = jsonParser.getValueAsString(str);
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
            return valueAsString;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Advances the parser and returns the new token; Jackson returns null at the end of input. The
     * loops in parse and parseField compare this result with END_OBJECT and END_ARRAY.
     */
    public static JsonToken safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson",
                    "Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            JsonToken nextToken = jsonParser.nextToken();
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            return nextToken;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Returns null instead of the parser when Jackson is disabled; the callers in this class
     * ignore the return value.
     */
    public static JsonParser safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return null;
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson",
                    "Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            JsonParser skipChildren = jsonParser.skipChildren();
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            return skipChildren;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Called only from the static initializer. It has no try block and returns null when
     * LoganSquare is disabled.
     */
    public static JsonMapper safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(Class cls) {
        Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
        if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.bluelinelabs.logansquare",
                "Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
        JsonMapper mapperFor = LoganSquare.mapperFor(cls);
        instance.stopMeasure("Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
        return mapperFor;
    }

    /**
     * Supplies JsonToken.END_ARRAY for the element loop in parseField; the four token wrappers
     * differ only in the constant they return.
     */
    public static JsonToken safedk_getSField_JsonToken_END_ARRAY_119ad8ecead3b5c7881b7bc45e5eb0cd() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.fasterxml.jackson",
                "Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken jsonToken = JsonToken.END_ARRAY;
        instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        return jsonToken;
    }

    /**
     * Supplies the END_OBJECT token that ends the field loop in parse.
     */
    public static JsonToken safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.fasterxml.jackson",
                "Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken jsonToken = JsonToken.END_OBJECT;
        instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        return jsonToken;
    }

    /**
     * Supplies the START_ARRAY token that parseField requires before it builds a notifications
     * list.
     */
    public static JsonToken safedk_getSField_JsonToken_START_ARRAY_58f771ae47db3b573116a529d676564b() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.fasterxml.jackson",
                "Lcom/fasterxml/jackson/core/JsonToken;->START_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken jsonToken = JsonToken.START_ARRAY;
        instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        return jsonToken;
    }

    /**
     * Supplies the START_OBJECT token that parse requires before it reads any field.
     */
    public static JsonToken safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.fasterxml.jackson",
                "Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken jsonToken = JsonToken.START_OBJECT;
        instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        return jsonToken;
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so nothing is checked at runtime. Callers write throw
        // rethrow(t), and T is inferred as RuntimeException, so the compiler accepts methods that
        // declare no exceptions while the original throwable, checked or not, propagates
        // unchanged. The declared return value is never produced.
        throw (T) thrown;
    }
}
