/*
 * Binds a RelatedTagsContent item to a banner title and a horizontal RecyclerView of related tags
 * inside the staggered post grid. The constructor sets up the inner list once per holder, with its
 * spacing decoration, layout manager and RelatedTagsAdapter. bind only swaps the title text and
 * the tag list.
 */
package com.fenbelio.mobile.common.ui.tags;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder;
import com.fenbelio.mobile.gallery.grid.GridSpacingItemDecoration;

public class RelatedContentViewHolder extends BaseViewHolder<PostGridAdapter.RelatedTagsContent> {
  private TextView relatedContentTitleTv;
  private RelatedTagsAdapter relatedTagsAdapter;

  public RelatedContentViewHolder(View itemView) {
    super(itemView);
    //populate with related tags
    relatedContentTitleTv = itemView.findViewById(R.id.related_content_title);
    final RecyclerView relatedContentRv = itemView.findViewById(R.id.related_content_rv);
    GridSpacingItemDecoration gridSpacingDecoration = new GridSpacingItemDecoration(
        relatedContentRv.getResources().getDimensionPixelOffset(R.dimen.padding_half_triple_space));
    relatedContentRv.addItemDecoration(gridSpacingDecoration);
    relatedContentRv.setLayoutManager(
        new LinearLayoutManager(relatedContentRv.getContext(), LinearLayoutManager.HORIZONTAL,
            false));
    // Starts with null, which the adapter turns into an empty list, until bind supplies tags
    // through setTags.
    relatedTagsAdapter = new RelatedTagsAdapter(null, relatedContentRv.getContext());
    relatedContentRv.setAdapter(relatedTagsAdapter);
    // With nested scrolling off, the horizontal row does not send nested scroll events to the
    // enclosing grid.
    relatedContentRv.setNestedScrollingEnabled(false);
  }

  @Override
  public void bind(PostGridAdapter.RelatedTagsContent item) {
    // The cast requires the parent list to use StaggeredGridLayoutManager. Full span stretches
    // this row across every column.
    final StaggeredGridLayoutManager.LayoutParams layoutParams =
        (StaggeredGridLayoutManager.LayoutParams) itemView.getLayoutParams();
    layoutParams.setFullSpan(true);

    relatedContentTitleTv.setText(item.getBannerText());
    relatedTagsAdapter.setTags(item.getRelatedTags());
  }
}
