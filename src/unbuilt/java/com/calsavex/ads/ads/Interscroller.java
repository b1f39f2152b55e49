/*
 * Builds interscroller ad units from a JSON ad description and assembles the views drawn around
 * their media. createAd reads the "mtype" markup type and builds a display (HTML), video or audio
 * subclass. createMediatedAd hands both a mediated constructor and createAd to AdUnitFactory,
 * which picks between them. Each subclass builds an InterscrollerBehavior from the placement id,
 * unit type and "dwellTime". Its render method collects placement settings, draws the media, then
 * appends the dwell footer and header views so they sit above it. The static helpers at the end
 * build header, footer and dwell progress-bar views from the inline sub-placement's settings, and
 * fall back to defaults when that lookup throws.
 */
package com.calsavex.ads.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.calsavex.ads.Controller;
import com.calsavex.ads.ResourceIds;
import com.calsavex.ads.ads.behaviors.InterscrollerBehavior;
import com.calsavex.ads.ads.companion.EndCard;
import com.calsavex.ads.ads.supers.AudioAd;
import com.calsavex.ads.ads.supers.HtmlAd;
import com.calsavex.ads.ads.supers.InterscrollerAdInterface;
import com.calsavex.ads.ads.supers.VideoAd;
import com.calsavex.ads.components.VideoPlayer;
import com.calsavex.ads.components.ViewabilityMeasurer;
import com.calsavex.ads.containers.FullscreenAudioCoverLayout;
import com.calsavex.ads.exceptions.AdViewException;
import com.calsavex.ads.exceptions.DIOError;
import com.calsavex.ads.exceptions.DioErrorCode;
import com.calsavex.ads.exceptions.DioSdkException;
import com.calsavex.ads.exceptions.DioSdkInternalException;
import com.calsavex.ads.exceptions.ErrorLevel;
import com.calsavex.ads.mediation.MediatedInterscroller;
import com.calsavex.ads.models.ScreenCapture;
import com.calsavex.ads.placements.InterscrollerPlacement;
import com.calsavex.ads.placements.Placement;
import com.calsavex.ads.tools.Utils;
import com.calsavex.ads.widgets.TimelineProgressView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Interscroller {

    /**
     * Default call-to-action label for video ads whose JSON has no "ctaText".
     */
    public static final String TAP_TO_LEARN_MORE = "Tap to Learn More";
    /**
     * Given in dp and always passed through AdUnit.dpToPx before use. Besides the header's own
     * height, it serves as the media's top margin and as the downward translation of the footer,
     * the CTA overlay and the progress bar.
     */
    public static final int HEADER_HEIGHT = 28;
    /**
     * Used only for the footer's own height in createFooter.
     */
    public static final int FOOTER_HEIGHT = 28;
    /**
     * A dip text size that the footer label also uses; the header takes its size from the
     * placement, with 14 only as its fallback.
     */
    public static final int HEADER_TEXT_SIZE = 14;
    public static final int HEADER_TEXT_PADDING = 5;

    /**
     * optInt yields 0 when "mtype" is missing. Any markup type other than BANNER, VIDEO or AUDIO
     * returns null, so callers must null-check the result.
     */
    public static AdUnit createAd(JSONObject jsonObject) {
        MarkupType markupType = MarkupType.fromValue(jsonObject.optInt("mtype"));
        switch (markupType) {
            case BANNER:
                return new InterscrollerDisplayAd(jsonObject);
            case VIDEO:
                return new InterscrollerVideoAd(jsonObject);
            case AUDIO:
                return new InterscrollerAudioAd(jsonObject);
            default:
                return null;
        }
    }

    public static AdUnit createMediatedAd(JSONObject jsonObject) {
        return AdUnitFactory.createWithMediationCheck(jsonObject, MediatedInterscroller::new, Interscroller::createAd);
    }

    /**
     * Video interscroller that renders the video player and overlays a header, an optional
     * tap-to-learn-more strip and an optional dwell footer on the player's view.
     */
    public static class InterscrollerVideoAd extends VideoAd implements InterscrollerAdInterface {

        /**
         * Holds the per-ad header, footer, dwell and viewability state that the render and close
         * paths share.
         */
        public final InterscrollerBehavior behavior;

        /**
         * Defaults the unit type to INTERSCROLLER; the two-argument form lets other unit types
         * reuse this class.
         */
        public InterscrollerVideoAd(JSONObject jsonObject) {
            this(jsonObject, AdUnitType.INTERSCROLLER);
        }

        public InterscrollerVideoAd(JSONObject jsonObject, AdUnitType adUnitType) {
            super(jsonObject);
            this.adUnitType = adUnitType;
            // The behavior reads the inherited placementId after the superclass constructor has
            // run. A missing "dwellTime" gives 0, and a missing "ctaText" gives TAP_TO_LEARN_MORE.
            this.behavior = new InterscrollerBehavior(placementId, adUnitType,
                    jsonObject.optInt("dwellTime", 0),
                    jsonObject.optString("ctaText", TAP_TO_LEARN_MORE));
        }

        // Static accessors for the ad's video player.
        public static VideoPlayer getPlayer(InterscrollerVideoAd ad) {
            return ad.player;
        }

        /**
         * Returns the same player instance as getPlayer.
         */
        public static VideoPlayer getVideoPlayer(InterscrollerVideoAd ad) {
            return ad.player;
        }

        @Override
        public InterscrollerBehavior getBehavior() {
            return behavior;
        }

        @Override
        public void replaceVideoWithEndcard() {
            super.replaceVideoWithEndcard();
            ViewabilityMeasurer amvm = behavior.getViewabilityMeasurer();
            if (amvm != null) {
                amvm.stopTracking();
            }
            RelativeLayout playerView = player.getView();
            if (playerView == null) {
                return;
            }
            // Children are gathered first and removed afterwards. Removing inside the index loop
            // would shift later children down and skip every other one.
            List<View> children = new ArrayList<>();
            for (int i = 0; i < playerView.getChildCount(); i++) {
                if (playerView.getChildAt(i) != behavior.getHeaderLayout()) {
                    children.add(playerView.getChildAt(i));
                }
            }
            for (View child : children) {
                playerView.removeView(child);
            }
            player.stop();
            View endCardView = endCard.getView();
            // With a header shown, the end card gets a top margin of one header height so that the
            // header does not cover its top edge.
            if (behavior.isShowHeader()) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.topMargin = AdUnit.dpToPx(HEADER_HEIGHT);
                endCardView.setLayoutParams(layoutParams);
            }

            // The view is added on the main thread, with a 1000 ms alpha fade from 0 to 1.
            Utils.runOnMainThread(() -> {
                Animation fadeAnim = new AlphaAnimation(0.0F, 1.0F);
                fadeAnim.setDuration(1000);
                endCardView.setAnimation(fadeAnim);
                playerView.addView(endCardView, 0);
            });
        }

        @Override
        public void setVideoFeatures() {
            player.setSoundControlsOnTop(true);
            player.addOnCompleteListener(new CompleteListener(this));
        }

        @Override
        public int getWidth() {
            // A width of 0 means unset and falls back to 320; getHeight falls back to 480 in the
            // same way.
            return width == 0 ? 320 : width;
        }

        @Override
        public int getHeight() {
            return height == 0 ? 480 : height;
        }

        @SuppressLint("ResourceType")
        @Override
        public void render(Context context) throws DioSdkInternalException {
            if (player == null) {
                throw new DioSdkInternalException("Video player is not initialized", ErrorLevel.ErrorLevelError);
            }

            behavior.collectPlacementSettings(true);
            this.context = new WeakReference<>(context);
            player.setShowSoundControl(behavior.isShowSoundControl());
            player.render(context);
            addOmAdSession();

            // When dpToPx(28) gives 56 px, for example, the video view gets a 56 px top margin and
            // a 28 px downward translation. If its layout params are not RelativeLayout params,
            // the cast fails and fresh MATCH_PARENT params are used instead.
            if (behavior.isShowHeader()) {
                View playerView = player.getVideoView();
                RelativeLayout.LayoutParams layoutParams;
                try {
                    layoutParams = (RelativeLayout.LayoutParams)playerView.getLayoutParams();
                } catch (Exception e) {
                    layoutParams = new RelativeLayout.LayoutParams(
                         ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                layoutParams.topMargin = AdUnit.dpToPx(HEADER_HEIGHT);
                playerView.setTranslationY(AdUnit.dpToPx(HEADER_HEIGHT)/2);
                playerView.setLayoutParams(layoutParams);
            }
            beenRendered = true;

            // The impression is marked once, the first time the in-view percentage reaches
            // impTrackingInView; the impressed flag blocks repeats. Every callback, including
            // later ones, passes visibility to player.handleState, so playback follows what is on
            // screen.
            behavior.setupViewabilityTracking(player.getView(), (inViewPercent, totalInView, isVisible) -> {
                if (!impressed && inViewPercent >= impTrackingInView) {
                    markImpressed();
                    registerMRCImpression(behavior.getViewabilityMeasurer(), 2000);
                }
                player.handleState(isVisible);
            });

            // The CTA strip is added only when the tap hint is enabled and clickUrl is non-empty;
            // clickUrl must be non-null here.
            if (behavior.isShowTapHint() && !clickUrl.isEmpty()) {
                String ctaLabel = behavior.getCtaButtonText();

                // The overlay views use the application context from Controller, not the context
                // passed to render.
                Context appContext = Controller.getInstance().getContext().getApplicationContext();
                RelativeLayout ctaWrapper = new RelativeLayout(appContext);
                ctaWrapper.setBackgroundColor(Color.TRANSPARENT);
                ctaWrapper.setGravity(Gravity.BOTTOM);
                RelativeLayout.LayoutParams ctaWrapperParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ctaWrapperParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                ctaWrapper.setLayoutParams(ctaWrapperParams);
                LinearLayout ctaLayout = new LinearLayout(appContext);
                ctaLayout.setId(ResourceIds.string.tapToLearnMoreLayout);
                ctaLayout.setOrientation(LinearLayout.HORIZONTAL);
                ctaLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                ctaLayout.setBackground(ContextCompat.getDrawable(Controller.getInstance().getContext(), ResourceIds.drawable.gray_gradient));
                // The strip is 125 dp tall with 60 dp of top padding, so the icon and label sit in
                // the lower 65 dp over the gray gradient.
                ctaLayout.setPadding(5, AdUnit.dpToPx(60), 5, 0);
                RelativeLayout.LayoutParams ctaLayoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, AdUnit.dpToPx(125));
                ctaLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                ctaLayout.setLayoutParams(ctaLayoutParams);
                ImageView ctaIcon = new ImageView(appContext);
                ctaIcon.setImageResource(ResourceIds.drawable.ic_tap);
                ctaIcon.setBackgroundColor(Color.TRANSPARENT);
                TextView ctaLabelView = new TextView(appContext);
                ctaLabelView.setText(ctaLabel);
                ctaLabelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                ctaLabelView.setTypeface(null, Typeface.BOLD);
                ctaLabelView.setPadding(AdUnit.dpToPx(5), AdUnit.dpToPx(5), AdUnit.dpToPx(5), AdUnit.dpToPx(5));
                ctaLabelView.setGravity(Gravity.START);
                ctaLabelView.setTextColor(Color.WHITE);
                ctaLabelView.setBackgroundColor(Color.TRANSPARENT);
                LinearLayout connectedComponent = new LinearLayout(appContext);
                // The icon and label are grouped so they share 50% opacity.
                connectedComponent.setAlpha(0.5f);
                connectedComponent.addView(ctaIcon);
                connectedComponent.addView(ctaLabelView);
                ctaLayout.addView(connectedComponent);
                ctaWrapper.addView(ctaLayout);
                // Appended as the last child so it draws above the video. It is then shifted down
                // one header height and raised with a translationZ of 10.
                player.getView().addView(ctaWrapper, player.getView().getChildCount());
                ctaWrapper.setTranslationY(AdUnit.dpToPx(HEADER_HEIGHT));
                ctaWrapper.setTranslationZ(10);
                // The id set at creation makes this lookup return ctaLayout itself. Taps on the
                // whole strip, not just the label, open clickUrl.
                LinearLayout ctaLayoutInstance = (LinearLayout) ctaWrapper.findViewById(ResourceIds.string.tapToLearnMoreLayout);
                if (ctaLayoutInstance != null) {
                    ctaLayoutInstance.setOnClickListener(v -> redirect(clickUrl));
                }
            }
            // A footer is added only for dwell placements, and only when the behavior returns one.
            if (behavior.isDwell()) {
                RelativeLayout footer = behavior.initializeFooter();
                if (footer != null) {
                    player.getView().addView(footer, player.getView().getChildCount());
                }
            }
            // The header is appended whether or not isShowHeader is true, and comes last, so it
            // draws above the video, the CTA strip and the footer.
            RelativeLayout header = behavior.initializeHeader();
            player.getView().addView(header, player.getView().getChildCount());
            player.getView().setBackgroundColor(behavior.getBackgroundColor());
            // If getView throws, the resource lifecycle is simply not attached and rendering still
            // completes.
            try {
                attachResourceLifecycle(getView());
            } catch (AdViewException ignored) {}
        }

        @Override
        public void updateCTAButtonText(String newText) {
            behavior.updateCtaButtonText(newText);
        }

        @Override
        public void close() {
            super.close();
            behavior.cleanup();
        }

        @Override
        public ProgressBar addDwellProgressBar() {
            ProgressBar progressBar = Interscroller.initProgressBar(player.getView().getContext());
            player.getView().addView(progressBar);
            return progressBar;
        }
    }

    /**
     * HTML interscroller whose web view is sized by adjustLayoutSize and whose header and footer
     * are attached during render.
     */
    public static class InterscrollerDisplayAd extends HtmlAd implements InterscrollerAdInterface {

        /**
         * Width-to-height ratio of about 2:3. adjustLayoutSize compares the screen's ratio against
         * it to choose a sizing mode.
         */
        public static final double BASE_ASPECT_RATIO = 0.6666;
        public final InterscrollerBehavior behavior;

        public InterscrollerDisplayAd(JSONObject jsonObject) {
            this(jsonObject, AdUnitType.INTERSCROLLER);
        }

        public InterscrollerDisplayAd(JSONObject jsonObject, AdUnitType adUnitType) {
            super(jsonObject);
            this.adUnitType = adUnitType;
            // Display ads pass no CTA text to their behavior.
            this.behavior = new InterscrollerBehavior(placementId, adUnitType,
                    jsonObject.optInt("dwellTime", 0), null);
        }

        @Override
        public void adjustLayoutSize(int screenWidth, int screenHeight, boolean isFullScreen) {
            int headerHeight = behavior.isShowHeader() ? HEADER_HEIGHT : 0;
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) webView.getLayoutParams();
            // Mode 0, not fullscreen: the web view fills its parent, below a header-height top
            // margin.
            if (scaleWebViewToAd == 0 && !isFullScreen) {
                layoutParams.topMargin = AdUnit.dpToPx(headerHeight);
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                webView.setLayoutParams(layoutParams);
                collectAndTriggerEvent(behavior.getLastViewability());
                return;
            }

            // Mode 1, not fullscreen: the web view keeps the ad's own size and is scaled by
            // screenWidth / adWidth about its center. For example, a 320 dp ad at 640 px on a 1080
            // px screen scales by 1.6875.
            if (scaleWebViewToAd == 1 && !isFullScreen) {
                int adWidth = AdUnit.dpToPx(getWidth());
                int adHeight = AdUnit.dpToPx(getHeight());
                float scaleFactor = (float)screenWidth/(float)adWidth;

                layoutParams.width = adWidth;
                layoutParams.height = adHeight;
                layoutParams.topMargin = AdUnit.dpToPx(headerHeight)/2;
                layoutParams.gravity = Gravity.CENTER;
                webView.setLayoutParams(layoutParams);
                webView.setPivotX(adWidth/2.0f);
                webView.setPivotY(adHeight/2.0f);
                webView.setScaleX(scaleFactor);
                webView.setScaleY(scaleFactor);
                collectAndTriggerEvent(behavior.getLastViewability());
                return;
            }

            // Resets any scale left by mode 1 on an earlier call. Without this reset, the
            // ratio-based sizing below would be magnified.
            webView.setScaleX(1.0f);
            webView.setScaleY(1.0f);
            // On a 1080x1920 screen the ratio is 0.5625, below 0.6666. With a 56 px header the
            // height becomes 1080 - 56 = 1024, and the width becomes (int)(1024 * 0.6666) = 682.
            // On a 1200x1600 screen the ratio is 0.75, so the else branch gives a height of
            // (int)(1600 / 0.6666) = 2400 and a full-parent width.
            if (((double)screenWidth / (double)screenHeight) < BASE_ASPECT_RATIO) {
                layoutParams.height = screenWidth - AdUnit.dpToPx(headerHeight);
                layoutParams.width = (int)(layoutParams.height * BASE_ASPECT_RATIO);
                layoutParams.topMargin = AdUnit.dpToPx(headerHeight);
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            } else {
                layoutParams.height = (int)(screenHeight / BASE_ASPECT_RATIO);
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.topMargin = AdUnit.dpToPx(headerHeight/2);
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
            }
            webView.setLayoutParams(layoutParams);
            collectAndTriggerEvent(behavior.getLastViewability());
        }

        @Override
        public int getWidth() {
            return width == 0 ? 320 : width;
        }

        @Override
        public int getHeight() {
            return height == 0 ? 480 : height;
        }

        @Override
        public InterscrollerBehavior getBehavior() {
            return behavior;
        }

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public void render(Context context) {
            if (adLayout == null) {
                Controller.getInstance().logError("Failed to get ad layout",
                        getDescription(), ErrorLevel.ErrorLevelError);
                if (eventListener != null) {
                    eventListener.onFailedToShow(this,
                            new DIOError(DioErrorCode.ErrorShowAd, new Error("Failed to get ad layout")));
                }
                return;
            }

            behavior.collectPlacementSettings(false);
            this.context = new WeakReference<>(context);
            renderComponents();
            beenRendered = true;
            container.setOnOpenListener(new OnOpenListener(this));
            RelativeLayout.LayoutParams layoutParams;
            // If adLayout's params are not RelativeLayout params, the cast fails and fresh ones
            // are used. In either case they are forced to MATCH_PARENT with zero margins.
            try {
                layoutParams = (RelativeLayout.LayoutParams)adLayout.getLayoutParams();
            } catch (Exception e) {
                layoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            layoutParams.setMargins(0,0,0,0);
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            adLayout.setLayoutParams(layoutParams);
            adLayout.setBackgroundColor(behavior.getBackgroundColor());
            RelativeLayout header = behavior.initializeHeader();
            // The header is appended as adLayout's last child so it draws over the web content.
            adLayout.addView(header, adLayout.getChildCount());

            if (behavior.isDwell()) {
                RelativeLayout footer = behavior.initializeFooter();
                if (footer != null) {
                    // Unlike the video and audio ads, the footer is added to the container's
                    // layout, not to the layout that holds the header.
                    container.getLayout().addView(footer);
                }
            }
        }

        @Override
        public void close() {
            // The behavior is cleaned up first. Then the view's height is collapsed to 0 and a
            // layout is requested so that its slot stops taking space before the superclass
            // closes. A getView failure skips only the collapse.
            behavior.cleanup();
            try {
                if (this.getView() != null && this.getView().getLayoutParams() != null) {
                    this.getView().getLayoutParams().height = 0;
                    this.getView().requestLayout();
                }
            } catch (AdViewException ignored) {}
            super.close();
        }

        @Override
        public ProgressBar addDwellProgressBar() {
            // The bar goes into the container's layout, the same parent as the footer.
            ProgressBar progressBar = Interscroller.initProgressBar(container.getLayout().getContext());
            container.getLayout().addView(progressBar);
            return progressBar;
        }
    }

    /**
     * Audio interscroller whose view is a FullscreenAudioCoverLayout holding the companion media,
     * a timeline progress view, sound control, header and footer.
     */
    public static class InterscrollerAudioAd extends AudioAd implements InterscrollerAdInterface {

        public final InterscrollerBehavior behavior;
        /**
         * A value of 1 skips creating the sound control in render; any other value, including the
         * default 0, shows it.
         */
        public final int ctaHide;
        /**
         * A value of 1 is passed to the cover layout as true, and any other value as false.
         */
        public final int adLabelHide;
        /**
         * Null when the JSON has no "adLabelText"; it is passed to the cover layout unchanged.
         */
        public final String adLabelText;

        /**
         * Null until render builds it and again after close. getView throws an AdViewException
         * while it is null.
         */
        public FullscreenAudioCoverLayout coverLayout;

        public InterscrollerAudioAd(JSONObject jsonObject) {
            this(jsonObject, AdUnitType.INTERSCROLLER);
        }

        public InterscrollerAudioAd(JSONObject jsonObject, AdUnitType adUnitType) {
            super(jsonObject);
            this.adUnitType = adUnitType;
            this.behavior = new InterscrollerBehavior(placementId, adUnitType,
                    jsonObject.optInt("dwellTime", 0), null);
            this.ctaHide = jsonObject.optInt("ctaHide", 0);
            this.adLabelHide = jsonObject.optInt("adLabelHide", 0);
            this.adLabelText = jsonObject.optString("adLabelText", null);
        }

        @Override
        public EndCard createEndCard(JSONObject endCard) {
            return EndCard.createEndCard(endCard, true);
        }

        @Override
        public InterscrollerBehavior getBehavior() {
            return behavior;
        }

        @Override
        public int getWidth() {
            return width == 0 ? 320 : width;
        }

        @Override
        public int getHeight() {
            return height == 0 ? 480 : height;
        }

        @SuppressLint("ResourceType")
        @Override
        public void render(Context context) throws DioSdkInternalException {
            if (player == null) {
                throw new DioSdkInternalException("Audio player is not initialized", ErrorLevel.ErrorLevelError);
            }

            behavior.collectPlacementSettings(true);

            int accentColor = 0xFFDFEE47;
            int buttonColor = Color.BLACK;
            try {
                Placement placement = Controller.getInstance().getPlacement(placementId);
                accentColor = placement.getAudioAccentColor();
                int buttonTextColor = placement.getAudioButtonTextColor();
                buttonColor = buttonTextColor == 0 ? Color.BLACK : buttonTextColor;
            } catch (DioSdkException ignored) {}

            this.context = new WeakReference<>(context);
            // Landscape bars are shown only when an end card exists, and the media position is
            // adjusted only when none exists.
            coverLayout = new FullscreenAudioCoverLayout(context, adLabelText, adLabelHide == 1);
            coverLayout.setShowLandscapeBars(isEndCardAvailable());
            coverLayout.setAdjustMediaPosition(!isEndCardAvailable());
            coverLayout.setId(ResourceIds.string.dioAdContainerLayout);
            if (behavior.isShowHeader()) {
                coverLayout.setMediaTopMargin(AdUnit.dpToPx(HEADER_HEIGHT));
            }
            coverLayout.addMediaView(getCompanionAd());
            // mediaDuration is given in seconds; multiplying by 1000L gives milliseconds in long
            // arithmetic, so 30 becomes 30000.
            progressIndicator = new TimelineProgressView(
                    context,
                    this.mediaDuration * 1000L);
            progressIndicator.setAccentColor(accentColor);
            coverLayout.addProgressView(progressIndicator.getView());
            if (ctaHide != 1) {
                coverLayout.setupSoundControl(context, defaultMute == 1);
                coverLayout.setSoundControlListener(this::toggleSound);
                coverLayout.getSoundControl().setAudioColors(accentColor, buttonColor);
            }
            beenRendered = true;

            // Unlike the video ad, the first impression also resumes the player before registering
            // the MRC impression. The player is null-checked on every callback.
            behavior.setupViewabilityTracking(coverLayout, (inViewPercent, totalInView, isVisible) -> {
                if (!impressed && inViewPercent >= impTrackingInView) {
                    markImpressed();
                    if (player != null) {
                        player.resume();
                    }
                    registerMRCImpression(behavior.getViewabilityMeasurer(), 2000);
                }

                if (player != null) {
                    player.handleState(isVisible);
                }
            });

            // The footer is appended before the header, so the header ends up as the top-most
            // child.
            if (behavior.isDwell()) {
                RelativeLayout footer = behavior.initializeFooter();
                if (footer != null) {
                    coverLayout.addView(footer, coverLayout.getChildCount());
                }
            }
            RelativeLayout header = behavior.initializeHeader();
            coverLayout.addView(header, coverLayout.getChildCount());
            // Gets coverLayout directly, so unlike the video ad, no AdViewException can arise
            // here.
            attachResourceLifecycle(coverLayout);
        }

        @Override
        public void getScreenCapture(AdUnit.ScreenCaptureListener screenCaptureListener) {
            View view = null;
            try {
                view = getView();
            } catch (AdViewException e) {
                return;
            }

            if (view instanceof ViewGroup && view.getWidth() > 0 && view.getHeight() > 0) {
                Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                        Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);

                if (view.getBackground() != null) {
                    view.getBackground().draw(canvas);
                }

                ViewGroup containerView = (ViewGroup) view;
                for (int i = 0; i < containerView.getChildCount(); i++) {
                    View child = containerView.getChildAt(i);
                    if (child != behavior.getHeaderLayout() && child != behavior.getFooterLayout()) {
                        canvas.save();
                        // Each child is drawn at its layout position plus its translation, so
                        // translated children land where they appear on screen. Calls to save and
                        // restore keep each child's offset from affecting the next.
                        canvas.translate(
                                child.getLeft() + child.getTranslationX(),
                                child.getTop() + child.getTranslationY()
                        );
                        child.draw(canvas);
                        canvas.restore();
                    }
                }
                Point offset = new Point();
                Rect rect = new Rect();
                // Gets the on-screen visible rectangle and its offset, which Utils.subsRectOffset
                // combines before they go into the capture; the view's width and height are passed
                // for both size pairs.
                view.getGlobalVisibleRect(rect, offset);
                screenCaptureListener.onScreenCaptured(new ScreenCapture(
                        bitmap,
                        view.getWidth(),
                        view.getHeight(),
                        view.getWidth(),
                        view.getHeight(),
                        Utils.subsRectOffset(rect, offset)));
            }
        }

        @Override
        public void toggleSound(boolean isMuted) {
            super.toggleSound(isMuted);
            if (coverLayout != null) {
                coverLayout.alignSoundControl(isMuted);
            }
        }

        @Override
        public View getView() throws AdViewException {
            if (coverLayout != null) {
                return coverLayout;
            }

            throw new AdViewException();
        }

        @Override
        public void close() {
            super.close();
            behavior.cleanup();
            if (coverLayout != null) {
                coverLayout.destroyDrawingCache();
                coverLayout = null;
            }
        }

        @Override
        public ProgressBar addDwellProgressBar() {
            ProgressBar progressBar = Interscroller.initProgressBar(coverLayout.getContext());
            coverLayout.addView(progressBar);
            return progressBar;
        }
    }

    /**
     * The text and background colors come from the inline sub-placement, cast to
     * InterscrollerPlacement. When that lookup throws, white text on the default header background
     * is used and the stack trace is printed. The footer is 28 dp tall and aligned to its parent's
     * bottom.
     */
    public static RelativeLayout createFooter(String placementId, AdUnitType adUnitType) {
        Context context = Controller.getInstance().getContext().getApplicationContext();
        int textColor;
        int backgroundColor;
        try {
            InterscrollerPlacement interscrollerPlacement = (InterscrollerPlacement) Controller.getInstance().getInlineSubPlacement(placementId, adUnitType);
            textColor = interscrollerPlacement.getFooterColor();
            backgroundColor = interscrollerPlacement.getFooterBackgroundColor();
        } catch (DioSdkException e) {
            textColor = Color.WHITE;
            backgroundColor = InterscrollerPlacement.DEFAULT_HEADER_BACKGROUND_COLOR;
            e.printStackTrace();
        }
        RelativeLayout footerLayout = new RelativeLayout(context);
        footerLayout.setBackgroundColor(Color.TRANSPARENT);
        footerLayout.setPadding(0, 0, 0, 0);
        RelativeLayout.LayoutParams footerLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, AdUnit.dpToPx(FOOTER_HEIGHT));
        footerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        footerLayout.setLayoutParams(footerLayoutParams);
        TextView footerLabelView = new TextView(context);
        footerLabelView.setText("Scroll to continue with content");
        footerLabelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, HEADER_TEXT_SIZE);
        footerLabelView.setTypeface(null, Typeface.BOLD);
        footerLabelView.setPadding(AdUnit.dpToPx(HEADER_TEXT_PADDING), AdUnit.dpToPx(HEADER_TEXT_PADDING), AdUnit.dpToPx(HEADER_TEXT_PADDING), AdUnit.dpToPx(HEADER_TEXT_PADDING));
        footerLabelView.setGravity(Gravity.CENTER_HORIZONTAL);
        footerLabelView.setTextColor(textColor);
        footerLabelView.setBackgroundColor(backgroundColor);
        RelativeLayout.LayoutParams footerLabelViewParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        footerLabelViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        footerLabelView.setLayoutParams(footerLabelViewParams);
        LinearLayout footerLabelWrap = new LinearLayout(context);
        footerLabelWrap.setOrientation(LinearLayout.HORIZONTAL);
        footerLabelWrap.setBackgroundColor(Color.TRANSPARENT);
        footerLabelWrap.setPadding(0, 0, 0, 0);
        RelativeLayout.LayoutParams footerLabelWrapParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        footerLabelWrapParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        footerLabelWrap.setLayoutParams(footerLabelWrapParams);
        footerLabelWrap.addView(footerLabelView);
        footerLayout.addView(footerLabelWrap);
        ViewCompat.L0(footerLayout, AdUnit.dpToPx(HEADER_HEIGHT));
        // The footer is shifted down one header height and returned GONE, so whoever shows it must
        // change its visibility.
        footerLayout.setTranslationY(AdUnit.dpToPx(HEADER_HEIGHT));
        footerLayout.setVisibility(View.GONE);

        return footerLayout;
    }

    @SuppressLint("ClickableViewAccessibility")
    public static RelativeLayout createHeader(String placementId, AdUnitType adUnitType,
                                               boolean isSponsored) {
        // When the lookup throws, the header keeps its defaults: shown, the scroll text, size 14
        // and the bold default font, with white text on the default background.
        Context context = Controller.getInstance().getContext().getApplicationContext();

        boolean showHeader = true;
        int headerTextColor;
        int headerBackgroundColor;
        String headerText = "Scroll to continue with content";
        float headerSize = 14;
        Typeface headerTextFont = null;
        try {
            InterscrollerPlacement interscrollerPlacement = (InterscrollerPlacement) Controller.getInstance().getInlineSubPlacement(placementId, adUnitType);
            showHeader = interscrollerPlacement.isShowHeader();
            headerTextColor = interscrollerPlacement.getHeaderColor();
            headerBackgroundColor = interscrollerPlacement.getHeaderBackgroundColor();
            headerText = interscrollerPlacement.getHeaderText();
            headerSize = interscrollerPlacement.getHeaderTextSize();
            headerTextFont = interscrollerPlacement.getHeaderTextFont();
        } catch (DioSdkException e) {
            headerTextColor = Color.WHITE;
            headerBackgroundColor = InterscrollerPlacement.DEFAULT_HEADER_BACKGROUND_COLOR;
            e.printStackTrace();
        }

        // Sponsored headers replace only the default text with "Sponsored". Custom header text
        // from the placement is kept as it is.
        if (isSponsored && headerText.equals("Scroll to continue with content")) {
            headerText = "Sponsored";
        }
        RelativeLayout headerLayout = new RelativeLayout(context);
        headerLayout.setBackgroundColor(headerBackgroundColor);
        FrameLayout.LayoutParams headerLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, AdUnit.dpToPx(HEADER_HEIGHT));
        headerLayout.setLayoutParams(headerLayoutParams);
        TextView headerLabelView = new TextView(context);
        headerLabelView.setText(headerText);
        headerLabelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, headerSize);
        // A font from the placement is used when set; otherwise the default typeface is drawn in
        // bold.
        if (headerTextFont != null) {
            headerLabelView.setTypeface(headerTextFont);
        } else {
            headerLabelView.setTypeface(null, Typeface.BOLD);
        }
        headerLabelView.setGravity(Gravity.CENTER_HORIZONTAL);
        headerLabelView.setTextColor(headerTextColor);
        RelativeLayout.LayoutParams headerLabelViewParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerLabelViewParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        headerLabelView.setLayoutParams(headerLabelViewParams);
        headerLayout.addView(headerLabelView);

        // A disabled header is still built and returned, but GONE, so callers can always add it.
        if (!showHeader) {
            headerLayout.setVisibility(View.GONE);
        }

        // Sponsored headers consume every touch and register an empty click handler. Taps on the
        // header then never reach the views beneath it.
        if (isSponsored) {
            headerLayout.setOnTouchListener((v, event) -> true);
            headerLayout.setOnClickListener(v -> {});
        }

        return headerLayout;
    }

    /**
     * Builds a horizontal bar with a white progress tint, 4 dp tall and aligned to its parent's
     * bottom. It starts at 0 and GONE, so the caller must show it and advance it.
     */
    public static ProgressBar initProgressBar(Context context) {
        ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setProgress(0);
        progressBar.setProgressTintList(ColorStateList.valueOf(Color.WHITE));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.height = AdUnit.dpToPx(4);
        progressBar.setLayoutParams(params);
        progressBar.setBackgroundColor(Color.TRANSPARENT);
        ViewCompat.L0(progressBar, AdUnit.dpToPx(HEADER_HEIGHT));
        progressBar.setVisibility(View.GONE);
        return progressBar;
    }
}
