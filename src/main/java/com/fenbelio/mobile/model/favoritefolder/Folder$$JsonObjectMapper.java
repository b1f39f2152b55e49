/*
 * Converts Folder objects to and from JSON objects with snake_case keys, using the Jackson
 * streaming parser and generator under LoganSquare's JsonMapper contract. parse checks that the
 * input is an object, then walks its keys one by one; for each key it moves onto the value and
 * hands it to parseField, which matches the key name to the right Folder setter. Keys it does not
 * know are ignored. serialize writes the int, long and boolean fields every time, but writes a
 * string field only when it is non-null.
 */
package com.fenbelio.mobile.model.favoritefolder;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Folder$$JsonObjectMapper extends JsonMapper<Folder> {
  @Override
  public Folder parse(JsonParser jsonParser) throws IOException {
    Folder instance = new Folder();
    // A parser that has not been advanced yet has no current token, so step once; a parser already
    // sitting on a nested object is used as is.
    if (jsonParser.getCurrentToken() == null) jsonParser.nextToken();
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // For an array this skips to its end, and for a scalar it does nothing; either way the
      // caller gets null instead of a Folder.
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token, and the loop stops at the END_OBJECT that closes
    // this object.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Move from the key to its value so that parseField reads the value token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If the value was an object or array, for example under an unknown key, this skips to its
      // end so the next nextToken lands on the following key; for scalars it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Folder instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Jackson's getValueAsInt and getValueAsLong fall back to 0, and getValueAsBoolean to false,
    // when the value cannot be converted; getValueAsString(null) yields null in that case.
    if ("account_id".equals(fieldName)) {
      instance.setAccountId(jsonParser.getValueAsInt());
    } else if ("account_url".equals(fieldName)) {
      instance.setAccountUrl(jsonParser.getValueAsString(null));
    } else if ("cover_hash".equals(fieldName)) {
      instance.setCoverHash(jsonParser.getValueAsString(null));
    } else if ("cover_height".equals(fieldName)) {
      instance.setCoverHeight(jsonParser.getValueAsInt());
    } else if ("cover_width".equals(fieldName)) {
      instance.setCoverWidth(jsonParser.getValueAsInt());
    } else if ("created_at".equals(fieldName)) {
      instance.setCreatedAt(jsonParser.getValueAsString(null));
    } else if ("datetime".equals(fieldName)) {
      instance.setDatetime(jsonParser.getValueAsLong());
    } else if ("deleted_at".equals(fieldName)) {
      instance.setDeletedAt(jsonParser.getValueAsString(null));
    } else if ("id".equals(fieldName)) {
      instance.setId(jsonParser.getValueAsString(null));
    } else if ("is_private".equals(fieldName)) {
      instance.setIsPrivate(jsonParser.getValueAsBoolean());
    } else if ("link".equals(fieldName)) {
      instance.setLink(jsonParser.getValueAsString(null));
    } else if ("name".equals(fieldName)) {
      instance.setName(jsonParser.getValueAsString(null));
    } else if ("updated_at".equals(fieldName)) {
      instance.setUpdatedAt(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(Folder object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Primitive fields are always written, so an unset accountId appears as 0.
    jsonGenerator.writeNumberField("account_id", object.getAccountId());
    // A null string is left out rather than written as JSON null; on parse, a missing key leaves
    // the field null, so null survives a round trip.
    if (object.getAccountUrl() != null) {
      jsonGenerator.writeStringField("account_url", object.getAccountUrl());
    }
    if (object.getCoverHash() != null) {
      jsonGenerator.writeStringField("cover_hash", object.getCoverHash());
    }
    jsonGenerator.writeNumberField("cover_height", object.getCoverHeight());
    jsonGenerator.writeNumberField("cover_width", object.getCoverWidth());
    if (object.getCreatedAt() != null) {
      jsonGenerator.writeStringField("created_at", object.getCreatedAt());
    }
    jsonGenerator.writeNumberField("datetime", object.getDatetime());
    if (object.getDeletedAt() != null) {
      jsonGenerator.writeStringField("deleted_at", object.getDeletedAt());
    }
    if (object.getId() != null) {
      jsonGenerator.writeStringField("id", object.getId());
    }
    jsonGenerator.writeBooleanField("is_private", object.getIsPrivate());
    if (object.getLink() != null) {
      jsonGenerator.writeStringField("link", object.getLink());
    }
    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }
    if (object.getUpdatedAt() != null) {
      jsonGenerator.writeStringField("updated_at", object.getUpdatedAt());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
