/*
 * Fetches gallery comments and reply threads as Rx observables, turning each API response into a
 * list of GalleryComment inside flatMap before applying the shared API request schedulers. Root
 * comments come back as the response array with indentation levels set in place. A reply thread is
 * walked from its one comment, depth-limited at level 8, and flattened parent-first into a single
 * list.
 */
package com.fenbelio.mobile.gallery.grid;

import com.fenbelio.mobile.http.ImgurApis;
import com.fenbelio.mobile.model.GalleryComment;
import com.fenbelio.mobile.model.GalleryCommentArrayResponse;
import com.fenbelio.mobile.model.GalleryCommentResponse;
import com.fenbelio.mobile.util.RxUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class CommentObservables {

    public static Observable<List<GalleryComment>> fetchGalleryComments(String galleryId, String sort, String page) {
        return ImgurApis.getApi().fetchGalleryComments(galleryId, sort, page)
                .flatMap(new Func1<GalleryCommentArrayResponse, Observable<List<GalleryComment>>>() {
                    @Override
                    public Observable<List<GalleryComment>> call(GalleryCommentArrayResponse galleryCommentArrayResponse) {
                        return Observable.just(processGalleryComments(galleryCommentArrayResponse));
                    }
                })
                .compose(RxUtils.<List<GalleryComment>>applyApiRequestSchedulers());
    }

    public static Observable<List<GalleryComment>> fetchCommentReplies(String galleryId, String commentId) {
        return ImgurApis.getApi().fetchCommentReplies(galleryId, commentId)
                .flatMap(new Func1<GalleryCommentResponse, Observable<List<GalleryComment>>>() {
                    @Override
                    public Observable<List<GalleryComment>> call(GalleryCommentResponse galleryCommentResponse) {
                        return Observable.just(processCommentReplies(galleryCommentResponse));
                    }
                })
                .compose(RxUtils.<List<GalleryComment>>applyApiRequestSchedulers());
    }

    private static List<GalleryComment> processCommentReplies(GalleryCommentResponse response) {
        GalleryComment comment = response.getData();

        // The single comment is wrapped in a one-element array so the recursive helpers that walk
        // child arrays can start from it at level 0.
        GalleryComment[] replies = {comment};

        updateIndentationLevels(replies, 0);

        // for child comment threads, flatten hierarchy

        List<GalleryComment> outputList = new ArrayList<>();
        // Depth-first, parent before children: a root A with children B (which has child D) and C
        // yields [A, B, D, C].
        flattenCommentTree(replies, outputList);

        return outputList;
    }

    /**
     * Update the indentation levels for root array of comments based on the parent/child hierarchy of the maps
     *
     * @param response the response holding the root array of comments
     * @return the comments of the response with updated indentation levels
     */
    private static List<GalleryComment> processGalleryComments(GalleryCommentArrayResponse response) {
        GalleryComment[] galleryComments = response.getData();
        updateIndentationLevels(galleryComments, 0);

        // Arrays.asList gives a fixed-size list backed by the response array, so adding or
        // removing later throws; nested children stay nested, not flattened.
        return Arrays.asList(galleryComments);
    }

    /**
     * Walks the tree depth-first and sets each comment's level to its depth, counted from the
     * level passed in; a null array, as for a leaf's children, ends that branch.
     */
    private static void updateIndentationLevels(GalleryComment[] comments, int recursionLevel) {
        if (comments == null)
            return;

        final int MAX_RECURSION_LEVEL = 8;

        for (GalleryComment comment : comments) {
            comment.setIndentationLevel(recursionLevel);
            // Only root comments stay unhidden; every comment at level 1 or deeper is marked
            // hidden.
            if (recursionLevel > 0) {
                comment.setHiddenComment(true);
            }
            // Any non-null children array, even an empty one, marks its comment as a hidden head.
            if (comment.getChildren() != null) {
                comment.setHiddenCommentHead(true);
                if (recursionLevel == MAX_RECURSION_LEVEL) {
                        /* Comment hierarchy has too many indentation levels
                        We don't want it getting ridiculously deep.
                        Remember how many children were there (deepChildCount)
                        Set the children (comment.getChildren) to NULL
                        Kill these grand-children comments from the data set
                     */
                    comment.setDeepChildCount(comment.getChildren().length);
                    // With children now null, the recursive call below returns at once, so no
                    // comment gets a level above 8 and the dropped replies survive only as the
                    // count.
                    comment.setChildren(null);
                }

                updateIndentationLevels(comment.getChildren(), recursionLevel + 1);
            }
        }
    }

    private static void flattenCommentTree(GalleryComment[] comments, List<GalleryComment> commentList) {
        if (comments == null)
            return;

        final int MAX_RECURSION_LEVEL = 8;

        for (GalleryComment comment : comments) {
            // This overwrites the head flag set during indentation: afterwards only comments at
            // level 8 keep it, and parents at shallower levels have it cleared.
            comment.setHiddenCommentHead(comment.getIndentationLevel() >= MAX_RECURSION_LEVEL);
            commentList.add(comment);
            flattenCommentTree(comment.getChildren(), commentList);
        }
    }
}
