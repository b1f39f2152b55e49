/*
 * Shows one ImageItem in a SubsamplingScaleImageView, with three ways of loading it and an entry
 * animation. displayImage picks the way: tall, narrow images higher than the max bitmap size go
 * through TiledImageFetcher; an already cached full image is shown at once; anything else is
 * fetched by Glide at the size from getEstImageDimens. onCreateView builds the view and routes
 * touches to LightboxGestureDetector. onDestroyView cleans up the fetcher and nulls mImageView. On
 * resume, the page at the activity's transition position slides in from the thumbnail's position,
 * or fades in if the source size is not known yet.
 */
package com.fenbelio.mobile.web;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.gallery.inside.TiledImageFetcher;
import com.fenbelio.mobile.imageloader.GlideApp;
import com.fenbelio.mobile.imageloader.GlideImageLoader;
import com.fenbelio.mobile.intentfilter.ImgurUrlRouter;
import com.fenbelio.mobile.model.ImageItem;
import com.fenbelio.mobile.util.AnimationUtils;
import com.fenbelio.mobile.util.CacheUtils;
import com.fenbelio.mobile.util.FabricUtils;

import java.util.regex.Matcher;

/**
 * Lightbox page showing a single static image in a zoomable view. A fling up or down, or a single tap, closes
 * the lightbox.
 */
public class LightboxNonAnimatedFragment extends Fragment {
    /**
     * Both read from the arguments in onCreate, using the keys that newInstance writes.
     */
    private ImageItem mImageItem;
    private int mViewPagerPosition;

    /**
     * Created lazily on the first tiled load and reused by later loads in this fragment.
     */
    private TiledImageFetcher tiledImageFetcher;

    /**
     * Set in onCreateView and nulled in onDestroyView; the tiled-image callback checks it for null
     * before use.
     */
    SubsamplingScaleImageView mImageView;

    private void displayFullImageFromCache(ImageSource imageSource, ImageItem imageItem) {
        Pair<Integer, Integer> estImageDimens = getEstImageDimens(imageItem);
        final int maxWidth = estImageDimens.first;
        final int maxHeight = estImageDimens.second;

        // Declares the estimated size as the source dimensions of the cached image, instead of the
        // item's full width and height.
        imageSource.dimensions(maxWidth, maxHeight);
        mImageView.setImage(imageSource);
    }

    private void displayImage(final ImageItem imageItem) {
        final Uri imageUri = Uri.parse(imageItem.getLink());

        // If the image is basically a vertical strip, and the image size is too large,
        // then load it with the TiledImageFetcher
        if (imageItem.isImageTallAndSkinny() && imageItem.getHeight() > GlideImageLoader.getMaxBitmapSize()) {
            if (tiledImageFetcher == null) {
                tiledImageFetcher = new TiledImageFetcher();
            }

            tiledImageFetcher.fetch(imageUri, new TiledImageFetcher.ImageReadyCallback() {
                @Override public void onImageReady(ImageSource imageSource) {
                    if (mImageView != null) {
                        mImageView.setImage(imageSource);
                    }
                }
            });
        } else {
            // look for the full sized image in the cache
            ImageSource imageSource = CacheUtils.getImageSourceFromCachedImage(imageUri.toString());
            if (imageSource != null) {
                // full cached image found, immediately set
                displayFullImageFromCache(imageSource, imageItem);
            } else {
                // full cached image NOT found, start fetching it
                loadFullImage(imageItem, imageUri);
            }
        }
    }

