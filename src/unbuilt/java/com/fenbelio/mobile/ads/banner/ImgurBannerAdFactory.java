/*
 * Builds the ImgurBannerAd variants. Every public factory method returns null while imgurMopub
 * reports ads uninitialized, so callers must handle null. Otherwise it resolves an ad unit id from
 * a string resource and wraps it in an ImgurAdLoader of a feed or comment loader type. It then
 * wraps that loader in an ad class: ImgurBannerFeedAd with a size, or a comment header or footer
 * ad chosen by the ad type.
 */
package com.fenbelio.mobile.ads.banner;

import android.content.Context;
import android.view.ViewGroup;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ads.mopub.ImgurMopub;

public class ImgurBannerAdFactory {
	/**
	 * Resolved once when the class initializes, so ImgurApplication.component() must be ready
	 * before any factory method is first called.
	 */
	static final ImgurMopub imgurMopub = ImgurApplication.component().ads().getImgurMopub();
	
	/**
	 * Creates an {@link com.fenbelio.mobile.ads.banner.ImgurBannerAd} for an image/gallery comment.
	 * @return instance of ImgurBannerAd, that has been built.
	 */
	public static ImgurBannerAd createCommentAd() {
		// Delegates with a null topic, so the header ad has no topic and no listener.
		return createCommentAd(null);
	}

	public static ImgurBannerAd createCommentFooterAd() {
		// Neither a listener nor a topic is set on the footer ad.
		return createCommentFooterAd(null, null);
	}

	/**
	 * Creates an {@link ImgurBannerFeedAd} to be used in a feed of some sort (e.g. gallery)
	 * @return created {@link ImgurBannerFeedAd}
	 */
	public static ImgurBannerAd createFeedAd() {
        if (!imgurMopub.areAdsInitialized()) {
            return null;
        }

        String displayAdId = ImgurApplication.getAppContext().getString(R.string.mobpub_320_x_50_display_ad_id);
        // AD_320_X_50 makes the ad report AD_FEED_320_X_50 and request a 320 by 50 feed ad when
        // loaded.
        ImgurBannerFeedAd.AdSize adSize = ImgurBannerFeedAd.AdSize.AD_320_X_50;

        ImgurAdLoader.Builder loaderBuilder = new ImgurAdLoader.Builder(ImgurAdLoader.ImgurAdLoaderType.FEED_AD_LOADER);
        ImgurAdLoader loader = loaderBuilder.setDisplayAdId(displayAdId).build();

        return new ImgurBannerFeedAd(loader, adSize);
	}

	/**
	 * Creates an {@link ImgurBannerFeedAd} to be used between album images
	 * @return created {@link ImgurBannerFeedAd}
	 */
	public static ImgurBannerAd createInAlbumAd() {
		if (!imgurMopub.areAdsInitialized()) {
			return null;
		}

		String displayAdId = ImgurApplication.getAppContext().getString(R.string.mobpub_300_x_250_display_ad_id);
		// AD_300_X_250 is the one size that makes ImgurBannerFeedAd report AD_IN_ALBUM and request
		// 300 by 250.
		ImgurBannerFeedAd.AdSize adSize = ImgurBannerFeedAd.AdSize.AD_300_X_250;

		ImgurAdLoader.Builder loaderBuilder = new ImgurAdLoader.Builder(ImgurAdLoader.ImgurAdLoaderType.FEED_AD_LOADER);
		ImgurAdLoader loader = loaderBuilder.setDisplayAdId(displayAdId).build();

		return new ImgurBannerFeedAd(loader, adSize);
	}

	/**
	 * Uses the same comment ad id resource as createCommentAd, but the id string is resolved
	 * through the container's context.
	 */
	public static ImgurBannerAd createNativeCommentAd(ViewGroup container, String topic) {
		if (!imgurMopub.areAdsInitialized()) {
			return null;
		}

		int adResId = R.string.mopub_320_x_50_comment_ad_id;
		ImgurBannerAd.ImgurBannerAdType adType = ImgurBannerAd.ImgurBannerAdType.AD_COMMENT_HEADER;

        // The listener argument is null, so only the topic, when non-null, is applied.
        return buildNativeCommentAd(container, adResId, null, topic, adType);
    }

