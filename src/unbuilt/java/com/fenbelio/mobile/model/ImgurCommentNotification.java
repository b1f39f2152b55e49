/*
 * Notification whose content is a GalleryComment. It maps to JSON through the LoganSquare
 * annotations and is rebuilt from a database row by updateFromCursor, which adds the comment
 * columns to the base row mapping.
 */
package com.fenbelio.mobile.model;

import android.database.Cursor;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class ImgurCommentNotification extends ImgurNotification {

    @JsonField private GalleryComment content;


    public ImgurCommentNotification() {
        super();
    }

    @Override
    public void updateFromCursor(Cursor cursor) {
        super.updateFromCursor(cursor);

        // The comment object is created only on first use, so calling this again for another row
        // overwrites the same GalleryComment in place.
        if (this.content == null) {
            this.content = new GalleryComment();
        }

        this.content.setId(cursor.getString(cursor.getColumnIndex("commentid")));
        this.content.setImageId(cursor.getString(cursor.getColumnIndex("commentimageid")));
        this.content.setComment(cursor.getString(cursor.getColumnIndex("commentcomment")));
        this.content.setAuthor(cursor.getString(cursor.getColumnIndex("commentauthor")));
        this.content.setAuthorId(cursor.getLong(cursor.getColumnIndex("commentauthorid")));
        // Booleans are stored as integers: any nonzero value, e.g. 1, reads as true, and 0 reads
        // as false.
        this.content.setOnAlbum(cursor.getInt(cursor.getColumnIndex("commentonalbum")) != 0);
        this.content.setAlbumCover(cursor.getString(cursor.getColumnIndex("commentalbumcover")));
        this.content.setUps(cursor.getLong(cursor.getColumnIndex("commentups")));
        this.content.setDowns(cursor.getLong(cursor.getColumnIndex("commentdowns")));
        this.content.setPoints(cursor.getLong(cursor.getColumnIndex("commentpoints")));

        this.content.setDatetime(cursor.getLong(cursor.getColumnIndex("commentdatetime")));
        this.content.setParentId(cursor.getLong(cursor.getColumnIndex("commentparentid")));
        this.content.setDeleted(cursor.getInt(cursor.getColumnIndex("commentdeleted")) != 0);
        this.content.setVote(cursor.getString(cursor.getColumnIndex("commentvote")));
    }

    /**
     * Narrows the base getContent return type to GalleryComment, which the JSON mapper relies on
     * when it writes the content field.
     */
    @Override public GalleryComment getContent() {
        return content;
    }

    public void setContent(GalleryComment content) {
        this.content = content;
    }
}
