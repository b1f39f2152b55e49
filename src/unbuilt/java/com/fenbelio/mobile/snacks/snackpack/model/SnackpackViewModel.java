/*
 * Turns one page of feed data into a fixed list of snacks, each pairing a GalleryItem with a
 * VideoModel built from the first image's MP4 URL, a transition flag and a viewed URL, and keeps
 * the pack's starting position and the URL of the next page. Constructors that take a FeedItem or
 * API response data go through initSnacks, which does not filter. Constructors that take feed
 * adapter items go through createSnackViewModels, which drops unusable entries, so the pack can
 * hold fewer snacks than it was given.
 */
package com.fenbelio.mobile.snacks.snackpack.model;

import android.net.Uri;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.common.model.GalleryItem;
import com.fenbelio.mobile.common.model.ImageItem;
import com.fenbelio.mobile.common.model.feed.FeedApiResponse;
import com.fenbelio.mobile.common.model.feed.FeedItem;
import com.fenbelio.mobile.feed.BaseFeedAdapter;
import com.fenbelio.mobile.feed.BaseFeedAdapterItem;
import com.fenbelio.mobile.feed.FeedItemViewModel;
import com.fenbelio.mobile.snacks.snack.model.SnackViewModel;
import com.fenbelio.mobile.util.ListUtils;

import f.j.a.d.c.VideoModel;

import java.util.ArrayList;
import java.util.List;

public class SnackpackViewModel {
    private final List<SnackViewModel> snacks;
    private final int startingPosition;
    private final String nextPageUrl;

    public SnackpackViewModel(FeedItem feedItem) {
        // Null items give an empty pack; the starting position is always 0 here.
        int initialSize = feedItem.items != null ? feedItem.items.size() : 0;
        snacks = new ArrayList<>(initialSize);
        startingPosition = 0;
        nextPageUrl = feedItem.nextPageUrl;
        initSnacks(feedItem.items);
    }

    /**
     * Create an instance of {@link SnackViewModel}.
     * @param model The {@link GalleryItem} model.
     * @param imageItem The {@link ImageItem} model
     * @param isTransition Whether this is a transition snack or not.
     * @param viewedUrl The viewed callback url
     * @return a {@link SnackViewModel} instance
     */
    private SnackViewModel createSnack(GalleryItem model, ImageItem imageItem, boolean isTransition, String viewedUrl) {
        // The MP4 URL is parsed to a Uri and bundled with the image's size, dimensions and audio
        // flag.
        return new SnackViewModel(
                model,
                new VideoModel(
                        Uri.parse(imageItem.getMp4()),
                        imageItem.getSize(),
                        imageItem.getWidth(),
                        imageItem.getHeight(),
                        imageItem.isAudioEnabled()),
                isTransition,
                viewedUrl);
    }

    private List<SnackViewModel> createSnackViewModels(List<BaseFeedAdapterItem> items) {
        final List<SnackViewModel> snackViewModels = new ArrayList<>();
        // Items that are not FeedItemViewModel are logged and skipped, and posts failing
        // isValidPostItem or having no images are skipped silently.
        for (BaseFeedAdapterItem adapterItem: items) {
            if (adapterItem instanceof FeedItemViewModel) {
                FeedItemViewModel item = (FeedItemViewModel) adapterItem;
                if (isValidPostItem(item)) {
                    final List<ImageItem> images = item.post.getPostItemApiModel().getImages();
                    if (!ListUtils.isEmpty(images)) {
                        // Use the first image
                        final ImageItem imageItem = images.get(0);
                        final GalleryItem model = item.post.getPostItemApiModel();
                        snackViewModels.add(
                                createSnack(
                                        model,
                                        imageItem,
                                        item.getFeedItemType() == BaseFeedAdapter.FeedItemType.ITEM_TRANSITION,
                                        item.snackViewed.url));
                    }
                }
            } else {
                ImgurApplication.component().crashlytics().logException(new RuntimeException("Feed Adapter subitem is not compatible with Snackpack"));
            }
        }

        return snackViewModels;
    }

    /**
     * Determine if this {@link FeedItem} is a transition snack or not.
     * @param item The {@link FeedItem} instance.
     * @return {@code true} if this is a transition snack, {@code false} otherwise.
     */
    private boolean determineIfTransitionSnack(FeedItem item) {
        // Matches an exact "transition" entry; display must be non-null.
        for (String display: item.metaData.display) {
            if (display.contentEquals("transition")) {
                return true;
            }
        }
        return false;
    }

    private void initSnacks(List<FeedItem> items) {
        // Guard against null data.
        if (items == null) {
            return;
        }

        for (FeedItem item : items) {
            // Every item must have a post with at least one image and non-null metaData, and the
            // first image is cast to ImageItem; only analytics may be null, which gives a null
            // viewed URL.
            ImageItem imageItem = (ImageItem) item.post.getImages().get(0);
            String viewedUrl = item.metaData.analytics == null ? null : item.metaData.analytics.viewed;
            snacks.add(createSnack(item.post, imageItem, determineIfTransitionSnack(item), viewedUrl));
        }
    }

    private boolean isValidPostItem(FeedItemViewModel item) {
        // Rejects a null item, an empty image list, or a first image with a null or empty MP4 URL.
        if (item == null || item.post.getPostItemApiModel().getImages().isEmpty()) {
            return false;
        } else if (!ListUtils.isEmpty(item.post.getPostItemApiModel().getImages())) {
            ImageItem imageItem = item.post.getPostItemApiModel().getImages().get(0);
            if (imageItem.getMp4() == null || imageItem.getMp4().isEmpty()) {
                return false;
            }
        }

        return true;
    }

    public String getNextPageUrl() {
        return nextPageUrl;
    }

    public List<SnackViewModel> getSnacks() {
        return snacks;
    }

    public int getStartingPosition() {
        return startingPosition;
    }

    public SnackpackViewModel(FeedApiResponse.FeedApiResponseData dataResponse) {
        // A null list yields an empty pack with the response's next-page URL.
        int initSize = (dataResponse.feedItemList != null) ? dataResponse.feedItemList.size() : 0;
        this.snacks = new ArrayList<>(initSize);
        this.startingPosition = 0;
        this.nextPageUrl = dataResponse.nextPageUrl;
        initSnacks(dataResponse.feedItemList);
    }

    public SnackpackViewModel(List<BaseFeedAdapterItem> baseFeedAdapterItems, String nextPageUrl) {
        // The capacity matches the input size, but the filtered snacks can be fewer.
        snacks = new ArrayList<>(baseFeedAdapterItems.size());
        startingPosition = 0;
        this.nextPageUrl = nextPageUrl;
        snacks.addAll(createSnackViewModels(baseFeedAdapterItems));
    }

    public SnackpackViewModel(List<BaseFeedAdapterItem> baseFeedAdapterItems, int startingPosition, String nextPageUrl) {
        snacks = new ArrayList<>(baseFeedAdapterItems.size());
        // Stored unchecked; SnackpackActivityModel.init uses it as the initial cursor.
        this.startingPosition = startingPosition;
        this.nextPageUrl = nextPageUrl;
        snacks.addAll(createSnackViewModels(baseFeedAdapterItems));
    }

    public enum ItemType {
        UNKNOWN,
        SNACK;
    }
}
