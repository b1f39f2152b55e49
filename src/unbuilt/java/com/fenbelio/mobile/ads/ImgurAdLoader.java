/*
 * Loads a single ad into a held View for the host to show. Builder makes the loader and fills it
 * according to its type and to the A/B control-group flag read in the constructor. Native loaders
 * get a context, native id, layout and parent view. Display loaders get a context and display id.
 * loadGalleryPostAd sends control-group users to a MoPub native request and everyone else to a
 * 320x50 banner; loadFeedAd always loads a banner. A banner first asks Amazon's DTBAdLoader for a
 * bid, then loads a MoPubView whether or not the bid succeeded. Results reach ImgurAdListener, and
 * release destroys the views and drops the references.
 */
package com.fenbelio.mobile.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdLoader;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.analytics.AdAnalytics;
import com.fenbelio.mobile.util.FabricUtils;
import com.fenbelio.mobile.util.UnitUtils;
import com.mopub.mobileads.MoPubView;
import com.mopub.nativeads.GooglePlayServicesAdRenderer;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.ViewBinder;

import g.a.a_2;

import java.lang.ref.WeakReference;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * primary handler for loading ads
 *
 */
public class ImgurAdLoader {
    /**
     * Sentinel returned by getAmazonAdsSlotId for sizes with no configured slot, and checked in
     * loadBannerAd.
     */
    private static final String AMAZON_ADS_SLOT_ID_NOT_FOUND = "AMAZON_ADS_SLOT_ID_NOT_FOUND";
    public static final String PREF_FILE_NAME = "imgur_ads";
    public static final String PREF_USER_ID = "pref_adzerk_user_id";

    /**
     * Package-private so Builder can fill them in; each stays null unless the matching Builder
     * path ran with a valid id.
     */
    String nativeAdId;
    String displayAdId;

    private MoPubNative nativeAd;
    /**
     * Both weak references become null after release, and parentView is only set on the native
     * path; every load method checks them before use.
     */
    private WeakReference<Context> context;
    private WeakReference<ViewGroup> parentView;
    /**
     * Banner loads set this right away, before the ad arrives. Native loads set it only inside
     * onNativeLoad, and it may be null there if rendering was impossible.
     */
    private View adView;
    private ImgurAdListener imgurAdListener;
    private int adLayoutRes;
    /**
     * Read once per loader. build and loadGalleryPostAd use this same value, so a loader built
     * with native fields is also the one that makes native requests.
     */
    private final boolean inControlGroup;


    private ImgurAdLoader() {
        inControlGroup = ImgurApplication.component().imgurABTest()
                .isInControlGroup("com.fenbelio.mobile.DISPLAY_ADS_UPDATE");
    }

    public void setAdListener(ImgurAdListener adListener) {
        this.imgurAdListener = adListener;
    }

    public View getAdView() {
        return adView;
    }

    /**
     * The request is tracked before either path runs, so it is counted even when the load then
     * exits early for a missing context.
     */
    public void loadGalleryPostAd(final String topic) {
        AdAnalytics.trackAdRequest();
        if (inControlGroup) {
            a_2.b("Control group selected");
            loadMoPubNativeAd(topic);
        } else {
            a_2.b("Display ads group selected");
            loadBannerAd(320, 50, topic, true);
        }
    }

    /**
     * Captures the listener present at call time, which is when the Amazon callback fires; a later
     * setAdListener does not reach a banner already set up.
     */
    private MoPubView.BannerAdListener getMoPubViewBannerAdListener() {
        return new BannerAdListener(imgurAdListener);
    }

    /**
     * Returns null unless the context is still an Activity, and then the banner path does nothing.
     */
    private MoPubView getMoPubBannerAd() {
        if (context != null && context.get() instanceof Activity) {
            final MoPubView moPubView = new MoPubView(context.get());
            moPubView.setAdUnitId(displayAdId);
            return moPubView;
        }
        return null;
    }

    /**
     * Keyword example: topic "cats" with Amazon keywords "k" gives
     * "topic:cats,imgurplacement:comment,k". A null topic gives just "k", and no topic and no
     * Amazon keywords give null. Autorefresh is turned off only when Amazon keywords were added.
     */
    private void loadMoPubBannerAd(String topic, String moPubKeywords, boolean shouldApplyPadding) {
        final MoPubView moPubView = getMoPubBannerAd();
        if (moPubView != null) {
            String keywords = getKeywordString(topic);
            if (!TextUtils.isEmpty(moPubKeywords)) {
                keywords = (keywords != null) ? keywords + "," + moPubKeywords : moPubKeywords;
                moPubView.setAutorefreshEnabled(false);
            }
            moPubView.setKeywords(keywords);
            moPubView.loadAd();
            moPubView.setBannerAdListener(getMoPubViewBannerAdListener());
            moPubView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            if (shouldApplyPadding) {
                // 8dp above and below, converted to pixels and truncated to int; no side padding.
                int smallPadding = (int) UnitUtils.dpToPx(8f);
                moPubView.setPadding(0 /* left */, smallPadding, 0 /* right */, smallPadding);
            }
            // Assigned before the ad has loaded; the listener's onAdLoaded tells the host that
            // content is ready.
            adView = moPubView;
        }
    }

