/*
 * Shows a gallery item's cover thumbnail, its title and a clickable author line. The constructor
 * inflates a binding directly into this layout and keeps its three views. bindGalleryItem picks a
 * cover image id, builds a CDN thumbnail URI for it and loads that with Glide, then sets the title
 * and hands the item to setupAuthor. setupAuthor shows or hides the author line.
 */
package com.fenbelio.mobile.gallery;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.fenbelio.mobile.common.model.GalleryItem;
import com.fenbelio.mobile.common.model.ImageItem;
import com.fenbelio.mobile.common.ui.thumbnail.ThumbnailSize;
import com.fenbelio.mobile.common.web.EndpointConfig;
import com.fenbelio.mobile.databinding.GalleryItemSummaryViewBinding;
import com.fenbelio.mobile.gallery.inside.AuthorOnClickListener;
import com.fenbelio.mobile.util.Truss;
import com.fenbelio.mobile.util.ViewUtils;

/**
 * Displays the thumbnail, title and author of a GalleryItem
 */
public class GalleryItemSummaryView extends RelativeLayout {
    ImageView itemThumbnail;
    TextView itemTitleTv;
    TextView itemAuthorTv;

    public GalleryItemSummaryView(Context context) {
        this(context, null);
    }

    public GalleryItemSummaryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GalleryItemSummaryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as the parent adds the layout's views as children of this view.
        GalleryItemSummaryViewBinding binding = GalleryItemSummaryViewBinding.inflate(inflater, this);

        itemThumbnail = binding.itemThumbnail;
        itemTitleTv = binding.itemTitleTv;
        itemAuthorTv = binding.itemAuthorTv;
    }

    private void setupAuthor(GalleryItem galleryItem) {
        // The author line is hidden when the item is null or has an empty account URL.
        boolean authorHandleAvailable = galleryItem != null && !TextUtils.isEmpty(galleryItem.getAccountUrl());
        ViewUtils.setVisibleOrGone(itemAuthorTv, authorHandleAvailable);
        if (authorHandleAvailable) {
            final Resources res = getResources();
            // The author text is a string resource followed by the account URL; pushSpan colors
            // the text appended after it.
            itemAuthorTv.setText(
                    new Truss()
                            .append(res.getString(2132082805))
                            .pushSpan(new ForegroundColorSpan(res.getColor(2131099964)))
                            .append(galleryItem.getAccountUrl())
                            .build()
            );
            // A new click listener replaces the old one on each bind that has an author; on binds
            // without one, the old listener stays on the hidden view.
            AuthorOnClickListener accountClickListener = new AuthorOnClickListener();
            accountClickListener.setAuthor(galleryItem.getAccountUrl());
            itemAuthorTv.setOnClickListener(accountClickListener);
        }
    }

    public void bindGalleryItem(@NonNull GalleryItem item) {
        // Defaults to the item's own id. Albums prefer a non-empty cover, then the first image's
        // id, and fall back to the item id when they have no images.
        String coverImageId = item.getId();
        if (item.isAlbum()) {
            if (!TextUtils.isEmpty(item.getCover())) {
                coverImageId = item.getCover();
            } else {
                if (item.getImages().size() > 0) {
                    ImageItem firstImageItem = item.getImages().get(0);
                    coverImageId = firstImageItem.getId();
                }
            }
        }

        // path() replaces any path on the CDN base URI, giving the CDN host with coverImageId plus
        // the big-square suffix and .jpg.
        Uri thumbnailUri = EndpointConfig.getCdnUri().buildUpon()
                .path(coverImageId + ThumbnailSize.BIG_SQUARE.getSuffix() + ".jpg")
                .build();

        // Loads asynchronously into the thumbnail, bound to this view's context.
        Glide.with(getContext())
                .load(thumbnailUri)
                .into(itemThumbnail);

        itemTitleTv.setText(item.getTitle());

        setupAuthor(item);
    }
}
