/*
 * Shows related tags as a horizontal list and opens a tag grid when one is tapped. The adapter
 * creates one click listener and hands it to every view holder, which keeps only a weak reference
 * to it. On a tap, the listener looks up the PostGridItem by adapter position. It then starts
 * PostGridActivity through a weakly held Context, choosing PROMOTED or STANDARD from the item's
 * isPromoted flag. setTags refills the same list and redraws every row.
 */
package com.fenbelio.mobile.common.ui.tags;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.gallery.PostGridItem;
import com.fenbelio.mobile.gallery.grid.BaseGridPresenter;
import com.fenbelio.mobile.util.WeakRefUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the related tags row.
 */
public class RelatedTagsAdapter extends RecyclerView.Adapter<RelatedTagsAdapter.RelatedTagViewHolder> {
  private List<PostGridItem> tagItems;
  private RelatedTagClickListener listener;
  private WeakReference<Context> contextRef;

  interface RelatedTagClickListener {
    void onRelatedTagClick(int position);
  }

  RelatedTagsAdapter(@Nullable List<PostGridItem> tags, Context context) {
    // The adapter copies the list, so setTags can clear and refill it without changing the
    // caller's list. A null argument gives an empty list.
    tagItems = tags == null ? new ArrayList<>() : new ArrayList<>(tags);
    // The weak reference does not keep the Context reachable. A click starts the activity only
    // when WeakRefUtils.isWeakRefSafe accepts the reference.
    contextRef = new WeakReference<>(context);
    listener = new RelatedTagClickListener() {
      @Override
      public void onRelatedTagClick(int position) {
        PostGridItem item = tagItems.get(position);
        if (WeakRefUtils.isWeakRefSafe(contextRef)) {
          PostGridActivity.start(contextRef.get(), item.getName(), BaseGridPresenter.GridType.TAG,
              item.isPromoted() ? BaseGridPresenter.PostType.PROMOTED
                  : BaseGridPresenter.PostType.STANDARD);
        }
      }
    };
  }

  @Override
  public RelatedTagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_related_tag, parent, false);
    return new RelatedTagViewHolder(view, listener);
  }

  @Override
  public void onBindViewHolder(RelatedTagViewHolder holder, int position) {
    holder.bind(tagItems.get(position));
  }

  @Override
  public int getItemCount() {
    return tagItems.size();
  }

  /**
   * The related tag view holder.
   */
  static class RelatedTagViewHolder extends RecyclerView.ViewHolder {
    private ImageView relatedTagIv;
    private TextView relatedTagNameTv;
    /**
     * The adapter's listener field holds the listener strongly, so this weak reference stays
     * usable for as long as the adapter is reachable.
     */
    private WeakReference<RelatedTagClickListener> listenerRef;

    RelatedTagViewHolder(View itemView, RelatedTagClickListener listener) {
      super(itemView);
      listenerRef = new WeakReference<>(listener);
      relatedTagIv = itemView.findViewById(R.id.related_content_iv);
      relatedTagNameTv = itemView.findViewById(R.id.related_content_name_tv);

      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (WeakRefUtils.isWeakRefSafe(listenerRef)) {
            listenerRef.get().onRelatedTagClick(getAdapterPosition());
          }
        }
      });
    }

    /**
     * Rows display getDisplayName, while a click passes getName to PostGridActivity.
     */
    void bind(PostGridItem item) {
      //bind the tag with the text
      relatedTagNameTv.setText(item.getDisplayName());
    }
  }

  /**
   * Sets the tags on the adapter.
   *
   * @param items The tag items from the tag group.
   */
  void setTags(List<PostGridItem> items) {
    // Clearing and filling the same list object keeps the listener's position lookup on the
    // current tags. notifyDataSetChanged then rebinds all rows.
    tagItems.clear();
    tagItems.addAll(items);
    notifyDataSetChanged();
  }
}
