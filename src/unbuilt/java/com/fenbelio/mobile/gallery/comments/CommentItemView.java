/*
 * Renders one comment row in a threaded list and handles taps on it. bindComment stores the view
 * model, presenter and link types, and refreshes the vote counts and the replies badge on every
 * call. It redraws the indent, body, age and author only when a different model object arrives.
 * bindCommentForReplyMode reuses that bind, then disables the row's clicks and hides voting,
 * replying and the menu. A vote tap changes the model at once, sends the vote, and undoes the
 * change if the request errors or reports failure. draw paints the background and indent guides
 * beneath the child views.
 */
package com.fenbelio.mobile.gallery.comments;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.analytics.LifecycleAnaltyics;
import com.fenbelio.mobile.analytics.Location;
import com.fenbelio.mobile.analytics.OnboardingAnalytics;
import com.fenbelio.mobile.analytics.PostAnalytics;
import com.fenbelio.mobile.gallery.inside.AuthorOnClickListener;
import com.fenbelio.mobile.gallery.inside.GalleryDetail2ViewHost;
import com.fenbelio.mobile.gallery.inside.PromotedPostHost;
import com.fenbelio.mobile.imageloader.CropCircleTransformation;
import com.fenbelio.mobile.imageloader.ThumbnailSizeChooser;
import com.fenbelio.mobile.util.AccountUtils;
import com.fenbelio.mobile.util.AnimationUtils;
import com.fenbelio.mobile.util.AvatarUtils;
import com.fenbelio.mobile.util.CommentUtils;
import com.fenbelio.mobile.util.ImgurLink;
import com.fenbelio.mobile.util.ImgurUrlUtils;
import com.fenbelio.mobile.util.NetworkUtils;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.util.TextViewUtils;
import com.fenbelio.mobile.util.ThemeUtils;
import com.fenbelio.mobile.util.TimeUtils;
import com.fenbelio.mobile.util.Truss;
import com.fenbelio.mobile.util.UnitUtils;
import com.fenbelio.mobile.util.ViewUtils;
import com.fenbelio.mobile.view.AspectRatioGifImageView;
import com.fenbelio.mobile.view.SaveItemBottomSheetDialog;
import com.fenbelio.mobile.web.EndpointConfig;
import com.fenbelio.mobile.web.LightboxActivity;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

/**
 * The view passes itself to the linkify calls as the link-click listener, so internal links tapped
 * in the comment body are reported back to onImgurUrlClicked.
 */
public class CommentItemView extends FrameLayout implements ImgurLink.ImgurUrlClickListener {
    /**
     * Callbacks supplied by the owner. Besides the author and link handling it inherits, it is
     * told when the inline reaction preview is opened.
     */
    public interface Presenter extends AuthorOnClickListener.Presenter, ImgurLink.Presenter {
        void onReactionGifClicked();
    }

    /**
     * Groups thousands using the default locale's separator and prints no fraction digits, so
     * 1234567 becomes "1,234,567" in an English locale.
     */
    private static final NumberFormat POINTS_NF = new DecimalFormat("#,###,###");

    @BindView(R.id.authorname) TextView authorTv;
    @BindView(R.id.avatar_iv) ImageView avatarIv;
    @BindView(R.id.age_tv) TextView ageTv;
    @BindView(R.id.comment_tv) TextView commentTv;
    @BindView(R.id.comment_menu) ImageView commentMenu;
    @BindView(R.id.reactions_container) RelativeLayout reactionsContainer;
    @BindView(R.id.reaction_iv) AspectRatioGifImageView reactionIv;
    @BindView(R.id.gif_icon_iv) AppCompatImageView gifIconIv;
    @BindView(R.id.upvotes_tv) TextView upvotesTv;
    @BindView(R.id.downvotes_tv) TextView downvotesTv;
    @BindView(R.id.replies_tv) TextView repliesTv;
    @BindView(R.id.reply_btn) TextView replyBtn;

    /**
     * Kept as fields so updateVoteAndPoints can retint the same compound drawables the constructor
     * attached to the vote labels.
     */
    private Drawable upvotesDrawable;
    private Drawable downvotesDrawable;
    /**
     * The bound model. bindComment compares its identity to detect a rebind, and the vote toggles
     * mutate it in place.
     */
    private CommentViewModel commentViewModel;

