/*
 * Reads and writes GalleryItemApiModel as a JSON object with Jackson's streaming parser and
 * generator, following LoganSquare's JsonMapper contract. parse walks the object's tokens and
 * hands each key to parseField. parseField maps each key to a setter and delegates nested objects
 * and arrays to four static mappers that are looked up when the class is initialized. serialize
 * writes the fields back in a fixed order. Every library call goes through a static wrapper that
 * logs it, checks DexBridge.isSDKEnabled for its library, times it with StartTimeStats and
 * rethrows any throwable unchanged; when the library is reported disabled, the wrapper skips the
 * call and returns a fallback.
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
 * Holds no instance fields: all per-call state lives in the parser or generator passed in, and the
 * nested mappers are static. parse and serialize use the same snake_case keys, so a key renamed in
 * one must be renamed in the other or round trips lose that field.
 */
public final class GalleryItemApiModel$$JsonObjectMapper extends JsonMapper<GalleryItemApiModel> {
    static {
        // Runs once, when the class is first initialized; this log line is emitted whether or not
        // the mappers below are resolved.
        Logger.d("LoganSquare|SafeDK: Execution> Lcom/fenbelio/mobile/model/GalleryItemApiModel$$JsonObjectMapper;-><clinit>()V");
        // The four nested mappers are resolved only when LoganSquare is reported enabled;
        // otherwise the static fields keep their default null. The parse and serialize wrappers
        // check the same flag before touching their mapper argument.
        if (com.safedk.android.internal.DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) 
        {
            // startMeasure is given the library name plus a signature string, and stopMeasure only
            // the same signature string; every wrapper below repeats this pairing.
            com.safedk.android.analytics.StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/fenbelio/mobile/model/GalleryItemApiModel$$JsonObjectMapper;-><clinit>()V");
            safedk_GalleryItemApiModel$$JsonObjectMapper_clinit_b4a0d57b2f715fe83807fd919944eb73();
            com.safedk.android.analytics.StartTimeStats.getInstance().stopMeasure("Lcom/fenbelio/mobile/model/GalleryItemApiModel$$JsonObjectMapper;-><clinit>()V");
        }
        
    }
    
    /**
     * Fills the four static mapper fields; it is called only from the static block above, after
     * the enabled check.
     */
    static void safedk_GalleryItemApiModel$$JsonObjectMapper_clinit_b4a0d57b2f715fe83807fd919944eb73() {
        // mapperFor is called once per nested type, so parseField and serialize reuse these
        // instances instead of looking them up for each field. Its wrapper returns null for each
        // type when LoganSquare is disabled.
        tagItemMapper = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(TagItem.class);
        imageItemMapper = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(ImageItem.class);
        adConfigMapper = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(AdConfig.class);
        userFollowMapper = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(UserFollow.class);
    }
    
    /**
     * Written only by the static initialization helper and read by every later parse and serialize
     * call. A null here means the lookup was skipped or returned null.
     */
    private static JsonMapper<TagItem> tagItemMapper;
    private static JsonMapper<ImageItem> imageItemMapper;
    private static JsonMapper<AdConfig> adConfigMapper;
    private static JsonMapper<UserFollow> userFollowMapper;

