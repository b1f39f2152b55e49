/*
 * Declares what a gallery post detail view must handle: the outcomes of comment, post, favorite,
 * vote, delete, remove and publish operations, plus queries a caller makes back into the view for
 * its context, visible comments, accolade counts and selection state. It also inherits the
 * follower-button view contract from IFollowerButton.View.
 */
package com.fenbelio.mobile.gallery.inside;

import android.content.Context;

import androidx.annotation.Nullable;

import com.fenbelio.mobile.common.model.GalleryItem;
import com.fenbelio.mobile.common.model.ImageItem;
import com.fenbelio.mobile.common.model.TagItem;
import com.fenbelio.mobile.common.ui.follower.IFollowerButton;
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics;
import com.fenbelio.mobile.gallery.accolades.util.PostAccoladesCountManager;
import com.fenbelio.mobile.gallery.comments.CommentSortOption;
import com.fenbelio.mobile.gallery.comments.CommentViewModel;
import com.fenbelio.mobile.gallery.inside.models.BaseImageViewModel;
import com.fenbelio.mobile.util.AccountUtils;

import java.util.List;
import java.util.Map;

public interface GalleryDetailViewInterface extends IFollowerButton.View {
    Context getContext();

    void onCommentFetchStarted(CommentSortOption sortOption);

    void onCommentsFetchFailed();

    /**
     * isRefreshFetch tells the view whether these comments come from a refresh rather than a first
     * load.
     */
    void onCommentsFetched(GalleryDetailCommentsViewModel model, boolean isRefreshFetch);

    void onDeletePostFailed();

    void onFavoriteActionFailed(String hash);

    void onPostDeleted();

    void onPostFetchFailed();

    void onPostFetched(GalleryItem post, List<BaseImageViewModel> imageModels, int maxStatSuggestionCount);

    void onPostProcessingVideosFetched(Map<String, ImageItem> imagesMap);

    void onPostPublished(boolean isFirstPost, int endorsementVariant);

    void onPostRemoved();

    void onPostUserDataFetchFailed();

    void onPostUserDataFetched();

    void onRemovePostFailed();

    void onScrollToComments(int endorsementVariant);

    /**
     * Passes the vote value held before the action, the post id and the direction of the attempted
     * vote, so the view can tell which post's vote failed and what it was before.
     */
    void onVoteActionFailed(boolean originalVal, String postId, boolean actionDirection);

    void openSignInScreen(@Nullable AccountUtils.Listener listener, int modalIdentifier, @Nullable OnboardingAnalytics.Source source);

    void updateTags(boolean isChallenge, @Nullable List<TagItem> tags);

    void showCommunitySurvey();

    List<CommentViewModel> getVisibleCommentViewModels();

    PostAccoladesCountManager getPostAccoladesCountManager();

    boolean isViewSelected();
}
