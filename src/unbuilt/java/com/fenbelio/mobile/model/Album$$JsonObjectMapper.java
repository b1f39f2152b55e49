/*
 * Converts Album objects to and from JSON using the LoganSquare mapper API over a Jackson
 * streaming parser and generator. parse checks that the input starts an object, then walks field
 * name/value pairs and hands each value to parseField. parseField dispatches on the name and
 * passes each element of the images array to a shared ImageItem mapper, which is resolved once
 * when the class loads. serialize writes the same keys in the same order, leaving out null strings
 * and a null image list. Every Jackson and LoganSquare call goes through a static wrapper that
 * logs it, runs it only while SafeDK's DexBridge reports that library enabled, and times it with
 * StartTimeStats; most wrappers also route failures through rethrow$.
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

/**
 * The instance methods keep no state of their own; the only shared state is the static ImageItem
 * mapper, which both parseField and serialize read.
 */
public final class Album$$JsonObjectMapper extends JsonMapper<Album> {
    /**
     * Stays null unless the static initializer runs with LoganSquare enabled. Nothing else in this
     * class writes it, so if LoganSquare is disabled at class load it is never assigned; the
     * mapperFor wrapper also returns null in that case.
     */
    private static JsonMapper<ImageItem> imageItemMapper = null;

    static {
        // Runs once per class load. The log line is written whether or not LoganSquare is enabled,
        // but the mapper lookup happens only inside the timed, enabled branch.
        Logger.d("LoganSquare|SafeDK: Execution> Lcom/fenbelio/mobile/model/Album$$JsonObjectMapper;-><clinit>()V");
        if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
            StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/fenbelio/mobile/model/Album$$JsonObjectMapper;-><clinit>()V");
            safedk_Album$$JsonObjectMapper_clinit_04202d9c60f9901d0c27b62c82e719de();
            StartTimeStats.getInstance().stopMeasure("Lcom/fenbelio/mobile/model/Album$$JsonObjectMapper;-><clinit>()V");
        }
    }

    /**
     * Resolves the ImageItem mapper through the mapperFor wrapper and stores it in the static
     * field; the static initializer calls it before any instance of this mapper can exist.
     */
    static void safedk_Album$$JsonObjectMapper_clinit_04202d9c60f9901d0c27b62c82e719de() {
        imageItemMapper = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(ImageItem.class);
    }
    
    /**
     * Reads one Album object and returns it, or returns null when the current value is not an
     * object. On success the parser is left on the object's END_OBJECT token, so a caller reading
     * an enclosing structure can advance from there.
     */
    @Override public Album parse(JsonParser jsonParser) throws IOException {
        Album instance = new Album();
        // A parser that has not been advanced yet has no current token, so it is moved onto the
        // first one. A parser already on a token is left there, so the check below inspects that
        // token.
        if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == null) {
            safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
        }
        // Anything but an object start, such as a JSON null, a string or an array, yields null.
        // skipChildren consumes a whole array so the stream stays aligned for the caller, and it
        // does nothing for a scalar.
        if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) != safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
            safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
            return null;
        }
        // Each pass begins on a field name: the name is read, the parser steps onto its value, and
        // parseField consumes what it recognises. For example, {"id":"a","views":3} runs the loop
        // twice and stops when nextToken returns END_OBJECT.
        while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
            String fieldName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jsonParser);
            // Moves from the key onto its value, because parseField reads from the current token.
            safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
            parseField(instance, fieldName, jsonParser);
            // parseField does not read unknown keys whose values are objects or arrays, so
            // skipChildren jumps past that whole subtree and the next nextToken lands on a field
            // name. For scalars, and for the images array already consumed up to END_ARRAY, it
            // leaves the position unchanged.
            safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
        }
        // An object with no recognised keys, such as {}, still yields a new Album that holds only
        // its constructor defaults.
        return instance;
    }

    /**
     * Sets the one Album property that matches fieldName from the parser's current value, which
     * the caller has already advanced to; a name that matches no key is ignored and nothing is
     * read. Numbers and booleans use Jackson's getValueAs conversions, so a JSON null or an
     * unconvertible value gives 0 or false, while string keys fall back to the null default.
     */
    @Override public void parseField(Album instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("account_id".equals(fieldName)) {
            // Read as a long rather than an int, so a value such as 3000000000 is kept whole;
            // datetime below is read the same way.
            instance.setAccountId(safedk_JsonParser_getValueAsLong_e0da53d5e5c4222dad8192ac4a46ca87(jsonParser));
        } else if ("account_url".equals(fieldName)) {
            // The null default means a JSON null leaves the URL null rather than producing text.
            // Every other string key follows the same rule.
            instance.setAccountUrl(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, (String) null));
        } else if ("cover".equals(fieldName)) {
            instance.setCover(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, (String) null));
        } else if ("cover_height".equals(fieldName)) {
            // cover_height and cover_width are read as ints, so a JSON null here becomes 0 rather
            // than an absent value.
            instance.setCoverHeight(safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(jsonParser));
        } else if ("cover_width".equals(fieldName)) {
            instance.setCoverWidth(safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(jsonParser));
        } else if ("datetime".equals(fieldName)) {
            instance.setDatetime(safedk_JsonParser_getValueAsLong_e0da53d5e5c4222dad8192ac4a46ca87(jsonParser));
        } else if ("deletehash".equals(fieldName)) {
            instance.setDeletehash(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, (String) null));
        } else if ("description".equals(fieldName)) {
            instance.setDescription(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, (String) null));
        } else if ("favorite".equals(fieldName)) {
            // A JSON null here gives false.
            instance.setFavorite(safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(jsonParser));
        } else if ("id".equals(fieldName)) {
            instance.setId(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, (String) null));
        } else if ("images".equals(fieldName)) {
            // Only an array start builds a list. Each nextToken in the loop moves onto the next
            // element, and the shared ImageItem mapper parses that element starting from its
            // current token. An empty [] gives an empty list, not null.
            if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == safedk_getSField_JsonToken_START_ARRAY_58f771ae47db3b573116a529d676564b()) {
                ArrayList<ImageItem> collection0 = new ArrayList<ImageItem>();
                while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_ARRAY_119ad8ecead3b5c7881b7bc45e5eb0cd()) {
                    ImageItem _mapped = (ImageItem) safedk_JsonMapper_parse_1b755bc0c9e67e0468ec3a9f87b44993(imageItemMapper,jsonParser);
                    // One entry is added for each loop pass, and a null result from the element
                    // mapper is added as is.
                    collection0.add(_mapped);
                }
                instance.setImages(collection0);
            } else {
                // Any non-array value, for example a JSON null or a string, sets images to null.
                instance.setImages(null);
            }
        } else if ("images_count".equals(fieldName)) {
            // Stored as sent; it is not checked against the size of the parsed images list.
            instance.setImagesCount(safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(jsonParser));
        } else if ("is_ad".equals(fieldName)) {
            // Assigned straight to the isAd field, while every other key goes through a setter;
            // serialize reads it back through isAd().
            instance.isAd = safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(jsonParser);
        } else if ("link".equals(fieldName)) {
            instance.setLink(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, (String) null));
        } else if ("nsfw".equals(fieldName)) {
            instance.setNsfw(safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(jsonParser));
        } else if ("title".equals(fieldName)) {
            instance.setTitle(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, (String) null));
        } else if ("views".equals(fieldName)) {
            instance.setViews(safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(jsonParser));
        }
    }

    /**
     * Writes the Album as key/value pairs into jsonGenerator. With writeStartAndEnd true the pairs
     * are wrapped in { and }; with false only the pairs are written, for a caller that has opened
     * the object itself and will close it. Primitive properties are written with no null check,
     * while null strings and a null image list are left out rather than written as JSON null.
     */
    @Override public void serialize(Album object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator);
        }
        // account_id and datetime use the long overload of writeNumberField, so their full range
        // is written.
        safedk_JsonGenerator_writeNumberField_a9353c901894e864884b1ac808ed8266(jsonGenerator,"account_id", object.getAccountId());
        // A null string is skipped entirely, so parsing this output back never calls the matching
        // setter for that key.
        if (object.getAccountUrl() != null) {
            
            safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator,"account_url", object.getAccountUrl());
            
        }
        
        
        if (object.getCover() != null) {
            
            safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator,"cover", object.getCover());
            
        }
        
        
        safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(jsonGenerator,"cover_height", object.getCoverHeight());
        safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(jsonGenerator,"cover_width", object.getCoverWidth());
        safedk_JsonGenerator_writeNumberField_a9353c901894e864884b1ac808ed8266(jsonGenerator,"datetime", object.getDatetime());
        if (object.getDeletehash() != null) {
            
            safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator,"deletehash", object.getDeletehash());
            
        }
        
        
        if (object.getDescription() != null) {
            
            safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator,"description", object.getDescription());
            
        }
        
        
        // favorite has no condition, so a false value still appears as "favorite":false.
        safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(jsonGenerator,"favorite", object.isFavorite());
        if (object.getId() != null) {
            
            safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator,"id", object.getId());
            
        }
        
        
        // A null list leaves out the images key, while an empty list writes "images":[].
        List<ImageItem> lslist0 = object.getImages();
        if(lslist0 != null){
            safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator,"images");
            safedk_JsonGenerator_writeStartArray_f70700d1180bbccae37b12f769e46dc8(jsonGenerator);
            // Null elements are skipped, so a list [a, null, b] writes an array of two objects,
            // and images_count, written separately, may differ from that count.
            for (ImageItem lslistobject0 : lslist0) {
                if (lslistobject0 != null) {
                    // Passing true makes the ImageItem mapper wrap each element in its own braces,
                    // since each element is a separate object inside the array.
                    safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(imageItemMapper,lslistobject0, jsonGenerator, true);
                }
            }
            safedk_JsonGenerator_writeEndArray_1367b624e1bdb8789061b8d00105e548(jsonGenerator);
        }
        // Written from the stored count, not from the list size.
        safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(jsonGenerator,"images_count", object.getImagesCount());
        // Read through isAd(), while parseField assigns the isAd field directly.
        safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(jsonGenerator,"is_ad", object.isAd());
        if (object.getLink() != null) {
            
            safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator,"link", object.getLink());
            
        }
        
        
        // nsfw is written even when false, unlike the optional string keys.
        safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(jsonGenerator,"nsfw", object.getNsfw());
        if (object.getTitle() != null) {
            
            safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator,"title", object.getTitle());
            
        }
        
        
        safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(jsonGenerator,"views", object.getViews());
        // Closes only the object this call opened; when the flag is false the caller owns both
        // braces.
        if (writeStartAndEnd) {
            safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator);
        }
    }
    
    /**
     * Most helpers below follow this pattern: log the call with Logger.d, run the real call only
     * when DexBridge reports the library enabled, bracket it with StartTimeStats start and stop,
     * and pass any Throwable to rethrow$ so a checked IOException can leave a method that does not
     * declare it. When Jackson is disabled this void write is skipped, and the JSON lacks the
     * field.
     */
    public static void safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(JsonGenerator jsonGenerator, String str, boolean z) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V");
                jsonGenerator.writeBooleanField(str, z);
                StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V");
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }
    
    /**
     * Closes the images array; like the other writes, it does nothing while Jackson is disabled.
     */
    public static void safedk_JsonGenerator_writeEndArray_1367b624e1bdb8789061b8d00105e548(JsonGenerator jsonGenerator) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
                jsonGenerator.writeEndArray();
                StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }
    
    /**
     * Closes the object opened by the start-object wrapper; serialize calls both only when
     * writeStartAndEnd is true.
     */
    public static void safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(JsonGenerator jsonGenerator) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
                jsonGenerator.writeEndObject();
                StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }
    
    /**
     * Writes only the key, leaving the generator expecting a value; serialize follows it directly
     * with writeStartArray.
     */
    public static void safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(JsonGenerator jsonGenerator, String str) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
                jsonGenerator.writeFieldName(str);
                StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }
    
    /**
     * The int overload of writeNumberField, used for the cover sizes, images_count and views.
     */
    public static void safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(JsonGenerator jsonGenerator, String str, int i) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;I)V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;I)V");
                jsonGenerator.writeNumberField(str, i);
                StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;I)V");
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }
    
    /**
     * The long overload of writeNumberField, used for account_id and datetime.
     */
    public static void safedk_JsonGenerator_writeNumberField_a9353c901894e864884b1ac808ed8266(JsonGenerator jsonGenerator, String str, long j) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;J)V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;J)V");
                jsonGenerator.writeNumberField(str, j);
                StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;J)V");
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }
    
    /**
     * Opens the images array; every element written before the end-array wrapper runs lands inside
     * it.
     */
    public static void safedk_JsonGenerator_writeStartArray_f70700d1180bbccae37b12f769e46dc8(JsonGenerator jsonGenerator) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
                jsonGenerator.writeStartArray();
                StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }
    
    /**
     * Opens the enclosing object when serialize is asked to write braces.
     */
    public static void safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(JsonGenerator jsonGenerator) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
                jsonGenerator.writeStartObject();
                StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }
    
    /**
     * serialize calls this only with non-null values, because each string key is checked first.
     */
    public static void safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(JsonGenerator jsonGenerator, String str, String str2) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
                jsonGenerator.writeStringField(str, str2);
                StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }
    
    /**
     * Parses one array element with the given mapper. When LoganSquare is disabled, the mapper is
     * not called and the parser is not advanced; the result of DexBridge.generateEmptyObject for
     * the ImageItem type is cast to ImageItem and returned instead.
     */
    public static Object safedk_JsonMapper_parse_1b755bc0c9e67e0468ec3a9f87b44993(JsonMapper jsonMapper, JsonParser jsonParser) {
        try {
            Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
                return (ImageItem) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/model/ImageItem;");
            }
            StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            Object obj = jsonMapper.parse(jsonParser);
            StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            return obj;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }
    
    /**
     * Writes one element through the given mapper, passing on its start/end flag; when LoganSquare
     * is disabled, nothing is written for the element.
     */
    public static void safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(JsonMapper jsonMapper, Object obj, JsonGenerator jsonGenerator, boolean z) {
        try {
            Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
            if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
                StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
                jsonMapper.serialize(obj, jsonGenerator, z);
                StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }
    
    /**
     * Returns the key at the current FIELD_NAME token; parse reads it before stepping onto the
     * value.
     */
    public static String safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
            }
            StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            String currentName = jsonParser.getCurrentName();
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            return currentName;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }
    
    /**
     * Unlike most wrappers here it has no try/catch, so anything the call throws propagates as is.
     * parse uses it to detect a fresh parser, and parseField uses it to detect an array.
     */
    public static JsonToken safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(JsonParser jsonParser) {
        Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken currentToken = jsonParser.getCurrentToken();
        StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        return currentToken;
    }
    
    /**
     * Returns false without reading the parser when Jackson is disabled, the same value a JSON
     * null gives.
     */
    public static boolean safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return false;
            }
            StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z");
            boolean valueAsBoolean = jsonParser.getValueAsBoolean();
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z");
            return valueAsBoolean;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }
    
    /**
     * Falls back to 0 when Jackson is disabled, so every int property then parses as 0.
     */
    public static int safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsInt()I");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return 0;
            }
            StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsInt()I");
            int valueAsInt = jsonParser.getValueAsInt();
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsInt()I");
            return valueAsInt;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }
    
    /**
     * The same 0 fallback applies to the long-valued keys account_id and datetime.
     */
    public static long safedk_JsonParser_getValueAsLong_e0da53d5e5c4222dad8192ac4a46ca87(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsLong()J");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return 0;
            }
            StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsLong()J");
            long valueAsLong = jsonParser.getValueAsLong();
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsLong()J");
            return valueAsLong;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }
    
    /**
     * str is the default Jackson returns for values that have no text form, such as a JSON null;
     * parseField always passes null. When Jackson is disabled, the DexBridge empty-object result
     * for String is returned instead of that default.
     */
    public static String safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(JsonParser jsonParser, String str) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
            }
            StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
            String valueAsString = jsonParser.getValueAsString(str);
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
            return valueAsString;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }
    
    /**
     * This is the only wrapper that moves the parser forward. parse and the images loop in
     * parseField drive all progress through it and compare its result with the end tokens.
     */
    public static JsonToken safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
            }
            StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            JsonToken nextToken = jsonParser.nextToken();
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            return nextToken;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }
    
    /**
     * Returns the parser itself when Jackson is enabled and null when it is disabled. The callers
     * ignore the result and use the call only to skip a nested object or array.
     */
    public static JsonParser safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return null;
            }
            StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            JsonParser skipChildren = jsonParser.skipChildren();
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            return skipChildren;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }
    
    /**
     * Looks up the mapper LoganSquare holds for cls. It returns null without a lookup when
     * LoganSquare is disabled, which is what leaves imageItemMapper null.
     */
    public static JsonMapper safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(Class cls) {
        Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
        if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
            return null;
        }
        StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
        JsonMapper mapperFor = LoganSquare.mapperFor(cls);
        StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
        return mapperFor;
    }
    
    /**
     * Each getSField helper returns the JsonToken enum constant, so the != comparisons in parse
     * and parseField compare by identity. When Jackson is disabled, they return the DexBridge
     * empty-object result for JsonToken instead.
     */
    public static JsonToken safedk_getSField_JsonToken_END_ARRAY_119ad8ecead3b5c7881b7bc45e5eb0cd() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken jsonToken = JsonToken.END_ARRAY;
        StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        return jsonToken;
    }
    
    /**
     * parse stops its field loop when nextToken returns this token.
     */
    public static JsonToken safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken jsonToken = JsonToken.END_OBJECT;
        StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        return jsonToken;
    }
    
    /**
     * parseField compares this with the current token to decide whether images holds an array.
     */
    public static JsonToken safedk_getSField_JsonToken_START_ARRAY_58f771ae47db3b573116a529d676564b() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->START_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken jsonToken = JsonToken.START_ARRAY;
        StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        return jsonToken;
    }
    
    /**
     * The token parse requires before it reads any field.
     */
    public static JsonToken safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken jsonToken = JsonToken.START_OBJECT;
        StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        return jsonToken;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to the type variable is unchecked and erased at runtime, so the original
        // Throwable is thrown unchanged, whether checked or not. The RuntimeException return type
        // is never produced; it only lets callers write throw rethrow$(...) so the compiler treats
        // the catch block as ending the method.
        throw (T) thrown;
    }
    
}
