/*
 * A pill-shaped tag chip that shows a tag's name over a darkened background image and a follow
 * button whose icon follows the tag's follow state. Callers bind a view model through
 * bindToTagItem; the chip waits for a non-zero width, starts a Glide bitmap load sized to itself
 * and draws a grey placeholder pill until the image arrives. The nested transformation paints the
 * image into the same centred pill band that onDraw and ShadowProvider use, and GlideTarget with
 * its end-action runnable fades the result in when the load was slow. Follow taps and network
 * results go through the presenter, which calls back into the three follow callbacks that refresh
 * the icon.
 */
package com.fenbelio.mobile.tags.view.subview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import b.a.a.a.a_2;
import b.u.a.a.d_2;

import com.bumptech.glide.f.a.i_2;
import com.bumptech.glide.f.a.k_2;
import com.bumptech.glide.f.h_2;
import com.bumptech.glide.load.d.a.e_2;
import com.bumptech.glide.load.n_2;
import com.bumptech.glide.m_2;
import com.bumptech.glide.o_2;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.ImgurBaseActivity;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.analytics.OnboardingAnalytics;
import com.fenbelio.mobile.imageloader.GlideApp;
import com.fenbelio.mobile.imageloader.GlideRequest;
import com.fenbelio.mobile.imageloader.GlideRequests;
import com.fenbelio.mobile.imageloader.ThumbnailSizeChooser;
import com.fenbelio.mobile.tags.onboarding.adapter.FollowableTagItemViewModel;
import com.fenbelio.mobile.tags.view.subview.mvp.TagPillViewMVP;
import com.fenbelio.mobile.util.AccountUtils;
import com.fenbelio.mobile.util.ContextUtils;
import com.fenbelio.mobile.util.DrawableUtils;
import com.fenbelio.mobile.util.FabricUtils;
import com.fenbelio.mobile.util.NetworkUtils;
import com.fenbelio.mobile.util.SnackbarUtils;
import com.fenbelio.mobile.util.ToggleViaNetworkState;
import com.fenbelio.mobile.util.UnitUtils;
import com.fenbelio.mobile.util.ViewUtils;
import com.fenbelio.mobile.util.WeakRefUtils;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.lang.ref.WeakReference;
import java.security.MessageDigest;

public class TagPillView extends FrameLayout implements TagPillViewMVP.View {

    /**
     * Height of the visible pill band in dp. onDraw, the background transformation and the shadow
     * outline all centre a band of this height vertically in the view, so the three must agree.
     */
    public static float PILL_HEIGHT_DIP = 32;

    /**
     * Stays null when the context does not resolve to an ImgurBaseActivity, because the
     * constructor only creates it in that case.
     */
    TagPillViewMVP.Presenter presenter;

    TextView tagTitleTextView;
    AppCompatImageView tagFollowButton;

    /**
     * Compared by reference in bindToTagItem to tell a rebind of the same model from a new tag.
     * Its canonicalName filters presenter callbacks that belong to other tags.
     */
    FollowableTagItemViewModel curTagModel;
    /**
     * Last follow state that updateFollowIcon applied. bindTag resets it to null so the next
     * update always redraws the icon.
     */
    ToggleViaNetworkState lastFollowState;

    int visualPillHeight;
    RectF pillDrawRect;
    Paint pillPaint;

    /**
     * When true, onDraw paints the grey placeholder pill. It is cleared once the downloaded
     * background has been set.
     */
    boolean shouldDrawGreyPill;

    /**
     * The target and the runnable hold the view only weakly, so a pending load does not keep a
     * detached view alive.
     */
    GlideTarget glideTarget;
    GlideAnimationEndActionRunnable glideAnimationEndActionRunnable;
    TagPillViewBackgroundTransformation tagPillGlideTransformation;

    /**
     * Transition drawables that updateFollowIcon picks from: the two "to loading" ones when a
     * request starts, and the two "loading to" ones when it ends.
     */
    d_2 followedToLoadingAVD;
    d_2 notFollowedToLoadingAVD;
    d_2 loadingToFollowedAVD;
    d_2 loadingToUnfollowedAVD;

    private String location;

    public TagPillView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates the title and follow-button children into this frame. updateFollowIcon relies
        // on getChildCount() being non-zero after this.
        FrameLayout.inflate(context, R.layout.view_tag_pill_layout_subview, this);

        ImgurBaseActivity imgurBaseActivity = ContextUtils.getImgurBaseActivityFromContext(context);
        if (imgurBaseActivity != null) {
            presenter = new TagPillViewMVP.PresenterFactory().getPresenter(imgurBaseActivity, this);
        } else {
            FabricUtils.crashInDebugAndLogToFabricInProd(
                    new NullPointerException("TagPillView: Must be used with an ImgurBaseActivity")
            );
        }

