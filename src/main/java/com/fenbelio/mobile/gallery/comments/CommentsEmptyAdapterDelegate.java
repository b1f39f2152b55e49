/*
 * Renders the single NO_COMMENTS marker in a mixed comment list as a tappable "be the first" cell.
 * The adapter asks isForViewType for each position, and on a match onCreateViewHolder inflates the
 * layout and onBindViewHolder sets its text. The click listener lives on this delegate and each
 * holder reads it when tapped, so a listener set later still reaches rows already created.
 */
package com.fenbelio.mobile.gallery.comments;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hannesdorfmann.adapterdelegates.AbsAdapterDelegate;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.gallery.inside.GalleryDetail2Adapter;

import java.util.List;

public class CommentsEmptyAdapterDelegate extends AbsAdapterDelegate<List<Object>> {

    /**
     * Package-private so the holder can read it. It stays null until setCommentClickListener is
     * called.
     */
    CommentClickListener commentClickListener;

    public CommentsEmptyAdapterDelegate(int viewHolderType) {
        super(viewHolderType);
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_empty_comment, parent, false);
        return new CommentsEmptyAdapterDelegate$EmptyViewHolder(this, view);
    }

    /**
     * The cast assumes the holder was created by this delegate. bind rebuilds the text and the
     * click listener on every bind.
     */
    @Override public void onBindViewHolder(List<Object> items, int position, RecyclerView.ViewHolder holder) {
        ((CommentsEmptyAdapterDelegate$EmptyViewHolder) holder).bind();
    }

    /**
     * The instanceof check keeps other item types from matching. The identity comparison works
     * because enum constants are single instances. Comments and the other markers return false.
     */
    @Override public boolean isForViewType(List<Object> items, int position) {
        return items.get(position) instanceof GalleryDetail2Adapter.ObjectType
                && GalleryDetail2Adapter.ObjectType.NO_COMMENTS == items.get(position);
    }

    public void setCommentClickListener(CommentClickListener commentClickListener) {
        this.commentClickListener = commentClickListener;
    }
}
