/*
 * Supplies grid cells for a list of posts, inflating GalleryGridItemView cells and binding each to
 * the post at its position. Before appending, new posts go through ListUtils.removeDuplicates
 * together with the postHashes set and an id function, and setItems empties that set.
 * getViewHolder and populateViewHolder reuse the same create and bind steps for
 * IRecyclerViewWrappedAdapter callers. Item ids come from hashing post ids.
 */
package com.fenbelio.mobile.gallery.grid;

import android.support.v7.widget.dj;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.imageloader.ThumbnailSizeChooser;
import com.fenbelio.mobile.search.PostViewModel;
import com.fenbelio.mobile.common.ui.view.adapter.BaseRecyclerViewAdapter;
import com.fenbelio.mobile.util.ListUtils;
import com.fenbelio.mobile.util.ListUtils$ItemIdProvider;
import com.fenbelio.mobile.util.StringUtils;
import com.fenbelio.mobile.view.GalleryGridItemView;
import com.fenbelio.mobile.view.IRecyclerViewWrappedAdapter;

import java.util.HashSet;
import java.util.List;

public class GalleryGridAdapter extends BaseRecyclerViewAdapter<PostViewModel, GalleryGridAdapter$GalleryGridItemViewHolder>
        implements IRecyclerViewWrappedAdapter {

    final GalleryGridAdapter$PostClickListener postClickListener;
    final ThumbnailSizeChooser thumbChooser;

    /**
     * Passed to removeDuplicates on each append and cleared whenever the list is replaced, so it
     * holds state only from the current list onward.
     */
    private final HashSet<String> postHashes;
    /**
     * Maps a post to its id for duplicate removal. A null post gives a null id instead of
     * throwing.
     */
    private ListUtils$ItemIdProvider<PostViewModel> idProvider = new ListUtils$ItemIdProvider<PostViewModel>() {
        @Override
        public String getId(PostViewModel itemObj) {
            return itemObj != null ? itemObj.getId() : null;
        }
    };

    public GalleryGridAdapter(List<PostViewModel> items, GalleryGridAdapter$PostClickListener clickListener) {
        super(items);
        this.postClickListener = clickListener;
        thumbChooser = new ThumbnailSizeChooser();
        postHashes = new HashSet<>();
    }

    @Override public GalleryGridAdapter$GalleryGridItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final GalleryGridItemView itemView = (GalleryGridItemView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_gallery_grid_item, parent, false);

        return new GalleryGridAdapter$GalleryGridItemViewHolder(this, itemView);
    }

    @Override public void onBindViewHolder(GalleryGridAdapter$GalleryGridItemViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public PostViewModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions at or past the end return Long.MIN_VALUE instead of throwing. Inside the
        // range, the id is StringUtils.hashStr of the post id, so two posts with equal ids get
        // equal item ids.
        return position < items.size() ? StringUtils.hashStr(items.get(position).getId()) : Long.MIN_VALUE;
    }

    @Override
    public GalleryGridAdapter$GalleryGridItemViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder(parent, viewType);
    }

    @Override
    public void populateViewHolder(dj viewHolder, int position) {
        // Holders of any other type are skipped and left unbound.
        if (viewHolder instanceof GalleryGridAdapter$GalleryGridItemViewHolder) {
            onBindViewHolder((GalleryGridAdapter$GalleryGridItemViewHolder) viewHolder, position);
        }
    }

    @Override
    public void setItems(List<PostViewModel> items) {
        // The set is emptied before the list is replaced, so no earlier list's state carries over.
        postHashes.clear();
        super.setItems(items);
    }

    @Override
    public void addItems(List<PostViewModel> items) {
        // Any return value is ignored, and the same items list object is then passed to
        // super.addItems.
        ListUtils.removeDuplicates(items, postHashes, idProvider);
        super.addItems(items);
    }

    /**
     * A linear scan that returns the first position whose post id equals id. A null or empty id
     * returns -1 without scanning, and so does no match. For example, with posts a, b and c,
     * indexOf("b") returns 1.
     */
    public int indexOf(String id) {
        int idx = 0;
        if (!TextUtils.isEmpty(id)) {
            for (PostViewModel post : items) {
                if (id.equals(post.getId())) {
                    return idx;
                }
                idx++;
            }
        }
        return -1;
    }
}
