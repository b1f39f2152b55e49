package com.fenbelio.mobile.destinations.snacks.presentation.legacy.model;

import android.net.Uri;

import com.fenbelio.androidshared.ui.videoplayer.VideoModel;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.common.model.GalleryItem;
import com.fenbelio.mobile.common.model.ImageItem;
import com.fenbelio.mobile.common.model.feed.FeedApiResponse;
import com.fenbelio.mobile.common.model.feed.FeedItem;
import com.fenbelio.mobile.feed.BaseFeedAdapter;
import com.fenbelio.mobile.feed.BaseFeedAdapterItem;
import com.fenbelio.mobile.feed.FeedItemViewModel;
import com.fenbelio.mobile.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Container API model to describe a group of {@link SnackViewModel} models from the response.
 */
public class SnackpackViewModel {

    /**
     * The starting position to show this snackpack.
     */
    private final int startingPosition;

    /**
     * A list holding all the available snacks for a given snackpack.
     */
    private final List<SnackViewModel> snacks;

    /**
     * The URL used to fetch the next page of posts.
     */
    private final String nextPageUrl;

    /**
     * Initializes all the tracking data used when configuring the list.
     *
     * @param snacks The snack data to add to the list.
     */
    private void initSnacks(List<FeedItem> snacks) {
        if (snacks == null) {
            return;
        }

        // Each snack is built from the first image only. Items with no images, or whose first
        // image has no mp4 URL, are skipped.
        for (FeedItem snackItem : snacks) {
            List<ImageItem> images = snackItem.post.getImages();
            if (ListUtils.isEmpty(images)) {
                continue;
            }
            ImageItem imageItem = images.get(0);
            if (imageItem.getMp4() == null || imageItem.getMp4().isEmpty()) {
                continue;
            }
            String viewedUrl = null;
            // viewedUrl stays null when the item has no analytics block.
            if (snackItem.metaData.analytics != null) {
                viewedUrl = snackItem.metaData.analytics.viewed;
            }

            this.snacks.add(createSnack(snackItem.post, imageItem, determineIfTransitionSnack(snackItem), viewedUrl));
        }
    }

    public SnackpackViewModel(FeedItem feedItem) {
        // A null item list gives an empty pack, not a failure.
        int size = feedItem.items != null ? feedItem.items.size() : 0;
        snacks = new ArrayList<>(size);
        startingPosition = 0;
        nextPageUrl = feedItem.nextPageUrl;
        initSnacks(feedItem.items);
    }

    public SnackpackViewModel(FeedApiResponse.FeedApiResponseData expanded) {
        int size = expanded.feedItemList != null ? expanded.feedItemList.size() : 0;
        snacks = new ArrayList<>(size);
        startingPosition = 0;
        nextPageUrl = expanded.nextPageUrl;
        initSnacks(expanded.feedItemList);
    }

    /**
     * @param items   The snack items from the API to parse and process.
     * @param nextPageUrl The URL to use for retrieving the next page of galleries for this snack group.
     */
    @SuppressWarnings("unused")
    public SnackpackViewModel(List<BaseFeedAdapterItem> items, String nextPageUrl) {
        // Unlike the feed constructors, a null items list here throws.
        snacks = new ArrayList<>(items.size());
        startingPosition = 0;
        this.nextPageUrl = nextPageUrl;
        snacks.addAll(createSnackViewModels(items));
    }

    /**
     * @param items         The items from the API to parse and process.
     * @param startPosition The starting position to show this snackpack.
     * @param nextPageUrl   The URL to use for retrieving the next page of galleries for this snack group.
     */
    public SnackpackViewModel(List<BaseFeedAdapterItem> items, int startPosition, String nextPageUrl) {
        snacks = new ArrayList<>(items.size());
        startingPosition = startPosition;
        this.nextPageUrl = nextPageUrl;
        snacks.addAll(createSnackViewModels(items));
    }

    /**
     * Creates Snack Items for a given feed item / video item pair.
     *
     * @param item      The {@link GalleryItem} model item to combine with
     * @param imageItem The {@link ImageItem} model to combine with
     * @return The resulting {@link SnackViewModel} model.
     */
    private SnackViewModel createSnack(GalleryItem item, ImageItem imageItem, boolean isTransition, String url) {
        // The mp4 URL is parsed as the video source. isValidPostItem has already rejected empty
        // ones for the adapter-item path.
        return new SnackViewModel(item, new VideoModel(Uri.parse(imageItem.getMp4()),
                imageItem.getSize(),
                imageItem.getWidth(),
                imageItem.getHeight(),
                imageItem.isAudioEnabled()),
                isTransition,
                url,
                imageItem.getId()
        );
    }

    /**
     * Returns a list of snackviewmodels given a list of feed items with nested snack item additional domain logic.
     * Filters out all items which are not playable.
     *
     * @param items The list of validated Feed or PostItem items.
     * @return The list of SnacksViewModels without any UI layer models which should not be shown
     */
    private List<SnackViewModel> createSnackViewModels(List<BaseFeedAdapterItem> items) {
        List<SnackViewModel> result = new ArrayList<>();

        // Items that are not FeedItemViewModel are logged and skipped. So are invalid posts and
        // posts without images. The result can therefore be shorter than the input, and its
        // indexes need not match the input's.
        for (BaseFeedAdapterItem item : items) {
            if (!(item instanceof FeedItemViewModel)) {
                ImgurApplication.component().crashlytics().logException(new RuntimeException("Feed Adapter subitem is not compatible with Snackpack"));
                continue;
            }

            FeedItemViewModel feedItem = (FeedItemViewModel) item;

            if (!isValidPostItem(feedItem)) {
                continue;
            }

            List<ImageItem> snacks = feedItem.post.getPostItemApiModel().getImages();
            if (ListUtils.isEmpty(snacks)) {
                continue;
            }

            //Only generate snack for first image.
            ImageItem imageItem = snacks.get(0);
            boolean isTransitionSnack = feedItem.getFeedItemType() == BaseFeedAdapter.FeedItemType.ITEM_TRANSITION;
            GalleryItem galleryItem = feedItem.post.getPostItemApiModel();

            result.add(createSnack(galleryItem, imageItem, isTransitionSnack, feedItem.snackViewed.url));
        }

        return result;
    }

    private boolean determineIfTransitionSnack(FeedItem feedItem) {
        // True if any display tag equals "transition". The display list must not be null.
        for (String display : feedItem.metaData.display) {
            if (display.contentEquals("transition")) return true;
        }
        return false;
    }

    private boolean isValidPostItem(FeedItemViewModel viewModel) {
        // A post is playable only if its first image has a non-empty mp4 URL, because the snack's
        // video source is built from that URL.
        if (null == viewModel || viewModel.post.getPostItemApiModel().getImages().isEmpty()) {
            return false;
        }

        //reject if the first image has no mp4 url
        if (!ListUtils.isEmpty(viewModel.post.getPostItemApiModel().getImages())) {
            ImageItem imageItem = viewModel.post.getPostItemApiModel().getImages().get(0);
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

    /**
     * Enumerable representing the different API response item types
     */
    public enum ItemType {
        UNKNOWN,  //default. API returned an unknown type
        SNACK     //Snack
    }
}