        this.tagTitleTextView = findViewById(R.id.tag_title_tv);
        this.tagFollowButton = findViewById(R.id.tag_follow_iv);

        // The chip starts hidden; nothing in this class makes it visible again.
        setVisibility(GONE);

        setClickable(true);
        setClipToPadding(false);
        // FrameLayout skips onDraw by default, so this is needed for the grey placeholder pill to
        // be painted.
        setWillNotDraw(false);

        setForeground(a_2.b(context, R.drawable.selector_tag_pill_layout_tag_foreground));

        // Example: at a density of 2, 32 dp becomes 64 px, and this value drives both the
        // placeholder and the outline geometry.
        visualPillHeight = (int) UnitUtils.dpToPx(PILL_HEIGHT_DIP);
        // Created once and reused for every load by this view. The wrapper returns null when the
        // Glide SDK check in DexBridge fails.
        tagPillGlideTransformation = safedk_TagPillView$TagPillViewBackgroundTransformation_init_a03a3af0cc38a635342864189b757e3a();

        // Initialize runnable then initialize target because target requires runnable
        glideAnimationEndActionRunnable = new GlideAnimationEndActionRunnable(this);
        glideTarget = safedk_TagPillView$GlideTarget_init_69417f2fa646e466dba44c280fbc3e42(this, glideAnimationEndActionRunnable);

        // Anti-aliasing keeps the rounded ends of the placeholder smooth.
        pillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pillPaint.setColor(getResources().getColor(R.color.discoveryMediumGrey));

        pillDrawRect = new RectF();

        setElevation(UnitUtils.dpToPx(6));
        // Elevation casts its shadow from this outline, which covers only the centred pill band
        // rather than the whole view bounds.
        setOutlineProvider(new ShadowProvider(visualPillHeight));

        // Login is handled before the presenter is involved; see onFollowButtonClicked.
        tagFollowButton.setOnClickListener(v -> onFollowButtonClicked(v));

