package com.fenbelio.mobile.gallery.comments;

/**
 Common interface for objects which are displayed in the comments list, such as:
 -A GalleryComment
 -A GalleryCommentCompose (compose comment)
 */
public interface CommentsListItem {

    /**
     * Compared with the adapter's getItemViewType to tell a compose row apart from a comment.
     */
    public static final int VIEW_TYPE_COMPOSE_VIEW = 1;

    void setIndentationLevel(int indentationLevel);

    int getIndentationLevel();

    int getCommentsViewType();

}
