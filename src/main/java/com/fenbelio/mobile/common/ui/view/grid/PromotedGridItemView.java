/*
 * Renders a promoted post or ad as a grid tile. The constructor inflates the layout into this view
 * and prepares the selection border paint. onFinishInflate looks up the children and wires a pulse
 * drawable that animates only while the animated-ad label is visible and attached. bind sets the
 * titles and aspect ratio and loads a thumbnail sized to the grid width. It then picks an ad or
 * media overlay, and for adType 4 prefetches the animated interaction media into Glide's cache.
 */
package com.fenbelio.mobile.common.ui.view.grid;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.Glide;
import com.fenbelio.mobile.common.model.AdInteraction;
import com.fenbelio.mobile.common.ui.view.ColoredShadowImageView;
import com.fenbelio.mobile.common.ui.view.VisibilityAndAttachCallbackTextView;
import com.fenbelio.mobile.common.ui.view.grid.overlays.OverlayIconFactory;
import com.fenbelio.mobile.gallery.ads.drawable.AnimatedAdPulseDrawable;
import com.fenbelio.mobile.search.PostViewModel;
import com.fenbelio.mobile.util.ImgurUrlUtils;
import com.fenbelio.mobile.util.MathUtils;
import com.fenbelio.mobile.util.ThemeUtils;
import com.fenbelio.mobile.util.UnitUtils;

import java.util.List;

/**
 * Grid tile for promoted posts and ads.
 */
public class PromotedGridItemView extends BaseGridItemView<PostViewModel> {

    @LayoutRes
    public static final int ID_LAYOUT = 2131624067;

    private TextView tvTitle;
    private TextView tvSubtitle;
    private GalleryGridItemImageView image;
    private ColoredShadowImageView overlayStaticIcon;
    private TextView overlayDynamicText;
    private ColoredShadowImageView overlayDynamicIcon;
    private VisibilityAndAttachCallbackTextView animateAdOverlayText;
    private ViewGroup animatedAdOverlayLayout;

    private RectF itemBounds;
    private Paint selectedPaint;
    private AnimatedAdPulseDrawable animatedAdPulseDrawable;

    public PromotedGridItemView(@NonNull Context context) {
        this(context, null);
    }

