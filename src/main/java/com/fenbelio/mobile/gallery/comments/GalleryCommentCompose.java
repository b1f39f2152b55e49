/*
 * Describes a compose box as an entry in the comments list. One constructor takes an image id for
 * a top-level comment. The other takes a parent comment for a reply and derives the image id and
 * indentation from that parent. The draft text is kept in `comment` through `setComment`.
 */
package com.fenbelio.mobile.gallery.comments;

import com.fenbelio.mobile.model.GalleryComment;
import com.fenbelio.mobile.model.GalleryItem;

/** This is a special model which is used by the Gallery to show a "compose comment" view, either for a new comment or for a reply to another comment */
public class GalleryCommentCompose implements CommentsListItem {

    private GalleryComment parentComment = null;
    private GalleryItem galleryItem;
    private String imageId;
    private String comment;

    private int indentationLevel = 0;

    /**
     * Top-level compose: `parentComment` stays null and the indentation stays 0.
     */
    public GalleryCommentCompose(String imageId, GalleryItem galleryItem) {
        this.imageId = imageId;
        this.galleryItem = galleryItem;
    }

    /**
     * A reply sits one level deeper than its parent; for example, a parent at level 2 gives level
     * 3. If `parent` is null, `imageId` stays null and the level stays 0.
     */
    public GalleryCommentCompose(GalleryComment parent, GalleryItem galleryItem) {
        this.parentComment = parent;
        this.galleryItem = galleryItem;
        if(parent != null){
            this.imageId = parent.getImageId();
            this.indentationLevel = parent.getIndentationLevel() + 1;
        }
    }

    @Override
    public void setIndentationLevel(int indentationLevel) {
        this.indentationLevel = indentationLevel;
    }

    @Override
    public int getIndentationLevel() {
        return indentationLevel;
    }

    @Override
    public int getCommentsViewType() {
        return CommentsListItem.VIEW_TYPE_COMPOSE_VIEW;
    }

    public GalleryComment getParentComment(){
        return parentComment;
    }

    public GalleryItem getGalleryItem(){ return galleryItem; }

    public String getImageId() {
        return imageId;
    }

    public String getComment() {
        return comment;
    }

    /**
     * Holds the draft text. Nothing in this class reads or checks it.
     */
    public void setComment(String comment) {
        this.comment = comment;
    }

}
