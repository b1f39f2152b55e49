/*
 * Builds and renders 300x250 in-feed ad units from JSON ad descriptions. The static factory picks
 * an HTML, video or audio subclass from the "mtype" field, and the mediation entry point passes
 * that factory to AdUnitFactory together with the mediated constructor. Each subclass reads its
 * display flags in its constructor and looks up the INFEED sub-placement from the Controller
 * singleton when it renders, then builds its view. On close, each one stops viewability tracking
 * and collapses or releases its view. The audio and video units start and pause playback as their
 * view becomes viewable or not viewable.
 */
package com.calsavex.ads.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.calsavex.ads.Controller;
import com.calsavex.ads.ResourceIds;
import com.calsavex.ads.ads.companion.EndCard;
import com.calsavex.ads.ads.supers.AudioAd;
import com.calsavex.ads.ads.supers.HtmlAd;
import com.calsavex.ads.ads.supers.InfeedAdInterface;
import com.calsavex.ads.ads.supers.VideoAd;
import com.calsavex.ads.components.MediaBehaviorController;
import com.calsavex.ads.components.ViewabilityMeasurer;
import com.calsavex.ads.containers.InfeedAudioCoverLayout;
import com.calsavex.ads.containers.InfeedVideoCoverLayout;
import com.calsavex.ads.exceptions.AdViewException;
import com.calsavex.ads.exceptions.DIOError;
import com.calsavex.ads.exceptions.DioErrorCode;
import com.calsavex.ads.exceptions.DioSdkInternalException;
import com.calsavex.ads.exceptions.ErrorLevel;
import com.calsavex.ads.mediation.MediatedInfeed;
import com.calsavex.ads.placements.InfeedPlacement;
import com.calsavex.ads.tools.Utils;
import com.calsavex.ads.widgets.CompanionPlaceholder;
import com.calsavex.ads.widgets.SimpleProgressBar;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class Infeed {
    /**
     * Size in dp used to lay out the HTML ad, and the fallback returned by InfeedVideo's getWidth
     * and getHeight when no size was given.
     */
    public static final int INFEED_WIDTH = 300;
    public static final int INFEED_HEIGHT = 250;

    /**
     * Any markup type other than these three yields null, so callers must handle a null unit.
     */
    public static AdUnit createAdUnit(JSONObject adUnit){
        switch (MarkupType.fromValue(adUnit.optInt("mtype"))){
            case BANNER:
                return new InfeedHtml(adUnit);

            case VIDEO:
                return new InfeedVideo(adUnit);

            case AUDIO:
                return new InfeedAudio(adUnit);


            default:
                return null;
        }
    }

    public static AdUnit createMediationAdUnit(JSONObject adUnit){
        // Both builders are handed over as functions; AdUnitFactory decides which one produces the
        // unit.
        return AdUnitFactory.createWithMediationCheck(adUnit, MediatedInfeed::new, Infeed::createAdUnit);
    }

    /**
     * HTML ad placed in a fixed 300x250 dp box centred in its parent, optionally scaled up to the
     * screen width.
     */
    public static class InfeedHtml extends HtmlAd implements InfeedAdInterface {
        public ViewabilityMeasurer viewabilityMeasurer;

        public InfeedHtml(JSONObject adUnit) {
            super(adUnit);
            adUnitType = AdUnitType.INFEED;
        }

        @Override
        public void close() {
            // The field is public and null-checked, so close works whether or not a measurer was
            // ever set.
            if(viewabilityMeasurer != null) {
               viewabilityMeasurer.stopTracking();
            }

            // Setting the height to 0 collapses the row so the feed stops reserving space for it.
            // getView may throw AdViewException; that is ignored so super.close still runs.
            try {
                if(this.getView() != null && this.getView().getLayoutParams() != null){
                    ViewGroup.LayoutParams lp = this.getView().getLayoutParams();
                    lp.height = 0;
                    this.getView().requestLayout();
                }
            } catch (AdViewException ex) {
            }

            super.close();
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public void render(Context context) throws DioSdkInternalException {
            if(adLayout == null) {
                Controller.getInstance().logError(
                        "Failed to get ad layout",
                        getDescription(),
                        ErrorLevel.ErrorLevelError
                );
                if(eventListener != null) {
                    eventListener.onFailedToShow(this, new DIOError(DioErrorCode.ErrorShowAd, new Error("Failed to get ad layout")));
                    // The whole render body sits in the else branch, so with a null adLayout
                    // nothing is laid out, whether or not a listener exists.
                    return;
                }
            }
            else {
                InfeedPlacement placement = null;
                // Lookup or cast failures leave placement null, which only disables the full-width
                // scaling below.
                try {
                    placement = (InfeedPlacement) Controller
                            .getInstance()
                            .getInlineSubPlacement(getPlacementId(), AdUnitType.INFEED);
                } catch (Exception e) {}

                // A WeakReference is kept so the ad does not hold the Context alive.
                this.context = new WeakReference<>(context);
                renderComponents();
                // Links opened from inside the container are routed through redirect.
                container.setOnOpenListener(url -> redirect(url));

                webView.setBackgroundColor(Color.TRANSPARENT);

                RelativeLayout.LayoutParams layoutParams;
                try {
                    layoutParams = (RelativeLayout.LayoutParams) adLayout.getLayoutParams();
                } catch (Exception ex) {
                    // Only a failed cast lands here. The MATCH_PARENT values are placeholders,
                    // because width and height are overwritten just below.
                    layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                }


                layoutParams.setMargins(0, 0, 0, 0);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                layoutParams.width = AdUnit.dpToPx(INFEED_WIDTH);
                layoutParams.height = AdUnit.dpToPx(INFEED_HEIGHT);

                adLayout.setLayoutParams(layoutParams);

                // Stretch the ad to the full screen width when the placement asks for it
                if(placement != null && placement.isFullWidth()) {
                    // Ratio of the screen's pixel width to the ad's pixel width. For example, if
                    // dpToPx(300) is 900 on a 1080 px wide screen, the scale is 1.2.
                    float scale = (float) Controller.getInstance().deviceDescriptor.getPxWidth() / AdUnit.dpToPx(INFEED_WIDTH);

                    // Both axes use the same factor, so the 300:250 shape is kept. Scaling changes
                    // drawing only, not the layout bounds.
                    adLayout.setScaleX(scale);
                    adLayout.setScaleY(scale);
                }
            }
        }

        @Override
        public int getWidth() {
            // A width of 0 means none was given, so the fixed 300 is reported instead.
            return width == 0 ? 300 : width;
        }

        @Override
        public int getHeight() {
            return height == 0 ? 250 : height;
        }
    }

    /**
     * Audio ad shown as a cover layout holding the companion view, an optional sound control and a
     * bottom progress bar. It plays only while viewable.
     */
    public static class InfeedAudio extends AudioAd implements InfeedAdInterface {
        public InfeedAudioCoverLayout coverLayout;
        public ViewabilityMeasurer viewabilityMeasurer;
        /**
         * A value of 1 hides the element; when the key is absent it defaults to 0, which means
         * shown.
         */
        public final int ctaHide;
        public final int adLabelHide;
        public final String adLabelText;

        public InfeedAudio(JSONObject adUnit) {
            super(adUnit);
            adUnitType = AdUnitType.INFEED;

            ctaHide = adUnit.optInt("ctaHide", 0);
            adLabelHide = adUnit.optInt("adLabelHide", 0);
            adLabelText = adUnit.optString("adLabelText", null);
        }

        @Override
        public CompanionPlaceholder createCompanionPlaceholder(View.OnClickListener clickListener) {
            // Uses the context stored by render, so render must have run first.
            return new CompanionPlaceholder(context.get(), clickListener, true, adLabelText, adLabelHide == 1);
        }

        @Override
        public EndCard createEndCard(JSONObject endCardJson) {
            return EndCard.createEndCard(endCardJson, true, true);
        }

        @Override
        public int getWidth() {
            return width == 0 ? 300 : width;
        }

        @Override
        public int getHeight() {
            return height == 0 ? 250 : height;
        }

        @Override
        public View getView() throws AdViewException {
            // Throws before render and after close, since close clears coverLayout.
            if(coverLayout == null) {
                throw  new AdViewException();
            }
            return coverLayout;
        }

        @Override
        public void toggleSound(boolean toggle) {
            super.toggleSound(toggle);
            // Guards the calls made before render or after close, when no layout exists.
            if(coverLayout != null) {
                coverLayout.alignSoundControl(toggle);
            }
        }

        @Override
        public void close() {
            // Clearing coverLayout after super.close makes later getView calls throw.
            super.close();
            if(viewabilityMeasurer != null) {
               viewabilityMeasurer.stopTracking();
            }
            if(coverLayout != null) {
                coverLayout.destroyDrawingCache();
                coverLayout = null;
            }
        }

        @SuppressLint("ResourceType")
        @Override
        public void render(Context context) throws DioSdkInternalException {
            // Marked as rendered before any view is built, so the flag is set even if a later step
            // throws.
            beenRendered = true;
            this.context = new WeakReference<>(context);

            // These defaults stay in place if the placement lookup or cast fails. The accent
            // colour is then replaced unconditionally, while the button text colour is replaced
            // only when non-zero.
            int accentColor = 0xFFDFEE47;
            int buttonTextColor = 0xffffffff;
            try {
                InfeedPlacement placement = (InfeedPlacement)Controller
                        .getInstance()
                        .getInlineSubPlacement(placementId, AdUnitType.INFEED);

                accentColor = placement.getAudioAccentColor();
                int color = placement.getAudioButtonTextColor();
                if(color != 0) {
                    buttonTextColor = color;
                }
            }
            catch (Exception e) {
            }

            coverLayout = new InfeedAudioCoverLayout(context);
            coverLayout.setId(ResourceIds.string.dioAdContainerLayout);
            coverLayout.addMediaView(getCompanionAd());

            // A ctaHide of 1 omits the sound control entirely, along with its listener and
            // colours.
            if(ctaHide != 1) {
                coverLayout.setupSoundControl(
                        context,
                        defaultMute != 1 ? false : true
                );
                coverLayout.setSoundControlListener(this::toggleSound);
                coverLayout.getSoundControl().setAudioColors(accentColor, buttonTextColor);
            }

            progressIndicator = new SimpleProgressBar(context);
            progressIndicator.setAccentColor(accentColor);
            // The bar is a full-width strip 4 dp tall, pinned to the bottom of the cover layout.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    AdUnit.dpToPx(4)
            );
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            progressIndicator.getView().setLayoutParams(params);

            coverLayout.addView(progressIndicator.getView());

            viewabilityMeasurer = new ViewabilityMeasurer();
            // Viewability drives playback: start when the layout becomes viewable, pause when it
            // stops being viewable.
            viewabilityMeasurer.addOnViewabilityChangeListener(isViewable -> {
                if(isViewable) {
                    start();
                } else {
                    pause();
                }
            });
            viewabilityMeasurer.track(coverLayout);

            attachResourceLifecycle(coverLayout);
        }
    }

    /**
     * Video ad wrapped in a cover layout with an optional title, CTA button and advertiser line.
     * It can optionally use a headline state, and playback follows viewability.
     */
    public static class InfeedVideo extends VideoAd implements InfeedAdInterface {
        public InfeedVideoCoverLayout coverLayout;
        public ViewabilityMeasurer viewabilityMeasurer;
        /**
         * Each flag defaults to 0 when absent. A value of 1 means headline for headline, and
         * hidden for the others.
         */
        public final int headline, adLabelHide, ctaHide;
        public String ctaText;
        public final String adLabelText;
        public final int advertiserHide;

        public InfeedVideo(JSONObject adUnit) {
            super(adUnit);
            adUnitType = AdUnitType.INFEED;
            headline = adUnit.optInt("headline");
            adLabelHide = adUnit.optInt("adLabelHide");
            // Label and CTA text fall back to the given defaults when absent; ctaText stays
            // mutable so updateCTAButtonText can replace it.
            adLabelText = adUnit.optString("adLabelText", "SPONSORED");
            ctaHide = adUnit.optInt("ctaHide");
            ctaText = adUnit.optString("ctaText", "LEARN MORE");
            advertiserHide = adUnit.optInt("advertiserHide");
        }

        @Override
        public int getWidth() {
            return width == 0 ? INFEED_WIDTH : width;
        }

        @Override
        public int getHeight() {
            return height == 0 ? INFEED_HEIGHT : height;
        }

        // The cover layout is only exposed while it is not in the headline state
        @Override
        public View getView() throws AdViewException {
            // Throws when there is no player, before render, after close, or while the layout is
            // still in its headline state.
            if(player != null) {
                if(coverLayout != null && !coverLayout.isInHeadlineState()) {
                    return coverLayout;
                }
            }
            throw new AdViewException();
        }

        @Override
        public void close() {
            super.close();
            if(viewabilityMeasurer != null) {
                viewabilityMeasurer.stopTracking();
            }
            if(coverLayout != null) {
                coverLayout.destroyDrawingCache();
                coverLayout = null;
            }
        }

        @Override
        public boolean isHeadline () {
            return headline == 1;
        }

        public boolean isShowTitle () {
            return adLabelHide != 1;
        }

        public boolean isShowButton () {
            // The button appears only when it is not hidden and there is a non-empty clickUrl to
            // open.
            return ctaHide != 1 && !clickUrl.isEmpty();
        }

        public boolean isShowAdvertiser () {
            // Requires a first adomain entry with text, because render shows adomain.get(0) as the
            // advertiser.
            return advertiserHide != 1 && !adomain.isEmpty() && !adomain.get(0).isEmpty();
        }

        @Override
        public boolean isRewarded() {
            // Any mode other than NON_REWARDED counts as rewarded.
            return rewarded != RewardedMode.NON_REWARDED;
        }

        @Override
        public void replaceVideoWithEndcard () {
            super.replaceVideoWithEndcard();

            // Tracking is stopped first so viewability changes can no longer restart the player
            // after it is stopped below.
            if(viewabilityMeasurer != null) {
                viewabilityMeasurer.stopTracking();
            }
            if(coverLayout != null) {
               coverLayout.setApplyHeadline(false);
            }
            RelativeLayout videoView = player.getView();

            // The container is pinned to its current pixel size so removing the video views does
            // not collapse it before the end card arrives.
            ViewGroup.LayoutParams lp = videoView.getLayoutParams();
            lp.height = videoView.getHeight();
            lp.width = videoView.getWidth();

            videoView.setLayoutParams(lp);
            videoView.removeAllViews();
            player.stop();

            View endCard = this.endCard.getView();

            // The end card is inserted at index 0 on the main thread and fades in over 1000 ms.
            Utils.runOnMainThread(() -> {
                Animation animation = new AlphaAnimation(0.0f, 1.0f);
                animation.setDuration(1000);
                endCard.setAnimation(animation);
                videoView.addView(endCard, 0);
            });
        }

        @Override
        public void updateCTAButtonText(String ctaButtonText) {
            // The text is stored as well, so the value in ctaText stays current for later calls.
            this.ctaText = ctaButtonText;
            if(coverLayout != null) {
                coverLayout.updateCtaButtonText(ctaButtonText);
            }
        }

        @Override
        public void setVideoFeatures() {
            // The sound control is shown unless the placement says otherwise; lookup failures keep
            // it visible.
            boolean isMuteButtonVisible = true;

            try {
                InfeedPlacement placement = (InfeedPlacement) Controller
                        .getInstance()
                        .getInlineSubPlacement(getPlacementId(), AdUnitType.INFEED);

                isMuteButtonVisible = placement.isShowSoundControl();
            }
            catch (Exception e) {
                e.printStackTrace();
            }

            player.setShowSoundControl(isMuteButtonVisible);
            player.setAnchorSoundControlToVideo(true);
            // Once playback completes, the headline state is switched off.
            player.addOnCompleteListener(() -> {
                if(coverLayout != null) {
                    coverLayout.setApplyHeadline(false);
                }
            });
        }

        @Override
        public void render(Context context) throws DioSdkInternalException {
            this.context = new WeakReference<>(context);

            InfeedPlacement placement;

            // Unlike the audio and HTML units, a missing or mistyped placement is fatal here and
            // is rethrown as DioSdkInternalException.
            try {
                placement = (InfeedPlacement) Controller
                        .getInstance()
                        .getInlineSubPlacement(getPlacementId(), AdUnitType.INFEED);
            } catch (Exception e) {
                throw new DioSdkInternalException(e, ErrorLevel.ErrorLevelError);
            }

            // The player is rendered first so its view exists before it is added to the cover
            // layout.
            player.render(context);
            addOmAdSession();
            coverLayout = new InfeedVideoCoverLayout(
                    context,
                    placement.isFullWidth(),
                    isShowTitle(),
                    adLabelText,
                    isShowButton(),
                    ctaText,
                    isShowAdvertiser(),
                    isShowAdvertiser() ? adomain.get(0) : null
            );
            // Only non-rewarded ads may be swiped away.
            coverLayout.setAllowSwipeOff(rewarded == RewardedMode.NON_REWARDED);
            coverLayout.setApplyHeadline(headline == 1);
            coverLayout.addMediaView(player.getView());
            // The listener removes itself on first attach and has no other effect.
            coverLayout.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {}
            });

            // In headline mode, the video surface is put in the media-overlay layer. When the
            // transform finishes, the player switches to behaviour controller 0, shows its
            // progress bar and stops viewability tracking. The measurer is created later in
            // render, before this listener can fire.
            if(this.isHeadline()) {
                player.getVideoView().setZOrderMediaOverlay(true);
                coverLayout.addOnTransformFinishListener(() -> {
                    player.setBehaviorController(MediaBehaviorController.factory(0));
                    player.showProgressBar();
                    viewabilityMeasurer.stopTracking();
                });
            }

            if(isShowButton()) {
                // The same handler serves the CTA button and the headline label: it opens clickUrl
                // and reports a "click" event to the player.
                final View.OnClickListener ctaOnClickListener = v -> {
                    redirect(clickUrl);
                    player.signalEvent("click");
                };
                coverLayout.getCtaButton().setOnClickListener(ctaOnClickListener);
                coverLayout.getCtaButtonLabelHeadline().setOnClickListener(ctaOnClickListener);
            }

            // Set only after the layout and listeners are built, unlike the audio unit.
            beenRendered = true;
            viewabilityMeasurer = new ViewabilityMeasurer();
            viewabilityMeasurer.addOnViewabilityChangeListener(isViewable -> {
                if(isViewable) {
                    player.start();
                } else {
                    player.stop();
                }
            });
            // Only the player view is tracked, not the whole cover layout.
            viewabilityMeasurer.track(player.getView());

            try {
                // getView throws while the layout is in its headline state; in that case no
                // resource lifecycle is attached.
                attachResourceLifecycle(this.getView());
            } catch (AdViewException e) {
            }
        }
    }
}
