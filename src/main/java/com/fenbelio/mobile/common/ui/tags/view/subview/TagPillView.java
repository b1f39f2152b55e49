/*
 * Shows one tag as a rounded pill with a title, a follow toggle button, and a background image
 * fetched with Glide and cut to the pill shape. Callers hand a model to bindToTagItem, which waits
 * for a non-zero width, then starts the image load and asks the presenter to bind the tag. The
 * presenter reports follow changes back through onFollowStateChanged and the two toggle callbacks,
 * which feed into updateFollowIcon. A grey pill is painted in onDraw until the bitmap arrives,
 * when GlideTarget installs it as the background, with a fade if the load was slow.
 * ShadowProvider, onDraw and the transformation share the same vertically centred pill geometry,
 * so shadow, placeholder and image line up.
 */
package com.fenbelio.mobile.common.ui.tags.view.subview;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.snackbar.Snackbar;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.ImgurBaseActivity;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.common.kotlin.ContextExtensionsKt;
import com.fenbelio.mobile.common.ui.imageloader.ThumbnailSizeChooser;
import com.fenbelio.mobile.common.ui.tags.onboarding.adapter.FollowableTagItemViewModel;
import com.fenbelio.mobile.common.ui.tags.view.subview.mvp.TagPillViewMVP;
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics;
import com.fenbelio.mobile.util.AccountUtils;
import com.fenbelio.mobile.util.CrashlyticsUtils;
import com.fenbelio.mobile.util.DrawableUtils;
import com.fenbelio.mobile.util.NetworkUtils;
import com.fenbelio.mobile.util.SnackbarUtils;
import com.fenbelio.mobile.util.ToggleViaNetworkState;
import com.fenbelio.mobile.util.UnitUtils;
import com.fenbelio.mobile.util.ViewUtils;
import com.fenbelio.mobile.util.WeakRefUtils;

import java.lang.ref.WeakReference;
import java.security.MessageDigest;

public class TagPillView extends FrameLayout implements TagPillViewMVP.View {

    /**
     * Height of the drawn pill in dp, normally less than the view's own height. It is converted to
     * pixels once in the constructor and once in the transformation's init, so a change affects
     * only objects created afterwards.
     */
    public static float PILL_HEIGHT_DIP = 32;

    TextView tagTitleTextView;
    AppCompatImageView tagFollowButton;
    /**
     * Model currently shown. bindToTagItem compares against it by instance to tell a rebind from a
     * new tag.
     */
    FollowableTagItemViewModel curTagModel;
    TagPillViewMVP.Presenter presenter;
    
    private String location;
    Paint pillPaint;
    RectF pillDrawRect; // scratchpad that is drawn on screen
    /**
     * True while no background bitmap is installed; onDraw paints the grey placeholder only then.
     */
    boolean shouldDrawGreyPill;

    int visualPillHeight;
    GlideTarget glideTarget;
    GlideAnimationEndActionRunnable glideAnimationEndActionRunnable;
    TagPillViewBackgroundTransformation tagPillGlideTransformation;

    /**
     * Follow state last rendered by updateFollowIcon. bindTag resets it to null so the first
     * update for a new tag always redraws the icon.
     */
    ToggleViaNetworkState lastFollowState;

    /**
     * Transition drawables are created once per view and reused. Which one is shown depends on
     * whether the state is entering or leaving its waiting phase and on its toggled value.
     */
    AnimatedVectorDrawableCompat followedToLoadingAVD;
    AnimatedVectorDrawableCompat notFollowedToLoadingAVD;
    AnimatedVectorDrawableCompat loadingToFollowedAVD;
    AnimatedVectorDrawableCompat loadingToUnfollowedAVD;

    public TagPillView(@NonNull final Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.tag_pill_view_layout, this);

        // Without the base activity no presenter is created, and the error is passed to the
        // crash-reporting utility rather than thrown here.
        ImgurBaseActivity activity = ContextExtensionsKt.scanForImgurBaseActivity(context);
        if (activity != null) {
            presenter = new TagPillViewMVP
                    .PresenterFactory()
                    .getPresenter(activity, TagPillView.this);
        } else {
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(
                    new NullPointerException("TagPillView: Must be used with an ImgurBaseActivity")
            );
        }

