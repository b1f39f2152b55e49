/*
 * Runs the onboarding flow in three stages: a landing screen over a scaled looping video, then a
 * horizontal slideshow whose active slide registers itself as the video client, then a closing
 * splash that hands off to the feed or a gallery detail screen. One VideoSystem is created in
 * onStart and released in onStop, and its playback callbacks are forwarded to whichever
 * ExoPlayerClient a slide has set. isInSlideshowMode decides whether a resume restarts the landing
 * video or only notifies that client. Dismissing the landing leads to the slideshow, to login, or
 * straight to the feed, depending on login state and a stored new-account flag.
 */
package com.fenbelio.mobile.tutorial;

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

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.O;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.ImgurBaseActivity;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.auth.LoginReason;
import com.fenbelio.mobile.gallery.feed.GridAndFeedActivity;
import com.fenbelio.mobile.gallery.inside.GalleryDetail2Activity;
import com.fenbelio.mobile.loginreg.Login2Activity;
import com.fenbelio.mobile.util.ActivePageLinearRecyclerviewScrollListener;
import com.fenbelio.mobile.util.AnimationUtils;
import com.fenbelio.mobile.util.DrawableUtils;
import com.fenbelio.mobile.util.FeatureUtils;
import com.fenbelio.mobile.util.GalleryUtils;
import com.fenbelio.mobile.util.ViewUtils;
import com.fenbelio.mobile.util.WindowUtils;
import com.fenbelio.mobile.view.DisableScrollLinearLayoutManager;
import com.fenbelio.mobile.view.SwipeCircleIndicatorDrawable;
import com.fenbelio.mobile.view.TapTargetRippleFrameLayout;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import m.c.b_2;

import rx.schedulers.Schedulers;

