package com.fenbelio.mobile.gallery.comments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.bluelinelabs.logansquare.LoganSquare;
import com.fenbelio.mobile.SiteConstants;
import com.fenbelio.mobile.http.RetryableDownloadLoader;
import com.fenbelio.mobile.model.GalleryComment;
import com.fenbelio.mobile.model.GalleryCommentArrayResponse;
import com.fenbelio.mobile.model.GalleryCommentResponse;
import com.fenbelio.mobile.model.GalleryItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Loads either a gallery item's top-level comments or one comment's replies, and sets indentation
 * and hidden flags used for display.
 */
public class CommentsDownloadLoader extends RetryableDownloadLoader<GalleryComment[]> {

    private boolean mIsDirectComment; //if this is true, the passed object is an actual comment that belongs in the list

    /**
     * New class constructor for parsing layers of comments.
     *
     * @param context     caller context
     * @param galleryItem the gallery item that this comment tree belongs to
     * @param comment     the comment that may be provided to get the direct children of this comment. If no comment, this
     *                    implies the parent node and the resulting list of comments are children of the parent object
     * @param sortOption  The {@link com.fenbelio.mobile.gallery.comments.CommentSortOption} to return this object list in
     */
    public CommentsDownloadLoader(final Context context, final GalleryItem galleryItem, final GalleryComment comment,
        final CommentSortOption sortOption) {
        // The URI is built in a static helper because it is needed in the super call, before
        // instance fields can be used.
        super(context, getUri(galleryItem, comment, sortOption), null);
        mIsDirectComment = comment != null;
    }

    private static Uri getUri(final GalleryItem galleryItem, final GalleryComment comment,
        final CommentSortOption sortOption) {
        if (comment != null) {
            return SiteConstants.IMGUR_API_V3_URI.buildUpon()
                .appendPath("comment")
                .appendPath(comment.getId())
                .appendPath("replies") // /comment/{id}/replies
                .appendPath(sortOption.getPathComponent()) //include the sort
                .build();
        } else {
            // Gallery path is /gallery/{album|image}/{id}/comments/{sort}, chosen by whether the
            // item is an album.
            return SiteConstants.IMGUR_API_V3_URI.buildUpon()
                .appendPath("gallery")
                .appendPath(galleryItem.isIs_album() ? "album" : "image")
                .appendPath(galleryItem.getId())
                .appendPath("comments")
                .appendPath(sortOption.getPathComponent())
                .build();
        }
    }

    /**
     * Rebuilds a loader for a retry. mIsDirectComment is not set here and is read back in
     * initFromRetryBundle.
     */
    public CommentsDownloadLoader(Context context, Bundle retryBundle) {
        super(context, retryBundle);
    }

    @Override
    protected GalleryComment[] onInput(InputStream input) throws IOException {
        GalleryComment[] galleryComments;
        if (mIsDirectComment) {
            // The replies endpoint yields a single comment, so it is wrapped in a one-element
            // array to share the indentation pass.
            galleryComments = new GalleryComment[]{
                LoganSquare.parse(input, GalleryCommentResponse.class).getData()
            };
        } else {
            galleryComments = LoganSquare.parse(input, GalleryCommentArrayResponse.class).getData();
        }

        //set indentation levels so we can tell how far in each comment is
        updateIndentationLevels(galleryComments, 0);

        // replies to a single comment are flattened into one list
        if (mIsDirectComment) {
            ArrayList<GalleryComment> flattenedList = new ArrayList<>();
            flattenCommentTree(galleryComments, flattenedList);
            // The list starts with the fetched comment, then its descendants depth-first. For
            // example, A with children B (child C) and D gives A, B, C, D.
            galleryComments = flattenedList.toArray(new GalleryComment[flattenedList.size()]);
        }
        return galleryComments;
    }

    @Override
    protected void setProgress(int progress) {
        //NO-OP
    }

    /**
     * Recursive method to update the indentationLevel value of a {@link GalleryComment} based on its depth in the tree
     *
     * @param comments         the comments at the current depth
     * @param indentationLevel the depth of these comments
     */
    private void updateIndentationLevels(GalleryComment[] comments, int indentationLevel) {
        if (comments != null) {
            for (GalleryComment comment : comments) {
                comment.setIndentationLevel(indentationLevel);

                //any comment with a child indentation level will be hidden, so users understand they're navigating into the thread
                if (indentationLevel > 0) {
                    comment.setHiddenComment(true);
                }

                if (comment.getChildren() != null) {
                    // Any non-null children array marks the comment as a head, even an empty one.
                    comment.setHiddenCommentHead(true);
                    //at the maximum depth we drop the children but keep their count
                    if (indentationLevel == 8) {
                        // For example, a level-8 comment with 3 replies gets deepChildCount 3 and
                        // no children, so the recursive call below receives null and nothing
                        // deeper than level 8 is kept.
                        comment.setDeepChildCount(comment.getChildren().length);
                        comment.setChildren(null);
                    }

                    updateIndentationLevels(comment.getChildren(), indentationLevel + 1);
                }
            }
        }
    }

    /**
     * Updates the comment tree to set hidden comment header flag
     * Then flattens the tree into an arraylist.
     * <p/>
     * This method is only called for a "Direct comments" tree.
     *
     * @param comments      the tree object to flatten
     * @param commentsFlatList list that receives the flattened comments
     */
    private void flattenCommentTree(final GalleryComment[] comments, final ArrayList<GalleryComment> commentsFlatList) {
        if (comments != null) {
            for (GalleryComment comment : comments) {
                //set flag for hidden replies if we are at the final permissable indentation level
                comment.setHiddenCommentHead(comment.getIndentationLevel() >= 8);

                //add this reply
                commentsFlatList.add(comment);

                //update and flatten the children recursively
                flattenCommentTree(comment.getChildren(), commentsFlatList);
            }
        }
    }

    @Override
    public Bundle getBundleForRetry() {
        Bundle bundleForRetry = super.getBundleForRetry();
        // The key must match the one read in initFromRetryBundle.
        bundleForRetry.putBoolean("mIsDirectComment", mIsDirectComment);
        return bundleForRetry;
    }

    @Override
    protected void initFromRetryBundle(Bundle bundle) {
        super.initFromRetryBundle(bundle);
        mIsDirectComment = bundle.getBoolean("mIsDirectComment");
    }

}
