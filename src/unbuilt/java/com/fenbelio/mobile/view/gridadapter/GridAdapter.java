/*
 * Feeds a RecyclerView grid from one mixed list, items, holding post view models plus ObjectType
 * markers: a feedback button placed at index 0 and a load-more footer kept last. Posts arrive
 * through setPostViewModels, which replaces everything, or through addPostViewModels, which lifts
 * the footer off, appends only posts whose ids are not already in postHashes, then puts the footer
 * back. getItemViewType maps each entry to a view type constant, and onCreateViewHolder picks the
 * matching layout and holder. Glide preload calls are passed straight to a
 * GridViewPreloaderDataProvider built from this adapter.
 */
package com.fenbelio.mobile.view.gridadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestBuilder;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.search.PostViewModel;
import com.fenbelio.mobile.util.FeatureUtils;
import com.fenbelio.mobile.util.ListUtils;
import com.fenbelio.mobile.util.StringUtils;
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder;
import com.fenbelio.mobile.view.grid.BaseGridItemView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class GridAdapter extends
        RecyclerView.Adapter<BaseViewHolder>
        implements ListPreloader.PreloadModelProvider<Object>, ListPreloader.PreloadSizeProvider<Object>, GridViewPreloaderDataProvider.GetAdapterItemsCallback {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder;
     * getItemViewType also returns -1 for a position past the end.
     */
    public static final int POST_VIEW_TYPE = 0;
    public static final int PROMOTED_POST_VIEW_TYPE = 1;
    public static final int LOAD_MORE_VIEW_TYPE = 2;
    public static final int FEEDBACK_BUTTON = 3;

    public static final int MAX_PRELOAD_AHEAD_GRID_ITEMS = 10;

    /**
     * True while a LOAD_MORE marker sits at the end of items; the append paths take the footer off
     * first and re-add it afterwards, so posts always land before it.
     */
    private boolean hasFooter = false;

    /**
     * Set only in the constructor; the feedback button is added only when this and
     * FeatureUtils.isFeedbackButtonVisible() are both true.
     */
    private boolean isFeedbackButtonRequired = false;

    /**
     * Mixed list of PostViewModel entries and ObjectType markers; getAdapterItems hands this live
     * list to the preloader provider.
     */
    protected List<Object> items;
    protected PostClickListener postClickListener;
    protected LoadMoreListener loadMoreListener;
    private GridViewPreloaderDataProvider preloadDataProvider;
    /**
     * Reads a post's id for the dedupe in addPostViewModels, yielding null for a null post.
     */
    private ListUtils.ItemIdProvider<PostViewModel> idProvider = new ListUtils.ItemIdProvider<PostViewModel>() {
        @Override
        public String getId(PostViewModel postViewModel) {
            return postViewModel != null ? postViewModel.getId() : null;
        }
    };

    /**
     * List of item ids (gallery hash) so we can tell if an item exists and quickly dedupe a list of items
     */
    private HashSet<String> postHashes;

    public GridAdapter(List<PostViewModel> viewModels, PostClickListener postClickListener,
                       LoadMoreListener loadMoreListener, Context context) {
        this(viewModels, postClickListener, loadMoreListener, context, false);
    }

    /**
     * Builds the item list before turning on stable ids, then records the initial ids; the
     * preloader provider is created last because it is given this adapter.
     */
    public GridAdapter(List<PostViewModel> viewModels, PostClickListener postClickListener,
                       LoadMoreListener loadMoreListener, Context context,
                       boolean isFeedbackButtonRequired) {
        this.isFeedbackButtonRequired = isFeedbackButtonRequired;

        postHashes = new HashSet<>();

        items = new ArrayList<>();
        setInitialItems(viewModels);
        this.postClickListener = postClickListener;
        this.loadMoreListener = loadMoreListener;
        // set stable Ids
        setHasStableIds(true);

        addIdsToSet(viewModels);

        // Setup recyclerview fast scrolling
        preloadDataProvider = new GridViewPreloaderDataProvider(context, this);
    }

    /**
     * Both callers reach this with items just emptied, so in practice the button is added through
     * the add branch and ends up at index 0.
     */
    private void addFeedbackButtonIfNotPresentAndRequired() {
        if (isFeedbackButtonRequired
                && FeatureUtils.isFeedbackButtonVisible()
                && !hasFeedbackButton()) {
            if (items.size() > 0) {
                items.set(0, ObjectType.FEEDBACK_BTN);
                notifyItemInserted(0);
            } else {
                items.add(ObjectType.FEEDBACK_BTN);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Records each post id in postHashes; returns early when ListUtils.isEmpty reports the list
     * empty.
     */
    private void addIdsToSet(List<PostViewModel> viewModels) {
        if (ListUtils.isEmpty(viewModels)) {
            return;
        }
        for (PostViewModel viewModel : viewModels) {
            postHashes.add(viewModel.getId());
        }
    }

    /**
     * The feedback button is placed first so the posts follow it.
     */
    private void setInitialItems(List<PostViewModel> viewModels) {
        addFeedbackButtonIfNotPresentAndRequired();
        if (!ListUtils.isEmpty(viewModels)) {
            items.addAll(viewModels);
        }
    }

    /**
     * Appends after everything, including the footer if one is present.
     */
    protected void addItem(Object item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    public void addPostViewModels(List<PostViewModel> viewModels) {
        // Works on a copy, so the dedupe below never alters the caller's list.
        List<PostViewModel> newViewModels = new ArrayList<>(viewModels);
        if (ListUtils.isEmpty(newViewModels)) {
            return;
        }

        // With a footer, the last index is the footer. For example, 5 posts plus a footer gives
        // index 5; that entry is removed, leaving the 5 posts.
        int indexOfFooter = items.size() - 1;
        if (hasFooter && indexOfFooter >= 0) {
            items.remove(indexOfFooter);
            notifyItemRemoved(indexOfFooter);
        }

        // A negative index means items was empty, so the batch is loaded as a fresh list, which
        // also re-adds the footer when hasFooter is set.
        if (indexOfFooter < 0) {
            //Nothing currently in grid view.
            setPostViewModels(newViewModels);
            return;
        }

        // Prunes the copy against postHashes, using idProvider to read each post's id.
        ListUtils.<PostViewModel>removeDuplicates(newViewModels, postHashes, idProvider);

        if (!newViewModels.isEmpty()) {
            items.addAll(newViewModels);
            addIdsToSet(newViewModels);
            // The range starts at the old size. For example, 5 existing items plus 3 new gives a
            // size of 8, so the range starts at 5 with a count of 3.
            notifyItemRangeInserted(items.size() - newViewModels.size(), newViewModels.size());
        }

        if (hasFooter) {
            items.add(ObjectType.LOAD_MORE);
            notifyItemInserted(items.size() - 1);
        }
    }

    protected void clearAllItems() {
        items.clear();
        // Ids are cleared as well, so later batches are not filtered against posts that are no
        // longer shown.
        postHashes.clear();
        notifyDataSetChanged();
    }

    @Override
    public List<?> getAdapterItems() {
        return items;
    }

    public <T> T getItem(int index) {
        // Unchecked cast to whatever type the caller expects; a wrong T fails at the caller's
        // assignment, not here.
        return (T) items.get(index);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * @param position index of item
     * @return generate a 64bit Number
     */
    @Override
    public long getItemId(int position) {
        // Out-of-range positions get 0.
        if (position < 0 || position >= items.size()) {
            return 0;
        }

        Object item = items.get(position);
        if (item instanceof PostViewModel) {
            // Posts use a hash of their id, so the same post keeps the same id across reloads, as
            // stable ids require.
            return StringUtils.hashStr(((PostViewModel) item).getId());
        } else if (item instanceof ObjectType) { //Look for magic objects
            // Markers use their ordinal: LOAD_MORE gives 1 and FEEDBACK_BTN gives 2.
            return ((ObjectType) item).ordinal();
        }

        return Long.MIN_VALUE;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the end return -1, for example when hasFeedbackButton checks index 0 of
        // an empty list.
        if (position >= items.size()) {
            return -1;
        }

        Object item = items.get(position);
        if (item instanceof ObjectType && item == ObjectType.LOAD_MORE) {
            return LOAD_MORE_VIEW_TYPE;
        }
        if (item instanceof ObjectType && item == ObjectType.FEEDBACK_BTN) {
            return FEEDBACK_BUTTON;
        } else if (item instanceof PostViewModel && ((PostViewModel) item).isAd()) {
            return PROMOTED_POST_VIEW_TYPE;
        } else {
            return POST_VIEW_TYPE;
        }
    }

    protected int indexOf(Object item) {
        return items.indexOf(item);
    }

    /**
     * Collects only regular posts; ads and markers are skipped because their view types differ.
     */
    public List<PostViewModel> getPostItems() {
        List<PostViewModel> posts = new ArrayList<>();
        for (int i = 0; i < items.size(); ++i) {
            if (getItemViewType(i) == POST_VIEW_TYPE) {
                posts.add((PostViewModel) getItem(i));
            }
        }
        return posts;
    }

    @Override
    public List<Object> getPreloadItems(int position) {
        return preloadDataProvider.getPreloadItems(position);
    }

    @Override
    public RequestBuilder<?> getPreloadRequestBuilder(Object item) {
        return preloadDataProvider.getPreloadRequestBuilder(item);
    }

    @Override
    public int[] getPreloadSize(Object item, int adapterPosition, int perItemPosition) {
        return preloadDataProvider.getPreloadSize(item, adapterPosition, perItemPosition);
    }

    public boolean hasFeedbackButton() {
        // Relies on the button sitting at index 0.
        return getItemViewType(0) == FEEDBACK_BUTTON;
    }

    /**
     * Finds a post by hashing its id the same way getItemId does and scanning the positions;
     * returns -1 for an empty id or when nothing matches.
     */
    public int indexOf(String hashId) {
        if (!TextUtils.isEmpty(hashId)) {
            long id = StringUtils.hashStr(hashId);
            for (int i = 0; i < items.size(); ++i) {
                if (id == getItemId(i)) {
                    return i;
                }
            }
        }
        return -1;
    }

    public void insertItem(Object item, int index) {
        // The index must be an existing position, so this cannot append at the end; addItem does
        // that.
        if (index < 0 || index >= items.size()) {
            return;
        }
        items.add(index, item);
        notifyItemInserted(index);
    }

    public Object removeItem(int index) {
        if (index < 0 || index >= items.size()) {
            return null;
        }

        Object removedItem = items.remove(index);
        notifyItemRemoved(index);

        // Keeps postHashes in step, so a removed post can be added again later.
        if (removedItem instanceof PostViewModel) {
            postHashes.remove(((PostViewModel) removedItem).getId());
        }
        return removedItem;
    }

    /**
     * Calling this twice with the same value changes nothing; disabling removes the last entry as
     * the footer.
     */
    public void setLoadMoreFooterEnabled(boolean enabled) {
        if (enabled) {
            if (hasFooter) {
                return;
            }

            // Add loading more footer
            items.add(ObjectType.LOAD_MORE);
            notifyItemInserted(items.size() - 1);
            hasFooter = true;
        } else {
            if (!hasFooter) {
                return;
            }
            // Remove loading more footer
            items.remove(items.size() - 1);
            notifyDataSetChanged();
            hasFooter = false;
        }
    }

    /**
     * Rebuilds everything in order: the feedback button if required, then the posts and their ids,
     * then the footer if hasFooter is set, followed by one full refresh.
     */
    public void setPostViewModels(List<PostViewModel> viewModels) {
        items.clear();
        postHashes.clear();
        setInitialItems(viewModels);
        addIdsToSet(viewModels);
        if (hasFooter) {
            items.add(ObjectType.LOAD_MORE);
        }
        notifyDataSetChanged();
    }

    public void updateItem(Object item, int index) {
        // Replaces an entry in place with a single change notification; out-of-range indexes are
        // ignored.
        if (index < 0 || index >= items.size()) {
            return;
        }
        items.set(index, item);
        notifyItemChanged(index);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // On a view holder / item mismatch, log the adapter contents
        try {
            holder.bind(items.get(position));
        } catch (ClassCastException e) {
            StringBuilder info = new StringBuilder();
            info.append("--- ClassCastException ---\n");
            info.append("----------\n");
            info.append("Grid Adapter Item Size: " + items.size() + "\n");
            info.append("----------\n");
            info.append("Item Types\n");
            info.append("----------\n");
            for (int i = 0; i < items.size(); i++) {
                info.append(i + ": " + items.get(i).getClass());
                if (items.get(i) instanceof PostViewModel) {
                    info.append(" - Image Hash ID: " + ((PostViewModel) items.get(i)).getId());
                }
                info.append("\n");
            }

            IllegalStateException crashlyticsEx = new IllegalStateException(info.toString(), e);
            ImgurApplication.component().crashlytics().logException(crashlyticsEx);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        BaseViewHolder viewHolder;
        // Unknown view types, including -1, fall through to the regular post layout.
        switch (viewType) {
            case LOAD_MORE_VIEW_TYPE:
                viewHolder = new LoadMoreViewHolder(
                        inflater.inflate(R.layout.gallery_grid_loading_footer, parent, false),
                        loadMoreListener);
                break;
            case PROMOTED_POST_VIEW_TYPE:
                BaseGridItemView gridView =
                        (BaseGridItemView) inflater.inflate(R.layout.gallery_promoted_grid_item,
                                parent, false);
                viewHolder = new BasePostViewHolder(gridView, postClickListener);
                break;
            case FEEDBACK_BUTTON:
                viewHolder =
                        new FeedbackButtonViewHolder(inflater.inflate(R.layout.item_feedback_button,
                                parent, false));
                break;
            case POST_VIEW_TYPE:
            default:
                gridView =
                        (BaseGridItemView) inflater.inflate(R.layout.gallery_grid_item, parent,
                                false);
                viewHolder = new BasePostViewHolder(gridView, postClickListener);
                break;

        }
        return viewHolder;
    }

    /**
     * Object Type used to mark certain items in the list
     */
    public enum ObjectType {
        /**
         * Ordinals double as item ids in getItemId, so reordering these constants changes those
         * ids.
         */
        POSTS,
        LOAD_MORE,
        FEEDBACK_BTN
    }
}