    /**
     * Tries to determine the image dimensions that should be loaded.
     *
     * @return Pair<Integer, Integer> with maxWidth on first, and potentially scaled height on second.
     */
    private Pair<Integer, Integer> getEstImageDimens(final ImageItem imageItem) {
        // start with current device width and scale device width with memory class, and cap with image width
        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Example: 1080 px screen, factor 2 gives 2160, and an image 3000 wide caps this at 2160.
        // A height of 6000 makes the ratio 2, so the result is 2160×4320. An image width of 0
        // makes maxWidth 0 and the ratio infinite or NaN, so both values become 0.
        final int maxWidth = Math.min((int) (metrics.widthPixels * getPercentScreenWidth()), imageItem.getWidth());
        final float ratio = (float) imageItem.getHeight() / (float) imageItem.getWidth();
        final int maxHeight = (int) (maxWidth * ratio);
        return Pair.create(maxWidth, maxHeight);
    }

    /**
     * For a single-image link whose id the pattern finds, returns a CDN link built from the id,
     * the primary thumbnail suffix and ".jpg"; otherwise returns null.
     */
    private Uri getLargeThumbnailUri(final Uri fullSizeImageUri) {
        if (ImgurUrlRouter.isImgurSingleImage(fullSizeImageUri)) {
            final Matcher m = ImgurUrlRouter.IMGUR_ID_PATTERN.matcher(fullSizeImageUri.toString());
            if (m.find()) {
                final String imageId = m.group(1);
                return EndpointConfig.getCdnUri().buildUpon()
                        .path(imageId + EndpointConfig.getPrimaryThumbnailSize().getSuffix() + ".jpg")
                        .build();
            }
        }
        return null;
    }

    /**
     * Get a memory class based scaling factor for the screen width.
     *
     * @return percentage of the full screen width.
     */
    private float getPercentScreenWidth() {
        final Context context = ImgurApplication.getAppContext();
        final ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        final int memoryClass = am.getMemoryClass();
        // Factors above 1 request more pixels than the screen is wide, for example 1080 × 1.5 =
        // 1620 for a memory class between 65 and 128.
        if (memoryClass <= 64) {
            return .75f;
        } else if (memoryClass <= 128) {
            return 1.5f;
        } else {
            return 2f;
        }
    }

