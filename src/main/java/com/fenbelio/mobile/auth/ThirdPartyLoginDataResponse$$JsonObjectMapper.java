/*
 * Maps ThirdPartyLoginDataResponse to and from JSON through LoganSquare, handling only the "data"
 * key. Parsing walks the object's fields one token at a time and passes each to parseField, which
 * hands the nested value to the mapper for ThirdPartyLoginResponse. Serializing writes that nested
 * object back under "data". The public parse and serialize overrides forward to the underscored
 * methods.
 */
package com.fenbelio.mobile.auth;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fenbelio.mobile.engine.authentication.ThirdPartyLoginResponse;

import java.io.IOException;

public final class ThirdPartyLoginDataResponse$$JsonObjectMapper extends JsonMapper<ThirdPartyLoginDataResponse> {
  public ThirdPartyLoginDataResponse _parse(JsonParser jp) throws IOException {
    ThirdPartyLoginDataResponse instance = new ThirdPartyLoginDataResponse();
    // A parser that has not been advanced yet is first moved onto its first token.
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // Any input other than an object, such as an array or a null, returns null instead of an empty
    // instance.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // This steps over an unrecognised nested object or array, so the loop resumes at the next
      // field name.
      jp.skipChildren();
    }
    return instance;
  }

  public void _serialize(ThirdPartyLoginDataResponse object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    // A null data field is left out entirely, so the output is {} rather than a "data": null
    // entry.
    if (object.getData() != null) {
      jgen.writeFieldName("data");
      LoganSquare.mapperFor(ThirdPartyLoginResponse.class).serialize(object.getData(), jgen, true);
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }

  public void parseField(ThirdPartyLoginDataResponse instance, String fieldName, JsonParser jp) throws IOException {
    // Other field names are ignored.
    if ("data".equals(fieldName)) {
      instance.setData(LoganSquare.mapperFor(ThirdPartyLoginResponse.class).parse(jp));
    }
  }

  @Override
  public ThirdPartyLoginDataResponse parse(JsonParser jp) throws IOException {
    return _parse(jp);
  }

  @Override
  public void serialize(ThirdPartyLoginDataResponse object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    _serialize(object, jgen, writeStartAndEnd);
  }
}