    private String timeAgoPrefixString;

    private Presenter presenter;
    private List<ImgurLink.LinkType> supportedLinkTypes;

    private CropCircleTransformation avatarTransform;
    /**
     * Expansion state recorded by the last setRepliesText call. A rebind compares it with the
     * model to decide whether the replies badge should fade.
     */
    private boolean wasReboundCommentPreviouslyExpanded;

    private Paint commentBackgroundPaint;
    private Paint indentLinePaint;
    private Paint indentGapPaint;
    private int indentLineWidth;
    /**
     * Left padding in pixels for the current nesting level. draw uses the same value to place the
     * background and the indent guides.
     */
    private int indentWidth;
    private int horizontalDividerHeight;
    private Resources res;

    /**
     * The vote request currently in flight. Each vote tap replaces it, and it is released when the
     * view detaches.
     */
    private Subscription voteSub;

    public CommentItemView(Context context) {
        this(context, null);
    }

    public CommentItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The layout must be inflated before ButterKnife.bind runs, otherwise the annotated ids
        // would not be found.
        inflate(context, R.layout.view_comment_item, this);

        res = getResources();

        // apply style to container
        setClickable(true);
        // Gives the whole row a borderless ripple foreground taken from the theme.
        setForeground(ThemeUtils.getThemeDrawable(context, R.attr.selectableItemBackgroundBorderless));
        setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
        timeAgoPrefixString = res.getString(R.string.feed_comment_time_ago_prefix);

        ButterKnife.bind(this);

        avatarTransform = new CropCircleTransformation(getContext());

        commentBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        commentBackgroundPaint.setColor(ContextCompat.getColor(context, R.color.tngDarkGrey));
        indentLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indentLinePaint.setColor(res.getColor(R.color.indent_line));
        indentGapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indentGapPaint.setColor(ContextCompat.getColor(context, R.color.discoveryDarkGrey));

        indentLineWidth = res.getDimensionPixelOffset(R.dimen.indent_line_width);
        // The row stays unindented until bindComment calls adjustIndent.
        indentWidth = 0;

        horizontalDividerHeight = res.getDimensionPixelOffset(R.dimen.comment_bottom_divider_height);