    /**
     * Loads the image at the estimated size into the image view.
     */
    private void loadFullImage(ImageItem imageItem, Uri imageUri) {
        // make conservative scaling assumptions based on dims
        Pair<Integer, Integer> estImageDimens = getEstImageDimens(imageItem);
        // ALL caches both the original download and the resized result on disk.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // A size of 0 or below is reported and the override is skipped, so Glide loads without a
        // size limit from here.
        if (estImageDimens.first > 0 && estImageDimens.second > 0) {
            options = options.override(estImageDimens.first, estImageDimens.second);
        } else {
            FabricUtils.crashInDebugAndLogToFabricInProd(
                    new IllegalArgumentException(String.format(
                            "Width and height must be Target#SIZE_ORIGINAL or > 0 \n"
                                    + "GenericRequestBuilder: Error getting image width (%s) or height (%s) imageId %s\n",
                            estImageDimens.first, estImageDimens.second, imageItem.getId())
                    ), true);
        }

        // Glide.with(this) ties the request to this fragment's lifecycle.
        GlideApp.with(this)
                .asBitmap()
                .load(imageUri)
                .apply(options)
                .into(new ViewTarget<SubsamplingScaleImageView, Bitmap>(mImageView) {
                    @Override public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // cachedBitmap tells the view the bitmap is held elsewhere, so the view
                        // does not recycle it.
                        mImageView.setImage(ImageSource.cachedBitmap(resource));
                    }
                });
    }

    /**
     * The argument keys here must match the ones read in onCreate.
     */
    public static LightboxNonAnimatedFragment newInstance(ImageItem imageItem, int viewPagerPosition) {
        LightboxNonAnimatedFragment f = new LightboxNonAnimatedFragment();
        Bundle args = new Bundle();
        args.putParcelable("imageItem", imageItem);
        args.putInt("viewPagerPosition", viewPagerPosition);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImageItem = getArguments().getParcelable("imageItem");
        mViewPagerPosition = getArguments().getInt("viewPagerPosition");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_lightbox_non_animated, container, false);

        mImageView = fragmentView.findViewById(R.id.image);
        // The detector keeps only weak references to the activity and the view.
        LightboxGestureDetector detector = new LightboxGestureDetector(getActivity(), mImageView);
        mImageView.setOnTouchListener(detector);

        if (mImageItem != null) {
            displayImage(mImageItem);
        }

        return fragmentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (tiledImageFetcher != null) {
            tiledImageFetcher.cleanup();
        }
        mImageView = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast assumes the host is a LightboxActivity and throws otherwise.
        final LightboxActivity activity = (LightboxActivity) getActivity();

        // The position is compared first, so takeTransitionPending is called only for the page
        // that matches the transition.
        if (mViewPagerPosition == activity.getTransitionViewPagerPosition() && activity.takeTransitionPending()) {
            final int thumbnailStartTop = activity.getTransitionStartTop();
            final int thumbnailEndTop = activity.getTransitionEndTop();

            // A pre-draw listener runs after layout, so the view's width and height are known.
            final ViewTreeObserver viewTreeObserver = mImageView.getViewTreeObserver();
            viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removed at once so the animation starts only on the first draw.
                    mImageView.getViewTreeObserver().removeOnPreDrawListener(this);
                    // If we have no width information, then likely full image didn't load yet, so we can
                    // use an simpler alpha transition
                    if (mImageView.getSWidth() > 0) {
                        int bitmapWidth = mImageView.getSWidth();

                        // Example: a 1000×500 source in a view 1080 wide scales to 540 high. In a
                        // view 1920 high, that leaves an offset of (1920 − 540) / 2 = 690.
                        int scaledHeight = (mImageView.getSHeight() * mImageView.getWidth()) / bitmapWidth;

                        // if the scaled height is shorter than the view, the image is centered vertically,
                        // so offset the animation by the empty space above it
                        final int offsetUnderflow;
                        if (scaledHeight < mImageView.getHeight()) {
                            offsetUnderflow = (mImageView.getHeight() - scaledHeight) / 2;
                        } else {
                            // Top and bottom crop, animate trivially from thumb top
                            offsetUnderflow = 0;
                        }

                        // With the offset of 690 and a thumbnail top of 300, the view starts at
                        // translationY −390.
                        final int viewStartTop = thumbnailStartTop - offsetUnderflow;
                        final int viewEndTop = thumbnailEndTop - offsetUnderflow;
                        // The start position is set before the animator so the first frame already
                        // shows the image at the thumbnail's place.
                        mImageView.setTranslationY(viewStartTop);
                        ViewPropertyAnimator animator = mImageView.animate()
                                .translationY(viewEndTop)
                                .setDuration(ResourceConstants.getAnimDurationShort())
                                .setInterpolator(AnimationUtils.getDefaultInterpolator())
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        // The tag is cleared only while the fragment is still
                                        // resumed.
                                        if (isResumed()) {
                                            mImageView.setTag(R.id.TAG_ANIMATOR, null);
                                        }
                                    }
                                });
                        // Stores the running animator under TAG_ANIMATOR on the view until it
                        // ends.
                        mImageView.setTag(R.id.TAG_ANIMATOR, animator);
                    } else {
                        // Without a source size no vertical offset can be worked out, so the view
                        // fades in from fully transparent instead.
                        mImageView.setAlpha(0F);
                        ViewPropertyAnimator animator = mImageView.animate()
                                .alpha(1F)
                                .setDuration(ResourceConstants.getAnimDurationShort())
                                .setInterpolator(AnimationUtils.getDefaultInterpolator())
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        if (isResumed()) {
                                            mImageView.setTag(R.id.TAG_ANIMATOR, null);
                                        }
                                    }
                                });
                        mImageView.setTag(R.id.TAG_ANIMATOR, animator);
                    }
                    // Returning true lets this frame draw, with the start translation or alpha
                    // already applied.
                    return true;
                }
            });
        }
    }
}
