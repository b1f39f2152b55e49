/*
 * Pins an EventHeader item at the top of the post list while a special event is active. The header
 * is a real entry in the items list, inserted after construction and again after each add or set
 * of posts. It is recognised by type, so it gets its own view type and a view holder that forwards
 * clicks to the HeaderClickListener. Every other position is handled by GridAdapter.
 */
package com.fenbelio.mobile.gallery.grid.event;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.model.favoritefolder.Favorite;
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder;
import com.fenbelio.mobile.common.ui.view.gridadapter.GridAdapter;
import com.fenbelio.mobile.common.ui.view.gridadapter.LoadMoreListener;
import com.fenbelio.mobile.common.ui.view.gridadapter.PostClickListener;
import com.fenbelio.mobile.search.PostViewModel;

import java.util.List;

public class GridEventAdapter extends GridAdapter {

    /**
     * View type returned for the header row; onCreateViewHolder inflates the event header layout
     * for it.
     */
    public static final int EVENT_HEADER_VIEW_TYPE = 999;

    HeaderClickListener headerClickListener;

    public GridEventAdapter(
            List<PostViewModel> items,
            PostClickListener clickListener,
            LoadMoreListener loadMoreListener,
            Context context,
            HeaderClickListener headerClickListener) {
        super(items, clickListener, loadMoreListener, context);
        this.headerClickListener = headerClickListener;
        addHeaderIfNotPresentAndEventEnabled();
    }

    @Override
    public void addPostViewModels(List<PostViewModel> items) {
        super.addPostViewModels(items);
        addHeaderIfNotPresentAndEventEnabled();
    }

    @Override
    public void setPostViewModels(List<PostViewModel> items) {
        super.setPostViewModels(items);
        addHeaderIfNotPresentAndEventEnabled();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the end return -1, so hasHeader is false on an empty list instead of
        // reading past its end.
        if (position >= getItemCount()) {
            return -1;
        }
        PostViewModel vm = getItem(position);

        if (vm instanceof EventHeader) {
            return EVENT_HEADER_VIEW_TYPE;
        }

        return super.getItemViewType(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == EVENT_HEADER_VIEW_TYPE) {
            View itemView = inflater.inflate(R.layout.item_grid_event_header, parent, false);
            return new EventHeaderViewHolder(itemView, headerClickListener);
        }

        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * The header counts as present only when it sits at position 0.
     */
    public boolean hasHeader() {
        return getItemViewType(0) == EVENT_HEADER_VIEW_TYPE;
    }

    private void addHeaderIfNotPresentAndEventEnabled() {
        // Nothing happens when no special event is active, and a header already in place is not
        // removed here.
        if (ImgurApplication.component().specialEvents().isSpecialEventActive()) {
            if (!hasHeader()) {
                // A non-empty list gets the header inserted at 0 with a single insert
                // notification; an empty list gets it as its only item, followed by a full
                // refresh.
                if (items.size() > 0) {
                    items.add(0, new EventHeader(new Favorite()));
                    notifyItemInserted(0);
                } else {
                    items.add(new EventHeader(new Favorite()));
                    notifyDataSetChanged();
                }
            }
        }
    }
}
