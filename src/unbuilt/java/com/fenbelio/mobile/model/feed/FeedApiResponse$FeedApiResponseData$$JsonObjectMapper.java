/*
 * Converts between JSON and FeedApiResponseData objects. The "items" array becomes a List of
 * FeedItem, each element parsed through callMapper, the FeedItem mapper that the static
 * initializer resolves once. The "next" key becomes the nextPageUrl string. parse walks the
 * object's keys and hands each value to parseField. serialize writes the list as an array,
 * dropping null entries, then writes the string, and leaves out any field that is null. Every
 * Jackson and LoganSquare call goes through a static wrapper that logs the call and returns early
 * unless DexBridge reports the library enabled, and otherwise times the real call with
 * StartTimeStats.
 */
package com.fenbelio.mobile.model.feed;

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
 * Holds no per-instance state. The static callMapper is shared by parseField when reading list
 * elements and by serialize when writing them.
 */
public final class FeedApiResponse$FeedApiResponseData$$JsonObjectMapper extends JsonMapper<FeedApiResponse.FeedApiResponseData> {
    /**
     * Mapper for each element of the items list, written once during class initialization. It
     * keeps this null value if the LoganSquare check in the static block fails or the lookup
     * returns null.
     */
    private static JsonMapper<FeedItem> callMapper = null;

