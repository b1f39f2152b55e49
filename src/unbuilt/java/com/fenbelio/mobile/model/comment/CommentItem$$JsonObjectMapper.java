/*
 * Converts CommentItem objects to and from JSON using Jackson's streaming parser and generator,
 * including a nested account, a nested post and a recursive list of reply comments. parse walks
 * the tokens of one object and hands each key, with the parser on its value, to parseField, which
 * stores the value through the matching setter. serialize writes the fields back in alphabetical
 * key order. The three static mappers are shared by every call and are filled once at class
 * initialization, only when DexBridge reports the LoganSquare SDK enabled. Every library call goes
 * through a static helper that logs it with Logger.d, checks DexBridge.isSDKEnabled and times it
 * with StartTimeStats; when the check fails, the helper skips the real call and either returns at
 * once or returns a fallback value.
 */
package com.fenbelio.mobile.model.comment;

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
 * Extends the LoganSquare JsonMapper base for CommentItem. parse(JsonParser), parseField and
 * serialize are the overrides, and nested Account, Post and reply values are handed to the mappers
 * held in the static fields.
 */
public final class CommentItem$$JsonObjectMapper extends JsonMapper<CommentItem> {
    /**
     * Mapper for the "account" key, used both for reading and for writing. It keeps its null
     * default unless the static initializer's SDK check passes.
     */
    private static JsonMapper<Account> COM_IMGUR_MOBILE_MODEL_COMMENT_ACCOUNT__JSONOBJECTMAPPER = null;
    /**
     * Mapper for the "post" key. It is set in the same single initialization step as the account
     * mapper and shared by every instance of this class.
     */
    private static JsonMapper<Post> COM_IMGUR_MOBILE_MODEL_COMMENT_POST__JSONOBJECTMAPPER = null;
    /**
     * Mapper for each element of the "comments" array. Because the element type is CommentItem,
     * replies at any depth are read and written through the mapper LoganSquare returns for
     * CommentItem.class.
     */
    private static JsonMapper<CommentItem> COM_IMGUR_MOBILE_MODEL_COMMENT_COMMENTITEM__JSONOBJECTMAPPER = null;

    /**
     * Looks up the three nested mappers, in a fixed order, through the timed mapperFor helper.
     * Each lookup checks the SDK flag again and stores null for that mapper if the check fails.
     */
    static void safedk_CommentItem$$JsonObjectMapper_clinit_b4e89adc331b462278ddbd9d0ceb6e50() {
        COM_IMGUR_MOBILE_MODEL_COMMENT_ACCOUNT__JSONOBJECTMAPPER = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(Account.class);
        COM_IMGUR_MOBILE_MODEL_COMMENT_POST__JSONOBJECTMAPPER = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(Post.class);
        COM_IMGUR_MOBILE_MODEL_COMMENT_COMMENTITEM__JSONOBJECTMAPPER = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(CommentItem.class);
    }

