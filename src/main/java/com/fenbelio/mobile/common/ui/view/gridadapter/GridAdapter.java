/*
 * Feeds a RecyclerView grid from one mixed list, items, that holds PostViewModel posts and
 * ObjectType markers for the load-more spinner, headliner ad, hype-vote progress, seen-state tip,
 * control bar and placeholders. getItemViewType maps each entry to a view-type constant,
 * onCreateViewHolder builds the matching holder and onBindViewHolder hands it the entry.
 * postHashes tracks the ids of the posts added, so appends can drop duplicates. addPostViewModels,
 * setPostViewModels, removeItem and clearAllItems keep it updated. Glide preloading is delegated
 * to GridViewPreloaderDataProvider, which reads the list back through getAdapterItems.
 */
package com.fenbelio.mobile.common.ui.view.gridadapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestBuilder;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder;
import com.fenbelio.mobile.common.ui.view.grid.BaseGridItemView;
import com.fenbelio.mobile.common.ui.view.grid.HypeVoteProgressViewHolder;
import com.fenbelio.mobile.common.ui.view.grid.SeenStateTipViewHolder;
import com.fenbelio.mobile.databinding.GalleryGridItemBinding;
import com.fenbelio.mobile.databinding.ItemHeadlinerAdBinding;
import com.fenbelio.mobile.databinding.ViewHypevoteProgressBinding;
import com.fenbelio.mobile.search.PostViewModel;
import com.fenbelio.mobile.util.CrashlyticsUtils;
import com.fenbelio.mobile.util.ListUtils;
import com.fenbelio.mobile.util.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

/*
Basic Adapter to be used with RecyclerViews laid out as a grid.
 */
public class GridAdapter extends RecyclerView.Adapter<BaseViewHolder> implements ListPreloader.PreloadModelProvider, ListPreloader.PreloadSizeProvider, GridViewPreloaderDataProvider.GetAdapterItemsCallback {
    /**
     * Handed to every BasePostViewHolder built in onCreateViewHolder, for ad and regular posts
     * alike.
     */
    protected PostClickListener postClickListener;
    protected LoadMoreListener loadMoreListener;
    /**
     * Given to the control bar holder and used by handleHeadlinerDismissed, which reports an error
     * instead of forwarding when this is null.
     */
    @Nullable
    protected SpacesGridViewCallback spacesGridViewCallback;
    /**
     * Mixed list of PostViewModel and ObjectType entries. An adapter position is an index into
     * this list, so the RecyclerView only reflects a change after a matching notify call.
     */
    protected List<Object> items;
    private GridViewPreloaderDataProvider preloadDataProvider;
    /**
     * When true, appends and resets re-add the load-more spinner as the last entry.
     */
    private boolean hasFooter = false;

    /**
     * Flag for enabling the seen state feature on the post view holders.
     */
    private boolean supportsSeenState = false;

    /**
     * Which position the headliner view will be placed. Not displayed when
     * headlinerAdPos == UNDEFINED
     */
    private int headlinerAdPos = UNDEFINED;

    /**
     * Which position the hypevote progress will be displayed. Not displayed when
     * hypeVoteProgressPos == UNDEFINED
     */
    private int hypeVoteProgressPos = UNDEFINED;

    /**
     * Holds the raw getId() strings of posts added through the constructor, setPostViewModels or
     * addPostViewModels. Appends drop posts already in it, and getItemPosition uses it to answer
     * misses without a scan.
     */
    private HashSet<String> postHashes;

    /**
     * View-type values returned by getItemViewType and switched on in onCreateViewHolder, so each
     * must stay distinct.
     */
    public static final int POST_VIEW_TYPE = 0;
    public static final int PROMOTED_POST_VIEW_TYPE = 1; // Ad post

    public static final int LOAD_MORE_VIEW_TYPE = 2;

    public static final int HEADLINER_AD = 4;
    public static final int HYPEVOTE_PROGRESS = 5;
    public static final int SEEN_STATE_TIP_VIEW_TYPE = 6;
    public static final int GRID_CONTROL_BAR = 7;
    public static final int SPACES_PLACEHOLDER = 8;

    /**
     * Inclusive upper bound of the placeholder loop in addLoadPlaceholders.
     */
    public static final int MAX_PRELOAD_AHEAD_GRID_ITEMS = 10;
    public static final int FEEDBACK_BTN_POSITION = 0;
    /**
     * Returned for "not present" by getControlBarIndex and getItemPosition, and the initial value
     * of both slot fields.
     */
    private static final int UNDEFINED = -1;

