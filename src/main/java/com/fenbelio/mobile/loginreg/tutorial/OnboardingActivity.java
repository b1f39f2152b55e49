/*
 * Runs the onboarding flow. It shows a landing video with a swipe hint, then a horizontal
 * slideshow of tutorial pages, the login screen or the main feed, and finally a timed splash
 * sequence before the feed opens. The activity owns a VideoSystem: it creates it in onStart and
 * releases its player in onStop. It also hosts the slideshow adapter, which drives playback, swipe
 * hints, tap targets and tooltips through the OnboardingInterfaces callbacks. The
 * isInSlideshowMode flag decides whether resuming replays the landing video or tells the
 * registered client that the host resumed. A single disposable tracks the current tooltip bitmap
 * load.
 */
package com.fenbelio.mobile.loginreg.tutorial;

import org.koin.java.KoinJavaComponent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.functions.Consumer;

import io.reactivex.rxjava3.schedulers.Schedulers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Pair;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.ImgurBaseActivity;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.common.ui.systemwindowinsets.SystemWindowInsets;
import com.fenbelio.mobile.common.ui.systemwindowinsets.SystemWindowInsetsProvider;
import com.fenbelio.mobile.common.ui.view.DisableScrollLinearLayoutManager;
import com.fenbelio.mobile.common.ui.view.SwipeCircleIndicatorDrawable;
import com.fenbelio.mobile.common.ui.view.TapTargetRippleFrameLayout;
import com.fenbelio.mobile.engine.authentication.LoginReason;
import com.fenbelio.mobile.loginreg.Login2Activity;
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity;
import com.fenbelio.mobile.tutorial.OnboardingSlideshowAdapter;
import com.fenbelio.mobile.tutorial.OnboardingUtils;
import com.fenbelio.mobile.tutorial.SlideshowIntroAnimator;
import com.fenbelio.mobile.tutorial.SlideshowItemDecoration;
import com.fenbelio.mobile.tutorial.VideoSystem;
import com.fenbelio.mobile.util.AnimationUtils;
import com.fenbelio.mobile.util.DrawableUtils;
import com.fenbelio.mobile.util.GalleryUtils;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.util.ViewUtils;
import com.fenbelio.mobile.util.WindowUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import timber.log.Timber;

