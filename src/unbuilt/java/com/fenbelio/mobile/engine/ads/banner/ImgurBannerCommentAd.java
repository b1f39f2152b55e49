/*
 * Wraps an ImgurAdLoader as a comment-header banner ad and fans the loader's ad callbacks out to a
 * list of listeners. loadNewAd requests a gallery-post ad and stamps the time that
 * getMillisSinceLastLoad measures from, and a broken ad view triggers release then reload. The
 * Builder creates the ad at once and configures it before build.
 */
package com.fenbelio.mobile.engine.ads.banner;

import android.view.View;

import com.fenbelio.mobile.util.ListUtils;

import java.util.LinkedList;
import java.util.List;

class ImgurBannerCommentAd implements ImgurBannerAd {
    final ImgurAdLoader loader;
    final List<Listener> listeners;
    /**
     * Zero until the first loadNewAd, so elapsed time before any load is the full time since the
     * epoch.
     */
    private long lastLoadTimeMillis;

    ImgurBannerCommentAd(ImgurAdLoader loader) {
        if (loader == null) {
            throw new NullPointerException();
        }
        this.loader = loader;
        listeners = new LinkedList<>();
        // AdListener holds this same list, not a copy, so later addListener and removeListener
        // calls change who receives callbacks without re-registering.
        this.loader.setAdListener(new AdListener(listeners));
        /*If our AdView gets broken, create a new one*/
        this.loader.setAdViewBrokenListener(() -> {
            loader.release();
            loadNewAd();
        });
    }

    /**
     * Used by the Builder; duplicates are not filtered, so a listener added twice is called twice
     * per event.
     */
    private void addListeners(Listener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    @Override
    public void addListener(Listener listener) {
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
        return (System.currentTimeMillis() - lastLoadTimeMillis);
    }

    @Override
    public boolean hasListener() {
        return !ListUtils.isEmpty(listeners);
    }

    @Override
    public void loadNewAd() {
        loader.loadGalleryPostAd();
        // Stamped when the load is requested, not when onAdLoaded fires.
        lastLoadTimeMillis = System.currentTimeMillis();
    }

    @Override
    public void release() {
        loader.release();
        // Clearing the shared list leaves the AdListener dispatching to no one afterwards.
        removeListeners();
    }

    @Override
    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void removeListeners() {
        if (!ListUtils.isEmpty(listeners)) {
            listeners.clear();
        }
    }

    /**
     * Listener inner class, used to execute callbacks on all listeners stored
     */
    private static class AdListener implements Listener {
        private final List<Listener> listeners;

        public AdListener(List<Listener> listeners) {
            this.listeners = listeners;
        }

        @Override
        public void onAdClicked(Object ads) {
            for (Listener listener : listeners) {
                listener.onAdClicked(ads);
            }
        }

        @Override
        public void onAdError(int errorCode, String admobError) {
            for (Listener listener : listeners) {
                listener.onAdError(errorCode, admobError);
            }
        }

        @Override
        public void onAdLoaded(Object ad) {
            for (Listener listener : listeners) {
                listener.onAdLoaded(ad);
            }
        }
    }

    /**
     * Builder class for creating an instance
     */
    public static class Builder {
        /**
         * Created in the constructor, so every build call returns this same instance.
         */
        private ImgurBannerCommentAd bannerAd;

        public Builder(ImgurAdLoader loader) {
            bannerAd = new ImgurBannerCommentAd(loader);
        }

        public ImgurBannerCommentAd build() {
            return bannerAd;
        }

        public Builder setListener(Listener listener) {
            bannerAd.addListeners(listener);

            return this;
        }

        public Builder setTopic(String topic) {
            // Set on the shared loader, so it affects every later load.
            bannerAd.loader.setTopic(topic);
            return this;
        }
    }
}
