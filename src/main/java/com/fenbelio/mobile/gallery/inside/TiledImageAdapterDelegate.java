/*
 * Adapter delegate for very tall, narrow still images. It inflates the tiled-image stub when a
 * holder is created, then on each bind asks a TiledImageFetcher shared by all its holders for the
 * image and hands the result to the subsampling view. Text and visibility handling match the other
 * image delegates, and the tag set before each fetch lets a late result be dropped if the view was
 * rebound meanwhile.
 */
package com.fenbelio.mobile.gallery.inside;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.hannesdorfmann.adapterdelegates.AbsAdapterDelegate;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.imageloader.GlideImageLoader;
import com.fenbelio.mobile.common.model.ImageItem;
import com.fenbelio.mobile.util.TextViewUtils;
import com.fenbelio.mobile.util.ViewUtils;
import com.fenbelio.mobile.common.ui.view.FitWidthSubsamplingScaleImageView;
import com.fenbelio.mobile.common.kotlin.TextViewExtensionsKt;
import com.klinker.android.link_builder.TouchableMovementMethod;

import java.util.List;

public class TiledImageAdapterDelegate extends AbsAdapterDelegate<List<Object>> {

    private GalleryDetailGestureListener.GalleryDetailImageClickListener detailImageClickListener;
    /**
     * One fetcher serves every holder this delegate creates; cleanup forwards to it.
     */
    private TiledImageFetcher tiledImageFetcher;
    private final boolean hasAnnotatedDescription;

    public TiledImageAdapterDelegate(int viewType, GalleryDetailGestureListener.GalleryDetailImageClickListener listener) {
        super(viewType);
        hasAnnotatedDescription = false;
        detailImageClickListener = listener;
        tiledImageFetcher = new TiledImageFetcher();
    }

    public TiledImageAdapterDelegate(int viewType, boolean hasAnnotatedDescription, GalleryDetailGestureListener.GalleryDetailImageClickListener listener) {
        super(viewType);
        this.hasAnnotatedDescription = hasAnnotatedDescription;
        detailImageClickListener = listener;
        tiledImageFetcher = new TiledImageFetcher();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_gallery_detail_2_image, parent, false);
        GalleryDetail2ImageViewHolder holder = new GalleryDetail2ImageViewHolder(v, detailImageClickListener);

        //inflate the tiled image stub and look up the tiled image view
        View tiledImageStubInflated = holder.tiledImageStub.inflate();
        // Done once per holder because a stub can be inflated only once; the binding left
        // tiledImage null until now.
        holder.tiledImage = ButterKnife.findById(tiledImageStubInflated, R.id.imageView_detail_tiledimage);
        //the tiled image view starts disabled
        holder.tiledImage.setEnabled(false);

        return holder;
    }

    @Override
    public void onBindViewHolder(List<Object> items, int position, RecyclerView.ViewHolder viewHolder) {
        final ImageItem imageItem = (ImageItem) items.get(position);
        GalleryDetail2ImageViewHolder holder = (GalleryDetail2ImageViewHolder) viewHolder;

        holder.bind(imageItem, position);
        // Loads into tiledImage, not image; this delegate never changes the plain image view's
        // visibility.
        loadImage(imageItem, holder.tiledImage, position);

        //setup text and text visibility
        TextViewUtils.setTextOrHide(holder.title, imageItem.getTitle());
        if (hasAnnotatedDescription) {
            holder.description.setMovementMethod(TouchableMovementMethod.Companion.getInstance());
            TextViewUtils.setTextOrHide(holder.description, imageItem.getAnnotatedText());
        } else {
            TextViewExtensionsKt.setLinkifiedTextOrHide(holder.description, imageItem.getDescription(), null);
        }

        //visibility
        ViewUtils.setVisibleOrGone(holder.textFrame, ViewUtils.isVisible(holder.title) || ViewUtils.isVisible(holder.description));
        // The title gets bottom padding only when a description follows it, and 0 otherwise so
        // recycled holders drop old spacing.
        boolean showTitle = ViewUtils.isVisible(holder.title) && ViewUtils.isVisible(holder.description);
        int titleBottomPadding = showTitle ? holder.itemView.getResources().getDimensionPixelOffset(R.dimen.detail_top_padding) : 0;
        holder.title.setPadding(0, 0, 0, titleBottomPadding);
    }

    private void loadImage(ImageItem imageItem, FitWidthSubsamplingScaleImageView imageView, int position) {
        float aspectRatio = (float) imageItem.getHeight() / (float) imageItem.getWidth();
        Uri imageUri = imageItem.getGalleryInsideImageUri(position, true);

        // The width goes along with the ratio: an item 4000 high and 1000 wide passes 4.0 and
        // 1000.
        imageView.setAspectRatio(aspectRatio, imageItem.getWidth());
        // Tags the view with the URI it should show now; a later rebind overwrites the tag with
        // the new row's URI.
        imageView.setTag(R.id.imageView_detail_tiledimage, imageUri);
        tiledImageFetcher.fetch(imageUri, image -> {
            // Drops stale results: if the holder was rebound from item A to item B before A's
            // image arrived, the tag holds B's URI and A's image is ignored.
            if (imageUri.equals(imageView.getTag(R.id.imageView_detail_tiledimage))) {
                imageView.setImage(image);
            }
        });
    }

    @Override
    public boolean isForViewType(List<Object> items, int position) {
        Object item = items.get(position);
        if (item instanceof ImageItem) {
            ImageItem imageItem = (ImageItem) item;

            // Only still, tall and skinny images taller than GlideImageLoader's maximum bitmap
            // size qualify; if that limit were 4096, a height of 5000 passes and 4096 does not,
            // since the comparison is strict.
            return !imageItem.isAnimated() &&
                    imageItem.isImageTallAndSkinny() &&
                    imageItem.getHeight() > GlideImageLoader.getMaxBitmapSize();
        }
        return false;
    }

    /**
     * Passes straight through to this delegate's own fetcher.
     */
    public void cleanup() {
        tiledImageFetcher.cleanup();
    }
}
