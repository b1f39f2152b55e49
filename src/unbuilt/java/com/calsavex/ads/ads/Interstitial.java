/*
 * Builds and runs full-screen interstitial ads for three markup kinds: HTML, video and audio.
 * create reads the mtype field of an ad unit config and returns the matching nested class, while
 * createWithMediation passes both create and MediatedInterstitial to a factory check. Each nested
 * class reads the same close-button settings (skip delay, click area, corner) from its config. In
 * render, once the ad can be shown, each class takes over the host activity passed as context,
 * sets the ad as its content, disables back and overlays a CountdownCloseButton. The host activity
 * calls activityPaused and activityResumed, which pause and resume the countdown and any player,
 * and close stops the countdown and clears what render created.
 */
package com.calsavex.ads.ads;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;

import com.calsavex.ads.Controller;
import com.calsavex.ads.DioInterstitialActivity;
import com.calsavex.ads.DioVideoInterstitialActivity;
import com.calsavex.ads.ads.companion.EndCard;
import com.calsavex.ads.ads.supers.AudioAd;
import com.calsavex.ads.ads.supers.HtmlAd;
import com.calsavex.ads.ads.supers.InterstitialAdInterface;
import com.calsavex.ads.ads.supers.VideoAd;
import com.calsavex.ads.components.CloseButtonLocation;
import com.calsavex.ads.components.Container;
import com.calsavex.ads.components.MediaBehaviorController;
import com.calsavex.ads.containers.BaseMediaCoverLayout;
import com.calsavex.ads.containers.FullscreenAudioCoverLayout;
import com.calsavex.ads.exceptions.AdViewException;
import com.calsavex.ads.exceptions.DIOError;
import com.calsavex.ads.exceptions.DioErrorCode;
import com.calsavex.ads.exceptions.DioSdkException;
import com.calsavex.ads.exceptions.DioSdkInternalException;
import com.calsavex.ads.exceptions.ErrorLevel;
import com.calsavex.ads.mediation.MediatedInterstitial;
import com.calsavex.ads.placements.Placement;
import com.calsavex.ads.tools.Utils;
import com.calsavex.ads.widgets.CountdownCloseButton;
import com.calsavex.ads.widgets.TimelineProgressView;
import com.iab.omid.library.displayio.adsession.media.Position;
import com.iab.omid.library.displayio.adsession.media.VastProperties;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static entry points; the nested classes below are the ad units themselves.
 */
public class Interstitial {
    /**
     * Returns null when the controller has no context yet or when mtype maps to none of BANNER,
     * VIDEO or AUDIO, so callers must handle a null ad unit. BANNER markup becomes the HTML
     * interstitial.
     */
    public static AdUnit create(JSONObject adUnitConfig) {
        if (Controller.getInstance().getContext() == null) {
            return null;
        }

        switch (MarkupType.fromValue(adUnitConfig.optInt("mtype"))) {
            case BANNER:
                return new InterstitialHtml(adUnitConfig);
            case VIDEO:
                return new InterstitialVideo(adUnitConfig);
            case AUDIO:
                return new InterstitialAudio(adUnitConfig);
            default:
                return null;
        }
    }

    /**
     * Passes the MediatedInterstitial constructor and create as the two builders;
     * createWithMediationCheck decides from the config which one runs.
     */
    public static AdUnit createWithMediation(JSONObject adUnitConfig) {
        return AdUnitFactory.createWithMediationCheck(adUnitConfig, MediatedInterstitial::new, Interstitial::create);
    }

    public static class InterstitialHtml extends HtmlAd implements InterstitialAdInterface {
        /**
         * Seconds shown by the close-button countdown; 5 when the config has no skipAfter.
         */
        public final int skipAfter;
        public final int closeAreaSize;
        public final CloseButtonLocation closeLocation;
        /**
         * Created in render and set back to null in close, so it is null before rendering and
         * after closing, which is why every lifecycle method checks it.
         */
        public CountdownCloseButton closeButton;

