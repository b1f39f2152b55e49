/*
 * Adapter for the detail grid of posts. It inflates grid item views, binds posts, marks the one
 * whose id matches the selected gallery id and reports taps through DetailGridPostClickListener.
 * Added pages are filtered against a set of ids already seen, and setItems clears that set. A
 * wrapping adapter is served through getWrappedItems, getViewHolder and populateViewHolder.
 */
package com.fenbelio.mobile.gallery.detailgrid;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.IRecyclerViewWrappedAdapter;
import com.fenbelio.mobile.common.ui.view.adapter.BaseRecyclerViewAdapter;
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder;
import com.fenbelio.mobile.common.ui.view.grid.BaseGridItemView;
import com.fenbelio.mobile.common.ui.view.grid.GalleryGridItemView;
import com.fenbelio.mobile.search.PostViewModel;
import com.fenbelio.mobile.util.ListUtils;
import com.fenbelio.mobile.util.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class DetailGridPostAdapter extends BaseRecyclerViewAdapter<PostViewModel, DetailGridPostAdapter.DetailGridPostViewHolder> implements IRecyclerViewWrappedAdapter {

    private final DetailGridPostClickListener detailGridPostClickListener;
    /**
     * Ids of posts already accepted by addItems, used to drop repeats; setItems empties it.
     */
    private final HashSet<String> postHashes;
    private String selectedGalleryId;
    /**
     * Supplies each post's id for duplicate removal; a null item yields a null id.
     */
    private ListUtils.ItemIdProvider<PostViewModel> idProvider = new ListUtils.ItemIdProvider<PostViewModel>() {
        @Override
        public String getId(PostViewModel item) {
            return item != null ? item.getId(): null;
        }
    };

    public interface DetailGridPostClickListener {
        void onDetailGridPostClick(PostViewModel post);
    }

    static class DetailGridPostViewHolder extends BaseViewHolder<PostViewModel> {
        public final BaseGridItemView<PostViewModel> itemView;
        private PostViewModel post;
        /**
         * Copied at holder creation and refreshed by the adapter before each bind.
         */
        private String selectedGalleryId;

        public DetailGridPostViewHolder(final BaseGridItemView<PostViewModel> itemView,
                                        final DetailGridPostClickListener detailGridPostClickListener,
                                        String selectedGalleryId) {
            super(itemView);
            this.itemView = itemView;
            this.selectedGalleryId = selectedGalleryId;

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the post from the latest bind; a tap before any bind passes null.
                    detailGridPostClickListener.onDetailGridPostClick(post);
                }
            });
        }

        @Override
        public void bind(PostViewModel post) {
            this.post = post;
            itemView.bind(post);
            // Requires a non-null post id; while the selected id is null, no item is marked
            // selected.
            itemView.setSelected(post.getId().equals(selectedGalleryId));

        }
    }

    public DetailGridPostAdapter(ArrayList<PostViewModel> items, DetailGridPostClickListener detailGridPostClickListener) {
        super(items);
        this.detailGridPostClickListener = detailGridPostClickListener;
        postHashes = new HashSet<>();
    }

    /**
     * Returns the item list held by the base adapter itself, not a copy.
     */
    @Override
    public List<? extends Object> getWrappedItems(){
        return items;
    }

    @Override
    public PostViewModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public DetailGridPostViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(DetailGridPostViewHolder holder, int position) {
        // Copies the current selection into the holder before binding, so a recycled holder
        // reflects the latest setSelectedGalleryId call.
        holder.selectedGalleryId = selectedGalleryId;
        holder.bind(items.get(position));
    }

    @Override
    public DetailGridPostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The layout's root must be a GalleryGridItemView, or this cast throws.
        GalleryGridItemView itemView = (GalleryGridItemView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gallery_grid_item, parent, false);

        return new DetailGridPostViewHolder(itemView, detailGridPostClickListener, selectedGalleryId);
    }

    @Override
    public void addItems(List<PostViewModel> newItems) {
        // drop posts whose ids were already seen before adding
        ListUtils.removeDuplicates(newItems, postHashes, idProvider);
        super.addItems(newItems);
    }

    /**
     * Derived from a hash of the post id, so a post keeps the same item id when it moves, as long
     * as its id is unchanged.
     */
    @Override
    public long getItemId(int position) {
        // positions past the end of the list get Long.MIN_VALUE as id
        return (position < items.size()) ? StringUtils.hashStr(items.get(position).getId()) : Long.MIN_VALUE;
    }

    @Override
    public void setItems(List<PostViewModel> items) {
        // Clearing first means ids from the old list no longer block posts added later through
        // addItems.
        postHashes.clear();
        super.setItems(items);
    }

    @Override
    public void populateViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Holders of other types passed in by a wrapper are ignored.
        if (viewHolder instanceof DetailGridPostViewHolder) {
            onBindViewHolder((DetailGridPostViewHolder)viewHolder, position);
        }
    }

    /**
     * Only stores the id; an item's selection state changes only when it is bound again, and this
     * method does not trigger that.
     */
    public void setSelectedGalleryId(String selectedGalleryId) {
        this.selectedGalleryId = selectedGalleryId;
    }

    public String getSelectedGalleryId() {
        return selectedGalleryId;
    }

    /**
     * Scans in order and returns the index of the first post with this id, or -1 when the id is
     * null, empty or absent; for ids a, b, c, indexOf("b") returns 1.
     */
    public int indexOf(String galleryId) {
        if (!TextUtils.isEmpty(galleryId)) {
            for (int i = 0; i < items.size(); ++i) {
                if (galleryId.equals(items.get(i).getId())) {
                    return i;
                }
            }
        }
        return -1;
    }
}