        tagTitleTextView = findViewById(R.id.view_tag_pill_title);
        tagFollowButton = findViewById(R.id.view_tag_pill_follow_button);

        // Starts hidden; no method in this class sets it visible again.
        setVisibility(GONE);
        setClickable(true);
        setClipToPadding(false);
        // A FrameLayout skips onDraw by default, and clearing that flag lets the grey placeholder
        // pill be painted.
        setWillNotDraw(false);

        setForeground(AppCompatResources.getDrawable(context, R.drawable.ripple_tag_pill_bg));

        visualPillHeight = (int) UnitUtils.dpToPx(PILL_HEIGHT_DIP);
        // Glide helpers are made once per view, so every bind reuses the same target and runnable.
        tagPillGlideTransformation = new TagPillViewBackgroundTransformation();
        glideAnimationEndActionRunnable = new GlideAnimationEndActionRunnable(this);
        glideTarget = new GlideTarget(this, glideAnimationEndActionRunnable);
        pillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pillPaint.setColor(getResources().getColor(R.color.status_image_uploading_background));
        pillDrawRect = new RectF();

        // The elevation shadow follows ShadowProvider's pill outline rather than the full view
        // bounds.
        setElevation(UnitUtils.dpToPx(6));
        setOutlineProvider(new ShadowProvider(visualPillHeight));

        tagFollowButton.setOnClickListener(this::onFollowButtonClicked);

