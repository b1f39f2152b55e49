/*
 * Shows one picker action as a tile, with its icon above its name on a coloured background, and
 * posts an ActionSelectedEvent with the action's id to the bus when tapped. bind must run before
 * any click, because onClick reads the action stored by the most recent bind.
 */
package com.fenbelio.mobile.creation.picker;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.util.BusProvider;

public class ImagePickerActionsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Replaced on every bind, so a recycled holder reports the action it shows now.
     */
    private ImagePickerPresenter.PickerAction curAction;

    private FrameLayout rootLayout;
    private TextView nameTextView;

    ImagePickerActionsViewHolder(View itemView) {
        super(itemView);
        nameTextView = (TextView) itemView.findViewById(R.id.name);
        rootLayout = (FrameLayout) itemView.findViewById(R.id.root);
        rootLayout.setOnClickListener(this);
    }

    public void bind(ImagePickerPresenter.PickerAction action) {
        curAction = action;

        Drawable drawable = nameTextView.getResources().getDrawable(curAction.iconResId);
        // setCompoundDrawables draws a drawable only within its bounds, so the bounds are set to
        // the drawable's intrinsic size first.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        nameTextView.setCompoundDrawables(null, drawable, null, null);
        nameTextView.setText(curAction.nameResId);
        rootLayout.setBackgroundColor(nameTextView.getResources().getColor(curAction.colorResId));
    }

    @Override
    public void onClick(View v) {
        BusProvider.post(new ActionSelectedEvent(curAction.id));
    }

    protected static class ActionSelectedEvent {
        public long id;

        public ActionSelectedEvent(long id) {
            this.id = id;
        }
    }
}
