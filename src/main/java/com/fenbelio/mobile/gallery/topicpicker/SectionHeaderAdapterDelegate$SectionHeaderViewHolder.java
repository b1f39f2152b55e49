/*
 * View holder for a section header row; bind looks up the header type's string resource through
 * the view's Resources and displays it.
 */
package com.fenbelio.mobile.gallery.topicpicker;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SectionHeaderAdapterDelegate$SectionHeaderViewHolder extends RecyclerView.ViewHolder {

        final SectionHeaderAdapterDelegate delegate;

        public SectionHeaderAdapterDelegate$SectionHeaderViewHolder(SectionHeaderAdapterDelegate delegate, View itemView) {
            super(itemView);
            this.delegate = delegate;
            ButterKnife.bind(this, itemView);
        }

        public void bind(SectionHeaderAdapterDelegate$HeaderType headerType) {
            // Text is set only when the inflated root view is itself a TextView; a root of any
            // other type is left unchanged.
            if (itemView instanceof TextView) {
                final Resources res = itemView.getResources();
                ((TextView) itemView).setText(res.getString(headerType.getHeaderStringId()));
            }
        }

    }
