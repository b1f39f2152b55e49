/*
 * Backs the reorder RecyclerView with a mixed list of String headers and UploadItemModel rows. An
 * ItemTouchHelper built on ReorderTouchHelperCallbacks drives the drags that holders start.
 * onItemMove and onItemDismissed edit the list in place and notify the view. Both then rerun
 * checkForItemChanges, which compares the current rows with the baseline from setItems and stores
 * the answer in haveItemsChanged. The description background drawable is rendered once to a file,
 * and rows use it only after rendering succeeds. Each dismissal offers an undo snackbar that puts
 * the removed entry back.
 */
package com.fenbelio.mobile.creation.reorder;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.creation.upload.UploadItemModel;
import com.fenbelio.mobile.util.DrawableUtils;
import com.fenbelio.mobile.util.GlideUtils;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.util.SnackbarUtils;
import com.fenbelio.mobile.util.Truss;
import com.fenbelio.mobile.util.UnitUtils;
import com.fenbelio.mobile.util.WindowUtils;

import io.reactivex.rxjava3.core.Observable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class ReorderItemsAdapter extends RecyclerView.Adapter {
    public static final int VIEW_TYPE_ITEM = 0;
    public static final int VIEW_TYPE_HEADER = 1;

    /**
     * Built from the app context when the class loads, so the application must exist before this
     * class is first used.
     */
    private static final String RENDER_CACHE_FILENAME = ImgurApplication.getAppContext().getFilesDir() +
            "/create_reorder_item_background.png";

    /**
     * Holds both header Strings and UploadItemModel rows, so code that needs only rows goes
     * through getImageItems.
     */
    private List<Object> items;
    private CharSequence emptyDescription;
    private GlideUtils.CrossFadeStringToBitmapRequestListener glideListener;
    private boolean descriptionBackgroundCached;
    private float cornerRadius;
    private WeakReference<RecyclerView> viewRef;
    /**
     * Number of upload rows at the last setItems, headers excluded; it is the size baseline for
     * change detection.
     */
    private int originalSize;
    /**
     * Written asynchronously by checkForItemChanges, so a read right after an edit may still show
     * the earlier answer.
     */
    private boolean haveItemsChanged;

    /**
     * Package-visible so that holders can start drags through it.
     */
    ItemTouchHelper touchHelper;

    @SuppressLint("CheckResult")
    private void checkForItemChanges() {
        List<UploadItemModel> images = getImageItems();
        Observable.defer(() -> {

            if (originalSize != images.size()) {
                // size has changed, so items are different
                return Observable.just(true);
            }

            // check order
            for (int i = 0; i < images.size(); i++) {
                // Relies on stored albumorder values being 0..n-1, as saveChanges writes them.
                // Example: rows with orders 0, 1, 2 reordered to 2, 0, 1 fail at index 0 and
                // report a change; moving them back to 0, 1, 2 reports none.
                if (images.get(i).albumOrder != i) {
                    return Observable.just(true);
                }
            }

            // either no changes or the changes cancelled out so we are back to original state
            return Observable.just(false);
        }).compose(RxUtils.applyDatabaseReadSchedulers())
                .subscribe(
                        hasChanged -> haveItemsChanged = hasChanged,
                        e -> Timber.e(e, "Exception while detecting item changes")
                );
    }

    ReorderItemsAdapter(List<Object> items, RecyclerView recyclerView) {
        // Copies the input so later changes to the caller's list do not reach the adapter; a null
        // list becomes an empty one.
        this.items = items != null ? new ArrayList<>(items) : new ArrayList<>();
        // Stable IDs let RecyclerView match rows across moves and removals through getItemId.
        this.setHasStableIds(true);
        viewRef = new WeakReference<>(recyclerView);
        haveItemsChanged = false;

        ItemTouchHelper.Callback callback = new ReorderTouchHelperCallbacks(this);
        touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(recyclerView);

        setupReorderItemVariables();
    }

    private void setupReorderItemVariables() {
        glideListener = new GlideUtils.CrossFadeStringToBitmapRequestListener();
        cornerRadius = UnitUtils.dpToPx(6.0f);

        Resources resources = ImgurApplication.getAppContext().getResources();
        emptyDescription = new Truss()
                .pushSpan(new ForegroundColorSpan(resources.getColor(R.color.reorder_empty_desc_color)))
                .append(resources.getString(R.string.description))
                .build();

        // Renders the background at row size: device width, minus the spacing on both sides, minus
        // the image width, by the row height.
        DrawableUtils.renderToFile(R.drawable.reorder_item_description_bg,
                WindowUtils.getDeviceWidthPx() - 2*resources.getDimensionPixelSize(R.dimen.creation_reorder_item_spacing)
                        - resources.getDimensionPixelSize(R.dimen.creation_reorder_item_image_width),
                resources.getDimensionPixelSize(R.dimen.creation_reorder_item_height),
                RENDER_CACHE_FILENAME, new DrawableUtils.RenderDrawableToFileListener() {
            @Override
            public void onRenderToFileError(Throwable error) {
                descriptionBackgroundCached = false;
                Timber.e(error, "Error drawing description background");
            }

            @Override
            public void onRenderedToFile(String filepath) {
                // Rebinds every row so rows already on screen pick up the background.
                descriptionBackgroundCached = true;
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Drops headers and keeps rows in display order.
     */
    public List<UploadItemModel> getImageItems() {
        List<UploadItemModel> imageItems = new ArrayList<>();
        for (Object item : items) {
            if (item instanceof UploadItemModel) {
                imageItems.add((UploadItemModel) item);
            }
        }

        return imageItems;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Upload rows use their database ID. Every other entry shares Integer.MIN_VALUE, which stays
     * unique only while the list holds a single header.
     */
    @Override
    public long getItemId(int position) {
        Object item = items.get(position);
        if (item instanceof UploadItemModel) {
            return ((UploadItemModel) item).getId();
        }

        // item is not the ID of an UploadItemModel no duplicate will occur
        return Integer.MIN_VALUE;
    }

    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof UploadItemModel) {
            return VIEW_TYPE_ITEM;
        } else {
            return VIEW_TYPE_HEADER;
        }
    }

    public boolean haveItemsChanged() {
        return haveItemsChanged;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        // Picks the bind by holder type, which onCreateViewHolder chose from getItemViewType.
        if (holder instanceof ReorderItemViewHolder) {
            UploadItemModel uploadItemModel = (UploadItemModel) item;
            ((ReorderItemViewHolder) holder).bind(uploadItemModel, glideListener, cornerRadius,
                    emptyDescription, descriptionBackgroundCached, RENDER_CACHE_FILENAME);
        } else if (holder instanceof ReorderHeaderViewHolder) {
            ((ReorderHeaderViewHolder) holder).bind((String) item);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        if (viewType == VIEW_TYPE_ITEM) {
            View itemView = layoutInflater.inflate(R.layout.item_reorder, parent, false);
            return new ReorderItemViewHolder(itemView, this);
        } else {
            View headerView = layoutInflater.inflate(R.layout.item_reorder_header, parent, false);
            return new ReorderHeaderViewHolder(headerView);
        }
    }

    /**
     * The undo listener captures the position and the entry before they are removed. The snackbar
     * appears only while the RecyclerView is still referenced, but the removal happens either way.
     */
    public void onItemDismissed(final int position) {
        if (viewRef != null && viewRef.get() != null) {
            Snackbar snackbar = Snackbar
                    .make(viewRef.get(), R.string.creation_reorder_image_removed, Snackbar.LENGTH_LONG)
                    .setAction(R.string.undo,
                            new UndoSnackbarClickListener(position, items.get(position), this));
            SnackbarUtils.setSnackbarColors(snackbar, R.color.undo_delete_snackbar_bg_color,
                    R.color.undo_delete_snackbar_text_Color, R.color.undo_delete_snackbar_text_Color);
            snackbar.show();
        }

        items.remove(position);
        notifyItemRemoved(position);

        checkForItemChanges();
    }

    /**
     * Moves one entry by adjacent swaps and shifts the entries in between. Example: [H, A, B, C]
     * moved from 1 to 3 swaps 1-2, then 2-3, giving [H, B, C, A], which is the single move
     * reported to notifyItemMoved. The method always returns true, which accepts the move.
     */
    public boolean onItemMove(int fromPosition, int toPosition) {
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(items, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(items, i, i - 1);
            }
        }

        notifyItemMoved(fromPosition, toPosition);
        checkForItemChanges();

        return true;
    }

    public void setItems(List<?> items) {
        this.items.clear();
        this.items.addAll(items);

        // Only the size baseline is reset here; the order baseline is each row's stored
        // albumOrder.
        originalSize = getImageItems().size();

        notifyDataSetChanged();
    }

    /**
     * Holds a weak adapter reference so a pending snackbar does not keep the adapter alive.
     */
    private static class UndoSnackbarClickListener implements View.OnClickListener {
        int positionToRestore;
        Object objectToRestore;
        WeakReference<ReorderItemsAdapter> adapterRef;

        public UndoSnackbarClickListener(int positionToRestore, Object objectToRestore,
                                         ReorderItemsAdapter adapter) {
            this.positionToRestore = positionToRestore;
            this.objectToRestore = objectToRestore;
            adapterRef = new WeakReference<>(adapter);
        }

        @Override
        public void onClick(View v) {
            if (adapterRef != null && adapterRef.get() != null) {
                ReorderItemsAdapter adapter = adapterRef.get();
                // Reinserts at the index captured at dismissal and reruns change detection, so an
                // undo can bring haveItemsChanged back to false.
                adapter.items.add(positionToRestore, objectToRestore);
                adapter.notifyItemInserted(positionToRestore);
                adapter.checkForItemChanges();
            }
        }
    }

}