@SuppressWarnings("PMD.GodClass")
public class OnboardingActivity extends ImgurBaseActivity implements
        OnboardingInterfaces.PlaybackStateChangeListener,
        OnboardingInterfaces.ExoPlayerHost,
        OnboardingInterfaces.SlideshowHost,
        TapTargetRippleFrameLayout.TapTargetTooltipListener {
    /**
     * Shared-preferences key written when a login result reports a new account and my-feed is
     * disabled; read after the landing is dismissed to choose between the slideshow and skipping
     * onboarding.
     */
    public static final String PREF_IS_NEW_USER_ACCOUNT = "com.fenbelio.mobile.tutorial.PREF_IS_NEW_USER_ACCOUNT";
    /**
     * Boolean extra read from the login result; missing data or a missing extra both count as
     * false.
     */
    public static final String EXTRA_IS_NEW_USER_ACCOUNT = "com.fenbelio.mobile.tutorial.EXTRA_IS_NEW_USER_ACCOUNT";
    private static final String PUP_BALL_VIDEO_LOCATION = "file:///android_asset/videos/pup_ball.mp4";
    /**
     * Pixel size of the landing video, used by getPupScalingMatrix; width and height are equal, so
     * the clip is square.
     */
    private static final int PUP_BALL_VIDEO_WIDTH = 800;
    private static final int PUP_BALL_VIDEO_HEIGHT = 800;
    // Pause between the steps of the final splash screen animation.
    private static final int SPLASH_SCREEN_ANIMATION_DELAY = 3000;

    /**
     * Created lazily by initExoPlayer and released on every onStop; onStart recreates the player
     * before onResume uses it.
     */
    VideoSystem videoSystem;

    FrameLayout rootView;
    FrameLayout landingContainer;
    RecyclerView recyclerView;
    TextureView textureView;
    TextView mainLabelTextView;
    TextView swipeTextView;
    TextView creditTextView;

    /**
     * Only assigned in startSlideshow, so it stays null while the landing screen is up;
     * onTapTargetTooltipDismissed relies on the slideshow having started.
     */
    OnboardingSlideshowAdapter adapter;
    /**
     * Set by a slide through setExoPlayerClient and cleared in onDestroy; each use is null-checked
     * because playback callbacks can come before any slide registers.
     */
    OnboardingInterfaces.ExoPlayerClient exoPlayerClient;

    AppCompatImageView tooltipImageView;
    TapTargetRippleFrameLayout tapTargetView;

    // true once the slideshow has started, false while the landing screen is shown
    boolean isInSlideshowMode;

    /**
     * The listener is registered only when a new VideoSystem is built, so repeated onStart calls
     * reuse the same instance and only re-init its player.
     */
    private void initExoPlayer() {
        if (videoSystem == null) {
            videoSystem = new VideoSystem();
            videoSystem.setOnPlaybackStateChanged(this);
        }
        videoSystem.initExoPlayer();
    }

    private void hideSwipeTextAndDismissLanding(View view) {
        hideSwipeText();
        dismissLandingContainer(true);
    }

    /**
     * From an activity the launch uses a fade transition; from any other context
     * FLAG_ACTIVITY_NEW_TASK is added, because the platform requires it when starting an activity
     * from outside an activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, OnboardingActivity.class);

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity, intent);
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } else {
            safedk_Intent_addFlags_0e74ef143ff6b4db2d2ac3ec8bd8b4df(intent, Intent.FLAG_ACTIVITY_NEW_TASK);
            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 42000 is handled here and everything else goes to the base class; a
        // result other than RESULT_OK finishes onboarding.
        if (requestCode == 42000) {
            if (resultCode == RESULT_OK) {
                boolean isNewUserAccount = false;
                if (data != null) {
                    isNewUserAccount = safedk_Intent_getBooleanExtra_e6068b21c912ff007af22297aa28d38e(
                            data, EXTRA_IS_NEW_USER_ACCOUNT, false);
                }

                // A new account still skips the slideshow when my-feed is enabled; otherwise the
                // flag is persisted before the slideshow starts.
                if (isNewUserAccount && !FeatureUtils.myFeedEnabled()) {
                    // show the slideshow.  it leads to a gallery detail onboarding.
                    ImgurApplication.component().sharedPrefs().edit()
                            .putBoolean(PREF_IS_NEW_USER_ACCOUNT, true)
                            .apply();

                    startSlideshow(true);
                } else {
                    // not a new account, or the feed is enabled
                    skipOnboarding();
                }
            } else {
                finish();
            }

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_onboarding);

        textureView = findViewById(R.id.texture_view);
        landingContainer = findViewById(R.id.landing_container);
        recyclerView = findViewById(R.id.recycler_view);
        mainLabelTextView = findViewById(R.id.big_text_tv);
        swipeTextView = findViewById(R.id.swipe_tv);
        // The swipe hint draws its own animated circle as its background; showSwipeText later
        // starts it by checking for this drawable type.
        SwipeCircleIndicatorDrawable circleIndicatorDrawable =
                new SwipeCircleIndicatorDrawable(swipeTextView);
        swipeTextView.setBackground(circleIndicatorDrawable);
        creditTextView = findViewById(R.id.credit_tv);
        tooltipImageView = findViewById(R.id.slide_tooltip_image);
        tapTargetView = findViewById(R.id.tap_target_view);
        tapTargetView.setTapTargetTooltipListener(this);
        rootView = (FrameLayout) findViewById(R.id.root);

        // Logged-in users start on green, the colour that startSlideshow animates away from.
        if (ImgurApplication.component().imgurAuth().isLoggedIn()) {
            rootView.setBackgroundColor(getResources().getColor(R.color.orionGreen));
        }

        // With a transparent window background, only the root view's colour shows behind the
        // content.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The video view starts invisible; onStartPlayback fades it in once playback begins.
        textureView.setAlpha(0f);
        isInSlideshowMode = false;

        // A swipe on the landing calls dismissLandingContainer(false), which routes by login state
        // instead of always opening the slideshow.
        landingContainer.setOnTouchListener(new LandingScreenDismissTouchHelper(this,
                landingContainer, () -> {
                    hideSwipeText();
                    dismissLandingContainer(false);
                }));

        TutorialAnalytics.trackLaunchPageAppeared();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the slide's client means later playback callbacks skip it.
        exoPlayerClient = null;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // On the landing screen, each resume restarts the landing video and reapplies the scaling
        // matrix; in slideshow mode the active client is told instead.
        if (!isInSlideshowMode) {
            videoSystem.playVideo(PUP_BALL_VIDEO_LOCATION, 0L, textureView);
            textureView.setTransform(getPupScalingMatrix());
        } else if (isInSlideshowMode && exoPlayerClient != null) {
            exoPlayerClient.onHostResumed();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        initExoPlayer();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The player is released on every stop, which is why onStart has to recreate it.
        videoSystem.releaseExoPlayer();
    }

    /**
     * Slides the landing a full screen width to the left while fading it, then stops the landing
     * video and hides the container before routing. Passing true goes straight to the slideshow.
     * Passing false sends logged-out users to login with reason 10, sends new accounts to the
     * slideshow, and sends everyone else to the feed.
     */
    public void dismissLandingContainer(boolean shouldStartSlideShow) {
        landingContainer.animate().alpha(0f)
                .translationXBy(-WindowUtils.getDeviceWidthPx())
                .setDuration(ResourceConstants.getAnimDurationShort())
                .setInterpolator(new DecelerateInterpolator())
                .withEndAction(() -> {
                    videoSystem.stopVideo();
                    landingContainer.setVisibility(View.GONE);
                    if (shouldStartSlideShow) {
                        startSlideshow(false);
                    } else {
                        if (ImgurApplication.component().imgurAuth().isLoggedIn()) {
                            boolean isNewAccount =
                                    ImgurApplication.component().sharedPrefs()
                                            .getBoolean(PREF_IS_NEW_USER_ACCOUNT, false);
                            if (isNewAccount) {
                                // show the slideshow.  it leads to a gallery detail onboarding.
                                startSlideshow(false);
                            } else {
                                skipOnboarding();
                            }
                        } else {
                            LoginReason.setLoginReasonPref(10);
                            Login2Activity.start(this);
                            overridePendingTransition(R.anim.slide_in_right, R.anim.nothing);
                        }
                    }
                });
    }

    @SuppressWarnings("ConstantConditions")
    b_2<Pair<Point, Bitmap>> doTooltipImageTranslation(boolean shouldShowLeft,
                                                       int xMargin) {
        return p -> {
            // Place the tooltip either below the tap target or above it, clear of the bitmap's height.
            final int yTranslation = shouldShowLeft
                    ? tapTargetView.getTapTargetRadius()
                    : -tapTargetView.getTapTargetRadius() - p.second.getHeight() - xMargin;
            tooltipImageView.setTranslationY(tapTargetView.getCenterPoint().y + yTranslation);
        };
    }

    @Override
    public void onTapTargetTooltipDismissed() {
        if (exoPlayerClient != null) {
            exoPlayerClient.replayVideo();
        }
        adapter.onTapTargetTooltipDismissed();

        // dismissing the tooltip at position 3 ends the slideshow
        if (adapter.getCurrentActivePosition() == 3) {
            startFinalSplashScreen();
        }
    }

    @Override
    public OnboardingInterfaces.ExoPlayerClient getExoPlayerClient() {
        return exoPlayerClient;
    }

    @Override
    public void setExoPlayerClient(OnboardingInterfaces.ExoPlayerClient client) {
        exoPlayerClient = client;
    }

    @Override
    public void playVideo(String videoPath, int loopCount, TextureView textureView) {
        // A slide can ask for playback while no VideoSystem exists yet, so one is built on demand.
        if (videoSystem == null) {
            initExoPlayer();
        }
        videoSystem.playVideo(videoPath, loopCount, textureView);
    }

    @Override
    public void stopVideo() {
        if (videoSystem != null) {
            videoSystem.stopVideo();
        }
    }

    @Override
    public void onPreStartPlayback() {
    }

    @Override
    public void onStartPlayback() {
        // An alpha under 0.01 means the view is still hidden from onCreate. The first playback
        // therefore only fades it in over 500 ms without telling the client; later starts in
        // slideshow mode are forwarded.
        if (textureView.getAlpha() < 0.01f) {
            textureView.animate()
                    .alpha(1f)
                    .setDuration(500L)
                    .setInterpolator(new LinearInterpolator());
        } else if (isInSlideshowMode && exoPlayerClient != null) {
            exoPlayerClient.onPlaybackStarted();
        }
    }

    @Override
    public void onStopPlayback() {
        if (exoPlayerClient != null) {
            exoPlayerClient.onPlaybackStopped();
        }
    }

    /**
     * Builds the horizontal slideshow with a scroll-disabled linear layout, an intro item
     * animator, padding decoration and a paging listener that reports settled pages to the
     * adapter. Items are added through post, on a later message-loop pass, not during this call.
     * Passing true sets the dark background at once; passing false animates it from green.
     */
    void startSlideshow(boolean isNewUserAccountOnboarding) {
        TutorialAnalytics.trackTutorialStarted();
        isInSlideshowMode = true;
        recyclerView.setVisibility(View.VISIBLE);

        adapter = new OnboardingSlideshowAdapter(recyclerView, this, this);

        recyclerView.setItemAnimator(new SlideshowIntroAnimator());
        recyclerView.addItemDecoration(new SlideshowItemDecoration(getResources()
                .getDimensionPixelOffset(R.dimen.onboarding_slideshow_padding)));
        recyclerView.setLayoutManager(new DisableScrollLinearLayoutManager(this,
                RecyclerView.HORIZONTAL,
                false));
        recyclerView.setAdapter(adapter);
        ActivePageLinearRecyclerviewScrollListener scrollListener =
                new OnboardingPagingRecyclerViewScrollListener(recyclerView, adapter);
        recyclerView.addOnScrollListener(scrollListener);

        recyclerView.post(() -> adapter.addItems());
        new O()
                .attachToRecyclerView(recyclerView);
        if (isNewUserAccountOnboarding) {
            rootView.setBackgroundColor(getResources().getColor(R.color.boldlyGoBlack));
        } else {
            ViewUtils.animateBackgroundColor(rootView,
                    R.color.orionGreen, R.color.boldlyGoBlack,
                    ResourceConstants.getAnimDurationLong());
        }
    }

    /**
     * Records completion, finishes this screen and opens the feed with the last gallery sort.
     */
    void skipOnboarding() {
        OnboardingUtils.setUserHasCompletedOnboarding();
        finish();
        GridAndFeedActivity.start(this, GalleryUtils.getLastGallerySortBundle());
    }

    /**
     * Reuses the landing container as the closing splash. It resets the translation and alpha left
     * by dismissLandingContainer, removes its swipe listener, and hides everything except the main
     * label, which is centred at a larger size. Part 1 stays for SPLASH_SCREEN_ANIMATION_DELAY and
     * then fades out. getFirstSplashRunnable and getSecondSplashRunnable each set part 2 and
     * animate it to full alpha, and getFinishRunnable then waits the delay again before leaving.
     */
    void startFinalSplashScreen() {
        rootView.setBackgroundColor(getResources().getColor(R.color.orionGreen));

        landingContainer.setTranslationX(0f);
        landingContainer.setAlpha(1f);
        landingContainer.setVisibility(View.VISIBLE);
        landingContainer.setOnTouchListener(null);

        creditTextView.setVisibility(View.GONE);
        swipeTextView.setVisibility(View.GONE);
        textureView.setVisibility(View.GONE);

        mainLabelTextView.setTranslationX(0f);
        mainLabelTextView.setAlpha(1f);

        Resources res = getResources();
        float density = res.getDisplayMetrics().density;
        float px = res.getDimension(R.dimen.onboarding_final_splash_screen_text_size);
        // setTextSize takes scaled pixels, so the dimension in pixels is divided by density: 48 px
        // at density 2 becomes 24.
        float textSize = px / density;
        mainLabelTextView.setTextSize(textSize);
        ((FrameLayout.LayoutParams) mainLabelTextView.getLayoutParams()).gravity = Gravity.CENTER;
        mainLabelTextView.setGravity(Gravity.CENTER);

        mainLabelTextView.setText(R.string.onboarding_final_splash_part_1);

        AnimationUtils.fadeOutAndSetGone(recyclerView);

        // Keep the first splash text on screen for a while before fading it out.
        mainLabelTextView.postDelayed(() -> mainLabelTextView.animate()
                .alpha(0f)
                .setDuration(ResourceConstants.getAnimDurationMedium())
                .setInterpolator(new LinearInterpolator())
                .withEndAction(getFirstSplashRunnable()), SPLASH_SCREEN_ANIMATION_DELAY);

        AppboyOnboardingHelper.setOnboardingStage(-100);
    }

    /**
     * Last step of the splash chain: waits 3000 ms after the label reaches full alpha, then
     * launches the next screen.
     */
    Runnable getFinishRunnable() {
        return () -> mainLabelTextView.postDelayed(
                this::launchGalleryDetailOnboarding, SPLASH_SCREEN_ANIMATION_DELAY);
    }

    Runnable getSecondSplashRunnable() {
        return () -> {
            mainLabelTextView.setText(R.string.onboarding_final_splash_part_2);
            mainLabelTextView.animate()
                    .alpha(1f)
                    .setDuration(ResourceConstants.getAnimDurationMedium())
                    .setInterpolator(new LinearInterpolator())
                    .withEndAction(getFinishRunnable());
        };
    }

    Runnable getFirstSplashRunnable() {
        return () -> {
            mainLabelTextView.setText(R.string.onboarding_final_splash_part_2);
            mainLabelTextView.animate()
                    .alpha(1f)
                    .setDuration(ResourceConstants.getAnimDurationMedium())
                    .setInterpolator(new LinearInterpolator())
                    .withEndAction(getSecondSplashRunnable());
        };
    }

    /**
     * Finishes first and then starts the next screen from this activity: the feed when my-feed is
     * enabled, otherwise the gallery detail onboarding.
     */
    void launchGalleryDetailOnboarding() {
        OnboardingUtils.setUserHasCompletedOnboarding();
        TutorialAnalytics.trackFinished();
        finish();

        if (FeatureUtils.myFeedEnabled()) {
            GridAndFeedActivity.start(this, GalleryUtils.getLastGallerySortBundle());
        } else {
            GalleryDetail2Activity.startFromOnboarding(this);
        }
    }

    /**
     * A TextureView stretches video to fill its bounds, so x is scaled back to keep the square
     * clip's shape and then shifted to centre it. Example on a 1080×1920 screen: new width
     * 1920/800×800 = 1920, scaleX 1920/1080 ≈ 1.78, and xMove 960 − 540 = 420 px moved left.
     */
    public Matrix getPupScalingMatrix() {
        Matrix matrix = new Matrix();
        int deviceWidth = WindowUtils.getDeviceWidthPx();
        int deviceHeight = WindowUtils.getDeviceHeightPx();
        // scale the pup movie's width to match the device's height, keeping its aspect ratio.
        int newPupVideoWidth = (int) ((deviceHeight / (float) PUP_BALL_VIDEO_HEIGHT)
                                       * PUP_BALL_VIDEO_WIDTH);
        float scaleRatioX = newPupVideoWidth / (float) deviceWidth;
        float scaleX = 1f * scaleRatioX;
        float scaleY = 1f * 1;

        matrix.postScale(scaleX, scaleY);
        int xMove = newPupVideoWidth / 2 - deviceWidth / 2;
        matrix.postTranslate(-xMove, 0);
        return matrix;
    }

    /*
        OnboardingInterfaces.SlideshowHost implementation
     */

    @Override
    public void showTouchTarget(Point viewPortPoint, float radiusPixels) {
        tapTargetView.showTapTarget(viewPortPoint, radiusPixels);
    }

    /**
     * Loads the drawable as a bitmap and resizes it, leaving twice the left margin as horizontal
     * space. It then finds a clip centre from the tap target, positions the view, crops the bitmap
     * to a circle of radiusPixels and shows it. Bitmap steps run on Schedulers.computation(), and
     * observeOn switches away before each view step. The expanded ripple starts at once, without
     * waiting for the bitmap.
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    public void showExpandedTooltip(int drawableId, int radiusPixels, boolean isLeft) {
        final FrameLayout.LayoutParams tooltipLayoutParams =
                (FrameLayout.LayoutParams) tooltipImageView.getLayoutParams();
        // Clearing the old image keeps the previous tooltip from showing while the new bitmap
        // loads.
        tooltipImageView.setImageDrawable(null);

        DrawableUtils.getBitmapAsync(drawableId)
                .observeOn(Schedulers.computation())
                .map(new ResizeBitmapToScreenWidthFunc1(tooltipLayoutParams.leftMargin * 2))
                .map(new CalculateClipCenterPointFunc1(tapTargetView.getCenterPoint(),
                        tapTargetView.getTapTargetRadius(), tooltipLayoutParams.leftMargin,
                        tooltipLayoutParams.topMargin, isLeft))
                .observeOn(m.a.b.a_2.a())
                .doOnNext(doTooltipImageTranslation(isLeft,
                        tooltipLayoutParams.bottomMargin + tooltipLayoutParams.topMargin))
                .observeOn(Schedulers.computation())
                .map(new CircleRadiusCropBitmapFunc1(radiusPixels))
                .observeOn(m.a.b.a_2.a())
                .subscribe(bitmap -> {
                    // restart the fade-in when the tooltip is already visible.
                    if (tooltipImageView.getAlpha() >= 0.95f) {
                        // Resetting alpha to zero lets fadeIn run again from the start.
                        tooltipImageView.setAlpha(0f);
                        AnimationUtils.fadeIn(tooltipImageView);
                    }
                    tooltipImageView.setImageBitmap(bitmap);
                }, throwable -> n.a.b_2.a(throwable,
                        "Error trying to load tooltip bitmap"));
        tapTargetView.showExpandedRipple(radiusPixels);
    }

    @Override
    public void showSwipeText() {
        // Besides fading in the text, this starts the circle animation when the background is
        // still the indicator drawable set in onCreate.
        AnimationUtils.fadeIn(swipeTextView);

        Drawable background = swipeTextView.getBackground();
        if (background instanceof SwipeCircleIndicatorDrawable) {
            ((SwipeCircleIndicatorDrawable) background).start();
        }
    }

    @Override
    public void hideSwipeText() {
        AnimationUtils.fadeOutAndSetGone(swipeTextView);
    }

    /**
     * Each wrapper below logs the call through Logger.d and then delegates to the platform method;
     * this one does nothing when the intent is null.
     */
    public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * A null intent yields an empty Intent from DexBridge; otherwise addFlags returns the same
     * intent with the flags added.
     */
    public static Intent safedk_Intent_addFlags_0e74ef143ff6b4db2d2ac3ec8bd8b4df(Intent intent, int flags) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->addFlags(I)Landroid/content/Intent;");
        if (intent == null) {
            return (Intent) DexBridge.generateEmptyObject("Landroid/content/Intent;");
        }
        return intent.addFlags(flags);
    }

    /**
     * A null intent returns false regardless of defaultValue.
     */
    public static boolean safedk_Intent_getBooleanExtra_e6068b21c912ff007af22297aa28d38e(Intent intent, String name,
            boolean defaultValue) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->getBooleanExtra(Ljava/lang/String;Z)Z");
        if (intent == null) {
            return false;
        }
        return intent.getBooleanExtra(name, defaultValue);
    }
}
