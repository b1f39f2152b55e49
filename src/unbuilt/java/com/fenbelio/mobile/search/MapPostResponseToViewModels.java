package com.fenbelio.mobile.search;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import android.text.TextUtils;

import com.fenbelio.mobile.common.model.GalleryItem;
import com.fenbelio.mobile.common.model.ImageItem;
import com.fenbelio.mobile.common.ui.thumbnail.ThumbnailSize;
import com.fenbelio.mobile.util.ListUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A null list yields an empty list rather than an error.
 */
public class MapPostResponseToViewModels implements Function<List<GalleryItem>, Observable<List<PostViewModel>>> {
    @Override
    public Observable<List<PostViewModel>> apply(List<GalleryItem> list) {
        return Observable.just(
                list != null
                        ? createPostViewModels(list)
                        : Collections.<PostViewModel>emptyList()
        );
    }

    /**
     * Picks the image shown for a post and its size. Albums try the cover, then the first image.
     * Failing both, they use BIG_SQUARE dimensions and no image id.
     */
    public static PostViewModel createPostViewModel(GalleryItem currItem) {
        boolean isAlbum = currItem.isAlbum();
        String type = currItem.getMimeType();
        String imageId;
        int width;
        int height;
        if (isAlbum) {
            List<ImageItem> images = currItem.getImages();
            if (!TextUtils.isEmpty(currItem.getCover())) {
                imageId = currItem.getCover();
                width = currItem.getCoverWidth();
                height = currItem.getCoverHeight();
            } else if (!ListUtils.isEmpty(images)) {
                ImageItem coverImage = images.get(0);
                imageId = coverImage.getId();
                width = coverImage.getWidth();
                height = coverImage.getHeight();
            } else {
                ThumbnailSize fallbackSize = ThumbnailSize.BIG_SQUARE;
                width = fallbackSize.getWidth();
                height = fallbackSize.getHeight();
                // A null imageId skips the processing-state lookup below.
                imageId = null;
            }
        } else {
            // width/height of 0: skip to the cover image if it's set
            if (currItem.getWidth() == 0 && currItem.getHeight() == 0 && !TextUtils.isEmpty(currItem.getCover())) {
                imageId = currItem.getCover();
                width = currItem.getCoverWidth();
                height = currItem.getCoverHeight();
            } else {
                // Non-albums use the first image when it exists and is non-null. Otherwise they
                // use the post's own id and size.
                if (!ListUtils.isEmpty(currItem.getImages()) && currItem.getImages().get(0) != null) {
                    ImageItem coverImage = currItem.getImages().get(0);
                    imageId = coverImage.getId();
                    width = coverImage.getWidth();
                    height = coverImage.getHeight();
                } else {
                    imageId = currItem.getId();
                    width = currItem.getWidth();
                    height = currItem.getHeight();
                }
            }
        }

        boolean isAnimated = false;
        boolean isVideo = false;

        // getImages() must be non-null for non-ads. With no images, the flags come from the post
        // itself.
        if (!currItem.getIsAd()) {
            if (currItem.getImages().size() == 0) {
                isAnimated = currItem.isAnimated();
                isVideo = currItem.hasSound();
            }

            for (ImageItem image : currItem.getImages()) {
                // The match is the cover image, or the only image when no cover is set. If nothing
                // matches, both flags stay false.
                if ((currItem.getCover() == null && currItem.getImages().size() == 1)
                        || image.getId().equals(currItem.getCover())) {
                    // Assign the correct values for animated images and video
                    if (type == null) {
                        // The image's type is used only when the post has no mime type.
                        type = image.getType();
                    }
                    isAnimated = image.isAnimated();
                    isVideo = image.isAudioEnabled();
                    break;
                }
            }
        } else {
            // Ads take only the animated flag from the post; isVideo stays false.
            isAnimated = currItem.isAnimated();
        }

        // Stays empty when no image matches imageId or the match has no status.
        String processingState = "";
        if (!TextUtils.isEmpty(imageId)) {
            for (ImageItem image : currItem.getImages()) {
                if (imageId.equals(image.getId())) {
                    if (image.getProcessingStatus() != null) {
                        processingState = image.getProcessingStatus().getStatus();
                    }
                    break;
                }
            }
        }
        // imageCount falls back to the images list size when the reported count is 0.
        return new PostViewModel.Builder()
                .id(currItem.getId())
                .imageId(imageId)
                .title(currItem.getTitle())
                .author(currItem.getAccountUrl())
                .width(width)
                .height(height)
                .postType(currItem.getPostType())
                .points(currItem.getPoints())
                .views(currItem.getViews())
                .commentCount(currItem.getCommentCount())
                .imageCount(currItem.getImagesCount() == 0 ? currItem.getImages().size() : currItem.getImagesCount())
                .isAlbum(isAlbum)
                .isAnimated(isAnimated)
                .isVideo(isVideo)
                .isInGallery(currItem.isInGallery())
                .isAd(currItem.getIsAd())
                .adUrl(currItem.getAdUrl())
                .processingState(processingState)
                .adConfig(currItem.getAdConfig())
                .adType(currItem.getAdType())
                .impressionPixels(currItem.getImpressionPixels())
                .interactions(currItem.getInteractions())
                .accoladeData(currItem.getAccoladeData())
                .imageMimeType(type)
                .link(currItem.getLink())
                .build();
    }

    /**
     * A null input gives an empty list. Otherwise there is one view model per item, in the same
     * order.
     */
    public static ArrayList<PostViewModel> createPostViewModels(List<GalleryItem> postViewModels) {
        ArrayList<PostViewModel> viewResults = new ArrayList<>();
        if (postViewModels != null) {
            for (GalleryItem post : postViewModels) {
                viewResults.add(createPostViewModel(post));
            }
        }
        return viewResults;
    }

    /**
     * Changes the given view models in place and returns the same list; null comes back as null.
     */
    public static List<PostViewModel> setInGallery(List<PostViewModel> postViewModels, boolean isInGallery) {
        if (postViewModels != null) {
            for (PostViewModel postViewModel : postViewModels) {
                postViewModel.setIsInGallery(isInGallery);
            }
        }
        return postViewModels;
    }
}
