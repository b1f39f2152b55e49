package com.fenbelio.mobile.gallery.comments;

import com.fenbelio.mobile.common.http.ImgurApis;
import com.fenbelio.mobile.common.model.BasicApiV3Response;
import com.fenbelio.mobile.common.model.GalleryComment;
import com.fenbelio.mobile.common.model.GalleryCommentArrayResponse;
import com.fenbelio.mobile.common.model.GalleryCommentResponse;
import com.fenbelio.mobile.util.RxUtils;

import java.util.Arrays;
import java.util.List;

import m.Observable;
import m.c.Func1;

/**
 * Static builders for comment API calls. Each one applies the shared API request schedulers last,
 * so callers get the same threading.
 */
public class CommentObservables {

    /**
     * Returns comment replies.
     *
     * @param imageId The ID we're grabbing comment replies for
     * @param commentSortOption Which comment sorting option to use.
     * @return An observable that provides the replies as a list of {@link GalleryComment} objects.
     */
    public static Observable<List<GalleryComment>> fetchCommentReplies(final String imageId,
            final CommentSortOption commentSortOption) {

        // The sort option must not be null. It is resolved here, before any request is built.
        final String commentSort = commentSortOption.getApiPathComponent();

        return ImgurApis.getApi().fetchCommentReplies(imageId, commentSort)
                .flatMap(new Func1<GalleryCommentResponse, Observable<List<GalleryComment>>>() {
                    @Override
                    public Observable<List<GalleryComment>> call(GalleryCommentResponse galleryCommentResponse) {
                        // Wrapping in just makes this flatMap act as a plain one-to-one map.
                        return Observable.just(processCommentReplies(galleryCommentResponse));
                    }
                })
                .compose(RxUtils.<List<GalleryComment>>applyApiRequestSchedulers());
    }

    /**
     * Arrays.asList gives a fixed-size list, so callers that add or remove replies get
     * UnsupportedOperationException. A null comment yields a one-element list holding null, not an
     * empty list.
     */
    private static List<GalleryComment> processCommentReplies(final GalleryCommentResponse response) {
        // The response holds a single comment; wrap it in a list
        return Arrays.asList(response.getData());
    }

    /**
     * @param imageId The ID of the image we're fetching comments for.
     * @param commentSortOption Which comment sorting option to use.
     * @return An observable that provides a list of {@link GalleryComment} objects for the image matching {@code imageId}
     */
    public static Observable<List<GalleryComment>> fetchGalleryComments(final String imageId,
                                                                        final CommentSortOption commentSortOption) {

        final String commentSort = commentSortOption.getApiPathComponent();

        return ImgurApis.getApi().fetchGalleryComments(imageId, commentSort)
                .flatMap(new Func1<GalleryCommentArrayResponse, Observable<List<GalleryComment>>>() {
                    @Override
                    public Observable<List<GalleryComment>> call(GalleryCommentArrayResponse galleryCommentArrayResponse) {
                        return Observable.just(galleryCommentArrayResponse.getData());
                    }
                })
                .compose(RxUtils.<List<GalleryComment>>applyApiRequestSchedulers());
    }

    /**
     * @param commentId The ID of the comment we're voting on.
     * @param vote The vote to cast.
     * @return TRUE if successful, FALSE otherwise.
     */
    public static Observable<Boolean> postVote(final String commentId, final String vote) {

        return ImgurApis.getApi().commentVote(commentId, vote)
                .flatMap(new Func1<BasicApiV3Response, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(BasicApiV3Response basicApiV3Response) {
                        // A null response maps to false instead of throwing inside the stream, so
                        // callers see a failed vote, not an error.
                        return Observable.just(basicApiV3Response != null && basicApiV3Response.isSuccess());
                    }
                })
                .compose(RxUtils.<Boolean>applyApiRequestSchedulers());
    }
}
