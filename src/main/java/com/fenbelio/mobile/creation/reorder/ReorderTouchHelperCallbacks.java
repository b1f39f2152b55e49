/*
 * Drives drag-to-reorder and swipe-to-dismiss for a RecyclerView through ItemTouchHelper, and
 * reports moves and dismissals to a ReorderItemsAdapter it holds weakly. Only view type 0 items
 * can be dragged, swiped or dropped onto. Starting a drag scales the held item up. clearView
 * scales it back and rearms the two frame flags that onChildDraw uses to raise another child's
 * elevation for exactly one frame. If the adapter has been collected, drags and swipes still
 * happen on screen but nothing is reported.
 */
package com.fenbelio.mobile.creation.reorder;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.util.UnitUtils;

import java.lang.ref.WeakReference;

public class ReorderTouchHelperCallbacks extends ItemTouchHelper.Callback {

    /**
     * Weak so this callback does not keep the adapter alive, and every use checks get() for null.
     */
    WeakReference<ReorderItemsAdapter> adapterRef;

    /**
     * firstFrame and secondFrame step through three states: armed (true,false), raised
     * (false,true) and done (false,false). Only the constructor and clearView put them back to
     * armed.
     */
    boolean firstFrame;

    boolean secondFrame;

    public ReorderTouchHelperCallbacks(ReorderItemsAdapter reorderItemsAdapter) {
        adapterRef = new WeakReference<>(reorderItemsAdapter);
        firstFrame = true;
        secondFrame = false;
    }

    @Override
    public boolean canDropOver(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder current, @NonNull RecyclerView.ViewHolder target) {
        // only allow items of view type 0 to be dropped over
        return target.getItemViewType() == 0;
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);

        // restore original scale
        ReorderItemViewHolder reorderItemViewHolder = (ReorderItemViewHolder)viewHolder;
        // Undoes the 1.05 scale from onSelectedChanged. The cast assumes every holder is a
        // ReorderItemViewHolder, and any other type throws ClassCastException.
        reorderItemViewHolder.itemView.animate()
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(ResourceConstants.getAnimDurationShort());

        // Rearms the elevation cycle so the next drag raises a child again.
        firstFrame = true;
        secondFrame = false;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView,
                                @NonNull RecyclerView.ViewHolder viewHolder) {

        int dragFlags = 0;
        // Type 0 gets vertical drag and horizontal swipe. Any other type returns 0, so it can be
        // neither dragged nor swiped.
        switch (viewHolder.getItemViewType()) {
            case 0:
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
                return makeMovementFlags(dragFlags, swipeFlags);
            default:
                return 0;
        }
    }

    @Override
    public int interpolateOutOfBoundsScroll(RecyclerView recyclerView, int viewSize,
                                            int viewSizeOutOfBounds, int totalSize,
                                            long msSinceStartScroll) {
        // Adds one second to the elapsed time, so the base edge auto-scroll speed is worked out as
        // if scrolling had already run a second longer.
        return super.interpolateOutOfBoundsScroll(recyclerView, viewSize,
            viewSizeOutOfBounds, totalSize, msSinceStartScroll + 1000L);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    // Raises the neighbouring view on the first frame of an active drag and resets it on the next one
    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {

        // Takes the first attached child, or the second when the first is the holder being drawn.
        // With a single child the result is null and elevation is left alone.
        View draggedView = recyclerView.getChildAt(0);
        
        // Skip the view of the holder being drawn if it is in the 0 position
        if (draggedView != null && draggedView == viewHolder.itemView) {
            draggedView = recyclerView.getChildAt(1);
        }

        // Example: on the first active frame the child gets 7dp and the state goes to
        // (false,true). On the second it gets 0 and the state goes to (false,false). Later frames
        // change nothing until clearView. Active swipes run the same cycle.
        if (isCurrentlyActive && draggedView != null) {
            if (firstFrame) {
                firstFrame = false;
                secondFrame = true;
                ViewCompat.setElevation(draggedView, UnitUtils.dpToPx(7f));
            } else if (secondFrame) {
                firstFrame = false;
                secondFrame = false;
                ViewCompat.setElevation(draggedView, 0f);
            }
        }

        // The base call applies the dX/dY translation, so it must run on every frame whatever
        // happened above.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder srcViewHolder,
                          @NonNull RecyclerView.ViewHolder targetViewHolder) {

        // A position can be RecyclerView.NO_POSITION (-1) when a holder has no current adapter
        // position, and it is passed on unchecked.
        int srcPos = srcViewHolder.getAdapterPosition();
        int targetPos = targetViewHolder.getAdapterPosition();

        if (adapterRef != null && adapterRef.get() != null) {
            adapterRef.get().onItemMove(srcPos, targetPos);
        }

        // Returning true tells ItemTouchHelper the move happened, even when no adapter received
        // it.
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);

        // Only the start of a drag enlarges the item. Swipe and idle states leave the scale as it
        // is.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            ReorderItemViewHolder reorderItemViewHolder = (ReorderItemViewHolder)viewHolder;
            reorderItemViewHolder.itemView.animate()
                .scaleX(1.05f)
                .scaleY(1.05f)
                .setDuration(ResourceConstants.getAnimDurationShort());
        }
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        if (adapterRef != null && adapterRef.get() != null) {
            // Only the position is passed, and removing the item is left to onItemDismissed.
            adapterRef.get().onItemDismissed(viewHolder.getAdapterPosition());
        }
    }
}