        followedToLoadingAVD = AnimatedVectorDrawableCompat.create(context,
                R.drawable.avd_tag_followed_to_loading);
        notFollowedToLoadingAVD = AnimatedVectorDrawableCompat.create(context,
                R.drawable.avd_tag_unfollowed_to_loading);
        loadingToFollowedAVD = AnimatedVectorDrawableCompat.create(context,
                R.drawable.avd_tag_loading_to_followed);
        loadingToUnfollowedAVD = AnimatedVectorDrawableCompat.create(context,
                R.drawable.avd_tag_loading_to_unfollowed);
    }

    private void bindTag(FollowableTagItemViewModel tagModel) {
        curTagModel = tagModel;
        lastFollowState = null;

        tagTitleTextView.setText(tagModel.getDisplayName());

        // bindToTagItem only reaches here with a non-zero width, so the aspect ratio below cannot
        // divide by zero. The URL is sized for the pill's pixel width and the current network
        // class.
        int pillWidthPx = getWidth();
        String backgroundUrl = ThumbnailSizeChooser.dynamicThumbUrl(
                tagModel.getBackgroundHash(),
                pillWidthPx,
                (float) getHeight() / pillWidthPx,
                NetworkUtils.getNetworkClass(getContext())
        );

        // Reset to the placeholder state: grey pill and no old background. Alpha goes back to full
        // in case a fade from the previous tag was midway.
        setShouldDrawGreyPill(true);
        setBackground(null);
        setAlpha(1);
        // Clearing the target drops any pending load for the previous tag, so its bitmap cannot
        // land on this one. The start time is then recorded for GlideTarget's fade decision.
        Glide.with(getContext()).clear(glideTarget);
        glideTarget.onGlideRequestStarted();

        // The bitmap is requested at the view's full size and passed through the pill
        // transformation before reaching the target.
        Glide.with(getContext()).asBitmap()
                .load(backgroundUrl)
                .apply(new RequestOptions()
                        .transform(tagPillGlideTransformation)
                        .override(getWidth(), getHeight())
                )
                .into(glideTarget);

        presenter.onBindTagToView(curTagModel);
        // Runs after the presenter has bound the tag, so it reads the follow state the model holds
        // at that point.
        updateFollowIcon(curTagModel);
    }

    private void openSignInScreen(AccountUtils.Listener accountListener,
                                  int loginRequestCode,
                                  OnboardingAnalytics.Source source) {
        AccountUtils.chooseAccount(getContext(), accountListener, loginRequestCode, source);
    }

    /**
     * Same model instance again, so the image and lastFollowState are kept and only a changed
     * follow state redraws the icon.
     */
    private void rebindTag(FollowableTagItemViewModel tagModel) {
        curTagModel = tagModel;
        presenter.onBindTagToView(curTagModel);
        updateFollowIcon(curTagModel);
    }

    private void updateFollowIcon(FollowableTagItemViewModel tagModel) {
        // Nothing to draw without a bound tag or before the inflated children exist.
        if (curTagModel == null || getChildCount() == 0) {
            return;
        }

        // Updates for other tags are ignored. Tags match by canonical name, not by instance, so a
        // different model object for the same tag is accepted.
        if (!curTagModel.getCanonicalName().contentEquals(tagModel.getCanonicalName())) {
            return;
        }

        ToggleViaNetworkState newFollowState = tagModel.getTagFollowState().getFollowState();

        // Don't update the follow icon if it hasn't changed
        if (lastFollowState == newFollowState) {
            return;
        }

        lastFollowState = newFollowState;
        // Copies the incoming state into the bound model, which may be a different object with the
        // same canonical name.
        curTagModel.getTagFollowState().setFollowState(lastFollowState);

        // currently waiting
        if (newFollowState.isWaiting()) {
            // Waiting: the icon animates into its loading form from the followed or unfollowed
            // look given by isToggledOn. The button is disabled so it takes no clicks while
            // loading.
            DrawableUtils.setAnimatedVectorDrawable(tagFollowButton,
                    newFollowState.isToggledOn() ? followedToLoadingAVD : notFollowedToLoadingAVD);
            tagFollowButton.setEnabled(false);

        } else if (newFollowState.wasWaiting()) {
            // Just left waiting: the icon animates from loading to the final state and the button
            // is enabled again.
            DrawableUtils.setAnimatedVectorDrawable(tagFollowButton,
                    newFollowState.isToggledOn() ? loadingToFollowedAVD : loadingToUnfollowedAVD);
            tagFollowButton.setEnabled(true);
        } else {
            // no network request in progress, not on an animation transition
            tagFollowButton.setImageResource(newFollowState.isToggledOn() ?
                    R.drawable.ic_follow_pill_fill : R.drawable.ic_follow_pill);
            tagFollowButton.setEnabled(true);
        }
    }

    /**
     * public method so that view holders can bind a model to the view
     *
     * @param tag the model that should be bound to this view
     */
    public void bindToTagItem(FollowableTagItemViewModel tag) {
        // Order matters here. The same instance rebinds at once, even at zero width. A new tag at
        // zero width is retried after layout, because bindTag derives the image URL and the Glide
        // size from the width and height.
        if (curTagModel == tag) {
            rebindTag(tag);
            return;
        } else if (getWidth() == 0) {
            ViewUtils.runOnLayout(this, view -> bindToTagItem(tag));
            return;
        }
        bindTag(tag);
    }

    @Override
    public String getLocation() {
        return this.location;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (shouldDrawGreyPill) {
            // draw a rounded rectangle
            float topY = (getHeight() - visualPillHeight) / 2f;
            float pillRadius = visualPillHeight / 2f;
            pillDrawRect.set(0, topY, getWidth(), topY + visualPillHeight);
            canvas.drawRoundRect(pillDrawRect, pillRadius, pillRadius, pillPaint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The outline depends on the view's width and height, so it is recomputed after each
        // layout.
        invalidateOutline();
    }

    @Override
    public void onFollowStateChanged(FollowableTagItemViewModel tagItem) {
        updateFollowIcon(tagItem);
    }

    @Override
    public boolean onFollowToggleFailed(FollowableTagItemViewModel tagItem, String errorMsg) {
        // Returns true only when the failure is for the bound tag. The snackbar appears only for a
        // non-empty message, and the icon is redrawn from the failed item's state.
        if (curTagModel != null && curTagModel.getCanonicalName().contentEquals(tagItem.getCanonicalName())) {
            if (!TextUtils.isEmpty(errorMsg)) {
                SnackbarUtils.showDefaultSnackbar(this, errorMsg, Snackbar.LENGTH_LONG);
            }
            updateFollowIcon(tagItem);
            return true;
        }
        return false;
    }

    @Override
    public boolean onFollowToggleSuccessful(FollowableTagItemViewModel tagItem, boolean success) {
        // Returns false for another tag; otherwise it returns the success flag.
        if (curTagModel == null || !curTagModel.getCanonicalName().contentEquals(tagItem.getCanonicalName())) {
            return false;
        }

        if (success) {
            // The message says following or unfollowing by whether the bound model's state is
            // toggled on, and it names the tag.
            boolean isFollowed = curTagModel.getTagFollowState().getFollowState().isToggledOn();
            String message = isFollowed ?
                    getResources().getString(R.string.tag_pill_following_tag_successful,
                            curTagModel.getDisplayName()) :
                    getResources().getString(R.string.tag_pill_unfollowing_tag_successful,
                            curTagModel.getDisplayName());
            SnackbarUtils.showDefaultSnackbar(this, message, Snackbar.LENGTH_SHORT);
        }

        updateFollowIcon(tagItem);

        return success;
    }

    void onFollowButtonClicked(View view) {

        // Needs a logged-in user. Otherwise the account chooser opens, and if its listener reports
        // a login the click is replayed, which checks login again before reaching the presenter.
        boolean isLoggedIn = ImgurApplication.component()
                .imgurAuth()
                .isLoggedIn();

        if (!isLoggedIn) {
            openSignInScreen(isLoggedIn1 -> {
                        if (isLoggedIn1) {
                            onFollowButtonClicked(view);
                        }
                    },
                    9,
                    OnboardingAnalytics.Source.ACTION_FOLLOW
            );
            return;
        }

        presenter.onFollowButtonClicked(curTagModel);
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setShouldDrawGreyPill(boolean shouldDrawGreyPill) {
        this.shouldDrawGreyPill = shouldDrawGreyPill;
        // Redraws so the placeholder appears or disappears at once.
        invalidate();
    }

    public void setTagTitleTypeface(Typeface tagTitleTypeface) {
        this.tagTitleTextView.setTypeface(tagTitleTypeface);
    }

    /**
     * Runs when GlideTarget's fade-out ends: it swaps in the pending drawable, fades back to full
     * alpha and stops the placeholder. It holds the view weakly and does nothing once the view is
     * gone or when no drawable is pending. Clearing the drawable after use makes a repeated run do
     * nothing.
     */
    static class GlideAnimationEndActionRunnable implements Runnable {
        WeakReference<TagPillView> viewRef;
        Drawable drawable;

        public GlideAnimationEndActionRunnable(TagPillView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void run() {
            if (WeakRefUtils.isWeakRefSafe(viewRef) && drawable != null) {
                TagPillView view = viewRef.get();
                view.setBackground(drawable);
                view.animate()
                        .alpha(1)
                        .setDuration(ResourceConstants.getAnimDurationShort());
                view.setShouldDrawGreyPill(false);
                drawable = null;
            }
        }

        public void setDrawable(Drawable drawable) {
            this.drawable = drawable;
        }
    }

    /**
     * Receives the transformed bitmap for the pill and holds the view weakly. The start time comes
     * from onGlideRequestStarted, which bindTag calls before each load.
     */
    static class GlideTarget extends SimpleTarget<Bitmap> {
        private long glideRequestStartTime;
        WeakReference<TagPillView> viewRef;
        GlideAnimationEndActionRunnable endActionRunnable;

        public GlideTarget(TagPillView view, GlideAnimationEndActionRunnable endActionRunnable) {
            this.viewRef = new WeakReference<>(view);
            this.endActionRunnable = endActionRunnable;
        }

        public void onGlideRequestStarted() {
            glideRequestStartTime = ImgurApplication.component().clock().getUptimeMillis();
        }

        @Override
        public void onResourceReady(@NonNull Bitmap resource,
                                    @Nullable Transition<? super Bitmap> transition) {
            if (!WeakRefUtils.isWeakRefSafe(viewRef)) {
                return;
            }
            long glideRequestDuration = ImgurApplication.component().clock().getUptimeMillis() - glideRequestStartTime;

            TagPillView view = viewRef.get();
            BitmapDrawable bmpDrawable = new BitmapDrawable(view.getResources(), resource);

            // use animation if it loaded after some time
            if (glideRequestDuration > 100) {
                endActionRunnable.setDrawable(bmpDrawable);
                view.animate()
                        .alpha(0)
                        .setDuration(ResourceConstants.getAnimDurationShort())
                        .withEndAction(endActionRunnable);
            } else {
                view.setAlpha(1);
                view.setBackground(bmpDrawable);
                view.setShouldDrawGreyPill(false);
            }
        }
    }

    /**
     * Gives the elevation shadow the same vertically centred, fully rounded pill as onDraw, using
     * the pixel height passed in.
     */
    static class ShadowProvider extends ViewOutlineProvider {
        int pillHeight;

        public ShadowProvider(int pillHeight) {
            this.pillHeight = pillHeight;
        }

        @Override
        public void getOutline(View view, Outline outline) {
            int topY = (view.getHeight() - pillHeight) / 2;
            outline.setRoundRect(0, topY, view.getWidth(), topY + pillHeight, pillHeight / 2f);
        }
    }

    /**
     * Glide transformation that cuts the image into a vertically centred pill of the configured
     * height across the full output width, then darkens it.
     */
    static class TagPillViewBackgroundTransformation extends BitmapTransformation {
        RectF tagPillRect;
        Paint darkeningPaint;
        Paint transferBackgroundPaint;
        Paint pillShapePaint;
        int pillHeight;
        float cornerRadius;

        public TagPillViewBackgroundTransformation() {
            init();
        }

        private Bitmap getOrCreateBitmap(BitmapPool pool, int width, int height) {
            Bitmap.Config config = Bitmap.Config.ARGB_8888;
            Bitmap bitmap = pool.get(width, height, config);
            // Falls back to a fresh bitmap when the pool gives none of this size and config.
            if (bitmap == null) {
                bitmap = Bitmap.createBitmap(width, height, config);
            }
            return bitmap;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // Every instance writes the same bytes, so Glide's disk cache treats all instances as
            // one transformation.
            messageDigest.update(getClass().getSimpleName().getBytes());
        }

        void init() {
            pillHeight = (int) UnitUtils.dpToPx(TagPillView.PILL_HEIGHT_DIP);
            tagPillRect = new RectF();
            cornerRadius = pillHeight / 2f;

            darkeningPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            darkeningPaint.setColor(Color.BLACK);
            darkeningPaint.setAlpha(102); // black at 40% alpha
            pillShapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            pillShapePaint.setColor(Color.WHITE);
            transferBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            transferBackgroundPaint.setColor(Color.WHITE);
            transferBackgroundPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap source, int outWidth, int outHeight) {
            Bitmap targetBitmap = getOrCreateBitmap(pool, outWidth, outHeight);

            // Same centring as onDraw, but with integer division, so (49 - 32) / 2 gives 8 and an
            // odd difference rounds the top down.
            int topY = (outHeight - pillHeight) / 2;
            Canvas canvas = new Canvas(targetBitmap);

            // draw a rounded shape
            tagPillRect.set(0, topY, outWidth, topY + pillHeight);
            // This white pill is the mask that the layer below is composited against.
            canvas.drawRoundRect(tagPillRect, cornerRadius, cornerRadius, pillShapePaint);

            // scale and draw source bitmap onto a rounded path
            canvas.saveLayer(0, 0, outWidth, outHeight, transferBackgroundPaint);
            float scaleX = tagPillRect.width() / source.getWidth();
            float scaleY = tagPillRect.height() / source.getHeight();
            // Scales up only, by the larger ratio, so the image covers the pill. Example: a 50x20
            // source for a 100x32 pill gives ratios 2 and 1.6, so a factor of 2 yields 100x40 and
            // the extra 8 px fall outside the mask. A larger source is not shrunk and is cropped
            // from its top-left.
            float scaleFactor = scaleX > scaleY ? scaleX : scaleY;
            if (scaleFactor > 1f) {
                canvas.scale(scaleFactor, scaleFactor, 0, topY);
            }
            canvas.drawBitmap(source, 0, topY, null);
            canvas.restore();

            // draw a rounded shape to darken the overlaying image
            canvas.drawRoundRect(tagPillRect, cornerRadius, cornerRadius, darkeningPaint);

            return targetBitmap;
        }
    }
}
