/*
 * Wires and redraws the action bar under a gallery post. The upvote, downvote, favorite and share
 * text views, plus the optional cake and banana buttons, all route to the base class's
 * actionClicked. The base class drives voting and favoriting and calls back into these overrides
 * to redraw icons, colours and counts, or to roll back after a failure. Vote and favorite redraws
 * also report an impression when the hosting context implements PromotedPostHost and the presenter
 * reference still resolves.
 */
package com.fenbelio.mobile.gallery.inside;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.model.GalleryItem;
import com.fenbelio.mobile.gallery.multilike.MultiLikeViewModel;
import com.fenbelio.mobile.util.AnimationUtils;
import com.fenbelio.mobile.util.GalleryDetailUtils;
import com.fenbelio.mobile.util.ViewUtils;
import com.fenbelio.mobile.util.WeakRefUtils;

import java.text.NumberFormat;
import java.util.Locale;

public class PostActionsHelper extends BasePostActionsHelper {

    private static final String EMPTY = "";

    private final TextView upvoteTextView;
    private final TextView downvoteTextView;
    private final TextView favoriteTextView;
    private final TextView shareTextView;

    public PostActionsHelper(
            View parentView,
            GalleryItem post,
            PostActionsClickListener actionsClickListener,
            IGalleryDetailSubPresenter subPresenter,
            BananaModalHolder bananaModalHolder,
            MultiLikeViewModel initialMultiLikeModel
    ) {
        super(parentView, post, actionsClickListener, subPresenter, bananaModalHolder, initialMultiLikeModel);
        // The post is stored before anything else in the constructor because later steps read it
        // through getPost.
        setPost(post);
        upvoteTextView = parentView.findViewById(R.id.upvote_tv);
        downvoteTextView = parentView.findViewById(R.id.downvote_tv);
        favoriteTextView = parentView.findViewById(R.id.favorite_tv);
        shareTextView = parentView.findViewById(R.id.share_tv);
        View bananaImageView = parentView.findViewById(R.id.banana_img);
        View cakeButton = parentView.findViewById(R.id.cakeButton);

        upvoteTextView.setOnClickListener(this::actionClicked);
        downvoteTextView.setOnClickListener(this::actionClicked);
        favoriteTextView.setOnClickListener(this::actionClicked);
        shareTextView.setOnClickListener(this::actionClicked);
        favoriteTextView.setOnLongClickListener(this::longPressAction);
        bananaImageView.setOnClickListener(this::actionClicked);
        // The cake button becomes visible and clickable only when the birthday check passes;
        // otherwise its layout visibility is left as it is.
        if (isImgurBirthday()) {
            cakeButton.setVisibility(View.VISIBLE);
            cakeButton.setOnClickListener(this::actionClicked);
        }
        // The banana button is shown only for non-ad posts when subPresenter.isAprilFoolsDay() is
        // true, and is hidden in every other case.
        if (subPresenter.isAprilFoolsDay() && !getPost().getIsAd()) {
            bananaImageView.setVisibility(View.VISIBLE);
            bananaImageView.setOnClickListener(this::actionClicked);
        } else {
            bananaImageView.setVisibility(View.GONE);
        }
        // disable upvote/downvote for posts that are not in the gallery
        if (!getPost().isInGallery()) {
            upvoteTextView.setEnabled(false);
            downvoteTextView.setEnabled(false);
        }
        // The enabled state is settled first because setTextViewText and
        // setTextViewDrawablesAndColors branch on isEnabled.
        updateMetadata(getPost());
    }


    @Override
    public View getUpvoteBt() {
        return upvoteTextView;
    }

    @Override
    protected void rollbackUIOnActionFavoriteFailed(GalleryItem rollbackPost) {
        setPost(rollbackPost);
        updateMetadata(rollbackPost);
    }

    @Override
    protected void updateMehButtonUI(boolean isMehed) {
        // No-Op: this helper has no meh button
    }

    @Override
    protected void rollbackUIOnFailedVote(GalleryItem rollbackPost, boolean isUpvoted, boolean isDownvoted) {
        // The counts are redrawn before setPost, so the video check and favorite state inside
        // updateVoteButtonsUI still read the post held before the rollback.
        updateVoteButtonsUI(isUpvoted, isDownvoted, rollbackPost.getUps(), rollbackPost.getDowns());
        setPost(rollbackPost);
    }

