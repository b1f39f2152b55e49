/*
 * Wraps one gallery post for the detail screen. It keeps a lightweight stub, reads the fuller
 * cached version from the data source whenever the post is asked for, and keeps a list of image or
 * video view models that only grows as the post gains images. Fetched posts come back through
 * setPost, which stores them when their image count changed, or through getUpdatedVideos, which
 * stores them when a video's processing status moved. The data source must be non-null from
 * construction on, because every method reads it.
 */
package com.fenbelio.mobile.gallery.inside.models;

import android.text.TextUtils;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.common.model.GalleryItem;
import com.fenbelio.mobile.common.model.ImageItem;
import com.fenbelio.mobile.gallery.grid.GalleryObservables;
import com.fenbelio.mobile.gallery.inside.GalleryDetailDataSource;
import com.fenbelio.mobile.gallery.inside.IGalleryDetailSubPresenter;
import com.fenbelio.mobile.util.GalleryDetailUtils;
import com.fenbelio.mobile.util.ImgurLink;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class GalleryPostViewModel implements IGalleryDetailSubPresenter.Model {
    private final GalleryDetailDataSource dataSource;
    private final List<BaseImageViewModel> imageViewModels = new ArrayList<>();
    private GalleryItem stubItem;

    public GalleryPostViewModel(GalleryItem stubItem, GalleryDetailDataSource dataSource) {
        this.dataSource = dataSource;
        // Prefers the cached full post, so the first batch of view models covers its complete
        // image list rather than the stub's.
        GalleryItem fleshedPost = dataSource.getPost(stubItem.getId());
        if (fleshedPost != null) {
            stubItem = fleshedPost;
        }
        this.stubItem = stubItem;
        updatePostImages(stubItem);
    }

    private boolean haveItemsChanged(GalleryItem oldItem, GalleryItem newItem) {
        // Only the image count is compared; a post with the same number of images counts as
        // unchanged.
        return oldItem == null || (newItem.getImages().size() != oldItem.getImages().size());
    }

    private Func1<GalleryItem, Observable<GalleryItem>> processPost(final GalleryItem stubItem) {
        return new Func1<GalleryItem, Observable<GalleryItem>>() {
            @Override
            public Observable<GalleryItem> call(GalleryItem fullPost) {
                // The fetched post takes the stub's in-gallery flag and gets the same ad post type
                // the activity model assigns.
                fullPost.setInGallery(stubItem.isInGallery());
                fullPost.setPostType(fullPost.getIsAd() ? 1 : 0);
                return Observable.just(fullPost);
            }
        };
    }

    private boolean shouldSkipAuth() {
        // True when logged out, or when a mediator exists and asks for server-cached posts; &&
        // binds before ||.
        return !ImgurApplication.component().imgurAuth().isLoggedIn()
                || dataSource.getMediator() != null && dataSource.getMediator().shouldFetchServerCachedPosts();
    }

    private void updatePostImages(GalleryItem post) {
        if (post == null) {
            return;
        }

        // Only add view models for the images that don't have one yet
        List<ImageItem> imageItemsSubList = imageViewModels.size() > post.getImages().size() ?
                Collections.<ImageItem>emptyList() :
                post.getImages().subList(imageViewModels.size(), post.getImages().size());
        for (ImageItem image : imageItemsSubList) {
            if (image.isAnimated() && !TextUtils.isEmpty(image.getMp4())) {
                // The third argument is true only for an ad whose post type is 1.
                imageViewModels.add(new VideoViewModel(post.getId(), image, post.getIsAd() && post.getPostType() == 1));
            } else {
                imageViewModels.add(new ImageViewModel(image));
            }
        }
    }

    @Override public Observable<GalleryItem> fetchAndSetupPostFromStub(GalleryItem stubItem, boolean forceUpdate) {
        // Fetches the full post, then passes it through processPost.
        return GalleryObservables.fetchPostFromStub(shouldSkipAuth(), stubItem).flatMap(processPost(stubItem));
    }

    @Override
    public List<BaseImageViewModel> getImageViewModels() {
        // Returns the live list, so callers see later appends and replacements.
        return imageViewModels;
    }

    @Override public GalleryItem getPost() {
        // Read from the cache on every call, so it reflects the latest stored post and falls back
        // to the stub.
        GalleryItem galleryItem = dataSource.getPost(stubItem.getId());
        return galleryItem != null ? galleryItem : stubItem;
    }

    @Override
    public void setPost(GalleryItem newPost, ImgurLink.Presenter presenter) {
        if (newPost == null) {
            return;
        }

        // Read before storing, so the comparison uses the previous version.
        GalleryItem oldItem = dataSource.getPost(stubItem.getId());
        GalleryDetailUtils.annotateText(ImgurApplication.component().app(), newPost, presenter);

        if (haveItemsChanged(oldItem, newPost)) {
            dataSource.setPost(newPost);
        }

        // Runs even when the post is not stored, adding view models for any extra images.
        updatePostImages(newPost);
    }

    @Override
    public void updateImageViewModels(List<ImageViewModel> models) {
        // Replaces the list wholesale, and later updatePostImages calls append only past the new
        // size.
        imageViewModels.clear();
        imageViewModels.addAll(models);
    }

    @Override
    public Map<String, ImageItem> getUpdatedVideos(GalleryItem newPost, ImgurLink.Presenter presenter) {
        if (newPost == null) {
            return null;
        }

        GalleryItem oldItem = dataSource.getPost(stubItem.getId());
        // A null result means video updates can't be worked out: there is no cached post or the
        // image count differs.
        if (oldItem == null || newPost.getImages().size() != oldItem.getImages().size()) {
            return null;
        }
        Map<String, ImageItem> processingVideos = new HashMap<>();
        for (int i = 0; i < newPost.getImages().size(); i++) {
            ImageItem oldImage = oldItem.getImages().get(i);
            ImageItem newImage = newPost.getImages().get(i);
            // Images are matched by index, so a differing id means the list was reordered.
            if (!oldImage.getId().equals(newImage.getId())) {
                // an image has been inserted or deleted
                // we can't handle video updates so just return null
                return null;
            }

            // Images with no earlier processing status are skipped.
            if (oldImage.getProcessingStatus() != null &&
                    !oldImage.getProcessingStatus().getStatus().equals(newImage.getProcessingStatus().getStatus())) {
                processingVideos.put(newImage.getId(), newImage);
            }
        }

        // The post is annotated and stored only when some status changed. An empty map means
        // nothing changed.
        if (processingVideos.size() > 0) {
            GalleryDetailUtils.annotateText(ImgurApplication.component().app(), newPost, presenter);
            dataSource.setPost(newPost);
        }

        return processingVideos;
    }
}
