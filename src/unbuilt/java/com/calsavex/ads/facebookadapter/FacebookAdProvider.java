/*
 * Adapts the Audience Network SDK to the mediation layer. Each create method reads tagid, markup,
 * adUnitType and mtype (plus rewardedType for interstitials) from the meta JSON and rejects unit
 * types that method does not serve. It then builds the matching SDK ad object and starts a
 * bid-based load with an anonymous SDK listener. That listener relays load, click, impression,
 * display, dismiss and completion callbacks to the mediation listener, returning a View for inline
 * ads, a show action for interstitials, or a wrapper for native ads. SDK load errors go through
 * relayLoadError, while parse or setup exceptions are caught and reported as ErrorMisc.
 */
package com.calsavex.ads.facebookadapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;

import com.calsavex.ads.ads.AdUnitType;
import com.calsavex.ads.ads.MarkupType;
import com.calsavex.ads.exceptions.DIOError;
import com.calsavex.ads.exceptions.DioErrorCode;
import com.calsavex.ads.mediation.BaseMediatedAdListener;
import com.calsavex.ads.mediation.MediatedAdProvider;
import com.calsavex.ads.mediation.MediatedAdViewListener;
import com.calsavex.ads.mediation.MediatedInterstitialAdListener;
import com.calsavex.ads.mediation.MediatedNativeAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.BidderTokenProvider;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.facebook.ads.RewardedInterstitialAd;
import com.facebook.ads.RewardedInterstitialAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

import java.util.Locale;

import org.json.JSONObject;

public class FacebookAdProvider extends MediatedAdProvider {

    /**
     * Generic message used when the SDK hands back an unexpected ad instance or an error that
     * carries no message.
     */
    public static final String ERROR_LOADING_AD = "Error loading ad";

    /**
     * Initializes the SDK with the given context each time a provider is constructed, so any
     * create call made on an instance comes after this initialization.
     */
    public FacebookAdProvider(Context context) {
        AudienceNetworkAds.initialize(context);
    }

    @Override
    public void createAdView(final Context context, final JSONObject meta, @NonNull final MediatedAdViewListener listener) {
        String placementId;
        String bid;
        AdUnitType adUnitType;
        MarkupType mediaType;
        try {
            // optString returns an empty string instead of throwing when tagid or markup is
            // absent, so missing values reach the SDK constructors unchanged.
            placementId = meta.optString("tagid");
            bid = meta.optString("markup");
            // Uppercasing uses the US locale so results do not depend on device locale rules; for
            // example "infeed" becomes "INFEED". Text that matches no AdUnitType constant makes
            // valueOf throw IllegalArgumentException, which the catch at the end turns into
            // ErrorMisc.
            adUnitType = AdUnitType.valueOf(meta.optString("adUnitType", "notype").toUpperCase(Locale.US));
            mediaType = MarkupType.fromValue(meta.optInt("mtype"));

            // Rejects unsuitable units before any SDK object is created, so the listener gets a
            // single onError and nothing starts loading.
            if (!adUnitType.isInlineType()) {
                listener.onError(new DIOError(DioErrorCode.ErrorMisc, new Error("Trying to load non inline ad as inline")));
                return;
            }
            // NATIVE markup takes the native path; any other markup, even for a BANNER unit, loads
            // a standard AdView with the bid passed to its constructor.
            if (mediaType == MarkupType.NATIVE){
                // BANNER units get a NativeBannerAd and every other inline unit gets a NativeAd;
                // the NativeAd and NativeBannerAd casts in onAdLoaded depend on this pairing.
                NativeAdBase nativeAd = adUnitType == AdUnitType.BANNER ? new NativeBannerAd(context, placementId) : new NativeAd(context, placementId);
                NativeAdListener adListener = new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        relayLoadError(adError, listener);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // The views built below wrap the requested instance, so a callback for any
                        // other ad object is reported as an error instead of being cast and
                        // rendered.
                        if (nativeAd != ad) {
                            listener.onError(new DIOError(DioErrorCode.ErrorMisc, new Error(ERROR_LOADING_AD)));
                            return;
                        }

                        View ret;
                        // Chooses a layout per unit: MEDIUMRECTANGLE and INFEED get the custom
                        // in-feed layout, INTERSCROLLER and INTERSWIPE the interscroller layout,
                        // and BANNER the SDK's 50-high native banner template. Any other inline
                        // type reaches default and fails without a view.
                        switch (adUnitType) {
                            case MEDIUMRECTANGLE:
                            case INFEED:
                                ret = new NativeInfeedView(context, (NativeAd) ad);
                                break;
                            case INTERSCROLLER:
                            case INTERSWIPE:
                                ret = new NativeInterscrollerView(context, (NativeAd) ad);
                                break;
                            case BANNER:
                                // Colors the template's button and its border with the same
                                // BUTTON_COLOR the in-feed layout uses, with white button text.
                                com.facebook.ads.NativeAdViewAttributes attributes = new com.facebook.ads.NativeAdViewAttributes(context);

                                attributes.setButtonColor(NativeAdViewAttributes.BUTTON_COLOR);
                                attributes.setButtonBorderColor(NativeAdViewAttributes.BUTTON_COLOR);
                                attributes.setButtonTextColor(Color.WHITE);

                                ret = NativeBannerAdView.render(context, (NativeBannerAd) nativeAd, NativeBannerAdView.Type.HEIGHT_50, attributes);
                                break;
                            default:
                                listener.onError(new DIOError(DioErrorCode.ErrorMisc, new Error("Unsupported ad unit: " + adUnitType)));
                                return;
                        }
                        listener.onAdLoaded(ret);

                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        listener.onAdClicked();
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        listener.onAdImpression();
                    }
                };
                // The config ties the listener and the bid markup to this request. loadAd only
                // starts the load; the result arrives later through the listener callbacks above.
                NativeAdBase.NativeLoadAdConfig loadAdConfig = nativeAd.buildLoadAdConfig()
                        .withAdListener(adListener)
                        .withBid(bid)
                        .build();

                // Initiate a request to load an ad.
                nativeAd.loadAd(loadAdConfig);

            } else {

                // Here the bid goes into the AdView constructor and is passed again through
                // withBid in the load config below.
                final AdView adView = new AdView(context, placementId, bid);
                AdListener adListener = new AdListener() {

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        relayLoadError(adError, listener);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Returns the AdView captured above rather than the callback's ad
                        // argument.
                        listener.onAdLoaded(adView);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        listener.onAdClicked();
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        listener.onAdImpression();
                    }
                };