public class OnboardingActivity
        extends ImgurBaseActivity
        implements OnboardingInterfaces.PlaybackStateChangeListener, OnboardingInterfaces.ExoPlayerHost,
        OnboardingInterfaces.SlideshowHost, TapTargetRippleFrameLayout.TapTargetTooltipListener {
    /**
     * Landing video and its native size in pixels; the size feeds getPupScalingMatrix.
     */
    private static final String PUP_BALL_VIDEO_LOCATION = "file:///android_asset/videos/pup_ball.mp4";
    private static final int PUP_BALL_VIDEO_WIDTH = 800;
    private static final int PUP_BALL_VIDEO_HEIGHT = 800;
    public static final String PREF_IS_NEW_USER_ACCOUNT = "com.fenbelio.mobile.loginreg.tutorial.PREF_IS_NEW_USER_ACCOUNT";
    public static final String EXTRA_IS_NEW_USER_ACCOUNT = "com.fenbelio.mobile.loginreg.tutorial.EXTRA_IS_NEW_USER_ACCOUNT";
    /**
     * Delay in milliseconds passed to postDelayed, both before the first splash text fades and
     * before the feed opens.
     */
    private static final int SPLASH_SCREEN_ANIMATION_DELAY = 3000;
    VideoSystem videoSystem;
    TextureView textureView;
    FrameLayout landingContainer;
    TextView mainLabelTextView;
    TextView swipeTextView;
    TextView creditTextView;
    RecyclerView recyclerView;
    OnboardingSlideshowAdapter adapter;
    /**
     * Current tooltip bitmap subscription; it is replaced on each showExpandedTooltip call and
     * disposed in onDestroy.
     */
    Disposable disposable = null;
    AppCompatImageView tooltipImageView;
    TapTargetRippleFrameLayout tapTargetView;
    /**
     * Set by the slideshow through setExoPlayerClient and cleared in onDestroy; it can be null, so
     * each use here checks it first.
     */
    OnboardingInterfaces.ExoPlayerClient exoPlayerClient;

    FrameLayout rootView;
    /**
     * False on the landing screen and true once startSlideshow runs; onResume and onStartPlayback
     * branch on it.
     */
    boolean isInSlideshowMode;

    /**
     * Pads the root view by the system bar insets so content is not drawn under them. It is
     * registered in onCreate and removed in onDestroy, and it returns Unit because it implements a
     * Kotlin function type.
     */
    private final Function1<SystemWindowInsets, Unit> windowInsetsChangedListener = new Function1<SystemWindowInsets, Unit>() {
        @Override
        public Unit invoke(SystemWindowInsets windowInsets) {
            View container = requireViewById(R.id.base_root_view);
            container.setPadding(windowInsets.getLeftInset(),
                    windowInsets.getTopInset(),
                    windowInsets.getRightInset(),
                    windowInsets.getBottomInset());
            return Unit.INSTANCE;
        }
    };

    /**
     * Android requires FLAG_ACTIVITY_NEW_TASK when starting from a non-Activity context; from an
     * Activity it starts normally with a fade transition.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, OnboardingActivity.class);
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public void playVideo(String videoUri, int loopStart, TextureView finalTextureView) {
        // Creates the player on demand, because onStop releases it and a client may ask for
        // playback before onStart runs again.
        if (videoSystem == null) {
            initExoPlayer();
        }
        videoSystem.playVideo(videoUri, finalTextureView);
    }

    @Override
    public void setExoPlayerClient(OnboardingInterfaces.ExoPlayerClient client) {
        this.exoPlayerClient = client;
    }

    @Override
    public OnboardingInterfaces.ExoPlayerClient getExoPlayerClient() {
        return this.exoPlayerClient;
    }

    @Override
    public void stopVideo() {
        if (videoSystem != null) {
            videoSystem.stopVideo();
        }
    }

    @Override
    public void showSwipeText() {
        // Fades the hint in and starts its circle indicator animation, but only if the background
        // is still the SwipeCircleIndicatorDrawable set in onCreate.
        AnimationUtils.fadeIn(swipeTextView);
        final Drawable background = swipeTextView.getBackground();
        if (background instanceof SwipeCircleIndicatorDrawable) {
            ((SwipeCircleIndicatorDrawable) background).start();
        }
    }

    @Override
    public void hideSwipeText() {
        AnimationUtils.fadeOutAndSetGone(swipeTextView);
    }

    @Override
    public void showExpandedTooltip(@DrawableRes int res, int circleRadius, boolean showBelow) {
        final FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) tooltipImageView.getLayoutParams();
        // Clears the old image so a stale tooltip is not shown while the new one loads.
        tooltipImageView.setImageDrawable(null);

        // Disposes any earlier load first, so that its result cannot arrive after this one and
        // overwrite it.
        RxUtils.safeDispose(disposable);
        // Loads the drawable and resizes it on an io thread, with twice the left margin as
        // argument. It then computes a clip center pair from the tap target's center and radius
        // and the margins, and positions the view on the main thread. Finally it crops to
        // circleRadius on io and sets the bitmap on the main thread.
        disposable = DrawableUtils.getBitmapAsync(res).observeOn(Schedulers.io())
                .map(new ResizeBitmapToScreenWidthFunction(lp.leftMargin * 2))
                .map(new CalculateClipCenterPointFunction(tapTargetView.getCenterPoint(), tapTargetView.getTapTargetRadius(), lp.leftMargin, lp.topMargin, showBelow))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(doTooltipImageTranslation(showBelow, lp.bottomMargin + lp.topMargin))
                .observeOn(Schedulers.io())
                .map(new CircleRadiusCropBitmapFunction(circleRadius))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        value -> {
                            Bitmap bitmap = value;

                            // A nearly opaque view is reset to transparent and faded in, so each
                            // new tooltip appears with a fade.
                            if (tooltipImageView.getAlpha() >= 0.95f) {
                                tooltipImageView.setAlpha(0f);
                                AnimationUtils.fadeIn(tooltipImageView);
                            }

                            // Skips null or recycled results, which cannot be drawn.
                            if (bitmap != null && !bitmap.isRecycled()) {
                                tooltipImageView.setImageBitmap(bitmap);
                            }

                        },
                        value -> Timber.e(value, "Error trying to load tooltip bitmap")
                );

        // Show the ripple around the tap target
        tapTargetView.showExpandedRipple(circleRadius);
    }

    /**
     * Translates the tap tooltip image in the vertical axis. Translates the image so that it
     * appears below the tap target if {@code showBelow} is {@code true}.
     *
     * @param showBelow whether or not to show below the tap target
     */
    Consumer<Pair<?, Bitmap>> doTooltipImageTranslation(final boolean showBelow, final int totalMargin) {
        // Below the target, the image's top sits one tap-target radius under the center. Above it,
        // the image moves up by the radius, the bitmap height and both vertical margins. Example:
        // center y 600, radius 100, height 300 and totalMargin 40 give 700 below and 160 above.
        return new Consumer<Pair<?, Bitmap>>() {

            @Override
            public void accept(Pair<?, Bitmap> value) {
                Pair<?, Bitmap> pair = value;
                int translationY = showBelow
                        ? tapTargetView.getTapTargetRadius()
                        : -tapTargetView.getTapTargetRadius() - pair.second.getHeight() - totalMargin;

                tooltipImageView.setTranslationY((float) (tapTargetView.getCenterPoint().y + translationY));
            }
        };
    }

    @Override
    public void showTouchTarget(Point p, float radius) {
        tapTargetView.showTapTarget(p, radius);
    }

    @Override
    public void onStartPlayback() {
        // On first playback the view is still transparent from onCreate, so it fades in over 500
        // ms. Later starts in slideshow mode are passed to the client instead.
        if (textureView.getAlpha() < 0.01f) {
            textureView.animate()
                    .alpha(1f)
                    .setDuration(500)
                    .setInterpolator(new LinearInterpolator());
        } else if (isInSlideshowMode) {
            if (exoPlayerClient != null) {
                exoPlayerClient.onPlaybackStarted();
            }
        }
    }

    @Override
    public void onPreStartPlayback() {

    }

    @Override
    public void onStopPlayback() {
        if (exoPlayerClient != null) {
            exoPlayerClient.onPlaybackStopped();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the views, then hides the video surface until playback starts. It also wires the
        // landing container so a dismiss gesture hides the hint and takes the non-slideshow path
        // of dismissLandingContainer.
        setContentView(R.layout.activity_onboarding);

        textureView = findViewById(R.id.video_view);
        landingContainer = findViewById(R.id.animated_container);
        recyclerView = findViewById(R.id.ffsdm_onboarding_recycler_view);
        mainLabelTextView = findViewById(R.id.textview_main_label_animated);
        swipeTextView = findViewById(R.id.textview_discover_tooltip);

        final SwipeCircleIndicatorDrawable d = new SwipeCircleIndicatorDrawable(swipeTextView);
        swipeTextView.setBackground(d);

        creditTextView = findViewById(R.id.textview_onboarding_video_credit);
        tooltipImageView = findViewById(R.id.iv_tooltip);
        tapTargetView = findViewById(R.id.ripple_tap_target);
        tapTargetView.setTapTargetTooltipListener(this);
        rootView = findViewById(R.id.base_root_view);

        // Logged-in users get the black background immediately instead of through the slideshow
        // color animation.
        if (ImgurApplication.component().imgurAuth().isLoggedIn()) {
            rootView.setBackgroundColor(getResources().getColor(R.color.theme_black));
        }

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Kept transparent until onStartPlayback fades it in.
        textureView.setAlpha(0f);

        isInSlideshowMode = false;
        landingContainer.setOnTouchListener(new LandingScreenDismissTouchHelper(this, landingContainer, () -> {
            hideSwipeText();
            dismissLandingContainer(false);
        }));

        KoinJavaComponent.<SystemWindowInsetsProvider>get(SystemWindowInsetsProvider.class).addWindowInsetsChangedListener(windowInsetsChangedListener);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Recreates the player after onStop released it.
        initExoPlayer();
    }

    private void initExoPlayer() {
        // Creates the VideoSystem once and registers this activity for playback state callbacks;
        // later calls only re-initialize its player.
        if (videoSystem == null) {
            videoSystem = new VideoSystem();
            videoSystem.setOnPlaybackStateChanged(this);
        }

        videoSystem.initExoPlayer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the landing screen the video is restarted on every resume and scaled to fill the
        // screen height; in slideshow mode the client decides what to play.
        if (!isInSlideshowMode) {
            videoSystem.playVideo(PUP_BALL_VIDEO_LOCATION, textureView);
            textureView.setTransform(getPupScalingMatrix());
        } else if (isInSlideshowMode) {
            if (exoPlayerClient != null) {
                exoPlayerClient.onHostResumed();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the player; onStart and playVideo recreate it.
        videoSystem.releaseExoPlayer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.exoPlayerClient = null;
        RxUtils.safeDispose(disposable);

        final SystemWindowInsetsProvider windowInsetsProvider = KoinJavaComponent.get(SystemWindowInsetsProvider.class);
        windowInsetsProvider.removeWindowInsetsChangedListener(windowInsetsChangedListener);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request 42000, a successful result skips to the feed and any other result closes
        // onboarding; other request codes go to the superclass.
        if (requestCode == 42000) {
            if (resultCode == RESULT_OK) {
                skipOnboarding();
            } else {
                finish();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public Matrix getPupScalingMatrix() {
        // The square video is stretched to the view by default, so x is rescaled to keep it square
        // at full screen height, then the image is shifted left by half the overflow. Example: a
        // 1080x2340 screen gives aspectRatio 2.925, estimatedWidth 2340, xScale about 2.17 and a
        // shift of -630.
        final Matrix matrix = new Matrix();
        final int minimumWidth = WindowUtils.getDeviceWidthPx();
        final int height = WindowUtils.getDeviceHeightPx();
        final float aspectRatio = height / (float) PUP_BALL_VIDEO_HEIGHT;
        // truncated to whole pixels
        final int estimatedWidth = (int) (PUP_BALL_VIDEO_WIDTH * aspectRatio);
        final float xScale = ((float) estimatedWidth) / minimumWidth;
        final float yScale = 1f;
        matrix.postScale(xScale, yScale);
        // translate so that the center of the video stays in the center of the screen
        final float leftShiftCorrection = -((estimatedWidth / 2) - (minimumWidth / 2));
        final float topShiftCorrection = 0;
        matrix.postTranslate(leftShiftCorrection, topShiftCorrection);
        return matrix;
    }

    @Override
    public void onTapTargetTooltipDismissed() {
        // Replays the client's video and tells the adapter. The final splash starts only when the
        // adapter's active position is 3.
        if (exoPlayerClient != null) {
            exoPlayerClient.replayVideo();
        }

        adapter.onTapTargetTooltipDismissed();
        if (adapter.getCurrentActivePosition() == 3) {
            startFinalSplashScreen();
        }
    }

    /**
     * First step of the splash chain: it shows the second text and fades it in. The next runnable
     * runs another alpha animation on the same text, and the finish runnable then waits the delay
     * again before opening the feed.
     */
    Runnable getFirstSplashRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                mainLabelTextView.setText(R.string.onboarding_discover_splash_2);
                mainLabelTextView
                        .animate()
                        .alpha(1.0f)
                        .setDuration(ResourceConstants.getAnimDurationMedium())
                        .setInterpolator(new LinearInterpolator())
                        .withEndAction(getSecondSplashRunnable());
            }
        };
    }

    Runnable getSecondSplashRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                mainLabelTextView.setText(R.string.onboarding_discover_splash_2);
                mainLabelTextView
                        .animate()
                        .alpha(1.0f)
                        .setDuration(ResourceConstants.getAnimDurationMedium())
                        .setInterpolator(new LinearInterpolator())
                        .withEndAction(getFinishRunnable());
            }
        };
    }

    Runnable getFinishRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                // Waits SPLASH_SCREEN_ANIMATION_DELAY ms after the last animation ends, then
                // leaves onboarding for the feed.
                mainLabelTextView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        launchGalleryDetailOnboarding();
                    }
                }, SPLASH_SCREEN_ANIMATION_DELAY);

            }
        };
    }

    void skipOnboarding() {
        // Records onboarding as completed before finishing, then opens the feed with the last
        // saved gallery sort.
        OnboardingUtils.setUserHasCompletedOnboarding();
        finish();
        GridAndFeedNavActivity.Companion.start(this, GalleryUtils.getLastGallerySortBundle());
    }

    void launchGalleryDetailOnboarding() {
        OnboardingUtils.setUserHasCompletedOnboarding();
        finish();
        GridAndFeedNavActivity.Companion.start(this, GalleryUtils.getLastGallerySortBundle());
    }

    void startFinalSplashScreen() {
        // Turns the screen into a centered splash. It brings back the landing container that
        // dismissLandingContainer moved off screen, and removes its touch listener so it cannot be
        // dismissed again. It also hides the video, hint and credit, and fades out the slideshow.
        rootView.setBackgroundColor(getResources().getColor(R.color.theme_black));
        landingContainer.setTranslationX(0f);
        landingContainer.setAlpha(1f);
        landingContainer.setVisibility(View.VISIBLE);
        landingContainer.setOnTouchListener(null);
        creditTextView.setVisibility(View.GONE);
        swipeTextView.setVisibility(View.GONE);
        textureView.setVisibility(View.GONE);

        mainLabelTextView.setTranslationX(0f);
        mainLabelTextView.setAlpha(1f);

        final Resources resources = getResources();
        // getDimension returns pixels while setTextSize(float) takes scaled pixels, so dividing by
        // density converts the value; for example, 48 px at density 2 gives 24.
        final float titleTextSize = resources.getDimension(R.dimen.text_regular_xlarge) / resources.getDisplayMetrics().density;
        mainLabelTextView.setTextSize(titleTextSize);
        final FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mainLabelTextView.getLayoutParams();
        lp.gravity = Gravity.CENTER;
        mainLabelTextView.setGravity(Gravity.CENTER);
        mainLabelTextView.setText(R.string.onboarding_discover_splash_1);
        AnimationUtils.fadeOutAndSetGone(recyclerView);

        // After the delay the first text fades out, and getFirstSplashRunnable continues the
        // chain.
        mainLabelTextView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mainLabelTextView
                        .animate()
                        .alpha(0f)
                        .setDuration(ResourceConstants.getAnimDurationMedium())
                        .setInterpolator(new LinearInterpolator())
                        .withEndAction(getFirstSplashRunnable());
            }
        }, SPLASH_SCREEN_ANIMATION_DELAY);
    }

    /**
     * Animates the landing screen container off screen, then either starts the slideshow
     * or moves on to login or the main feed.
     *
     * @param isFromSwipeText whether to start the slideshow right away
     */
    public void dismissLandingContainer(final boolean isFromSwipeText) {
        // Slides the container one screen width left while fading it, and waits for the animation
        // to end before stopping the video and choosing the next screen.
        landingContainer.animate()
                .alpha(0f)
                .translationXBy(-WindowUtils.getDeviceWidthPx())
                .setDuration(ResourceConstants.getAnimDurationShort())
                .setInterpolator(new DecelerateInterpolator())
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        videoSystem.stopVideo();
                        landingContainer.setVisibility(View.GONE);
                        if (isFromSwipeText) {
                            startSlideshow(false);
                        } else {
                            // Logged-out users go to login with login reason 10. Logged-in users
                            // see the slideshow only if the new-account preference is set;
                            // otherwise they go straight to the feed.
                            final boolean isUserLoggedIn = ImgurApplication.component()
                                    .imgurAuth()
                                    .isLoggedIn();
                            if (isUserLoggedIn) {
                                boolean isNewlyCreatedAccount = ImgurApplication.component()
                                        .sharedPrefs()
                                        .getBoolean(PREF_IS_NEW_USER_ACCOUNT, false);
                                if (isNewlyCreatedAccount) {
                                    startSlideshow(false);
                                } else {
                                    skipOnboarding();
                                }
                            } else {
                                LoginReason.setLoginReasonPref(10);
                                Login2Activity.start(OnboardingActivity.this);
                                overridePendingTransition(R.anim.slide_up, R.anim.slide_down_partially);
                            }
                        }
                    }
                });
    }

    /**
     * Starts the slideshow state.
     */
    void startSlideshow(final boolean skipAnimation) {
        // Sets the flag first so onResume and onStartPlayback switch to slideshow behaviour.
        isInSlideshowMode = true;
        recyclerView.setVisibility(View.VISIBLE);
        // This activity is passed twice, matching the host interfaces it implements.
        adapter = new OnboardingSlideshowAdapter(recyclerView, this, this);
        recyclerView.setItemAnimator(new SlideshowIntroAnimator());
        recyclerView.addItemDecoration(new SlideshowItemDecoration(getResources().getDimensionPixelOffset(R.dimen.onboarding_slideshow_peek_horz)));
        recyclerView.setLayoutManager(new DisableScrollLinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new OnboardingPagingRecyclerViewScrollListener(recyclerView, adapter));
        // Items are added on a later main-thread pass, after this setup and the layout manager are
        // in place.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                adapter.addItems();
            }
        });
        // Snaps scrolling to one page, while the scroll listener additionally moves the settled
        // page by one at a time.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);

        // With skipAnimation the final color is set directly; otherwise it animates from
        // theme_black.
        if (skipAnimation) {
            rootView.setBackgroundColor(getResources().getColor(R.color.light_theme_black));
        } else {
            ViewUtils.animateBackgroundColor(rootView, R.color.theme_black, R.color.light_theme_black, ResourceConstants.getAnimDurationLong());
        }
    }
}
