/*
 * Converts FeedItem objects to and from JSON using Jackson's streaming parser and generator,
 * following LoganSquare's JsonMapper contract. parse walks one JSON object token by token and
 * hands each field name to parseField. parseField fills the matching FeedItem field and passes
 * nested objects to mappers for the nested types, which are held in static fields. serialize
 * writes the non-null fields back under the same JSON names. Every library call goes through a
 * static wrapper that logs it, checks DexBridge.isSDKEnabled for the owning library and times it
 * with StartTimeStats. When a library is reported disabled, its wrappers skip the real call and
 * either do nothing or return a placeholder, false, or null.
 */
package com.fenbelio.mobile.model.feed;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fenbelio.mobile.model.GalleryComment;
import com.fenbelio.mobile.model.GalleryItemApiModel;
import com.fenbelio.mobile.model.TagItem;
import com.fenbelio.mobile.model.UserAccount;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state; the only shared state is the seven static mapper fields, which are
 * assigned once during class initialization and then read by every parse and serialize call.
 */
public final class FeedItem$$JsonObjectMapper extends JsonMapper<FeedItem>
{

    /**
     * Mapper for the JSON "meta" object. Like every mapper field here, it stays null unless the
     * static block runs while LoganSquare is reported enabled.
     */
    private static JsonMapper<FeedItem.FeedItemMetaData> feedItemMetaDataMapper = null;

    /**
     * Mapper for the JSON "snackbar" object, used in both directions.
     */
    private static JsonMapper<FeedItem.FeedItemSnackbar> feedItemSnackbarMapper = null;

    /**
     * Serves both each element of "items" and the single "primary" value, so FeedItem values nest
     * inside FeedItem values through this field.
     */
    private static JsonMapper<FeedItem> feedItemMapper = null;

    /**
     * Mapper for the JSON "comment" object.
     */
    private static JsonMapper<GalleryComment> galleryCommentMapper = null;

    /**
     * Mapper for the JSON "post" object.
     */
    private static JsonMapper<GalleryItemApiModel> galleryItemApiModelMapper = null;

    /**
     * Mapper for the JSON "tag" object.
     */
    private static JsonMapper<TagItem> tagItemMapper = null;

    /**
     * Mapper for the JSON "user" object.
     */
    private static JsonMapper<UserAccount> userAccountMapper = null;

    static
    {
        // mappers are only looked up while the LoganSquare SDK is enabled
        Logger.d("LoganSquare|SafeDK: Execution> Lcom/fenbelio/mobile/model/feed/FeedItem$$JsonObjectMapper;-><clinit>()V");
        // When this check fails, no lookup runs and every mapper field keeps its null initializer.
        if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare"))
        {
            // One measurement brackets the lookup of all seven mappers together, not each lookup
            // separately.
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.bluelinelabs.logansquare", "Lcom/fenbelio/mobile/model/feed/FeedItem$$JsonObjectMapper;-><clinit>()V");
            safedk_FeedItem$$JsonObjectMapper_clinit_6f1b7606e0a0d1e1f99368a957493ebf();
            startTimeStats.stopMeasure("Lcom/fenbelio/mobile/model/feed/FeedItem$$JsonObjectMapper;-><clinit>()V");
        }
    }

    /**
     * Fills the seven mapper fields through the mapperFor wrapper. No assignment reads another
     * field, so their order does not matter. The static block calls this once per class load.
     */
    static void safedk_FeedItem$$JsonObjectMapper_clinit_6f1b7606e0a0d1e1f99368a957493ebf()
    {
        // Looks up a mapper for FeedItem itself, which the "items" and "primary" fields use for
        // their nested values.
        feedItemMapper = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(FeedItem.class);
        tagItemMapper = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(TagItem.class);
        feedItemMetaDataMapper = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(FeedItem.FeedItemMetaData.class);
        feedItemSnackbarMapper = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(FeedItem.FeedItemSnackbar.class);
        userAccountMapper = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(UserAccount.class);
        galleryCommentMapper = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(GalleryComment.class);
        galleryItemApiModelMapper = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(GalleryItemApiModel.class);
    }


