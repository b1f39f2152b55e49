/*
 * Holds the views of one row in the reorder list and turns its two gestures into edits on the
 * owning adapter's state. The adapter registers this holder as the touch listener of the drag
 * handle and the click listener of the delete button. A touch starts a drag only when
 * adapter.mDropped allows it. A click reports the row's item index to the fragment, then removes
 * it from adapter.mIds.
 */
package com.fenbelio.mobile.creation;

import androidx.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.dragsortadapter.DragSortAdapter;
import com.makeramen.dragsortadapter.DragSortViewHolder;
import com.fenbelio.mobile.R;

class EditSortViewHolder extends DragSortViewHolder implements View.OnClickListener, View.OnTouchListener {

    final EditSortAdapter adapter;
    FrameLayout container;
    LinearLayout titleAndDescriptionContainer;
    TextView title;
    TextView description;
    LinearLayout noTitleOrDescriptionContainer;
    ImageView dragHandle;
    ImageView thumbnail;
    ImageView deleteButton;

    /**
     * EditSortAdapter passes itself as both arguments, using one for field access and the other
     * for DragSortViewHolder.
     */
    public EditSortViewHolder(final EditSortAdapter adapter, final DragSortAdapter topClassAdapter, final View itemView) {
        super(topClassAdapter, itemView);
        this.adapter = adapter;
        container = (FrameLayout) itemView.findViewById(R.id.container);
        titleAndDescriptionContainer = (LinearLayout) itemView.findViewById(R.id.viewTitleAndDescriptionContainer);
        title = (TextView) itemView.findViewById(R.id.textViewTitle);
        description = (TextView) itemView.findViewById(R.id.textViewDescription);
        noTitleOrDescriptionContainer = (LinearLayout) itemView.findViewById(R.id.viewEmptyTitleAndDescriptionContainer);
        dragHandle = (ImageView) container.findViewById(R.id.drag_handle);
        dragHandle.setTag(this);
        thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);

        deleteButton = (ImageView) itemView.findViewById(R.id.imageViewDeleteButton);
        deleteButton.setTag(this);
    }

    @Override
    public void onClick(@NonNull final View view) {
        // The button is disabled first, so further taps on this row are ignored until
        // onBindViewHolder enables it again.
        view.setEnabled(false);


        final int viewAdapterPosition = getAdapterPosition();
        // The fragment gets the item index and position before they are removed, so it can hand
        // both back to undoDelete.
        adapter.mFragment.onDeleteItem(adapter.mIds.get(viewAdapterPosition), viewAdapterPosition);
        adapter.mIds.remove(viewAdapterPosition);
        adapter.notifyItemRemoved(viewAdapterPosition);

    }

    @Override
    public boolean onTouch(@NonNull final View view, @NonNull final MotionEvent motionEvent) {
        // Every touch event is consumed, and only the first one after a drop starts a drag.
        if (adapter.mDropped) {
            // start dragging
            startDrag();
            adapter.mDropped = false;
        }
        // event was handled here
        return true;
    }
}