    static {
        // Runs once, at class initialization. It always logs, and it looks up the FeedItem mapper
        // only when DexBridge reports LoganSquare enabled.
        Logger.d("LoganSquare|SafeDK: Execution> Lcom/fenbelio/mobile/model/feed/FeedApiResponse$FeedApiResponseData$$JsonObjectMapper;-><clinit>()V");
        if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.bluelinelabs.logansquare", "Lcom/fenbelio/mobile/model/feed/FeedApiResponse$FeedApiResponseData$$JsonObjectMapper;-><clinit>()V");
            // stopMeasure is reached only if the lookup returns normally, because there is no
            // finally around it.
            safedk_FeedApiResponse$FeedApiResponseData$$JsonObjectMapper_clinit_5680716279b4c6759bd6d439185cf584();
            instance.stopMeasure("Lcom/fenbelio/mobile/model/feed/FeedApiResponse$FeedApiResponseData$$JsonObjectMapper;-><clinit>()V");
        }
    }

    /**
     * Fetches the FeedItem mapper through the timed mapperFor wrapper and stores it in the static
     * field.
     */
    static void safedk_FeedApiResponse$FeedApiResponseData$$JsonObjectMapper_clinit_5680716279b4c6759bd6d439185cf584() {
        callMapper = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(FeedItem.class);
    }

    @Override
    public FeedApiResponse.FeedApiResponseData parse(JsonParser jParser) throws IOException {
        // Created before the first token is checked, but returned only for an object input; any
        // other input returns null.
        FeedApiResponse.FeedApiResponseData instance = new FeedApiResponse.FeedApiResponseData();
        // When this mapper is the outer one, the parser may not have been advanced yet, so it is
        // stepped once. When it is called from the FeedApiResponse mapper, the parser already sits
        // on the "data" value and is not moved.
        if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jParser) == null) {
            safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jParser);
        }
        // A non-object value such as null, a string or an array gives null, after skipChildren
        // steps past any array contents. This is why a "data": null in the outer JSON leaves the
        // outer data field null.
        if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jParser) != safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
            safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jParser);
            return null;
        }
        // One pass per key until the matching END_OBJECT. Example: {"items":[...],"next":"..."}
        // runs twice, and {} runs zero times, giving an instance whose two fields are both null.
        while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jParser) != safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
            String fieldName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jParser);
            // Moves from the key onto its value, which is the token parseField inspects first.
            safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jParser);
            parseField(instance, fieldName, jParser);
            // Discards an unread object or array value, for example under an unknown key or a
            // non-array "items". This keeps the loop aligned on field names. It is a no-op when
            // parseField has already read up to the value's end token.
            safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jParser);
        }
        return instance;
    }

    @Override
    public void parseField(FeedApiResponse.FeedApiResponseData instance, String fieldName, JsonParser jParser) throws IOException {
        // Keys are matched exactly and case-sensitively. A repeated key overwrites the earlier
        // result, and any other key is ignored.
        if ("items".equals(fieldName)) {
            // Only an array value is read as a list. Any other value, JSON null or an object
            // included, sets feedItemList to null; an object value is then skipped by parse.
            if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jParser) == safedk_getSField_JsonToken_START_ARRAY_58f771ae47db3b573116a529d676564b()) {
                // A new list is built on every "items" key, so nothing is appended to a list from
                // an earlier parse.
                ArrayList<FeedItem> collection1 = new ArrayList<FeedItem>();
                // Each nextToken moves onto the next element's first token. The element mapper
                // starts there and leaves the parser on that element's last token, so the
                // following nextToken reaches the next element or END_ARRAY. Example:
                // [{...},{...}] adds two items, and [] adds none, giving an empty list rather than
                // null.
                while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jParser) != safedk_getSField_JsonToken_END_ARRAY_119ad8ecead3b5c7881b7bc45e5eb0cd()) {
                    // The element mapper's result is added without a null check, whatever it
                    // returns.
                    collection1.add((FeedItem) safedk_JsonMapper_parse_daf7b8c28990f249816fd830fb9548ad(callMapper, jParser));
                }
                // The list is assigned only after the whole array has been read. If an element
                // throws mid-array, feedItemList keeps whatever value it had before.
                instance.feedItemList = collection1;
            } else {
                // Setting null explicitly means a non-array "items" overrides a list set by an
                // earlier "items" key in the same object.
                instance.feedItemList = null;
            }
        } else if ("next".equals(fieldName)) {
            // With null as the default: a string comes back as it is, and a JSON null gives null.
            // Per Jackson, a number or boolean comes back as its text, while an object or array
            // gives the default null and parse then skips it.
            instance.nextPageUrl = safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jParser, null);
        }
    }

    @Override
    public void serialize(FeedApiResponse.FeedApiResponseData object, JsonGenerator jGen, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jGen);
        }

        // The field is read once into a local, so the null check and the loop work on the same
        // list reference.
        List<FeedItem> lslist = object.feedItemList;
        // A null list leaves "items" out entirely, while an empty list is written as "items":[].
        if (lslist != null) {
            safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jGen, "items");
            safedk_JsonGenerator_writeStartArray_f70700d1180bbccae37b12f769e46dc8(jGen);
            for (FeedItem lslistElement : lslist) {
                // Null elements are dropped, so a list [a, null, b] is written as a two-element
                // array.
                if (lslistElement != null) {
                    // true makes each element a complete {...} inside the array.
                    safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(callMapper, lslistElement, jGen, true);
                }
            }
            safedk_JsonGenerator_writeEndArray_1367b624e1bdb8789061b8d00105e548(jGen);
        }

        // A null nextPageUrl is left out rather than written as "next":null, which matches
        // parsing, where a missing "next" and a null "next" both give null.
        if (object.nextPageUrl != null) {
            safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jGen, "next", object.nextPageUrl);
        }

        if (writeStartAndEnd) {
            safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jGen);
        }
    }

    /**
     * Closes the array opened for "items". It writes nothing when Jackson is reported disabled.
     */
    public static void safedk_JsonGenerator_writeEndArray_1367b624e1bdb8789061b8d00105e548(JsonGenerator jGen) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return;
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
            jGen.writeEndArray();
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
        } catch (Throwable thrown) {
            // rethrow$ throws thrown itself, checked exceptions included; the throw keyword only
            // ends the catch block for the compiler.
            throw rethrow$(thrown);
        }
    }

    /**
     * Closes the object opened by the start-object wrapper, but only when serialize was asked to
     * write braces.
     */
    public static void safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(JsonGenerator jGen) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return;
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
            jGen.writeEndObject();
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Writes the "items" key, which the array start must follow directly.
     */
    public static void safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(JsonGenerator jGen, String str) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return;
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
            jGen.writeFieldName(str);
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Opens the JSON array for the item list. It writes nothing when Jackson is reported disabled.
     */
    public static void safedk_JsonGenerator_writeStartArray_f70700d1180bbccae37b12f769e46dc8(JsonGenerator jGen) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return;
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
            jGen.writeStartArray();
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Opens this object's braces when serialize is called with writeStartAndEnd true.
     */
    public static void safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(JsonGenerator jGen) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return;
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
            jGen.writeStartObject();
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Writes the key and its string value in one step, used for "next". Nothing is written when
     * Jackson is reported disabled.
     */
    public static void safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(JsonGenerator jGen, String str, String str2) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return;
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
            jGen.writeStringField(str, str2);
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Parses one list element with the given mapper. When LoganSquare is reported disabled, it
     * returns DexBridge.generateEmptyObject for the FeedItem type descriptor and leaves the parser
     * where it was.
     */
    public static Object safedk_JsonMapper_parse_daf7b8c28990f249816fd830fb9548ad(JsonMapper jsonMapper, JsonParser jsonParser) {
        try {
            Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
                return (FeedItem) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/model/feed/FeedItem;");
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            Object object = jsonMapper.parse(jsonParser);
            instance.stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            return object;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Hands one non-null element and the z flag to the element mapper. It is skipped entirely when
     * LoganSquare is reported disabled.
     */
    public static void safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(JsonMapper jsonMapper, Object object, JsonGenerator jsonGenerator, boolean z) {
        try {
            Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
            if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
                return;
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
            jsonMapper.serialize(object, jsonGenerator, z);
            instance.stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Reads the key of the current FIELD_NAME token. parse calls it before advancing onto the
     * value.
     */
    public static String safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            String str = jsonParser.getCurrentName();
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            return str;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Has no try/catch, so runtime exceptions propagate directly. parseField uses it to decide
     * whether "items" holds an array.
     */
    public static JsonToken safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(JsonParser jsonParser) {
        Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken jsonToken = jsonParser.getCurrentToken();
        instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        return jsonToken;
    }

    /**
     * Forwards str as Jackson's default for values that are not scalars or are null; parseField
     * passes null. When Jackson is reported disabled, it returns DexBridge.generateEmptyObject for
     * the String descriptor instead.
     */
    public static String safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(JsonParser jsonParser, String str) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
            String str2 = jsonParser.getValueAsString(str);
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
            return str2;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Advances one token. It drives the key loop in parse and the element loop in parseField, and
     * per Jackson it returns null at the end of input.
     */
    public static JsonToken safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            JsonToken jsonToken = jsonParser.nextToken();
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            return jsonToken;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Returns null instead of the parser when Jackson is reported disabled. The return value is
     * unused here.
     */
    public static JsonParser safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return null;
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            JsonParser jsonParser2 = jsonParser.skipChildren();
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            return jsonParser2;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Looks up a mapper by class, and returns null without a lookup when LoganSquare is reported
     * disabled.
     */
    public static JsonMapper safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(Class cls) {
        Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
        if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
        JsonMapper jsonMapper = LoganSquare.mapperFor(cls);
        instance.stopMeasure("Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
        return jsonMapper;
    }

    /**
     * Supplies the END_ARRAY constant that ends the element loop in parseField.
     */
    public static JsonToken safedk_getSField_JsonToken_END_ARRAY_119ad8ecead3b5c7881b7bc45e5eb0cd() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken jsonToken = JsonToken.END_ARRAY;
        instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        return jsonToken;
    }

    /**
     * Supplies the END_OBJECT constant that ends the key loop in parse.
     */
    public static JsonToken safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken jsonToken = JsonToken.END_OBJECT;
        instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        return jsonToken;
    }

    /**
     * Supplies the START_ARRAY constant that parseField compares the "items" value against.
     */
    public static JsonToken safedk_getSField_JsonToken_START_ARRAY_58f771ae47db3b573116a529d676564b() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->START_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken jsonToken = JsonToken.START_ARRAY;
        instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        return jsonToken;
    }

    /**
     * Supplies the START_OBJECT constant that parse checks the first token against.
     */
    public static JsonToken safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken jsonToken = JsonToken.START_OBJECT;
        instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        return jsonToken;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast is unchecked because T is erased, so the throwable leaves this method as it is,
        // with no wrapping.
        throw (T) thrown;
    }
}
