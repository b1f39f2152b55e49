package com.fenbelio.mobile.util;

import android.text.TextUtils;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.common.model.GalleryItem;
import com.fenbelio.mobile.engine.authentication.ImgurAuth;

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

    /**
     * Opens the post detail destination on the post with the given id, paging through the
     * mediator's source. Detail is a destination of the main activity's navigation, which plays its
     * own transitions and hands back no activity result, so the request code and animations go
     * unused.
     */
    public static void openNewPostDetailForResult(android.content.Context context, String postId,
                                                  android.os.Parcelable mediator, int requestCode,
                                                  int enterAnim, int exitAnim) {
        android.os.Bundle args = new android.os.Bundle();
        args.putString(GalleryExtras.ID, postId);
        args.putParcelable(GalleryExtras.DETAIL_MEDIATOR, mediator);
        org.koin.java.KoinJavaComponent.<com.fenbelio.mobile.common.navigation.NavSystem>get(
                        com.fenbelio.mobile.common.navigation.NavSystem.class)
                .navigateTo(com.fenbelio.mobile.common.navigation.NavDestination.POST_DETAIL)
                .withArguments(args)
                .executeNavRequest();
    }
}
