/*
 * Shows one image page of the lightbox in a SubsamplingScaleImageView. newInstance packs the item
 * and its pager position into the arguments, onCreate reads them back, and onCreateView inflates
 * the view, attaches a LightboxGestureDetector and starts loading through displayImage.
 * displayImage takes one of three paths: a tiled fetch for very tall images, a cached image
 * source, or a Glide bitmap load. onResume plays an entry animation once, on the next pre-draw,
 * but only when this page is the one the host's transition targets. onDestroyView cleans up the
 * tiled fetcher and nulls mImageView, and the asynchronous tiled callback checks for that null
 * before using the view.
 */
package com.fenbelio.mobile.lightbox;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.common.model.ImageItem;
import com.fenbelio.mobile.common.ui.imageloader.GlideImageLoader;
import com.fenbelio.mobile.common.ui.intentfilter.ImgurUrlRouter;
import com.fenbelio.mobile.common.web.EndpointConfig;
import com.fenbelio.mobile.gallery.inside.TiledImageFetcher;
import com.fenbelio.mobile.util.AnimationUtils;
import com.fenbelio.mobile.util.CacheUtils;
import com.fenbelio.mobile.util.CrashlyticsUtils;

import java.util.regex.Matcher;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.request.transition.Transition;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link LightboxNonAnimatedFragment#newInstance(ImageItem, int)} factory method to
 * create an instance of this fragment.
 */
public class LightboxNonAnimatedFragment extends Fragment {
    private SubsamplingScaleImageView mImageView;
    /**
     * Stays null if the arguments hold no item; in that case onCreateView shows nothing.
     */
    private @Nullable ImageItem mImageItem;
    /**
     * Compared in onResume with the host's transition position to decide whether this page plays
     * the entry animation.
     */
    private int mViewPagerPosition;

    /**
     * Created lazily, and only for the tiled path; onDestroyView calls cleanup on it when it
     * exists.
     */
    private TiledImageFetcher tiledImageFetcher;

    public LightboxNonAnimatedFragment() {

    }

    /**
     * The argument keys here must match the ones onCreate reads.
     */
    public static LightboxNonAnimatedFragment newInstance(ImageItem imageItem, int viewPagerPosition) {
        LightboxNonAnimatedFragment fragment = new LightboxNonAnimatedFragment();
        Bundle args = new Bundle();
        args.putParcelable("imageItem", imageItem);
        args.putInt("viewPagerPosition", viewPagerPosition);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is dereferenced without a check, so the fragment must be created through
        // newInstance.
        mImageItem = getArguments().getParcelable("imageItem");
        mViewPagerPosition = getArguments().getInt("viewPagerPosition");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_lightbox_non_animated, container, false);
        mImageView = (SubsamplingScaleImageView) view.findViewById(R.id.subscaleview);
        LightboxGestureDetector gestureDetector = new LightboxGestureDetector(getActivity(), mImageView);
        mImageView.setOnTouchListener(gestureDetector);

        if (mImageItem != null) {
            displayImage(mImageItem);
        }

