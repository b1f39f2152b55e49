/*
 * Holds the views of one picker cell and fills them from a TagPickerItemViewModel. The constructor
 * finds the image, name and promoted pill views and routes cell clicks to the shared click
 * listener by adapter position. bind sets the name and loads a background thumbnail with Glide.
 * The thumbnail URL is sized from the image view's maximum bounds and the current network class;
 * without a background hash, a placeholder is shown. Every field is set on each bind, so a
 * recycled holder keeps nothing from its previous item.
 */
package com.fenbelio.mobile.common.ui.tags.picker;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.imageloader.GlideApp;
import com.fenbelio.mobile.common.ui.imageloader.ThumbnailSizeChooser;
import com.fenbelio.mobile.util.GlideUtils;
import com.fenbelio.mobile.util.NetworkUtils;

/**
 * Basic ViewHolder for a grid item.
 */
class TagPickerItemViewHolder extends RecyclerView.ViewHolder {

    private ImageView image;
    private TextView name;
    private TextView promotedPill;
    private TagPickerAdapter.TagPickerItemClickListener clickListener;

    public TagPickerItemViewHolder(View itemView,
                                   TagPickerAdapter.TagPickerItemClickListener clickListener) {
        super(itemView);
        this.clickListener = clickListener;

        image = (ImageView) itemView.findViewById(R.id.image);
        name = (TextView) itemView.findViewById(R.id.name);
        promotedPill = (TextView) itemView.findViewById(R.id.promoted_pill);

        // Only the position is reported; the listener looks up the actual item in the adapter
        // itself.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onTagPickerItemClicked(getAdapterPosition());
            }
        });
    }

    protected void bind(TagPickerItemViewModel viewModel) {
        name.setText(viewModel.getDisplayName());

        String backgroundHash = viewModel.getBackgroundHash();
        // A null or empty hash takes the else branch, which replaces whatever image a recycled
        // view was showing.
        if (!TextUtils.isEmpty(backgroundHash)) {
            int maxImageWidth = image.getMaxWidth();
            // Height over width, computed as a float so integer division does not truncate it. For
            // example, a max width of 300 and a max height of 150 give 0.5.
            float maxAspectRatio = (float) image.getMaxHeight() / maxImageWidth;
            String networkClass = NetworkUtils.getNetworkClass(image.getContext());
            // The hash, target width, aspect ratio and network class together pick the thumbnail
            // URL that is loaded.
            String simpleThumbUrl = ThumbnailSizeChooser.dynamicThumbUrl(backgroundHash, maxImageWidth, maxAspectRatio, networkClass);
            // The request caches with DiskCacheStrategy.ALL and uses the cross-fade listener when
            // the image arrives.
            GlideApp.with(image.getContext())
                    .load(Uri.parse(simpleThumbUrl))
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                    .listener(new GlideUtils.CrossFadeRequestListener())
                    .into(image);
        } else {
            // Set to default placeholder.
            image.setImageResource(R.drawable.gallery_detail_placeholder);
        }

        // The visibility is set both ways because a recycled holder may still show the pill from a
        // promoted item.
        promotedPill.setVisibility(viewModel.isPromoted() ? View.VISIBLE : View.GONE);
    }
}
