/*
 * Comment-header banner that owns an ImgurAdLoader and fans each loader callback out to a list of
 * listeners. The constructor registers one AdListener holding the same list object, so later
 * additions and removals take effect without re-registering. When the loader reports a broken ad
 * view, the ad releases the loader and loads again.
 */
package com.fenbelio.mobile.ads.banner;

import android.view.View;

import com.fenbelio.mobile.util.ListUtils;

import java.util.LinkedList;
import java.util.List;

/* package */ class ImgurBannerCommentAd implements ImgurBannerAd {
	/**
	 * Zero until the first loadNewAd, so getMillisSinceLastLoad then returns the full current
	 * epoch time.
	 */
	private long lastLoadTimeMillis;

	final ImgurAdLoader loader;
	final List<ImgurBannerAd.Listener> listeners;

	ImgurBannerCommentAd(ImgurAdLoader loader) {
		if (loader == null) throw new NullPointerException();
		this.loader = loader;
		this.listeners = new LinkedList<>();
		// The AdListener keeps a reference to this list rather than a copy.
		this.loader.setAdListener(new AdListener(this.listeners));

		// When the ad view breaks, release it and load a fresh ad
		this.loader.setAdViewBrokenListener(() -> {
			loader.release();
			loadNewAd();
		});
	}

	/**
	 * Used by Builder.setListener; a null listener is ignored, and duplicates are kept.
	 */
	private void addListeners(ImgurBannerAd.Listener listener) {
		if (listener != null) {
			listeners.add(listener);
		}
	}

	@Override
	public void addListener(ImgurBannerAd.Listener listener) {
		if (listener != null) {
			listeners.add(listener);
		}
	}

	@Override
	public ImgurBannerAdType getAdType() {
		return ImgurBannerAdType.AD_COMMENT_HEADER;
	}

	@Override
	public View getAdView() {
		return loader.getAdView();
	}

	@Override
	public long getMillisSinceLastLoad() {
		// Example: loaded at 1000 ms and queried at 4000 ms gives 3000.
		return System.currentTimeMillis() - lastLoadTimeMillis;
	}

	@Override
	public boolean hasListener() {
		return !ListUtils.isEmpty(listeners);
	}

	@Override
	public void loadNewAd() {
		loader.loadGalleryPostAd();
		// Stamped after the load request is issued, not when the ad finishes loading.
		lastLoadTimeMillis = System.currentTimeMillis();
	}

	@Override
	public void release() {
		loader.release();
		// Clearing listeners after the release stops further callbacks from reaching old listeners
		// and makes hasListener false.
		removeListeners();
	}

	@Override
	public void removeListener(ImgurBannerAd.Listener listener) {
		// LinkedList.remove drops only the first equal entry, so a listener added twice stays
		// registered once.
		listeners.remove(listener);
	}

	@Override
	public void removeListeners() {
		if (!ListUtils.isEmpty(listeners)) {
			listeners.clear();
		}
	}

	private static class AdListener implements ImgurBannerAd.Listener {
		private final List<ImgurBannerAd.Listener> listeners;
		
		public AdListener(List<ImgurBannerAd.Listener> listeners) {
			this.listeners = listeners;
		}
		
		@Override
		public void onAdClicked(Object ad) {
			// Dispatches to each registered listener in insertion order.
			for (ImgurBannerAd.Listener listener : listeners) {
				listener.onAdClicked(ad);
			}
		}

		@Override
		public void onAdError(int errorCode, String errorMessage) {
			for (ImgurBannerAd.Listener listener : listeners) {
				listener.onAdError(errorCode, errorMessage);
			}
		}

		@Override
		public void onAdLoaded(Object ad) {
			for (ImgurBannerAd.Listener listener : listeners) {
				listener.onAdLoaded(ad);
			}
		}
	}
	
	/**
	 * The ad is created in the constructor, so build returns that same instance each time it is
	 * called.
	 */
	public static class Builder {
		private ImgurBannerCommentAd bannerAd;
		
		/**
		 * Initializes this builder with an {@link ImgurAdLoader} to build off of.
		 * @param loader base loader
		 */
		public Builder(ImgurAdLoader loader) {
			bannerAd = new ImgurBannerCommentAd(loader);
		}
		
		public ImgurBannerCommentAd build() {
			return bannerAd;
		}
		
		public Builder setListener(ImgurBannerAd.Listener listener) {
			bannerAd.addListeners(listener);
			return this;
		}

		public Builder setTopic(String topic) {
			bannerAd.loader.setTopic(topic);
			return this;
		}
	}
}
