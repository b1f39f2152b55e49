/*
 * A feed row that shows one banner ad. The constructor registers for the host activity's destroy
 * callback, then creates the ad either at once or, if the ad SDK is not ready, through a
 * main-thread poll every 100 ms. Each bind shows the placeholder background again, destroys
 * MoPubView children left from earlier loads and starts a new load. The listener puts the loaded
 * view in the container and fades the placeholder out. When the activity is destroyed, the ad is
 * released and any pending poll is cancelled.
 */
package com.fenbelio.mobile.feed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.fenbelio.mobile.BaseLifecycleListener;
import com.fenbelio.mobile.ImgurBaseActivity;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ads.banner.ImgurBannerAd;
import com.fenbelio.mobile.ads.banner.ImgurBannerAdFactory;
import com.fenbelio.mobile.ads.mopub.ImgurMopub;
import com.fenbelio.mobile.analytics.AdAnalytics;
import com.fenbelio.mobile.util.AnimationUtils;
import com.fenbelio.mobile.util.ContextUtils;
import com.fenbelio.mobile.util.FabricUtils;
import com.fenbelio.mobile.view.AspectRatioFrameLayout;
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder;
import com.mopub.mobileads.MoPubView;

import h.a.a_2;

public class AdFeedViewHolder extends BaseViewHolder<FeedItemViewModel> implements BaseLifecycleListener.DestroyListener {
    /**
     * Used by the SDK poll; onActivityDestroyed removes all of its callbacks, so polling stops
     * with the activity.
     */
    final Handler mainThreadHandler = new Handler(Looper.getMainLooper());
    private final View adBackground;
    private final AspectRatioFrameLayout adContainer;
    /**
     * Stays null until the SDK is ready, so a bind that comes earlier shows only the placeholder
     * and starts no load.
     */
    private ImgurBannerAd bannerAd;

    public AdFeedViewHolder(View itemView, final BaseFeedAdapter.FeedItemType feedItemType) {
        super(itemView);
        adBackground = itemView.findViewById(R.id.ad_background);
        adContainer = itemView.findViewById(R.id.ad_container);

        // Needed for onActivityDestroyed to run; without a base activity the problem is reported
        // and the ad is never released by this holder.
        ImgurBaseActivity activity = ContextUtils.getImgurBaseActivityFromContext(itemView.getContext());
        if (activity != null) {
            activity.addLifecycleListener(this);
        } else {
            FabricUtils.crashInDebugAndLogToFabricInProd("AdFeedViewHolder: Must be used within an ImgurBaseActivity");
        }

        ImgurMopub imgurMopub = new ImgurMopub();
        if (imgurMopub.isSdkInitialized()) {
            getBannerAdAndSetAdListener(feedItemType);
        } else {
            deferGettingBannerAdUntilSdkIsReady(imgurMopub, feedItemType);
        }
    }

    private void deferGettingBannerAdUntilSdkIsReady(final ImgurMopub imgurMopub, final BaseFeedAdapter.FeedItemType feedItemType) {
        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!imgurMopub.isSdkInitialized()) {
                    // The same runnable is re-posted every 100 ms until the SDK is ready.
                    mainThreadHandler.postDelayed(this, 100);
                } else {
                    getBannerAdAndSetAdListener(feedItemType);
                }
            }
        });
    }

    private void getBannerAdAndSetAdListener(BaseFeedAdapter.FeedItemType feedItemType) {
        // Built with the container's context and given a single listener; calling this again
        // replaces the held ad.
        bannerAd = ImgurBannerAdFactory.createFeedAd(adContainer.getContext(), feedItemType);
        bannerAd.addListener(getAdListener());
    }

    @Override
    public void bind(FeedItemViewModel feedItemViewModel) {
        // A previous load hid the placeholder, so it fades back in while the new ad loads.
        if (adBackground.getVisibility() == View.GONE) {
            AnimationUtils.fadeIn(adBackground);
        }

        // remove old ad views, walking backwards so removals don't shift unvisited children
        int childCount = adContainer.getChildCount();
        if (childCount > 0) {
            for (int i = childCount - 1; i >= 0; i--) {
                View view = adContainer.getChildAt(i);
                // Only MoPubView children are destroyed and removed; any other child is kept.
                if (view instanceof MoPubView) {
                    ((MoPubView) view).destroy();
                    adContainer.removeView(view);
                }
            }
        }

        // load the ad!
        if (bannerAd != null) {
            // The result arrives later through the listener; on error it is only logged and
            // tracked, and the placeholder stays visible.
            bannerAd.loadNewAd();
        }
    }

    private ImgurBannerAd.Listener getAdListener() {
        return new ImgurBannerAd.Listener() {
            @Override
            public void onAdError(int errorCode, String adUnitId) {
                a_2.b("onAdError %d %s ", errorCode, adUnitId);
                AdAnalytics.trackAdFailed(null, errorCode);
            }

            @Override
            public void onAdLoaded(Object view) {
                a_2.b("onAdLoaded");
                // Runs before addView below, which throws for a view that still has a parent.
                ImgurBannerAd.sanitizeAdViewParent(view);
                AnimationUtils.fadeOutAndSetGone(adBackground);

                // Only a MoPubView is added and counted as a load; other results still hide the
                // placeholder but show nothing.
                if (view instanceof MoPubView) {
                    MoPubView mopubView = (MoPubView) view;
                    adContainer.addView(mopubView);
                    // Hidden first so the fade-in starts from an invisible view.
                    mopubView.setVisibility(View.INVISIBLE);
                    AnimationUtils.fadeIn(mopubView);
                    AdAnalytics.trackAdLoad(null);
                }
            }

            @Override
            public void onAdClicked(Object view) {
                AdAnalytics.trackAdClicked(null);
            }
        };
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Null when the activity is destroyed before the SDK became ready.
        if (bannerAd != null) {
            bannerAd.release();
        }
        mainThreadHandler.removeCallbacksAndMessages(null);
    }
}