    /**
     * For "cats" this returns "topic:cats,imgurplacement:comment"; a null topic gives null, so the
     * banner gets only any Amazon keywords.
     */
    private String getKeywordString(String topic) {
        return topic != null ? "topic:" + topic + ",imgurplacement:comment" : null;
    }

    /**
     * No topic keywords and no padding. Only 320x50 and 300x250 map to Amazon slot ids.
     */
    public void loadFeedAd(int width, int height) {
        loadBannerAd(width, height, null, false);
    }

    private void loadBannerAd(int width, int height, final String topic, final boolean shouldApplyPadding) {
        // Hit after release, or when Builder never set a context because the display id was
        // missing.
        if (context == null || context.get() == null) {
            FabricUtils.crashInDebugAndLogToFabricInProd("ImgurAdLoader: Context cannot be null");
            return;
        }

        String amazonAdsSlotId = getAmazonAdsSlotId(width, height);
        // The sentinel is only reported; the request still goes ahead with it as the slot id.
        if (amazonAdsSlotId.equals(AMAZON_ADS_SLOT_ID_NOT_FOUND)) {
            FabricUtils.crashInDebugAndLogToFabricInProd("ImgurAdLoader: Amazon Ads slot Id not found");
        }

        // Start time for the duration that logMatchBuy reports from either callback.
        final long loadStart = System.currentTimeMillis();
        // App key, logging and testing settings are applied again on every banner load.
        AdRegistration.setAppKey(context.get().getString(R.string.amazon_ads_app_id));
        AdRegistration.enableLogging(false);
        AdRegistration.enableTesting(false);
        DTBAdLoader loader = DTBAdLoader.Factory.createAdLoader(context.get());
        loader.setSizes(new DTBAdSize(width, height, amazonAdsSlotId));
        // Both outcomes go on to MoPub. Amazon only adds keywords on success, and on failure the
        // banner loads with topic keywords alone.
        loader.loadAd(new DTBAdCallback() {
                @Override
                public void onFailure(AdError adError) {
                    a_2.e("Failed to load ad: %s", adError.getMessage());
                    logMatchBuy(false, loadStart, adError.getMessage());
                    loadMoPubBannerAd(topic, null /* moPubKeywords */, shouldApplyPadding);
                }

                @Override
                public void onSuccess(DTBAdResponse adResponse) {
                    logMatchBuy(true, loadStart, null /* error */);
                    loadMoPubBannerAd(topic, adResponse.getMoPubKeywords(), shouldApplyPadding);
                }
            });
    }

    /**
     * Matches exact sizes only; for example 320x100 falls through to the sentinel.
     */
    private String getAmazonAdsSlotId(int width, int height) {
        if (width == 320 && height == 50) {
            return context.get().getString(R.string.amazon_ads_slot_id_320_x_50);
        } else if (width == 300 && height == 250) {
            return context.get().getString(R.string.amazon_ads_slot_id_300_x_250);
        } else {
            return AMAZON_ADS_SLOT_ID_NOT_FOUND;
        }
    }

    /**
     * Example: a load started at 1000 ms that answers at 1350 ms logs time 350. success is logged
     * as the string "true" or "false", and error is null on success.
     */
    private void logMatchBuy(boolean success, long loadStart, String error) {
        final long timeSpent = System.currentTimeMillis() - loadStart;
        final HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("success", String.valueOf(success));
        stringObjectHashMap.put("error", error);
        stringObjectHashMap.put("time", timeSpent);
        ImgurApplication
                .component()
                .events()
                .logCustom(R.string.fabric_event_ad_matchbuy_response, stringObjectHashMap);
    }
    

