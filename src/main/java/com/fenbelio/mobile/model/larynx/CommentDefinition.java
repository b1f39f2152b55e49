/*
 * Holds one comment record; LoganSquare maps its camelCase public fields to snake_case JSON keys,
 * so parentId becomes parent_id and isAlbum becomes is_album.
 */
package com.fenbelio.mobile.model.larynx;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class CommentDefinition {
    @JsonField public String hash;
    @JsonField public long id;
    @JsonField public long parentId;
    @JsonField public String author;
    @JsonField public String comment;
    @JsonField public int points;
    @JsonField public boolean isAlbum;
}
