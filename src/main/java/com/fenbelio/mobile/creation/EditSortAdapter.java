/*
 * Backs a drag-to-reorder list of upload items without moving the items themselves. mIds holds
 * indexes into mItems and is the only list that gets reordered, removed from or reinserted into.
 * Item ids are those indexes, so stable ids hold through reordering. EditSortViewHolder reads mIds
 * and mDropped directly: its touch handler starts a drag only when mDropped is true, and onDrop
 * sets it back after a short delay. A delete removes an index from mIds and reports it to
 * mFragment, which can restore it through undoDelete.
 */
package com.fenbelio.mobile.creation;

import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.makeramen.dragsortadapter.DragSortAdapter;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;

import java.util.ArrayList;
import java.util.Collections;

public class EditSortAdapter extends DragSortAdapter<EditSortViewHolder> {

    private final ArrayList<ImageUploadItem> mItems;
    /**
     * Positions map to item indexes: with three items, after row 0 is dragged below row 1 mIds is
     * [1, 0, 2], so position 0 shows mItems.get(1).
     */
    final ArrayList<Integer> mIds;
    boolean mDropped;
    private Handler mHandler;
    EditSortFragment mFragment;


    public EditSortAdapter(RecyclerView recyclerView, EditSortFragment fragment, @NonNull ArrayList<ImageUploadItem> items) {
        super(recyclerView);
        // Rows come only from indexes in mIds, which starts as 0 through size minus 1.
        mItems = items;
        final int count = mItems.size();

        mIds = new ArrayList<>();

        // generate list of integers to represent index in to the items array
        for (int x = 0; x < count; x++) {
            mIds.add(x);
        }

        // flag to make sure drag and drop is single touch
        mDropped = true;

        mHandler = new Handler();

        mFragment = fragment;
        // Stable ids let RecyclerView follow a row by its item index while its position changes.
        setHasStableIds(true);
    }

    @Override
    public int getPositionForId(final long id) {
        // Ids are item indexes, so the id is narrowed back to int to find its current position,
        // giving -1 if that index was deleted.
        return mIds.indexOf((int) id);
    }

    @Override
    public boolean move(final int source, final int destination) {
        // Called by DragSortAdapter during a drag, and returning true accepts the move.
        Collections.swap(mIds, source, destination);
        // The analytics event is sent only for real moves, not for a position swapped with itself.
        if (destination != source) {
            generateAnalyticsEventUploadAlbEditMove();
        }
        return true;
    }

    @Override
    public void onDrop() {
        // mDropped stays false for 250 ms after a drop, so a touch on any drag handle in that
        // window is consumed without starting a drag.
        super.onDrop();
        // add a few frame delay before we allow a new drag to begin
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mDropped = true;
            }
        }, 250);
    }

    @Override
    public EditSortViewHolder onCreateViewHolder(final ViewGroup parent, final int type) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_edit_sort, parent, false);
        final EditSortViewHolder holder = new EditSortViewHolder(this, this, view);
        // The holder handles both the drag-handle touches and the delete clicks, acting on this
        // adapter's shared fields.
        holder.dragHandle.setOnTouchListener(holder);
        holder.deleteButton.setOnClickListener(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(final EditSortViewHolder holder, final int position) {
        // Binding goes by item index rather than position, so text and thumbnail follow the item
        // after reordering.
        final int item = mIds.get(position);
        String title = mItems.get(item).getTitle();
        String description = mItems.get(item).getDescription();

        // An item with neither a title nor a description shows the placeholder container instead.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(description)) {
            holder.titleAndDescriptionContainer.setVisibility(View.GONE);
            holder.noTitleOrDescriptionContainer.setVisibility(View.VISIBLE);
        } else {
            holder.noTitleOrDescriptionContainer.setVisibility(View.GONE);
            holder.titleAndDescriptionContainer.setVisibility(View.VISIBLE);

            holder.title.setText(title);
            holder.description.setText(description);
        }

        // The button is re-enabled because a recycled holder may have been disabled by an earlier
        // delete click.
        holder.deleteButton.setEnabled(true);

        Glide.with(holder.itemView.getContext()).load(mItems.get(item).getImageUri()).into(holder.thumbnail);

        // hide the item that is currently being dragged
        holder.container.setVisibility(getDraggingId() == item ? View.INVISIBLE : View.VISIBLE);

        holder.container.postInvalidate();

    }

    @Override
    public int getItemCount() {
        return mIds.size();
    }

    @Override
    public long getItemId(final int position) {
        return mIds.get(position);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    /**
     * Reinserts an item index removed by a delete click, and itemPosition must lie between 0 and
     * the current size or ArrayList.add throws.
     */
    public void undoDelete(final int itemId, final int itemPosition) {


        mIds.add(itemPosition, itemId);
        notifyItemInserted(itemPosition);

    }

    /**
     * Returns the live list, not a copy, so callers read the current order as indexes into the
     * items list.
     */
    public ArrayList<Integer> getIdList() {
        return mIds;
    }

    /**
     * *** ANALYTICS ***
     */

    private void generateAnalyticsEventUploadAlbEditMove() {
        ImgurApplication.getInstance()
                .getAnalytics()
                .generateEvent("uploadAlbEditMove");
    }
}
