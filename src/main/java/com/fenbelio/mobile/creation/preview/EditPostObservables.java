/*
 * Builds RxJava pipelines that call the creation and gallery APIs to publish, edit and remove
 * posts, reducing the server replies to one Boolean. publishPost, updatePostDetails and
 * updatePrivatePost each zip a request for the post itself with the stream from
 * updateImageDetails, and they emit true only when both succeed. updateImageDetails chooses
 * between one request for a single-image post and one request per image for an album. removePost
 * also writes locally: after a successful reply it deletes the gallery_post row and clears the
 * gallery state of the post row.
 */
package com.fenbelio.mobile.creation.preview;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.common.model.BasicApiV3Response;
import com.fenbelio.mobile.common.model.GalleryItem;
import com.fenbelio.mobile.common.model.V3EmptyDataResponse;
import com.fenbelio.mobile.gallery.inside.models.ImageViewModel;
import com.fenbelio.mobile.util.RxUtils;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;

import com.squareup.sqlbrite3.BriteDatabase;

import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import androidx.collection.ArrayMap;

/**
 * Handles interaction with backend and publishing of post data to the gallery.
 */
public class EditPostObservables {

    private static final String PARAM_TAGS = "tags";
    private static final String PARAM_MATURE = "mature";
    private static final String PARAM_TERMS = "terms";
    private static final String PARAM_TITLE = "title";

    /**
     * Builds the optional form fields for a gallery submit. Tags are dropped for private posts and
     * when empty, terms is always "1", and mature is sent only when true. For example, a public,
     * non-mature post with tags "cats" yields {tags=cats, terms=1}, while the same post marked
     * private yields only {terms=1}.
     */
    private static Map<String, String> createParamMap(boolean isPrivate, String tags, boolean isMature) {
        Map<String, String> params = new ArrayMap<>();
        String tagString = isPrivate ? null : tags;
        if (!TextUtils.isEmpty(tagString)) {
            params.put(PARAM_TAGS, tagString);
        }
        params.put(PARAM_TERMS, "1");
        if (isMature) {
            params.put(PARAM_MATURE, "1");
        }
        return params;
    }

    /**
     * Adds a title only when the text is non-empty, so a null or empty description yields an empty
     * map.
     */
    private static Map<String, String> createParamMapForUpdate(String title) {
        Map<String, String> params = new ArrayMap<>();
        if (!TextUtils.isEmpty(title)) {
            params.put(PARAM_TITLE, title);
        }
        return params;
    }

    public static Observable<Boolean> publishPost(final String postType, List<ImageViewModel> imageViewModels, final String postDesc, String postHash, boolean isPrivate, String tags, boolean isMature) {
        // zip pairs one item from each stream, so the result is true only when the gallery submit
        // and the image detail updates both report success; an error in either stream ends the
        // combined stream with that error.
        return Observable.zip(publishToGallery(postType, postDesc, postHash, isPrivate, tags, isMature), updateImageDetails(imageViewModels, postDesc, postType),
                new BiFunction<Boolean, Boolean, Boolean>() {
                    @Override
                    public Boolean apply(Boolean publishedToGallery, Boolean imageDetailsUpdated) {
                        return publishedToGallery && imageDetailsUpdated;
                    }
                });
    }

    private static Observable<Boolean> publishToGallery(String postType, String postDesc, String postHash, boolean isPrivate, String tags, boolean isMature) {
        // A null or empty description is sent as "." instead.
        String emptyOrDot = TextUtils.isEmpty(postDesc) ? "." : postDesc;
        return ImgurApplication.component().creationApi().submitToGallery(postType, postHash, emptyOrDot,
                isPrivate ? "hidden" : "public", createParamMap(isPrivate, tags, isMature))
                .compose(RxUtils.<V3EmptyDataResponse>applyApiRequestSchedulers())
                .map(new Function<V3EmptyDataResponse, Boolean>() {
                    @Override
                    public Boolean apply(V3EmptyDataResponse response) {
                        // A null response counts as failure.
                        return response != null ? response.getSuccess() : false;
                    }
                });
    }

