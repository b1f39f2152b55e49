/*
 * Adapter delegate that claims the list positions holding ImagePickerPresenter$PickerAction items.
 * It inflates picker_action_item for them and hands each action to an ImagePickerActionsViewHolder
 * through onBind.
 */
package com.fenbelio.mobile.creation.picker;

import android.support.v7.widget.dj;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.c.a.a_2;
import com.fenbelio.mobile.R;

import java.util.List;

/**
 * Delegate for {@link ImagePickerPresenter$PickerAction}
 */
public class ImagePickerActionsDelegate extends a_2<List<Object>> {

    public ImagePickerActionsDelegate(int viewType) {
        super(viewType);
    }

    @Override
    public boolean isForViewType(List<Object> items, int position) {
        return items.get(position) instanceof ImagePickerPresenter$PickerAction;
    }

    @Override
    public dj onCreateViewHolder(ViewGroup parent) {
        // Passing parent with attachToRoot false gives the inflated root layout params from parent
        // without adding it to parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.picker_action_item, parent, false);
        return new ImagePickerActionsDelegate$ImagePickerActionsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(List<Object> items, int position, dj holder) {
        // Both casts rely on isForViewType having matched this position and on onCreateViewHolder
        // having created the holder. A mismatch throws ClassCastException.
        ImagePickerActionsDelegate$ImagePickerActionsViewHolder holder1 = (ImagePickerActionsDelegate$ImagePickerActionsViewHolder) holder;
        ImagePickerPresenter$PickerAction item = (ImagePickerPresenter$PickerAction) items.get(position);
        holder1.onBind(item);
    }
}
