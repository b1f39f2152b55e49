package com.fenbelio.mobile.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.AnimRes;
import androidx.annotation.Nullable;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.common.model.GalleryItem;
import com.fenbelio.mobile.engine.authentication.ImgurAuth;
import com.fenbelio.mobile.core.gallery.data.GalleryType;
import com.fenbelio.mobile.gallery.GallerySort;
import com.fenbelio.mobile.gallery.inside.GalleryDetailMediator;
import com.fenbelio.mobile.gallery.inside.GalleryMediatorImpl;
import com.fenbelio.mobile.search.SearchMediatorImpl;
import com.fenbelio.mobile.engine.analytics.Location;
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.viewholder.recirculation.mediator.RelatedMediator;
import com.fenbelio.mobile.profile.ProfileMediatorImpl;
import com.fenbelio.mobile.profile.ProfilePostsView;
import com.fenbelio.mobile.profile.favorites.view.ProfileFavoritesView;
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity;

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
     * Opens the post detail destination on the post, paging through the mediator's posts (none:
     * the post alone), with the given window animations.
     */
    public static void openNewPostDetail(Context context, String postId, @Nullable GalleryDetailMediator mediator,
                                         @AnimRes int enterAnim, @AnimRes int exitAnim) {
        openPostDetail(context, postDetailArguments(postId, mediator), enterAnim, exitAnim);
    }

    /**
     * As openNewPostDetail, with the request code under which the detail reports back.
     */
    public static void openNewPostDetailForResult(Context context, String postId, @Nullable GalleryDetailMediator mediator,
                                                  int requestCode, @AnimRes int enterAnim, @AnimRes int exitAnim) {
        openNewPostDetailForResult(context, postId, mediator, null, requestCode, enterAnim, exitAnim);
    }

    /**
     * As openNewPostDetail, with the caller's own arguments added and the request code under which
     * the detail reports back.
     */
    public static void openNewPostDetailForResult(Context context, String postId, @Nullable GalleryDetailMediator mediator,
                                                  @Nullable Bundle extras, int requestCode,
                                                  @AnimRes int enterAnim, @AnimRes int exitAnim) {
        Bundle arguments = postDetailArguments(postId, mediator);
        if (extras != null) {
            arguments.putAll(extras);
        }
        arguments.putInt(GalleryExtras.REQUEST_CODE, requestCode);
        openPostDetail(context, arguments, enterAnim, exitAnim);
    }

    /**
     * Opens the post that a link (or a bare post id) names, as a deep link from the given screen.
     */
    public static void openNewPostDetailFromUrl(Context context, String url, @Nullable String location,
                                                @AnimRes int enterAnim, @AnimRes int exitAnim) {
        openNewPostDetailFromUrl(context, url, null, location, true, false, enterAnim, exitAnim);
    }

    /**
     * Opens the post that a link (or a bare post id) names; a promoted post carries its label and
     * opens as a promoted stream.
     */
    public static void openNewPostDetailFromUrl(Context context, String url, @Nullable String promotedLabel,
                                                @Nullable String location, boolean viaDeepLink, boolean isPromotedStream,
                                                @AnimRes int enterAnim, @AnimRes int exitAnim) {
        String postId = ImgurUrlUtils.getHashFromUrl(url);
        if (TextUtils.isEmpty(postId)) {
            return;
        }
        Bundle arguments = postDetailArguments(postId, null);
        arguments.putBoolean(GalleryExtras.VIA_DEEP_LINK, viaDeepLink);
        arguments.putBoolean(GalleryExtras.IS_PROMOTED_STREAM, isPromotedStream);
        if (promotedLabel != null) {
            arguments.putString(GalleryExtras.PROMOTED_LABEL, promotedLabel);
        }
        if (location != null) {
            arguments.putString(GalleryExtras.DETAIL_ORIGIN, location);
        }
        openPostDetail(context, arguments, enterAnim, exitAnim);
    }

    /**
     * Opens the post scrolled to its comments, with the given comment's tree in focus.
     */
    public static void openNewPostDetailWithFocusedCommentTree(Context context, String postId, String commentId,
                                                               @Nullable String location) {
        Bundle arguments = postDetailArguments(postId, null);
        arguments.putBoolean(GalleryExtras.SCROLL_TO_COMMENTS, true);
        arguments.putString(GalleryExtras.COMMENT_ID, commentId);
        if (location != null) {
            arguments.putString(GalleryExtras.DETAIL_ORIGIN, location);
        }
        openPostDetail(context, arguments, 0, 0);
    }

    /**
     * The posts of the most viral gallery, most popular first: what a post opened on its own pages
     * through.
     */
    public static GalleryDetailMediator getMostViralMediator() {
        return new GalleryMediatorImpl(GalleryType.MOST_VIRAL, GallerySort.POPULAR);
    }

    /**
     * The posts that a search for the query finds.
     */
    public static GalleryDetailMediator getSearchMediator(String query) {
        SearchMediatorImpl mediator = new SearchMediatorImpl();
        mediator.setQuery(query);
        return mediator;
    }

    /**
     * The posts like the post of this id, opened from that post's related posts.
     */
    public static GalleryDetailMediator getPostRecirculationRelatedMediator(String postId) {
        return new RelatedMediator(postId);
    }

    /**
     * The author's posts, newest first, opened from the author's posts below the post of
     * parentPostId.
     */
    public static GalleryDetailMediator getPostRecirculationProfileMediator(String username, Location location,
            String parentPostId) {
        return new ProfileMediatorImpl(username, ProfileFavoritesView.ProfilePostType.POSTS,
                ProfilePostsView.ProfilePostSortType.NEWEST, location, parentPostId);
    }

    private static Bundle postDetailArguments(String postId, @Nullable GalleryDetailMediator mediator) {
        Bundle arguments = new Bundle();
        arguments.putString(GalleryExtras.ID, postId);
        if (mediator != null) {
            arguments.putParcelable(GalleryExtras.DETAIL_MEDIATOR, mediator);
        }
        return arguments;
    }

    /**
     * The post detail is a destination of the main activity, which reads the arguments and
     * navigates to it.
     */
    private static void openPostDetail(Context context, Bundle arguments, @AnimRes int enterAnim, @AnimRes int exitAnim) {
        GridAndFeedNavActivity.start(context, arguments);
        if (context instanceof Activity && (enterAnim != 0 || exitAnim != 0)) {
            ((Activity) context).overridePendingTransition(enterAnim, exitAnim);
        }
    }
}
