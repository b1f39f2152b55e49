/*
 * Converts Favorite objects to and from JSON using Jackson's streaming parser and generator, under
 * LoganSquare's JsonMapper contract. parse checks that the input starts with an object. It then
 * walks each field name and value pair and hands it to parseField, which matches the name against
 * a fixed chain and calls the matching setter. The "images" array is parsed element by element
 * through the static imageItemMapper. serialize writes the fields back in the same name order and
 * leaves out null strings. Every Jackson and LoganSquare call goes through a static wrapper that
 * logs it, checks DexBridge.isSDKEnabled for that library, and times it with StartTimeStats.
 */
package com.fenbelio.mobile.model.favoritefolder;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fenbelio.mobile.model.ImageItem;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no per-instance state. The only state shared between parse, parseField and serialize is
 * the static ImageItem mapper.
 */
public final class Favorite$$JsonObjectMapper extends JsonMapper<Favorite> {
  /**
   * Mapper for the nested images list, looked up once during class initialization. It stays null
   * if the LoganSquare check in the static block fails. Both the images parse loop and the
   * serialize loop pass it to their wrapper methods.
   */
  private static JsonMapper<ImageItem> imageItemMapper = null;

    static {
        // Runs once when the class loads. It logs the initializer and fetches the ImageItem mapper
        // only when LoganSquare is reported enabled, timing that lookup between startMeasure and
        // stopMeasure.
        Logger.d("LoganSquare|SafeDK: Execution> Lcom/fenbelio/mobile/model/favoritefolder/Favorite$$JsonObjectMapper;-><clinit>()V");
        if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
            StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/fenbelio/mobile/model/favoritefolder/Favorite$$JsonObjectMapper;-><clinit>()V");
            initMappers();
            StartTimeStats.getInstance().stopMeasure("Lcom/fenbelio/mobile/model/favoritefolder/Favorite$$JsonObjectMapper;-><clinit>()V");
        }
    }

    /**
     * Fills imageItemMapper through the mapperFor wrapper, which returns null when LoganSquare is
     * disabled. Calling this again repeats the lookup and overwrites the field.
     */
    static void initMappers() {
      imageItemMapper = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(ImageItem.class);
  }

  /**
   * Reads one Favorite from the parser's current position. For {"id":"a","ups":3} the loop sees
   * field "id", steps to its value and sets it, then does the same for "ups", and stops on the
   * closing brace, which is left as the current token.
   */
  @Override
  public Favorite parse(JsonParser jsonParser) throws IOException {
    // The instance is created before any token check, so properties absent from the JSON keep Java
    // defaults of 0, false or null.
    Favorite instance = new Favorite();
    // A parser that has not been advanced yet has no current token, so it is moved onto the first
    // token before the check below.
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == null) safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
    // A JSON null, number, string or array is not an object start. It is skipped as a whole and
    // the method yields null instead of a partly filled Favorite.
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) != safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
      return null;
    }
    // Each pass begins with nextToken landing on a FIELD_NAME token; reaching the END_OBJECT that
    // closes this object ends the loop.
    while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
      String fieldName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jsonParser);
      // Moves from the name onto its value, so parseField reads the value token rather than the
      // name.
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
      parseField(instance, fieldName, jsonParser);
      // If parseField left the parser on an object or array start, skipChildren jumps to the
      // matching end so the next nextToken lands on a field name. This happens for unknown keys
      // and for a non-array "images" value. On a scalar, or on END_ARRAY after images,
      // skipChildren does nothing.
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
    }
    return instance;
  }

  /**
   * Sets one property from the value token the parser is on, using Jackson's conversions.
   * getValueAsInt and getValueAsLong give 0 for values they cannot convert, so "ups":"12" sets 12
   * but "ups":null sets 0. Keys not in the chain are ignored, and parse then skips their value.
   */
  @Override
  public void parseField(Favorite instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("account_id".equals(fieldName)) {
      instance.setAccountId(safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(jsonParser));
    } else if ("account_url".equals(fieldName)) {
      instance.setAccountUrl(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
    } else if ("animated".equals(fieldName)) {
      // getValueAsBoolean accepts true, the string "true" or a non-zero integer as true; anything
      // else gives false.
      instance.setAnimated(safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(jsonParser));
    } else if ("bandwidth".equals(fieldName)) {
      // bandwidth and datetime are read as long; every other numeric property here is read as int.
      instance.setBandwidth(safedk_JsonParser_getValueAsLong_e0da53d5e5c4222dad8192ac4a46ca87(jsonParser));
    } else if ("comment_count".equals(fieldName)) {
      instance.setCommentCount(safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(jsonParser));
    } else if ("cover".equals(fieldName)) {
      instance.setCover(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
    } else if ("cover_height".equals(fieldName)) {
      instance.setCoverHeight(safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(jsonParser));
    } else if ("cover_width".equals(fieldName)) {
      instance.setCoverWidth(safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(jsonParser));
    } else if ("datetime".equals(fieldName)) {
      instance.setDatetime(safedk_JsonParser_getValueAsLong_e0da53d5e5c4222dad8192ac4a46ca87(jsonParser));
    } else if ("description".equals(fieldName)) {
      instance.setDescription(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
    } else if ("downs".equals(fieldName)) {
      instance.setDowns(safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(jsonParser));
    } else if ("favorite".equals(fieldName)) {
      instance.setFavorite(safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(jsonParser));
    } else if ("has_sound".equals(fieldName)) {
      instance.setHasSound(safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(jsonParser));
    } else if ("height".equals(fieldName)) {
      instance.setHeight(safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(jsonParser));
    } else if ("id".equals(fieldName)) {
      instance.setId(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
    } else if ("images".equals(fieldName)) {
      // images is parsed only when its value is an array. A JSON null, an object or a scalar
      // instead calls setImages(null), which Favorite turns into an empty list.
      if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == safedk_getSField_JsonToken_START_ARRAY_58f771ae47db3b573116a529d676564b()) {
        ArrayList<ImageItem> arrayListList = new ArrayList<>();
        // Each nextToken moves onto the next element's first token, and the element mapper
        // consumes that element, so the loop stops at the closing bracket. For [{...},{...}] the
        // list gets two entries in input order, and [] gives an empty list.
        while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_ARRAY_119ad8ecead3b5c7881b7bc45e5eb0cd()) {
          // The element is parsed through the shared imageItemMapper, and the value it returns is
          // added without a null check.
          ImageItem mappedvalue = (ImageItem) safedk_JsonMapper_parse_1b755bc0c9e67e0468ec3a9f87b44993(imageItemMapper, jsonParser);
          arrayListList.add(mappedvalue);
        }
        instance.setImages(arrayListList);
      } else {
        instance.setImages(null);
      }
    } else if ("images_count".equals(fieldName)) {
      instance.setImagesCount(safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(jsonParser));
    } else if ("in_gallery".equals(fieldName)) {
      instance.setInGallery(safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(jsonParser));
    } else if ("in_most_viral".equals(fieldName)) {
      instance.setInMostViral(safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(jsonParser));
    } else if ("is_ad".equals(fieldName)) {
      instance.setIsAd(safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(jsonParser));
    } else if ("is_album".equals(fieldName)) {
      instance.setIsAlbum(safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(jsonParser));
    } else if ("link".equals(fieldName)) {
      instance.setLink(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
    } else if ("looping".equals(fieldName)) {
      instance.setLooping(safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(jsonParser));
    } else if ("mature".equals(fieldName)) {
      instance.setMature(safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(jsonParser));
    } else if ("mp4".equals(fieldName)) {
      instance.setMp4(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
    } else if ("nsfw".equals(fieldName)) {
      instance.setNsfw(safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(jsonParser));
    } else if ("points".equals(fieldName)) {
      instance.setPoints(safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(jsonParser));
    } else if ("privacy".equals(fieldName)) {
      instance.setPrivacy(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
    } else if ("score".equals(fieldName)) {
      instance.setScore(safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(jsonParser));
    } else if ("section".equals(fieldName)) {
      instance.setSection(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
    } else if ("size".equals(fieldName)) {
      instance.setSize(safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(jsonParser));
    } else if ("title".equals(fieldName)) {
      instance.setTitle(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
    } else if ("topic".equals(fieldName)) {
      instance.setTopic(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
    } else if ("topic_id".equals(fieldName)) {
      instance.setTopicId(safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(jsonParser));
    } else if ("type".equals(fieldName)) {
      instance.setType(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
    } else if ("ups".equals(fieldName)) {
      instance.setUps(safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(jsonParser));
    } else if ("views".equals(fieldName)) {
      instance.setViews(safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(jsonParser));
    } else if ("vote".equals(fieldName)) {
      instance.setVote(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
    } else if ("width".equals(fieldName)) {
      instance.setWidth(safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(jsonParser));
    }
  }

  /**
   * Writes the Favorite's properties in name order. With writeStartAndEnd false no braces are
   * written, so a caller that has already opened an object receives only the field entries.
   * Primitive properties are always written, even at 0 or false. A String property is written only
   * when non-null, so a value parsed from JSON null is omitted rather than written as null.
   */
  @Override
  public void serialize(Favorite instance, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
      throws IOException {
    if (writeStartAndEnd) {
      safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator);
    }

    // account_id is written unconditionally; a Favorite never given an account id writes 0 here.
    safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(jsonGenerator, "account_id", instance.getAccountId());
    if (instance.getAccountUrl() != null) {
      safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "account_url", instance.getAccountUrl());
    }
    safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(jsonGenerator, "animated", instance.getAnimated());
    // bandwidth and datetime use the long overload of writeNumberField; the other numbers use the
    // int overload.
    safedk_JsonGenerator_writeNumberField_a9353c901894e864884b1ac808ed8266(jsonGenerator, "bandwidth", instance.getBandwidth());
    safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(jsonGenerator, "comment_count", instance.getCommentCount());
    if (instance.getCover() != null) {
      safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "cover", instance.getCover());
    }
    safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(jsonGenerator, "cover_height", instance.getCoverHeight());
    safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(jsonGenerator, "cover_width", instance.getCoverWidth());
    safedk_JsonGenerator_writeNumberField_a9353c901894e864884b1ac808ed8266(jsonGenerator, "datetime", instance.getDatetime());
    if (instance.getDescription() != null) {
      safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "description", instance.getDescription());
    }
    safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(jsonGenerator, "downs", instance.getDowns());
    safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(jsonGenerator, "favorite", instance.getFavorite());
    // has_sound is read through hasSound(), the one getter here named without a get or is prefix.
    safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(jsonGenerator, "has_sound", instance.hasSound());
    safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(jsonGenerator, "height", instance.getHeight());
    if (instance.getId() != null) {
      safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "id", instance.getId());
    }

    // A null list leaves the key out entirely, while an empty list writes "images":[]. Because
    // parsing a JSON null stores an empty list, such an object serializes back as an empty array,
    // not null.
    List<ImageItem> lists = instance.getImages();
    if (lists != null) {
      safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "images");
      safedk_JsonGenerator_writeStartArray_f70700d1180bbccae37b12f769e46dc8(jsonGenerator);
      for (ImageItem listItem : lists) {
        // Null entries are skipped, so a list of three with one null writes a two-element array.
        // images_count is still written from its own field regardless.
        if (listItem != null) {
          // Passing true makes the element mapper wrap each ImageItem in its own braces inside the
          // array.
          safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(imageItemMapper, listItem, jsonGenerator, true);
        }
      }
      safedk_JsonGenerator_writeEndArray_1367b624e1bdb8789061b8d00105e548(jsonGenerator);
    }
    safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(jsonGenerator, "images_count", instance.getImagesCount());
    // in_gallery comes from isInGallery(), not the raw flag. With points 5 and inGallery false it
    // writes true, and parsing that output then stores inGallery as true.
    safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(jsonGenerator, "in_gallery", instance.isInGallery());
    safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(jsonGenerator, "in_most_viral", instance.getInMostViral());
    safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(jsonGenerator, "is_ad", instance.getIsAd());
    safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(jsonGenerator, "is_album", instance.getIsAlbum());
    if (instance.getLink() != null) {
      safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "link", instance.getLink());
    }
    safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(jsonGenerator, "looping", instance.getLooping());
    safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(jsonGenerator, "mature", instance.getMature());
    if (instance.getMp4() != null) {
      safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "mp4", instance.getMp4());
    }
    safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(jsonGenerator, "nsfw", instance.getNsfw());
    safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(jsonGenerator, "points", instance.getPoints());
    if (instance.getPrivacy() != null) {
      safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "privacy", instance.getPrivacy());
    }
    safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(jsonGenerator, "score", instance.getScore());
    if (instance.getSection() != null) {
      safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "section", instance.getSection());
    }
    safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(jsonGenerator, "size", instance.getSize());
    if (instance.getTitle() != null) {
      safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "title", instance.getTitle());
    }
    if (instance.getTopic() != null) {
      safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "topic", instance.getTopic());
    }
    safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(jsonGenerator, "topic_id", instance.getTopicId());
    if (instance.getType() != null) {
      safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "type", instance.getType());
    }
    safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(jsonGenerator, "ups", instance.getUps());
    safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(jsonGenerator, "views", instance.getViews());
    if (instance.getVote() != null) {
      safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "vote", instance.getVote());
    }
    safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(jsonGenerator, "width", instance.getWidth());
    // Closes the object only if it was opened above, keeping the braces paired for the caller.
    if (writeStartAndEnd) {
      safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator);
    }
  }

    /**
     * Writes a boolean field. When DexBridge reports Jackson disabled, nothing is written and the
     * field simply goes missing from the output.
     */
    public static void safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(JsonGenerator param0, String param1, boolean param2) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V");
                param0.writeBooleanField(param1,param2);
                StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V");
            }
        } catch (Throwable th) {
            // rethrow never returns normally. The throw keyword lets the compiler treat the catch
            // block as ending the method, and an IOException from Jackson reaches the caller
            // unchanged.
            throw rethrow(th);
        }
    }

    /**
     * Closes the images array. In disabled mode it writes nothing, just as writeStartArray writes
     * nothing.
     */
    public static void safedk_JsonGenerator_writeEndArray_1367b624e1bdb8789061b8d00105e548(JsonGenerator param0) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
                param0.writeEndArray();
                StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Closes the top-level object when serialize was asked to write braces.
     */
    public static void safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(JsonGenerator param0) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
                param0.writeEndObject();
                StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Writes the "images" key alone, so the array that follows becomes its value.
     */
    public static void safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(JsonGenerator param0, String param1) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
                param0.writeFieldName(param1);
                StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Writes an int-valued field; used for every numeric property except bandwidth and datetime.
     */
    public static void safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(JsonGenerator param0, String param1, int param2) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;I)V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;I)V");
                param0.writeNumberField(param1,param2);
                StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;I)V");
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Long overload of writeNumberField, chosen by the long argument for bandwidth and datetime.
     */
    public static void safedk_JsonGenerator_writeNumberField_a9353c901894e864884b1ac808ed8266(JsonGenerator param0, String param1, long param2) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;J)V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;J)V");
                param0.writeNumberField(param1,param2);
                StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;J)V");
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Opens the images array right after its key has been written.
     */
    public static void safedk_JsonGenerator_writeStartArray_f70700d1180bbccae37b12f769e46dc8(JsonGenerator param0) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
                param0.writeStartArray();
                StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Opens the top-level object; serialize calls it only when writeStartAndEnd is true.
     */
    public static void safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(JsonGenerator param0) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
                param0.writeStartObject();
                StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Writes a string field. serialize calls this only after its own null check on the value.
     */
    public static void safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(JsonGenerator param0, String param1, String param2) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
                param0.writeStringField(param1, param2);
                StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Parses one nested element with the given mapper. When LoganSquare is disabled it returns an
     * empty ImageItem from DexBridge without using the mapper or reading from the parser.
     */
    public static Object safedk_JsonMapper_parse_1b755bc0c9e67e0468ec3a9f87b44993(JsonMapper param0, JsonParser param1) {
        try {
            Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
                return (ImageItem) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/model/ImageItem;");
            }
            StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            Object obj = param0.parse(param1);
            StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            return obj;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Serializes one nested element. When LoganSquare is disabled nothing is written for it, so
     * the images array gets no entry for that item.
     */
    public static void safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(JsonMapper param0, Object param1, JsonGenerator param2, boolean param3) {
        try {
            Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
            if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
                StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
                param0.serialize(param1, param2, param3);
                StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Returns the name of the current field; parse calls it only while positioned on a FIELD_NAME
     * token.
     */
    public static String safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(JsonParser param0) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
            }
            StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            String mappedString = param0.getCurrentName();
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            return mappedString;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Has no catch block, because Jackson's getCurrentToken declares no checked exception. parse
     * uses the result both to detect an unstarted parser and to test for an object start.
     */
    public static JsonToken safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(JsonParser param0) {
        Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken mappedJsonToken = param0.getCurrentToken();
        StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        return mappedJsonToken;
    }

    /**
     * Returns false without reading the parser when Jackson is disabled; otherwise it uses
     * Jackson's own boolean conversion.
     */
    public static boolean safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(JsonParser param0) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return false;
            }
            StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z");
            boolean mappedBoolean = param0.getValueAsBoolean();
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z");
            return mappedBoolean;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Falls back to 0 when Jackson is disabled, the same value Jackson gives for an input it
     * cannot convert to int.
     */
    public static int safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(JsonParser param0) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsInt()I");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return 0;
            }
            StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsInt()I");
            int mappedInt = param0.getValueAsInt();
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsInt()I");
            return mappedInt;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Long counterpart of the int reader; returns 0L when Jackson is disabled.
     */
    public static long safedk_JsonParser_getValueAsLong_e0da53d5e5c4222dad8192ac4a46ca87(JsonParser param0) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsLong()J");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return 0L;
            }
            StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsLong()J");
            long mappedLong = param0.getValueAsLong();
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsLong()J");
            return mappedLong;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * param1 is Jackson's default, returned for JSON null or a non-scalar value; every caller in
     * parseField passes null.
     */
    public static String safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(JsonParser param0, String param1) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
            }
            StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
            String mappedString = param0.getValueAsString(param1);
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
            return mappedString;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Advances the parser by one token. The loops in parse and in the images branch depend on it
     * to make progress toward their end tokens.
     */
    public static JsonToken safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(JsonParser param0) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
            }
            StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            JsonToken mappedJsonToken = param0.nextToken();
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            return mappedJsonToken;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Skips a whole object or array when the parser is on its start, and does nothing otherwise.
     * Callers ignore the returned parser, and disabled mode returns null.
     */
    public static JsonParser safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(JsonParser param0) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return null;
            }
            StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            JsonParser mappedJsonParser = param0.skipChildren();
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            return mappedJsonParser;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Looks up LoganSquare's registered mapper for the class. It returns null when LoganSquare is
     * disabled and has no catch block, so a failed lookup propagates out of class initialization.
     */
    public static JsonMapper safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(Class param0) {
        Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
        if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
            return null;
        }
        StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
        JsonMapper mappedJsonMapper = LoganSquare.mapperFor(param0);
        StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
        return mappedJsonMapper;
    }

    /**
     * Supplies JsonToken.END_ARRAY for the stop test of the images loop; disabled mode returns a
     * DexBridge-generated token instead.
     */
    public static JsonToken safedk_getSField_JsonToken_END_ARRAY_119ad8ecead3b5c7881b7bc45e5eb0cd() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken mappedJsonToken = JsonToken.END_ARRAY;
        StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        return mappedJsonToken;
    }

    /**
     * Supplies JsonToken.END_OBJECT, the token that ends the field loop in parse.
     */
    public static JsonToken safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken mappedJsonToken = JsonToken.END_OBJECT;
        StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        return mappedJsonToken;
    }

    /**
     * Supplies JsonToken.START_ARRAY, which parseField compares against to decide whether "images"
     * holds a list.
     */
    public static JsonToken safedk_getSField_JsonToken_START_ARRAY_58f771ae47db3b573116a529d676564b() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->START_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken mappedJsonToken = JsonToken.START_ARRAY;
        StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        return mappedJsonToken;
    }

    /**
     * Supplies JsonToken.START_OBJECT, which parse requires before reading any fields.
     */
    public static JsonToken safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken mappedJsonToken = JsonToken.START_OBJECT;
        StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        return mappedJsonToken;
    }

  // Rethrows any throwable unchecked, so checked exceptions pass through undeclared.
  private static final <T extends Throwable> RuntimeException rethrow(final Throwable th) throws T {
      // The cast to T is unchecked and erased, so th is thrown as the same object without
      // wrapping. The RuntimeException return type only lets callers write throw rethrow(th).
      throw (T) th;
  }

}
