/*
 * Converts ImgurNotification objects to and from JSON. The nested events array goes to the Event
 * mapper and the foreign_data object goes to the ForeignData mapper. parse reads the object key by
 * key through parseField, and serialize writes every key in a fixed order. The two long fields are
 * always written, while null strings, a null list and null foreign data are left out.
 */
package com.fenbelio.mobile.common.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ImgurNotification$$JsonObjectMapper extends JsonMapper<ImgurNotification> {

    /**
     * Both sub-mappers are looked up once, when this class is initialised, and are shared by every
     * call.
     */
    private static final JsonMapper<Event> EVENT_MAPPER = LoganSquare.mapperFor(Event.class);
    private static final JsonMapper<ForeignData> FOREIGN_DATA_MAPPER = LoganSquare.mapperFor(ForeignData.class);

    @Override
    public ImgurNotification parse(JsonParser jsonParser) throws IOException {
        ImgurNotification instance = new ImgurNotification();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A value that is not an object, such as null, is skipped and yields null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips an unconsumed object or array value. After a scalar, or after an array or
            // object that parseField already read to its end, it does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(ImgurNotification instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("account_id".equals(fieldName)) {
            // getValueAsLong gives 0 for JSON null or for text that is not a number, and it
            // truncates a fraction, so 12.9 becomes 12.
            instance.setAccountId(jsonParser.getValueAsLong());
        } else if ("snapshot".equals(fieldName)) {
            instance.setEventTime(jsonParser.getValueAsLong());
        } else if ("events".equals(fieldName)) {
            // Any other value, including JSON null or an object, stores a null list. An object
            // value is then skipped by the loop in parse.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Event> collection = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // Each element arrives with the parser on its first token. An element that is
                    // not an object, such as null, is skipped and added as a null entry, so
                    // [{...}, null] gives a list of two.
                    Event element = EVENT_MAPPER.parse(jsonParser);
                    collection.add(element);
                }
                instance.setEvents(collection);
            } else {
                instance.setEvents(null);
            }
        } else if ("foreign_data".equals(fieldName)) {
            // The ForeignData mapper returns null for a value that is not an object, which leaves
            // foreignData null.
            instance.setForeignData(FOREIGN_DATA_MAPPER.parse(jsonParser));
        } else if ("foreign_type".equals(fieldName)) {
            instance.setForeignType(jsonParser.getValueAsString(null));
        } else if ("image".equals(fieldName)) {
            instance.setImage(jsonParser.getValueAsString(null));
        } else if ("unique_id".equals(fieldName)) {
            instance.setNotifId(jsonParser.getValueAsString(null));
        } else if ("state".equals(fieldName)) {
            instance.setState(jsonParser.getValueAsString(null));
        } else if ("title".equals(fieldName)) {
            instance.setTitle(jsonParser.getValueAsString(null));
        }
    }

    @Override
    public void serialize(ImgurNotification object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Primitive longs cannot be null, so these two keys are always written. A notification
        // parsed without account_id writes account_id as 0.
        jsonGenerator.writeNumberField("account_id", object.getAccountId());
        jsonGenerator.writeNumberField("snapshot", object.getEventTime());

        List<Event> llist = object.getEvents();
        if (llist != null) {
            jsonGenerator.writeFieldName("events");
            jsonGenerator.writeStartArray();

            for (Event elem : llist) {
                // Null entries are dropped, so a list read from [{...}, null] is written back with
                // one element.
                if (elem != null) {
                    // Passing true makes each element write its own braces inside the array.
                    EVENT_MAPPER.serialize(elem, jsonGenerator, true);
                }
            }

            jsonGenerator.writeEndArray();
        }
        if (object.getForeignData() != null) {
            jsonGenerator.writeFieldName("foreign_data");
            FOREIGN_DATA_MAPPER.serialize(object.getForeignData(), jsonGenerator, true);
        }
        if (object.getForeignType() != null) {
            jsonGenerator.writeStringField("foreign_type", object.getForeignType());
        }
        if (object.getImage() != null) {
            jsonGenerator.writeStringField("image", object.getImage());
        }
        if (object.getNotifId() != null) {
            jsonGenerator.writeStringField("unique_id", object.getNotifId());
        }
        if (object.getState() != null) {
            jsonGenerator.writeStringField("state", object.getState());
        }
        if (object.getTitle() != null) {
            jsonGenerator.writeStringField("title", object.getTitle());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