    /**
     * Expects the parser either before its first token or on the START_OBJECT of the value to
     * read. Returns a new model with every recognised key applied, or null when the value there is
     * not an object. After a normal return the parser sits on the object's END_OBJECT, so a caller
     * walking an array can call nextToken to reach the next element.
     */
    @Override
    public GalleryItemApiModel parse(JsonParser jsonParser) throws IOException {
        // A fresh instance per call; any field whose key is absent from the JSON keeps the model's
        // own default.
        GalleryItemApiModel instance = new GalleryItemApiModel();
        // A parser that has not been advanced yet reports no current token, so it is stepped once
        // onto its first token. A parser already on a token, as when another mapper delegates a
        // nested value, is left where it is.
        if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == null) {
            safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
        }
        // Any token other than an object start ends parsing with null, for example JSON null, a
        // number or an array at this position.
        if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) != safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
            // For an array this jumps to its matching END_ARRAY, so a caller's token loop stays in
            // step; on a scalar or null token skipChildren does nothing.
            safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
            return null;
        }
        // Each pass advances onto a FIELD_NAME token, and the loop ends when the advance lands on
        // the END_OBJECT that closes this object. An empty object {} therefore returns an instance
        // with no setter called.
        while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
            // Read while the parser is still on the FIELD_NAME token, before the next advance
            // moves it to the value.
            String fieldName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jsonParser);
            // Moves onto the value that parseField reads: a scalar token, or a START_OBJECT or
            // START_ARRAY for nested data.
            safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
            // A key that appears twice is applied twice, so the last occurrence wins; an unknown
            // key changes nothing.
            parseField(instance, fieldName, jsonParser);
            // Keeps the loop aligned whatever parseField did. For an unhandled container such as
            // "extra": {"a": [1, 2]} it skips to the matching end token. If parseField already
            // consumed a nested value, the parser is on an end token and this does nothing, as it
            // does for scalars.
            safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
        }
        return instance;
    }

    /**
     * Applies the value at the parser's current token to the field named by fieldName, so parse
     * must already have advanced onto the value. Scalars are read with Jackson's lenient
     * getValueAs* conversions: a JSON type that differs from the field's type is coerced, or
     * replaced by a default, instead of raising an error.
     */
    @Override
    public void parseField(GalleryItemApiModel instance, String fieldName, JsonParser jsonParser) throws IOException {
        // getValueAsLong also accepts numeric strings, floats and booleans. For example
        // "account_id": "42" gives 42, and JSON null or an object gives 0.
        if ("account_id".equals(fieldName)) {
            instance.setAccountId(safedk_JsonParser_getValueAsLong_e0da53d5e5c4222dad8192ac4a46ca87(jsonParser));
        } else if ("account_url".equals(fieldName)) {
            // getValueAsString with a null default returns a JSON string as is and a number or
            // boolean as its text; JSON null, objects and arrays give null.
            instance.setAccountUrl(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
        } else if ("ad_config".equals(fieldName)) {
            // The AdConfig mapper is entered on the value's first token, and whatever it returns,
            // null included, is cast and stored.
            instance.setAdConfig((AdConfig) safedk_JsonMapper_parse_e48b6914b178c913f200480f2d3b8ed1(adConfigMapper, jsonParser));
        } else if ("ad_url".equals(fieldName)) {
            instance.setAdUrl(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
        } else if ("is_album".equals(fieldName)) {
            // The key is_album is stored through setAlbum. getValueAsBoolean gives true for JSON
            // true, a non-zero integer or the string "true", and false for anything else, null
            // included.
            instance.setAlbum(safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(jsonParser));
        } else if ("animated".equals(fieldName)) {
            instance.setAnimated(safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(jsonParser));
        } else if ("comment_count".equals(fieldName)) {
            instance.setCommentCount(safedk_JsonParser_getValueAsLong_e0da53d5e5c4222dad8192ac4a46ca87(jsonParser));
        } else if ("comments_disabled".equals(fieldName)) {
            instance.setCommentsDisabled(safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(jsonParser));
        } else if ("cover".equals(fieldName)) {
            instance.setCover(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
        } else if ("cover_height".equals(fieldName)) {
            // Read as an int, matching the int overload used for this key in serialize; a float
            // such as 12.7 is truncated to 12.
            instance.setCoverHeight(safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(jsonParser));
        } else if ("cover_width".equals(fieldName)) {
            instance.setCoverWidth(safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(jsonParser));
        } else if ("datetime".equals(fieldName)) {
            // datetime is read as a long, as are account_id, comment_count, favorite_count,
            // mp4_size, size and topic_id; serialize writes all seven with the long overload.
            instance.setDatetime(safedk_JsonParser_getValueAsLong_e0da53d5e5c4222dad8192ac4a46ca87(jsonParser));
        } else if ("deletehash".equals(fieldName)) {
            instance.setDeletehash(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
        } else if ("description".equals(fieldName)) {
            instance.setDescription(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
        } else if ("downs".equals(fieldName)) {
            instance.setDowns(safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(jsonParser));
        } else if ("favorite".equals(fieldName)) {
            instance.setFavorite(safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(jsonParser));
        } else if ("favorite_count".equals(fieldName)) {
            instance.setFavoriteCount(safedk_JsonParser_getValueAsLong_e0da53d5e5c4222dad8192ac4a46ca87(jsonParser));
        } else if ("gifv".equals(fieldName)) {
            instance.setGifv(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
        } else if ("height".equals(fieldName)) {
            instance.setHeight(safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(jsonParser));
        } else if ("id".equals(fieldName)) {
            instance.setId(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
        } else if ("images".equals(fieldName)) {
            // Only an actual array is collected. Any other value sets images to null: JSON null,
            // or an object or scalar, which parse then skips. An empty array [] gives an empty
            // list rather than null, so the two cases stay distinct.
            if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == safedk_getSField_JsonToken_START_ARRAY_58f771ae47db3b573116a529d676564b()) {
                ArrayList<ImageItem> collection2 = new ArrayList<ImageItem>();
                // Each advance lands on the first token of the next element. At END_ARRAY the loop
                // ends with the parser on that token, which parse's following skipChildren leaves
                // alone.
                while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_ARRAY_119ad8ecead3b5c7881b7bc45e5eb0cd()) {
                    // The element mapper starts on the element's first token and must leave the
                    // parser on that element's last token, or the next advance would land inside
                    // the element. Every result, null included, is added, so the list has one
                    // entry per array element.
                    ImageItem lObject = (ImageItem) safedk_JsonMapper_parse_1b755bc0c9e67e0468ec3a9f87b44993(imageItemMapper, jsonParser);
                    collection2.add(lObject);
                }
                // The list is handed over only once it is complete; if an element fails to parse,
                // the model's images are never set.
                instance.setImages(collection2);
            } else {
                instance.setImages(null);
            }
        } else if ("images_count".equals(fieldName)) {
            instance.setImagesCount(safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(jsonParser));
        } else if ("in_gallery".equals(fieldName)) {
            instance.setInGallery(safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(jsonParser));
        } else if ("include_album_ads".equals(fieldName)) {
            instance.setIncludeAlbumAds(safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(jsonParser));
        } else if ("is_ad".equals(fieldName)) {
            instance.setIsAd(safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(jsonParser));
        } else if ("link".equals(fieldName)) {
            instance.setLink(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
        } else if ("mp4".equals(fieldName)) {
            instance.setMp4(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
        } else if ("mp4_size".equals(fieldName)) {
            instance.setMp4Size(safedk_JsonParser_getValueAsLong_e0da53d5e5c4222dad8192ac4a46ca87(jsonParser));
        } else if ("nsfw".equals(fieldName)) {
            instance.setNsfw(safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(jsonParser));
        } else if ("points".equals(fieldName)) {
            instance.setPoints(safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(jsonParser));
        } else if ("size".equals(fieldName)) {
            instance.setSize(safedk_JsonParser_getValueAsLong_e0da53d5e5c4222dad8192ac4a46ca87(jsonParser));
        } else if ("tags".equals(fieldName)) {
            // Same shape as images: an array becomes a list with one entry per element, and any
            // other value sets tags to null.
            if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == safedk_getSField_JsonToken_START_ARRAY_58f771ae47db3b573116a529d676564b()) {
                ArrayList<TagItem> collection2 = new ArrayList<TagItem>();
                while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_ARRAY_119ad8ecead3b5c7881b7bc45e5eb0cd()) {
                    // Uses the parse wrapper bound to TagItem, whose disabled-library fallback is
                    // cast to TagItem, so the ImageItem wrapper cannot stand in for it.
                    TagItem lObject = (TagItem) safedk_JsonMapper_parse_b830e12de9945ff23accb67dffdffc69(tagItemMapper, jsonParser);
                    collection2.add(lObject);
                }
                instance.setTags(collection2);
            } else {
                instance.setTags(null);
            }
        } else if ("title".equals(fieldName)) {
            instance.setTitle(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
        } else if ("topic".equals(fieldName)) {
            instance.setTopic(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
        } else if ("topic_id".equals(fieldName)) {
            instance.setTopicId(safedk_JsonParser_getValueAsLong_e0da53d5e5c4222dad8192ac4a46ca87(jsonParser));
        } else if ("ups".equals(fieldName)) {
            instance.setUps(safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(jsonParser));
        } else if ("user_follow".equals(fieldName)) {
            // Delegated like ad_config: the UserFollow mapper starts on the value's first token,
            // and its result is stored as is.
            instance.setUserFollow((UserFollow) safedk_JsonMapper_parse_c388aa040fca4377365fd78a1b69aff0(userFollowMapper, jsonParser));
        } else if ("views".equals(fieldName)) {
            instance.setViews(safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(jsonParser));
        } else if ("vote".equals(fieldName)) {
            instance.setVote(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
        } else if ("width".equals(fieldName)) {
            // Last recognised key. A name that matches no branch falls through without reading its
            // value, and parse's skipChildren discards the value if it is a container.
            instance.setWidth(safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(jsonParser));
        }
    }

    /**
     * Writes every field of object in a fixed key order. Number and boolean fields have no null
     * check and are always written, so a model parsed from {} still serializes with its counts and
     * flags. Strings, nested objects and lists are written only when non-null. object itself must
     * not be null, because its getters are called without a check.
     */
    @Override
    public void serialize(GalleryItemApiModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // With writeStartAndEnd false only the fields are emitted, for a caller that has already
        // opened the enclosing object; the same flag guards the closing brace at the end.
        if (writeStartAndEnd) {
            safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator);
        }
        // account_id goes through the long overload of writeNumberField and is written even when
        // it is zero.
        safedk_JsonGenerator_writeNumberField_a9353c901894e864884b1ac808ed8266(jsonGenerator, "account_id", object.getAccountId());
        // A null string field is left out of the output entirely instead of being written as JSON
        // null.
        if (object.getAccountUrl() != null) {
            String value = object.getAccountUrl();
            safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "account_url", value);
        }
        if (object.getAdConfig() != null) {
            // The key is written first; the nested mapper then writes the value with its own
            // braces, because writeStartAndEnd is passed as true.
            safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "ad_config");
            safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(adConfigMapper, object.getAdConfig(), jsonGenerator, true);
        }
        if (object.getAdUrl() != null) {
            String value = object.getAdUrl();
            safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "ad_url", value);
        }
        // The model's boolean accessors are named inconsistently (isAlbum, getCommentsDisabled,
        // includeAlbumAds, getIsAd, getNsfw). Only the JSON keys need to match the ones parseField
        // reads.
        safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(jsonGenerator, "is_album", object.isAlbum());
        safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(jsonGenerator, "animated", object.isAnimated());
        safedk_JsonGenerator_writeNumberField_a9353c901894e864884b1ac808ed8266(jsonGenerator, "comment_count", object.getCommentCount());
        safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(jsonGenerator, "comments_disabled", object.getCommentsDisabled());
        if (object.getCover() != null) {
            String value = object.getCover();
            safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "cover", value);
        }
        // cover_height, cover_width, downs, height, images_count, points, ups, views and width go
        // through the int overload, matching getValueAsInt on the parse side.
        safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(jsonGenerator, "cover_height", object.getCoverHeight());
        safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(jsonGenerator, "cover_width", object.getCoverWidth());
        safedk_JsonGenerator_writeNumberField_a9353c901894e864884b1ac808ed8266(jsonGenerator, "datetime", object.getDatetime());
        if (object.getDeletehash() != null) {
            String value = object.getDeletehash();
            safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "deletehash", value);
        }
        if (object.getDescription() != null) {
            String value = object.getDescription();
            safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "description", value);
        }
        safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(jsonGenerator, "downs", object.getDowns());
        safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(jsonGenerator, "favorite", object.isFavorite());
        safedk_JsonGenerator_writeNumberField_a9353c901894e864884b1ac808ed8266(jsonGenerator, "favorite_count", object.getFavoriteCount());
        if (object.getGifv() != null) {
            String value = object.getGifv();
            safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "gifv", value);
        }
        safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(jsonGenerator, "height", object.getHeight());
        if (object.getId() != null) {
            String value = object.getId();
            safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "id", value);
        }
        // A null list is omitted. An empty list is written as "images": [], which parse reads back
        // as an empty list.
        List<ImageItem> arrayList = object.getImages();
        if (arrayList != null) {
            safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "images");
            safedk_JsonGenerator_writeStartArray_f70700d1180bbccae37b12f769e46dc8(jsonGenerator);
            for (ImageItem value : arrayList) {
                // Null elements are dropped, so a list [a, null, b] is written with two entries
                // and parses back one entry shorter.
                if (value != null) {
                    safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(imageItemMapper, value, jsonGenerator, true);
                }
            }
            // Closes the array even when every element was null, giving [].
            safedk_JsonGenerator_writeEndArray_1367b624e1bdb8789061b8d00105e548(jsonGenerator);
        }
        safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(jsonGenerator, "images_count", object.getImagesCount());
        safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(jsonGenerator, "in_gallery", object.isInGallery());
        safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(jsonGenerator, "include_album_ads", object.includeAlbumAds());
        safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(jsonGenerator, "is_ad", object.getIsAd());
        if (object.getLink() != null) {
            String value = object.getLink();
            safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "link", value);
        }
        if (object.getMp4() != null) {
            String value = object.getMp4();
            safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "mp4", value);
        }
        safedk_JsonGenerator_writeNumberField_a9353c901894e864884b1ac808ed8266(jsonGenerator, "mp4_size", object.getMp4Size());
        safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(jsonGenerator, "nsfw", object.getNsfw());
        safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(jsonGenerator, "points", object.getPoints());
        safedk_JsonGenerator_writeNumberField_a9353c901894e864884b1ac808ed8266(jsonGenerator, "size", object.getSize());
        // Same treatment as images: the key is omitted when the list is null, and null entries
        // inside it are skipped.
        List<TagItem> arrayList2 = object.getTags();
        if (arrayList2 != null) {
            safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "tags");
            safedk_JsonGenerator_writeStartArray_f70700d1180bbccae37b12f769e46dc8(jsonGenerator);
            for (TagItem value : arrayList2) {
                if (value != null) {
                    safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(tagItemMapper, value, jsonGenerator, true);
                }
            }
            safedk_JsonGenerator_writeEndArray_1367b624e1bdb8789061b8d00105e548(jsonGenerator);
        }
        if (object.getTitle() != null) {
            String value = object.getTitle();
            safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "title", value);
        }
        if (object.getTopic() != null) {
            String value = object.getTopic();
            safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "topic", value);
        }
        safedk_JsonGenerator_writeNumberField_a9353c901894e864884b1ac808ed8266(jsonGenerator, "topic_id", object.getTopicId());
        safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(jsonGenerator, "ups", object.getUps());
        // Omitted when null; otherwise written as a nested object by the shared UserFollow mapper.
        if (object.getUserFollow() != null) {
            safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "user_follow");
            safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(userFollowMapper, object.getUserFollow(), jsonGenerator, true);
        }
        safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(jsonGenerator, "views", object.getViews());
        if (object.getVote() != null) {
            String value = object.getVote();
            safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "vote", value);
        }
        safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(jsonGenerator, "width", object.getWidth());
        // Closes the object opened at the top, guarded by the same flag.
        if (writeStartAndEnd) {
            safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator);
        }
    }

    /**
     * Forwards writeBooleanField to the generator when Jackson is reported enabled; otherwise the
     * field is simply not written and no error is raised. Any throwable, such as an IOException
     * from the underlying output, leaves through rethrow$ unchanged.
     */
    public static void safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(JsonGenerator jsonGenerator, String fieldName, boolean value) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V");
                // If this call throws, control goes to the catch block and the stopMeasure below
                // is not reached.
                jsonGenerator.writeBooleanField(fieldName, value);
                StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V");
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Writes the closing bracket of an array opened by the writeStartArray wrapper; serialize
     * always calls the two in pairs, for images and for tags.
     */
    public static void safedk_JsonGenerator_writeEndArray_1367b624e1bdb8789061b8d00105e548(JsonGenerator jsonGenerator) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
                jsonGenerator.writeEndArray();
                StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Closes the object begun by the writeStartObject wrapper; serialize calls both only when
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
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Writes a key with no value, so the next write on the generator must supply the value, as
     * serialize does with a nested mapper or an array start.
     */
    public static void safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(JsonGenerator jsonGenerator, String fieldName) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
                jsonGenerator.writeFieldName(fieldName);
                StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Used for the nine int-valued keys; the int is written as an exact JSON integer.
     */
    public static void safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(JsonGenerator jsonGenerator, String fieldName, int value) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;I)V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;I)V");
                jsonGenerator.writeNumberField(fieldName, value);
                StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;I)V");
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Each call site names this long wrapper explicitly. An int passed here widens without loss,
     * so moving a getter from int to long needs this wrapper rather than the int one.
     */
    public static void safedk_JsonGenerator_writeNumberField_a9353c901894e864884b1ac808ed8266(JsonGenerator jsonGenerator, String fieldName, long value) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;J)V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;J)V");
                jsonGenerator.writeNumberField(fieldName, value);
                StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;J)V");
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Opens an array. serialize calls it only after writing the key through the writeFieldName
     * wrapper, because a value inside an object needs its key first.
     */
    public static void safedk_JsonGenerator_writeStartArray_f70700d1180bbccae37b12f769e46dc8(JsonGenerator jsonGenerator) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
                jsonGenerator.writeStartArray();
                StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Opens the object. Like every generator wrapper here it returns nothing, so a caller cannot
     * tell whether the write took place.
     */
    public static void safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(JsonGenerator jsonGenerator) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
                jsonGenerator.writeStartObject();
                StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Writes a string key and its value together; serialize reaches this only after its null check
     * on the getter.
     */
    public static void safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(JsonGenerator jsonGenerator, String fieldName, String value) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
                jsonGenerator.writeStringField(fieldName, value);
                StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Parse wrapper dedicated to the ImageItem mapper. Its disabled-library fallback is cast to
     * ImageItem, so it belongs only to the images list.
     */
    public static Object safedk_JsonMapper_parse_1b755bc0c9e67e0468ec3a9f87b44993(JsonMapper jsonMapper, JsonParser jsonParser) {
        try {
            Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
                return (ImageItem) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/model/ImageItem;");
            }
            StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            // The mapper argument is dereferenced only on this enabled path, so a null static
            // mapper left by a skipped lookup is not used while the library is off.
            Object obj = jsonMapper.parse(jsonParser);
            StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            return obj;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * TagItem variant of the parse wrapper; only its fallback type differs from the ImageItem one.
     */
    public static Object safedk_JsonMapper_parse_b830e12de9945ff23accb67dffdffc69(JsonMapper jsonMapper, JsonParser jsonParser) {
        try {
            Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
                return (TagItem) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/model/TagItem;");
            }
            StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            Object obj = jsonMapper.parse(jsonParser);
            StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            return obj;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * UserFollow variant, used for the single nested user_follow value; its fallback is cast to
     * UserFollow.
     */
    public static Object safedk_JsonMapper_parse_c388aa040fca4377365fd78a1b69aff0(JsonMapper jsonMapper, JsonParser jsonParser) {
        try {
            Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
                return (UserFollow) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/model/UserFollow;");
            }
            StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            Object obj = jsonMapper.parse(jsonParser);
            StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            return obj;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * AdConfig variant, used for ad_config; the fallback cast fixes it to that type.
     */
    public static Object safedk_JsonMapper_parse_e48b6914b178c913f200480f2d3b8ed1(JsonMapper jsonMapper, JsonParser jsonParser) {
        try {
            Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
                return (AdConfig) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/model/AdConfig;");
            }
            StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            Object obj = jsonMapper.parse(jsonParser);
            StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            return obj;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * A single serialize wrapper serves all four nested mappers, because it returns nothing and
     * needs no fallback of a specific type. When LoganSquare is disabled the nested value is not
     * written.
     */
    public static void safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(JsonMapper jsonMapper, Object obj, JsonGenerator jsonGenerator, boolean writeStartAndEnd) {
        try {
            Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
            if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
                StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
                jsonMapper.serialize(obj, jsonGenerator, writeStartAndEnd);
                StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Returns the key of the FIELD_NAME token that parse has just advanced onto; when Jackson is
     * disabled the string comes from generateEmptyObject instead.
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
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Unlike most wrappers here, this one has no try/catch, since getCurrentToken declares no
     * checked exception, so anything it throws propagates directly. Callers compare its result by
     * identity with JsonToken constants, which works because JsonToken is an enum.
     */
    public static JsonToken safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(JsonParser jsonParser) {
        Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken tok = jsonParser.getCurrentToken();
        StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        return tok;
    }

    /**
     * Falls back to false when Jackson is disabled, the same value getValueAsBoolean gives for
     * null or unconvertible input, so the caller cannot tell the two cases apart.
     */
    public static boolean safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return false;
            }
            StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z");
            boolean value = jsonParser.getValueAsBoolean();
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z");
            return value;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Falls back to 0 when disabled, matching Jackson's own default for null or non-numeric text;
     * for example "points": "abc" yields 0.
     */
    public static int safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsInt()I");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return 0;
            }
            StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsInt()I");
            int value = jsonParser.getValueAsInt();
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsInt()I");
            return value;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Long counterpart of the int wrapper, with the same 0 fallback; a number too large for an
     * int, such as 5000000000, arrives intact here.
     */
    public static long safedk_JsonParser_getValueAsLong_e0da53d5e5c4222dad8192ac4a46ca87(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsLong()J");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return 0L;
            }
            StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsLong()J");
            long value = jsonParser.getValueAsLong();
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsLong()J");
            return value;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * defaultValue is forwarded to Jackson and returned for JSON null, objects and arrays. When
     * Jackson is disabled it is ignored, and the result comes from generateEmptyObject.
     */
    public static String safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(JsonParser jsonParser, String defaultValue) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
            }
            StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
            String value = jsonParser.getValueAsString(defaultValue);
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
            return value;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Drives every token loop in this mapper. Each loop exits only when the token returned here is
     * the same END_OBJECT or END_ARRAY constant that the accessor wrappers below return.
     */
    public static JsonToken safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
            }
            StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            JsonToken tok = jsonParser.nextToken();
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            return tok;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Returns the parser for chaining, or null when disabled. Every caller here ignores the result
     * and relies only on the parser being moved to the end of the current container.
     */
    public static JsonParser safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return null;
            }
            StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            JsonParser json = jsonParser.skipChildren();
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            return json;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Looks up LoganSquare's mapper for cls, or returns null when the library is disabled. It has
     * no try/catch, so an exception from mapperFor escapes the static initializer, and Java
     * reports it as ExceptionInInitializerError.
     */
    public static com.bluelinelabs.logansquare.JsonMapper safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(Class cls) {
        Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
        if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
            return null;
        }
        StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
        com.bluelinelabs.logansquare.JsonMapper mapper = LoganSquare.mapperFor(cls);
        StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
        return mapper;
    }

    /**
     * Reads JsonToken.END_ARRAY through the same log, check and timing steps as a method call; the
     * array loops in parseField compare each advance against it.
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
     * Fetched again on every pass of parse's field loop, so each iteration logs and times this
     * read as well as the nextToken call.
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
     * Compared against the value token of images and tags to decide between building a list and
     * storing null.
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
     * The only starting token parse accepts; any other token makes parse return null.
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

    // Rethrows any throwable, including checked ones, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown unchanged. The
        // throw at each call site only tells Java that the catch block cannot complete normally.
        throw (T) thrown;
    }

}
