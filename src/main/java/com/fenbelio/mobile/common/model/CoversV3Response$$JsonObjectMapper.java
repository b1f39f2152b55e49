/*
 * Converts CoversV3Response to and from JSON through LoganSquare, on a Jackson streaming parser
 * and generator. parse walks the fields of one object and hands each name and value to parseField.
 * parseField fills the three known properties and ignores every other name. The nested data object
 * goes to the CoverArrayResponse mapper, which is looked up once when the class loads. serialize
 * writes the properties back and adds the enclosing braces only when asked to.
 */
package com.fenbelio.mobile.common.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CoversV3Response$$JsonObjectMapper extends JsonMapper<CoversV3Response> {
  private static JsonMapper<CoverArrayResponse> coverArrayResponseMapper = null;
  static {
    coverArrayResponseMapper = LoganSquare.mapperFor(CoverArrayResponse.class);
  }

  @Override
  public CoversV3Response parse(JsonParser jsonParser) throws IOException {
    CoversV3Response instance = new CoversV3Response();
    // A parser that has not yet been advanced is stepped onto its first token, so both a fresh
    // parser and one already positioned on a value work.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as a JSON null or an array, is skipped whole and yields
    // null instead of a half-filled instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField did not consume an object or array value, for example under an unknown field
      // name, this skips past it so the next nextToken lands on a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CoversV3Response instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      instance.setData(coverArrayResponseMapper.parse(jsonParser));
    } else if ("status".equals(fieldName)) {
      instance.setStatus(jsonParser.getValueAsInt());
    } else if ("success".equals(fieldName)) {
      instance.setSuccess(jsonParser.getValueAsBoolean());
    }
  }

  @Override
  public void serialize(CoversV3Response object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null data is left out of the output, while status and success are primitives and are
    // always written.
    if (object.getData() != null) {
      jsonGenerator.writeFieldName("data");
      coverArrayResponseMapper.serialize(object.getData(), jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("status", object.getStatus());
    jsonGenerator.writeBooleanField("success", object.isSuccess());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
