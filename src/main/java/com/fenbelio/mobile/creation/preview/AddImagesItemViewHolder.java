/*
 * Recycler row that lets the user add more media to a post. A click posts an AddImagesToPostEvent
 * on the bus for any subscriber, and bind() switches the label to mention videos when the holder
 * was built with video enabled.
 */
package com.fenbelio.mobile.creation.preview;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.util.BusProvider;

public class AddImagesItemViewHolder extends RecyclerView.ViewHolder implements PostItemsAdapter.Bindable, View.OnClickListener {
    private final boolean videoEnabled;

    public static class AddImagesToPostEvent {}

    AddImagesItemViewHolder(TextView itemView, boolean videoEnabled) {
        super(itemView);
        this.videoEnabled = videoEnabled;
    }

    @Override
    public void bind(Object item, boolean disabled) {
        // When disabled, the click listener is removed as well as the view disabled, so no event
        // can be posted.
        itemView.setOnClickListener(disabled ? null : this);
        itemView.setEnabled(!disabled);
        itemView.setClickable(!disabled);
        if(videoEnabled){
            ((TextView)itemView).setText(R.string.creation_plus_add_images_and_videos);
        } else {
            ((TextView)itemView).setText(R.string.creation_plus_add_images);
        }
    }

    @Override
    public void onClick(View v) {
        BusProvider.post(new AddImagesToPostEvent());

    }
}