        upvotesDrawable = AppCompatResources.getDrawable(context, R.drawable.upvote_meta);
        downvotesDrawable = AppCompatResources.getDrawable(context, R.drawable.downvote_meta);
        // Attaches the vote icons to the left of the labels at their intrinsic size, so later
        // tinting shows up directly on these drawables.
        upvotesTv.setCompoundDrawablesWithIntrinsicBounds(upvotesDrawable, null, null, null);
        downvotesTv.setCompoundDrawablesWithIntrinsicBounds(downvotesDrawable, null, null, null);
    }

    /**
     * Binds the comment normally, then makes the row read-only. The row, author and avatar stop
     * taking clicks, and the vote, reply and menu controls are hidden.
     */
    public void bindCommentForReplyMode(CommentViewModel commentViewModel, Presenter presenter, List<ImgurLink.LinkType> supportedLinkTypes) {
        bindComment(commentViewModel, presenter, supportedLinkTypes);
        setClickable(false);
        authorTv.setClickable(false);
        avatarIv.setClickable(false);
        upvotesTv.setVisibility(GONE);
        downvotesTv.setVisibility(GONE);
        replyBtn.setVisibility(GONE);
        commentMenu.setVisibility(GONE);

        // set bottom margin for showing divider line
        ViewGroup.LayoutParams layoutParams = reactionsContainer.getLayoutParams();
        // Only margin-aware layout params carry a bottom margin; any other kind is left unchanged.
        // The 8dp value is converted to pixels for the screen density.
        if (layoutParams instanceof MarginLayoutParams) {
            ((MarginLayoutParams) layoutParams).bottomMargin = (int) UnitUtils.dpToPx(8);
        }
    }

    public void bindComment(CommentViewModel commentViewModel, Presenter presenter, List<ImgurLink.LinkType> supportedLinkTypes) {
        // Reference equality: receiving the same model object means only its mutable state, such
        // as votes or expansion, can have changed.
        boolean rebind = commentViewModel == this.commentViewModel;

        this.commentViewModel = commentViewModel;
        this.presenter = presenter;
        this.supportedLinkTypes = supportedLinkTypes;

        // Counts are refreshed on every call, including rebinds, because the vote toggles change
        // the model in place.
        updateVoteAndPoints();

        if (commentViewModel.hasChildren()) {
            repliesTv.setVisibility(View.VISIBLE);

            // The badge fades only when a rebind flips the expansion state, for example from
            // collapsed last time to expanded now. The fade-out's end action swaps the text, and
            // setRepliesText fades it back in.
            boolean doAnimation = rebind && wasReboundCommentPreviouslyExpanded != commentViewModel.isExpanded();
            if (doAnimation) {
                repliesTv.animate().alpha(0).setDuration(ResourceConstants.getAnimDurationMediumShort()).withEndAction(this::setRepliesText);
            } else {
                setRepliesText();
            }
        } else {
            repliesTv.setVisibility(View.GONE);
        }

        // anything visually below this level does not change on rebind
        if (rebind) {
            return;
        }

        // Sets the padding for this comment's nesting level, which also determines where draw
        // places the indent guides.
        adjustIndent(commentViewModel.isChild(), commentViewModel.getLevel(), res);

        showComment(commentViewModel.getComment());
        // Shows the prefix string followed by the short form of the comment's age.
        ageTv.setText(timeAgoPrefixString
                + TimeUtils.getTimeAgoShortString(commentViewModel.getCommentTime(), false));

        setupAuthor(presenter);
        // Loads the avatar from a URL built from the author name and crops it to a circle.
        AvatarUtils.loadAvatar(avatarIv, EndpointConfig.getAvatarUrl(commentViewModel.getAuthor()), avatarTransform);
    }

    /**
     * Styles the badge for the current expansion state and records that state for the next rebind.
     * It runs directly or as the fade-out's end action, and fades the badge back to full opacity
     * whenever it is not already opaque.
     */
    @SuppressWarnings("deprecation")
    void setRepliesText() {
        if (commentViewModel.isExpanded()) {
            wasReboundCommentPreviouslyExpanded = true;
            repliesTv.setBackgroundResource(R.drawable.shape_comment_item_view_expanded_num_replies_bg);
            repliesTv.setText("X");
            repliesTv.setTextColor(ContextCompat.getColor(getContext(), R.color.phaserLightGrey));
        } else {
            wasReboundCommentPreviouslyExpanded = false;
            int numChildren = commentViewModel.getChildCount();

            // padding is carried by the background
            repliesTv.setPadding(0, 0, 0, 0);
            repliesTv.setBackgroundResource(R.drawable.shape_comment_item_view_collapsed_num_replies_bg);

            // Uses a plural-aware label. numChildren serves as both the quantity and the format
            // argument, so 3 selects the plural form and inserts 3.
            repliesTv.setText(res.getQuantityString(R.plurals.comments_panel_num_replies, numChildren, numChildren));
            repliesTv.setTextColor(ContextCompat.getColor(getContext(), R.color.tricorderMediumLightGrey));
        }

        // The threshold avoids starting a fade when alpha is already effectively 1, which is the
        // case on the non-animated path.
        if (repliesTv.getAlpha() < 0.9999f) {
            repliesTv.animate().alpha(1).setDuration(ResourceConstants.getAnimDurationMediumShort());
        }
    }

    @SuppressWarnings("deprecation")
    private void adjustIndent(boolean isChild, int level, Resources res) {
        if (isChild) {
            indentWidth = res.getDimensionPixelSize(R.dimen.comment_indent_left) * (level - 1);
        } else {
            indentWidth = 0;
        }
        setPadding(indentWidth, 0, 0, 0);
    }

    /**
     * Chooses between plain text and an inline reaction preview based on the link type detected in
     * the text. NONE, REGULAR and every NSFW comment fall back to text only.
     */
    private void showComment(String commentText) {

        CommentUtils.CommentPreviewLinkType matchInfo = CommentUtils.getPreviewLinkType(commentText);

        if (matchInfo == CommentUtils.CommentPreviewLinkType.NONE
                || matchInfo == CommentUtils.CommentPreviewLinkType.REGULAR || commentViewModel.isNsfw()) {
            showTextOnlyInComment();
        } else {
            String text = matchInfo.getCommentText();
            // Any text left beside the link is linkified. If there is none, the text view is
            // hidden so only the preview shows.
            if (!TextUtils.isEmpty(text)) {
                TextViewUtils.linkify(commentTv, text, supportedLinkTypes, this.presenter, this);
                commentTv.setVisibility(VISIBLE);
            } else {
                commentTv.setVisibility(GONE);
            }
            reactionIv.setVisibility(VISIBLE);
            reactionIv.fixedDimension(true, false);
            // If the preview fails to load, the listener switches the row back to text only.
            reactionIv.setGifImageViewListener(new ReactionRequestListener());

            // Images, gifs meant to be shown as images, and any comment with toggling disabled
            // load a still thumbnail sized to the view's maximum width and the current network
            // class. The GIF type loads the animated link instead.
            if ((matchInfo == CommentUtils.CommentPreviewLinkType.IMAGE
                    || matchInfo == CommentUtils.CommentPreviewLinkType.GIF_AS_IMG)
                    || commentViewModel.isDisableToggle()) {
                String fileName = ImgurUrlUtils.getHashFromUrl(matchInfo.getLink());
                String thumbUrl = ThumbnailSizeChooser.dynamicThumbUrl(fileName,
                        reactionIv.getMaxWidth(), 1.0f, NetworkUtils.getNetworkClass(reactionIv.getContext()));

                reactionIv.setImgurImageLink(thumbUrl, reactionIv.getMaxWidth());
            } else if (matchInfo == CommentUtils.CommentPreviewLinkType.GIF) {
                reactionIv.setImgurGifLink(matchInfo.getLink());
            }
            // The gif badge appears only for a gif being shown as a still image.
            gifIconIv.setVisibility(matchInfo == CommentUtils.CommentPreviewLinkType.GIF_AS_IMG ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onImgurUrlClicked() {
        // Records that an internal link inside the comment body was tapped.
        LifecycleAnaltyics.trackInteralImgurLinkClicked(LifecycleAnaltyics.AnalyticsLinkType.LINK_FROM_COMMENT_BODY);
    }

    /**
     * Reacts to preview loading: a failure falls back to text, and success needs no action.
     */
    private class ReactionRequestListener implements AspectRatioGifImageView.GifImageViewListener {

        @Override
        public void onException(Exception e, String model) {
            showTextOnlyInComment();
        }

        @Override
        public void onResourceReady() {
        }
    }

    /**
     * Opens the reaction in the lightbox, unless toggling is disabled or the comment has no link.
     * It re-detects the link type from the comment text at the time of the tap.
     */
    @OnClick(R.id.reactions_container)
    public void onReactionClick() {
        if (commentViewModel.isDisableToggle()) {
            return;
        }

        CommentUtils.CommentPreviewLinkType commentPreviewLinkType = CommentUtils.getPreviewLinkType(commentViewModel.getComment());
        String linkStr = commentPreviewLinkType.getLink();
        if (TextUtils.isEmpty(linkStr)) {
            return;
        }

        Uri linkUri = Uri.parse(linkStr);

        if (commentPreviewLinkType == CommentUtils.CommentPreviewLinkType.GIF || commentPreviewLinkType == CommentUtils.CommentPreviewLinkType.GIF_AS_IMG) {
            //if the comment contained a *.gif
            String gifVLink = linkUri.getPath().replaceFirst("\\.[a-zA-Z0-9]+", ".gifv");
            linkUri = linkUri.buildUpon().path(gifVLink).build();
        }

        long parentId = commentViewModel.getParentId();
        // A parent id of 0 marks a top-level comment and is reported as null.
        String parentIdStr = parentId == 0 ? null : String.valueOf(parentId);

        CommentAnalytics.trackInlineImageTap(commentViewModel.getId(), commentViewModel.getPostId(), parentIdStr, getContextualMeta());

        // The presenter is notified before the lightbox starts, and the call is skipped when no
        // presenter was bound.
        if (presenter != null) {
            presenter.onReactionGifClicked();
        }

        LightboxActivity.startLightbox(getContext(), linkUri, Location.COMMENT);
    }

    /**
     * Shows a save/share sheet for the linked media. It returns true to consume the long press
     * only when the sheet is shown; otherwise false lets the press continue.
     */
    @OnLongClick(R.id.reactions_container)
    public boolean onReactionLongClick() {
        if (commentViewModel.isDisableToggle()) {
            return false;
        }

        final CommentUtils.CommentPreviewLinkType commentPreviewLinkType = CommentUtils.getPreviewLinkType(commentViewModel.getComment());
        String linkStr = commentPreviewLinkType.getLink();
        if (TextUtils.isEmpty(linkStr)) {
            return false;
        }

        final SaveItemBottomSheetDialog saveItemBottomSheetDialog = new SaveItemBottomSheetDialog(getContext());
        // The download and share actions need the gallery host. In any other context the sheet is
        // still shown, but without a click listener.
        if (getContext() instanceof GalleryDetail2ViewHost) {
            final Uri linkUri = Uri.parse(linkStr);
            final GalleryDetail2ViewHost viewHost = (GalleryDetail2ViewHost) getContext();
            saveItemBottomSheetDialog.setOnClickListener(new SaveItemBottomSheetDialog.BottomSheetOnClickListener() {
                @Override
                public void onClick(SaveItemBottomSheetDialog.ButtonType type) {
                    switch (type) {
                        case IMAGE_DOWNLOAD:
                            viewHost.downloadCommentItemWithCheck(linkUri, false);
                            break;
                        case VIDEO_DOWNLOAD:
                            viewHost.downloadCommentItemWithCheck(linkUri, true);
                            break;
                        default:
                            // Any other button shares the link as plain text.
                            shareLink(viewHost, linkUri.toString());
                    }
                    // The sheet is dismissed after each action.
                    saveItemBottomSheetDialog.dismiss();
                }
            });
        }
        if (commentPreviewLinkType == CommentUtils.CommentPreviewLinkType.GIF
                || commentPreviewLinkType == CommentUtils.CommentPreviewLinkType.GIF_AS_IMG) {
            // String.valueOf turns a null conversion result into "null", so a null never matches.
            // If the mp4 conversion leaves the link unchanged, the image download is hidden;
            // otherwise the sheet switches to gif saving.
            if (linkStr.equals(String.valueOf(CommentUtils.convertToMp4Link(linkStr)))) {
                saveItemBottomSheetDialog.showImageDownloadButton(false);
            } else {
                saveItemBottomSheetDialog.saveGif(true);
            }
        } else {
            // Non-gif links offer no video download.
            saveItemBottomSheetDialog.showVideoDownloadButton(false);
        }
        saveItemBottomSheetDialog.show();
        return true;
    }

    /**
     * Offers the link through the system share chooser. It does nothing when the host is null or
     * the link is empty.
     */
    private void shareLink(GalleryDetail2ViewHost viewHost, String linkStr) {
        if (viewHost != null && !linkStr.isEmpty()) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, linkStr);
            viewHost.startActivity(Intent.createChooser(shareIntent, getResources().getText(R.string.share_to)));
        }
    }

    /**
     * Builds the author label, with an optional colored tag before the name such as "(OP) name".
     * One listener is attached to both the name and the avatar.
     */
    private void setupAuthor(AuthorOnClickListener.Presenter presenter) {
        // With no author, the author text and click listeners are cleared.
        if (TextUtils.isEmpty(commentViewModel.getAuthor())) {
            authorTv.setText(null);
            authorTv.setOnClickListener(null);
            avatarIv.setOnClickListener(null);
            return;
        }

        Truss truss = new Truss();
        String authorTag = commentViewModel.getAuthorTag();
        if (!TextUtils.isEmpty(authorTag)) {
            truss.pushSpan(new ForegroundColorSpan(res.getColor(R.color.author_op_color)));
            truss.append(authorTag);
            truss.popSpan();
            truss.append(" ");
        }
        truss.append(commentViewModel.getAuthor());

        authorTv.setText(truss.build());

        // The listener carries the author name and id plus the post and comment ids, so a tap can
        // identify the author.
        AuthorOnClickListener authorClickListener = new AuthorOnClickListener(presenter);
        authorClickListener.setAuthor(commentViewModel.getAuthor());
        authorClickListener.setAuthorId(commentViewModel.getAuthorId());
        authorClickListener.setPostId(commentViewModel.getPostId());
        authorClickListener.setCommentId(commentViewModel.getId());

        // author tag is OP
        if (!TextUtils.isEmpty(authorTag) && authorTag.equals("(OP)")) {
            // Only the exact tag "(OP)" sets a request code on the listener.
            authorClickListener.setRequestCode(101);
        }

        authorTv.setOnClickListener(authorClickListener);
        avatarIv.setOnClickListener(authorClickListener);
    }

    @Override
    public void draw(Canvas canvas) {
        float left = indentWidth;
        float bottom = getHeight() - horizontalDividerHeight;

        canvas.drawRect(left, 0, getWidth(), bottom, commentBackgroundPaint);

        if (indentWidth > 0) {
            float lineLeft = indentWidth - indentLineWidth;
            canvas.drawRect(lineLeft, 0, indentWidth, getHeight(), indentLinePaint);
            canvas.drawRect(0, 0, indentWidth - indentLineWidth, getHeight(), indentGapPaint);
        }

        // The super call comes last so the children draw over these rectangles.
        super.draw(canvas);
    }

    /**
     * Releases any pending vote request when the view leaves the window, so its revert callbacks
     * no longer run.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        RxUtils.safeUnsubscribe(voteSub);
    }

    /**
     * Logged-out users are sent to account selection instead of voting. Otherwise the method
     * cancels any earlier request, toggles the model, sends the vote, tracks it, and refreshes the
     * counts with a pulse on the tapped label.
     */
    @OnClick({R.id.upvotes_tv, R.id.downvotes_tv})
    public void onVoteClick(final View voteView) {
        if (!ImgurApplication.component().imgurAuth().isLoggedIn()) {
            AccountUtils.chooseAccount(getContext(), new CommentUtils.LoginListener(voteView),
                    4, OnboardingAnalytics.Source.ACTION_VOTE);
            return;
        }

        // Drops the earlier request, so its success or revert callback cannot run after this newer
        // tap.
        RxUtils.safeUnsubscribe(voteSub);

        final String vote;
        final boolean isVeto;
        switch (voteView.getId()) {
            case R.id.upvotes_tv:
                // isVeto is read before toggling: true means this tap removes an existing upvote.
                isVeto = commentViewModel.isUpvoted();
                toggleUpvote();
                vote = "up";
                voteSub = createVoteSubscription(vote, isVeto);
                break;
            case R.id.downvotes_tv:
                // The same check for downvotes: true means this tap removes an existing downvote.
                isVeto = commentViewModel.isDownvoted();
                toggleDownvote();
                vote = "down";
                voteSub = createVoteSubscription(vote, isVeto);
                break;
            default:
                return;
        }

        final CommentUtils.CommentPreviewLinkType commentPreviewLinkType = CommentUtils.getPreviewLinkType(commentViewModel.getComment());
        CommentAnalytics.trackCommentVote(commentViewModel.getPostId(), commentViewModel.getId(),
                commentViewModel.getVote(), commentPreviewLinkType.getImageType(), getContextualMeta());
        updateVoteAndPoints();
        AnimationUtils.animateScorePulse(voteView);
    }

    /**
     * Returns the highlight color for the requested side only when the model holds that vote;
     * otherwise it returns the neutral color.
     */
    private int getVoteColor(boolean isUpvoted) {
        int voteColor = R.color.vote_unselected_color;
        if (isUpvoted) {
            if (commentViewModel.isUpvoted()) voteColor = R.color.green_upvote;
        }
        else {
            if (commentViewModel.isDownvoted()) voteColor = R.color.red_downvote;
        }
        return voteColor;
    }

    /**
     * Writes both formatted counts with their matching colors and tints the icons the same way. It
     * is called after every bind, toggle and revert.
     */
    private void updateVoteAndPoints() {
        int upVotes = (int) commentViewModel.getUps();
        int downVotes = (int) commentViewModel.getDowns();
        int upColor = getVoteColor(true);
        int downColor = getVoteColor(false);

        upvotesTv.setText(POINTS_NF.format(upVotes));
        upvotesTv.setTextColor(ContextCompat.getColor(getContext(), upColor));
        downvotesTv.setText(POINTS_NF.format(downVotes));
        downvotesTv.setTextColor(ContextCompat.getColor(getContext(), downColor));

        ViewUtils.tintedImage(upvotesDrawable, upColor);
        ViewUtils.tintedImage(downvotesDrawable, downColor);
    }

    /**
     * Posts the vote. A false result toggles the same direction again, undoing the earlier change,
     * and the interaction is tracked as "veto" when the tap removed a vote. An error only reverts,
     * without tracking.
     */
    private Subscription createVoteSubscription(final String vote, final boolean isVeto) {
        return CommentObservables.postVote(commentViewModel.getId(), vote)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isSuccess) {
                        if (!isSuccess) {
                            // revert
                            if ("up".equals(vote)) {
                                toggleUpvote();
                            } else if ("down".equals(vote)) {
                                toggleDownvote();
                            }
                            updateVoteAndPoints();
                        }
                        PostAnalytics.trackCommentInteraction(isVeto ? "veto" : vote);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // revert
                        if ("up".equals(vote)) {
                            toggleUpvote();
                        } else if ("down".equals(vote)) {
                            toggleDownvote();
                        }
                        updateVoteAndPoints();
                    }
                });
    }

    /**
     * Adding an upvote also clears a downvote, and points become ups minus downs. Example: ups 10,
     * downs 4, downvoted gives ups 11, downs 3, points 8, vote "up". Tapping again gives ups 10,
     * downs 3, points 7, vote null.
     */
    private void toggleUpvote() {
        final boolean wasUpvoted = commentViewModel.isUpvoted();
        final boolean wasDownvoted = commentViewModel.isDownvoted();

        final long u = commentViewModel.getUps() + (wasUpvoted ? -1 : 1);
        commentViewModel.setUps(u);

        final long d = commentViewModel.getDowns() + (wasDownvoted ? -1 : 0);
        commentViewModel.setDowns(d);

        commentViewModel.setPoints(u - d);

        commentViewModel.setVote(wasUpvoted ? null : "up");

        // Promoted-post hosts are notified of the interaction for this post.
        if (getContext() instanceof PromotedPostHost) {
            PromotedPostHost host = (PromotedPostHost) getContext();
            host.fireImpression(commentViewModel.getPostId(), 102);
        }
    }

    /**
     * The mirror of toggleUpvote. Example: ups 10, downs 4, upvoted gives downs 5, ups 9, points
     * 4, vote "down".
     */
    private void toggleDownvote() {
        final boolean wasUpvoted = commentViewModel.isUpvoted();
        final boolean wasDownvoted = commentViewModel.isDownvoted();

        final long d = commentViewModel.getDowns() + (wasDownvoted ? -1 : 1);
        commentViewModel.setDowns(d);

        final long u = commentViewModel.getUps() + (wasUpvoted ? -1 : 0);
        commentViewModel.setUps(u);

        commentViewModel.setPoints(u - d);

        commentViewModel.setVote(wasDownvoted ? null : "down");

        if (getContext() instanceof PromotedPostHost) {
            PromotedPostHost host = (PromotedPostHost) getContext();
            host.fireImpression(commentViewModel.getPostId(), 103);
        }
    }

    /**
     * Hides the preview and gif badge and shows the whole comment linkified, with a trailing space
     * appended.
     */
    private void showTextOnlyInComment() {
        reactionIv.setVisibility(View.GONE);
        gifIconIv.setVisibility(View.GONE);
        commentTv.setVisibility(VISIBLE);
        TextViewUtils.linkify(commentTv, commentViewModel.getComment() + " ", supportedLinkTypes, this.presenter, this);
    }

    /**
     * Returns the gallery host's analytics metadata, or null in any other context.
     */
    private Map<String, String> getContextualMeta() {
        Context context = getContext();
        return context instanceof GalleryDetail2ViewHost ?
                ((GalleryDetail2ViewHost) context).getContextualAnalyticsMetadata() :
                null;
    }
}
