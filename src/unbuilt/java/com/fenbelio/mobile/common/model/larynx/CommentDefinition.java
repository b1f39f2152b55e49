package com.fenbelio.mobile.common.model.larynx;

import com.squareup.moshi.g;

public class CommentDefinition {

    @g(name = "author")
    public String author;

    @g(name = "comment")
    public String comment;

    @g(name = "id")
    public long id;

    /**
     * Primitive, so an absent key leaves 0.
     */
    @g(name = "parent_id")
    public long parentId;

    @g(name = "points")
    public int points;

    @g(name = "hash")
    public String hash;

    @g(name = "is_album")
    public boolean isAlbum;
}
