/*
 * Shows one picker action as a labelled, coloured tile and reports taps on it. ButterKnife binds
 * the views in the constructor, and onBind stores the action and styles the tile. A click posts an
 * ActionSelectedEvent with the stored action's id through BusProvider, so onBind must run before
 * any click.
 */
package com.fenbelio.mobile.creation.picker;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.dj;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.util.BusProvider;
import com.fenbelio.mobile.util.UnitUtils;
import com.fenbelio.mobile.util.ViewUtils;

/**
 * Viewholder for actions
 */
public class ImagePickerActionsDelegate$ImagePickerActionsViewHolder extends dj implements View.OnClickListener {

    @BindView(R.id.tv_action_name)
    TextView nameTextView;

    @BindView(R.id.root_layout)
    FrameLayout rootLayout;

    ImagePickerPresenter$PickerAction curAction;

    public ImagePickerActionsDelegate$ImagePickerActionsViewHolder(View itemView) {
        super(itemView);
        // Binding has to come first, because rootLayout stays null until ButterKnife fills it.
        ButterKnife.bind(this, itemView);
        rootLayout.setOnClickListener(this);
    }

    public void onBind(ImagePickerPresenter$PickerAction pickerAction) {
        this.curAction = pickerAction;

        Drawable drawable = ViewUtils.tintedImage(nameTextView.getResources(), R.drawable.ic_library, R.color.white);
        // setCompoundDrawables draws with the drawable's current bounds, so a 40dp square is set
        // first. Every action gets the same library icon, in the top slot.
        drawable.setBounds(0, 0, (int) UnitUtils.dpToPx(40), (int) UnitUtils.dpToPx(40));
        nameTextView.setCompoundDrawables(null, drawable, null, null);

        nameTextView.setText(pickerAction.nameResId);
        rootLayout.setBackgroundColor(nameTextView.getResources().getColor(this.curAction.colorResId));
    }

    @Override
    public void onClick(View view) {
        BusProvider.post(new ImagePickerActionsDelegate$ActionSelectedEvent(curAction.id));
    }
}
