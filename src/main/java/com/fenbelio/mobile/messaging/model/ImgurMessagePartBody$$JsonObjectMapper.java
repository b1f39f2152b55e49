/*
 * Converts ImgurMessagePartBody to and from JSON by streaming tokens. parse walks the key/value
 * pairs of one object and hands each pair to parseField, which copies the three recognized string
 * keys into fields. serialize writes back only the fields that are not null, under the same
 * snake_case names.
 */
package com.fenbelio.mobile.messaging.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ImgurMessagePartBody$$JsonObjectMapper extends JsonMapper<ImgurMessagePartBody> {
    @Override
    public ImgurMessagePartBody parse(JsonParser jsonParser) throws IOException {
        ImgurMessagePartBody object = new ImgurMessagePartBody();

        // If the parser has not yet been advanced, step onto the first token so the START_OBJECT
        // check sees real input.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any other input, such as an array or a bare string, is skipped entirely and yields null
        // rather than an empty body.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String key = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(object, key, jsonParser);
            // After parseField, skipChildren discards a nested object or array under an unknown
            // key, so the loop resumes at the next key; for scalar values it does nothing.
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override
    public void parseField(ImgurMessagePartBody object, String fieldName, JsonParser jsonParser) throws IOException {
        // getValueAsString(null) gives null for values with no string form; numbers become their
        // text, so "comment_id": 42 stores "42". Unknown keys are ignored.
        if ("comment_id".equals(fieldName)) {
            object.commentId = jsonParser.getValueAsString(null);
        } else if ("ext".equals(fieldName)) {
            object.ext = jsonParser.getValueAsString(null);
        } else if ("hash".equals(fieldName)) {
            object.hash = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(ImgurMessagePartBody object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // Passing false lets a caller write these fields into an object it has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if (object.commentId != null) {
            jsonGenerator.writeStringField("comment_id", object.commentId);
        }
        if (object.ext != null) {
            jsonGenerator.writeStringField("ext", object.ext);
        }
        if (object.hash != null) {
            jsonGenerator.writeStringField("hash", object.hash);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
