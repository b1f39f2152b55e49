package com.fenbelio.mobile.gallery.comments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * What a post's comment list tells its screen: a tap on a comment, on the sort toggle, on the
 * empty comments row (with the element tapped), on "see more", on a comment's reply, on the
 * header's add-comment button (with the button), and a comment's deletion; the list's adapter hands itself in. (The older CommentsAdapterDelegate.CommentClickListener has the same
 * members.)
 */
public interface CommentClickListener {
    void onCommentClicked(CommentViewModel commentViewModel, int position);

    void onToggleCommentSort();

    void onEmptyCommentClicked(int position, String element);

    void onSeeMoreClicked(int position);

    void onCommentReplyClicked(CommentViewModel commentViewModel, int position);

    void onCommentDeleted(int position);

    void onAddCommentClicked(int position, View view);

    /**
     * The list's adapter (GalleryDetail2Adapter) hands itself in when it gets the listener.
     */
    void setAdapter(RecyclerView.Adapter<?> adapter);
}