    /**
     * Markers are stored in items as they are. getItemId uses the ordinal as a marker's stable id,
     * so reordering these constants changes ids; for example, LOAD_MORE is 1.
     */
    public enum ObjectType { POSTS, LOAD_MORE, HEADLINER_AD, HYPEVOTE_PROGRESS, SEEN_STATE_TIP, GRID_CONTROL_BAR, SPACES_PLACEHOLDER }

    /**
     * Key function for ListUtils.removeDuplicates when matching incoming posts against postHashes;
     * a null post maps to a null id.
     */
    private ListUtils.ItemIdProvider<PostViewModel> idProvider = (item) -> item != null ? item.getId() : null;

    /**
     * Initialize the Adapter with posts and Listeners we may need to refresh and display feed content.
     */
    public GridAdapter(List<PostViewModel> post, PostClickListener postClickListener,
                       LoadMoreListener loadMoreListener, Context context) {
        // Delegates with no spaces callback and with both flags false.
        this(post, postClickListener, loadMoreListener, null,  context, false, false);
    }

    /**
     * Initialize the Adapter with posts and Listeners we may need to refresh and display feed content.
     */
    public GridAdapter(List<PostViewModel> post, PostClickListener postClickListener,
                       LoadMoreListener loadMoreListener, @Nullable SpacesGridViewCallback spacesGridViewCallback, Context context,
                       boolean disableHeadliner, boolean supportSeenState) {
        this.supportsSeenState = supportSeenState;
        // The headliner ad and the seen-state tip share slot 0, and hype-vote progress uses slot
        // 1. The slot methods below index these fixed positions.
        headlinerAdPos = 0;
        hypeVoteProgressPos = 1;

        // Both collections must exist before setInitialItems and addIdsToSet run.
        postHashes = new HashSet<>();
        items = new ArrayList<>();
        setInitialItems(post);
        this.postClickListener = postClickListener;
        this.loadMoreListener = loadMoreListener;
        this.spacesGridViewCallback = spacesGridViewCallback;
        addIdsToSet(post);
        // Built last and given this adapter as its item source, so it reads the list through
        // getAdapterItems.
        preloadDataProvider = new GridViewPreloaderDataProvider(context, this);
    }


    /**
     * Posts hash their id string with StringUtils.hashStr, markers return their ordinal and any
     * other object returns Long.MIN_VALUE. A negative position returns 0.
     */
    @Override
    public long getItemId(int position) {
        if (position < 0 || position > items.size()) {
            return 0L;
        }

        Object item = items.get(position);
        if (item instanceof PostViewModel) {
            PostViewModel post = (PostViewModel) item;
            return StringUtils.hashStr(post.getId());
        } else if (item instanceof ObjectType) {
            return ((ObjectType) item).ordinal();
        } else {
            return Long.MIN_VALUE;
        }
    }

    /**
     * Compares through getItemId rather than through id strings. It hashes postId once and returns
     * the first index whose item id matches; a null or empty postId gives -1.
     */
    public int indexOf(String postId) {
        int returnPosition = -1;
        if (!TextUtils.isEmpty(postId)) {
            long postHashId = StringUtils.hashStr(postId);
            for (int i = 0; i < items.size(); i++) {
                if (postHashId == getItemId(i)) {
                    returnPosition = i;
                    break;
                }
            }
        }
        return returnPosition;
    }

    /**
     * Markers are matched by identity. A post whose isAd() is true becomes
     * PROMOTED_POST_VIEW_TYPE, and every other entry falls back to POST_VIEW_TYPE. A position at
     * or past the end returns -1, which lets the slot checks probe index 0 or 1 on a short or
     * empty list without throwing.
     */
    @Override
    public int getItemViewType(int position) {
        if (position >= items.size()) {
            return -1;
        }

        Object item = items.get(position);
        if (item == ObjectType.LOAD_MORE) {
            return LOAD_MORE_VIEW_TYPE;
        } else if (item == ObjectType.HEADLINER_AD) {
            return HEADLINER_AD;
        } else if (item == ObjectType.HYPEVOTE_PROGRESS) {
            return HYPEVOTE_PROGRESS;
        } else if (item == ObjectType.SEEN_STATE_TIP) {
            return SEEN_STATE_TIP_VIEW_TYPE;
        } else if (item == ObjectType.GRID_CONTROL_BAR) {
            return GRID_CONTROL_BAR;
        } else if (item == ObjectType.SPACES_PLACEHOLDER) {
            return SPACES_PLACEHOLDER;
        } else if (item instanceof PostViewModel && ((PostViewModel) item).isAd()) {
            return PROMOTED_POST_VIEW_TYPE;
        }
        return POST_VIEW_TYPE;
    }