    /**
     * Returns a new FeedItem built from the object at the parser's position, or null if that
     * position does not hold an object. On return, the parser sits on the object's END_OBJECT
     * token.
     */
    @Override
    public FeedItem parse(JsonParser jsonParser) throws IOException
    {
        // The instance is created before the token check, but it is dropped when the check below
        // returns null.
        FeedItem instance = new FeedItem();
        // A parser that has not been advanced has no current token yet, so it is stepped once. A
        // parser already placed on a value by an enclosing mapper is left where it is.
        if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == null) {
            safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
        }
        // Any non-object value, such as JSON null, an array or a scalar, yields null rather than
        // an empty FeedItem. skipChildren first consumes a whole array or object, so the caller's
        // next token read continues after the value.
        if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) != safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
            safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
            return null;
        }
        // Each pass starts by moving onto the next FIELD_NAME token. The loop ends when the
        // closing brace of this object is reached.
        while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
            // The name must be read while the parser is still on the FIELD_NAME token, before
            // advancing.
            String fieldName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jsonParser);
            // Moves onto the field's value, so parseField always sees the value token, not the
            // name.
            safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
            parseField(instance, fieldName, jsonParser);
            // If parseField ignored the field and its value is an object or array, this skips to
            // the matching end token. For example, with {"extra":{"a":1},"id":"x"}, the unknown
            // "extra" object is skipped whole and the next pass lands on "id". After a nested
            // mapper has consumed a value, the parser is already on an end token and nothing more
            // is skipped.
            safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
        }
        return instance;
    }


    /**
     * Expects the parser on the value token for fieldName. Names that match no branch leave the
     * instance unchanged. A repeated name overwrites the earlier value, because every branch
     * assigns.
     */
    @Override
    public void parseField(FeedItem instance, String fieldName, JsonParser jsonParser) throws IOException
    {
        if ("comment".equals(fieldName))
        {
            // The nested mapper returns null for a JSON null value, which then clears the field.
            instance.comment = (GalleryComment) safedk_JsonMapper_parse_9fdf51fd79be3d886960dad9f016c071(galleryCommentMapper, jsonParser);
        }
        else if ("id".equals(fieldName))
        {
            // getValueAsString with a null default turns numbers and booleans into text and gives
            // null for JSON null, objects and arrays. For example, "id":42 becomes the string
            // "42".
            instance.id = safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null);
        }
        else if ("items".equals(fieldName))
        {
            // Only a JSON array fills the list. JSON null or any other value sets items to null
            // rather than to an empty list, while [] gives an empty list.
            if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == safedk_getSField_JsonToken_START_ARRAY_58f771ae47db3b573116a529d676564b())
            {
                ArrayList<FeedItem> collection1 = new ArrayList<FeedItem>();
                // Each nextToken moves onto the start of the next element. The nested parse leaves
                // the parser on that element's end token, ready for the next pass.
                while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_ARRAY_119ad8ecead3b5c7881b7bc45e5eb0cd())
                {
                    // A JSON null element makes the nested parse return null, and that null is
                    // still added. For example, [{"id":"a"},null] gives a list of size 2 whose
                    // second entry is null.
                    FeedItem value1 = (FeedItem) safedk_JsonMapper_parse_daf7b8c28990f249816fd830fb9548ad(feedItemMapper, jsonParser);
                    collection1.add(value1);
                }
                instance.items = collection1;
            }
            else
            {
                instance.items = null;
            }
        }
        else if ("meta".equals(fieldName))
        {
            // The JSON key "meta" is stored in the metaData field.
            instance.metaData = (FeedItem.FeedItemMetaData) safedk_JsonMapper_parse_6b059c3a345ab618e7113dac932d628c(feedItemMetaDataMapper, jsonParser);
        }
        else if ("next".equals(fieldName))
        {
            // The JSON key "next" is stored in nextPageUrl, with the same string conversion as
            // "id".
            instance.nextPageUrl = safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null);
        }
        else if ("post".equals(fieldName))
        {
            instance.post = (GalleryItemApiModel) safedk_JsonMapper_parse_a4d59836b57a43142024ec253b2ad7a7(galleryItemApiModelMapper, jsonParser);
        }
        else if ("primary".equals(fieldName))
        {
            // A single nested FeedItem, parsed by the same mapper as the list elements. A
            // non-object value gives null.
            instance.primary = (FeedItem) safedk_JsonMapper_parse_daf7b8c28990f249816fd830fb9548ad(feedItemMapper, jsonParser);
        }
        else if ("reason".equals(fieldName))
        {
            instance.reason = safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null);
        }
        else if ("snackbar".equals(fieldName))
        {
            instance.snackbar = (FeedItem.FeedItemSnackbar) safedk_JsonMapper_parse_64f90a69575ead2a5f3ae3b015a19fe4(feedItemSnackbarMapper, jsonParser);
        }
        else if ("string".equals(fieldName))
        {
            instance.string = safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null);
        }
        else if ("tag".equals(fieldName))
        {
            instance.tag = (TagItem) safedk_JsonMapper_parse_b830e12de9945ff23accb67dffdffc69(tagItemMapper, jsonParser);
        }
        else if ("type".equals(fieldName))
        {
            instance.type = safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null);
        }
        else if ("user".equals(fieldName))
        {
            instance.user = (UserAccount) safedk_JsonMapper_parse_8d86b33bad5e2c5c6df7b764a423963d(userAccountMapper, jsonParser);
        }
        else if ("user_follow".equals(fieldName))
        {
            // Jackson's getValueAsBoolean returns true for JSON true, for nonzero integers and for
            // the text "true". Other values give false. If "user_follow" is absent, the field
            // keeps whatever the new FeedItem started with.
            instance.userFollow = safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(jsonParser);
        }
    }


    /**
     * With writeStartAndEnd false, only the fields are written, so a caller can place them inside
     * an object it has already opened. Fields are written in a fixed order. Every reference field
     * is left out when null, and user_follow is always written.
     */
    @Override
    public void serialize(FeedItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException
    {
        // Must pair with the closing check at the end of the method, so the braces stay balanced.
        if (writeStartAndEnd)
        {
            safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator);
        }
        // Nested objects are always written with their own braces: the true flag passed to the
        // nested mapper opens and closes them.
        if (object.comment != null)
        {
            safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "comment");
            safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(galleryCommentMapper, object.comment, jsonGenerator, true);
        }
        if (object.id != null)
        {
            safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "id", object.id);
        }
        // Read once into a local, so the null check and the loop see the same list.
        List<FeedItem> lclist1 = object.items;
        // A null list leaves "items" out of the output. An empty list is written as [].
        if (lclist1 != null)
        {
            safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "items");
            safedk_JsonGenerator_writeStartArray_f70700d1180bbccae37b12f769e46dc8(jsonGenerator);
            for (FeedItem lcobject1 : lclist1)
            {
                // Null elements are dropped without writing a placeholder. The [{"id":"a"},null]
                // example from parseField comes back out as a one-element array.
                if (lcobject1 != null)
                {
                    // Each element goes through the FeedItem mapper, so nested items and primary
                    // values are written the same way as top-level ones.
                    safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(feedItemMapper, lcobject1, jsonGenerator, true);
                }
            }
            safedk_JsonGenerator_writeEndArray_1367b624e1bdb8789061b8d00105e548(jsonGenerator);
        }
        if (object.metaData != null)
        {
            // Written under "meta", the same key parseField reads into metaData.
            safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "meta");
            safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(feedItemMetaDataMapper, object.metaData, jsonGenerator, true);
        }
        if (object.nextPageUrl != null)
        {
            // Written under "next", the same key parseField reads into nextPageUrl.
            safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "next", object.nextPageUrl);
        }
        if (object.post != null)
        {
            safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "post");
            safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(galleryItemApiModelMapper, object.post, jsonGenerator, true);
        }
        if (object.primary != null)
        {
            safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "primary");
            // The nested FeedItem is written by the same mapper, so its own items and primary
            // fields are written recursively.
            safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(feedItemMapper, object.primary, jsonGenerator, true);
        }
        if (object.reason != null)
        {
            safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "reason", object.reason);
        }
        if (object.snackbar != null)
        {
            safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "snackbar");
            safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(feedItemSnackbarMapper, object.snackbar, jsonGenerator, true);
        }
        if (object.string != null)
        {
            safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "string", object.string);
        }
        if (object.tag != null)
        {
            safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "tag");
            safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(tagItemMapper, object.tag, jsonGenerator, true);
        }
        if (object.type != null)
        {
            safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "type", object.type);
        }
        if (object.user != null)
        {
            safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "user");
            safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(userAccountMapper, object.user, jsonGenerator, true);
        }
        // userFollow is a primitive, so it has no null case and is always written. A FeedItem
        // whose other fields are all null serializes to {"user_follow":false}.
        safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(jsonGenerator, "user_follow", object.userFollow);
        // Closes the object opened at the start only when this method opened it.
        if (writeStartAndEnd)
        {
            safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator);
        }
    }

    /**
     * Calls writeBooleanField only when Jackson is reported enabled, and otherwise writes nothing.
     * Any throwable, including IOException, escapes unchanged through rethrow$, even though this
     * method declares none. The other void generator wrappers below follow the same shape.
     */
    public static void safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(JsonGenerator jsonGenerator, String fieldName, boolean value) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats startTimeStats = StartTimeStats.getInstance();
                startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V");
                // The timing bracket covers only the library call. If the call throws, stopMeasure
                // is not reached.
                jsonGenerator.writeBooleanField(fieldName, value);
                startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V");
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Closes the JSON array opened by the writeStartArray wrapper; serialize calls it after the
     * last "items" element.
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
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Writes the closing brace; serialize calls it only when writeStartAndEnd is true.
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
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Writes a bare field name, which must be followed by exactly one value. In serialize, that
     * value comes from the nested-mapper serialize wrapper or the array writes.
     */
    public static void safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(JsonGenerator jsonGenerator, String fieldName) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats startTimeStats = StartTimeStats.getInstance();
                startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
                jsonGenerator.writeFieldName(fieldName);
                startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Opens the JSON array for "items"; the writeEndArray wrapper closes it.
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
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Writes the opening brace; serialize calls it only when writeStartAndEnd is true.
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
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Writes a name and string value together; serialize calls it only after checking that the
     * value is non-null.
     */
    public static void safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(JsonGenerator jsonGenerator, String fieldName, String value) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats startTimeStats = StartTimeStats.getInstance();
                startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
                jsonGenerator.writeStringField(fieldName, value);
                startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Parses a nested snackbar object through the given mapper. When LoganSquare is reported
     * disabled, it returns DexBridge's placeholder for the snackbar type without touching the
     * mapper, so a mapper field left null by the static block is not used. The other parse
     * wrappers below differ only in the placeholder type they return.
     */
    public static Object safedk_JsonMapper_parse_64f90a69575ead2a5f3ae3b015a19fe4(JsonMapper jsonMapper, JsonParser jsonParser) {
        try {
            Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
                return (FeedItem.FeedItemSnackbar) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/model/feed/FeedItem$FeedItemSnackbar;");
            }
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            // Called on the raw JsonMapper type, so the result is a plain Object that the caller
            // in parseField casts to the field's type.
            Object parse = jsonMapper.parse(jsonParser);
            startTimeStats.stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            return parse;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Used for the "meta" field, with a FeedItemMetaData placeholder when LoganSquare is disabled.
     */
    public static Object safedk_JsonMapper_parse_6b059c3a345ab618e7113dac932d628c(JsonMapper jsonMapper, JsonParser jsonParser) {
        try {
            Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
                return (FeedItem.FeedItemMetaData) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/model/feed/FeedItem$FeedItemMetaData;");
            }
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            Object parse = jsonMapper.parse(jsonParser);
            startTimeStats.stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            return parse;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Used for the "user" field, with a UserAccount placeholder when LoganSquare is disabled.
     */
    public static Object safedk_JsonMapper_parse_8d86b33bad5e2c5c6df7b764a423963d(JsonMapper jsonMapper, JsonParser jsonParser) {
        try {
            Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
                return (UserAccount) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/model/UserAccount;");
            }
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            Object parse = jsonMapper.parse(jsonParser);
            startTimeStats.stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            return parse;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Used for the "comment" field, with a GalleryComment placeholder when LoganSquare is
     * disabled.
     */
    public static Object safedk_JsonMapper_parse_9fdf51fd79be3d886960dad9f016c071(JsonMapper jsonMapper, JsonParser jsonParser) {
        try {
            Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
                return (GalleryComment) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/model/GalleryComment;");
            }
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            Object parse = jsonMapper.parse(jsonParser);
            startTimeStats.stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            return parse;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Used for the "post" field, with a GalleryItemApiModel placeholder when LoganSquare is
     * disabled.
     */
    public static Object safedk_JsonMapper_parse_a4d59836b57a43142024ec253b2ad7a7(JsonMapper jsonMapper, JsonParser jsonParser) {
        try {
            Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
                return (GalleryItemApiModel) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/model/GalleryItemApiModel;");
            }
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            Object parse = jsonMapper.parse(jsonParser);
            startTimeStats.stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            return parse;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Used for the "tag" field, with a TagItem placeholder when LoganSquare is disabled.
     */
    public static Object safedk_JsonMapper_parse_b830e12de9945ff23accb67dffdffc69(JsonMapper jsonMapper, JsonParser jsonParser) {
        try {
            Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
                return (TagItem) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/model/TagItem;");
            }
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            Object parse = jsonMapper.parse(jsonParser);
            startTimeStats.stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            return parse;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Used for both the "items" elements and "primary", with a FeedItem placeholder when
     * LoganSquare is disabled.
     */
    public static Object safedk_JsonMapper_parse_daf7b8c28990f249816fd830fb9548ad(JsonMapper jsonMapper, JsonParser jsonParser) {
        try {
            Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
                return (FeedItem) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/model/feed/FeedItem;");
            }
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            Object parse = jsonMapper.parse(jsonParser);
            startTimeStats.stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            return parse;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The one serialize wrapper for every nested type; the mapper argument decides which type is
     * written. When LoganSquare is reported disabled, it writes nothing.
     */
    public static void safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(JsonMapper jsonMapper, Object object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) {
        try {
            Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
            if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
                StartTimeStats startTimeStats = StartTimeStats.getInstance();
                startTimeStats.startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
                jsonMapper.serialize(object, jsonGenerator, writeStartAndEnd);
                startTimeStats.stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * In parse, it is called only while the parser is on a FIELD_NAME token, where it returns that
     * field's name.
     */
    public static String safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
            }
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            String currentName = jsonParser.getCurrentName();
            startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            return currentName;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Has no try block, because getCurrentToken declares no checked exception. It returns null
     * before the parser's first nextToken, which parse relies on to decide whether to advance.
     */
    public static JsonToken safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(JsonParser jsonParser) {
        Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken currentToken = jsonParser.getCurrentToken();
        startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        return currentToken;
    }

    /**
     * Returns false when Jackson is reported disabled, the same value Jackson itself gives for a
     * value it cannot convert.
     */
    public static boolean safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return false;
            }
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z");
            boolean valueAsBoolean = jsonParser.getValueAsBoolean();
            startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z");
            return valueAsBoolean;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * defaultValue is passed straight to Jackson. When Jackson is reported disabled, it is ignored
     * and the placeholder string is returned instead.
     */
    public static String safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(JsonParser jsonParser, String defaultValue) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
            }
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
            String valueAsString = jsonParser.getValueAsString(defaultValue);
            startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
            return valueAsString;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Jackson returns null from nextToken at the end of input. The loops in parse and parseField
     * compare the result only against END_OBJECT or END_ARRAY.
     */
    public static JsonToken safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
            }
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            JsonToken nextToken = jsonParser.nextToken();
            startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            return nextToken;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Returns the parser itself, and the callers ignore the result. When Jackson is reported
     * disabled, it skips nothing and returns null.
     */
    public static JsonParser safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return null;
            }
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            JsonParser skipChildren = jsonParser.skipChildren();
            startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            return skipChildren;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Has no try block, because mapperFor declares no checked exception. It returns null when
     * LoganSquare is reported disabled, so the static fields then stay null.
     */
    public static JsonMapper safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(Class type) {
        Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
        if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
            return null;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
        JsonMapper mapperFor = LoganSquare.mapperFor(type);
        startTimeStats.stopMeasure("Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
        return mapperFor;
    }

    /**
     * Reads the END_ARRAY constant that ends the "items" loop. When Jackson is reported disabled,
     * it returns the placeholder token instead. The three constant readers below follow the same
     * shape.
     */
    public static JsonToken safedk_getSField_JsonToken_END_ARRAY_119ad8ecead3b5c7881b7bc45e5eb0cd() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken jsonToken = JsonToken.END_ARRAY;
        startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        return jsonToken;
    }

    /**
     * Reads the constant that ends parse's field loop.
     */
    public static JsonToken safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken jsonToken = JsonToken.END_OBJECT;
        startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        return jsonToken;
    }

    /**
     * Reads the constant that parseField checks before building the "items" list.
     */
    public static JsonToken safedk_getSField_JsonToken_START_ARRAY_58f771ae47db3b573116a529d676564b() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->START_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken jsonToken = JsonToken.START_ARRAY;
        startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        return jsonToken;
    }

    /**
     * Reads the constant that parse requires as the opening token of a FeedItem.
     */
    public static JsonToken safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken jsonToken = JsonToken.START_OBJECT;
        startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        return jsonToken;
    }

    // rethrows any throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The generic cast is unchecked and erased at runtime, so the original throwable
        // propagates unchanged, checked or not. The RuntimeException return type lets callers
        // write throw rethrow$(...), so the compiler treats the catch block as always exiting.
        throw (T) thrown;
    }
}