                AdView.AdViewLoadConfig loadAdConfig = adView.buildLoadAdConfig().withAdListener(adListener).withBid(bid).build();
                adView.loadAd(loadAdConfig);
            }
        } catch (Exception e) {
            // Any exception raised while parsing meta (a null meta included) or while building the
            // SDK objects is reported as ErrorMisc wrapping that exception.
            listener.onError(new DIOError(DioErrorCode.ErrorMisc, e));
        }
    }

    @Override
    public void createInterstitial(final Context context, final JSONObject meta, @NonNull final MediatedInterstitialAdListener listener) {
        String placementId;
        MarkupType mediaType;
        AdUnitType adUnitType;
        String rewardedType;
        String bid;
        try {
            placementId = meta.optString("tagid");
            bid = meta.optString("markup");
            adUnitType = AdUnitType.valueOf(meta.optString("adUnitType", "notype").toUpperCase(Locale.US));
            mediaType = MarkupType.fromValue(meta.optInt("mtype"));
            // optString gives an empty string rather than null when rewardedType is absent, so the
            // equals checks below fall through to the unsupported-type error instead of throwing.
            rewardedType = meta.optString("rewardedType");

            // Only the INTERSTITIAL unit type is accepted; which ad object is built then depends
            // on mtype and rewardedType.
            if (adUnitType != AdUnitType.INTERSTITIAL) {
                listener.onError(new DIOError(DioErrorCode.ErrorMisc, new Error("Trying to load non interstitial (rewarded) ad as interstitial")));
                return;
            }
            // Choice table: BANNER markup loads a plain InterstitialAd, VIDEO with
            // "RewardedInterstitial" a RewardedInterstitialAd, and VIDEO with "RewardedVideo" a
            // RewardedVideoAd. For example, VIDEO with an absent rewardedType reaches the final
            // else.
            if (mediaType == MarkupType.BANNER) {
                final InterstitialAd interstitialAd = new InterstitialAd(context, placementId);

                InterstitialAdListener adListener = new InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        relayLoadError(adError, listener);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Passes a show action instead of a view, so the mediation listener
                        // decides when to display the ad once loading has finished.
                        listener.onAdLoaded(interstitialAd::show);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        listener.onAdClicked();
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        listener.onAdImpression();
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        listener.onInterstitialDisplayed();
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        listener.onInterstitialDismissed();
                    }

                };

                InterstitialAd.InterstitialAdLoadConfig loadAdConfig = interstitialAd.buildLoadAdConfig().withAdListener(adListener).withBid(bid).build();
                interstitialAd.loadAd(loadAdConfig);
            } else if ( mediaType == MarkupType.VIDEO && rewardedType.equals("RewardedInterstitial")) {
                final RewardedInterstitialAd rewardedInterstitialAd = new RewardedInterstitialAd(context,placementId );
                RewardedInterstitialAdListener adListener = new RewardedInterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        relayLoadError(adError, listener);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        listener.onAdLoaded(rewardedInterstitialAd::show);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        listener.onAdClicked();
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        listener.onAdImpression();
                    }

                    // Both rewarded kinds map completion to onAdCompleted and closing to
                    // onInterstitialDismissed, so callers handle dismissal the same way for all
                    // three interstitial objects.
                    @Override
                    public void onRewardedInterstitialCompleted() {
                        listener.onAdCompleted();
                    }

                    @Override
                    public void onRewardedInterstitialClosed() {
                        listener.onInterstitialDismissed();
                    }
                };

                RewardedInterstitialAd.RewardedInterstitialAdLoadConfig loadAdConfig = rewardedInterstitialAd.buildLoadAdConfig().withAdListener(adListener).withBid(bid).build();
                rewardedInterstitialAd.loadAd(loadAdConfig);
            }
            else if(mediaType == MarkupType.VIDEO && rewardedType.equals("RewardedVideo")){
                final RewardedVideoAd rewardedVideoAd = new RewardedVideoAd(context,placementId );
                RewardedVideoAdListener videoAdListener = new RewardedVideoAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        relayLoadError(adError, listener);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        listener.onAdLoaded(rewardedVideoAd::show);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        listener.onAdClicked();
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        listener.onAdImpression();
                    }

                    @Override
                    public void onRewardedVideoCompleted() {
                        listener.onAdCompleted();
                    }

                    @Override
                    public void onRewardedVideoClosed() {
                        listener.onInterstitialDismissed();
                    }
                };
                RewardedVideoAd.RewardedVideoAdLoadConfig loadAdConfig = rewardedVideoAd.buildLoadAdConfig().withAdListener(videoAdListener).withBid(bid).build();
                rewardedVideoAd.loadAd(loadAdConfig);
            }
            else {
                // Reached for markup other than BANNER or VIDEO, or for VIDEO whose rewardedType
                // is neither of the two recognized strings.
                listener.onError(new DIOError(DioErrorCode.ErrorMisc, new Error("Unsupported ad type (mtype/rewardedType)")));
            }

        } catch (Exception e) {
            listener.onError(new DIOError(DioErrorCode.ErrorMisc, e));
        }
    }

    @Override
    public void createNativeAd(final Context context, final JSONObject meta, @NonNull final MediatedNativeAdListener listener) {
        String placementId;
        AdUnitType adUnitType;
        String bid;
        try {
            placementId = meta.optString("tagid");
            bid = meta.optString("markup");
            adUnitType = AdUnitType.valueOf(meta.optString("adUnitType", "notype").toUpperCase(Locale.US));

            if (adUnitType != AdUnitType.NATIVE) {
                listener.onError(new DIOError(DioErrorCode.ErrorMisc, new Error("Trying to load non native ad as native")));
                return;
            }

            // The native path always builds a NativeAd, unlike the inline path, where BANNER units
            // get a NativeBannerAd.
            final NativeAd nativeAd = new NativeAd(context, placementId);
            NativeAdListener adListener = new NativeAdListener() {

                @Override
                public void onMediaDownloaded(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    relayLoadError(adError, listener);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Same instance guard as the inline path: only the requested NativeAd is
                    // wrapped and handed to the listener.
                    if (nativeAd != ad) {
                        listener.onError(new DIOError(DioErrorCode.ErrorMisc, new Error(ERROR_LOADING_AD)));
                        return;
                    }
                    // Hands over a wrapper around the loaded ad instead of a view; no layout is
                    // chosen on this path.
                    listener.onAdLoaded(new FacebookMediatedNativeAd(nativeAd));

                }

                @Override
                public void onAdClicked(Ad ad) {
                    listener.onAdClicked();
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    listener.onAdImpression();
                }
            };
            // Request an ad
            NativeAd.NativeAdLoadConfigBuilder nativeAdloader = nativeAd.buildLoadAdConfig()
                    .withAdListener(adListener)
                    .withBid(bid)
                    .withPreloadedIconView(-1, -1);

            NativeAd.NativeAdLoadConfig loadConfig = nativeAdloader.build();

            nativeAd.loadAd(loadConfig);

        } catch (Exception e) {
            listener.onError(new DIOError(DioErrorCode.ErrorMisc, e));
        }

    }

    /**
     * Every SDK onError callback in this class routes through here, whether banner, native or
     * interstitial; it only forwards to reportAdLoadError.
     */
    static void relayLoadError(AdError adError, BaseMediatedAdListener listener) {
        reportAdLoadError(adError, listener);
    }

    /**
     * Returns the SDK bidder token for the given context straight from BidderTokenProvider;
     * nothing in this class reads it.
     */
    public static String getBidderToken(Context context){
        return BidderTokenProvider.getBidderToken(context);
    }

    /**
     * An SDK error with the no-fill code counts as no-fill; any other error that carries a message
     * becomes ErrorMisc with that message. A null error or a null message falls back to ErrorMisc
     * with the generic text.
     */
    private static void reportAdLoadError(AdError adError, BaseMediatedAdListener listener) {

        // No-fill is checked first, so a no-fill error becomes ErrorNoFill even when its message
        // is null. For example, a non-no-fill error with message "timeout" becomes ErrorMisc
        // carrying "timeout".
        if (adError != null && adError.getErrorCode() == AdError.NO_FILL_ERROR_CODE) {
            listener.onError(new DIOError(DioErrorCode.ErrorNoFill, new Error(adError.getErrorMessage())));
        } else if (adError != null && adError.getErrorMessage() != null) {
            listener.onError(new DIOError(DioErrorCode.ErrorMisc, new Error(adError.getErrorMessage())));
        } else {
            listener.onError(new DIOError(DioErrorCode.ErrorMisc, new Error(ERROR_LOADING_AD)));
        }
    }
}