    /**
     * Exits silently with no Activity, unlike loadBannerAd, so the listener hears nothing.
     */
    private void loadMoPubNativeAd(String topic) {
        if (context == null || !(context.get() instanceof Activity)) {
            return;
        }

        final Activity act = (Activity)context.get();
        // Set up listener for MoPub Native ads
        nativeAd = new MoPubNative(act, nativeAdId, new MoPubNative.MoPubNativeNetworkListener() {
            @Override
            public void onNativeLoad(final NativeAd ad) {
                if (act == null) {
                    return;
                }

                // renderNativeAd can return null when the parent view is gone, yet onAdLoaded
                // below is still called.
                adView = renderNativeAd(ad);
                ad.setMoPubNativeEventListener(new NativeAd.MoPubNativeEventListener() {
                    @Override
                    public void onImpression(final View view) {
                    }

                    @Override
                    public void onClick(final View view) {
                        // Reads the field when the click happens, so a listener set after loading
                        // still gets clicks.
                        if (imgurAdListener != null) {
                            imgurAdListener.onAdClicked(ad);
                        }
                    }
                });

                if (imgurAdListener != null) {
                    imgurAdListener.onAdLoaded(ad);
                }
            }

            @Override
            public void onNativeFail(final NativeErrorCode errorCode) {
                // The enum ordinal serves as the numeric error code passed to onAdError.
                a_2.e("Error loading ad: code=%d, message=%s", errorCode.ordinal(), errorCode.toString());

                if (imgurAdListener != null) {
                    imgurAdListener.onAdError(errorCode.ordinal(), errorCode.toString());
                }
            }
        });

        // Binds the views in adLayoutRes by id; Builder checks that the layout was set before the
        // native fields are filled.
        final ViewBinder viewBinder = new ViewBinder.Builder(adLayoutRes)
                .titleId(R.id.title)
                .textId(R.id.body)
                .iconImageId(R.id.logo)
                .callToActionId(R.id.cta_text)
                .privacyInformationIconImageId(R.id.privacy_icon)
                .addExtra("flurry_brandingimage", R.id.branding_icon)
                .build();

        // AdMob Native ads
        GooglePlayServicesAdRenderer adMobNativeRenderer =  new GooglePlayServicesAdRenderer(viewBinder);
        // MoPub Native ads
        MoPubStaticNativeAdRenderer moPubNativeRenderer = new MoPubStaticNativeAdRenderer(viewBinder);

        // Register all ad network renderers for MoPub to render Mediated Network ads.
        nativeAd.registerAdRenderer(adMobNativeRenderer);
        // The AdMob and static MoPub renderers share one binder, so both fill the same layout.
        nativeAd.registerAdRenderer(moPubNativeRenderer);

        // Only title, body text, icon and call-to-action are requested; these match the ids bound
        // above.
        final EnumSet<RequestParameters.NativeAdAsset> desiredAssets = EnumSet.of(
                RequestParameters.NativeAdAsset.TITLE,
                RequestParameters.NativeAdAsset.TEXT,
                RequestParameters.NativeAdAsset.ICON_IMAGE,
                RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT);

        final RequestParameters.Builder localExtrasBuilder = new RequestParameters.Builder()
                .desiredAssets(desiredAssets);
        // Native requests carry only the topic keyword, without the placement keyword that banners
        // add.
        if (topic != null) {
            localExtrasBuilder.keywords("topic:" + topic);
        }
        final RequestParameters requestParameters = localExtrasBuilder.build();
        Map<String, Object> adRequestExtras = new HashMap<>();
        adRequestExtras.put("ad_choices_placement", 3);
        nativeAd.setLocalExtras(adRequestExtras);

        nativeAd.makeRequest(requestParameters);
    }

    /**
     * createAdView inflates against the parent, then prepare and renderAdView run on that view in
     * that order.
     */
    private View renderNativeAd(NativeAd nativeAd) {
        if (!canLoadAd(nativeAd)) {
            return null;
        }

        final View view = nativeAd.createAdView((Activity) context.get(), parentView.get());
        nativeAd.prepare(view);
        nativeAd.renderAdView(view);
        return view;
    }

    /**
     * Needs a live parent view, a non-null ad and a context that is still an Activity.
     */
    private boolean canLoadAd(Object adInstance) {
        return parentView != null && parentView.get() != null && adInstance != null
                && context != null && context.get() instanceof Activity;
    }

    /**
     * Every step checks for null first, so calling release twice is harmless. Afterwards
     * loadBannerAd reports the missing context and loadMoPubNativeAd returns silently. Only a
     * MoPubView adView is destroyed; a native view is just dropped.
     */
    public void release() {
        if (adView != null) {
            if (adView instanceof MoPubView) {
                ((MoPubView) adView).destroy();
            }
            adView = null;
        }
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        if (context != null) {
            context.clear();
            context = null;
        }
        if (parentView != null) {
            parentView.clear();
            parentView = null;
        }
    }

    /**
     * onAdLoaded and onAdClicked receive a MoPubView from banners or a NativeAd from native loads.
     * onAdError receives the view id for banners and the NativeErrorCode ordinal for native loads.
     */
    public interface ImgurAdListener {