    @Override
    protected void setTextViewDrawablesAndColors(boolean isUpvoted, boolean isDownvoted, boolean isFaved) {
        Resources res = getActionsView().getResources();

        int upRes = getUpvoteResourceUnfilled();
        int downRes = getDownvoteResourceUnfilled();
        int faveRes = getFavResourceUnfilled();

        int upColor = R.color.dataWhite;
        int downColor = R.color.dataWhite;
        int faveColor = R.color.dataWhite;

        // Upvote wins when both flags are true. With isUpvoted false and isDownvoted true, the
        // downvote icon is filled and red while the upvote icon stays unfilled and white.
        if (isUpvoted) {
            upRes = getUpvoteResourceFilled();
            upColor = R.color.green_upvote;
        } else if (isDownvoted) {
            downRes = getDownvoteResourceFilled();
            downColor = R.color.red_downvote;
        }

        if (isFaved) {
            faveRes = getFavResourceFilled();
            faveColor = R.color.fav_color;
        }

        int upImgColor = upColor;
        int downImgColor = downColor;
        // A disabled vote button gets a grey icon but keeps the text colour chosen above.
        if (!upvoteTextView.isEnabled()) {
            upImgColor = R.color.discoveryMediumGrey;
        }

        if (!downvoteTextView.isEnabled()) {
            downImgColor = R.color.discoveryMediumGrey;
        }

        upvoteTextView.setTextColor(res.getColor(upColor));
        upvoteTextView.setCompoundDrawablesWithIntrinsicBounds(
                ViewUtils.tintedImage(res, upRes, upImgColor),
                null,
                null,
                null
        );

        downvoteTextView.setTextColor(res.getColor(downColor));
        downvoteTextView.setCompoundDrawablesWithIntrinsicBounds(
                ViewUtils.tintedImage(res, downRes, downImgColor),
                null,
                null,
                null
        );

        favoriteTextView.setTextColor(res.getColor(faveColor));
        favoriteTextView.setCompoundDrawablesWithIntrinsicBounds(
                ViewUtils.tintedImage(res, faveRes, faveColor),
                null,
                null,
                null
        );

        // Share always uses the same drawable and keeps its existing text colour.
        shareTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_share, 0, 0, 0);
    }

    @Override
    protected void setTextViewText(GalleryItem gp) {
        final NumberFormat numberFormat = NumberFormat.getInstance(Locale.getDefault());

        // Post type 1 counts as video here; the type comes from the held post, while the counts
        // come from gp.
        final boolean isVideo = getPost().getPostType() == 1;

        // Vote counts are written only when both buttons are enabled, so posts outside the gallery
        // keep whatever text the layout holds.
        if (upvoteTextView.isEnabled() && downvoteTextView.isEnabled()) {
            upvoteTextView.setText(isVideo ? EMPTY : numberFormat.format(gp.getUps()));
            downvoteTextView.setText(isVideo ? EMPTY : numberFormat.format(gp.getDowns()));
        }

        // Videos show the fave label instead of a number; otherwise the favorite count is
        // formatted for the default locale, so 1500 becomes "1,500" in English.
        favoriteTextView.setText(isVideo ? favoriteTextView.getResources().getString(R.string.fave_all_caps) : numberFormat.format(gp.getFavoriteCount()));
    }

    @Override
    protected void setupButtonsForHypevote(boolean disableAll) {
        downvoteTextView.setEnabled(disableAll);
        favoriteTextView.setEnabled(disableAll);
        shareTextView.setEnabled(disableAll);

        // Redraws so that the grey disabled tint follows the new enabled state of the downvote
        // button.
        setTextViewDrawablesAndColors(getPost().isUpvoted(), getPost().isDownvoted(), getPost().isFavorite());
    }

    @Override
    public void updateFavoriteButtonUI() {
        AnimationUtils.animateScorePulse(favoriteTextView);
        setTextViewDrawablesAndColors(getPost().isUpvoted(), getPost().isDownvoted(), getPost().isFavorite());
        setTextViewText(getPost());
        // Impression code 20 is sent only when the context implements PromotedPostHost and the
        // presenter weak reference still resolves.
        if (getActionsView().getContext() != null && getActionsView().getContext() instanceof PromotedPostHost && WeakRefUtils.isWeakRefSafe(getPresenterRef())) {
            ((PromotedPostHost) getActionsView().getContext())
                    .fireImpression(((IGalleryDetailSubPresenter) getPresenterRef().get()).getPost().getId(), 20);
        }
    }

    @Override
    public void updateVoteButtonsUI(boolean isUpvoted, boolean isDownvoted, int position, int ups, int downs) {
        // The adapter position is ignored.
        updateVoteButtonsUI(isUpvoted, isDownvoted, ups, downs);
    }

    @Override
    public void upvoteOnDoubleTap(final String trigger) {
        // Schedules only when the context exists and GalleryDetailUtils.voteNum of the current
        // vote is below 1; the upvote then runs 400 ms later on the view's message queue.
        if (getActionsView().getContext() != null && GalleryDetailUtils.voteNum(getPost().getVote()) < 1 && upvoteTextView != null) {
            upvoteTextView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onVoteClick(true, trigger);
                }
            }, 400);
        }
    }

    private void updateVoteButtonsUI(boolean isUpvoted, boolean isDownvoted, int ups, int downs) {
        boolean isVideo = getPost().getPostType() == 1;
        // Video posts skip the count text and the pulse animation but still get their icons
        // redrawn below.
        if (!isVideo) {
            final NumberFormat numberFormat = NumberFormat.getInstance(Locale.getDefault());


            upvoteTextView.setText(numberFormat.format(ups));
            downvoteTextView.setText(numberFormat.format(downs));

            // animate
            if (isUpvoted) {
                AnimationUtils.animateScorePulse(upvoteTextView);
            } else {
                AnimationUtils.animateScorePulse(downvoteTextView);
            }
        }

        setTextViewDrawablesAndColors(isUpvoted && !isDownvoted, !isUpvoted && !isDownvoted, getPost().isFavorite());

        // Sends impression code 10 for an upvote and 11 otherwise, under the same host and
        // weak-reference checks as favoriting.
        if (getActionsView().getContext() != null && getActionsView().getContext() instanceof PromotedPostHost && WeakRefUtils.isWeakRefSafe(getPresenterRef())) {
            ((PromotedPostHost) getActionsView().getContext())
                    .fireImpression(
                            ((IGalleryDetailSubPresenter) getPresenterRef().get()).getPost().getId(),
                            isUpvoted ? 10 : 11
                    );
        }
    }
}
