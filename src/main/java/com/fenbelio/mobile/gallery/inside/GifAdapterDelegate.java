/*
 * Adapter delegate for animated image items that have an mp4 address. It builds the shared detail
 * holder with the video and video-extras stubs inflated up front; each bind then loads the still
 * image through Glide, fills in title and description, and shows the gif badge. Only the stub
 * setup, the badge and the matching rule differ from the static and tiled delegates.
 */
package com.fenbelio.mobile.gallery.inside;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hannesdorfmann.adapterdelegates.AbsAdapterDelegate;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.model.ImageItem;
import com.fenbelio.mobile.util.TextViewUtils;
import com.fenbelio.mobile.util.ViewUtils;
import com.fenbelio.mobile.common.ui.view.FitWidthImageView;
import com.fenbelio.mobile.common.kotlin.TextViewExtensionsKt;
import com.klinker.android.link_builder.TouchableMovementMethod;

import java.util.List;

public class GifAdapterDelegate extends AbsAdapterDelegate<List<Object>> {

    private GalleryDetailGestureListener.GalleryDetailImageClickListener detailImageClickListener;
    /**
     * When true the description comes from the item's annotated text with a touchable movement
     * method; otherwise the plain description is linkified.
     */
    private final boolean hasAnnotatedDescription;

    public GifAdapterDelegate(int viewType, GalleryDetailGestureListener.GalleryDetailImageClickListener listener) {
        super(viewType);
        hasAnnotatedDescription = false;
        detailImageClickListener = listener;
    }

    public GifAdapterDelegate(int viewType, boolean hasAnnotatedDescription, GalleryDetailGestureListener.GalleryDetailImageClickListener listener) {
        super(viewType);
        this.hasAnnotatedDescription = hasAnnotatedDescription;
        detailImageClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_gallery_detail_2_image, parent, false);
        GalleryDetail2ImageViewHolder itemViewHolder = new GalleryDetail2ImageViewHolder(v, detailImageClickListener);

        // init video stub and video views
        View videoStubInflated = itemViewHolder.videoStub.inflate();
        // A ViewStub can be inflated only once, so this happens at holder creation and never in
        // onBindViewHolder; the binding left video null because the view did not exist yet.
        itemViewHolder.video = ButterKnife.findById(videoStubInflated, R.id.textureView_detail_video);
        itemViewHolder.image.setVisibility(View.VISIBLE);

        // inflate gif view stub now
        View videoExtrasInflated = itemViewHolder.videoExtrasStub.inflate();
        itemViewHolder.gifTag = ButterKnife.findById(videoExtrasInflated, R.id.imageView_detail_gif);
        // onBindViewHolder uses gifTag without a null check, so it must be found here.
        itemViewHolder.videoProgress = ButterKnife.findById(videoExtrasInflated, R.id.spinner_detail_video_progress);

        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(List<Object> items, int position, RecyclerView.ViewHolder viewHolder) {
        // The cast depends on isForViewType having accepted this position as an ImageItem.
        final ImageItem imageItem = (ImageItem) items.get(position);
        GalleryDetail2ImageViewHolder holder = (GalleryDetail2ImageViewHolder) viewHolder;

        holder.bind(imageItem, position);
        loadImage(imageItem, holder.image, position);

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
        // Computed after the text calls because setTextOrHide decides visibility; the title gets
        // bottom spacing only when a description follows it, and 0 otherwise so a recycled holder
        // drops old spacing.
        boolean showTitle = ViewUtils.isVisible(holder.title) && ViewUtils.isVisible(holder.description);
        int titleBottomPadding = showTitle ? holder.itemView.getResources().getDimensionPixelOffset(R.dimen.detail_top_padding) : 0;
        holder.title.setPadding(0, 0, 0, titleBottomPadding);

        holder.gifTag.setVisibility(View.VISIBLE);
        // Holders are reused across rows, so a drawable already present means the badge was
        // requested for an earlier row.
        if (holder.gifTag.getDrawable() == null) {
            //load the gif tag icon only once
            Glide.with(holder.itemView.getContext())
                    .load(Integer.valueOf(R.drawable.ic_gif_image))
                    .into(holder.gifTag);
        }
    }

    private void loadImage(ImageItem imageItem, FitWidthImageView imageView, int position) {
        // Float casts avoid integer division: height 1200 and width 800 give 1.5, where int
        // division would give 1. A width of 0 gives Infinity or NaN, not an exception.
        float aspectRatio = (float) imageItem.getHeight() / (float) imageItem.getWidth();
        Uri imageUri = imageItem.getGalleryInsideImageUri(position, true);

        imageView.setAspectRatio(aspectRatio);
        // Shows the placeholder while loading and a light gray fill on failure;
        // DiskCacheStrategy.ALL keeps both the source and the resized result on disk.
        Glide.with(imageView.getContext())
                .load(imageUri)
                .placeholder(R.drawable.image_placeholder)
                .error(R.color.light_gray)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    @Override
    public boolean isForViewType(List<Object> items, int position) {
        Object item = items.get(position);
        if (item instanceof ImageItem) {
            ImageItem imageItem = (ImageItem) item;

            // TextUtils.isEmpty treats null and the empty string alike, so an animated item
            // without an mp4 is not matched here.
            return imageItem.isAnimated() && !TextUtils.isEmpty(imageItem.getMp4());
        }
        return false;
    }
}
