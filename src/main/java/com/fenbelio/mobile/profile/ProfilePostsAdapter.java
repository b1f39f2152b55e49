/*
 * Shows a user's posts as a grid in a RecyclerView, dropping posts whose id the adapter has
 * already seen. A HashSet of post ids is seeded from the initial list and passed to
 * ListUtils.removeDuplicates whenever items are added or replaced. Each view holder remembers the
 * post it last bound and hands it to a shared click listener when the grid cell is tapped.
 * getViewHolder and populateViewHolder let a wrapping adapter create and bind these holders
 * through the adapter's own create and bind methods.
 */
package com.fenbelio.mobile.profile;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.IRecyclerViewWrappedAdapter;
import com.fenbelio.mobile.common.ui.view.adapter.BaseRecyclerViewAdapter;
import com.fenbelio.mobile.common.ui.view.grid.BaseGridItemView;
import com.fenbelio.mobile.common.ui.view.grid.GalleryGridItemView;
import com.fenbelio.mobile.search.PostViewModel;
import com.fenbelio.mobile.util.ListUtils;
import com.fenbelio.mobile.util.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ProfilePostsAdapter extends BaseRecyclerViewAdapter<PostViewModel, ProfilePostsAdapter.ProfilePostViewHolder>
        implements IRecyclerViewWrappedAdapter {
    /**
     * Posts with a null id give a null id and cannot be matched.
     */
    private ListUtils.ItemIdProvider<PostViewModel> idProvider = new ListUtils.ItemIdProvider<PostViewModel>() {
        @Override
        public String getId(PostViewModel postViewModel) {
            if (postViewModel != null) {
                return postViewModel.getId();
            }
            return null;
        }
    };

    @NonNull
    private final HashSet<String> postHashes;
    @NonNull
    private final ProfilePostClickListener profilePostClickListener;

    public ProfilePostsAdapter(@NonNull ArrayList<PostViewModel> items,
                               @NonNull ProfilePostClickListener gridClickListener) {
        super(items);
        this.profilePostClickListener = gridClickListener;
        // Seeds the seen ids from the initial list without removing duplicates already in it, and
        // it skips null ids.
        postHashes = new HashSet<>();
        for (PostViewModel post : items) {
            String id = idProvider.getId(post);
            if (id != null) {
                postHashes.add(id);
            }
        }
    }

    @Override
    public void addItems(List<PostViewModel> items) {
        // Filters the incoming list against the seen ids before the base class appends it.
        ListUtils.removeDuplicates(items, postHashes, idProvider);
        super.addItems(items);
    }

    @Override
    public PostViewModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        if (position < items.size()) {
            // Stable ids come from hashing the post id string.
            return StringUtils.hashStr(items.get(position).getId());
        }
        // Positions past the end get Long.MIN_VALUE instead of throwing.
        return Long.MIN_VALUE;
    }

    @Override
    public List<? extends Object> getWrappedItems() {
        return items;
    }

    @Override
    public ProfilePostViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // Lets a wrapping adapter build holders exactly as this adapter does.
        return onCreateViewHolder(parent, viewType);
    }

    public int indexOf(String id) {
        // A null or empty id returns -1 at once, and otherwise the scan returns the first match by
        // position.
        if (!TextUtils.isEmpty(id)) {
            int index = 0;
            for (PostViewModel post : items) {
                if (id.equals(post.getId())) {
                    return index;
                }

                index++;
            }
        }

        return -1;
    }

    @Override
    public void onBindViewHolder(ProfilePostViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public ProfilePostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        GalleryGridItemView view = (GalleryGridItemView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_post_item_grid, parent, false);

        return new ProfilePostViewHolder(view, profilePostClickListener);
    }

    @Override
    public void populateViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type from a wrapping adapter are left untouched.
        if (holder instanceof ProfilePostViewHolder) {
            ProfilePostViewHolder viewHolder = (ProfilePostViewHolder) holder;
            onBindViewHolder(viewHolder, position);
        }
    }

    @Override
    public void setItems(List<PostViewModel> items) {
        // Clears the old ids so that posts from the replaced list do not filter out the new ones.
        postHashes.clear();
        ListUtils.removeDuplicates(items, postHashes, idProvider);
        super.setItems(items);
    }

    public static class ProfilePostViewHolder extends RecyclerView.ViewHolder {

        public final BaseGridItemView<PostViewModel> itemView;

        private PostViewModel post;

        public ProfilePostViewHolder(final BaseGridItemView<PostViewModel> itemView,
                                     final ProfilePostClickListener profilePostClickListener) {
            super(itemView);

            this.itemView = itemView;

            // The listener is attached once and reads the post field when tapped, so a tap before
            // any bind passes null.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    profilePostClickListener.onProfilePostClick(post);
                }
            });
        }

        public void bind(PostViewModel post) {
            // Stored so that the click handler reports whichever post this recycled holder shows
            // now.
            this.post = post;
            itemView.bind(post);
        }
    }

    public interface ProfilePostClickListener {
        void onProfilePostClick(PostViewModel postViewModel);
    }
}
