/*
 * Displays one upload item in the reorder list and starts a drag when its handle is pressed. bind
 * loads the item's local media as a center-cropped bitmap with rounded corners and shows a video
 * badge for video URIs. It also fills in the description or a placeholder, and can load a
 * pre-rendered background image for the description area. The holder keeps only a weak reference
 * to its adapter, whose ItemTouchHelper performs the drag.
 */
package com.fenbelio.mobile.creation.reorder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.imageloader.GlideApp;
import com.fenbelio.mobile.common.ui.imageloader.RoundCornerTransformation;
import com.fenbelio.mobile.common.ui.view.ColoredShadowImageView;
import com.fenbelio.mobile.creation.upload.UploadItemModel;
import com.fenbelio.mobile.util.GlideUtils;
import com.fenbelio.mobile.util.MediaUtils;
import com.fenbelio.mobile.util.ViewUtils;
import com.fenbelio.mobile.util.WeakRefUtils;

import java.lang.ref.WeakReference;

public class ReorderItemViewHolder extends RecyclerView.ViewHolder implements View.OnTouchListener {
    private ImageView imageView;
    private ViewGroup descriptionContainer;
    private TextView descriptionView;
    private ColoredShadowImageView videoIconView;

    /**
     * Weak so that a holder does not keep the adapter alive; onTouch checks it before use.
     */
    private WeakReference<ReorderItemsAdapter> adapterRef;

    ReorderItemViewHolder(View itemView, ReorderItemsAdapter adapter) {
        super(itemView);

        // Uses the padded bounds as the view's outline, which shapes how elevation shadows are
        // drawn.
        itemView.setOutlineProvider(ViewOutlineProvider.PADDED_BOUNDS);

        imageView = itemView.findViewById(R.id.image);
        descriptionContainer = itemView.findViewById(R.id.description_container);
        descriptionView = itemView.findViewById(R.id.description);
        videoIconView = itemView.findViewById(R.id.video_indicator);

        adapterRef = new WeakReference<>(adapter);

        ImageView dragButton = itemView.findViewById(R.id.drag_handle);
        ViewUtils.setTintedImage(dragButton, R.drawable.ic_menu, R.color.reorder_drag_btn_color);
        // Only the handle listens for touches, so a drag starts from the handle and not from the
        // whole row.
        dragButton.setOnTouchListener(this);
    }

    /**
     * The listener, corner radius and empty description are shared objects passed in by the
     * adapter. useDescriptionBg is true only once the adapter has rendered the file named by
     * renderedBgFileName.
     */
    public void bind(UploadItemModel item, GlideUtils.CrossFadeStringToBitmapRequestListener listener,
                     float imageCornerRadius, CharSequence emptyDescription, boolean useDescriptionBg,
                     String renderedBgFileName) {
        Context context = imageView.getContext();

        // The badge visibility is set in both branches because a recycled holder keeps the state
        // of its previous item.
        if (MediaUtils.isVideoUri(Uri.parse(item.localUri))) {
            videoIconView.setVisibility(View.VISIBLE);
        } else {
            videoIconView.setVisibility(View.GONE);
        }

        // sizeMultiplier 0.75 makes Glide decode at three quarters of the target size; CenterCrop
        // runs before the corner rounding, so the corners are cut from the cropped image.
        GlideApp
                .with(context)
                .asBitmap()
                .load(item.localUri)
                .apply(new RequestOptions()
                    .sizeMultiplier(0.75f)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .transform(new CenterCrop(),
                            new RoundCornerTransformation(true, imageCornerRadius, 0,
                                    imageCornerRadius, 0)))
                .listener(listener)
                .into(imageView);

        CharSequence description = item.description;
        // An empty or null description shows the styled placeholder instead.
        descriptionView.setText(TextUtils.isEmpty(description) ? emptyDescription : description);
        // When false, no background request is made, so the container keeps whatever background it
        // already has.
        if (useDescriptionBg) {
            GlideApp
                    .with(context)
                    .asBitmap()
                    .load(renderedBgFileName)
                    .into(new CustomViewTarget<ViewGroup, Bitmap>(descriptionContainer) {
                        @Override
                        protected void onResourceCleared(@Nullable Drawable placeholder) {
                            // The cleared bitmap goes back to Glide for reuse, so it must not stay
                            // as the background, even when there is no placeholder.
                            descriptionContainer.setBackground(placeholder);
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource,
                                                    @Nullable Transition<? super Bitmap> transition) {
                            // Wraps the bitmap with the application's resources, so its density
                            // comes from there and not from the holder's context.
                            descriptionContainer.setBackground(new BitmapDrawable(
                                    ImgurApplication.getAppContext().getResources(),
                                    resource));
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // With no error drawable, the current background stays in place.
                            if (errorDrawable != null) {
                                descriptionContainer.setBackground(errorDrawable);
                            }
                        }
                    });
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Starts the drag on the first finger-down, and only while the adapter is still reachable.
        if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN
                && WeakRefUtils.isWeakRefSafe(adapterRef)) {
            adapterRef.get().touchHelper.startDrag(this);
        }
        // Returning false leaves the event unconsumed, so the handle's other touch handling still
        // runs.
        return false;
    }
}
