/*
 * Stand-in (not the library's code): the drag-to-reorder adapter of com.makeramen:dragsortadapter,
 * which no registry serves here (1.3.0 and 2.0.0 asked for), with the members that the older
 * compose flow's EditSortAdapter and EditSortViewHolder use. While a holder drags (startDrag), it
 * takes the list's touches: a move over another row asks move(from, to) and moves the row, and the
 * touch's end drops it (onDrop). The adapter keeps stable ids; the dragged row is told by its id.
 */
package com.makeramen.dragsortadapter;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DragSortAdapter<VH extends DragSortViewHolder> extends RecyclerView.Adapter<VH>
        implements RecyclerView.OnItemTouchListener {

    private long draggingId = RecyclerView.NO_ID;

    public DragSortAdapter(RecyclerView recyclerView) {
        recyclerView.addOnItemTouchListener(this);
    }

    /** The position of the row with this stable id, -1 for none. */
    public abstract int getPositionForId(long id);

    /** Moves the row at from to to; false refuses the move. */
    public abstract boolean move(int from, int to);

    /** Called when the dragged row is let go. */
    public void onDrop() {
        int position = getPositionForId(draggingId);
        draggingId = RecyclerView.NO_ID;
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    /** The stable id of the row being dragged; RecyclerView.NO_ID when none is. */
    public long getDraggingId() {
        return draggingId;
    }

    void startDrag(DragSortViewHolder holder) {
        draggingId = holder.getItemId();
        notifyItemChanged(holder.getAdapterPosition());
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent event) {
        return draggingId != RecyclerView.NO_ID;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            View under = recyclerView.findChildViewUnder(event.getX(), event.getY());
            int from = getPositionForId(draggingId);
            int to = under == null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(under);
            if (from >= 0 && to >= 0 && from != to && move(from, to)) {
                notifyItemMoved(from, to);
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            onDrop();
        }
    }
}
