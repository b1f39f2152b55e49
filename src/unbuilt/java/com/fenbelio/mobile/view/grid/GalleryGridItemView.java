/*
 * Renders one post in a gallery grid. bind fills the text rows, then uses the post's processing
 * state to either show a processing or error placeholder or start a Glide load of the cover
 * thumbnail into the image view. Whichever pane is shown becomes the anchor that the metadata
 * block is laid out below, through layout params captured in onFinishInflate, so inflation and
 * view binding must finish before bind runs. Library calls go through static SafeDK wrappers that
 * log, check whether the library is enabled, and time the call. Loaded images fade in through
 * ImageAnimator, whose listener toggles the image view's placeholder while the fade runs, and a
 * stroke is drawn around the item while it is selected.
 */
package com.fenbelio.mobile.view.grid;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.c_2;
import com.bumptech.glide.f.a.m_2;
import com.bumptech.glide.f.b.h_2;
import com.bumptech.glide.load.b.s;
import com.bumptech.glide.p;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.gallery.inside.models.VideoViewModel;
import com.fenbelio.mobile.imageloader.GlideApp;
import com.fenbelio.mobile.imageloader.GlideRequest;
import com.fenbelio.mobile.imageloader.GlideRequests;
import com.fenbelio.mobile.search.PostViewModel;
import com.fenbelio.mobile.util.ThemeUtils;
import com.fenbelio.mobile.util.UnitUtils;
import com.fenbelio.mobile.util.VisibilitySetter;
import com.fenbelio.mobile.view.ColoredShadowImageView;
import com.fenbelio.mobile.view.grid.overlays.OverlayIconFactory;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * Grid item view that shows a post's cover thumbnail, or a processing / error
 * placeholder while the cover image isn't available.
 */
public class GalleryGridItemView extends BaseGridItemView<PostViewModel> {

    public static final int ID_LAYOUT = R.layout.gallery_grid_item;
    /**
     * Groups digits with the default locale's grouping separator and shows no fraction, e.g.
     * 1234567 becomes 1,234,567 in an English locale; one instance is shared by every item view.
     */
    private static final NumberFormat POINTS_NF = new DecimalFormat("#,###,###");
    /**
     * Reusable ButterKnife actions that bind passes to apply to show or hide one view at a time.
     */
    private static final VisibilitySetter SET_VISIBLE = new VisibilitySetter(View.VISIBLE);
    private static final VisibilitySetter SET_GONE = new VisibilitySetter(View.GONE);

    @BindView(R.id.textview_overlay)
    TextView overlayDynamicText;

    @BindView(R.id.textview_overlay_icon)
    ColoredShadowImageView overlayDynamicIcon;

    @BindView(R.id.imageview_icon)
    ColoredShadowImageView overlayStaticIcon;

    @BindView(R.id.view_processing_error)
    View processingErrorView;

    @BindView(R.id.view_processing)
    View processingView;

