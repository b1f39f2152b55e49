/*
 * Binds one image row: title and description text, then the picture either through a Glide request
 * into a fit-width view or through a tile fetcher into a subsampling view for images that need
 * tiling. Touches on the whole row go to a GestureDetector whose listener is rebound to the
 * current item on each bind. The holder shares the adapter's fetcher and preload request and
 * exposes the regular image view for Glide preload sizing and request clearing.
 */
package com.fenbelio.mobile.gallery.inside;

import android.net.Uri;
import android.text.method.LinkMovementMethod;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.kotlin.TextViewExtensionsKt;
import com.fenbelio.mobile.common.model.ImageItem;
import com.fenbelio.mobile.common.ui.imageloader.transitions.GlideTransitionUtils;
import com.fenbelio.mobile.common.ui.view.FitWidthImageView;
import com.fenbelio.mobile.common.ui.view.FitWidthSubsamplingScaleImageView;
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder;
import com.fenbelio.mobile.engine.analytics.LifecycleAnalytics;
import com.fenbelio.mobile.gallery.inside.models.ImageViewModel;
import com.fenbelio.mobile.util.GalleryUtils;
import com.fenbelio.mobile.util.TextViewUtils;
import com.fenbelio.mobile.util.ViewUtils;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import kotlin.Unit;

import com.bumptech.glide.util.ViewPreloadSizeProvider;

public class GalleryDetailImageViewHolder extends BaseViewHolder<ImageViewModel> {

    @LayoutRes final static int ID_LAYOUT = R.layout.item_generic_image;

    private TextView title;
    private TextView description;
    private ViewGroup textFrame;
    private FitWidthImageView image;
    private FitWidthSubsamplingScaleImageView tiledImage;
    private GestureDetector gestureDetector;
    private GalleryDetailGestureListener galleryDetailGestureListener;
    private final RequestBuilder imageLoadRequest;
    private final TiledImageFetcher tiledImageFetcher;

    GalleryDetailImageViewHolder(View v,
                                 GalleryDetailGestureListener.GalleryDetailImageClickListener imageClickListener,
                                 TiledImageFetcher tiledImageFetcher,
                                 RequestBuilder imageLoadRequest) {
        super(v);
        title = v.findViewById(R.id.titleText);
        description = v.findViewById(R.id.descriptionText);
        textFrame = v.findViewById(R.id.textFrame);

        // The stub is inflated once per holder, so both image views exist before any bind and are
        // swapped by visibility only.
        ViewStub viewStub = v.findViewById(R.id.image_stub);
        if (viewStub != null) {
            View inflated = viewStub.inflate();
            image = inflated.findViewById(R.id.imageView);
            tiledImage = inflated.findViewById(R.id.tiledImageView);
        }

        galleryDetailGestureListener = new GalleryDetailGestureListener(imageClickListener);
        gestureDetector = new GestureDetector(v.getContext(), galleryDetailGestureListener);
        // Returning the detector's result consumes the touches it handles, and onDown reports true
        // so the sequence continues.
        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });

        this.tiledImageFetcher = tiledImageFetcher;
        this.imageLoadRequest = imageLoadRequest;
        tiledImage.setEnabled(false);
    }

    @Override
    public void bind(ImageViewModel item) {
        // Position captured at bind time; it is handed to the gesture listener and used to build
        // the image URI.
        int adapterPosition = getAdapterPosition();
        ImageItem imageInfo = item.getImageItem();

        float aspectRatio = getAspectRatio(imageInfo);
        galleryDetailGestureListener.bind(item, adapterPosition);

        TextViewUtils.setTextOrHide(title, imageInfo.getTitle());
        if (imageInfo.hasAnnotatedText()) {
            // Annotated text needs LinkMovementMethod for its spans to take clicks; plain
            // descriptions are linkified instead, with a click tracked through the analytics
            // callback, which returns Unit because it is a Kotlin function.
            description.setMovementMethod(LinkMovementMethod.getInstance());
            TextViewUtils.setTextOrHide(description, imageInfo.getAnnotatedText());
        } else {
            TextViewExtensionsKt.setLinkifiedTextOrHide(
                    description,
                    imageInfo.getDescription(),
                    () -> {
                        LifecycleAnalytics.trackInternalImgurLinkClicked(
                                LifecycleAnalytics.AnalyticsLinkType.LINK_FROM_IMAGE_DESCRIPTION
                        );
                        return Unit.INSTANCE;
                    }
            );
        }

        // The frame is hidden only when neither title nor description is showing.
        ViewUtils.setVisibleOrGone(textFrame, ViewUtils.isVisible(title) || ViewUtils.isVisible(description));
        // Only add spacing below the title when the description is shown as well.
        int paddingBottom = (ViewUtils.isVisible(title) && ViewUtils.isVisible(description))
                ? itemView.getResources().getDimensionPixelOffset(R.dimen.image_detail_text_padding)
                : 0;
        title.setPadding(0, 0, 0, paddingBottom);

        // The same URI drives both display paths and the tag check in bindTiledImage.
        Uri tempImageUri = imageInfo.getGalleryInsideImageUri(adapterPosition, true);

        // Tiling images get the subsampling view, others the Glide-backed view; the unused one is
        // set GONE so a recycled holder never shows both.
        if (GalleryUtils.isImageTilingRequired(item.getImageItem())) {
            tiledImage.setVisibility(View.VISIBLE);
            image.setVisibility(View.GONE);

            bindTiledImage(aspectRatio, imageInfo.getWidth(), tempImageUri, tiledImageFetcher);
        } else {
            image.setVisibility(View.VISIBLE);
            tiledImage.setVisibility(View.GONE);

            bindImage(aspectRatio, tempImageUri);
        }
    }

    private void bindImage(final float aspectRatio, Uri tempImageUri) {
        // The raw RequestBuilder needs casts after each chained call; the placeholder colour shows
        // until the load, which is cached on disk in all forms, fades in.
        image.setAspectRatio(aspectRatio);

        ((RequestBuilder) ((RequestBuilder) imageLoadRequest.load(tempImageUri)
                .placeholder(R.color.hero_black))
                .diskCacheStrategy(DiskCacheStrategy.ALL))
                .transition(DrawableTransitionOptions.with(GlideTransitionUtils.getPostTransitionFactory()))
                .into(image);
    }

    private void bindTiledImage(final float ratio, final int width, Uri tempImageUri, TiledImageFetcher tiledImageFetcher) {
        tiledImage.setAspectRatio(ratio, width);

        // The URI is tagged on the view so the fetch callback can check the view still wants this
        // image; if the holder was rebound to another URI meanwhile, the result is dropped.
        tiledImage.setTag(R.id.tiledImageView, tempImageUri);
        tiledImageFetcher.fetch(tempImageUri, source -> {
            if (tempImageUri.equals(tiledImage.getTag(R.id.tiledImageView))) {
                tiledImage.setImage(source);
            }
        });
    }

    private float getAspectRatio(ImageItem item) {
        // Height over width, so a 1200-wide, 600-high image gives 0.5; a zero width yields
        // infinity, or NaN if height is zero too, by float division.
        return item.getHeight() / (float) item.getWidth();
    }

    @Override
    public void clearGlideRequests(final RequestManager requests) {
        // Only the regular image view's request is cleared.
        requests.clear(image);
    }

    @Override
    public void setView(ViewPreloadSizeProvider dimensionProvider) {
        // Preload sizes are measured from the regular image view.
        dimensionProvider.setView(image);
    }
}
