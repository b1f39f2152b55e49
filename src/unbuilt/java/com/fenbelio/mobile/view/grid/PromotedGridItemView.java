/*
 * A grid cell that shows a post's thumbnail, title and a corner overlay, and draws a border while
 * selected. The constructor inflates the cell's layout into itself and prepares the selection
 * paint, and onFinishInflate looks up the child views that bind and updateOverlay use. bind
 * computes the thumbnail URL and size, starts a Glide load and then resets and picks the overlay.
 * onLayout refreshes the bounds rectangle that dispatchDraw strokes. All Glide calls in loadImage
 * go through static wrappers that log, check whether the Glide SDK is enabled through DexBridge,
 * and time each call with StartTimeStats.
 */
package com.fenbelio.mobile.view.grid;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.b.s;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.imageloader.GlideApp;
import com.fenbelio.mobile.imageloader.GlideRequest;
import com.fenbelio.mobile.imageloader.GlideRequests;
import com.fenbelio.mobile.search.PostViewModel;
import com.fenbelio.mobile.util.MathUtils;
import com.fenbelio.mobile.util.ThemeUtils;
import com.fenbelio.mobile.util.UnitUtils;
import com.fenbelio.mobile.view.ColoredShadowImageView;
import com.fenbelio.mobile.view.grid.overlays.OverlayIconFactory;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class PromotedGridItemView extends BaseGridItemView<PostViewModel> {
    public static final int ID_LAYOUT = R.layout.gallery_promoted_grid_item;

    /**
     * These child views stay null until onFinishInflate has run; bind and updateOverlay
     * dereference them without checks.
     */
    private TextView title;
    private GalleryGridItemImageView image;
    private ColoredShadowImageView overlayStaticIcon;
    private TextView overlayDynamicText;
    private ColoredShadowImageView overlayDynamicIcon;

    /**
     * Reused on every layout and draw, so dispatchDraw allocates nothing; it holds local
     * coordinates from 0,0 to the view's size.
     */
    private RectF itemBounds;
    private Paint selectedPaint;

    public PromotedGridItemView(Context context) {
        this(context, null);
    }

    public PromotedGridItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The theme's selectableItemBackground is set as the foreground, so the press feedback draws
     * over the children. selectedPaint is an anti-aliased 2dp stroke in grid_item_selected_color,
     * used only for the selection border.
     */
    public PromotedGridItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.gallery_promoted_grid_item_view, this);

        setForeground(ThemeUtils.getThemeDrawable(context, R.attr.selectableItemBackground));
        itemBounds = new RectF();
        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setColor(getResources().getColor(R.color.grid_item_selected_color));
        selectedPaint.setStrokeWidth(UnitUtils.dpToPx(2));
        selectedPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Sizes the request from the grid column, not from the post. The height/width ratio is clamped
     * to the range 0.75 to 2, and the height follows from getGridImageViewWidth. For example, a
     * 1000x3000 post gives 3.0, clamped to 2; with a 300px column that is a 300x600 request. A
     * 400x200 post gives 0.5, raised to 0.75, which makes 225px on the same column.
     */
    private void loadImage(String url, int width, int height, boolean loadAsGif) {
        float aspectRatio = (float) height / width;
        float clampedAspectRatio = MathUtils.clamp(aspectRatio, 0.75f, 2f);
        final int scaledWidth = getGridImageViewWidth();
        final int scaledHeight = Math.round(scaledWidth * clampedAspectRatio);
        // Nothing is requested for an empty url or a non-positive size, such as a cell not yet
        // measured. The image view is then cleared so a rebound cell shows no earlier thumbnail.
        if (TextUtils.isEmpty(url) || scaledWidth <= 0 || scaledHeight <= 0) {
            GlideApp.with(getContext()).clear(image);
            image.setImageDrawable(null);
        } else {
            // The animated branch loads the URL as a Drawable request, so an animated image can
            // play. The other branch calls asBitmap first, so only a still bitmap is decoded. The
            // two chains set override and the disk cache strategy in a different order, but both
            // apply the same size and the same strategy field.
            if (loadAsGif) {
                safedk_m_into_9e881945f448df61d7103ce12711d624(
                        safedk_GlideRequest_diskCacheStrategy_7e5505d1c690cb962ece7cb5cf423ea8(
                                safedk_GlideRequest_override_5c9dfd0e5a6971624b374f93f0f06ed4(
                                        safedk_GlideRequests_load_13511b48d16ea5d7fb1f71468448b2e9(GlideApp.with(getContext()), url),
                                        scaledWidth, scaledHeight),
                                safedk_getSField_s_d_5c0f9574811ac087781a320a62c62a16()),
                        image);
            } else {
                safedk_m_into_9e881945f448df61d7103ce12711d624(
                        safedk_GlideRequest_override_5c9dfd0e5a6971624b374f93f0f06ed4(
                                safedk_GlideRequest_diskCacheStrategy_7e5505d1c690cb962ece7cb5cf423ea8(
                                        safedk_GlideRequest_load_14df5a1c79c8fe44a666fd0f925e7989(
                                                safedk_GlideRequests_asBitmap_ce0f8da566370c4baa4af88f2b976410(GlideApp.with(getContext())),
                                                url),
                                        safedk_getSField_s_d_5c0f9574811ac087781a320a62c62a16()),
                                scaledWidth, scaledHeight),
                        image);
            }
        }
    }

    /**
     * A GIF is requested only when the grid allows animation and the post is animated; otherwise
     * even an animated post gets a still thumbnail. The raw ratio and that flag go to
     * getThumbnailUrlToUse, and its URL is what loadImage requests.
     */
    @Override
    public void bind(PostViewModel post) {
        final int height = post.getHeight();
        final int width = post.getWidth();
        final float aspectRatio = (float) height / width;

        title.setText(post.getTitle());
        // INVISIBLE rather than GONE, so an empty title still keeps its space and cells stay the
        // same shape.
        title.setVisibility(TextUtils.isEmpty(post.getTitle()) ? INVISIBLE : VISIBLE);
        // The image view gets the unclamped post dimensions, while loadImage clamps its ratio only
        // for the request size.
        image.setAspectRatio(width, height);
        String loadUrl = post.getImageId();
        boolean loadAsGif = isAnimatedGridEnabled() && post.isAnimated();

        loadImage(getThumbnailUrlToUse(loadUrl, aspectRatio, loadAsGif), width, height, loadAsGif);

        // Runs on every bind, so a recycled cell never keeps the overlay of the post it showed
        // before.
        updateOverlay(post);

    }

    /**
     * The border is drawn after super.dispatchDraw, so it lies on top of the children. Nothing
     * extra is drawn while the view is not selected.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (isSelected()) {
            canvas.drawRect(itemBounds, selectedPaint);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        title = (TextView) findViewById(com.facebook.R.id.title);
        image = (GalleryGridItemImageView) findViewById(com.facebook.R.id.image);
        overlayStaticIcon = (ColoredShadowImageView) findViewById(R.id.imageview_icon);
        overlayDynamicText = (TextView) findViewById(R.id.textview_overlay);
        overlayDynamicIcon = (ColoredShadowImageView) findViewById(R.id.textview_overlay_icon);
    }

    /**
     * Refreshed on every layout pass, so the border matches the current size even after a resize
     * without a rebind.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        itemBounds.set(0, 0, getWidth(), getHeight());
    }

    /**
     * First hides all three overlay views, then shows at most one overlay in a fixed order of
     * priority: a non-empty ad URL, then a single video, then a single GIF, then a count for more
     * than one image. For example, an ad with 5 images shows only the ad indicator. Three animated
     * images show the count, and one still image shows nothing. getAdUrl must not return null,
     * since isEmpty is called on it directly.
     */
    protected void updateOverlay(PostViewModel post) {
        // The count is narrowed to int before the comparisons below.
        int imageCount = (int) post.getImageCount();
        boolean isGif = post.isAnimated();

        // Make everything invisible by default.
       overlayStaticIcon.setVisibility(INVISIBLE);
       overlayDynamicIcon.setVisibility(INVISIBLE);
       overlayDynamicText.setVisibility(INVISIBLE);

       if (!post.getAdUrl().isEmpty()) {
           OverlayIconFactory.setAdRedirectIndicator(overlayStaticIcon);
       } else if (imageCount == 1 && post.isVideo()) {
           OverlayIconFactory.setVideoWithSoundOverlay(overlayStaticIcon);
       } else if (imageCount == 1 && isGif) {
           OverlayIconFactory.setGifOverlay(overlayStaticIcon);
       } else if (imageCount > 1){
           OverlayIconFactory.setImageCountOverlay(overlayDynamicText, overlayDynamicIcon, imageCount);
       }
    }

    /**
     * Each Glide wrapper below follows the same steps: log the call, return a DexBridge empty
     * GlideRequest when "com.bumptech.glide" is disabled, and otherwise time the real call between
     * startMeasure and stopMeasure. This one applies the disk cache strategy passed in; in
     * loadImage, that strategy comes from the static field getter below.
     */
    public static GlideRequest safedk_GlideRequest_diskCacheStrategy_7e5505d1c690cb962ece7cb5cf423ea8(GlideRequest request,
            s strategy) {
        Logger.d("Glide|SafeDK: Call> Lcom/fenbelio/mobile/imageloader/GlideRequest;->diskCacheStrategy(Lcom/bumptech/glide/load/b/s;)Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
            return (GlideRequest) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.bumptech.glide",
                "Lcom/fenbelio/mobile/imageloader/GlideRequest;->diskCacheStrategy(Lcom/bumptech/glide/load/b/s;)Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        GlideRequest result = request.diskCacheStrategy(strategy);
        instance.stopMeasure("Lcom/fenbelio/mobile/imageloader/GlideRequest;->diskCacheStrategy(Lcom/bumptech/glide/load/b/s;)Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        return result;
    }

    /**
     * Sets the URL on a request that asBitmap has already built, which is why the still-image
     * chain calls this one instead of the GlideRequests load.
     */
    public static GlideRequest safedk_GlideRequest_load_14df5a1c79c8fe44a666fd0f925e7989(GlideRequest request, String url) {
        Logger.d("Glide|SafeDK: Call> Lcom/fenbelio/mobile/imageloader/GlideRequest;->load(Ljava/lang/String;)Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
            return (GlideRequest) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.bumptech.glide",
                "Lcom/fenbelio/mobile/imageloader/GlideRequest;->load(Ljava/lang/String;)Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        GlideRequest result = request.load(url);
        instance.stopMeasure("Lcom/fenbelio/mobile/imageloader/GlideRequest;->load(Ljava/lang/String;)Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        return result;
    }

    /**
     * Fixes the decoded size to the clamped width and height computed in loadImage.
     */
    public static GlideRequest safedk_GlideRequest_override_5c9dfd0e5a6971624b374f93f0f06ed4(GlideRequest request, int width,
            int height) {
        Logger.d("Glide|SafeDK: Call> Lcom/fenbelio/mobile/imageloader/GlideRequest;->override(II)Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
            return (GlideRequest) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.bumptech.glide",
                "Lcom/fenbelio/mobile/imageloader/GlideRequest;->override(II)Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        GlideRequest result = request.override(width, height);
        instance.stopMeasure("Lcom/fenbelio/mobile/imageloader/GlideRequest;->override(II)Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        return result;
    }

    /**
     * Turns the requests object into a Bitmap request; the still-image branch starts its chain
     * here.
     */
    public static GlideRequest safedk_GlideRequests_asBitmap_ce0f8da566370c4baa4af88f2b976410(GlideRequests requests) {
        Logger.d("Glide|SafeDK: Call> Lcom/fenbelio/mobile/imageloader/GlideRequests;->asBitmap()Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
            return (GlideRequest) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.bumptech.glide",
                "Lcom/fenbelio/mobile/imageloader/GlideRequests;->asBitmap()Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        GlideRequest<Bitmap> result = requests.asBitmap();
        instance.stopMeasure("Lcom/fenbelio/mobile/imageloader/GlideRequests;->asBitmap()Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        return result;
    }

    /**
     * Builds a Drawable request straight from the URL; the animated branch starts its chain here.
     */
    public static GlideRequest safedk_GlideRequests_load_13511b48d16ea5d7fb1f71468448b2e9(GlideRequests requests, String url) {
        Logger.d("Glide|SafeDK: Call> Lcom/fenbelio/mobile/imageloader/GlideRequests;->load(Ljava/lang/String;)Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
            return (GlideRequest) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.bumptech.glide",
                "Lcom/fenbelio/mobile/imageloader/GlideRequests;->load(Ljava/lang/String;)Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        GlideRequest<Drawable> result = requests.load(url);
        instance.stopMeasure("Lcom/fenbelio/mobile/imageloader/GlideRequests;->load(Ljava/lang/String;)Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        return result;
    }

    /**
     * Reads the static field d of s for the diskCacheStrategy call. Unlike the other wrappers, the
     * disabled path returns null instead of an empty object.
     */
    public static s safedk_getSField_s_d_5c0f9574811ac087781a320a62c62a16() {
        Logger.d("Glide|SafeDK: SField> Lcom/bumptech/glide/load/b/s;->d:Lcom/bumptech/glide/load/b/s;");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.bumptech.glide", "Lcom/bumptech/glide/load/b/s;->d:Lcom/bumptech/glide/load/b/s;");
        s strategy = s.d;
        instance.stopMeasure("Lcom/bumptech/glide/load/b/s;->d:Lcom/bumptech/glide/load/b/s;");
        return strategy;
    }

    /**
     * Ends both chains by loading into the given ImageView. loadImage ignores the returned target
     * object.
     */
    public static com.bumptech.glide.f.a.m safedk_m_into_9e881945f448df61d7103ce12711d624(com.bumptech.glide.m builder,
            ImageView view) {
        Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/m;->into(Landroid/widget/ImageView;)Lcom/bumptech/glide/f/a/m;");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
            return (com.bumptech.glide.f.a.m) DexBridge.generateEmptyObject("Lcom/bumptech/glide/f/a/m;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.bumptech.glide",
                "Lcom/bumptech/glide/m;->into(Landroid/widget/ImageView;)Lcom/bumptech/glide/f/a/m;");
        com.bumptech.glide.f.a.m target = builder.into(view);
        instance.stopMeasure("Lcom/bumptech/glide/m;->into(Landroid/widget/ImageView;)Lcom/bumptech/glide/f/a/m;");
        return target;
    }
}
