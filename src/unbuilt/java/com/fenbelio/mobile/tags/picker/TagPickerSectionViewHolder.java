/*
 * Shows a section header row: when the item view is a TextView, bind sets its text to the string
 * resource that the given HeaderType names; other views are left unchanged.
 */
package com.fenbelio.mobile.tags.picker;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

class TagPickerSectionViewHolder extends RecyclerView.w {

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
