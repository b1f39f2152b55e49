/*
 * Adapter delegate for ordinary still images in the gallery detail list. It creates the shared
 * detail holder without inflating any stub, and on each bind loads the image through Glide into
 * the fit-width image view and sets title and description with the same visibility and padding
 * rules as the gif and tiled delegates.
 */
package com.fenbelio.mobile.gallery.inside;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public class StaticImageAdapterDelegate extends AbsAdapterDelegate<List<Object>> {
    private GalleryDetailGestureListener.GalleryDetailImageClickListener detailImageClickListener;
    /**
     * Chooses between annotated text with clickable spans and the linkified plain description.
     */
    private final boolean hasAnnotatedDescription;

    public StaticImageAdapterDelegate(int viewType, GalleryDetailGestureListener.GalleryDetailImageClickListener listener) {
        super(viewType);
        hasAnnotatedDescription = false;
        detailImageClickListener = listener;
    }

    public StaticImageAdapterDelegate(int viewType, boolean hasAnnotatedDescription, GalleryDetailGestureListener.GalleryDetailImageClickListener listener) {
        super(viewType);
        this.hasAnnotatedDescription = hasAnnotatedDescription;
        detailImageClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_gallery_detail_2_image, parent, false);
        GalleryDetail2ImageViewHolder holder = new GalleryDetail2ImageViewHolder(v, detailImageClickListener);
        // Made visible once at creation; nothing in onBindViewHolder hides it, so recycled holders
        // keep it shown.
        holder.image.setVisibility(View.VISIBLE);
        return holder;
    }

    @Override
    public void onBindViewHolder(List<Object> items, int position, RecyclerView.ViewHolder viewHolder) {
        final ImageItem imageItem = (ImageItem) items.get(position);
        GalleryDetail2ImageViewHolder holder = (GalleryDetail2ImageViewHolder) viewHolder;

        // Hands the gesture listener the current item and position first, since the holder may
        // have served another row before.
        holder.bind(imageItem, position);
        loadImage(imageItem, holder.image, position);

        //setup text and text visibility
        TextViewUtils.setTextOrHide(holder.title, imageItem.getTitle());
        if (hasAnnotatedDescription) {
            // TouchableMovementMethod lets the spans in the annotated text receive taps.
            holder.description.setMovementMethod(TouchableMovementMethod.Companion.getInstance());
            TextViewUtils.setTextOrHide(holder.description, imageItem.getAnnotatedText());
        } else {
            TextViewExtensionsKt.setLinkifiedTextOrHide(holder.description, imageItem.getDescription(), null);
        }

        //visibility
        ViewUtils.setVisibleOrGone(holder.textFrame, ViewUtils.isVisible(holder.title) || ViewUtils.isVisible(holder.description));
        // The padding is reset to 0 when either text is hidden, so a recycled holder never keeps
        // the gap meant for a title followed by a description.
        boolean showTitle = ViewUtils.isVisible(holder.title) && ViewUtils.isVisible(holder.description);
        int titleBottomPadding = showTitle ? holder.itemView.getResources().getDimensionPixelOffset(R.dimen.detail_top_padding) : 0;
        holder.title.setPadding(0, 0, 0, titleBottomPadding);
    }

    private void loadImage(ImageItem imageItem, FitWidthImageView imageView, int position) {
        // Height over width, e.g. height 600 and width 400 give 1.5; without the float casts
        // 600/400 would collapse to 1.
        float aspectRatio = (float) imageItem.getHeight() / (float) imageItem.getWidth();
        Uri imageUri = imageItem.getGalleryInsideImageUri(position, true);

        imageView.setAspectRatio(aspectRatio);
        Glide.with(imageView.getContext())
                .load(imageUri)
                .placeholder(R.drawable.image_placeholder)
                .error(R.color.light_gray)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    @Override
    public boolean isForViewType(List<Object> items, int position) {
        // Every ImageItem matches, including animated or tall ones that the gif and tiled
        // delegates also accept, so this delegate acts as the catch-all for images.
        Object item = items.get(position);
        if (item instanceof ImageItem) {
            return true;
        }
        return false;
    }
}
