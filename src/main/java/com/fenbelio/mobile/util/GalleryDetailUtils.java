package com.fenbelio.mobile.util;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.common.model.GalleryItem;
import com.fenbelio.mobile.common.navigation.NavDestination;
import com.fenbelio.mobile.common.navigation.NavSystem;
import com.fenbelio.mobile.engine.authentication.ImgurAuth;

import org.koin.java.KoinJavaComponent;

/**
 * Helpers of the post detail screens.
 */
public class GalleryDetailUtils {

    private static final String VOTE_UP = "up";
    private static final String VOTE_DOWN = "down";
    private static final String VOTE_NONE = "veto";

    private GalleryDetailUtils() {
    }

    /**
     * Opens the post detail destination on the post with the given id; the mediator is the source
     * that the detail pages through. The destination's own transitions play, so the enter and exit
     * animations of the callers go unused.
     */
    public static void openNewPostDetail(Context context, String postId, Parcelable mediator,
                                         int enterAnim, int exitAnim) {
        Bundle args = new Bundle();
        args.putString(GalleryExtras.ID, postId);
        args.putParcelable(GalleryExtras.DETAIL_MEDIATOR, mediator);
        navigateToPostDetail(args);
    }

    /**
     * Opens the post detail destination on the post that a link names (its hash, e.g. an ad tile's
     * or a new upload's link), noting where it was opened from.
     */
    public static void openNewPostDetailFromUrl(Context context, String url, String location,
                                                int enterAnim, int exitAnim) {
        String postId = ImgurUrlUtils.getHashFromUrl(url);
        if (TextUtils.isEmpty(postId)) {
            return;
        }
        Bundle args = new Bundle();
        args.putString(GalleryExtras.ID, postId);
        args.putString(GalleryExtras.DETAIL_ORIGIN, location);
        navigateToPostDetail(args);
    }

    private static void navigateToPostDetail(Bundle args) {
        KoinJavaComponent.<NavSystem>get(NavSystem.class)
                .navigateTo(NavDestination.POST_DETAIL)
                .withArguments(args)
                .executeNavRequest();
    }

    /**
     * Whether the signed-in user is the author: the author's name matches the user's (ignoring
     * case), or the post carries a delete hash, which only its uploader gets. Signed out: never.
     */
    public static boolean isUserOP(String username, String deleteHash) {
        ImgurAuth auth = ImgurApplication.component().imgurAuth();
        if (!auth.isLoggedIn()) {
            return false;
        }
        return (username != null && username.equalsIgnoreCase(auth.getUsername()))
                || !TextUtils.isEmpty(deleteHash);
    }

    /**
     * The vote as a number: 1 for "up", -1 for "down", 0 for none.
     */
    public static int voteNum(String vote) {
        if (VOTE_UP.equals(vote)) {
            return 1;
        } else if (VOTE_DOWN.equals(vote)) {
            return -1;
        }
        return 0;
    }

    /**
     * The vote as the API writes it: "up" for 1, "down" for -1, "veto" (no vote) otherwise.
     */
    public static String voteLabel(int vote) {
        if (vote > 0) {
            return VOTE_UP;
        } else if (vote < 0) {
            return VOTE_DOWN;
        }
        return VOTE_NONE;
    }

    /**
     * Moves the post's up, down and point counts from the vote it had (wasUpvoted, wasDownvoted)
     * to [newVote]; the post is changed and returned.
     */
    public static GalleryItem getGalleryItemWithUpdatedVoteCounts(boolean isUpvote, String newVote,
                                                                  boolean wasUpvoted, boolean wasDownvoted,
                                                                  GalleryItem post) {
        int upsChange = (VOTE_UP.equals(newVote) ? 1 : 0) - (wasUpvoted ? 1 : 0);
        int downsChange = (VOTE_DOWN.equals(newVote) ? 1 : 0) - (wasDownvoted ? 1 : 0);
        post.setUps(post.getUps() + upsChange);
        post.setDowns(post.getDowns() + downsChange);
        post.setPoints(post.getPoints() + upsChange - downsChange);
        return post;
    }
}