        return view;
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
        final LightboxTransitionHost activity = (LightboxTransitionHost) getActivity();
        // Because && short-circuits, takeTransitionPending is only called on the page whose
        // position matches.
        if (mViewPagerPosition == activity.getTransitionViewPagerPosition() && activity.takeTransitionPending()) {
            final int initViewTop = activity.getTransitionStartTop();
            activity.getTransitionEndTop();
            final ViewTreeObserver viewTreeObserver = mImageView.getViewTreeObserver();
            viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removing the listener first makes this run for one frame only; otherwise
                    // every later pre-draw would restart the animation.
                    viewTreeObserver.removeOnPreDrawListener(this);

                    // getSWidth stays 0 until the image source's dimensions are known, so this
                    // guard also avoids dividing by zero.
                    if (mImageView.getSWidth() > 0) {
                        // Scales the source height to the view width. Example: a 1000x3000 source
                        // in a view 500 wide maps to 1500; in a view 2000 tall, yOffset is
                        // (2000-1500)/2 = 250.
                        int mappedHeight = mImageView.getSHeight() * mImageView.getWidth() / mImageView.getSWidth();
                        int yOffset = 0;
                        if (mappedHeight < mImageView.getHeight()) {
                            yOffset = (mImageView.getHeight() - mappedHeight) / 2;
                        }
                        // Subtracting the centring offset puts the image's visible top at the
                        // start top, and the animation then slides it to 0.
                        mImageView.setTranslationY(initViewTop - yOffset);

                        ViewPropertyAnimator animator = mImageView.animate()
                            .translationY(0)
                            .setDuration(ResourceConstants.getAnimDurationShort())
                            .setInterpolator(AnimationUtils.getDefaultInterpolator())
                            .setListener(new AnimatorListenerAdapter() {
                                @Override public void onAnimationEnd(Animator animation) {
                                    // After onDestroyView, mImageView is null, so the tag is only
                                    // cleared while the fragment is resumed.
                                    if (isResumed()) {
                                        mImageView.setTag(R.id.lightbox_transition_animator_tag, null);
                                    }
                                }
                            });
                        // Stores the running animator on the view under this id; the end listener
                        // clears it.
                        mImageView.setTag(R.id.lightbox_transition_animator_tag, animator);
                    } else {
                        // Without source dimensions, the slide offset can't be computed, so the
                        // image fades in instead.
                        mImageView.setAlpha(0);
                        ViewPropertyAnimator animator = mImageView.animate()
                            .alpha(1)
                            .setDuration(ResourceConstants.getAnimDurationShort())
                            .setInterpolator(AnimationUtils.getDefaultInterpolator())
                            .setListener(new AnimatorListenerAdapter() {
                                @Override public void onAnimationEnd(Animator animation) {
                                    if (isResumed()) {
                                        mImageView.setTag(R.id.lightbox_transition_animator_tag, null);
                                    }
                                }
                            });
                        mImageView.setTag(R.id.lightbox_transition_animator_tag, animator);
                    }
                    // Returning true lets this frame draw with the starting translation or alpha
                    // already applied.
                    return true;
                }
            });
        }
    }

    /**
     * Checks the cache for the full resolution image before displaying. Else, call Glide to display
     * the full resolution image.
     */
    private void displayImage(@NonNull ImageItem imageItem) {
        Uri imageUri = Uri.parse(imageItem.getLink());
        // Only items flagged tall and skinny whose reported height is above the maximum bitmap
        // size are fetched as tiles; every other item goes through the cache or Glide.
        if (imageItem.isImageTallAndSkinny() && imageItem.getHeight() > GlideImageLoader.getMaxBitmapSize()) {
            if (tiledImageFetcher == null) {
                tiledImageFetcher = new TiledImageFetcher();
            }
            tiledImageFetcher.fetch(imageUri, imageSource -> {
                // The fetch completes asynchronously and may finish after onDestroyView has nulled
                // the view.
                if (mImageView != null) {
                    mImageView.setImage(imageSource);
                }
            });
            // Returns early so the tiled image isn't also loaded through the cache or Glide.
            return;
        }

        /*
         * Try to get the full image out of the cache if it exists already
         */
        ImageSource cachedSource = CacheUtils.getImageSourceFromCachedImage(imageUri.toString());
        if (cachedSource != null) {
            displayFullImageFromCache(cachedSource, imageItem);
        } else {
            loadFullImage(imageItem, imageUri);
        }
    }

    /**
     * The image was saved to the cache so use that image source, but
     * set the estimated dimens in the SubsamplingScaleImageView
     */
    @SuppressWarnings("SuspiciousNameCombination")
    private void displayFullImageFromCache(ImageSource imageSource, @NonNull ImageItem imageItem) {
        Pair<Integer, Integer> estWidthAndHeight = getEstImageDimens(imageItem);
        // The view is given the estimated dimensions (twice the reported ones) rather than
        // dimensions read from the cached file.
        imageSource.dimensions(estWidthAndHeight.first, estWidthAndHeight.second);
        mImageView.setImage(imageSource);
    }

    /**
     * Calculate an estimate of the full resolution image's dimensions as twice
     * the dimensions reported by the item.
     */
    private Pair<Integer, Integer> getEstImageDimens(@NonNull ImageItem imageItem) {
        // Example: an item reporting 640x480 gives 1280x960. A reported 0 stays 0, which
        // loadFullImage treats as invalid.
        int estWidth = imageItem.getWidth() * 2;
        int estHeight = imageItem.getHeight() * 2;
        return Pair.create(estWidth, estHeight);
    }

    private void loadFullImage(final ImageItem imageItem, Uri imageUri) {
        // If the estimated width or height isn't positive, the size isn't overridden
        // and the original sized bitmap is loaded
        Pair<Integer, Integer> widthHeight = getEstImageDimens(imageItem);
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        // Both values must be positive for the override. Example: a width of 0 skips it, the error
        // is reported, and the original size is loaded.
        if (widthHeight.first > 0 && widthHeight.second > 0) {
            options = options.override(widthHeight.first, widthHeight.second);
        } else {
            // Reports the bad size with the item id and both values; the Glide load below still
            // runs, just without the size override.
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(
                new IllegalArgumentException(
                    String.format("Width and height must be Target#SIZE_ORIGINAL or > 0 " +
                            "\nGenericRequestBuilder: "
                            + "Error getting image width (%s) or height (%s) imageId %s\n",
                        widthHeight.first, widthHeight.second, imageItem.getId())), true);
        }

        // Glide.with(this) ties the request to this fragment's lifecycle, and the target binds the
        // result to mImageView.
        Glide.with(this).asBitmap().load(imageUri).apply(options).into(new CustomViewTarget<SubsamplingScaleImageView, Bitmap>(mImageView) {
            @Override public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> glideAnimation) {
                // cachedBitmap tells the view it doesn't own the bitmap, so the view won't recycle
                // a bitmap that Glide still manages.
                mImageView.setImage(ImageSource.cachedBitmap(bitmap));
            }

            // A failed load is ignored, and the view stays empty.
            @Override public void onLoadFailed(@Nullable Drawable errorDrawable) {

            }

            @Override protected void onResourceCleared(@Nullable Drawable placeholder) {

            }
        });
    }
}
