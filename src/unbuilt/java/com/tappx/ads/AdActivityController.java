/*
 * Runs an interstitial ad inside a host Activity. onCreate reads an ad index and a parcelled
 * AdResponse from the launching Intent, styles the window, and builds an AdContainerView around
 * the view of an AdController, which is taken from AdCache or newly created. Events from the
 * controller come back through adEventListener, reach the per-index AdEvents listener and may
 * finish the Activity. showCount is kept across recreation through the saved Bundle and caps how
 * often a frequency rule fires its tracking events. The host must forward its lifecycle calls;
 * pause, stop and destroy tolerate a missing container or controller.
 */
package com.tappx.ads;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import java.util.List;

public final class AdActivityController {

    private final Activity activity;
    private final AppSettings appSettings;
    private final AdCache adCache;
    private final TrackerHub tracker;
    private AdResponse adData;
    /**
     * Number of times a frequency rule has been recorded. onCreate restores it from saved state,
     * so recreating the Activity does not reset the ONCE and TWICE caps.
     */
    private int showCount;
    private AdContainerView adContainer;
    private AdController adController;
    /**
     * Set by the first back press that reaches the controller. Later presses are then not
     * consumed, and onStop finishes the Activity once it is set.
     */
    private boolean backHandled = false;
    /**
     * Stays -1 when the Intent lacks the extra; it is the key for both AdManager.getListener and
     * AdCache.get.
     */
    private int adIndex;
    private AdEvents.AdEventListener2 adListener;

    private AdController.AdControllerListener adEventListener = new AdController.AdControllerListener() {

        @Override
        public void onViewReady(final View adView) {
            // Listener not used in the interstitial controller
        }

        @Override
        public void onAdLoaded() {
            // Listener not used in the interstitial controller
        }

        // The listener is told before finish() so it sees the dismissal while the Activity still
        // exists.
        @Override
        public void onAdDismissed() {
            if (adListener != null) {
                adListener.onDismissed();
            }

            activity.finish();
        }

        @Override
        public void onCloseStateChanged(final boolean closeDisabled) {
            if (closeDisabled) {
                disableClose();
            } else {
                enableClose();
            }
        }

        // After notifying, this applies the frequency rule, which may fire the rule's tracking
        // events and raise showCount.
        @Override
        public void onAdCompleted() {
            if (adListener != null) {
                adListener.onCompleted();
            }

            showAdIfEligible();
        }

        @Override
        public void onAdFinished() {
            activity.finish();
        }
    };

    /**
     * Dependencies are passed in directly; the public constructor below resolves them from their
     * shared instances.
     */
    protected AdActivityController(final Activity activity,
                                   final AppSettings appSettings,
                                   final AdCache adCache,
                                   final TrackerHub tracker) {
        this.activity = activity;
        this.appSettings = appSettings;
        this.adCache = adCache;
        this.tracker = tracker;
    }

    public AdActivityController(final Activity activity) {
        this(activity,
                SettingsProvider.getInstance(activity).getAppSettings(),
                AdCache.getInstance(),
                AppComponent.from(activity).getTrackerHub());
    }

    /**
     * The count is raised before tracking, so tryShowAd's next check already sees this show.
     */
    private void recordShown(final FrequencyRule rule) {
        showCount++;
        trackEvents(rule.getTrackingEvents());
    }

    private void enableClose() {
        adContainer.setCloseEnabled(true);
    }

    private void applyOrientation(final AdOrientation orientation) {
        if (orientation != null && orientation != AdOrientation.ANY) {
            AdUtils.setOrientation(activity, orientation);
        }
    }

    /**
     * When the factory gives no animation for the type, the view appears without one.
     */
    private void startAnimation(final View adView, final AnimationType type) {
        final Animation animation = AnimationFactory.create(type);
        if (animation != null) {
            adView.startAnimation(animation);
        }
    }

    private void disableClose() {
        adContainer.setCloseEnabled(false);
    }

    /**
     * A cached ad stored under adIndex is reused as is; only a controller newly made by AdFactory
     * is loaded here, with the response's orientation.
     */
    private AdController createAd(final String adId) {
        final AdCache.CachedAd cachedAd = adCache.get(adIndex);
        AdController ad;
        if (cachedAd == null) {
            ad = AdFactory.createAd(activity, adId);
            ad.load(AdType.INTERSTITIAL, adId, new AdController.AdRequestBuilder()
                    .build(adData.getOrientation()));
        } else {
            ad = cachedAd.getAd();
        }
        return ad;
    }

    /**
     * Each dimension is converted from dp to px and kept only if it fits the display; otherwise it
     * stays -1, which is MATCH_PARENT. Example: width 320dp at density 2 gives 640px, kept on a
     * 1080px display; a width of 0 or 600dp (1200px) gives MATCH_PARENT.
     */
    private RelativeLayout.LayoutParams createLayoutParams() {
        final Display display = activity.getWindowManager().getDefaultDisplay();
        final int width = this.adData.getWidth();
        final int height = this.adData.getHeight();
        int displayWidth = -1;
        int displayHeight = -1;
        if (width > 0) {
            int actualWidth = AdUtils.dpToPx(width, activity);
            if (actualWidth <= display.getWidth()) {
                displayWidth = actualWidth;
            }
        }

        if (height > 0) {
            int actualHeight = AdUtils.dpToPx(height, activity);
            if (actualHeight <= display.getHeight()) {
                displayHeight = actualHeight;
            }
        }

        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(displayWidth, displayHeight);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        return params;
    }