    public static Observable<Boolean> removePost(final GalleryItem galleryItem) {
        return ImgurApplication.component().api()
                .removeFromGallery(galleryItem.getId())
                .compose(RxUtils.<BasicApiV3Response>applyApiRequestSchedulers())
                .map(new Function<BasicApiV3Response, Boolean>() {
                    @Override
                    public Boolean apply(BasicApiV3Response basicApiV3Response) {
                        return basicApiV3Response.isSuccess();
                    }
                })
                .onErrorResumeWith(Observable.just(false))
                .doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean success) {
                        if (success) {
                            BriteDatabase db = ImgurApplication.component().briteDatabase();
                            // The cached GalleryItem is changed as well as the tables, so callers
                            // holding it see it out of the gallery with zero points.
                            db.delete("gallery_post", "post_hash=?", galleryItem.getId());
                            galleryItem.setInGallery(false);
                            galleryItem.setPoints(0);
                            // The columns that engine/db/PostModel's Builder (not built) writes.
                            ContentValues post = new ContentValues();
                            post.put("is_in_gallery", false);
                            post.put("points", 0L);
                            db.update("post", SQLiteDatabase.CONFLICT_NONE, post, "hash=?", galleryItem.getId());
                        }
                    }
                });
    }

    /**
     * Sends the image's own description together with the given post description for one image
     * hash; a null response maps to false.
     */
    private static Observable<Boolean> sendImageDetailsToServer(final ImageViewModel imageViewModel, String postDescription) {
        String imageDescription = imageViewModel.getImageItem().getDescription();
        String imageHash = imageViewModel.getImageItem().getId();
        return ImgurApplication.component().creationApi().updateImageDetails(imageHash, postDescription, imageDescription)
                .flatMap(new Function<V3EmptyDataResponse, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> apply(V3EmptyDataResponse response) {
                        if (response != null) {
                            return Observable.just(response.getSuccess());
                        }
                        return Observable.just(false);
                    }
                })
                .compose(RxUtils.<Boolean>applyApiRequestSchedulers());
    }

    private static Observable<Boolean> updateAlbum(String albumHash, String deleteHash, boolean isPrivate, String postDesc) {
        return ImgurApplication.component().creationApi().updateAlbum(albumHash, deleteHash, isPrivate ? "hidden" : "public", createParamMapForUpdate(postDesc))
                .compose(RxUtils.<V3EmptyDataResponse>applyApiRequestSchedulers())
                .map(new Function<V3EmptyDataResponse, Boolean>() {
                    @Override
                    public Boolean apply(V3EmptyDataResponse response) {
                        return response != null ? response.getSuccess() : false;
                    }
                });
    }

    public static Observable<Boolean> updateImageDetails(final List<ImageViewModel> imageViewModels, final String postDescription, final String postType) {
        // Only a post type of exactly "image" updates just the first model, carrying the post
        // description, and an empty list yields false without a request. Every other type goes
        // through the album path. postType must be non-null.
        if (postType.equals("image")) {
            if (!imageViewModels.isEmpty()) return sendImageDetailsToServer(imageViewModels.get(0), postDescription);
            return Observable.just(false);
        }
        return updateImagesInAlbum(imageViewModels);
    }

    private static Observable<Boolean> updateImagesInAlbum(final List<ImageViewModel> imageViewModels) {
        // Sends one request per model with an empty post description, concurrently through
        // flatMap, and folds the replies with AND starting from TRUE. Models without an image item
        // count as false. For replies [true, false, true] the result is false; an empty list emits
        // true with no requests.
        return Observable.fromIterable(imageViewModels)
                .flatMap(new Function<ImageViewModel, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> apply(ImageViewModel imageViewModel) {
                        return imageViewModel.getImageItem() != null ?
                                sendImageDetailsToServer(imageViewModel, "")
                                : Observable.just(false);
                    }
                })
                .reduce(Boolean.TRUE, new BiFunction<Boolean, Boolean, Boolean>() {
                    @Override
                    public Boolean apply(Boolean all, Boolean current) {
                        return all && current;
                    }
                })
                .toObservable();
    }

    public static Observable<Boolean> updatePostDetails(String postHash, String tags, String postDescription, List<ImageViewModel> imageViewModels, String postType) {
        // Combines the image detail updates with the tag update; both must succeed for true.
        return Observable.zip(updateImageDetails(imageViewModels, postDescription, postType), updateTags(postHash, tags),
                new BiFunction<Boolean, Boolean, Boolean>() {
                    @Override
                    public Boolean apply(Boolean imageDetailsUpdated, Boolean tagsUpdated) {
                        return imageDetailsUpdated && tagsUpdated;
                    }
                });
    }

    public static Observable<Boolean> updatePrivatePost(final String postType, List<ImageViewModel> imageViewModels, final String postDesc, String postHash) {
        // Combines the image detail updates with an album update sent as "hidden" with the
        // description as title; both must succeed for true.
        return Observable.zip(updateImageDetails(imageViewModels, postDesc, postType), updateAlbum(postType, postHash, true, postDesc),
                new BiFunction<Boolean, Boolean, Boolean>() {
                    @Override
                    public Boolean apply(Boolean imageDetailsUpdated, Boolean isSuccess) {
                        return imageDetailsUpdated && isSuccess;
                    }
                });
    }

    public static Observable<Boolean> updateTags(String postHash, String tags) {
        // Sends the tag string for the given post hash; a null response maps to false.
        return ImgurApplication.component().api().updatePostTags(postHash, tags)
                .compose(RxUtils.<V3EmptyDataResponse>applyApiRequestSchedulers())
                .map(new Function<V3EmptyDataResponse, Boolean>() {
                    @Override
                    public Boolean apply(V3EmptyDataResponse response) {
                        return response != null ? response.getSuccess() : false;
                    }
                });
    }
}
