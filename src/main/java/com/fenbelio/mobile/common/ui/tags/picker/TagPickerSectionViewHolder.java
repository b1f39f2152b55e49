/*
 * Shows one section header row by setting its text from the header type's string resource. The
 * text is set only when the row's view is a TextView; other views are left unchanged.
 */
package com.fenbelio.mobile.common.ui.tags.picker;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Basic ViewHolder for a section view.
 */
class TagPickerSectionViewHolder extends RecyclerView.ViewHolder {

    public TagPickerSectionViewHolder(View itemView) {
        super(itemView);
    }

    protected void bind(TagPickerAdapter.HeaderType headerType) {
        if (itemView instanceof TextView) {
            Resources resources = itemView.getResources();
            ((TextView) itemView).setText(resources.getString(headerType.getHeaderStringId()));
        }
    }
}
