/*
 * Shows suggested tags as a RecyclerView list and opens a tag grid when one is tapped. The adapter
 * keeps its own copy of the PostGridItem list, and each view holder binds only the item's display
 * name. Each holder passes clicks through a weakly held listener back to the adapter. The adapter
 * looks up the tapped item by position and starts PostGridActivity only while the Context it was
 * given can still be reached.
 */
package com.fenbelio.mobile.tags;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.gallery.PostGridItem;
import com.fenbelio.mobile.gallery.grid.BaseGridPresenter;
import com.fenbelio.mobile.util.WeakRefUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class RelatedTagsAdapter extends RecyclerView.a_2<RelatedTagsAdapter.RelatedTagViewHolder> {

    interface RelatedTagClickListener {
        void onRelatedTagClick(int position);
    }

    /**
     * Owned by the adapter: the constructor copies the caller's list and setTags replaces its
     * contents in place, so later changes to a list passed in are not seen here.
     */
    private List<PostGridItem> tagItems;
    /**
     * Held weakly so the adapter does not keep the Context from being collected; once it is gone,
     * taps no longer launch anything.
     */
    private WeakReference<Context> contextRef;
    /**
     * The adapter holds the only strong reference to this listener and the holders hold it weakly,
     * so clicks keep working as long as the adapter itself is alive.
     */
    private RelatedTagClickListener listener;

    RelatedTagsAdapter(List<PostGridItem> items, Context context) {
        // A null list gives an empty adapter rather than a failure in getItemCount.
        tagItems = (items == null) ? new ArrayList<PostGridItem>() : new ArrayList<>(items);
        contextRef = new WeakReference<>(context);
        listener = new RelatedTagClickListener() {
            @Override
            public void onRelatedTagClick(int position) {
                PostGridItem tagItem = tagItems.get(position);
                if (WeakRefUtils.isWeakRefSafe(RelatedTagsAdapter.this.contextRef)) {
                    // Passes the tag's name rather than its display name, with the TAG grid type;
                    // promoted tags open in PROMOTED mode and all others in STANDARD.
                    PostGridActivity.start(contextRef.get(), tagItem.getName(), BaseGridPresenter.GridType.TAG,
                    tagItem.isPromoted()? BaseGridPresenter.PostType.PROMOTED : BaseGridPresenter.PostType.STANDARD);
                }
            }
        };
    }

    @Override
    public int getItemCount() {
        return tagItems.size();
    }

    void setTags(List<PostGridItem> items) {
        tagItems.clear();
        tagItems.addAll(items);
        // The whole list may have been swapped out, so every row is redrawn rather than only
        // changed ranges.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RelatedTagViewHolder holder, int position) {
        holder.bind(tagItems.get(position));
    }

    @Override
    public RelatedTagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.related_tag_item_layout,
                parent, false);
        return new RelatedTagViewHolder(view, listener);
    }

    static class RelatedTagViewHolder extends RecyclerView.w {

        private ImageView relatedTagIv;
        private TextView relatedTagNameTv;

        private WeakReference<RelatedTagClickListener> listenerRef;

        RelatedTagViewHolder(View itemView, RelatedTagClickListener listener) {
            super(itemView);

            listenerRef = new WeakReference<>(listener);

            relatedTagIv = (ImageView) itemView.findViewById(R.id.related_tag_iv);
            relatedTagNameTv = (TextView) itemView.findViewById(R.id.related_tag_name_tv);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (WeakRefUtils.isWeakRefSafe(listenerRef)) {
                        // The position is read at click time, so it refers to whatever item the
                        // holder shows now, not the one it showed when it was created.
                        listenerRef.get().onRelatedTagClick(getAdapterPosition());
                    }
                }
            });
        }

        void bind(PostGridItem tagItem) {
            relatedTagNameTv.setText(tagItem.getDisplayName());
        }
    }
}