    /**
     * The three Glide preload callbacks are forwarded unchanged to preloadDataProvider.
     */
    @NonNull
    @Override
    public List<Object> getPreloadItems(int position) {
        return preloadDataProvider.getPreloadItems(position);
    }

    @Nullable
    @Override
    public RequestBuilder getPreloadRequestBuilder(@NonNull Object item) {
        return preloadDataProvider.getPreloadRequestBuilder(item);
    }

    @Nullable
    @Override
    public int[] getPreloadSize(@NonNull Object item, int adapterPosition, int perItemPosition) {
        return preloadDataProvider.getPreloadSize(item, adapterPosition, perItemPosition);
    }

    @Override
    @NotNull
    public List<? extends Object> getAdapterItems() {
        // Returns the live list itself, so the preload provider always sees the current entries.
        return items;
    }

    /**
     * Appends the given posts to the grid.
     */
    public void addPostViewModels(List<PostViewModel> items) {
        addPostViewModels(items, false);
    }

    /**
     * Appends the given posts that are not already in the grid. When the grid is empty the posts
     * replace the current items instead.
     */
    public void addPostViewModels(List<PostViewModel> items, boolean force) {
        // Copied because removeDuplicates edits the list it is given, and this way the caller's
        // list is not altered.
        List<PostViewModel> itemsToAdd = new ArrayList<>(items);
        // Measured before the footer is removed, so a grid holding only the spinner counts as
        // non-empty and takes the append path.
        int lastIndex = this.items.size() - 1;
        // Dropping the spinner first lets the new posts go where it was; it is re-added after
        // them.
        maybeRemoveLoadMoreFooter();
        if (!ListUtils.isEmpty(itemsToAdd) || force) {
            // An empty grid is replaced wholesale. With force and an empty batch, this still
            // clears the ids and refreshes the grid.
            if (lastIndex < 0) { // no items in list, just use notifyDataSetChanged
                setPostViewModels(itemsToAdd);
            } else {
                // Remove posts that are already in the grid so they are not shown twice.
                ListUtils.removeDuplicates(itemsToAdd, postHashes, idProvider);

                if (!itemsToAdd.isEmpty()) {
                    // Example: 20 posts plus a spinner become 20 entries. Five new posts then fill
                    // indices 20 to 24 and are notified as one range, and the spinner returns at
                    // index 25.
                    int insertStart = this.items.size();
                    this.items.addAll(itemsToAdd);
                    addIdsToSet(itemsToAdd);
                    notifyItemRangeInserted(insertStart, itemsToAdd.size()); // notify grid

                }

                if (hasFooter) {
                    maybeAddLoadMoreFooter();
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // A holder of the wrong kind for its entry throws ClassCastException in bind. Rather than
        // crash, every entry's index, class and post id go to Crashlytics wrapped in an
        // IllegalStateException, and the holder keeps its earlier content.
        try {
            holder.bind(items.get(position));
        } catch (ClassCastException e) {
            StringBuilder debugOutput = new StringBuilder("--- ClassCastException ---\n");
            debugOutput.append("----------\n");
            debugOutput.append("Grid Adapter Item Size: " + items.size() + "\n");
            debugOutput.append("----------\n");
            debugOutput.append("Item Types\n");
            debugOutput.append("----------\n");
            for (int i = 0; i < items.size(); i++) {
                debugOutput.append(i + ": " + items.get(i).getClass());
                if (items.get(i) instanceof PostViewModel) {
                    debugOutput.append(" - Image Hash ID: " + ((PostViewModel) items.get(i)).getId());
                }
                debugOutput.append("\n");
            }
            ImgurApplication.component().crashlytics().logException(new IllegalStateException(debugOutput.toString(), e));
        }
    }

    @Override
    public int getItemCount() {
        // Counts markers as well as posts.
        return items.size();
    }

    protected int indexOf(Object item) {
        // Matches with equals, so an ObjectType marker finds its first occurrence.
        return items.indexOf(item);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case LOAD_MORE_VIEW_TYPE:
                return new LoadMoreViewHolder(inflater.inflate(R.layout.gallery_load_more_spinner, parent, false), loadMoreListener);
            case HEADLINER_AD:
                // Dismissing the headliner routes through handleHeadlinerDismissed to the spaces
                // callback.
                return new HeadlinerAdViewHolder(
                        ItemHeadlinerAdBinding.inflate(inflater, parent, false), this::handleHeadlinerDismissed
                );
            case HYPEVOTE_PROGRESS:
                return new HypeVoteProgressViewHolder(
                        ViewHypevoteProgressBinding.inflate(inflater, parent, false));
            case SEEN_STATE_TIP_VIEW_TYPE:
                return SeenStateTipViewHolder.buildViewHolder(parent);

            case GRID_CONTROL_BAR:
                // Receives spacesGridViewCallback as it is, which may be null.
                return GridControlBarViewHolder.Companion.buildViewHolder(parent, spacesGridViewCallback);

            case SPACES_PLACEHOLDER:
                return GridPlaceholderViewHolder.Companion.buildViewHolder(parent);

            case PROMOTED_POST_VIEW_TYPE:
                // Ad posts get the two-argument holder, so seen-state rendering never applies to
                // them.
                BaseGridItemView adView = (BaseGridItemView) inflater.inflate(R.layout.ad_item_overlay, parent, false);
                return new BasePostViewHolder(adView, postClickListener);

            case POST_VIEW_TYPE:
            // Also catches -1 from getItemViewType and any other unmatched value.
            default:
                GalleryGridItemBinding binding = GalleryGridItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new BasePostViewHolder(binding.getRoot(), postClickListener, supportsSeenState);
        }
    }

    /**
     * A null or empty list leaves the set unchanged, and repeated ids collapse because it is a
     * set.
     */
    private void addIdsToSet(@Nullable List<PostViewModel> items) {
        if (!ListUtils.isEmpty(items)) {
            for (PostViewModel item : items) {
                postHashes.add(item.getId());
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T getItem(int position) {
        // The cast is unchecked, so asking for the wrong type fails with ClassCastException where
        // the caller uses the result, not here.
        return (T) items.get(position);
    }

    /**
     * Returns a new list holding only non-ad posts, since ad posts report PROMOTED_POST_VIEW_TYPE.
     */
    public List<PostViewModel> getPostItems() {
        List<PostViewModel> posts = new ArrayList<>();

        for (int i=0; i<items.size(); i++) {
            if (getItemViewType(i) == POST_VIEW_TYPE) {
                PostViewModel post = (PostViewModel) getItem(i);
                posts.add(post);
            }
        }

        return posts;
    }

    /**
     * Returns the position of the control bar if it appears before the first post, otherwise UNDEFINED.
     */
    private int getControlBarIndex() {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) == ObjectType.GRID_CONTROL_BAR) {
                return i;
            } else if (items.get(i) instanceof PostViewModel) {
                return UNDEFINED;
            }
        }
        return UNDEFINED;
    }

    public void addControlBar() {
        // Skipped on an empty list, or when a bar already comes before the posts.
        if (!items.isEmpty() && getControlBarIndex() == UNDEFINED) {
            int insertAt;
            // When slot 0 holds the headliner or the tip, the bar goes at index 1, below it;
            // otherwise the bar takes slot 0 itself.
            if (hasHeadlinerAd() || hasSeenStateTip()) {
                insertAt = (headlinerAdPos + 1);
            } else {
                insertAt = headlinerAdPos;
            }
            items.add(insertAt, ObjectType.GRID_CONTROL_BAR);
            this.notifyItemInserted(insertAt);
        }
    }

    public void addLoadPlaceholders(){
        if(items.isEmpty()){
            // Runs from 0 to 10 inclusive, adding eleven placeholders, and only when the list is
            // empty.
            for(int i = FEEDBACK_BTN_POSITION; i <= MAX_PRELOAD_AHEAD_GRID_ITEMS; i++){
                items.add(ObjectType.SPACES_PLACEHOLDER);
            }
        }
    }

    /**
     * Both checks read slot 0 through getItemViewType, which returns -1 on an empty list instead
     * of throwing.
     */
    public void addSeenStateTip() {
        // Only add the seen state tip if it's not already present
        if (getItemViewType(headlinerAdPos) != GridAdapter.HEADLINER_AD &&
                getItemViewType(headlinerAdPos) != GridAdapter.SEEN_STATE_TIP_VIEW_TYPE) {
            // Don't allow an index out of bounds error to crash the app
            if (headlinerAdPos < items.size()) {
                // Requiring headlinerAdPos to be below the size means an empty grid never gets a
                // tip. With entries present, the tip is inserted ahead of slot 0's current entry.
                items.add(headlinerAdPos, ObjectType.SEEN_STATE_TIP);
                notifyItemInserted(headlinerAdPos);
            }
        }
    }

    protected void addItem(Object item) {
        // Appended without checking or recording postHashes.
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    protected void clearAllItems() {
        // Clearing the ids too lets the same posts be added again after a clear.
        items.clear();
        postHashes.clear();
        notifyDataSetChanged();
    }

    private void handleHeadlinerDismissed() {
        // The headliner holder needs this callback; without it, the event is reported through
        // CrashlyticsUtils and dropped.
        if (spacesGridViewCallback == null) {
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd("Enabled Spaces require NonNull GridAdapter.SpacesGridViewCallback");
            return;
        }
        spacesGridViewCallback.onHeadlinerDismissed();
    }

    /**
     * When adding we need to ensure that there is a Loading spinner at the end so that it tells
     * the adapter there is more items that we still need to retrieve and display.
     */
    private void maybeAddLoadMoreFooter() {
        // Only the last entry is checked, so repeated calls keep a single spinner at the end; an
        // empty list gets one.
        int testIndex = items.size() - 1; //check position
        if (testIndex < 0 || !items.get(testIndex).equals(ObjectType.LOAD_MORE)) {
            items.add(ObjectType.LOAD_MORE);
            notifyItemInserted(items.size() - 1);
        }
    }

    /**
     * When we want to remove the loading spinner for loading more items to the gallery, we must
     * check if there is currently a spinner.
     * <p>
     * Doing this allows us to perform the insertion and removal of loader seamlessly.  In that
     * only 1 loading spinner will be displayed.
     */
    private void maybeRemoveLoadMoreFooter() {
        int testIndex = items.size() - 1; //last item
        // Entries are plain Objects, so the null check guards equals. A spinner anywhere other
        // than last is left in place.
        if (testIndex >= 0 && items.get(testIndex) != null && items.get(testIndex).equals(ObjectType.LOAD_MORE)) {
            items.remove(testIndex);
            notifyItemRemoved(testIndex);
        }
    }


    private void setInitialItems(List<PostViewModel> postViewModels) {
        // Neither notifies nor records ids, so callers pair it with addIdsToSet.
        if (!ListUtils.isEmpty(postViewModels)) { //possible first page of posts
            items.addAll(postViewModels);
        }
    }

    public void setLoadMoreFooterEnabled(boolean addFooter) {
        // hasFooter changes only on a real toggle, so repeated calls with the same value do
        // nothing. Enabling inserts the spinner with its own notify, and disabling removes it and
        // then refreshes everything.
        if (addFooter) {
            if (!hasFooter) {
                maybeAddLoadMoreFooter();
                hasFooter = true;
            }
        } else {
            if (hasFooter) {
                maybeRemoveLoadMoreFooter();
                notifyDataSetChanged();
                hasFooter = false;
            }
        }
    }

    public void setPostViewModels(List<PostViewModel> postViewModels) {
        // Markers such as the headliner, control bar and placeholders are cleared along with the
        // posts. The spinner is re-added when enabled, and one notifyDataSetChanged covers it all.
        items.clear();
        postHashes.clear();
        setInitialItems(postViewModels);
        addIdsToSet(postViewModels);
        if (hasFooter) {
            maybeAddLoadMoreFooter();
        }
        notifyDataSetChanged();
    }

    public void updateControlBar() {
        // Rebinds the bar only when it sits before the first post, as found by getControlBarIndex.
        int index = getControlBarIndex();
        if (index != UNDEFINED) {
            notifyItemChanged(index);
        }
    }

    public void insertItem(Object item, int position) {
        // The position must name an existing entry, so a position equal to the size is refused;
        // addItem appends instead. postHashes is not updated.
        if (position >= 0 && position < items.size()) {
            items.add(position, item);
            notifyItemInserted(position);
        }
    }

    public void updateItem(Object item, int position) {
        // Out-of-range positions are ignored.
        if (position >= 0 && position < items.size()) {
            items.set(position, item);
            notifyItemChanged(position);
        }
    }

    public Object removeItem(int position) {
        // Returns the removed entry, or null for an out-of-range position.
        if (position >= 0 && position < items.size()) {
            Object obj = items.remove(position);
            notifyItemRemoved(position);
            if (obj instanceof PostViewModel) {
                // Forget the id so the post can be added again later.
                postHashes.remove(((PostViewModel) obj).getId());
            }
            return obj;
        } else {
            return null;
        }
    }

    public int getItemPosition(String viewModelId) {
        // A missing id answers UNDEFINED without scanning. Otherwise a linear scan compares ids
        // with equals, and if nothing matches it logs and returns UNDEFINED.
        if (!postHashes.contains(viewModelId)) {
            return UNDEFINED;
        }

        for (int i = 0; i < items.size(); i++) {
            Object obj = items.get(i);
            if (obj instanceof PostViewModel) {
                PostViewModel pvm = (PostViewModel) obj;
                if (pvm.getId().equals(viewModelId)) {
                    return i;
                }
            }
        }
        Timber.d(getClass().getSimpleName() + "#getItemPosition() " + viewModelId + " not found.");
        return UNDEFINED;
    }

    /**
     * The adapter itself calls only onHeadlinerDismissed, and it hands the whole callback to the
     * control bar holder.
     */
    public interface SpacesGridViewCallback {

        void onHeadlinerDismissed();

        void onSortClicked();

        void onContentControlClicked();

        void onTooltipAvailable(Runnable controlBarWithContentTypeTooltipRunnable);

        String getSortOrder();
    }

    /**
     * The tip is removed first because it shares slot 0, and the headliner is appended when the
     * slot lies past the end. Without dataSetChanged, no notify is sent for the insert. Example:
     * [SEEN_STATE_TIP, post] becomes [post] and then [HEADLINER_AD, post].
     */
    public void maybeAddHeadlinerAd(boolean isEnabled, boolean dataSetChanged) {
        if (isEnabled && headlinerAdPos >= 0 && getItemViewType(headlinerAdPos) != GridAdapter.HEADLINER_AD) {
            removeSeenStateTip();
            if (headlinerAdPos > items.size()) {
                items.add(ObjectType.HEADLINER_AD);
            } else {
                items.add(headlinerAdPos, ObjectType.HEADLINER_AD);
            }

            if (dataSetChanged) {
                notifyDataSetChanged();
            }
        }
    }

    /**
     * On an empty list getItemViewType(1) is -1, so the row is added; slot 1 lies past size 0, so
     * it is appended at index 0. With one entry, it goes in at index 1.
     */
    public void maybeAddHypeVoteProgress(boolean dataSetChanged) {
        if (hypeVoteProgressPos >= 0 && getItemViewType(hypeVoteProgressPos) != GridAdapter.HYPEVOTE_PROGRESS) {
            if (hypeVoteProgressPos > items.size()) {
                items.add(ObjectType.HYPEVOTE_PROGRESS);
            } else {
                items.add(hypeVoteProgressPos, ObjectType.HYPEVOTE_PROGRESS);
            }

            if (dataSetChanged) {
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Both this and hasSeenStateTip read slot 0, and a short list yields -1 there, so each answers
     * false on an empty grid.
     */
    public boolean hasHeadlinerAd() {
        return headlinerAdPos >= 0 && (getItemViewType(headlinerAdPos) == GridAdapter.HEADLINER_AD);
    }

    public boolean hasSeenStateTip() {
        return headlinerAdPos >= 0 && (getItemViewType(headlinerAdPos) == GridAdapter.SEEN_STATE_TIP_VIEW_TYPE);
    }

    public boolean isLoadingPlaceholderDisplayed() {
        // Placeholders fill the front of the list when shown, so index 0 decides.
        return !items.isEmpty() && items.get(0) == ObjectType.SPACES_PLACEHOLDER;
    }

    public void removeHeadliner() {
        // Removes only when slot 0 really holds the headliner, notifying for that one position.
        if (hasHeadlinerAd()) {
            items.remove(headlinerAdPos);
            notifyItemRemoved(headlinerAdPos);
        }
    }

    /**
     * An empty list reads -1 at slot 0, so nothing is removed.
     */
    public void removeSeenStateTip() {
        if (getItemViewType(headlinerAdPos) == GridAdapter.SEEN_STATE_TIP_VIEW_TYPE) {
            // The list changes now, and the RecyclerView is told right away.
            items.remove(headlinerAdPos);
            notifyItemRemoved(headlinerAdPos);
        }
    }
}
