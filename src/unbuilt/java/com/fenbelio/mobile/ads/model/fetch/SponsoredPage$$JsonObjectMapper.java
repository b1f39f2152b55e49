/*
 * Converts SponsoredPage objects to and from JSON with LoganSquare on Jackson's streaming parser
 * and generator. parse walks one JSON object and hands each field name, with the parser on its
 * value, to parseField, which sets the matching property. serialize writes the properties back in
 * a fixed order. Elements of the contents and events arrays are handled by the shared Content and
 * Object mappers held in static fields.
 */
package com.fenbelio.mobile.ads.model.fetch;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SponsoredPage$$JsonObjectMapper extends JsonMapper<SponsoredPage> {
  /**
   * Both mappers are looked up once when the class loads and reused for every array element.
   */
  private static final JsonMapper<Object> OBJECT_MAPPER = LoganSquare.mapperFor(Object.class);
  private static final JsonMapper<Content> CONTENT_MAPPER = LoganSquare.mapperFor(Content.class);

  @Override
  public SponsoredPage parse(JsonParser jsonParser) throws IOException {
    SponsoredPage instance = new SponsoredPage();
    // A fresh parser has no current token yet, so it is advanced once; an array element arrives
    // already on START_OBJECT.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as JSON null or a number, is skipped whole and gives null rather
    // than an empty page.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // skipChildren passes over any nested value that parseField left unread, such as an unknown
      // field's object, so the loop resumes at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SponsoredPage instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Field names that match no branch are ignored.
    if ("adId".equals(fieldName)) {
      // getValueAsInt gives 0 when the value cannot be converted, for example null or a
      // non-numeric string.
      instance.setAdId(jsonParser.getValueAsInt());
    } else if ("campaignId".equals(fieldName)) {
      instance.setCampaignId(jsonParser.getValueAsInt());
    } else if ("clickUrl".equals(fieldName)) {
      instance.setClickUrl(jsonParser.getValueAsString(null));
    } else if ("contents".equals(fieldName)) {
      // A non-array value, including JSON null, sets contents to null, while [] gives an empty
      // list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Content> collection100 = new ArrayList<Content>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Content item101;
          // The nested parse ends on the element's END_OBJECT, so the loop's nextToken moves to
          // the next element or to END_ARRAY.
          item101 = CONTENT_MAPPER.parse(jsonParser);
          collection100.add(item101);
        }
        instance.setContents(collection100);
      } else {
        instance.setContents(null);
      }
    } else if ("creativeId".equals(fieldName)) {
      instance.setCreativeId(jsonParser.getValueAsInt());
    } else if ("events".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Object> collection102 = new ArrayList<Object>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Object item103;
          item103 = OBJECT_MAPPER.parse(jsonParser);
          collection102.add(item103);
        }
        instance.setEvents(collection102);
      } else {
        instance.setEvents(null);
      }
    } else if ("flightId".equals(fieldName)) {
      instance.setFlightId(jsonParser.getValueAsInt());
    } else if ("impressionUrl".equals(fieldName)) {
      instance.setImpressionUrl(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(SponsoredPage object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Int properties are always written, even when 0, while string and list properties are left
    // out when null.
    jsonGenerator.writeNumberField("adId", object.getAdId());
    jsonGenerator.writeNumberField("campaignId", object.getCampaignId());
    if (object.getClickUrl() != null) {
      jsonGenerator.writeStringField("clickUrl", object.getClickUrl());
    }
    List<Content> lcontents = object.getContents();
    if (lcontents != null) {
      jsonGenerator.writeFieldName("contents");
      jsonGenerator.writeStartArray();
      for (Content element : lcontents) {
        // Null elements are dropped, so [a, null, b] is written back as two elements.
        if (element != null) {
          CONTENT_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("creativeId", object.getCreativeId());
    List<Object> levents = object.getEvents();
    if (levents != null) {
      jsonGenerator.writeFieldName("events");
      jsonGenerator.writeStartArray();
      for (Object element : levents) {
        if (element != null) {
          OBJECT_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("flightId", object.getFlightId());
    if (object.getImpressionUrl() != null) {
      jsonGenerator.writeStringField("impressionUrl", object.getImpressionUrl());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