        public InterstitialHtml(JSONObject initialProps) {
            super(initialProps);
            this.adUnitType = AdUnitType.INTERSTITIAL;
            this.skipAfter = initialProps.optInt("skipAfter", 5);
            // Math.abs turns a negative configured area such as -44 into 44; 44 is used when the
            // key is missing.
            this.closeAreaSize = Math.abs(initialProps.optInt("xButtonClickAreaSize", 44));
            // HTML interstitials default to the top-left corner, unlike the video and audio
            // classes, which default to top-right.
            this.closeLocation = CloseButtonLocation.fromString(initialProps.optString("xButtonLocation"), CloseButtonLocation.TOP_LEFT);
        }

        /**
         * Pausing the countdown while the activity is in the background means the skip delay only
         * counts down while the ad is on screen; activityResumed picks it up again.
         */
        @Override
        public void activityPaused() {
            if (closeButton != null) {
                closeButton.pauseCountdown();
            }
        }

        @Override
        public void activityResumed() {
            if (closeButton != null) {
                closeButton.resumeCountdown();
            }
        }

        /**
         * Stops the countdown and drops the button before the superclass teardown; a second close
         * finds null and goes straight to super.close.
         */
        @Override
        public void close() {
            if (closeButton != null) {
                closeButton.stopCountdown();
                closeButton = null;
            }
            super.close();
        }

        /**
         * Registers a listener so that whenever the container reports it has opened, the MRAID
         * open event is fired through callOnOpenMraidEvent.
         */
        public void configureAdContainer() {
            container.setOnOpenListener(new Container.OnOpenListener() {
                @Override
                public void onOpen() {
                    callOnOpenMraidEvent();
                }
            });
        }

        /**
         * Builds the views without showing them. renderComponents is expected to fill in both the
         * container layout and the webView. If either is missing, the failure is logged, reported
         * to the event listener as ErrorShowAd with the placement id in the message, and an
         * AdViewException is thrown, so the open listener is installed only on success.
         */
        @Override
        public void createAdView(Context context) throws AdViewException {
            this.context = new WeakReference<>(context);
            renderComponents();
            if (container.getLayout() == null || webView == null) {
                String errMsg = "Mraid html ad failed to show for placement " + this.placementId;
                Controller.getInstance().logMessage(errMsg, 1, "DIO_SDK");
                if (this.eventListener != null) {
                    this.eventListener.onFailedToShow(this, new DIOError(DioErrorCode.ErrorShowAd, new Error(errMsg)));
                }
                throw new AdViewException();
            } else {
                configureAdContainer();
            }
        }

        /**
         * The layout is detached only after an impression; an ad with no impression keeps its
         * layout. The superclass then releases its own activity references in both cases.
         */
        @Override
        public void detachActivityRefs() {
            if (isImpressed()) {
                detachLayout();
            }
            super.detachActivityRefs();
        }

        @Override
        public String getActivityType() {
            return "translucent";
        }

