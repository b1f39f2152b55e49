/*
 * Adapter delegate that renders GalleryDetailSpacer items as empty rows whose minimum height comes
 * from the spacer.
 */
package com.fenbelio.mobile.gallery.inside;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hannesdorfmann.adapterdelegates.AbsAdapterDelegate;
import com.fenbelio.mobile.R;

import java.util.List;

public class SpacerAdapterDelegate extends AbsAdapterDelegate<List<Object>> {

    public SpacerAdapterDelegate(int viewType) {
        super(viewType);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View spacer = LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_gallery_detail_spacer, parent, false);
        // A bare holder; all per-item work happens in onBindViewHolder.
        return new GalleryDetailSpacerViewHolder(spacer);
    }

    @Override
    public void onBindViewHolder(List<Object> items, int position, RecyclerView.ViewHolder viewHolder) {
        final GalleryDetailSpacer spacer = (GalleryDetailSpacer)items.get(position);
        GalleryDetailSpacerViewHolder holder = (GalleryDetailSpacerViewHolder)viewHolder;
        // A minimum, not a fixed height: the row can still grow if the inflated layout needs more,
        // and a height of 0 leaves it at the layout's own size.
        holder.itemView.setMinimumHeight(spacer.getHeightPx());
    }

    @Override
    public boolean isForViewType(List<Object> items, int position) {
        // Only GalleryDetailSpacer items match; every other item is left to the other delegates.
        Object item = items.get(position);
        if(item instanceof GalleryDetailSpacer) {
            return true;
        }
        return false;
    }

    public static class GalleryDetailSpacerViewHolder extends RecyclerView.ViewHolder {

        public GalleryDetailSpacerViewHolder(View itemView) {
            super(itemView);
        }
    }

}
