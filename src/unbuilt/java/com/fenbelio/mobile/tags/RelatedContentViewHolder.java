/*
 * Holds one grid row that shows a title and a horizontal strip of related items; the constructor
 * sets up the strip and its RelatedTagsAdapter once, and bind only swaps text and data into them.
 */
package com.fenbelio.mobile.tags;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.gallery.grid.GridSpacingItemDecoration;
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder;

/**
 * Shows a banner title followed by a horizontal list
 * of related tags, spanning the full grid width.
 */
public class RelatedContentViewHolder extends BaseViewHolder<PostGridAdapter.RelatedTagsContent> {
    private TextView relatedContentTitleTv;
    private RelatedTagsAdapter relatedTagsAdapter;

    RelatedContentViewHolder(View view) {
        super(view);

        relatedContentTitleTv = (TextView) view.findViewById(R.id.related_content_title_tv);

        RecyclerView rv = (RecyclerView) view.findViewById(R.id.related_tags_rv);
        // Spacing between items uses the gallery_grid_item_spacing dimension through
        // GridSpacingItemDecoration.
        rv.addItemDecoration(new GridSpacingItemDecoration(rv.getResources().getDimensionPixelOffset(R.dimen.gallery_grid_item_spacing)));
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Starts with no tags; bind supplies them through setTags, reusing this one adapter for
        // every rebind.
        relatedTagsAdapter = new RelatedTagsAdapter(null, rv.getContext());
        rv.setAdapter(relatedTagsAdapter);
        // The horizontal list does not take part in nested scrolling with the surrounding grid.
        rv.setNestedScrollingEnabled(false);
    }

    @Override
    public void bind(PostGridAdapter.RelatedTagsContent data) {
        // The cast requires the parent RecyclerView to use a StaggeredGridLayoutManager; full span
        // makes this row as wide as the grid.
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) itemView.getLayoutParams();
        layoutParams.setFullSpan(true);
        relatedContentTitleTv.setText(data.getBannerText());
        relatedTagsAdapter.setTags(data.getRelatedTags());
    }
}