    // The nested mappers are only looked up when the LoganSquare SDK is enabled
    static {
        // Runs once, when the class is first initialized. The log line marks entry into static
        // initialization whether or not the lookups follow.
        Logger.d("LoganSquare|SafeDK: Execution> Lcom/fenbelio/mobile/model/comment/CommentItem$$JsonObjectMapper;-><clinit>()V");
        if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
            StartTimeStats instance = StartTimeStats.getInstance();
            // All three lookups are timed as one measurement. startMeasure takes the SDK package
            // name and a label, stopMeasure takes only the label, and the same label string is
            // passed to both.
            instance.startMeasure("com.bluelinelabs.logansquare",
                    "Lcom/fenbelio/mobile/model/comment/CommentItem$$JsonObjectMapper;-><clinit>()V");
            safedk_CommentItem$$JsonObjectMapper_clinit_b4e89adc331b462278ddbd9d0ceb6e50();
            instance.stopMeasure("Lcom/fenbelio/mobile/model/comment/CommentItem$$JsonObjectMapper;-><clinit>()V");
        }
    }

    /**
     * Reads one JSON object into a new CommentItem and leaves the parser on that object's closing
     * brace, or returns null when the current value is not an object. Example: for
     * {"id":7,"extra":{"a":1},"vote":"up"} the loop calls parseField for id, extra and vote,
     * skipChildren jumps over the unknown extra object, and the result has id 7 and vote "up".
     */
    @Override
    public CommentItem parse(JsonParser jsonParser) throws IOException {
        // Created before the token check. On the non-object path below, it is dropped and null is
        // returned instead.
        CommentItem instance = new CommentItem();
        // A parser that has not yet been advanced has no current token, so one nextToken call
        // moves it onto the first token. When parse is called for a nested value, the parser
        // already sits on that value and this step is skipped.
        if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == null) {
            safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
        }
        // Any value other than an object start yields null, such as a number, a string or an
        // array. skipChildren moves past an array's contents to its closing bracket and does
        // nothing for a scalar, so the caller's next nextToken continues after the value either
        // way.
        if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) != safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
            safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
            return null;
        }
        // Each pass starts by advancing one token. Inside a well-formed object this is either a
        // field name or the END_OBJECT that ends the loop.
        while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
            // The name must be read while the parser is on the FIELD_NAME token, before the next
            // nextToken call moves it onto the value.
            String fieldName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jsonParser);
            safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
            // parseField receives the parser positioned on the value and consumes it. For a nested
            // object or array it leaves the parser on the closing token.
            parseField(instance, fieldName, jsonParser);
            // Needed for keys that parseField ignores. If such a value is an object or array, this
            // skips to its matching end, so the next pass does not read its inner fields as fields
            // of this object. After a consumed nested value or a scalar, the parser is on an end
            // token or a scalar, where skipChildren does nothing.
            safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
        }
        return instance;
    }

    /**
     * Matches the exact, case-sensitive key and reads the value at the parser's current token into
     * one setter. A key outside the list, such as "Id" or "extra", changes nothing and is left for
     * parse to skip. A key that appears twice is set twice, so the later value wins.
     */
    @Override
    public void parseField(CommentItem objectComment, String fieldName, JsonParser jsonParser) throws IOException {
        if ("account".equals(fieldName)) {
            // Hands the nested value to the shared Account mapper and stores whatever it returns.
            objectComment.setAccount((Account) safedk_JsonMapper_parse_1bed6b5b1cf6c2883b97a42546897c1f(COM_IMGUR_MOBILE_MODEL_COMMENT_ACCOUNT__JSONOBJECTMAPPER, jsonParser));
        } else if ("account_id".equals(fieldName)) {
            // Numeric keys use getValueAsLong, which converts instead of failing. A JSON number 42
            // or the string "42" gives 42, while null, an object or non-numeric text gives 0.
            objectComment.setAccountId(safedk_JsonParser_getValueAsLong_e0da53d5e5c4222dad8192ac4a46ca87(jsonParser));
        } else if ("comment".equals(fieldName)) {
            // String keys are read with a null default. A JSON null gives null, and a number such
            // as 5 gives the text "5". A null read here still reaches setComment, which passes it
            // to j_2.b before storing.
            objectComment.setComment(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
        } else if ("comments".equals(fieldName)) {
            // Only an actual array is read; any other value, including JSON null or a single
            // object, stores null as the list. Example: "comments":[{"id":2}] gives a one-element
            // list holding a reply with id 2.
            if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == safedk_getSField_JsonToken_START_ARRAY_58f771ae47db3b573116a529d676564b()) {
                ArrayList<CommentItem> list = new ArrayList<>();
                // Each nextToken call moves onto the next element's first token. The element
                // mapper consumes that element, so the following call lands on the next element or
                // on END_ARRAY.
                while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_ARRAY_119ad8ecead3b5c7881b7bc45e5eb0cd()) {
                    // Whatever the element mapper returns is added unchanged, including null, so
                    // the list can hold null entries.
                    CommentItem item = (CommentItem) safedk_JsonMapper_parse_a8a921d8c17abd0797383e3455d2e735(COM_IMGUR_MOBILE_MODEL_COMMENT_COMMENTITEM__JSONOBJECTMAPPER, jsonParser);
                    list.add(item);
                }
                objectComment.setComments(list);
            } else {
                // Also clears a list stored earlier by a duplicate "comments" key.
                objectComment.setComments(null);
            }
        } else if ("created_at".equals(fieldName)) {
            // Timestamps are kept exactly as received. No date parsing happens while reading.
            objectComment.setCreatedAt(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
        } else if ("deleted_at".equals(fieldName)) {
            objectComment.setDeletedAt(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
        } else if ("downvote_count".equals(fieldName)) {
            objectComment.setDownvoteCount(safedk_JsonParser_getValueAsLong_e0da53d5e5c4222dad8192ac4a46ca87(jsonParser));
        } else if ("id".equals(fieldName)) {
            objectComment.setId(safedk_JsonParser_getValueAsLong_e0da53d5e5c4222dad8192ac4a46ca87(jsonParser));
        } else if ("next".equals(fieldName)) {
            objectComment.setNext(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
        } else if ("parent_id".equals(fieldName)) {
            // parent_id is read like the other longs, so a missing or null parent ends up as 0.
            objectComment.setParentId(safedk_JsonParser_getValueAsLong_e0da53d5e5c4222dad8192ac4a46ca87(jsonParser));
        } else if ("point_count".equals(fieldName)) {
            objectComment.setPointCount(safedk_JsonParser_getValueAsLong_e0da53d5e5c4222dad8192ac4a46ca87(jsonParser));
        } else if ("post".equals(fieldName)) {
            // Follows the same pattern as "account", using the shared Post mapper.
            objectComment.setPost((Post) safedk_JsonMapper_parse_1e23d8d80caff26fb288379ce62eed61(COM_IMGUR_MOBILE_MODEL_COMMENT_POST__JSONOBJECTMAPPER, jsonParser));
        } else if ("post_id".equals(fieldName)) {
            // Unlike id and parent_id, post_id is read as a string, so a numeric JSON value is
            // stored as its text.
            objectComment.setPostId(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
        } else if ("updated_at".equals(fieldName)) {
            objectComment.setUpdatedAt(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
        } else if ("upvote_count".equals(fieldName)) {
            objectComment.setUpvoteCount(safedk_JsonParser_getValueAsLong_e0da53d5e5c4222dad8192ac4a46ca87(jsonParser));
        } else if ("vote".equals(fieldName)) {
            // This is the last branch; a key that matches none of these leaves the instance
            // unchanged.
            objectComment.setVote(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
        }
    }

    /**
     * Writes the fields in alphabetical key order. The six long fields are written on every call,
     * so a default instance gives
     * {"account_id":0,"comment":"","downvote_count":0,"id":0,"parent_id":0,"point_count":0,"upvote_count":0},
     * with comment being the empty string it starts as. Object, list and other string fields are
     * left out while null.
     */
    @Override
    public void serialize(CommentItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // With false, only the fields are written, so a caller that has already opened an object
        // can add these keys to it and close it itself.
        if (writeStartAndEnd) {
            safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator);
        }
        // Nested values are written by their own mappers with writeStartAndEnd true, so each
        // appears as a complete object under its key.
        if (object.getAccount() != null) {
            safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "account");
            safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(COM_IMGUR_MOBILE_MODEL_COMMENT_ACCOUNT__JSONOBJECTMAPPER, object.getAccount(), jsonGenerator, true);
        }

        // Primitive long fields have no null state, so they are written every time, and 0 is
        // written as 0 rather than omitted.
        safedk_JsonGenerator_writeNumberField_a9353c901894e864884b1ac808ed8266(jsonGenerator, "account_id", object.getAccountId());
        if (object.getComment() != null) {
            safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "comment", object.getComment());
        }
        // Only a null list drops the key. An empty list writes "comments":[].
        List<CommentItem> lslist = object.getComments();
        if (lslist != null) {
            safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "comments");
            safedk_JsonGenerator_writeStartArray_f70700d1180bbccae37b12f769e46dc8(jsonGenerator);
            for (CommentItem lselement : lslist) {
                // Null entries are skipped, so a list read as [item, null] is written back with
                // one element.
                if (lselement != null) {
                    safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(COM_IMGUR_MOBILE_MODEL_COMMENT_COMMENTITEM__JSONOBJECTMAPPER, lselement, jsonGenerator, true);
                }
            }

            safedk_JsonGenerator_writeEndArray_1367b624e1bdb8789061b8d00105e548(jsonGenerator);
        }
        if (object.getCreatedAt() != null) {
            safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "created_at", object.getCreatedAt());
        }
        if (object.getDeletedAt() != null) {
            safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "deleted_at", object.getDeletedAt());
        }

        safedk_JsonGenerator_writeNumberField_a9353c901894e864884b1ac808ed8266(jsonGenerator, "downvote_count", object.getDownvoteCount());

        safedk_JsonGenerator_writeNumberField_a9353c901894e864884b1ac808ed8266(jsonGenerator, "id", object.getId());
        if (object.getNext() != null) {
            safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "next", object.getNext());
        }

        safedk_JsonGenerator_writeNumberField_a9353c901894e864884b1ac808ed8266(jsonGenerator, "parent_id", object.getParentId());

        safedk_JsonGenerator_writeNumberField_a9353c901894e864884b1ac808ed8266(jsonGenerator, "point_count", object.getPointCount());
        // Follows the same pattern as "account": the key is written only when a post is present.
        if (object.getPost() != null) {
            safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "post");
            safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(COM_IMGUR_MOBILE_MODEL_COMMENT_POST__JSONOBJECTMAPPER, object.getPost(), jsonGenerator, true);
        }
        if (object.getPostId() != null) {
            safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "post_id", object.getPostId());
        }
        if (object.getUpdatedAt() != null) {
            safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "updated_at", object.getUpdatedAt());
        }

        safedk_JsonGenerator_writeNumberField_a9353c901894e864884b1ac808ed8266(jsonGenerator, "upvote_count", object.getUpvoteCount());
        if (object.getVote() != null) {
            safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "vote", object.getVote());
        }
        // Mirrors the opening check, so a true flag always gives balanced braces.
        if (writeStartAndEnd) {
            safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator);
        }
    }
    /**
     * Returns LoganSquare's mapper for the given class, or null without calling LoganSquare when
     * the SDK check fails. Only the static initialization step calls it. The raw JsonMapper type
     * it returns is stored in the typed static fields by an unchecked assignment.
     */
    public static JsonMapper safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(Class type) {
        Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
        if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.bluelinelabs.logansquare",
                "Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
        JsonMapper mapper = LoganSquare.mapperFor(type);
        instance.stopMeasure("Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
        return mapper;
    }
    /**
     * Reports the parser's current token without advancing. When the Jackson check fails, it
     * returns DexBridge.generateEmptyObject's result for JsonToken, and parse compares that
     * against token constants obtained the same way.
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
     * Each generator helper has the same shape. It logs the call, returns without writing if the
     * Jackson check fails, and otherwise times the real generator call between startMeasure and
     * stopMeasure. Any throwable, including an IOException from the generator, leaves through
     * rethrow unchanged, and stopMeasure is then not reached for that call.
     */
    public static void safedk_JsonGenerator_writeEndArray_1367b624e1bdb8789061b8d00105e548(JsonGenerator generator) {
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
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Closes the object opened by writeStartObject; serialize calls it only when writeStartAndEnd
     * is true.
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
            throw rethrow(thrown);
        }
    }

    /**
     * Writes only a key. The value must follow, which serialize supplies with a nested mapper call
     * or writeStartArray.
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
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Writes the key and a long value in one step. Its only callers pass the primitive fields, so
     * the value is never null.
     */
    public static void safedk_JsonGenerator_writeNumberField_a9353c901894e864884b1ac808ed8266(JsonGenerator generator, String fieldName, long value) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;J)V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return;
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson",
                    "Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;J)V");
            generator.writeNumberField(fieldName, value);
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;J)V");
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Opens the "comments" array. serialize pairs it with writeEndArray after the element loop.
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
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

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
            throw rethrow(thrown);
        }
    }

    /**
     * Writes the key and a string value together. serialize calls it only for non-null strings, so
     * these keys never carry a JSON null.
     */
    public static void safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(JsonGenerator generator, String fieldName, String value) {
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
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Runs the Account mapper's parse. If the LoganSquare check fails, it returns DexBridge's
     * empty object for the Account type without touching the parser.
     */
    public static Object safedk_JsonMapper_parse_1bed6b5b1cf6c2883b97a42546897c1f(JsonMapper mapper, JsonParser parser) {
        try {
            Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
                return (Account) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/model/comment/Account;");
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.bluelinelabs.logansquare",
                    "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            Object result = mapper.parse(parser);
            instance.stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Same as the Account helper, except that its fallback is built for Post.
     */
    public static Object safedk_JsonMapper_parse_1e23d8d80caff26fb288379ce62eed61(JsonMapper mapper, JsonParser parser) {
        try {
            Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
                return (Post) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/model/comment/Post;");
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.bluelinelabs.logansquare",
                    "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            Object result = mapper.parse(parser);
            instance.stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Element parser for the "comments" array. Its fallback is built for CommentItem, and in that
     * case the parser is not advanced.
     */
    public static Object safedk_JsonMapper_parse_a8a921d8c17abd0797383e3455d2e735(JsonMapper mapper, JsonParser parser) {
        try {
            Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
                return (CommentItem) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/model/comment/CommentItem;");
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.bluelinelabs.logansquare",
                    "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            Object result = mapper.parse(parser);
            instance.stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Hands one nested value to its mapper. All three nested types share this helper because it
     * takes the value as Object. When the LoganSquare check fails nothing is written for the
     * value, although the caller has already written its key.
     */
    public static void safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(JsonMapper mapper, Object value, JsonGenerator generator, boolean writeStartAndEnd) {
        try {
            Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
            if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
                return;
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.bluelinelabs.logansquare",
                    "Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
            mapper.serialize(value, generator, writeStartAndEnd);
            instance.stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Gives the name of the current FIELD_NAME token, which parse then matches in parseField. The
     * fallback is DexBridge's empty object for String.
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
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns 0 without reading when the check fails, which is also the value Jackson gives for a
     * null or non-numeric token.
     */
    public static long safedk_JsonParser_getValueAsLong_e0da53d5e5c4222dad8192ac4a46ca87(JsonParser parser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsLong()J");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return 0l;
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsLong()J");
            long valueAsLong = parser.getValueAsLong();
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsLong()J");
            return valueAsLong;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * When the check fails, defaultValue is ignored and DexBridge's empty String object is
     * returned instead.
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
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The only helper that moves the parser forward. The token bookkeeping in parse and parseField
     * depends on each call advancing exactly one token.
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
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns what skipChildren returns, or null when the check fails. Every caller here ignores
     * the result and relies only on the change in parser position.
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
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The four token-constant helpers read a JsonToken enum constant under the same timing
     * pattern. Callers compare tokens with == and !=, which works because each enum constant is a
     * single instance.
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
     * Returned as the token that stops the field loop in parse.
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
     * Tested in the "comments" branch to decide between reading a list and storing null.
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
     * Tested in parse so that only objects are read.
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

    // Rethrows any throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type variable is erased at runtime, so the original throwable is thrown
        // as it is. The declared RuntimeException return type lets callers write throw
        // rethrow(...), but this method never returns normally.
        throw (T) thrown;
    }
}