        /**
         * Builds an orientation JSON string, for example {"orientation":"landscape","locked":true}
         * for a landscape activity with a fixed requested orientation. Without an activity it
         * reports portrait and unlocked.
         */
        @Override
        public String getCurrentAppOrientation() {
            JSONObject orientationObj = new JSONObject();
            String orientation = "portrait";
            boolean locked = false;
            if (this.activity != null) {
                int displayOrientation = this.activity.getOrientation();
                // Any display orientation other than landscape, including square or undefined, is
                // reported as portrait.
                switch (displayOrientation) {
                    case Configuration.ORIENTATION_LANDSCAPE:
                        orientation = "landscape";
                        break;
                    default:
                        orientation = "portrait";
                }

                int reqOrientation = this.activity.getRequestedOrientation();
                // Only UNSPECIFIED and SENSOR count as unlocked; every other requested
                // orientation, such as SCREEN_ORIENTATION_PORTRAIT or a sensor-landscape value,
                // reports locked true.
                switch (reqOrientation) {
                    case ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED:
                    case ActivityInfo.SCREEN_ORIENTATION_SENSOR:
                        locked = false;
                        break;
                    default:
                        locked = true;
                }
            }

            // A failed put is only printed; the object is still returned with whatever keys were
            // added.
            try {
                orientationObj.put("orientation", orientation);
                orientationObj.put("locked", locked);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return orientationObj.toString();
        }

        @Override
        public int getHeight() {
            // A height of zero is replaced by 480; together with getWidth this gives a 320 by 480
            // default size, which scaleWebView also relies on.
            if (height == 0) {
                return 480;
            }

            return height;
        }

        @Override
        public void getScreenCapture(ScreenCaptureListener callback) {
            // Defers the superclass capture by 1000 ms and runs it on the main thread, so the
            // callback fires no earlier than a second after the request.
            Utils.runOnMainThreadDelayed(() -> InterstitialHtml.super.getScreenCapture(callback), 1000L);
        }

        @Override
        public int getWidth() {
            if (width == 0) {
                return 320;
            }

            return width;
        }

        @Override
        public void render(Context context) throws DioSdkInternalException {
            // The context must be a DioInterstitialActivity, since it is cast directly. If the ad
            // has not loaded, the log message tells a fallback with no fill apart from an ad still
            // loading, and the activity is finished without showing anything.
            this.activity = (DioInterstitialActivity) context;
            this.context = new WeakReference<>(context);

            if (!loaded) {

                if (fallbackTriggered) {
                    Controller.getInstance().logMessage("Mraid html ad has no fill in placement " + this.placementId, 1, "DIO_SDK");
                } else {
                    Controller.getInstance().logMessage("Mraid html ad is not yet ready in placement " + this.placementId, 1, "DIO_SDK");
                }
                this.activity.finish();
                return;
            }
            ViewGroup adContainer = this.container.getLayout();
            // An Android view can have only one parent, so the container is detached from any
            // earlier parent before it is set as the activity content again.
            if (adContainer.getParent() != null) {
                ((ViewGroup) adContainer.getParent()).removeView(adContainer);
            }
            if (this.activity == null) return;
            this.activity.setContentView(adContainer);
            // The ad layout is stretched to fill the container on both axes.
            if (this.adLayout != null) {
                this.adLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            // Created fresh on each render with the configured countdown and click area.
            closeButton = new CountdownCloseButton(context, this.skipAfter, this.closeAreaSize);

            RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 10 dp converted to pixels. The margin is applied only on the two edges the button is
            // aligned to, such as top and left for the default corner.
            int buttonMargin = AdUnit.dpToPx(10);
            switch (closeLocation) {
                case TOP_RIGHT:
                    buttonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    buttonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    buttonLayoutParams.setMargins(0, buttonMargin, buttonMargin, 0);
                    break;
                case BOTTOM_RIGHT:
                    buttonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    buttonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    buttonLayoutParams.setMargins(0, 0, buttonMargin, buttonMargin);
                    break;
                case BOTTOM_LEFT:
                    buttonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    buttonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    buttonLayoutParams.setMargins(buttonMargin, 0, 0, buttonMargin);
                    break;
                // Covers TOP_LEFT, the constructor default, and any other location value.
                default:
                    buttonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    buttonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    buttonLayoutParams.setMargins(buttonMargin, buttonMargin, 0, 0);
                    break;
            }
            closeButton.setLayoutParams(buttonLayoutParams);
            // Closing marks the ad as not viewable and moves the container state to hidden before
            // closeAd runs, so both are reported while the ad still exists.
            closeButton.setOnCloseClickListener(() -> {
                setViewable(false);
                setContainerState("hidden");
                closeAd();
            });
            // The button is added last and brought to the front so it sits above the web content;
            // the countdown starts only once the button is in the view tree.
            adContainer.addView(closeButton);
            closeButton.bringToFront();
            closeButton.startCountdown();
            activity.setOnOrientationChangeListener(() -> changeAppOrientation());
            activity.setBackEnabled(false);
        }

        @Override
        public void scaleWebView() {
            if (scaleWebViewToAd == 0) return;
            double scaleFactor = Controller.getInstance().deviceDescriptor.getPxHeight() / (double) getHeight();
            int scale = (int) Math.round(scaleFactor * 100);
            if (scale < 0) return;
            webView.setInitialScale(scale);
        }
    }

    public static class InterstitialVideo extends VideoAd implements InterstitialAdInterface {
        public final int skipAfter;
        public final int closeAreaSize;
        public final CloseButtonLocation closeLocation;
        public CountdownCloseButton closeButton;
        /**
         * Created in the player's start listener on the thread that runs it, and emptied and
         * nulled in close; it is null until playback starts.
         */
        public Handler handler;

        public InterstitialVideo(JSONObject initialProps) {
            super(initialProps);
            this.adUnitType = AdUnitType.INTERSTITIAL;
            this.skipAfter = initialProps.optInt("skipAfter", 5);
            this.closeAreaSize = Math.abs(initialProps.optInt("xButtonClickAreaSize", 44));
            // Video defaults to the top-right corner, which the switch in render handles in its
            // default branch.
            this.closeLocation = CloseButtonLocation.fromString(initialProps.optString("xButtonLocation"), CloseButtonLocation.TOP_RIGHT);
        }

        /**
         * The player is paused only while the screen is interactive. When the pause comes from the
         * screen turning off, playback is left running, but the countdown is still paused.
         */
        @Override
        public void activityPaused() {
            PowerManager pm = (PowerManager) context.get().getSystemService(Context.POWER_SERVICE);
            boolean isScreenOn = pm.isInteractive();
            if (player != null && isScreenOn) {
                player.pause();
            }
            if (closeButton != null) {
                closeButton.pauseCountdown();
            }
        }

        @Override
        public void activityResumed() {
            if (player != null) {
                player.resume();
            }
            if (closeButton != null) {
                closeButton.resumeCountdown();
            }
        }

        /**
         * The null token makes removeCallbacksAndMessages drop every pending callback and message
         * before the superclass teardown, so no queued work runs against a closed ad.
         */
        @Override
        public void close() {
            if (closeButton != null) {
                closeButton.stopCountdown();
                closeButton = null;
            }
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
            super.close();
        }

        @Override
        public int getHeight() {
            if (height == 0) {
                return 480;
            }

            return height;
        }

        @Override
        public void getScreenCapture(ScreenCaptureListener callback) {
            Utils.runOnMainThreadDelayed(() -> InterstitialVideo.super.getScreenCapture(callback), 1000L);
        }

        @Override
        public int getWidth() {
            if (width == 0) {
                return 320;
            }

            return width;
        }

        @Override
        public void render(Context context) throws DioSdkInternalException {
            // When offline, only the error listener is told and nothing is rendered. As in the
            // catch below, errorListener is called only when it is set.
            if (!Controller.getInstance().isOnline()) {
                if (this.errorListener != null) {
                    this.errorListener.onError();
                }
                return;
            }

            // The activity must be a DioVideoInterstitialActivity. The player renders into it and
            // the OM ad session is added before any listener is attached.
            this.context = new WeakReference<>(context);
            this.activity = (DioVideoInterstitialActivity) context;
            this.player.render(context);
            addOmAdSession();
            // Everything from here on is guarded: any exception is printed and reported through
            // errorListener instead of being thrown to the caller, even though the player has
            // already rendered.
            try {
                this.activity.setBackEnabled(false);
                // On completion, viewability is signalled as unmuted and the state as closed, the
                // app's completion listener is told, and the host activity is finished. The field
                // is copied to a local so that the null check and finish use the same reference.
                this.player.addOnCompleteListener(() -> {
                    signalViewableUnmuted();
                    signalStateChangeClosed();
                    if (onCompleteListener != null) {
                        onCompleteListener.OnComplete();
                    }

                    Activity activity = this.activity;
                    if (activity != null) {
                        activity.finish();
                    }
                });
                RelativeLayout playerLayout = this.player.getView();
                playerLayout.setBackgroundColor(Color.BLACK);
                // Detached from any earlier parent so it can become the activity content.
                if (playerLayout.getParent() != null) {
                    ((ViewGroup) playerLayout.getParent()).removeView(playerLayout);
                }

                activity.setContentView(playerLayout);

                // REWARDED_AUTOCLOSABLE gets no close button and ends only through the complete
                // listener. Non-rewarded ads count down skipAfter seconds. Other rewarded modes
                // count the whole mediaDuration, for example 30 for a 30 second video, even when
                // skipAfter is 5.
                if (rewarded != RewardedMode.REWARDED_AUTOCLOSABLE) {
                    int countdownValue = mediaDuration;
                    if (rewarded == RewardedMode.NON_REWARDED) {
                        countdownValue = skipAfter;
                    }
                    closeButton = new CountdownCloseButton(context, countdownValue, closeAreaSize);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    int margin = AdUnit.dpToPx(10);
                    switch (closeLocation) {
                        case TOP_LEFT:
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                            layoutParams.setMargins(margin, margin, 0, 0);
                            break;
                        case BOTTOM_RIGHT:
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            layoutParams.setMargins(0, 0, margin, margin);
                            break;
                        case BOTTOM_LEFT:
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            layoutParams.setMargins(margin, 0, 0, margin);
                            break;
                        default:
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                            layoutParams.setMargins(0, margin, margin, 0);
                            break;
                    }
                    closeButton.setLayoutParams(layoutParams);
                    // Skip is signalled only when playback has not completed. Close is signalled
                    // in every case, before the activity is finished.
                    closeButton.setOnCloseClickListener(() -> {
                        if (player != null) {
                            player.pause();

                            if (!player.isCompleted()) {
                                player.signalEvent("skip");
                            }

                            player.signalEvent("close");
                        }
                        if (activity != null) {
                            activity.finish();
                        }
                    });
                    // Queued with post so the button is added, raised and started on a later
                    // main-thread pass, after setContentView has attached the player layout.
                    playerLayout.post(() -> {
                        playerLayout.addView(closeButton);
                        closeButton.bringToFront();
                        closeButton.startCountdown();
                    });
                }

                // When playback starts, the listener fires the MRAID open event, the impression,
                // the ready notification, creates a handler, calls the start tracking URLs and
                // starts visibility checks, in that order. Ads served through fallback also report
                // viewable muted.
                player.addOnStartListener(() -> {
                    callOnOpenMraidEvent();
                    fireImpression();
                    onAdReady();
                    handler = new Handler();
                    callTrackingUrls("start");
                    startCheckingVisibilityIfNeeded();
                    if (fallbackTriggered) {
                        signalViewableMuted();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                if (this.errorListener != null) {
                    this.errorListener.onError();
                }
            }
        }

        @Override
        public void replaceVideoWithEndcard() {
            super.replaceVideoWithEndcard();
            if (closeButton != null) {
                closeButton.stopCountdown();
                closeButton = null;
            }
            RelativeLayout playerView = player.getView();
            playerView.removeAllViews();
            player.stop();
            View companion = endCard.getView();
            // This local variable shadows the field. The field stays null, so close and the
            // lifecycle methods do not touch this button.
            CountdownCloseButton closeButton = new CountdownCloseButton(playerView.getContext(), 0);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = AdUnit.dpToPx(10);
            lp.rightMargin = AdUnit.dpToPx(10);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            closeButton.setLayoutParams(lp);
            closeButton.setOnCloseClickListener(() -> {
                Activity act = activity;
                if (act != null) {
                    act.finish();
                }
            });
            closeButton.startCountdown();
            Utils.runOnMainThread(() -> {
                AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
                animation.setDuration(1000);
                companion.setAnimation(animation);
                playerView.addView(companion, 0);
            });
            Utils.runOnMainThreadDelayed(() -> {
                AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
                animation.setDuration(500);
                closeButton.setAnimation(animation);
                playerView.addView(closeButton);
            }, 1000L);
        }

        @Override
        public void setVideoFeatures() {
            boolean showSoundControl = true;
            try {
                Placement placement = Controller.getInstance().getPlacement(getPlacementId());
                showSoundControl = placement.isShowSoundControl();
            } catch (DioSdkException e) {
                e.printStackTrace();
            }

            // Uses the same behavior controller selection as the audio render.
            player.setBehaviorController(MediaBehaviorController.factory(0));
            player.setShowSoundControl(showSoundControl);
        }

        @Override
        public void triggerOmLoadedEvent() {
            if (this.omAdSession == null) return;
            // OM Video app specific parameters
            final VastProperties vastProperties;
            if (this.rewarded == RewardedMode.NON_REWARDED && this.skipAfter < this.mediaDuration) {
                vastProperties = VastProperties.createVastPropertiesForSkippableMedia(this.skipAfter, true, Position.STANDALONE);
            } else {
                vastProperties = VastProperties.createVastPropertiesForNonSkippableMedia(true, Position.STANDALONE);
            }
            this.omAdEvents.loaded(vastProperties);
            Log.i("DIO_SDK", "OM loaded event");
        }
    }

    public static class InterstitialAudio extends AudioAd implements InterstitialAdInterface {
        public CountdownCloseButton closeButton;
        /**
         * A value of 1 skips the sound control setup in render; any other value shows it.
         */
        public final int ctaHide;
        /**
         * Passed to the cover layout as true only when it equals 1; adLabelText is null when the
         * key is absent.
         */
        public final int adLabelHide;
        public final String adLabelText;
        public final int skipAfter;
        public final int closeAreaSize;
        public final CloseButtonLocation closeLocation;
        /**
         * Built in render and released in close; getView and addCloseButton both depend on it
         * being set.
         */
        public FullscreenAudioCoverLayout coverLayout;

        public InterstitialAudio(JSONObject initialProps) {
            super(initialProps);
            this.adUnitType = AdUnitType.INTERSTITIAL;
            this.skipAfter = initialProps.optInt("skipAfter", 5);
            this.closeAreaSize = Math.abs(initialProps.optInt("xButtonClickAreaSize", 44));
            this.closeLocation = CloseButtonLocation.fromString(initialProps.optString("xButtonLocation"), CloseButtonLocation.TOP_RIGHT);
            this.ctaHide = initialProps.optInt("ctaHide", 0);
            this.adLabelHide = initialProps.optInt("adLabelHide", 0);
            this.adLabelText = initialProps.optString("adLabelText", null);
        }

        /**
         * Unlike the video class, the player is paused whatever the screen state is.
         */
        @Override
        public void activityPaused() {
            if (player != null) {
                player.pause();
            }
            if (closeButton != null) {
                closeButton.pauseCountdown();
            }
        }

        @Override
        public void activityResumed() {
            if (player != null) {
                player.resume();
            }
            if (closeButton != null) {
                closeButton.resumeCountdown();
            }
        }

        /**
         * The superclass closes first. Then the countdown is stopped, the cover layout's drawing
         * cache is released and the field is cleared.
         */
        @Override
        public void close() {
            super.close();
            if (closeButton != null) {
                closeButton.stopCountdown();
                closeButton = null;
            }
            if (coverLayout != null) {
                coverLayout.destroyDrawingCache();
                coverLayout = null;
            }
        }

        @Override
        public EndCard createEndCard(final JSONObject endCardObject) {
            return EndCard.createEndCard(endCardObject, true);
        }

        @Override
        public int getHeight() {
            if (height == 0) {
                return 480;
            }

            return height;
        }

        @Override
        public View getView() throws AdViewException {
            if (coverLayout == null) {
                throw new AdViewException();
            }
            return coverLayout;
        }

        @Override
        public int getWidth() {
            if (width == 0) {
                return 320;
            }

            return width;
        }

        @Override
        public boolean isLoop() {
            return this.rewarded != RewardedMode.REWARDED_AUTOCLOSABLE;
        }

        @Override
        public void render(Context context) throws DioSdkInternalException {
            if (!Controller.getInstance().isOnline()) {
                if (this.errorListener != null) {
                    this.errorListener.onError();
                }
                return;
            }

            if (this.player != null) {
                this.player.setBehaviorController(MediaBehaviorController.factory(0));
            } else {
                throw new DioSdkInternalException("Audio player is not initialized", ErrorLevel.ErrorLevelError);
            }
            this.context = new WeakReference<>(context);
            // The context must be a DioInterstitialActivity, since it is cast directly.
            this.activity = (DioInterstitialActivity) context;
            // Built-in fallback colors, kept when the placement lookup throws.
            int colorAccent = 0xFFDFEE47;
            int ctaTextColor = Color.BLACK;
            try {
                Placement placement = Controller.getInstance().getPlacement(this.placementId);
                colorAccent = placement.getAudioAccentColor();
                ctaTextColor = placement.getAudioButtonTextColor();
                // A configured text color of 0 is replaced by black.
                if (ctaTextColor == 0) {
                    ctaTextColor = Color.BLACK;
                }
            } catch (DioSdkException ignored) {
            }

            coverLayout = new FullscreenAudioCoverLayout(context, this.adLabelText, this.adLabelHide == 1);
            // With an end card, the layout shows landscape bars; without one, it adjusts the media
            // position instead.
            coverLayout.setShowLandscapeBars(this.isEndCardAvailable());
            coverLayout.setAdjustMediaPosition(!this.isEndCardAvailable());
            coverLayout.addMediaView(this.getCompanionAd());

            // The duration is converted to milliseconds as a long, so 30 seconds becomes 30000;
            // the long multiplication keeps large durations from overflowing int.
            this.progressIndicator = new TimelineProgressView(this.activity, this.mediaDuration * 1000L);
            this.progressIndicator.setAccentColor(colorAccent);
            coverLayout.addProgressView(this.progressIndicator.getView());

            // Sound control is set up only when ctaHide is not 1. It starts muted when defaultMute
            // is 1, and toggles go through toggleSound so the control is realigned.
            if (this.ctaHide != 1) {
                coverLayout.setupSoundControl(context, this.defaultMute == 1);
                coverLayout.setSoundControlListener(this::toggleSound);
                coverLayout.getSoundControl().setAudioColors(colorAccent, ctaTextColor);
            }

            this.activity.setContentView(coverLayout);
            this.activity.setBackEnabled(false);

            // On start, the listener fires the MRAID open event, the impression and the ready
            // notification; fallback ads also signal viewable muted.
            this.player.addOnStartListener(() -> {
                this.callOnOpenMraidEvent();
                this.fireImpression();
                this.onAdReady();
                if (this.fallbackTriggered) {
                    this.signalViewableMuted();
                }
            });
            // Completion works as in the video class: unmuted and closed signals, the completion
            // listener, then the activity is finished.
            this.player.addOnCompleteListener(() -> {
                signalViewableUnmuted();
                signalStateChangeClosed();
                if (onCompleteListener != null) {
                    onCompleteListener.OnComplete();
                }

                Activity activity = this.activity;
                if (activity != null) {
                    this.activity.finish();
                }
            });

            // Called after setContentView so the button goes onto the cover layout now shown.
            addCloseButton(context);

            // Set only when render runs to the end; the offline return and the missing-player
            // exception leave it unchanged.
            this.beenRendered = true;
        }

        @Override
        public void toggleSound(boolean mute) {
            super.toggleSound(mute);
            BaseMediaCoverLayout coverLayout = this.coverLayout;
            if (coverLayout != null) {
                coverLayout.alignSoundControl(mute);
            }
        }

        /**
         * Returns early when there is no cover layout or the mode is REWARDED_AUTOCLOSABLE. The
         * countdown is skipAfter for non-rewarded ads and the full mediaDuration otherwise. The
         * button sits in the configured corner, top-right by default, 10 dp from the edges.
         */
        public final void addCloseButton(Context context) {
            BaseMediaCoverLayout coverLayout = this.coverLayout;
            if (coverLayout == null) {
                return;
            }
            if (this.rewarded == RewardedMode.REWARDED_AUTOCLOSABLE) {
                return;
            }

            int countdownValue = mediaDuration;
            if (rewarded == RewardedMode.NON_REWARDED) {
                countdownValue = skipAfter;
            }
            closeButton = new CountdownCloseButton(context, countdownValue, closeAreaSize);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int margin = AdUnit.dpToPx(10);
            switch (closeLocation) {
                case TOP_LEFT:
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    layoutParams.setMargins(margin, margin, 0, 0);
                    break;
                case BOTTOM_RIGHT:
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    layoutParams.setMargins(0, 0, margin, margin);
                    break;
                case BOTTOM_LEFT:
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    layoutParams.setMargins(margin, 0, 0, margin);
                    break;
                default:
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    layoutParams.setMargins(0, margin, margin, 0);
                    break;
            }
            closeButton.setLayoutParams(layoutParams);
            // The click pauses the player, signals skip if playback has not completed and close in
            // every case, finishes the activity, then runs close, which also stops this countdown
            // and releases the cover layout.
            closeButton.setOnCloseClickListener(() -> {
                if (player != null) {
                    player.pause();

                    if (!player.isCompleted()) {
                        player.signalEvent("skip");
                    }

                    player.signalEvent("close");
                }
                if (activity != null) {
                    activity.finish();
                }
                close();
            });
            // Added straight to the cover layout, unlike the video class, which posts the
            // addition.
            coverLayout.addView(closeButton);
            closeButton.bringToFront();
            closeButton.startCountdown();
        }
    }
}
