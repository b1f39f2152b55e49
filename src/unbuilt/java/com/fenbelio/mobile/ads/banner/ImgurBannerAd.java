package com.fenbelio.mobile.ads.banner;

import android.view.View;

/**
 * Base interface for Imgur banner ads.
 */
public interface ImgurBannerAd {
	/**
	 * Name of the file used to store values
	 */
	String PREF_FILE_NAME = "imgur_ads";

	/**
	 * SharedPreference key for the Adzerk user id
	 */
	String PREF_USER_ID = "pref_adzerk_user_id";
	/**
	 * Releases this Imgur banner ad and clears out any {@link ImgurBannerAd.Listener} associated
	 * with it.
	 */
	void release();

	/**
	 * Loads a new ad.
	 */
	void loadNewAd();

	/**
	 * Adds the given {@link ImgurBannerAd.Listener} to this {@link ImgurBannerAd}.
	 * @param bannerAdListener - Listener that would receive callbacks for particular events such as ad being loaded or ad click.
	 */
	void addListener(Listener bannerAdListener);

	/**
	 * Removes the given {@link ImgurBannerAd.Listener} from this {@link ImgurBannerAd}.
	 * @param bannerAdListener - the listener to be removed
	 */
	void removeListener(Listener bannerAdListener);

	/**
	 * Removes all {@link ImgurBannerAd.Listener} from this {@link ImgurBannerAd}.
	 */
	void removeListeners();
	
	/**
	 * Returns the android view associated with this ad.
	 * @return View representation of this ad.
	 */
	@Deprecated
	public View getAdView();

	/**
	 * Returns the {@code ImgurBannerAdType} associated with this particular {@link ImgurBannerAd}.
	 * @return {@code ImgurBannerAdType} of this particular ad.
	 */
	ImgurBannerAdType getAdType();

	/**
	 * Returns whether or not we are already a listener to this ad
	 * @return whether or not we are already a listener to this ad
	 */
	boolean hasListener();

	/**
	 * Listener interface to receive some common callbacks in an Imgur ad's lifecycle.
	 */
	public interface Listener {
		/**
		 * Called when an ad is loaded, and assets are ready to be displayed.
		 * @param ad object representation of a particular ad.
		 */
		void onAdLoaded(Object ad);

		/**
		 * Called when an ad encounters error problem.
		 * @param errorCode - error code of the ad, can be used to distinguish a particular error type.
		 * @param errorMessage - message explaining the error.
		 */
		void onAdError(int errorCode, String errorMessage);

		/**
		 * Called when an ad is clicked.
		 * @param ad object representation of a particular ad.
		 */
		void onAdClicked(Object ad);
	}

	/**
	 * Represents the different type of Imgur banner ad.
	 */
	enum ImgurBannerAdType {
		/**
		 * Each type carries an explicit id rather than relying on ordinal(), so getId() keeps its
		 * value if constants are reordered or inserted.
		 */
		AD_COMMENT_HEADER(0),
        AD_COMMENT_FOOTER(1),
		AD_IN_ALBUM(2),
		/**
		 * The in-album type is the 300x250 size, as ImgurBannerFeedAd.getAdType maps it. Every
		 * other feed size reports as this one.
		 */
		AD_FEED_320_X_50(3);

		private final int id;

		ImgurBannerAdType(int id) {
			this.id = id;
		}

		/**
		 * Ids currently run 0 to 3 without gaps. A new type should take an unused value so
		 * existing ids keep their meaning.
		 */
		public int getId() {
			return id;
		}
	}

    /**
     * How long ago, in millis, this ad was last loaded.
     */
    long getMillisSinceLastLoad();
}
