/*
 * Converts UserFollowedTagData to and from JSON for LoganSquare: the "next" string and the "items"
 * array, whose elements go to a UserFollowedTagItem mapper looked up once by the static
 * initializer. parse walks the object's fields and passes each value to parseField, which builds
 * the item list element by element; skipChildren then drops any value left unread. serialize
 * writes both fields back and leaves out nulls. As in the response mapper, each Jackson or
 * LoganSquare call goes through a helper that logs it, checks DexBridge.isSDKEnabled, times the
 * call with StartTimeStats when enabled, and rethrows failures unchanged.
 */
package com.fenbelio.mobile.common.model.usertags;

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

public final class UserFollowedTagResponse$UserFollowedTagData$$JsonObjectMapper extends JsonMapper<UserFollowedTagResponse.UserFollowedTagData> {
    /**
     * Item mapper shared by every array element in both directions. Only the static initializer
     * sets it, and it stays null when the LoganSquare check reports the library disabled.
     */
    private static JsonMapper<UserFollowedTagItem> COM_IMGUR_MOBILE_MODEL_USERTAGS_USERFOLLOWEDTAGITEM__JSONOBJECTMAPPER;

    static {
        Logger.d("LoganSquare|SafeDK: Execution> Lcom/fenbelio/mobile/model/usertags/UserFollowedTagResponse$UserFollowedTagData$$JsonObjectMapper;-><clinit>()V");
        // The lookup is skipped entirely when the LoganSquare check fails; otherwise it is timed
        // under this class's initializer descriptor.
        if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.bluelinelabs.logansquare", "Lcom/fenbelio/mobile/model/usertags/UserFollowedTagResponse$UserFollowedTagData$$JsonObjectMapper;-><clinit>()V");
            safedk_UserFollowedTagResponse$UserFollowedTagData$$JsonObjectMapper_clinit_8de3b44ce3f5adca459f92d16d21ff3c();
            startTimeStats.stopMeasure("Lcom/fenbelio/mobile/model/usertags/UserFollowedTagResponse$UserFollowedTagData$$JsonObjectMapper;-><clinit>()V");
        }
    }

    static void safedk_UserFollowedTagResponse$UserFollowedTagData$$JsonObjectMapper_clinit_8de3b44ce3f5adca459f92d16d21ff3c() {
        // Resolves the UserFollowedTagItem mapper once per class load through the timed mapperFor
        // helper.
        COM_IMGUR_MOBILE_MODEL_USERTAGS_USERFOLLOWEDTAGITEM__JSONOBJECTMAPPER = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(UserFollowedTagItem.class);
    }

    /**
     * Same walk as the response mapper. For {"next":"n","items":[{...}],"other":{"a":1}}: "next"
     * is read as a string, "items" is read through the array loop in parseField, which ends on
     * END_ARRAY so skipChildren does nothing, and "other" is ignored by parseField and skipped
     * from START_OBJECT to its matching end. A parser that has not been read yet is advanced
     * first, and any value other than an object start is skipped and yields null.
     */
    @Override // com.bluelinelabs.logansquare.JsonMapper
    public UserFollowedTagResponse.UserFollowedTagData parse(JsonParser jsonParser) throws IOException {
        UserFollowedTagResponse.UserFollowedTagData _instance = new UserFollowedTagResponse.UserFollowedTagData();
        // A fresh parser has no current token, so it is moved onto the first token before the
        // object check.
        if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == null) {
            safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
        }
        if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) != safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
            safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
            // The null tells the caller that this value was not an object; in the response mapper
            // it becomes a null data field.
            return null;
        }
        while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
            String fieldName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jsonParser);
            // parseField expects the parser on the value, not on the field name.
            safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
            parseField(_instance, fieldName, jsonParser);
            // Consumes any object or array value that parseField did not read, so the next loop
            // step starts at the following field name or at END_OBJECT.
            safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
        }
        return _instance;
    }

    /**
     * Handles two keys. "next" is read with getValueAsString and a null default: a string is kept,
     * a JSON null, object or array gives null, and a number or boolean becomes its text. "items"
     * becomes a list. Any other key is ignored here, and its value is skipped by parse.
     */
    @Override // com.bluelinelabs.logansquare.JsonMapper
    public void parseField(UserFollowedTagResponse.UserFollowedTagData instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("next".equals(fieldName)) {
            instance.nextPageUrl = safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null);
        } else if ("items".equals(fieldName)) {
            // Only an array start is read as a list. Any other value, JSON null included, sets the
            // list to null, and an object value is then skipped by parse.
            if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == safedk_getSField_JsonToken_START_ARRAY_58f771ae47db3b573116a529d676564b()) {
                // A new list is made for each "items" key, so when the key repeats only the last
                // array is kept.
                ArrayList<UserFollowedTagItem> arrayList = new ArrayList<>();
                // Each nextToken moves onto the first token of the next element, and the item
                // mapper's parse is expected to consume that element up to its last token, so the
                // loop can stop on END_ARRAY. For [{...},{...}] the list gets two items; for []
                // the first nextToken is END_ARRAY and the list stays empty rather than null.
                while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_ARRAY_119ad8ecead3b5c7881b7bc45e5eb0cd()) {
                    // Whatever the item mapper returns, null included, is added as an entry.
                    arrayList.add((UserFollowedTagItem) safedk_JsonMapper_parse_f482c0127d362dc4022de5f9798c32e7(COM_IMGUR_MOBILE_MODEL_USERTAGS_USERFOLLOWEDTAGITEM__JSONOBJECTMAPPER, jsonParser));
                }
                // The field is assigned only after the whole array has been read; if an element
                // throws, the previous value of the field remains.
                instance.userTagItemList = arrayList;
                // Returning here keeps the null assignment below for non-array values only.
                return;
            }
            instance.userTagItemList = null;
        }
    }

    /**
     * writeStartAndEnd controls whether this call writes the outer braces. Null fields are left
     * out, and null list entries are skipped, so [a, null, b] is written as two items and parses
     * back as a two-item list. A missing "next" and a null list both round-trip as null.
     */
    @Override // com.bluelinelabs.logansquare.JsonMapper
    public void serialize(UserFollowedTagResponse.UserFollowedTagData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator);
        }
        if (object.nextPageUrl != null) {
            // writeStringField writes the key and its string value in one call.
            safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "next", object.nextPageUrl);
        }
        List<UserFollowedTagItem> list = object.userTagItemList;
        if (list != null) {
            safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "items");
            // This helper writes the array brackets, and each item writes its own braces because
            // it is passed true. An empty list produces "items":[].
            safedk_JsonGenerator_writeStartArray_f70700d1180bbccae37b12f769e46dc8(jsonGenerator);
            for (UserFollowedTagItem userFollowedTagItem : list) {
                // Null entries are dropped, not written as JSON null.
                if (userFollowedTagItem != null) {
                    safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(COM_IMGUR_MOBILE_MODEL_USERTAGS_USERFOLLOWEDTAGITEM__JSONOBJECTMAPPER, userFollowedTagItem, jsonGenerator, true);
                }
            }
            safedk_JsonGenerator_writeEndArray_1367b624e1bdb8789061b8d00105e548(jsonGenerator);
        }
        if (writeStartAndEnd) {
            safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator);
        }
    }

    /**
     * Closes the "items" array opened by the start-array helper. When the Jackson check fails it
     * writes nothing.
     */
    public static void safedk_JsonGenerator_writeEndArray_1367b624e1bdb8789061b8d00105e548(JsonGenerator jsonGenerator) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return;
            }
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
            jsonGenerator.writeEndArray();
            startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Same pattern as the other generator helpers: log, check DexBridge, and time the real
     * writeEndObject when the library is enabled.
     */
    public static void safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(JsonGenerator jsonGenerator) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return;
            }
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
            jsonGenerator.writeEndObject();
            startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static void safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(JsonGenerator jsonGenerator, String str) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return;
            }
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
            jsonGenerator.writeFieldName(str);
            startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Opens the "items" array. The matching end-array helper is called after all items are
     * written.
     */
    public static void safedk_JsonGenerator_writeStartArray_f70700d1180bbccae37b12f769e46dc8(JsonGenerator jsonGenerator) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return;
            }
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
            jsonGenerator.writeStartArray();
            startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static void safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(JsonGenerator jsonGenerator) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return;
            }
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
            jsonGenerator.writeStartObject();
            startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * When the Jackson check fails, neither the key nor the value is written.
     */
    public static void safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(JsonGenerator jsonGenerator, String str, String str2) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return;
            }
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
            jsonGenerator.writeStringField(str, str2);
            startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Parses one array element into a UserFollowedTagItem, returned as Object for the caller to
     * cast.
     */
    public static Object safedk_JsonMapper_parse_f482c0127d362dc4022de5f9798c32e7(JsonMapper jsonMapper, JsonParser jsonParser) {
        try {
            Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
                // This fallback returns a generated UserFollowedTagItem and leaves the element's
                // tokens unread by this call.
                return (UserFollowedTagItem) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/model/usertags/UserFollowedTagItem;");
            }
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            Object obj = jsonMapper.parse(jsonParser);
            startTimeStats.stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            return obj;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Serialises one item with the shared item mapper. The boolean is passed straight through, and
     * serialize always passes true.
     */
    public static void safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(JsonMapper jsonMapper, Object obj, JsonGenerator jsonGenerator, boolean z) {
        try {
            Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
            if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
                return;
            }
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
            jsonMapper.serialize(obj, jsonGenerator, z);
            startTimeStats.stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Returns the key of the current field-name token; parse reads it before advancing to the
     * value.
     */
    public static String safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
            }
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            String tempJSON = jsonParser.getCurrentName();
            startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            return tempJSON;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * No try block is needed because getCurrentToken declares no checked exception. parseField
     * also uses this helper to test for START_ARRAY.
     */
    public static JsonToken safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(JsonParser jsonParser) {
        Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken tempJSON = jsonParser.getCurrentToken();
        startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        return tempJSON;
    }

    /**
     * The second argument is the default Jackson returns for values that have no string form;
     * parseField passes null.
     */
    public static String safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(JsonParser jsonParser, String str) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
            }
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
            String tempJSON = jsonParser.getValueAsString(str);
            startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
            return tempJSON;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Shared by the object loop in parse and the array loop in parseField; each call moves exactly
     * one token forward.
     */
    public static JsonToken safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
            }
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            JsonToken tempJSON = jsonParser.nextToken();
            startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            return tempJSON;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * parse ignores the returned parser; when the Jackson check fails nothing is skipped and null
     * is returned.
     */
    public static JsonParser safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return null;
            }
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            JsonParser tempJSON = jsonParser.skipChildren();
            startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            return tempJSON;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Runs only from the static initializer; it returns null without a lookup when the LoganSquare
     * check fails.
     */
    public static JsonMapper safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(Class cls) {
        Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
        if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
            return null;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
        JsonMapper tempJSON = LoganSquare.mapperFor(cls);
        startTimeStats.stopMeasure("Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
        return tempJSON;
    }

    /**
     * Ends the element loop in parseField. With Jackson enabled this is the JsonToken enum
     * constant, compared by identity.
     */
    public static JsonToken safedk_getSField_JsonToken_END_ARRAY_119ad8ecead3b5c7881b7bc45e5eb0cd() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken tempJSON = JsonToken.END_ARRAY;
        startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        return tempJSON;
    }

    public static JsonToken safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken tempJSON = JsonToken.END_OBJECT;
        startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        return tempJSON;
    }

    /**
     * parseField compares the value token against this to decide between building a list and
     * setting it to null.
     */
    public static JsonToken safedk_getSField_JsonToken_START_ARRAY_58f771ae47db3b573116a529d676564b() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->START_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken tempJSON = JsonToken.START_ARRAY;
        startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        return tempJSON;
    }

    public static JsonToken safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken tempJSON = JsonToken.START_OBJECT;
        startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        return tempJSON;
    }

    // Rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // The cast lets the original throwable propagate unchanged; callers write throw
        // rethrow(th) so the compiler treats the catch block as ending there, and the body never
        // returns.
        throw (T) th;
    }
}
