/*
 * Supplies search-result posts to a RecyclerView grid of gallery items. addItems passes new items
 * through ListUtils.removeDuplicates with the postHashes set and idProvider before the base
 * adapter sees them, and setItems clears that set first. Stable item ids are hashes of post ids.
 * Each view holder remembers the post and position it last bound, so a click reports them to the
 * one PostResultClickListener shared by all holders. populateViewHolder and getViewHolder route a
 * wrapping adapter through the same create and bind methods.
 */
package com.fenbelio.mobile.search;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.IRecyclerViewWrappedAdapter;
import com.fenbelio.mobile.common.ui.view.adapter.BaseRecyclerViewAdapter;
import com.fenbelio.mobile.common.ui.view.grid.BaseGridItemView;
import com.fenbelio.mobile.common.ui.view.grid.GalleryGridItemView;
import com.fenbelio.mobile.util.ListUtils;
import com.fenbelio.mobile.util.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Adapter for searched posts.  These will be displayed in a grid
 * similar to the Gallery.
 */
public class PostResultsAdapter extends BaseRecyclerViewAdapter<PostViewModel, PostResultsAdapter.PostResultItemViewHolder> implements IRecyclerViewWrappedAdapter {
    /**
     * Shared by every addItems call for this adapter; only setItems clears it.
     */
    private final HashSet<String> postHashes;

    private final PostResultClickListener postResultClickListener;

    /**
     * A null post maps to a null id instead of throwing.
     */
    private ListUtils.ItemIdProvider<PostViewModel> idProvider = new ListUtils.ItemIdProvider<PostViewModel>() {
        @Override
        public String getId(PostViewModel e) {
            return (e == null) ? null : e.getId();
        }
    };

    public PostResultsAdapter(ArrayList<PostViewModel> posts, PostResultClickListener postResultClickListener) {
        super(posts);
        this.postResultClickListener = postResultClickListener;
        this.postHashes = new HashSet<>();
    }

    @Override
    public void addItems(List<PostViewModel> items) {
        ListUtils.removeDuplicates(items, postHashes, idProvider);
        super.addItems(items);
    }

    @Override
    public long getItemId(int position) {
        // A position past the end yields Long.MIN_VALUE instead of an IndexOutOfBoundsException.
        // Valid positions hash the post id, so two posts with equal ids get the same item id.
        return position < items.size() ? StringUtils.hashStr(items.get(position).getId()) : Long.MIN_VALUE;
    }

    @Override
    public List<?> getWrappedItems() {
        return items;
    }

    /**
     * Linear scan returning the index of the first post whose id equals postId. For ids [a, b, c],
     * indexOf("b") returns 1. A null or empty postId, or no match, gives -1.
     */
    public int indexOf(String postId) {
        if (!TextUtils.isEmpty(postId)) {
            int pos = 0;
            for (PostViewModel item : items) {
                if (postId.equals(item.getId())) {
                    return pos;
                }
                pos++;
            }
        }
        return -1;
    }

    @Override
    public void populateViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are left unbound.
        if (holder instanceof PostResultItemViewHolder) {
            onBindViewHolder((PostResultItemViewHolder)holder, position);
        }
    }

    @Override
    public void setItems(List<PostViewModel> items) {
        // Clearing before the base call keeps ids from an earlier list from affecting later
        // addItems calls on the new list.
        postHashes.clear();
        super.setItems(items);
    }

    @Override
    public PostViewModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public PostResultItemViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(PostResultItemViewHolder holder, int position) {
        // Unlike getItemId, this and getItem throw for an out-of-range position.
        holder.bind(items.get(position), position);
    }

    @Override
    public PostResultItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast requires the layout's root view to be a GalleryGridItemView; any other root
        // throws ClassCastException.
        GalleryGridItemView view = (GalleryGridItemView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gallery_grid_item, parent, false);

        return new PostResultItemViewHolder(view, postResultClickListener);
    }

    public interface PostResultClickListener {
        void onPostResultClick(PostViewModel postViewModel, int position);
    }

    static class PostResultItemViewHolder extends RecyclerView.ViewHolder {
        public final BaseGridItemView<PostViewModel> itemView;

        /**
         * Updated on every bind, so a recycled holder reports its current post and position when
         * clicked, not the ones it was created with.
         */
        private PostViewModel post;
        private int position;

        public PostResultItemViewHolder(BaseGridItemView<PostViewModel> itemView, final PostResultClickListener listener) {
            super(itemView);
            this.itemView = itemView;
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onPostResultClick(post, position);
                }
            });
        }

        public void bind(PostViewModel post, int position) {
            this.post = post;
            this.position = position;
            itemView.bind(post);
        }
    }
}
