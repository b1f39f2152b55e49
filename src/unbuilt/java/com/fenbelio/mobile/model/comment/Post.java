/*
 * Holds a post's id, cover id, nested Cover and album flag, whose LoganSquare annotations give the
 * JSON names that the mapper reads and writes. The four-argument constructor and the id and
 * coverId setters pass those values to j_2.b before storing them.
 */
package com.fenbelio.mobile.model.comment;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import h.c.b.g_2;
import h.c.b.j_2;

/**
 * The naming policy turns camelCase field names into underscored lower case, so coverId is read
 * and written as cover_id.
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class Post {
    @JsonField
    private String id;

    @JsonField
    private String coverId;

    @JsonField
    private Cover cover;

    /**
     * The explicit name overrides the policy, which would otherwise give on_album.
     */
    @JsonField(name = "is_album")
    private boolean onAlbum;

    public Post() {
        // 15 sets all four mask bits (1, 2, 4, 8), so id and coverId become empty strings, cover
        // null and onAlbum false.
        this(null, null, null, false, 15, null);
    }

    public Post(String id, String coverId, Cover cover, boolean onAlbum) {
        j_2.b(id, "id");
        j_2.b(coverId, "coverId");
        this.id = id;
        this.coverId = coverId;
        this.cover = cover;
        this.onAlbum = onAlbum;
    }

    // Each set bit in defaultsMask replaces the matching argument with its default value.
    public /* synthetic */ Post(String id, String coverId, Cover cover, boolean onAlbum, int defaultsMask, g_2 marker) {
        this((defaultsMask & 1) != 0 ? "" : id, (defaultsMask & 2) != 0 ? "" : coverId, (defaultsMask & 4) != 0 ? null : cover, (defaultsMask & 8) != 0 ? false : onAlbum);
    }

    public final Cover getCover() {
        return this.cover;
    }

    public final String getCoverId() {
        return this.coverId;
    }

    public final String getId() {
        return this.id;
    }

    public final boolean getOnAlbum() {
        return this.onAlbum;
    }

    public final void setCover(Cover cover) {
        this.cover = cover;
    }

    public final void setCoverId(String coverId) {
        j_2.b(coverId, "<set-?>");
        this.coverId = coverId;
    }

    public final void setId(String id) {
        j_2.b(id, "<set-?>");
        this.id = id;
    }

    public final void setOnAlbum(boolean onAlbum) {
        this.onAlbum = onAlbum;
    }
}
