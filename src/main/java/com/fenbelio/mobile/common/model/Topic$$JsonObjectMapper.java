/*
 * Reads and writes a Topic as JSON for LoganSquare with Jackson's streaming API. parse walks the
 * object and passes each key's value to parseField, which sets one property through Topic's
 * setters. topPost goes through the shared TopPost mapper and heroImage through a GalleryItem
 * TypeConverter. serialize always writes the primitives, and writes each object or string property
 * only when it is non-null.
 */
package com.fenbelio.mobile.common.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Topic$$JsonObjectMapper extends JsonMapper<Topic> {
    private static final JsonMapper<TopPost> TOP_POST_MAPPER = LoganSquare.mapperFor(TopPost.class);
    /**
     * Set on the first heroImage read or write, through getGalleryItemTypeConverter.
     */
    private static TypeConverter<GalleryItem> galleryItemTypeConverter;

    /**
     * Looks the converter up on the first call and caches it, so a GalleryItem converter is needed
     * only once a heroImage is actually read or written.
     */
    private static final TypeConverter<GalleryItem> getGalleryItemTypeConverter() {
        if (galleryItemTypeConverter == null) {
            galleryItemTypeConverter = LoganSquare.typeConverterFor(GalleryItem.class);
        }
        return galleryItemTypeConverter;
    }

    public Topic parse(JsonParser jsonParser) throws IOException {
        Topic instance = new Topic();
        if (jsonParser.getCurrentToken() == null)
            jsonParser.nextToken();
        // A non-object value, such as JSON null, is skipped and gives null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips an object or array value that parseField left unread, such as the value of an
            // unknown key.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(Topic instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("css".equals(fieldName)) {
            instance.setCss(jsonParser.getValueAsString(null));
        } else if ("description".equals(fieldName)) {
            instance.setDescription(jsonParser.getValueAsString(null));
        } else if ("ephemeral".equals(fieldName)) {
            instance.setEphemeral(jsonParser.getValueAsBoolean());
        } else if ("heroImage".equals(fieldName)) {
            // The converter reads the heroImage value from the current token; parseField does no
            // type check of its own.
            instance.setHeroImage(getGalleryItemTypeConverter().parse(jsonParser));
        } else if ("id".equals(fieldName)) {
            // A missing id, or one Jackson cannot read as a number, leaves id at 0.
            instance.setId(jsonParser.getValueAsLong());
        } else if ("isHero".equals(fieldName)) {
            instance.setIsHero(jsonParser.getValueAsBoolean());
        } else if ("name".equals(fieldName)) {
            instance.setName(jsonParser.getValueAsString(null));
        } else if ("readonly".equals(fieldName)) {
            instance.setReadOnly(jsonParser.getValueAsBoolean());
        } else if ("topPost".equals(fieldName)) {
            // A topPost that is JSON null or not an object sets topPost to null.
            instance.setTopPost(TOP_POST_MAPPER.parse(jsonParser));
        }
    }


    @Override
    public void serialize(Topic object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) jsonGenerator.writeStartObject();
        if (object.getCss() != null)
            jsonGenerator.writeStringField("css", object.getCss());
        if (object.getDescription() != null)
            jsonGenerator.writeStringField("description", object.getDescription());
        // ephemeral, id, isHero and readonly are always written; any that were never set come out
        // as false or 0.
        jsonGenerator.writeBooleanField("ephemeral", object.isEphemeral());
        if (object.getHeroImage() != null) {
            // Passing true makes the converter write the "heroImage" field name itself, whereas
            // for topPost below the name is written first.
            getGalleryItemTypeConverter().serialize(object.getHeroImage(), "heroImage", true, jsonGenerator);
        }
        jsonGenerator.writeNumberField("id", object.getId());
        jsonGenerator.writeBooleanField("isHero", object.getIsHero());
        if (object.getName() != null)
            jsonGenerator.writeStringField("name", object.getName());
        jsonGenerator.writeBooleanField("readonly", object.isReadOnly());
        if (object.getTopPost() != null) {
            jsonGenerator.writeFieldName("topPost");
            TOP_POST_MAPPER.serialize(object.getTopPost(), jsonGenerator, true);
        }
        if (writeStartAndEnd) jsonGenerator.writeEndObject();
    }
}
