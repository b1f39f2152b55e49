/*
 * Renders one post as a grid tile. bind first sets the labels, title, score and image aspect
 * ratio. It then picks one of three states from the post's processing status: a processing view,
 * an error view, or a Glide-loaded thumbnail with an overlay icon. The thumbnail fades in through
 * this view's ImageAnimator, whose listener toggles the image's placeholder while the fade runs.
 * When the tile is selected, dispatchDraw strokes a border around itemBounds, which onLayout keeps
 * equal to the view's size. setRenderAsSeen darkens the image and shows the viewed label.
 */
package com.fenbelio.mobile.common.ui.view.grid;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.ViewPropertyTransition;
import com.fenbelio.mobile.common.kotlin.ExtensionsKt;
import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.request.transition.ViewPropertyTransition;
import org.koin.java.KoinJavaComponent;
import com.fenbelio.mobile.common.ui.view.ColoredShadowImageView;
import com.fenbelio.mobile.common.ui.view.grid.overlays.OverlayIconFactory;
import com.fenbelio.mobile.databinding.GalleryGridItemViewBinding;
import com.fenbelio.mobile.events.special.domain.IsSpecialEventActiveUseCase;
import com.fenbelio.mobile.gallery.inside.models.VideoViewModel;
import com.fenbelio.mobile.search.PostViewModel;
import com.fenbelio.mobile.util.ThemeUtils;
import com.fenbelio.mobile.util.UnitUtils;