    @BindView(R.id.image)
    GalleryGridItemImageView image;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.author_tv)
    TextView authorTv;

    @BindView(R.id.upvote_count)
    TextView upvoteCount;

    @BindView(R.id.unlisted_text)
    TextView txtUnlisted;

    RelativeLayout.LayoutParams metadataLayoutParams;

    /**
     * Full-size rectangle of this view, refreshed in onLayout and stroked in dispatchDraw while
     * the item is selected; it stays 0,0,0,0 until the first layout.
     */
    private RectF itemBounds;
    private Paint selectedPaint;
    /**
     * One animator per item view, handed to every cover load as the fade step.
     */
    private ImageAnimator imageAnimator;
    /**
     * Read once at construction and used as the decode width for every cover load, so this view
     * does not pick up a later change in the value getGridImageViewWidth returns.
     */
    private int imageViewWidth;

    public GalleryGridItemView(Context context) {
        this(context, null);
    }

    public GalleryGridItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GalleryGridItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflates the layout chosen by getLayoutResId into this view; because this runs in the
        // constructor, a subclass override executes before that subclass's own field initializers.
        inflate(context, getLayoutResId(), this);

        // The theme's selectableItemBackground becomes the foreground, so press feedback draws
        // over the children.
        setForeground(ThemeUtils.getThemeDrawable(context, R.attr.selectableItemBackground));

        itemBounds = new RectF();
        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setColor(getResources().getColor(R.color.grid_item_selected_color));
        selectedPaint.setStrokeWidth(UnitUtils.dpToPx(2f));
        // With STROKE the 2dp line is centred on the rectangle's edges, so half of its width lies
        // outside the view's 0..width and 0..height bounds.
        selectedPaint.setStyle(Paint.Style.STROKE);
        imageAnimator = new ImageAnimator();
        imageViewWidth = BaseGridItemView.getGridImageViewWidth();
    }

    /**
     * Shows only the error pane: the image and processing pane go GONE and metadata is anchored
     * below the error pane; bind hides the overlays before calling this.
     */
    private void enableErrorView() {
        image.setVisibility(View.GONE);
        hideProcessingView();
        processingErrorView.setVisibility(View.VISIBLE);
        positionMetadataBelow(processingErrorView);
    }

    /**
     * Shows only the processing pane, repainting its background with the pending placeholder
     * colour on every call, and anchors the metadata below it.
     */
    private void enableProcessingView() {
        image.setVisibility(View.GONE);
        hideProcessingErrorView();
        processingView.setBackgroundColor(processingView.getResources()
                .getColor(R.color.gallery_grid_placeholder_bg_pending));
        processingView.setVisibility(View.VISIBLE);
        positionMetadataBelow(processingView);
    }

    /**
     * INVISIBLE rather than GONE hides the overlay views while they keep their space in the
     * layout.
     */
    private void hideOverlays() {
        overlayStaticIcon.setVisibility(View.INVISIBLE);
        overlayDynamicText.setVisibility(View.INVISIBLE);
        overlayDynamicIcon.setVisibility(View.INVISIBLE);
    }

    /**
     * Does nothing when the field is null, for instance when view binding was skipped.
     */
    private void hideProcessingErrorView() {
        if (processingErrorView != null) {
            processingErrorView.setVisibility(View.GONE);
        }
    }

    private void hideProcessingView() {
        if (processingView != null) {
            processingView.setVisibility(View.GONE);
        }
    }

    /**
     * True only for a non-empty state string equal to FAILED's API response; null or empty states
     * count as neither error nor processing, so bind falls through to loading the cover.
     */
    private boolean isCoverImageError(PostViewModel postViewModel) {
        return postViewModel.getProcessingState() != null
                && !postViewModel.getProcessingState().isEmpty()
                && postViewModel.getProcessingState()
                    .equals(VideoViewModel.ProcessingStatus.FAILED.getApiResponse());
    }

    /**
     * Same null and empty guard as the error check; the comparison is an exact, case-sensitive
     * equals against the STARTED and PENDING API responses.
     */
    private boolean isCoverImageProcessing(PostViewModel postViewModel) {
        return postViewModel.getProcessingState() != null
                && !postViewModel.getProcessingState().isEmpty()
                && (postViewModel.getProcessingState()
                    .equals(VideoViewModel.ProcessingStatus.STARTED.getApiResponse())
                || postViewModel.getProcessingState()
                    .equals(VideoViewModel.ProcessingStatus.PENDING.getApiResponse()));
    }

    /**
     * Hides both placeholder panes, builds one Glide request and starts it into the image view,
     * then shows the image and anchors the metadata below it.
     */
    private void loadAndEnableCoverImageView(PostViewModel item, int width, int height) {
        hideProcessingView();
        hideProcessingErrorView();

        // Animated posts load as GIFs only when the animated grid is also enabled; otherwise they
        // take the asBitmap path, which Glide decodes to a still image.
        boolean loadAsGif = isAnimatedGridEnabled() && item.isAnimated();
        // Height over width as a float, e.g. 800 by 1200 gives 1.5; a width of 0 yields Infinity,
        // or NaN when height is also 0, instead of throwing.
        float aspectRatio = (float) height / width;

        String thumbnailUrl = getThumbnailUrlToUse(item.getImageId(), aspectRatio, loadAsGif);

        // Both branches apply the same disk cache value, size override, fade transition and
        // target; they differ only in whether the request starts from load directly or from
        // asBitmap then load.
        if (loadAsGif) {
            GlideRequest request = safedk_GlideRequest_diskCacheStrategy_7e5505d1c690cb962ece7cb5cf423ea8(
                    safedk_GlideRequests_load_13511b48d16ea5d7fb1f71468448b2e9(
                            GlideApp.with(getContext()), thumbnailUrl),
                    safedk_getSField_s_d_5c0f9574811ac087781a320a62c62a16());
            // The decode size is the stored grid width and that width times the image view's
            // aspect ratio, e.g. 360 with a ratio of 1.5 requests 360 by 540 after Math.round;
            // bind sets that ratio from the post before calling here.
            safedk_m_into_9e881945f448df61d7103ce12711d624(
                    safedk_GlideRequest_transition_68f9f4800894fdb6456b256f394f9b21(
                            safedk_GlideRequest_override_5c9dfd0e5a6971624b374f93f0f06ed4(request,
                                    imageViewWidth,
                                    Math.round(imageViewWidth * image.getAspectRatio())),
                            safedk_c_b_b51a1751ecb21514f8828700931eb1a8(imageAnimator)),
                    image);
        } else {
            GlideRequest request = safedk_GlideRequest_diskCacheStrategy_7e5505d1c690cb962ece7cb5cf423ea8(
                    safedk_GlideRequest_load_14df5a1c79c8fe44a666fd0f925e7989(
                            safedk_GlideRequests_asBitmap_ce0f8da566370c4baa4af88f2b976410(
                                    GlideApp.with(getContext())), thumbnailUrl),
                    safedk_getSField_s_d_5c0f9574811ac087781a320a62c62a16());
            safedk_m_into_9e881945f448df61d7103ce12711d624(
                    safedk_GlideRequest_transition_68f9f4800894fdb6456b256f394f9b21(
                            safedk_GlideRequest_override_5c9dfd0e5a6971624b374f93f0f06ed4(request,
                                    imageViewWidth,
                                    Math.round(imageViewWidth * image.getAspectRatio())),
                            safedk_c_b_b51a1751ecb21514f8828700931eb1a8(imageAnimator)),
                    image);
        }

        image.setVisibility(View.VISIBLE);
        positionMetadataBelow(image);
    }

    /**
     * addRule replaces any earlier BELOW anchor in these params, so the last pane passed here
     * wins; the params object is edited in place and is applied on the next layout pass.
     */
    private void positionMetadataBelow(View view) {
        metadataLayoutParams.addRule(RelativeLayout.BELOW, view.getId());
    }

    /**
     * Clears placeholders and all overlays, then shows at most one overlay: a video or GIF icon
     * for a single animated item, an image-count badge for more than one item, and nothing for a
     * count of zero or a single still image.
     */
    private void updateOverlay(PostViewModel item) {
        hideProcessingView();
        hideProcessingErrorView();
        hideOverlays();

        boolean isAnimated = item.isAnimated();
        // The count is truncated to int before the comparisons below.
        int imageCount = (int) item.getImageCount();

        if (imageCount == 1 && isAnimated) {
            if (item.isVideo()) {
                OverlayIconFactory.setVideoWithSoundOverlay(overlayStaticIcon);
            } else {
                OverlayIconFactory.setGifOverlay(overlayStaticIcon);
            }
        } else if (imageCount > 1) {
            OverlayIconFactory
                    .setImageCountOverlay(overlayDynamicText, overlayDynamicIcon, imageCount);
        }
    }

    /**
     * Order matters: the aspect ratio is set on the image before loadAndEnableCoverImageView reads
     * it for the decode size, and the processing check runs before the error check.
     */
    @Override
    public void bind(PostViewModel item) {
        int width = item.getWidth();
        int height = item.getHeight();
        boolean inGallery = item.isInGallery();
        boolean isAd = item.isAd();

        // Author text is rewritten only for ads; for non-ads the view is hidden just below, so
        // text left from a previous item is not shown.
        if (isAd) {
            authorTv.setText(getContext().getString(R.string.promoted_by_text, item.getAuthor()));
        }

        // Visibility table: in gallery and ad shows the author; in gallery and not ad shows
        // points; not in gallery shows only the unlisted label, whether or not it is an ad.
        safedk_ButterKnife_apply_08cfa4c99a0df227d3fdda492959ebaf(authorTv, (inGallery && isAd) ? SET_VISIBLE : SET_GONE);
        safedk_ButterKnife_apply_08cfa4c99a0df227d3fdda492959ebaf(txtUnlisted, !inGallery ? SET_VISIBLE : SET_GONE);
        safedk_ButterKnife_apply_08cfa4c99a0df227d3fdda492959ebaf(upvoteCount, (inGallery && !isAd) ? SET_VISIBLE : SET_GONE);

        title.setText(item.getTitle());
        title.setVisibility(!TextUtils.isEmpty(item.getTitle()) ? View.VISIBLE : View.GONE);

        image.setAspectRatio(width, height);

        // The int cast only selects the plural form; the shown number is POINTS_NF applied to the
        // uncast value, e.g. 1500 passes 1500 as the quantity and "1,500" as the format argument.
        upvoteCount.setText(getResources()
                .getQuantityString(R.plurals.points_plural, (int) item.getPoints(),
                        POINTS_NF.format(item.getPoints())));

        // The upvote icon goes on the left at its intrinsic size and is set again on every bind.
        upvoteCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_upvote, 0, 0, 0);

        // Overlays are hidden in the two placeholder branches because updateOverlay runs only when
        // a cover is loaded.
        if (isCoverImageProcessing(item)) {
            hideOverlays();
            enableProcessingView();
        } else if (isCoverImageError(item)) {
            hideOverlays();
            enableErrorView();
        } else {
            loadAndEnableCoverImageView(item, width, height);
            updateOverlay(item);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The stroke is drawn after the children so it sits on top of the image and overlays.
        super.dispatchDraw(canvas);
        if (isSelected()) {
            canvas.drawRect(itemBounds, selectedPaint);
        }
    }

    @Override
    protected void onFinishInflate() {
        // Captures the metadata block's layout params and binds the annotated fields; bind
        // dereferences both, so they must be in place before it runs.
        super.onFinishInflate();
        metadataLayoutParams = (RelativeLayout.LayoutParams) findViewById(R.id.grid_metadata)
                .getLayoutParams();
        safedk_ButterKnife_bind_9114137491d6f0101001e785b2bea317(this);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        itemBounds.set(0, 0, getWidth(), getHeight());
    }

    /**
     * Overridable so a subclass can have the constructor inflate a different layout.
     */
    protected int getLayoutResId() {
        return R.layout.gallery_grid_item_view;
    }

    // SafeDK-instrumented wrappers: each call is skipped when the SDK is disabled and timed otherwise.

    public static void safedk_ButterKnife_apply_08cfa4c99a0df227d3fdda492959ebaf(View p0, ButterKnife.Action p1) {
        // Logged before the enabled check, so the call appears in the log even when it is then
        // skipped; when skipped, the view's visibility is left unchanged.
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->apply(Landroid/view/View;Lbutterknife/ButterKnife$Action;)V");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return;
        }
        // startMeasure takes the category and the signature, stopMeasure only the signature, so
        // the two strings must match exactly; if the wrapped call throws, the exception propagates
        // and stopMeasure is not reached.
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/ButterKnife;->apply(Landroid/view/View;Lbutterknife/ButterKnife$Action;)V");
        ButterKnife.apply(p0, p1);
        instance.stopMeasure("Lbutterknife/ButterKnife;->apply(Landroid/view/View;Lbutterknife/ButterKnife$Action;)V");
    }

    public static Unbinder safedk_ButterKnife_bind_9114137491d6f0101001e785b2bea317(View p0) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->bind(Landroid/view/View;)Lbutterknife/Unbinder;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            // Returns null without binding, so no @BindView field is assigned; onFinishInflate
            // ignores the return value either way.
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/ButterKnife;->bind(Landroid/view/View;)Lbutterknife/Unbinder;");
        Unbinder unbinder = ButterKnife.bind(p0);
        instance.stopMeasure("Lbutterknife/ButterKnife;->bind(Landroid/view/View;)Lbutterknife/Unbinder;");
        return unbinder;
    }

    public static GlideRequest safedk_GlideRequest_diskCacheStrategy_7e5505d1c690cb962ece7cb5cf423ea8(GlideRequest p0,
            s p1) {
        Logger.d("Glide|SafeDK: Call> Lcom/fenbelio/mobile/imageloader/GlideRequest;->diskCacheStrategy(Lcom/bumptech/glide/load/b/s;)Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
            // When disabled, returns an object that DexBridge generates for the GlideRequest type
            // instead of calling diskCacheStrategy, and the later wrappers in the chain receive
            // that object.
            return (GlideRequest) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.bumptech.glide",
                "Lcom/fenbelio/mobile/imageloader/GlideRequest;->diskCacheStrategy(Lcom/bumptech/glide/load/b/s;)Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        GlideRequest request = p0.diskCacheStrategy(p1);
        instance.stopMeasure("Lcom/fenbelio/mobile/imageloader/GlideRequest;->diskCacheStrategy(Lcom/bumptech/glide/load/b/s;)Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        return request;
    }

    public static GlideRequest safedk_GlideRequest_load_14df5a1c79c8fe44a666fd0f925e7989(GlideRequest p0, String p1) {
        Logger.d("Glide|SafeDK: Call> Lcom/fenbelio/mobile/imageloader/GlideRequest;->load(Ljava/lang/String;)Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
            return (GlideRequest) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.bumptech.glide",
                "Lcom/fenbelio/mobile/imageloader/GlideRequest;->load(Ljava/lang/String;)Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        // Delegates to load_5, the String overload used on the asBitmap path.
        GlideRequest request = p0.load_5(p1);
        instance.stopMeasure("Lcom/fenbelio/mobile/imageloader/GlideRequest;->load(Ljava/lang/String;)Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        return request;
    }

    public static GlideRequest safedk_GlideRequest_override_5c9dfd0e5a6971624b374f93f0f06ed4(GlideRequest p0, int p1,
            int p2) {
        Logger.d("Glide|SafeDK: Call> Lcom/fenbelio/mobile/imageloader/GlideRequest;->override(II)Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
            return (GlideRequest) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.bumptech.glide",
                "Lcom/fenbelio/mobile/imageloader/GlideRequest;->override(II)Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        // The two ints are width then height, as computed by the caller from imageViewWidth.
        GlideRequest request = p0.override(p1, p2);
        instance.stopMeasure("Lcom/fenbelio/mobile/imageloader/GlideRequest;->override(II)Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        return request;
    }

    public static GlideRequest safedk_GlideRequest_transition_68f9f4800894fdb6456b256f394f9b21(GlideRequest p0, p p1) {
        Logger.d("Glide|SafeDK: Call> Lcom/fenbelio/mobile/imageloader/GlideRequest;->transition(Lcom/bumptech/glide/p;)Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
            return (GlideRequest) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.bumptech.glide",
                "Lcom/fenbelio/mobile/imageloader/GlideRequest;->transition(Lcom/bumptech/glide/p;)Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        GlideRequest request = p0.transition(p1);
        instance.stopMeasure("Lcom/fenbelio/mobile/imageloader/GlideRequest;->transition(Lcom/bumptech/glide/p;)Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        return request;
    }

    public static GlideRequest safedk_GlideRequests_asBitmap_ce0f8da566370c4baa4af88f2b976410(GlideRequests p0) {
        Logger.d("Glide|SafeDK: Call> Lcom/fenbelio/mobile/imageloader/GlideRequests;->asBitmap()Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
            return (GlideRequest) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.bumptech.glide",
                "Lcom/fenbelio/mobile/imageloader/GlideRequests;->asBitmap()Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        // The Bitmap-typed request is returned as a raw GlideRequest so both load paths share the
        // same chain of wrappers.
        GlideRequest<Bitmap> request = p0.asBitmap();
        instance.stopMeasure("Lcom/fenbelio/mobile/imageloader/GlideRequests;->asBitmap()Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        return request;
    }

    public static GlideRequest safedk_GlideRequests_load_13511b48d16ea5d7fb1f71468448b2e9(GlideRequests p0, String p1) {
        Logger.d("Glide|SafeDK: Call> Lcom/fenbelio/mobile/imageloader/GlideRequests;->load(Ljava/lang/String;)Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
            return (GlideRequest) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.bumptech.glide",
                "Lcom/fenbelio/mobile/imageloader/GlideRequests;->load(Ljava/lang/String;)Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        // load_4 on the request manager yields a Drawable-typed request, used on the GIF path.
        GlideRequest<Drawable> request = p0.load_4(p1);
        instance.stopMeasure("Lcom/fenbelio/mobile/imageloader/GlideRequests;->load(Ljava/lang/String;)Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        return request;
    }

    public static c_2 safedk_c_b_b51a1751ecb21514f8828700931eb1a8(h_2.a_2 p0) {
        Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/c;->b(Lcom/bumptech/glide/f/b/h$a;)Lcom/bumptech/glide/c;");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
            return (c_2) DexBridge.generateEmptyObject("Lcom/bumptech/glide/c;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.bumptech.glide",
                "Lcom/bumptech/glide/c;->b(Lcom/bumptech/glide/f/b/h$a;)Lcom/bumptech/glide/c;");
        // Passes imageAnimator to c_2.b; the result goes straight into the transition wrapper.
        c_2 transitionOptions = c_2.b(p0);
        instance.stopMeasure("Lcom/bumptech/glide/c;->b(Lcom/bumptech/glide/f/b/h$a;)Lcom/bumptech/glide/c;");
        return transitionOptions;
    }

    public static s safedk_getSField_s_d_5c0f9574811ac087781a320a62c62a16() {
        Logger.d("Glide|SafeDK: SField> Lcom/bumptech/glide/load/b/s;->d:Lcom/bumptech/glide/load/b/s;");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
            // Unlike the other Glide wrappers, this one returns null when disabled rather than a
            // generated object.
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.bumptech.glide", "Lcom/bumptech/glide/load/b/s;->d:Lcom/bumptech/glide/load/b/s;");
        s cacheStrategy = s.d;
        instance.stopMeasure("Lcom/bumptech/glide/load/b/s;->d:Lcom/bumptech/glide/load/b/s;");
        return cacheStrategy;
    }

    public static m_2 safedk_m_into_9e881945f448df61d7103ce12711d624(com.bumptech.glide.m_2 p0, ImageView p1) {
        Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/m;->into(Landroid/widget/ImageView;)Lcom/bumptech/glide/f/a/m;");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
            return (m_2) DexBridge.generateEmptyObject("Lcom/bumptech/glide/f/a/m;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.bumptech.glide",
                "Lcom/bumptech/glide/m;->into(Landroid/widget/ImageView;)Lcom/bumptech/glide/f/a/m;");
        // A GlideRequest is passed in as p0, so it must be assignable to com.bumptech.glide.m_2;
        // the returned target is not used by the callers.
        m_2 target = p0.into(p1);
        instance.stopMeasure("Lcom/bumptech/glide/m;->into(Landroid/widget/ImageView;)Lcom/bumptech/glide/f/a/m;");
        return target;
    }

    /**
     * Used as the fade step of each cover load: animate fades the given view's imageAlpha from 0
     * to 255 over the duration in the glide_fade_in_time resource, so the view needs a
     * setImageAlpha method.
     */
    public static class ImageAnimator implements h_2.a_2 {

        /**
         * Reused across calls; setViewRef re-points it at the view passed to the latest animate.
         */
        private ImageAnimatorListener imageAnimatorListener = new ImageAnimatorListener();

        @Override
        public void animate(View view) {
            imageAnimatorListener.setViewRef(view);
            final ObjectAnimator anim = ObjectAnimator
                    .ofInt(view, "imageAlpha", new int[]{0, 255});
            anim.setDuration(view.getResources()
                    .getInteger(R.integer.glide_fade_in_time));
            anim.setInterpolator(
                    new AccelerateDecelerateInterpolator());
            anim.removeAllListeners();
            anim.addListener(imageAnimatorListener);
            anim.start();
        }
    }

    /**
     * Turns the image view's placeholder on when the fade starts and off when it ends or is
     * cancelled.
     */
    public static class ImageAnimatorListener extends AnimatorListenerAdapter {

        /**
         * Weak, so the listener does not keep the view reachable.
         */
        private WeakReference<View> viewRef;

        private void setShowPlaceholder(boolean showPlaceHolder) {
            // No-op unless a reference was set, the view has not been collected and it is a
            // GalleryGridItemImageView.
            if (viewRef != null && viewRef.get() != null && viewRef
                    .get() instanceof GalleryGridItemImageView) {
                ((GalleryGridItemImageView) viewRef.get()).setShowPlaceholder(showPlaceHolder);
            }
        }

        @Override
        public void onAnimationCancel(Animator animator) {
            super.onAnimationCancel(animator);
            setShowPlaceholder(false);
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            super.onAnimationEnd(animator);
            setShowPlaceholder(false);
        }

        @Override
        public void onAnimationStart(Animator animator) {
            setShowPlaceholder(true);
            super.onAnimationStart(animator);
        }

        public void setViewRef(View view) {
            viewRef = new WeakReference<>(view);
        }
    }

}
