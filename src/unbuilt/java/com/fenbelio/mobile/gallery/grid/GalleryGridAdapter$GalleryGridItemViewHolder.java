/*
 * Shows one post in the grid and forwards taps to the adapter's postClickListener. The click
 * listener is attached once in the constructor and reads the post field at tap time, so bind only
 * has to replace that field and draw the post using the adapter's shared thumbnail chooser.
 */
package com.fenbelio.mobile.gallery.grid;

import android.support.v7.widget.dj;
import android.view.View;

import com.fenbelio.mobile.search.PostViewModel;
import com.fenbelio.mobile.view.GalleryGridItemView;

/**
 * ViewHolder for the GalleryGridItemViews shown by GalleryGridAdapter.
 */
public class GalleryGridAdapter$GalleryGridItemViewHolder extends dj {
    final GalleryGridAdapter adapter;
    public final GalleryGridItemView itemView;
    PostViewModel post;

    public GalleryGridAdapter$GalleryGridItemViewHolder(final GalleryGridAdapter adapter, GalleryGridItemView itemView) {
        super(itemView);
        this.adapter = adapter;
        this.itemView = itemView;

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // post is null if the cell is tapped before its first bind.
                adapter.postClickListener.onPostClick(post);
            }
        });
    }

    public void bind(final PostViewModel post) {
        this.post = post;
        itemView.bindPost(post, adapter.thumbChooser);
    }
}