        void onAdLoaded(Object object);

        void onAdClicked(Object object);

        void onAdError(int errorCode, String errorMessage);
    }


    /**
     * Builder for ads
     */
    public static class Builder {
        /**
         * Marks that setLayoutResource was never called; isValidNativeAdLoader rejects it.
         */
        private static final int LAYOUT_NOT_SET = -1;
        /**
         * Replaced on every build, so each build makes a new loader that reads the A/B flag again.
         */
        private ImgurAdLoader adLoaderInstance;
        private ImgurAdLoaderType type;
        private WeakReference<Context> context;
        private WeakReference<ViewGroup> parentView;
        private int adLayoutRes = LAYOUT_NOT_SET;
        private String nativeAdId;
        private String displayAdId;

        /**
         * required variables
         */
        public Builder(Context context, ImgurAdLoaderType adLoaderType) {
            // A null context is reported, but the builder is still made, wrapping null.
            if (context == null) {
                FabricUtils.crashInDebugAndLogToFabricInProd("ImgurAdLoader: Context cannot be null");
            }
            this.context = new WeakReference<>(context);
            this.type = adLoaderType;
        }

        /**
         * optional params
         */
        public Builder setNativeAdId(String nativeAdId) {
            this.nativeAdId = nativeAdId;
            return this;
        }

        public Builder setDisplayAdId(String displayAdId) {
            this.displayAdId = displayAdId;
            return this;
        }


        /**
         * Used only on the native path; display loaders never receive it.
         */
        public Builder setParentView(ViewGroup parentView) {
            this.parentView = new WeakReference<>(parentView);
            return this;
        }

        public Builder setLayoutResource(int layoutResourceId) {
            adLayoutRes = layoutResourceId;
            return this;
        }

        public ImgurAdLoader build() {
            adLoaderInstance = new ImgurAdLoader();
            // Any other type returns a loader with no context, so its loads stop at the context
            // checks.
            switch (type) {
                case FEED_AD_LOADER:
                    buildFeedAdLoader();
                    break;
                case COMMENT_AD_LOADER:
                    buildCommentAdLoader();
                    break;
                default:
                    break;
            }
            return adLoaderInstance;
        }

        /**
         * displayAdId is not copied, which fits because control-group loaders never make banner
         * requests from loadGalleryPostAd.
         */
        private void initNativeAdLoader() {
            // init param for MoPubNative Ad
            adLoaderInstance.context = context;
            adLoaderInstance.nativeAdId = nativeAdId;
            adLoaderInstance.adLayoutRes = adLayoutRes;
            adLoaderInstance.parentView = parentView;
        }

        /**
         * An empty native id passes; the parent check only tests the reference, not whether it
         * still holds a view.
         */
        private boolean isValidNativeAdLoader(Builder builder) {
            return builder.nativeAdId != null && builder.adLayoutRes != LAYOUT_NOT_SET && builder.parentView != null;
        }


        private ImgurAdLoader buildCommentAdLoader() {
            // Same flag that loadGalleryPostAd uses, so the fields filled here match the load path
            // taken later.
            if (adLoaderInstance.inControlGroup) {
                if (isValidNativeAdLoader(this)) {
                    initNativeAdLoader();
                } else {
                    FabricUtils
                            .crashInDebugAndLogToFabricInProd(
                                    context.get().getString(R.string.invalid_native_adloader_error));
                }
            } else {
                // When the check fails the loader gets no context, so later banner loads stop at
                // the null-context guard.
                if (displayAdId == null || displayAdId.isEmpty()) {
                    FabricUtils.crashInDebugAndLogToFabricInProd(
                            "CommentAdLoader: " + context.get().getString(R.string.invalid_display_ad_id_error));
                } else {
                    adLoaderInstance.context = context;
                    adLoaderInstance.displayAdId = displayAdId;
                }
            }

            return adLoaderInstance;
        }

        /**
         * Feed loaders always show banners, so only the context and display id are needed.
         */
        private ImgurAdLoader buildFeedAdLoader() {
            if (displayAdId == null || displayAdId.isEmpty()) {
                FabricUtils.crashInDebugAndLogToFabricInProd(
                        "FeedAdLoader: " + context.get().getString(R.string.invalid_display_ad_id_error));
            } else {
                adLoaderInstance.context = context;
                adLoaderInstance.displayAdId = displayAdId;
            }

            return adLoaderInstance;
        }


    }

    /**
     * Types of ads
     */
    public enum ImgurAdLoaderType {
        /**
         * Picks which Builder method fills the loader's fields.
         */
        COMMENT_AD_LOADER,
        FEED_AD_LOADER
    }

}