import org.koin.java.KoinJavaComponent;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class GalleryGridItemView extends BaseGridItemView<PostViewModel> {

    /**
     * Groups digits by thousands using the default locale's symbols, so 1234567 formats as
     * "1,234,567" in an English locale; -42 keeps its sign.
     */
    private static final NumberFormat POINTS_NF = new DecimalFormat("#,###,###");

    private TextView title;
    private GalleryGridItemImageView image;
    private TextView upvoteCount;

    private TextView txtUnlisted;
    private TextView authorTv;
    private ColoredShadowImageView overlayStaticIcon;
    private TextView overlayDynamicText;
    private ColoredShadowImageView overlayDynamicIcon;

    private View processingView;
    private View processingErrorView;
    private View postViewedTextView;

    /**
     * Rectangle in the view's own coordinates, resized in onLayout and stroked by dispatchDraw
     * when selected.
     */
    private RectF itemBounds;
    private Paint selectedPaint;

    /**
     * One animator per tile, reused by every bind, so each new fade replaces the view its listener
     * points at.
     */
    private ImageAnimator imageAnimator;
    /**
     * Captured once at construction; load requests use it, and their height is this width times
     * the image's aspect ratio.
     */
    private int imageViewWidth;

    // Darkening overlay applied to posts that were already seen.
    private ColorFilter darkeningColorfilter = new PorterDuffColorFilter(Color.argb(128, 0, 0, 0), PorterDuff.Mode.DARKEN);


    public GalleryGridItemView(Context context) {
        this(context, null);
    }

    public GalleryGridItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GalleryGridItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Passing this as the parent attaches the inflated children to this view; the binding's
        // children are then copied into fields so later binds need no binding.
        final GalleryGridItemViewBinding binding = GalleryGridItemViewBinding.inflate(LayoutInflater.from(context), this);

        title = binding.title;
        image = binding.image;
        upvoteCount = binding.upvoteCount;
        txtUnlisted = binding.unlistedText;
        authorTv = binding.authorTv;
        overlayStaticIcon = binding.imageviewIcon;
        overlayDynamicText = binding.textviewOverlay;
        overlayDynamicIcon = binding.textviewOverlayIcon;
        processingView = binding.viewProcessing;
        processingErrorView = binding.viewProcessingError;
        postViewedTextView = binding.postViewedTextView;
        // The foreground comes from a theme attribute, so it follows whichever theme the context
        // carries.
        setForeground(ThemeUtils.getThemeDrawable(context, 2130969858));

        itemBounds = new RectF();
        // Stroke-only 2dp paint, so only an outline is drawn and the tile content stays visible.
        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setColor(getResources().getColor(2131099980));
        selectedPaint.setStrokeWidth(UnitUtils.dpToPx(2.0f));
        selectedPaint.setStyle(Paint.Style.STROKE);

        imageAnimator = new ImageAnimator();
        imageViewWidth = getGridImageViewWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The origin is 0,0 because dispatchDraw's canvas is in this view's coordinates, not the
        // parent's.
        itemBounds.set(0, 0, getWidth(), getHeight());
    }

    protected int getLayoutResId() {
        return 2131624064;
    }

    @Override
    public void bind(PostViewModel post) {
        final int imageWidth = post.getWidth();
        final int imageHeight = post.getHeight();

        final boolean inGallery = post.isInGallery();
        final boolean isAd = post.isAd();

        // Author text is only written for ads; for other posts the view is hidden below, so its
        // old text is never seen.
        if (isAd) {
            authorTv.setText(getContext().getString(2132084074, post.getAuthor()));
        }
        // In the gallery an ad shows the author and hides the score, a non-ad shows the score;
        // outside the gallery both are hidden and the unlisted label shows.
        authorTv.setVisibility(inGallery && isAd ? VISIBLE : GONE);
        txtUnlisted.setVisibility(inGallery ? GONE : VISIBLE);

        upvoteCount.setVisibility(inGallery && !isAd ? VISIBLE : GONE);

        title.setText(post.getTitle());
        title.setVisibility(!TextUtils.isEmpty(post.getTitle()) ? VISIBLE : GONE);

        // Must run before loadAndEnableCoverImageView, which reads image.getAspectRatio() to size
        // the request.
        image.setAspectRatio(imageWidth, imageHeight);

        // Resolved from Koin on every bind, so a change in the event state shows on the next bind.
        IsSpecialEventActiveUseCase useCase = (IsSpecialEventActiveUseCase) KoinJavaComponent.get(IsSpecialEventActiveUseCase.class);
        // During a special event the count is always shown as non-positive: 42 becomes -42 and -7
        // stays -7.
        int points = useCase.invoke() ? -Math.abs(post.getPoints()) : post.getPoints();
        // The signed points pick the plural form and the formatted number fills it, e.g. 1500
        // becomes "1,500".
        upvoteCount.setText(getResources().getQuantityString(2131951630, points, POINTS_NF.format(points)));
        upvoteCount.setCompoundDrawablesWithIntrinsicBounds(2131231827, 0, 0, 0);

        // update post processing state.
        if (isCoverImageProcessing(post)) {
            hideOverlays();
            enableProcessingView();
        } else if (isCoverImageError(post)) {
            hideOverlays();
            enableErrorView();
        } else {
            // Reached when the status is null, empty or any value other than the started, pending
            // or failed responses.
            loadAndEnableCoverImageView(post, imageWidth, imageHeight);
            updateOverlay(post);
        }

        // Runs in all three states, so accolade data is refreshed even while a video is
        // processing.
        setAccoladeData(post.getAccoladeData());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children so the border sits on top of the image and labels.
        if (isSelected()) {
            canvas.drawRect(itemBounds, selectedPaint);
        }
    }

    /**
     * Compares the raw status string with the API strings of the STARTED and PENDING states; a
     * null or empty status returns false.
     */
    private boolean isCoverImageProcessing(PostViewModel post) {
        return post.getProcessingState() != null && !post.getProcessingState().isEmpty() &&
                (post.getProcessingState().equals(VideoViewModel.ProcessingStatus.STARTED.getApiResponse()) ||
                        post.getProcessingState().equals(VideoViewModel.ProcessingStatus.PENDING.getApiResponse()));
    }

    private boolean isCoverImageError(PostViewModel post) {
        return post.getProcessingState() != null && !post.getProcessingState().isEmpty() &&
                post.getProcessingState().equals(VideoViewModel.ProcessingStatus.FAILED.getApiResponse());
    }

    /**
     * Hides the image and error view before showing the processing view, so only one state is
     * visible.
     */
    private void enableProcessingView() {
        image.setVisibility(GONE);
        hideProcessingErrorView();
        processingView.setBackgroundColor(
                processingView.getResources().getColor(2131099957));
        processingView.setVisibility(VISIBLE);
    }

    private void enableErrorView() {
        image.setVisibility(GONE);
        hideProcessingView();
        processingErrorView.setVisibility(VISIBLE);
    }

    private void hideOverlays() {
        overlayStaticIcon.setVisibility(INVISIBLE);
        overlayDynamicText.setVisibility(INVISIBLE);
        overlayDynamicIcon.setVisibility(INVISIBLE);
    }

    private void hideProcessingView() {
        if (processingView != null) {
            processingView.setVisibility(GONE);
        }
    }

    private void hideProcessingErrorView() {
        if (processingErrorView != null) {
            processingErrorView.setVisibility(GONE);
        }
    }

    /**
     * Clears the other two states first. If the context is not active, it returns before any
     * request and before the image is made visible.
     */
    private void loadAndEnableCoverImageView(PostViewModel post, int imageWidth, int imageHeight) {
        hideProcessingView();
        hideProcessingErrorView();

        boolean willAnimate = isAnimatedGridEnabled() && post.isAnimated();
        // Ratio is height over width, e.g. 800 wide by 1200 high gives 1.5.
        String url = getThumbnailUrlToUse(post.getImageId(), (float) imageHeight / imageWidth, willAnimate);

        if (!ExtensionsKt.isActive(getContext())) {
            return;
        }

        // Without asBitmap Glide may decode an animated drawable; the other branch forces a
        // Bitmap, so only a still frame shows. Both request imageViewWidth by round(imageViewWidth
        // × ratio), e.g. 300 and 1.5 give 300×450.
        if (willAnimate) {
            // Load the animated thumbnail
            Glide.with(getContext())
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .override(imageViewWidth, Math.round(imageViewWidth * image.getAspectRatio()))
                    .transition(GenericTransitionOptions.with(imageAnimator))
                    .into(image);
        } else {
            // Load as image if not animated
            Glide.with(getContext())
                    .asBitmap()
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .override(imageViewWidth, Math.round(imageViewWidth * image.getAspectRatio()))
                    .transition(GenericTransitionOptions.with(imageAnimator))
                    .into(image);
        }

        image.setVisibility(VISIBLE);
    }

    /**
     * Hides every overlay first, so a reused tile keeps none from an earlier post.
     */
    private void updateOverlay(PostViewModel post) {
        hideProcessingView();
        hideProcessingErrorView();
        hideOverlays();
        boolean isAnimated = post.isAnimated();
        int numImages = post.getImageCount();

        // determine overlay indicator
        if (numImages == 1 && isAnimated) {
            if (post.isVideo()) {
                OverlayIconFactory.setVideoWithSoundOverlay(overlayStaticIcon);
            } else {
                OverlayIconFactory.setGifOverlay(overlayStaticIcon);
            }
        } else if (numImages > 1) {
            OverlayIconFactory.setImageCountOverlay(overlayDynamicText, overlayDynamicIcon, numImages);
        }
    }

    @Override
    public void setRenderAsSeen(boolean shouldRenderAsSeen) {
        if (shouldRenderAsSeen) { //True means read/seen
            postViewedTextView.setVisibility(View.VISIBLE);
            // DARKEN with half-transparent black dims the image drawable while the item is marked
            // seen.
            image.setColorFilter(darkeningColorfilter);
        } else {
            image.clearColorFilter();
            postViewedTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Fades the image in, showing the placeholder while the fade runs.
     */
    public static class ImageAnimator implements ViewPropertyTransition.Animator {

        /**
         * Shared by every fade this animator starts, so it only tracks the most recently animated
         * view.
         */
        private ImageAnimatorListener imageAnimatorListener;

        public ImageAnimator() {
            imageAnimatorListener = new ImageAnimatorListener();
        }

        @Override
        public void animate(final View view) {

            // Held weakly so the listener does not keep a discarded view in memory.
            imageAnimatorListener.setViewRef(view);

            // ObjectAnimator calls the view's setImageAlpha each frame, from fully transparent to
            // opaque.
            ObjectAnimator animator = ObjectAnimator.ofInt(view, "imageAlpha", 0, 255);
            animator.setDuration(view.getResources().getInteger(2131492894));
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.removeAllListeners();
            animator.addListener(imageAnimatorListener);
            animator.start();
        }
    }

    /**
     * Shows the placeholder of a {@link GalleryGridItemImageView} while its fade-in animation runs.
     */
    public static class ImageAnimatorListener extends AnimatorListenerAdapter {
        /**
         * Empty until setViewRef is first called; setShowPlaceholder then does nothing.
         */
        private WeakReference<View> viewRef;

        private void setShowPlaceholder(boolean show) {
            // Only a live GalleryGridItemImageView has its placeholder toggled; any other view is
            // ignored.
            if (viewRef != null && viewRef.get() != null && viewRef.get() instanceof GalleryGridItemImageView) {
                ((GalleryGridItemImageView) viewRef.get()).setShowPlaceholder(show);
            }
        }

        @Override
        public void onAnimationCancel(final Animator animation) {
            super.onAnimationCancel(animation);
            // Cancel and end both hide the placeholder, so an interrupted fade does not leave it
            // showing.
            setShowPlaceholder(false);
        }

        @Override
        public void onAnimationEnd(final Animator animation) {
            super.onAnimationEnd(animation);
            setShowPlaceholder(false);
        }

        @Override
        public void onAnimationStart(final Animator animation) {
            setShowPlaceholder(true);
            super.onAnimationStart(animation);
        }

        public void setViewRef(View viewRef) {
            this.viewRef = new WeakReference<>(viewRef);
        }
    }
}
