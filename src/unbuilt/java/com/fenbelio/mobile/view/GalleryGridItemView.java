/*
 * Shows one post as a grid tile: bindPost sets the title, exactly one of the author, unlisted or
 * upvote labels and the animated-image icon, sizes the GalleryGridItemImageView by the post's
 * aspect ratio, then loadImage requests a thumbnail sized from the screen width and column count.
 * The tile's ImageAnimator fades the loaded image in, and its listener keeps the image view's
 * placeholder drawn until the fade ends or is cancelled. A stroke outline is drawn over the
 * children while the tile is selected.
 */
package com.fenbelio.mobile.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.i_2;
import com.bumptech.glide.g.a.n;
import com.bumptech.glide.load.b.e_2;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.imageloader.ThumbnailSizeChooser;
import com.fenbelio.mobile.search.PostViewModel;
import com.fenbelio.mobile.util.MathUtils;
import com.fenbelio.mobile.util.NetworkUtils;
import com.fenbelio.mobile.util.ThemeUtils;
import com.fenbelio.mobile.util.UnitUtils;
import com.fenbelio.mobile.util.ViewUtils;
import com.fenbelio.mobile.util.VisibilitySetter;
import com.fenbelio.mobile.web.EndpointConfig;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class GalleryGridItemView extends FrameLayout {

    /**
     * Groups digits in threes with the locale's grouping separator and no decimals, so 1234567
     * points show as 1,234,567 in a comma locale.
     */
    private static final NumberFormat POINTS_NF = new DecimalFormat("#,###,###");

    /**
     * Shared setters passed to ButterKnife.apply to show or remove a label; GONE also frees the
     * label's layout space.
     */
    private static final VisibilitySetter<View> SET_VISIBLE = new VisibilitySetter<>(View.VISIBLE);
    private static final VisibilitySetter<View> SET_GONE = new VisibilitySetter<>(View.GONE);

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.image)
    GalleryGridItemImageView image;
    @BindView(R.id.txt_gif_icon)
    ImageView gifIcon;
    @BindView(R.id.upvote_count)
    TextView upvoteCount;
    @BindView(R.id.txt_unlisted)
    TextView txtUnlisted;
    @BindView(R.id.authorTv)
    TextView authorTv;

    private RectF itemBounds;
    private Paint selectedPaint;
    /**
     * One animator per tile, reused on every bind; it carries the listener that toggles the
     * placeholder.
     */
    private ImageAnimator imageAnimator;

    public GalleryGridItemView(Context context) {
        this(context, null);
    }

    public GalleryGridItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GalleryGridItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.gallery_grid_item_view, this);
        setForeground(ThemeUtils.getThemeDrawable(context, R.attr.selectableItemBackground));

        itemBounds = new RectF();
        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setColor(getResources().getColor(R.color.primary_hover_opaque));
        selectedPaint.setStrokeWidth(UnitUtils.dpToPx(2));
        selectedPaint.setStyle(Paint.Style.STROKE);

        imageAnimator = new ImageAnimator();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Fills the @BindView fields through GalleryGridItemView_ViewBinding; bindPost relies on
        // them being set.
        ButterKnife.bind(this);
    }

    /**
     * Update view with post info
     *
     * @param post model
     */
    public void bindPost(PostViewModel post, ThumbnailSizeChooser thumbnailSizeChooser) {
        boolean isAlbum = post.isAlbum();
        int width = post.getWidth();
        int height = post.getHeight();
        float imageAspectRatio = height / (float) width;

        boolean inGallery = post.isInGallery();
        boolean isAd = post.isAd();

        if (isAd) {
            authorTv.setText(getContext().getString(R.string.gallery_ad_title, post.getAuthor()));
        }
        // Only ads inside the gallery show the author line, any post outside the gallery shows the
        // unlisted label, and non-ad gallery posts show the upvote count, so exactly one of the
        // three is visible.
        ButterKnife.apply(authorTv, inGallery && isAd ? SET_VISIBLE : SET_GONE);
        ButterKnife.apply(txtUnlisted, !inGallery ? SET_VISIBLE : SET_GONE);
        ButterKnife.apply(upvoteCount, inGallery && !isAd ? SET_VISIBLE : SET_GONE);

        title.setText(post.getTitle());
        // only show this if there is a title to show!
        title.setVisibility(TextUtils.isEmpty(post.getTitle()) ? GONE : View.VISIBLE);
        // Set before the load so the image view measures its height from the clamped ratio before
        // any bitmap arrives.
        image.setAspectRatio(width, height);

        // show this icon if this image is NOT from an album && it IS animated
        ViewUtils.setVisibleOrGone(gifIcon, !isAlbum && post.isAnimated());

        // The plural form is picked from the points truncated to int, while the number shown is
        // formatted from the full value.
        upvoteCount.setText(getResources().getQuantityString(R.plurals.upvote_count_details, (int) post.getPoints(),
                POINTS_NF.format(post.getPoints())));
        upvoteCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mobile_ic_upvote, 0, 0, 0);

        String url = null;
        String imageId = post.getImageId();
        // Posts with an image id get a thumbnail URL chosen for this column width, aspect ratio
        // and network class; others fall back to the empty-album image.
        if (!TextUtils.isEmpty(imageId)) {
            url = ThumbnailSizeChooser.dynamicThumbUrl(
                    imageId,
                    imageViewWidth(),
                    imageAspectRatio,
                    NetworkUtils.getNetworkClass(this.getContext()));
        } else {
            // post has no image id, load placeholder
            url = EndpointConfig.getEmptyAlbumImage();
        }
        loadImage(url, width, height);
    }

    /**
     * Load image url into the main thumbnail image view
     *
     * @param imageUrl     image url to load
     * @param imageWidth   image width in pixels
     * @param imageHeight  image height in pixels
     */
    private void loadImage(final String imageUrl, int imageWidth, int imageHeight) {
        final Context context = getContext();

        // Example: a 400x1200 post gives ratio 3.0, clamped to 2.25; with a 528px column the
        // request becomes 528x1188. The limits match the image view's own, so the requested size
        // fits the height it measures.
        final float imageAspectRatio = MathUtils.clamp(imageHeight / (float) imageWidth,
                GalleryGridItemImageView.MIN_ASPECT_RATIO, GalleryGridItemImageView.MAX_ASPECT_RATIO);

        final int width = imageViewWidth();
        final int height = Math.round(imageAspectRatio * width);

        // No load is started without a URL or with a non-positive size, such as when dividers take
        // up the whole screen width.
        if (TextUtils.isEmpty(imageUrl) || width <= 0 || height <= 0) {
            return;
        }

        // The request targets the image view at the computed width and height and hands over
        // imageAnimator for the fade-in.
        i_2.b(context)
            .a(imageUrl)
            .h()
            .a(e_2.ALL)
            .a(imageAnimator)
            .a(width, height)
            .a(image);
    }

    /**
     * Estimates one column's pixel width from the screen rather than from layout, so it works
     * before the tile is measured. Dividers sit between and around the columns: screen 1080, 2
     * columns, divider 8 gives (1080 - 8*3) / 2 = 528.
     */
    private int imageViewWidth() {
        Resources res = getContext().getResources();
        int columns = res.getInteger(R.integer.gallery_grid_view_columns);
        int dividerWidth = res.getDimensionPixelOffset(R.dimen.recycler_grid_item_decoration_width);
        return Math.round((float) (res.getDisplayMetrics().widthPixels - (dividerWidth * (columns + 1))) / columns);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        itemBounds.set(0, 0, getWidth(), getHeight());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children so the selection outline sits on top of the image and labels.
        super.dispatchDraw(canvas);
        if (isSelected()) {
            canvas.drawRect(itemBounds, selectedPaint);
        }
    }

    /**
     * Fades in the loaded image of our ImageView
     * Disables/enables the placeholder that is drawn within the canvas
     */
    public static class ImageAnimator implements n {

        /**
         * One listener per animator, retargeted on every animate call, so a later animation
         * replaces the view it affects.
         */
        private ImageAnimatorListener imageAnimatorListener;

        public ImageAnimator() {
            imageAnimatorListener = new ImageAnimatorListener();
        }

        @Override
        public void animate(View view) {
            // The listener is pointed at the view before the animator starts, so the start
            // callback can already reach that view.
            imageAnimatorListener.setViewRef(view);

            //use property animator to get our changes queued on the UI thread correctly
            final ObjectAnimator objectanimator = ObjectAnimator.ofInt(view, "imageAlpha", 0x0, 0xff);
            objectanimator.setDuration(view.getResources().getInteger(R.integer.gallery_grid_end_animation_duration));
            objectanimator.setInterpolator(new AccelerateDecelerateInterpolator());
            objectanimator.removeAllListeners();
            objectanimator.addListener(imageAnimatorListener);
            objectanimator.start();
        }
    }

    /**
     * Listener for the imageview animation to finish.
     * Removes placeholder when set by Image animator.
     */
    public static class ImageAnimatorListener extends AnimatorListenerAdapter {

        /**
         * Weak, so a running animation does not keep a detached view alive; a cleared reference
         * makes the callbacks do nothing.
         */
        private WeakReference<View> viewRef;

        public ImageAnimatorListener() {
            /* empty */
        }

        @Override
        public void onAnimationStart(Animator animator) {
            //we add a placeholder background first, then remove after animation
            setShowPlaceholder(true);

            super.onAnimationStart(animator);
        }

        /**
         * Cancel and end both hide the placeholder, so an interrupted fade does not leave it drawn
         * behind a partly visible image.
         */
        @Override
        public void onAnimationCancel(Animator animator) {
            super.onAnimationCancel(animator);

            //once this animation is cancelled, we remove the placeholder from the canvas
            setShowPlaceholder(false);
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            super.onAnimationEnd(animator);
            //once this animation is complete, we remove the placeholder from the canvas
            setShowPlaceholder(false);
        }

        /**
         * Enable or disable placeholder drawings, if the view is a custom image view
         */
        private void setShowPlaceholder(boolean showPlaceholder) {
            // Only GalleryGridItemImageView draws a placeholder; any other view type is left
            // untouched.
            if (viewRef != null && viewRef.get() != null && viewRef.get() instanceof GalleryGridItemImageView) {
                ((GalleryGridItemImageView) viewRef.get()).setShowPlaceholder(showPlaceholder);
            }
        }

        public void setViewRef(View view) {
            viewRef = new WeakReference<View>(view);
        }
    }
}
