/*
 * Moshi model that maps comment JSON keys onto public fields; id and parent_id are read as 64-bit
 * longs and points as an int.
 */
package com.fenbelio.mobile.common.model.larynx;

import com.squareup.moshi.Json;

public class CommentDefinition {

    @Json(name = "author")
    public String author;

    @Json(name = "comment")
    public String comment;

    @Json(name = "id")
    public long id;

    @Json(name = "parent_id")
    public long parentId;

    @Json(name = "points")
    public int points;

    @Json(name = "hash")
    public String hash;

    @Json(name = "is_album")
    public boolean isAlbum;
}
