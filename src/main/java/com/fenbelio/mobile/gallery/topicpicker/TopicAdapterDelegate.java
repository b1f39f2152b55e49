/*
 * Adapter delegate for topic cells: it binds each TopicViewModel to a grid cell, shows a selection
 * overlay on the cell whose section is selected, and loads the cell image with Glide. Hero topics
 * with an image URL get a wide frame and their own image. Other topics get a square frame with a
 * CDN thumbnail built from the topic hash, or a fixed logo when there is no hash. The size of the
 * first hero frame to be laid out is stored in heroWidth and heroHeight and used to size later
 * hero image requests. Clicks go from the view holder to topicClickListener.
 */
package com.fenbelio.mobile.gallery.topicpicker;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hannesdorfmann.adapterdelegates.AbsAdapterDelegate;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.gallery.GallerySection;
import com.fenbelio.mobile.common.ui.thumbnail.ThumbnailSize;
import com.fenbelio.mobile.util.GlideUtils;
import com.fenbelio.mobile.util.ViewUtils;
import com.fenbelio.mobile.common.web.EndpointConfig;

import java.util.List;

public class TopicAdapterDelegate extends AbsAdapterDelegate<List<Object>> {

    TopicAdapterDelegate$TopicClickListener topicClickListener;
    /**
     * Stays zero until a hero frame has been measured; any value at or below zero is treated as
     * not yet known.
     */
    int heroWidth;
    int heroHeight;

    /**
     * Read only in onBindViewHolder, so changing it through setSelectedSection affects a cell only
     * when that cell is bound again.
     */
    private GallerySection selectedSection;

    public TopicAdapterDelegate(int viewType, GallerySection initialSection, TopicAdapterDelegate$TopicClickListener listener) {
        super(viewType);
        this.selectedSection = initialSection;
        this.topicClickListener = listener;
    }

    @Override
    public boolean isForViewType(List<Object> items, int position) {
        return items.get(position) instanceof TopicViewModel;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.topic_grid_item, parent, false);
        return new TopicAdapterDelegate$TopicViewHolder(this, v);
    }

    @Override
    public void onBindViewHolder(List<Object> items, int position, RecyclerView.ViewHolder holder) {
        TopicViewModel topic = (TopicViewModel) items.get(position);
        TopicAdapterDelegate$TopicViewHolder topicViewHolder = (TopicAdapterDelegate$TopicViewHolder) holder;
        topicViewHolder.bind(topic);

        // The overlay is visible when GallerySection.areEqual finds the topic's section equal to
        // the selected one, and gone otherwise.
        ViewUtils.setVisibleOrGone(topicViewHolder.selectionOverlay, GallerySection.areEqual(topic.gallerySection(), selectedSection));

        topicViewHolder.name.setText(topic.name());
        topicViewHolder.description.setText(topic.description());
        topicViewHolder.image.setAlpha(0.5f);

        // The hero flag alone is not enough: without a non-empty hero URL the topic is shown as an
        // ordinary square cell.
        boolean showHeroImage = topic.isHero() && !TextUtils.isEmpty(topic.heroImageUrl());
        if (showHeroImage) {
            // Both branches set the minimum aspect ratio (2.25 for hero cells, 1 otherwise)
            // because holders are recycled between hero and ordinary topics.
            topicViewHolder.rootFrame.setMinAspectRatio(2.25f);
            // Only hero binds made before any measurement schedule a pre-draw callback, and the
            // first one to run fills in heroWidth and heroHeight.
            if (heroWidth <= 0) {
                // Remember the hero frame's size once it has been laid out
                ViewUtils.runOnPreDraw(topicViewHolder.rootFrame, true, new ViewUtils.ViewRunnable() {
                    @Override
                    public void run(View view) {
                        heroWidth = view.getWidth();
                        heroHeight = view.getHeight();
                    }
                });
            }
        } else {
            topicViewHolder.rootFrame.setMinAspectRatio(1);
        }

        if (showHeroImage || !TextUtils.isEmpty(topic.hash())) {
            // The thumbnail size is fixed at BIG_SQUARE, and its suffix goes between the hash and
            // ".jpg" in the path segment added to the CDN base URI.
            ThumbnailSize thumbnailSize = ThumbnailSize.BIG_SQUARE;
            Uri imageUri;
            if (showHeroImage) {
                imageUri = Uri.parse(topic.heroImageUrl());
            } else {
                imageUri = EndpointConfig.getCdnUri().buildUpon()
                        .appendPath(topic.hash() + thumbnailSize.getSuffix() + ".jpg").build();
            }

            RequestBuilder<android.graphics.drawable.Drawable> itemReq = Glide.with(topicViewHolder.image.getContext())
                    .load(imageUri)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(new GlideUtils.CrossFadeRequestListener());

            // Until a hero frame has been measured the request keeps Glide's default sizing; after
            // that every hero image is requested at the stored width and height.
            if (showHeroImage && heroWidth > 0) {
                itemReq = itemReq.override(heroWidth, heroHeight);
            }

            itemReq.into(topicViewHolder.image);

        } else {
            // Clearing first cancels any pending request on this recycled view, so an earlier
            // image cannot replace the logo after it is set.
            Glide.with(topicViewHolder.image.getContext()).clear(topicViewHolder.image);
            topicViewHolder.image.setImageResource(R.drawable.ic_new_logo_48dp);
        }
    }

    public void setSelectedSection(GallerySection selectedSection) {
        this.selectedSection = selectedSection;
    }
}