    public PromotedGridItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PromotedGridItemView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyle) {
        super(context, attrs, defStyle);

        // The layout is attached directly under this view, so findViewById on this view reaches
        // its children.
        View.inflate(context, 2131624068, this);
        setForeground(ThemeUtils.getThemeDrawable(context, 2130969858));

        itemBounds = new RectF();
        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setColor(getResources().getColor(2131099980));
        selectedPaint.setStrokeWidth(UnitUtils.dpToPx(2.0f));
        selectedPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        tvTitle = findViewById(2131429327);
        tvSubtitle = findViewById(2131429205);
        image = findViewById(2131428298);
        overlayStaticIcon = findViewById(2131428311);
        overlayDynamicText = findViewById(2131429310);
        overlayDynamicIcon = findViewById(2131429311);
        animatedAdOverlayLayout = findViewById(2131428359);
        animateAdOverlayText = findViewById(2131429309);

        animatedAdPulseDrawable = new AnimatedAdPulseDrawable();
        animateAdOverlayText.setCompoundDrawablesWithIntrinsicBounds(animatedAdPulseDrawable, null, null, null);
        // The pulse starts only when the label is both visible and attached; any other combination
        // stops it, so it never runs off screen.
        animateAdOverlayText.addVisibilityAndAttachListener((visibility, isAttachedToWindow) -> {
            if (visibility == VISIBLE && isAttachedToWindow) {
                animatedAdPulseDrawable.start();
            } else {
                animatedAdPulseDrawable.stop();
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        itemBounds.set(0, 0, getWidth(), getHeight());
    }

    @Override
    public void bind(PostViewModel post) {
        int imageWidth = post.getWidth();
        int imageHeight = post.getHeight();
        // Height over width, used only to choose the thumbnail URL; loadImage derives its own
        // bounded ratio for sizing.
        float aspectRatio = (float) imageHeight / imageWidth;

        updateTitles(post.getTitle(), post.getAuthor(), post.getAdType());
        image.setAspectRatio(imageWidth, imageHeight);

        String markdownId = post.getImageId();
        boolean canPlayAsAnimated = isAnimatedGridEnabled() && post.isAnimated();
        String url = getThumbnailUrlToUse(markdownId, aspectRatio, canPlayAsAnimated);

        // Gets the raw dimensions and the animated flag chosen above, so the URL and decode mode
        // agree.
        loadImage(url, imageWidth, imageHeight, canPlayAsAnimated);

        // determine overlay indicator
        updateOverlay(post);

        preloadAnimations(post);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (isSelected()) {
            canvas.drawRect(itemBounds, selectedPaint);
        }
    }

    /**
     * Hides all four overlay views first. A tile ad then gets only its ad indicator, and media
     * icons apply only to other posts.
     */
    protected void updateOverlay(PostViewModel post) {
        int numImages = post.getImageCount();
        boolean isAnimated = post.isAnimated();

        overlayStaticIcon.setVisibility(View.INVISIBLE);
        overlayDynamicIcon.setVisibility(View.INVISIBLE);
        overlayDynamicText.setVisibility(View.INVISIBLE);
        animatedAdOverlayLayout.setVisibility(View.INVISIBLE);

        if (!isAdOverlayDisplayed(post)) {
            // Video is tested before animation, so a single animated video gets the video icon,
            // not the GIF one.
            if (numImages == 1 && post.isVideo()) {
                OverlayIconFactory.setVideoWithSoundOverlay(overlayStaticIcon);
            } else if (numImages == 1 && isAnimated) {
                OverlayIconFactory.setGifOverlay(overlayStaticIcon);
            } else if (numImages >1) {
                OverlayIconFactory.setImageCountOverlay(overlayDynamicText, overlayDynamicIcon, numImages);
            }
        }
    }

    private boolean isAdOverlayDisplayed(PostViewModel post) {
        // Any tile ad returns true, and so suppresses media icons, even when its adType is not 1,
        // 3 or 4 and no indicator is set.
        if (post.isTileAd()) {
            switch (post.getAdType()) {
                default:
                    break;
                case 1: {
                    OverlayIconFactory.setPromotedIndicator(overlayStaticIcon);
                    break;
                }
                case 3: {
                    OverlayIconFactory.setAdRedirectIndicator(overlayStaticIcon);
                    break;
                }
                case 4: {
                    OverlayIconFactory.setAnimatedAdIndicator(
                            animatedAdOverlayLayout,
                            animateAdOverlayText
                    );
                    break;
                }
            }
            return true;
        }
        return false;
    }

    private void loadImage(String url, int imageWidth, int imageHeight, boolean canPlayAsAnimated) {
        // The height-to-width ratio goes through MathUtils.clamp with bounds 0.75 and 2 before the
        // height is derived from the grid width.
        float aspectRatio = MathUtils.clamp((float) imageHeight / imageWidth, 0.75f, 2f);
        int widthPx = getGridImageViewWidth();
        int heightPx = Math.round(widthPx * aspectRatio);

        // With no URL or a non-positive size no request is made, and the image is cleared so a
        // rebound tile shows no earlier thumbnail.
        if (TextUtils.isEmpty(url) || widthPx <= 0 || heightPx <= 0) {
            Glide.with(getContext()).clear(image);
            return;
        }

        // Unlike the gallery tile, neither branch attaches a fade transition.
        if (canPlayAsAnimated) {
            // Load the animated thumbnail
            Glide.with(getContext())
                    .load(url)
                    .override(widthPx, heightPx)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(image);

        } else {
            // Load as image if not animated
            Glide.with(getContext())
                    .asBitmap()
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .override(widthPx, heightPx)
                    .into(image);
        }
    }

    /**
     * Only adType 4 prefetches. Each interaction flagged animated has its webp link with "?tb"
     * downloaded through Glide with no target; a null or empty list does nothing.
     */
    private void preloadAnimations(PostViewModel post) {
        if (post.getAdType() == 4) {
            List<AdInteraction> interactions = post.getInteractions();
            if (interactions != null && !interactions.isEmpty()) {
                for (AdInteraction interaction : interactions) {
                    if (interaction.getAnimated()) {
                        String modifiedUrl = ImgurUrlUtils.createLink(3, interaction.getId(),
                                "webp", false).toString() + "?tb";

                        Glide.with(getContext())
                                .download(modifiedUrl)
                                .submit();
                    }
                }
            }
        }
    }

    /**
     * adType 4 hides both titles. Otherwise an empty title hides the title view, and an empty
     * author hides the subtitle.
     */
    private void updateTitles(String title, String author, int adType) {
        if (adType == 4) {
            tvTitle.setVisibility(GONE);
            tvSubtitle.setVisibility(GONE);
        } else {
            tvTitle.setText(title);
            tvTitle.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);

            if (TextUtils.isEmpty(author)) {
                tvSubtitle.setVisibility(GONE);
            } else {
                tvSubtitle.setVisibility(VISIBLE);
                // The author is inserted into a format string resource, the same resource the
                // gallery tile uses for ad authors.
                tvSubtitle.setText(String.format(getContext().getString(2132084074), author));
            }
        }
    }

}
