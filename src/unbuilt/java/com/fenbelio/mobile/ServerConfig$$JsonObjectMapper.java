/*
 * Converts ServerConfig to and from JSON with Jackson's streaming parser and generator, under
 * LoganSquare's JsonMapper contract. parse walks one JSON object and hands each key to parseField,
 * which matches it by name to a setter. Nested objects are passed to the static mappers for their
 * types. serialize writes the fields in a fixed order and leaves out any that are null. The static
 * mappers are looked up once, when the class loads, and every parse and serialize call shares
 * them.
 */
package com.fenbelio.mobile;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fenbelio.mobile.ads.placement.ImgurAdPlacementResponse;
import com.fenbelio.mobile.model.ABTest;
import com.fenbelio.mobile.model.AllAdsResponse;
import com.fenbelio.mobile.model.InAlbumAdPlacementResponse;
import com.fenbelio.mobile.model.PromotedPostPlacementResponse;
import com.fenbelio.mobile.model.ServerConfigUploadLimits;
import com.fenbelio.mobile.model.VideoUploadConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ServerConfig$$JsonObjectMapper extends JsonMapper<ServerConfig> {
  /**
   * Each nested-type mapper is fetched from LoganSquare once and reused, so parsing and
   * serializing nested values costs no lookup per call.
   */
  private static final JsonMapper<ServerConfigUploadLimits> COM_IMGUR_MOBILE_MODEL_SERVERCONFIGUPLOADLIMITS__JSONOBJECTMAPPER = LoganSquare.mapperFor(ServerConfigUploadLimits.class);
  private static final JsonMapper<AllAdsResponse> COM_IMGUR_MOBILE_MODEL_ALLADSRESPONSE__JSONOBJECTMAPPER = LoganSquare.mapperFor(AllAdsResponse.class);
  private static final JsonMapper<InAlbumAdPlacementResponse> COM_IMGUR_MOBILE_MODEL_INALBUMADPLACEMENTRESPONSE__JSONOBJECTMAPPER = LoganSquare.mapperFor(InAlbumAdPlacementResponse.class);
  private static final JsonMapper<PromotedPostPlacementResponse> COM_IMGUR_MOBILE_MODEL_PROMOTEDPOSTPLACEMENTRESPONSE__JSONOBJECTMAPPER = LoganSquare.mapperFor(PromotedPostPlacementResponse.class);
  private static final JsonMapper<ABTest> COM_IMGUR_MOBILE_MODEL_ABTEST__JSONOBJECTMAPPER = LoganSquare.mapperFor(ABTest.class);
  private static final JsonMapper<ImgurAdPlacementResponse> COM_IMGUR_MOBILE_ADS_PLACEMENT_IMGURADPLACEMENTRESPONSE__JSONOBJECTMAPPER = LoganSquare.mapperFor(ImgurAdPlacementResponse.class);
  private static final JsonMapper<VideoUploadConfig> COM_IMGUR_MOBILE_MODEL_VIDEOUPLOADCONFIG__JSONOBJECTMAPPER = LoganSquare.mapperFor(VideoUploadConfig.class);

  @Override
  public ServerConfig parse(JsonParser jsonParser) throws IOException {
    ServerConfig instance = new ServerConfig();
    // A parser that has not been advanced yet has no current token, so step onto the first one.
    // This lets both a fresh parser and one already positioned on the object work.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object start, such as a JSON null or an array, is skipped whole and
    // yields null rather than a partly filled ServerConfig.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left a value unread, this moves past it so the loop's next nextToken lands
      // on the following key. For example, an unknown key "extra": {"a": 1} is skipped entirely
      // here. For scalars, and for nested objects a mapper already consumed, it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ServerConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("abTests".equals(fieldName)) {
      // Any non-array value, JSON null included, clears the list instead of failing.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ABTest> collection1 = new ArrayList<ABTest>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is parsed by the shared ABTest mapper, starting from the token that
          // nextToken just reached.
          collection1.add(COM_IMGUR_MOBILE_MODEL_ABTEST__JSONOBJECTMAPPER.parse(jsonParser));
        }
        // setAbTests copies this list, so collection1 is not kept by the instance.
        instance.setAbTests(collection1);
      } else {
        instance.setAbTests(null);
      }
    } else if ("adPlacement".equals(fieldName)) {
      instance.setAdPlacement(COM_IMGUR_MOBILE_ADS_PLACEMENT_IMGURADPLACEMENTRESPONSE__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("albumAdPlacement".equals(fieldName)) {
      instance.setAlbumAdPlacement(COM_IMGUR_MOBILE_MODEL_INALBUMADPLACEMENTRESPONSE__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("allAds".equals(fieldName)) {
      instance.setAllAds(COM_IMGUR_MOBILE_MODEL_ALLADSRESPONSE__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("limits".equals(fieldName)) {
      instance.setLimits(COM_IMGUR_MOBILE_MODEL_SERVERCONFIGUPLOADLIMITS__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("promotedPostPlacement".equals(fieldName)) {
      instance.setPromotedPostPlacement(COM_IMGUR_MOBILE_MODEL_PROMOTEDPOSTPLACEMENTRESPONSE__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("version".equals(fieldName)) {
      // getValueAsInt also converts numeric strings. Values it cannot convert, such as null, give
      // 0.
      instance.setVersion(jsonParser.getValueAsInt());
    } else if ("videoUploadConfig".equals(fieldName)) {
      instance.setVideoUploadConfig(COM_IMGUR_MOBILE_MODEL_VIDEOUPLOADCONFIG__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(ServerConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<ABTest> lista1 = object.getAbTests();
    if (lista1 != null) {
      jsonGenerator.writeFieldName("abTests");
      jsonGenerator.writeStartArray();
      // Null entries are skipped, so a list [a, null, b] is written as a two-element array and
      // reads back one shorter.
      for (ABTest abtest1 : lista1) {
        if (abtest1 != null) {
          COM_IMGUR_MOBILE_MODEL_ABTEST__JSONOBJECTMAPPER.serialize(abtest1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getAdPlacement() != null) {
      jsonGenerator.writeFieldName("adPlacement");
      COM_IMGUR_MOBILE_ADS_PLACEMENT_IMGURADPLACEMENTRESPONSE__JSONOBJECTMAPPER.serialize(object.getAdPlacement(), jsonGenerator, true);
    }
    if (object.getAlbumAdPlacement() != null) {
      jsonGenerator.writeFieldName("albumAdPlacement");
      COM_IMGUR_MOBILE_MODEL_INALBUMADPLACEMENTRESPONSE__JSONOBJECTMAPPER.serialize(object.getAlbumAdPlacement(), jsonGenerator, true);
    }
    if (object.getAllAds() != null) {
      jsonGenerator.writeFieldName("allAds");
      COM_IMGUR_MOBILE_MODEL_ALLADSRESPONSE__JSONOBJECTMAPPER.serialize(object.getAllAds(), jsonGenerator, true);
    }
    if (object.getLimits() != null) {
      jsonGenerator.writeFieldName("limits");
      COM_IMGUR_MOBILE_MODEL_SERVERCONFIGUPLOADLIMITS__JSONOBJECTMAPPER.serialize(object.getLimits(), jsonGenerator, true);
    }
    if (object.getPromotedPostPlacement() != null) {
      jsonGenerator.writeFieldName("promotedPostPlacement");
      COM_IMGUR_MOBILE_MODEL_PROMOTEDPOSTPLACEMENTRESPONSE__JSONOBJECTMAPPER.serialize(object.getPromotedPostPlacement(), jsonGenerator, true);
    }
    // version is a primitive with no null check, so it is always written, as 0 if it was never
    // set.
    jsonGenerator.writeNumberField("version", object.getVersion());
    if (object.getVideoUploadConfig() != null) {
      jsonGenerator.writeFieldName("videoUploadConfig");
      COM_IMGUR_MOBILE_MODEL_VIDEOUPLOADCONFIG__JSONOBJECTMAPPER.serialize(object.getVideoUploadConfig(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