    /**
     * Without an ad id the Activity finishes, and an empty View is returned so createContentView
     * can still complete.
     */
    private View createAdView() {
        String adId = AdIntentReader.getAdId(activity.getIntent());
        if (adId == null) {
            activity.finish();
            return new View(activity);
        }

        adController = createAd(adId);
        // The listener is attached before load so that callbacks raised while loading reach
        // adEventListener.
        adController.setListener(adEventListener);
        return adController.load(AdType.INTERSTITIAL, adId, new AdController.AdRequestBuilder().build(adData.getOrientation()));
    }

    private AdConfig2 getAdConfig() {
        if (adData != null) {
            return adData.getAdConfig();
        }
        return null;
    }

    private void showAdIfEligible() {
        final AdConfig2 cfg = getAdConfig();
        if (cfg != null) {
            final FrequencyRule rule = cfg.getFrequencyRule();
            if (rule != null) {
                tryShowAd(rule);
            }
        }
    }

    /**
     * ONCE records only while showCount is 0, TWICE while it is 0 or 1, NEVER never records, and
     * any other mode records on every call. Example: TWICE with showCount 2 breaks out and returns
     * false without tracking.
     */
    private boolean tryShowAd(final FrequencyRule rule) {
        switch (rule.getMode()) {
            case ONCE:
                if (showCount < 1) {
                    recordShown(rule);
                    return true;
                }
                break;
            case TWICE:
                if (showCount < 2) {
                    recordShown(rule);
                    return true;
                }
                break;
            case NEVER:
                return false;
            default:
                recordShown(rule);
                return true;
        }
        return false;
    }

    private void trackEvents(final List<TrackingEvent> events) {
        if (events != null && !events.isEmpty()) {
            for (final TrackingEvent event : events) {
                tracker.track(event);
            }
        }
    }

    /**
     * Transparent responses use AdConstants.BACKGROUND_COLOR; all others get opaque black.
     */
    private void applyBackground() {
        final int color = adData.isTransparent()
                ? AdConstants.BACKGROUND_COLOR : Color.BLACK;
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(color));
    }

    /**
     * onShown fires before the payload checks, so it fires even when the Activity then finishes. A
     * missing bundle returns without content and without finishing, while a bundle without an
     * AdResponse finishes.
     */
    public void onCreate(final Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            showCount = savedInstanceState.getInt("aavc_CkCC3G3Dcxtc2r4dkIPQ", 0);
        }

        final Intent intent = activity.getIntent();
        adIndex = intent.getIntExtra("aavc_otZMuRlffpTHI9DsaLyI", -1);
        adListener = AdManager.getListener(adIndex);

        if (adListener != null) {
            adListener.onShown();
        }

        final Bundle bundle = intent.getBundleExtra("aavc_ErxnKj29FTEftqiKIRwb");
        if (bundle == null) {
            return;
        }

        adData = bundle.getParcelable("aavc_fagZVUC6pOQOxaw-VwpVy2");
        if (adData == null) {
            activity.finish();
            return;
        }

        applyBackground();
        // Android requires requestWindowFeature to run before setContentView, so the window is set
        // up before the content view is built.
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Response-level tracking events fire on every onCreate, including one that follows
        // recreation.
        trackEvents(adData.getTrackingEvents());
        final View view = createContentView();
        activity.setContentView(view);
    }

    public void onSaveInstanceState(final Bundle outState) {
        // Uses the same key that onCreate reads, so showCount survives recreation.
        outState.putInt("aavc_CkCC3G3Dcxtc2r4dkIPQ", showCount);
    }

    /**
     * The listener is cleared after onDestroyed, so no later controller callback reaches it.
     */
    public void onDestroy() {
        if (adController != null) {
            adController.destroy();
        }
        if (adContainer != null) {
            adContainer.removeAllViews();
        }
        if (adListener != null) {
            adListener.onDestroyed();
        }
        adListener = null;
    }

    public void onPause() {
        if (adContainer != null) {
            adContainer.onPause();
        }
        if (adController != null) {
            // The controller learns whether this pause ends the Activity.
            adController.pause(activity.isFinishing());
        }
    }

    public void onStop() {
        if (adContainer != null) {
            adContainer.onStop();
        }
        if (adController != null) {
            adController.stop();
        }
        // Once a back press was handed to the controller, leaving the foreground closes the ad.
        if (backHandled) {
            activity.finish();
        }
    }

    /**
     * Requires onCreate to have built the content view; adContainer is null otherwise.
     */
    public boolean canGoBack() {
        return adContainer.canGoBack();
    }

    /**
     * The same layout params go onto the ad view and into the container. The container is given
     * the config and controller and then registered in AdViewRegistry before it becomes the
     * content view.
     */
    private View createContentView() {
        final View adView = createAdView();
        adContainer = new AdContainerView(activity);
        adContainer.setListener(new AdContainerView.Listener() {
            @Override
            public void onCloseRequested() {
                activity.finish();
            }

            @Override
            public boolean onBackPressed() {
                // Only the first back press is forwarded; returning false lets later presses take
                // their default path.
                if (backHandled) {
                    return false;
                }
                // A local copy is read once, so the null check and the call use the same
                // controller.
                final AdController controller = adController;
                if (controller != null) {
                    controller.onBackPressed();
                    backHandled = true;
                    return true;
                }
                return false;
            }
        });
        final RelativeLayout.LayoutParams layoutParams = createLayoutParams();
        adView.setLayoutParams(layoutParams);
        adContainer.addContent(adView, layoutParams);
        AdConfig2 config = getAdConfig();
        adContainer.setAdConfig(config);
        startAnimation(adContainer, adData.getAnimationType());
        adContainer.setAdController(adController);
        AdViewRegistry.register(adContainer);
        return adContainer;
    }
}