        followedToLoadingAVD = d_2.a(context, R.drawable.avd_tag_pill_layout_following_to_waiting_for_result);
        notFollowedToLoadingAVD = d_2.a(context, R.drawable.avd_tag_pill_layout_not_following_to_waiting_for_result);
        loadingToFollowedAVD = d_2.a(context, R.drawable.avd_tag_pill_layout_result_following);
        loadingToUnfollowedAVD = d_2.a(context, R.drawable.avd_tag_pill_layout_result_not_following);
    }

    /**
     * Full bind for a new model: resets the title, follow state and background, then starts a
     * fresh image load. It needs getWidth() to be non-zero because the width is used as a divisor
     * in the aspect ratio below.
     */
    private void bindTag(FollowableTagItemViewModel tagItemViewModel) {
        curTagModel = tagItemViewModel;
        lastFollowState = null;
        tagTitleTextView.setText(tagItemViewModel.displayName);

        // Asks for a thumbnail matching the view's pixel width and its height-to-width ratio,
        // adjusted for the current network class. Example: a 300 x 96 view passes a ratio of 0.32.
        String tagImageUrl = ThumbnailSizeChooser.dynamicThumbUrl(
                tagItemViewModel.backgroundHash,
                getWidth(), (float) getHeight() / getWidth(),
                NetworkUtils.getNetworkClass(getContext()));

        // Until the new image arrives, the grey pill shows and any old background is removed, so a
        // recycled chip never shows the previous tag's image.
        setShouldDrawGreyPill(true);
        setBackground(null);

        // Resets the alpha in case a fade from an earlier load left the view partly transparent.
        setAlpha(1f);

        // Clearing the earlier request on the shared target comes first, so a late result for the
        // previous tag cannot land on this one. The start time is then recorded before the new
        // load begins, so the duration measured in onResourceReady covers this load only.
        safedk_o_clear_024098c2a11bb394c752f1b554576b61(GlideApp.with(getContext()), glideTarget);
        safedk_TagPillView$GlideTarget_onGlideRequestStarted_4df8b6987cdb01572dbf067f36c39328(glideTarget);

        // Builds the request as a bitmap load of the URL, with the pill transformation and an
        // override to the view's exact size, delivered into glideTarget.
        safedk_m_into_97b5d3f66c0676b675b75982168d1e9d(safedk_GlideRequest_apply_5805d16c82f1107b2c83be3f3a303443(
                safedk_GlideRequest_load_14df5a1c79c8fe44a666fd0f925e7989(
                        safedk_GlideRequests_asBitmap_ce0f8da566370c4baa4af88f2b976410(GlideApp.with(getContext())),
                        tagImageUrl),
                safedk_a_override_2cb140af2fb591c31852d5db9d87fb19(
                        (h_2) safedk_a_transform_993cf3b36cc9e67e1b83dcf77da58a49(
                                safedk_h_init_7a5eefd90c1a2334c20f57eef5834c7c(),
                                tagPillGlideTransformation),
                        getWidth(), getHeight())), glideTarget);

        // The presenter learns about the tag before the icon is drawn from the model's current
        // follow state.
        presenter.onBindTagToView(curTagModel);
        updateFollowIcon(curTagModel);
    }

    /**
     * Listener for how the View handles the download and transformation of a tag image.
     */
    static class GlideTarget extends i_2<Bitmap> {
        WeakReference<TagPillView> viewRef;
        GlideAnimationEndActionRunnable endActionRunnable;
        private long glideRequestStartTime;

        public GlideTarget(TagPillView tagPillView, GlideAnimationEndActionRunnable endActionRunnable) {
            this.viewRef = new WeakReference<>(tagPillView);
            this.endActionRunnable = endActionRunnable;
        }

        /**
         * Must run before each load begins; onResourceReady subtracts this uptime to decide
         * whether to fade.
         */
        public void onGlideRequestStarted() {
            glideRequestStartTime = ImgurApplication.component().clock().getUptimeMillis();
        }

        @Override
        public void onResourceReady(Bitmap resource, com.bumptech.glide.f.b.d_2<? super Bitmap> transition) {
            // If the view has been collected, the bitmap is dropped.
            if (!WeakRefUtils.isWeakRefSafe(viewRef)) return;

            long glideRequestDuration = ImgurApplication.component().clock().getUptimeMillis() - this.glideRequestStartTime;

            TagPillView retrievedTagView = viewRef.get();
            BitmapDrawable image = new BitmapDrawable(retrievedTagView.getResources(), resource);
            // Slow loads fade the image in, fast loads show it right away
            if (glideRequestDuration > 100) {
                long animDuration = ResourceConstants.getAnimDurationShort();
                // The drawable is handed to the shared runnable, which applies it only after the
                // fade-out ends.
                endActionRunnable.setDrawable(image);

                retrievedTagView.animate().alpha(0f).setDuration(animDuration).withEndAction(endActionRunnable);
            } else {
                retrievedTagView = viewRef.get();
                retrievedTagView.setAlpha(1f);
                retrievedTagView.setBackground(image);
                retrievedTagView.setShouldDrawGreyPill(false);
            }
        }
    }

    /**
     * Second half of the slow-load fade: sets the new background, fades the view back to full
     * alpha and hides the placeholder. One instance is shared by the view and its target.
     */
    static class GlideAnimationEndActionRunnable implements Runnable {
        Drawable drawable;
        WeakReference<TagPillView> viewRef;

        public GlideAnimationEndActionRunnable(TagPillView tagPillView) {
            this.viewRef = new WeakReference<>(tagPillView);
        }

        @Override
        public void run() {
            // Runs only when a drawable is pending and the view still exists, so an extra run does
            // nothing.
            if (WeakRefUtils.isWeakRefSafe(viewRef) && drawable != null) {
                TagPillView tagPillView = viewRef.get();
                long animDuration = ResourceConstants.getAnimDurationShort();

                tagPillView.setBackground(drawable);
                tagPillView.animate().alpha(1f).setDuration(animDuration);
                tagPillView.setShouldDrawGreyPill(false);

                // Cleared after use so a later end action without a new bitmap leaves the
                // background alone.
                drawable = null;
            }
        }

        public void setDrawable(Drawable drawable) {
            this.drawable = drawable;
        }
    }

    /**
     * Starts the account chooser with the given listener, request code and analytics source.
     */
    private void openSignInScreen(final AccountUtils.Listener listener, int requestCode, OnboardingAnalytics.Source onboardingSource) {
        AccountUtils.chooseAccount(getContext(), listener, requestCode, onboardingSource);
    }

    /**
     * Used when the same model object is bound again. It skips the image reload but still
     * refreshes presenter state and the icon.
     */
    private void rebindTag(FollowableTagItemViewModel tagItemViewModel) {
        this.curTagModel = tagItemViewModel;
        presenter.onBindTagToView(curTagModel);
        updateFollowIcon(curTagModel);
    }

    private void updateFollowIcon(FollowableTagItemViewModel model) {
        // Ignores updates when no tag is bound, when the layout has no children, or when the
        // model's canonical name differs from the bound tag's.
        if (curTagModel == null || getChildCount() == 0 || !curTagModel.canonicalName.contentEquals(model.canonicalName)) {
            return;
        }

        ToggleViaNetworkState toggledViaNetwork = model.tagFollowState.followState;

        // States are compared by reference, so the same state object arriving twice does not
        // restart an animation.
        if (lastFollowState == toggledViaNetwork) {
            return;
        } else {
            lastFollowState = toggledViaNetwork;
        }

        // Writes the state back onto the bound model, which may be a different object from the
        // incoming one with the same canonical name.
        curTagModel.tagFollowState.followState = lastFollowState;

        // While a request is in flight, the animation starts from the current on/off state and the
        // button is disabled, which blocks repeat taps until a result arrives.
        if (toggledViaNetwork.isWaiting()) {
            DrawableUtils.setAnimatedVectorDrawable(
                    tagFollowButton,
                    toggledViaNetwork.isToggledOn() ?
                            followedToLoadingAVD :
                            notFollowedToLoadingAVD);
            tagFollowButton.setEnabled(false);

        } else if (toggledViaNetwork.wasWaiting()) {
            // ToggledOn == currently following
            // Waiting -> Following === ToggledOn == True
            // Waiting -> Not Following === ToggledOn == False

            DrawableUtils.setAnimatedVectorDrawable(
                    tagFollowButton,
                    toggledViaNetwork.isToggledOn() ?
                            loadingToFollowedAVD :
                            loadingToUnfollowedAVD);
            tagFollowButton.setEnabled(true);

        } else {
            // Not waiting: show the static icon for the current state
            tagFollowButton.setImageResource(toggledViaNetwork.isToggledOn() ?
                    R.drawable.ic_tag_pill_view_follow_check :
                    R.drawable.ic_feed_user_thumbnail_plus_circle);
            tagFollowButton.setEnabled(true);
        }
    }

    /**
     * Entry point for callers. The same model object leads to a light rebind; a view with no width
     * yet defers until layout and then runs this method again; otherwise a full bind runs.
     */
    public void bindToTagItem(FollowableTagItemViewModel tagItemViewModel) {
        if (curTagModel == tagItemViewModel) {
            rebindTag(tagItemViewModel);
        } else if (getWidth() == 0) { // need to wait for view to be laid out
            // The deferred call re-checks all three cases, so a model bound in the meantime still
            // takes the reference check.
            ViewUtils.runOnLayout(this, v -> {
                bindToTagItem(tagItemViewModel);
            });
        } else {
            bindTag(tagItemViewModel);
        }
    }

    @Override
    public String getLocation() {
        return this.location;
    }

    /**
     * Paints the grey placeholder pill behind the children while no image background is set.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (shouldDrawGreyPill) {
            // Centres the band vertically. Example: a height of 96 with a 64 px pill gives a top
            // of 16, a bottom of 80 and a corner radius of 32, so the ends are full semicircles.
            float visualPillTop = (getHeight() - visualPillHeight) / 2f;
            float visualPillBottom = visualPillHeight + visualPillTop;
            float visualPillRadius = visualPillHeight / 2.0f;

            pillDrawRect.set(0, visualPillTop, getWidth(), visualPillBottom);
            canvas.drawRoundRect(
                    pillDrawRect,
                    visualPillRadius,
                    visualPillRadius,
                    pillPaint);
        }
    }

    /**
     * Draws the tag image into a white pill shape and darkens it.
     */
    static class TagPillViewBackgroundTransformation extends e_2 {
        /**
         * Glide transformation that produces the final background: a white rounded pill, the tag
         * image kept only inside it, and a dark overlay.
         */
        int pillHeight;

        Paint darkeningPaint; // draws dark shading filter over the pill
        RectF tagPillRect;

        Paint pillShapePaint; // use to fill pillShape with white independent of actual tag pill image.
        Paint transferBackgroundPaint;

        float cornerRadius;

        public TagPillViewBackgroundTransformation() {
            init();
        }

        /**
         * Reuses a same-sized ARGB_8888 bitmap from the pool when there is one, and allocates a
         * new bitmap otherwise.
         */
        private Bitmap getOrCreateBitmap(com.bumptech.glide.load.b.a.e_2 pool, int width, int height) {
            Bitmap result = safedk_e_a_1bd7cd7d5211d8a37ace02f7f65b5a5f(pool, width, height, Bitmap.Config.ARGB_8888);
            if (result == null) {
                // Didn't exist in pool, create a new one
                result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            return result;
        }

        void init() {
            this.pillHeight = (int) UnitUtils.dpToPx(PILL_HEIGHT_DIP);

            this.tagPillRect = new RectF();
            cornerRadius = pillHeight / 2f;

            darkeningPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            darkeningPaint.setColor(Color.BLACK);
            // Integer arithmetic: 255 / 5 is 51, times 2 is 102, which gives about 40% opacity.
            darkeningPaint.setAlpha(255 / 5 * 2); // 40%

            pillShapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            pillShapePaint.setColor(Color.WHITE);

            transferBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            transferBackgroundPaint.setColor(Color.WHITE);
            // SRC_IN on the layer paint means that, when the layer is restored, the image survives
            // only where the white pill was already drawn.
            transferBackgroundPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        }

        @Override
        protected Bitmap transform(com.bumptech.glide.load.b.a.e_2 pool, Bitmap toTransform, int outWidth, int outHeight) {
            // The output is the full view size; everything outside the pill band stays
            // transparent.
            Bitmap result = getOrCreateBitmap(pool, outWidth, outHeight);

            // The subtraction and halving are done in int before the result becomes a float.
            // Example: 81 - 64 = 17, halved to 8.
            float visualPillTop = (outHeight - pillHeight) / 2;
            float visualPillBottom = pillHeight + visualPillTop;

            // Draw the white pill shape first, the image is then drawn only inside it
            Canvas canvas = new Canvas(result);

            tagPillRect.set(0, visualPillTop, outWidth, visualPillBottom);
            canvas.drawRoundRect(tagPillRect, cornerRadius, cornerRadius, pillShapePaint);

            // Everything drawn up to restore() goes into an offscreen layer, which is then
            // composited through transferBackgroundPaint.
            canvas.saveLayer(0, 0, outWidth, outHeight, transferBackgroundPaint);
            {
                float scaleX = tagPillRect.width() / toTransform.getWidth();
                float scaleY = tagPillRect.height() / toTransform.getHeight();

                // Takes the larger ratio so the image covers the pill in both directions. Example:
                // a 300 x 64 pill and a 150 x 100 bitmap give 2 and 0.64, so the scale is 2 and
                // the bitmap becomes 300 x 200, anchored at the pill's top-left edge.
                float scale = scaleX > scaleY ? scaleX : scaleY;
                // Scaling only goes up. A bitmap that already covers the pill is drawn at its own
                // size from the pill's top-left corner and cropped by the pill.
                if (scale > 1) {
                    canvas.scale(scale, scale, 0, visualPillTop);
                }

                canvas.drawBitmap(toTransform, 0, visualPillTop, null);
            }
            canvas.restore();

            // The shading is drawn after restore, so it covers the pill on top of the image.
            canvas.drawRoundRect(tagPillRect, cornerRadius, cornerRadius, darkeningPaint);

            return result;
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            // The cache key comes from the class's simple name alone, so every instance of this
            // transformation yields the same key.
            messageDigest.update(TagPillViewBackgroundTransformation.class.getSimpleName().getBytes());
        }

        /**
         * Wrapper for the pool lookup. It logs the call and returns DexBridge's empty Bitmap when
         * the Glide SDK is reported as disabled; otherwise it times the real lookup with
         * StartTimeStats and returns its result.
         */
        public static Bitmap safedk_e_a_1bd7cd7d5211d8a37ace02f7f65b5a5f(com.bumptech.glide.load.b.a.e_2 pool, int width, int height, Bitmap.Config config) {
            Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/load/b/a/e;->a(IILandroid/graphics/Bitmap$Config;)Landroid/graphics/Bitmap;");
            if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
                return (Bitmap) DexBridge.generateEmptyObject("Landroid/graphics/Bitmap;");
            }
            StartTimeStats.getInstance().startMeasure("com.bumptech.glide", "Lcom/bumptech/glide/load/b/a/e;->a(IILandroid/graphics/Bitmap$Config;)Landroid/graphics/Bitmap;");
            Bitmap bitmap = pool.a(width, height, config);
            StartTimeStats.getInstance().stopMeasure("Lcom/bumptech/glide/load/b/a/e;->a(IILandroid/graphics/Bitmap$Config;)Landroid/graphics/Bitmap;");
            return bitmap;
        }
    }

    /**
     * Shadow outline
     */
    static class ShadowProvider extends ViewOutlineProvider {
        int pillHeight;

        public ShadowProvider(int pillHeight) {
            this.pillHeight = pillHeight;
        }

        @Override
        public void getOutline(View view, Outline outline) {
            // Uses the same centred band as onDraw, computed in int. The radius is half the pill
            // height.
            int visualPillTop = (view.getHeight() - pillHeight) / 2;
            outline.setRoundRect(0, visualPillTop, view.getWidth(), visualPillTop + pillHeight, pillHeight / 2f);
        }
    }

    /**
     * A logged-out user is sent to sign-in first, with request code 9; after a successful sign-in
     * the same click runs again and reaches the presenter. A cancelled sign-in does nothing.
     */
    void onFollowButtonClicked(View view) {
        if (!ImgurApplication.component().imgurAuth().isLoggedIn()) {
            openSignInScreen(isSuccessfullySignedIn -> {
                if (isSuccessfullySignedIn) {
                    onFollowButtonClicked(view);
                }
            }, 9, OnboardingAnalytics.Source.ACTION_FOLLOW);
            return;
        }

        presenter.onFollowButtonClicked(curTagModel);
    }

    @Override
    public void onFollowStateChanged(FollowableTagItemViewModel tagItemViewModel) {
        updateFollowIcon(tagItemViewModel);
    }

    @Override
    public boolean onFollowToggleFailed(FollowableTagItemViewModel tagItemViewModel, String errMsg) {
        // Handles only failures for the bound tag; returning false tells the caller the failure
        // belonged to another tag.
        if (curTagModel != null && curTagModel.canonicalName.contentEquals(tagItemViewModel.canonicalName)) {
            // If the network request fails, show snackbar
            if (!TextUtils.isEmpty(errMsg)) {
                // An empty or null message still refreshes the icon, just without a snackbar.
                SnackbarUtils.showDefaultSnackbar(this, errMsg, 0);
            }

            updateFollowIcon(tagItemViewModel);
            return true;
        }
        return false;
    }

    @Override
    public boolean onFollowToggleSuccessful(FollowableTagItemViewModel tagItemViewModel, boolean successful) {
        // Returns true only when the result is for the bound tag and the toggle succeeded.
        if (curTagModel != null && curTagModel.canonicalName.contentEquals(tagItemViewModel.canonicalName)) {
            if (successful) {
                // The message is chosen from the bound model's stored state, which
                // updateFollowIcon keeps in step with the incoming model.
                final String snackbarMessage = curTagModel.tagFollowState.followState.isToggledOn() ?
                    getResources().getString(R.string.snackbar_success_following_tag, curTagModel.displayName) :
                    getResources().getString(R.string.snackbar_success_unfollowing_tag, curTagModel.displayName);
                SnackbarUtils.showDefaultSnackbar(this, snackbarMessage, -1);
            }

            updateFollowIcon(tagItemViewModel);
            return successful;
        }
        return false;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The outline depends on the view's size, so it must be recomputed after each layout or
        // the shadow would keep the old geometry.
        super.onLayout(changed, left, top, right, bottom);
        // recalculate outline
        invalidateOutline();
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Triggers a redraw so onDraw shows or hides the placeholder straight away.
     */
    public void setShouldDrawGreyPill(boolean shouldDrawGreyPill) {
        this.shouldDrawGreyPill = shouldDrawGreyPill;
        invalidate();
    }

    public void setTagTitleTypeface(Typeface tagTitleTypeface) {
        this.tagTitleTextView.setTypeface(tagTitleTypeface);
    }

    /**
     * Every wrapper below follows one pattern: log the call, return a fallback when DexBridge
     * reports the Glide SDK as disabled, and otherwise time the real call with StartTimeStats.
     * Here the fallback is an empty GlideRequest and the real call applies the options.
     */
    public static GlideRequest safedk_GlideRequest_apply_5805d16c82f1107b2c83be3f3a303443(GlideRequest glideRequest, com.bumptech.glide.f.a_2 options) {
        Logger.d("Glide|SafeDK: Call> Lcom/fenbelio/mobile/imageloader/GlideRequest;->apply(Lcom/bumptech/glide/f/a;)Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
            return (GlideRequest) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        }
        StartTimeStats.getInstance().startMeasure("com.bumptech.glide", "Lcom/fenbelio/mobile/imageloader/GlideRequest;->apply(Lcom/bumptech/glide/f/a;)Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        GlideRequest<Bitmap> apply = glideRequest.apply(options);
        StartTimeStats.getInstance().stopMeasure("Lcom/fenbelio/mobile/imageloader/GlideRequest;->apply(Lcom/bumptech/glide/f/a;)Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        return apply;
    }

    /**
     * Loads the given URL string into the request, falling back to an empty GlideRequest.
     */
    public static GlideRequest safedk_GlideRequest_load_14df5a1c79c8fe44a666fd0f925e7989(GlideRequest glideRequest, String str) {
        Logger.d("Glide|SafeDK: Call> Lcom/fenbelio/mobile/imageloader/GlideRequest;->load(Ljava/lang/String;)Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
            return (GlideRequest) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        }
        StartTimeStats.getInstance().startMeasure("com.bumptech.glide", "Lcom/fenbelio/mobile/imageloader/GlideRequest;->load(Ljava/lang/String;)Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        GlideRequest<Bitmap> load_5 = glideRequest.load_5(str);
        StartTimeStats.getInstance().stopMeasure("Lcom/fenbelio/mobile/imageloader/GlideRequest;->load(Ljava/lang/String;)Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        return load_5;
    }

    /**
     * Turns the request manager into a bitmap request, falling back to an empty GlideRequest.
     */
    public static GlideRequest safedk_GlideRequests_asBitmap_ce0f8da566370c4baa4af88f2b976410(GlideRequests glideRequests) {
        Logger.d("Glide|SafeDK: Call> Lcom/fenbelio/mobile/imageloader/GlideRequests;->asBitmap()Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
            return (GlideRequest) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        }
        StartTimeStats.getInstance().startMeasure("com.bumptech.glide", "Lcom/fenbelio/mobile/imageloader/GlideRequests;->asBitmap()Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        GlideRequest<Bitmap> asBitmap = glideRequests.asBitmap();
        StartTimeStats.getInstance().stopMeasure("Lcom/fenbelio/mobile/imageloader/GlideRequests;->asBitmap()Lcom/fenbelio/mobile/imageloader/GlideRequest;");
        return asBitmap;
    }

    /**
     * Builds the view's GlideTarget; returns null when the SDK is disabled, so the view's target
     * would then be null.
     */
    public static GlideTarget safedk_TagPillView$GlideTarget_init_69417f2fa646e466dba44c280fbc3e42(TagPillView tagPillView, GlideAnimationEndActionRunnable glideAnimationEndActionRunnable) {
        Logger.d("Glide|SafeDK: Call> Lcom/fenbelio/mobile/tags/view/subview/TagPillView$GlideTarget;-><init>(Lcom/fenbelio/mobile/tags/view/subview/TagPillView;Lcom/fenbelio/mobile/tags/view/subview/TagPillView$GlideAnimationEndActionRunnable;)V");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
            return null;
        }
        StartTimeStats.getInstance().startMeasure("com.bumptech.glide", "Lcom/fenbelio/mobile/tags/view/subview/TagPillView$GlideTarget;-><init>(Lcom/fenbelio/mobile/tags/view/subview/TagPillView;Lcom/fenbelio/mobile/tags/view/subview/TagPillView$GlideAnimationEndActionRunnable;)V");
        GlideTarget glideTarget = new GlideTarget(tagPillView, glideAnimationEndActionRunnable);
        StartTimeStats.getInstance().stopMeasure("Lcom/fenbelio/mobile/tags/view/subview/TagPillView$GlideTarget;-><init>(Lcom/fenbelio/mobile/tags/view/subview/TagPillView;Lcom/fenbelio/mobile/tags/view/subview/TagPillView$GlideAnimationEndActionRunnable;)V");
        return glideTarget;
    }

    /**
     * Records the load start time on the target, or does nothing when the SDK is disabled.
     */
    public static void safedk_TagPillView$GlideTarget_onGlideRequestStarted_4df8b6987cdb01572dbf067f36c39328(GlideTarget glideTarget) {
        Logger.d("Glide|SafeDK: Call> Lcom/fenbelio/mobile/tags/view/subview/TagPillView$GlideTarget;->onGlideRequestStarted()V");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
            return;
        }
        StartTimeStats.getInstance().startMeasure("com.bumptech.glide", "Lcom/fenbelio/mobile/tags/view/subview/TagPillView$GlideTarget;->onGlideRequestStarted()V");
        glideTarget.onGlideRequestStarted();
        StartTimeStats.getInstance().stopMeasure("Lcom/fenbelio/mobile/tags/view/subview/TagPillView$GlideTarget;->onGlideRequestStarted()V");
    }

    /**
     * Builds the background transformation, or returns null when the SDK is disabled.
     */
    public static TagPillViewBackgroundTransformation safedk_TagPillView$TagPillViewBackgroundTransformation_init_a03a3af0cc38a635342864189b757e3a() {
        Logger.d("Glide|SafeDK: Call> Lcom/fenbelio/mobile/tags/view/subview/TagPillView$TagPillViewBackgroundTransformation;-><init>()V");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
            return null;
        }
        StartTimeStats.getInstance().startMeasure("com.bumptech.glide", "Lcom/fenbelio/mobile/tags/view/subview/TagPillView$TagPillViewBackgroundTransformation;-><init>()V");
        TagPillViewBackgroundTransformation tagPillViewBackgroundTransformation = new TagPillViewBackgroundTransformation();
        StartTimeStats.getInstance().stopMeasure("Lcom/fenbelio/mobile/tags/view/subview/TagPillView$TagPillViewBackgroundTransformation;-><init>()V");
        return tagPillViewBackgroundTransformation;
    }

    /**
     * Sets the exact output size on the options, or returns null when the SDK is disabled.
     */
    public static com.bumptech.glide.f.a_2 safedk_a_override_2cb140af2fb591c31852d5db9d87fb19(com.bumptech.glide.f.a_2 options, int width, int height) {
        Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/f/a;->override(II)Lcom/bumptech/glide/f/a;");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
            return null;
        }
        StartTimeStats.getInstance().startMeasure("com.bumptech.glide", "Lcom/bumptech/glide/f/a;->override(II)Lcom/bumptech/glide/f/a;");
        com.bumptech.glide.f.a_2 override = options.override(width, height);
        StartTimeStats.getInstance().stopMeasure("Lcom/bumptech/glide/f/a;->override(II)Lcom/bumptech/glide/f/a;");
        return override;
    }

    /**
     * Adds the pill transformation to the options, or returns null when the SDK is disabled.
     */
    public static com.bumptech.glide.f.a_2 safedk_a_transform_993cf3b36cc9e67e1b83dcf77da58a49(com.bumptech.glide.f.a_2 options, n_2 transformation) {
        Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/f/a;->transform(Lcom/bumptech/glide/load/n;)Lcom/bumptech/glide/f/a;");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
            return null;
        }
        StartTimeStats.getInstance().startMeasure("com.bumptech.glide", "Lcom/bumptech/glide/f/a;->transform(Lcom/bumptech/glide/load/n;)Lcom/bumptech/glide/f/a;");
        com.bumptech.glide.f.a_2 transform = options.transform(transformation);
        StartTimeStats.getInstance().stopMeasure("Lcom/bumptech/glide/f/a;->transform(Lcom/bumptech/glide/load/n;)Lcom/bumptech/glide/f/a;");
        return transform;
    }

    /**
     * Creates fresh request options, or returns null when the SDK is disabled.
     */
    public static h_2 safedk_h_init_7a5eefd90c1a2334c20f57eef5834c7c() {
        Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/f/h;-><init>()V");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
            return null;
        }
        StartTimeStats.getInstance().startMeasure("com.bumptech.glide", "Lcom/bumptech/glide/f/h;-><init>()V");
        h_2 options = new h_2();
        StartTimeStats.getInstance().stopMeasure("Lcom/bumptech/glide/f/h;-><init>()V");
        return options;
    }

    /**
     * Starts the request into the target and returns it, or returns null without loading when the
     * SDK is disabled.
     */
    public static k_2 safedk_m_into_97b5d3f66c0676b675b75982168d1e9d(m_2 request, k_2 target) {
        Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/m;->into(Lcom/bumptech/glide/f/a/k;)Lcom/bumptech/glide/f/a/k;");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
            return null;
        }
        StartTimeStats.getInstance().startMeasure("com.bumptech.glide", "Lcom/bumptech/glide/m;->into(Lcom/bumptech/glide/f/a/k;)Lcom/bumptech/glide/f/a/k;");
        k_2 into = request.into(target);
        StartTimeStats.getInstance().stopMeasure("Lcom/bumptech/glide/m;->into(Lcom/bumptech/glide/f/a/k;)Lcom/bumptech/glide/f/a/k;");
        return into;
    }

    /**
     * Cancels any request held by the target, or does nothing when the SDK is disabled.
     */
    public static void safedk_o_clear_024098c2a11bb394c752f1b554576b61(o_2 requests, k_2 target) {
        Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/o;->clear(Lcom/bumptech/glide/f/a/k;)V");
        if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
            return;
        }
        StartTimeStats.getInstance().startMeasure("com.bumptech.glide", "Lcom/bumptech/glide/o;->clear(Lcom/bumptech/glide/f/a/k;)V");
        requests.clear(target);
        StartTimeStats.getInstance().stopMeasure("Lcom/bumptech/glide/o;->clear(Lcom/bumptech/glide/f/a/k;)V");
    }
}