	public static ImgurBannerAd createCommentAd(String topicName) {
		if (!imgurMopub.areAdsInitialized()) {
			return null;
		}

        String adId = ImgurApplication.getAppContext().getString(R.string.mopub_320_x_50_comment_ad_id);
        ImgurBannerAd.ImgurBannerAdType adType = ImgurBannerAd.ImgurBannerAdType.AD_COMMENT_HEADER;

        // Header position: the built ad starts with no listeners.
        return buildCommentAd(adId, null, topicName, adType);
    }

    public static ImgurBannerAd createCommentFooterAd(ImgurBannerAd.Listener commentAdListener, String topic) {
        if (!imgurMopub.areAdsInitialized()) {
			return null;
		}

        String adId = ImgurApplication.getAppContext().getString(R.string.mopub_320_x_50_comment_footer_ad_id);
        ImgurBannerAd.ImgurBannerAdType adType = ImgurBannerAd.ImgurBannerAdType.AD_COMMENT_FOOTER;

        // Footer position: the listener and topic, if non-null, are attached by the footer ad's
        // constructor.
        return buildCommentAd(adId, commentAdListener, topic, adType);
    }

    ///////////////////////////////////////////////////////////////////////////
    // End Public
    ///////////////////////////////////////////////////////////////////////////

    /**
	 * Creates an {@link com.fenbelio.mobile.ads.banner.ImgurBannerAd} for an image/gallery comment
	 * using the given ad ID.
	 *
	 * @return instance of ImgurBannerAd, that has been built.
	 */
	private static ImgurBannerAd buildCommentAd(String adId, ImgurBannerAd.Listener commentAdListener, String topicName, ImgurBannerAd.ImgurBannerAdType adType) {
		// Header and footer both use COMMENT_AD_LOADER; only the ad id and the wrapping class
		// differ.
		ImgurAdLoader.Builder loaderBuilder = new ImgurAdLoader.Builder(ImgurAdLoader.ImgurAdLoaderType.COMMENT_AD_LOADER);
		ImgurAdLoader loader = loaderBuilder.setDisplayAdId(adId).build();

		// The builder path sets the topic and listener only when they are non-null, leaving the
		// loader's topic untouched otherwise.
		if (adType == ImgurBannerAd.ImgurBannerAdType.AD_COMMENT_HEADER) {
			ImgurBannerCommentAd.Builder commentAdBuilder = new ImgurBannerCommentAd.Builder(loader);
			if (topicName != null) commentAdBuilder.setTopic(topicName);
			if (commentAdListener != null) commentAdBuilder.setListener(commentAdListener);
			return commentAdBuilder.build();
		} else if (adType == ImgurBannerAd.ImgurBannerAdType.AD_COMMENT_FOOTER) {
			// The footer constructor performs its own null checks on the listener and topic.
			return new ImgurBannerCommentFooterAd(loader, commentAdListener, topicName);
		} else {
			// Reached for AD_IN_ALBUM or AD_FEED_320_X_50; the public callers pass only the two
			// comment types.
			throw new IllegalStateException("Unsupported Imgur ad position");
		}
	}

	/**
	 * Same branching as buildCommentAd, except the ad id comes from a resource id read through the
	 * container.
	 */
	private static ImgurBannerAd buildNativeCommentAd(ViewGroup container, int adResId, ImgurBannerAd.Listener commentAdListener, String topicName, ImgurBannerAd.ImgurBannerAdType adType) {
		// container must be non-null; its context resolves the ad id string.
		Context context = container.getContext();
		String adId = context.getString(adResId);
		ImgurAdLoader.Builder loaderBuilder = new ImgurAdLoader.Builder(ImgurAdLoader.ImgurAdLoaderType.COMMENT_AD_LOADER);
		ImgurAdLoader loader = loaderBuilder.setDisplayAdId(adId).build();

		if (adType == ImgurBannerAd.ImgurBannerAdType.AD_COMMENT_HEADER) {
			ImgurBannerCommentAd.Builder commentAdBuilder = new ImgurBannerCommentAd.Builder(loader);
			if (topicName != null) commentAdBuilder.setTopic(topicName);
			if (commentAdListener != null) commentAdBuilder.setListener(commentAdListener);
			return commentAdBuilder.build();
		} else if (adType == ImgurBannerAd.ImgurBannerAdType.AD_COMMENT_FOOTER) {
			return new ImgurBannerCommentFooterAd(loader, commentAdListener, topicName);
		} else {
			throw new IllegalStateException("Unsupported Imgur ad position");
		}
	}
}
