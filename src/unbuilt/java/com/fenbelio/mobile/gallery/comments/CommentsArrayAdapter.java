/*
 * Feeds a ListView with a flat, indented list of comments and inline compose rows, and animates
 * the folding and unfolding of reply threads in place. Each row is either a comment or a compose
 * box, chosen by the item's own view type; newView builds a holder once per inflated row, and
 * bindView wires that row's listeners for its current position. Row listeners mostly post events
 * on the bus rather than changing the list themselves, while the public methods onCommentTapped,
 * expandComposeComment and collapseRemovedComment take positions and drive the visible changes.
 * The tree animations share one overlay ImageView and a screenshot bitmap parked on the list under
 * TAG_BITMAP; while that tag is set, comment taps are ignored, and each animation clears it when
 * it ends. At most one comment at a time, held in mFocusedComment, shows its action button bar.
 */
package com.fenbelio.mobile.gallery.comments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListView;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.ImgurBaseActivity;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.analytics.GalleryDetailAnalytics;
import com.fenbelio.mobile.auth.ImgurAuthorization;
import com.fenbelio.mobile.clipboard.ClipboardHelperService;
import com.fenbelio.mobile.gallery.DeepCommentsFragment;
import com.fenbelio.mobile.gallery.inside.AuthorOnClickListener;
import com.fenbelio.mobile.gallery.inside.GalleryDetailActivity;
import com.fenbelio.mobile.gallery.inside.ReportReasonsActivity;
import com.fenbelio.mobile.http.ImgurApis;
import com.fenbelio.mobile.model.GalleryComment;
import com.fenbelio.mobile.model.GalleryItem;
import com.fenbelio.mobile.util.AnimationUtils;
import com.fenbelio.mobile.util.BindableArrayAdapter;
import com.fenbelio.mobile.util.BusProvider;
import com.fenbelio.mobile.util.CommentUtils;
import com.fenbelio.mobile.util.InputMethodUtils;
import com.fenbelio.mobile.util.MathUtils;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.util.StringUtils;
import com.fenbelio.mobile.util.TextViewUtils;
import com.fenbelio.mobile.util.TimeUtils;
import com.fenbelio.mobile.util.Truss;
import com.fenbelio.mobile.util.UnitUtils;
import com.fenbelio.mobile.web.LinkableSpan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import rx.Observable;
import rx.Subscription;

/**
 * Starts with an empty item list and grows or shrinks it with insert and remove as threads unfold,
 * so an item's adapter position shifts whenever rows above it are added or removed.
 */
public class CommentsArrayAdapter extends BindableArrayAdapter<CommentsListItem> {

    /**
     * These values come from each item's getCommentsViewType, which getItemViewType passes
     * straight through, so every item must report one of them for ListView recycling to pick the
     * right layout.
     */
    public static final int VIEW_TYPE_COMMENT = 0;
    public static final int VIEW_TYPE_COMMENT_COMPOSE = 1;
    private static final int VIEW_TYPE_COUNT = 2;
    /**
     * Read once when the class loads, so the animated open and close of the button bar run for the
     * same short duration.
     */
    private static final int BUTTON_ANIMATION_MILLIS = ResourceConstants.getAnimDurationShort();

    /**
     * Cleared by cleanupAdapter and replaceable through setListView; several listener and
     * animation paths check it for null for that reason.
     */
    private ListView mListView;
    /**
     * Overlay drawn over the list during tree animations; it shows a screenshot of the rows below
     * a change, so they appear to slide while the adapter contents change underneath.
     */
    private ImageView mAnimationOverlayImageView;
    private LayoutInflater mInflater;
    private final Context mContext;
    private final Resources mRes;
    private GalleryItem mGalleryItem;
    /**
     * Depth of the thread this adapter shows; it is copied into every bus event, and tapping a
     * deep-comment link opens the next level with this depth plus one.
     */
    private int mCommentFetchDepth;
    /**
     * Id of the comment the thread was opened for; bindView gives the matching row the focused
     * background. Null or empty means no row is highlighted.
     */
    private String mFocusedCommentId;
    private int mUpvoteTextColor;
    private int mDownvoteTextColor;
    private int mCommentInfoColor;
    /**
     * Comment whose button bar is open; set in expandCommentButtons and compared by id in
     * setupFocusedComment, so a recycled row shows the bar only when it is bound to this comment.
     */
    private GalleryComment mFocusedComment;
    /**
     * Current comment-post request; unsubscribed before a new post starts and again in
     * cleanupAdapter.
     */
    private Subscription addCommentSubscription;
    /**
     * Maps each compose body field to the watcher last attached to it, so when a recycled row is
     * bound to a different compose item the old watcher can be removed before the new one is
     * added, instead of watchers piling up on the same field.
     */
    private final Map<View, BodyTextWatcher> mBodyWatchers = new HashMap<>();
    public static final int DEFAULT_COMMENT_FETCH_DEPTH = 1;

    /**
     * Colors are resolved once here and shared by every bound row and vote listener. commentId may
     * be null when no comment should be highlighted.
     */
    public CommentsArrayAdapter(Context context, ListView listView, GalleryItem galleryItem, int commentFetchDepth, ImageView imageView, String commentId) {
        super(context, 0, new ArrayList<CommentsListItem>());
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mListView = listView;
        mAnimationOverlayImageView = imageView;
        mGalleryItem = galleryItem;
        mCommentFetchDepth = commentFetchDepth;
        mRes = context.getResources();
        mUpvoteTextColor = mRes.getColor(R.color.green_upvote);
        mDownvoteTextColor = mRes.getColor(R.color.red_downvote);
        mCommentInfoColor = mRes.getColor(R.color.comment_info);
        mFocusedCommentId = commentId;
    }

    /**
     * The layout is chosen by the item's view type and a matching holder is stored under
     * TAG_HOLDER, so binding finds child views without searching the layout again. The inflater
     * passed in is not used; the one built from the constructor's context inflates instead.
     */
    @Override
    public View newView(final LayoutInflater inflater, final int position, final ViewGroup container) {
        View retView;
        switch (getItemViewType(position)) {
            case VIEW_TYPE_COMMENT:
                retView = mInflater.inflate(R.layout.comments_list_item, container, false);
                retView.setTag(R.id.TAG_HOLDER, new CommentViewHolder(retView));
                break;
            case VIEW_TYPE_COMMENT_COMPOSE:
                retView = mInflater.inflate(R.layout.comment_compose_list_item, container, false);
                retView.setTag(R.id.TAG_HOLDER, new CommentComposeViewHolder(retView));
                break;
            default:
                // Reached only if an item reports a view type other than the two constants.
                throw new AssertionError("Invalid comment item view type");
        }
        return retView;
    }

    @Override
    public void bindView(CommentsListItem item, final int position, final View view) {
        switch (getItemViewType(position)) {
            case VIEW_TYPE_COMMENT:
                // Highlight the comment this thread was opened for
                if (!TextUtils.isEmpty(mFocusedCommentId) && ((GalleryComment) item).getId().equals(mFocusedCommentId)) {
                    view.setBackgroundColor(getContext().getResources().getColor(R.color.comment_focused_bg));
                } else {
                    view.setBackgroundColor(Color.TRANSPARENT);
                }
                bindCommentView(position, view, mListView);
                break;
            case VIEW_TYPE_COMMENT_COMPOSE:
                bindCommentComposeView(position, view, mListView);
                break;
            default:
                throw new AssertionError("Invalid comment item view type");
        }
    }

    private void bindCommentView(final int position, View view, ViewGroup parent) {
        // Every setup step below overwrites the listeners, text and visibility it touches, since a
        // recycled view may still carry state from a different comment.
        final CommentViewHolder holder = (CommentViewHolder) view.getTag(R.id.TAG_HOLDER);
        final GalleryComment item = (GalleryComment) getItem(position);
        setupForeground(holder, position, item.getIndentationLevel());
        setupFocusedComment(holder, item);
        setupCommentBody(holder, position, item);
        setupAuthorMetadata(holder, item);
        setupReplies(holder, item);
        setupVoteButtons(holder, item);
        setupReplyButton(holder, position);
        setupMoreActionsButton(holder, item, position);
    }

    private void setupForeground(CommentViewHolder holder, int position, int indentationLevel) {
        // Listeners capture the adapter position at bind time, so they point at the right item
        // only until rows above are inserted or removed and the row is bound again.
        holder.foreground.setOnClickListener(new ForegroundOnClickListener(position));
        holder.foreground.setIndent(indentationLevel);
    }

    private void setupFocusedComment(CommentViewHolder holder, GalleryComment comment) {
        // Compared by id rather than by reference, so a different GalleryComment object for the
        // same comment still shows the open bar.
        if (mFocusedComment != null && comment.getId().equals(mFocusedComment.getId())) {
            holder.buttonsContainer.setVisibility(View.VISIBLE);
            holder.toggleSpacer.setVisibility(View.GONE);
        } else {
            holder.buttonsContainer.setVisibility(View.GONE);
            holder.toggleSpacer.setVisibility(View.VISIBLE);
        }
    }

    private void setupCommentBody(CommentViewHolder holder, int position, GalleryComment item) {
        if(item.getCommentsArrayAdapterSpannable() != null) {
            // The spannable already carries its links, so auto link masking is turned off
            holder.body.setAutoLinkMask(0);
            holder.body.setText(item.getCommentsArrayAdapterSpannable());
        } else {
            // Without a prepared spannable the raw comment text is linkified on each bind.
            TextViewUtils.linkify(holder.body, item.getComment());
        }
        // Tapping the body posts the same tap event as tapping the row itself.
        holder.body.setOnClickListener(new ForegroundOnClickListener(position));
    }

    private void setupAuthorMetadata(CommentViewHolder holder, GalleryComment item) {
        String accountUrl = item.getAuthor();
        // The whole block, points and age included, is skipped when there is no gallery item or
        // the comment has no author.
        if (mGalleryItem != null && accountUrl != null) {
            // Both checks ignore case. The viewer's own comment is tested first, so when the
            // viewer is also the poster the label uses comment_you rather than op.
            boolean isOpComment = accountUrl.equalsIgnoreCase(mGalleryItem.getAccountUrl());
            // When logged out no name comparison is made, so no row is marked as the viewer's.
            boolean isMyComment = ImgurAuthorization.getInstance().isLoggedIn() ? accountUrl.equalsIgnoreCase(ImgurAuthorization.getInstance().getUsername()) : false;

            Truss truss = new Truss();
            // The colored span covers only the label; popSpan closes it before the space and name,
            // so the username keeps the default color.
            if (isMyComment || isOpComment) {
                Resources res = getContext().getResources();
                truss.pushSpan(new ForegroundColorSpan(res.getColor(R.color.green_imgur)));
                if (isMyComment) {
                    truss.append(res.getString(R.string.comment_you));
                } else {
                    truss.append(res.getString(R.string.op));
                }
                truss.popSpan();
                truss.append(" ");
            }

            truss.append(accountUrl);

            AuthorOnClickListener clickListener = new AuthorOnClickListener();
            clickListener.setAuthor(accountUrl);
            clickListener.setAuthorId(item.getAuthorId());
            clickListener.setPostId(mGalleryItem.getId());
            clickListener.setCommentId(item.getId());

            holder.username.setText(truss.build());
            holder.username.setOnClickListener(clickListener);
            // Points are cast to int, dropping any fraction. The color follows the vote: upvote
            // color when upvoted, downvote color when downvoted, otherwise the neutral info color.
            holder.points.setText(String.valueOf((int) item.getPoints()));
            holder.points.setTextColor(item.isUpvoted() ? mUpvoteTextColor : (item.isDownvoted() ? mDownvoteTextColor : mCommentInfoColor));
            holder.age.setText(TimeUtils.getTimeAgoShortString(item.getDatetime(), false));
        }
    }

    private void setupReplies(CommentViewHolder holder, GalleryComment item) {
        if (item.hasChildren()) {
            holder.replies.setVisibility(View.VISIBLE);

            int childrenNumber = 0;
            // A deep-link row reports its count through getDeepChildCount; otherwise loaded
            // children are counted. When children are flagged but no child data is loaded, the
            // label shows zero.
            if (item.isDeepCommentLink()) {
                childrenNumber = item.getDeepChildCount();
            } else {
                if (item.hasChildrenData()) {
                    childrenNumber = item.getChildren().length;
                }
            }

            // The plural form is chosen by the count and the count is also filled into the text,
            // so 1 picks the singular form and 3 the plural form showing 3.
            Resources res = ImgurApplication.getAppContext().getResources();
            holder.replies.setText(res.getQuantityString(R.plurals.comments_panel_num_replies,
                                                               childrenNumber,
                                                               childrenNumber));
        } else {
            holder.replies.setVisibility(View.GONE);
        }
    }

    private void setupVoteButtons(CommentViewHolder holder, GalleryComment item) {
        // One listener is built per direction; each gets the neutral color plus only the color for
        // its own direction.
        VoteOnClickListener voteOnClickListener = new VoteOnClickListener(holder, mContext, true);
        voteOnClickListener.setComment(item);
        voteOnClickListener.setCommentInfoColor(mCommentInfoColor);
        voteOnClickListener.setUpvoteTextColor(mUpvoteTextColor);
        holder.upvoteButton.setOnClickListener(voteOnClickListener);
        holder.upvoteButton.setImageResource(item.isUpvoted() ? R.drawable.comment_action_upvote_active : R.drawable.comment_action_upvote);
        voteOnClickListener = new VoteOnClickListener(holder, mContext, false);
        voteOnClickListener.setComment(item);
        voteOnClickListener.setCommentInfoColor(mCommentInfoColor);
        voteOnClickListener.setDownvoteTextColor(mDownvoteTextColor);
        holder.downvoteButton.setOnClickListener(voteOnClickListener);
        holder.downvoteButton.setImageResource(item.isDownvoted() ? R.drawable.comment_action_downvote_active : R.drawable.comment_action_downvote);
    }

    private void setupReplyButton(CommentViewHolder holder, int position) {
        holder.replyButton.setOnClickListener(new ReplyOnClickListener(mGalleryItem.getId(), mCommentFetchDepth, position));
    }

    private void setupMoreActionsButton(CommentViewHolder holder, GalleryComment item, int position) {
        holder.moreActionsButton.setOnClickListener(new CommentOverflowMenuClickListener(item, position));
    }

    /**
     * Static, so it keeps no adapter reference; it carries only the ids and position captured at
     * bind time.
     */
    private static final class ReplyOnClickListener implements View.OnClickListener {
        private final String galleryId;
        private final int commentFetchDepth;
        private final int commentAdapterPosition;

        public ReplyOnClickListener(String galleryId, int commentFetchDepth, int commentAdapterPosition) {
            this.galleryId = galleryId;
            this.commentFetchDepth = commentFetchDepth;
            this.commentAdapterPosition = commentAdapterPosition;
        }

        @Override
        public void onClick(View view) {
            if (ImgurAuthorization.getInstance().isLoggedIn()) {
                // Position plus one asks for the compose row directly under the tapped comment,
                // e.g. a reply on adapter row 4 requests insertion at row 5.
                BusProvider.post(new InsertComposeCommentRequestedEvent(galleryId, commentFetchDepth, commentAdapterPosition + 1));
            } else {
                // Logged-out users go through account selection instead, with a runnable built
                // around the tapped view.
                CommentUtils.chooseAccount(view.getContext(), new CommentUtils.ClickRunnable(view), 3);
            }
        }
    }

    /**
     * Redraws the row from the comment's state as soon as the vote toggles, without waiting on
     * anything else. It holds the holder it was built with, so it draws into whichever row that
     * holder belongs to.
     */
    private static final class VoteOnClickListener implements View.OnClickListener {
        private GalleryComment comment;
        private CommentViewHolder holder;
        private Context mContext;
        private boolean isUp;
        private int mUpvoteTextColor;
        private int mDownvoteTextColor;
        private int mCommentInfoColor;

        private VoteOnClickListener(CommentViewHolder holder, Context context, boolean isUp) {
            this.holder = holder;
            this.isUp = isUp;
            this.mContext = context;
        }

        public void setComment(GalleryComment comment) {
            this.comment = comment;
        }

        public void setUpvoteTextColor(int upvoteTextColor) {
            mUpvoteTextColor = upvoteTextColor;
        }

        public void setDownvoteTextColor(int downvoteTextColor) {
            mDownvoteTextColor = downvoteTextColor;
        }

        public void setCommentInfoColor(int commentInfoColor) {
            this.mCommentInfoColor = commentInfoColor;
        }

        @Override
        public void onClick(View view) {
            if (!ImgurAuthorization.getInstance().isLoggedIn()) {
                CommentUtils.chooseAccount(mContext, new CommentUtils.ClickRunnable(view), 4);
            } else {
                if (isUp) {
                    comment.toggleUpvote();
                } else {
                    comment.toggleDownvote();
                }

                // Both icons and the score are redrawn from the comment's state after the toggle,
                // so any change the toggle made to either direction is reflected, not only the
                // tapped one.
                holder.points.setText(String.valueOf((int) comment.getPoints()));
                holder.points.setTextColor(comment.isUpvoted() ? mUpvoteTextColor : (comment.isDownvoted() ? mDownvoteTextColor : mCommentInfoColor));
                holder.upvoteButton.setImageResource(comment.isUpvoted() ? R.drawable.comment_action_upvote_active : R.drawable.comment_action_upvote);
                holder.downvoteButton.setImageResource(comment.isDownvoted() ? R.drawable.comment_action_downvote_active : R.drawable.comment_action_downvote);
                AnimationUtils.animateScorePulse(holder.points);
            }
        }
    }

    /**
     * For our primary comment replies and below.
     */
    private void bindCommentComposeView(int position, View view, ViewGroup parent) {
        // Hide the panel's comment box while a compose row is shown.
        BusProvider.post(new CommentBoxToggleEvent(View.GONE));
        // The hide event is posted on every bind of a compose row, including rebinds during
        // scrolling.
        final CommentComposeViewHolder holder = (CommentComposeViewHolder) view.getTag(R.id.TAG_HOLDER);
        final GalleryCommentCompose item = (GalleryCommentCompose) getItem(position);
        setupComposeIndent(holder, item.getIndentationLevel());
        // setupBody sets the draft text before setupCharCounter reads its length, so the counter
        // starts at the restored draft, e.g. 12 for a 12-character draft.
        setupBody(holder, item);
        setupUsername(holder);
        setupRulesTextView(holder, item);
        setupCharCounter(holder);
        setupDoneButton(holder, item, position);
        setupCancelButton(holder, item, position);
    }

    /**
     * Replaces the post used for OP checks, author listeners and event ids; rows already bound
     * keep listeners built from the old post until they are bound again.
     */
    public void setGalleryItem(GalleryItem galleryItem) {
        this.mGalleryItem = galleryItem;
    }

    private void setupComposeIndent(CommentComposeViewHolder holder, int indentationLevel) {
        holder.indentLayout.setIndent(indentationLevel);
    }

    private void setupBody(final CommentComposeViewHolder holder, GalleryCommentCompose item) {
        BodyTextWatcher watcher = new BodyTextWatcher(item, holder.charCountTv);
        // put returns the watcher this field had for its previous item, if any, which is detached
        // before the new one is attached.
        BodyTextWatcher oldWatcher = mBodyWatchers.put(holder.body, watcher);
        if (oldWatcher != null) {
            holder.body.removeTextChangedListener(oldWatcher);
        }
        holder.body.addTextChangedListener(watcher);
        // The text is set after the new watcher is attached, so the restored draft goes through it
        // as well.
        holder.body.setText(item.getComment());
        holder.body.setTag(R.id.TAG_ITEM, item);
    }

    private void setupUsername(final CommentComposeViewHolder holder) {
        final ImgurAuthorization imgur = ImgurAuthorization.getInstance();
        if (imgur.isLoggedIn()) {
            holder.usernameTv.setText(imgur.getUsername());
        }
    }

    private void setupRulesTextView(final CommentComposeViewHolder holder, final GalleryCommentCompose item) {
        String commentCommunityRulesText = mContext.getString(R.string.comment_community_rules_text);
        // Lower-cased with the US locale so the result doesn't depend on the device language; this
        // lowered phrase is what getLinkableText is asked to make clickable within the rules text.
        String linkableText = mContext.getString(R.string.report_community_rules_link_text).toLowerCase(Locale.US);
        String urlText = mContext.getString(R.string.report_community_rules_link);
        LinkableSpan.CommunityRules rules = new LinkableSpan.CommunityRules(mContext, urlText);
        rules.setHideUnderline(true);
        rules.setAnalyticsData("comment", item.getGalleryItem().getId(), null, item.getGalleryItem().isAlbum());
        SpannableString output=StringUtils.getLinkableText(mContext, commentCommunityRulesText, linkableText, rules, false);
        holder.communityRulesTv.setText(output);
        // Without LinkMovementMethod the clickable span in this text view would not respond to
        // taps.
        holder.communityRulesTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void setupCharCounter(CommentComposeViewHolder holder) {
        // Start at the current body length; the body text watcher updates the count from here on.
        final String charCountString = String.format(mContext.getString(R.string.comment_char_count_text), holder.body.getText().length());
        holder.charCountTv.setText(charCountString);
    }

    private void setupDoneButton(final CommentComposeViewHolder holder, final GalleryCommentCompose item, final int commentAdapterPosition) {
        // Re-enabled on every bind, since a recycled row may have been disabled by an earlier
        // post.
        holder.doneButton.setEnabled(true);
        holder.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so whitespace-only input counts as blank and gets the inline
                // error without any request being made.
                final String body = holder.body.getText().toString().trim();
                if (TextUtils.isEmpty(body)) {
                    holder.body.setError(mRes.getString(R.string.error_blank_comment));
                    return;
                }

                // Both buttons stay disabled until onReplyFailed re-enables them or the row is
                // bound again.
                holder.doneButton.setEnabled(false);
                holder.cancelButton.setEnabled(false);

                // Hide the keyboard.
                InputMethodUtils.hideSoftInput(holder.body);

                // In case user rapidly clicks the "Done" button
                // multiple times, we'll only allow them to add one at a time.
                RxUtils.safeUnsubscribe(addCommentSubscription);

                // Perform the comment post, either as a new comment or a reply to a comment.
                final Observable commentObservable;
                // A reply sends the parent comment's id as an extra argument; a top-level comment
                // leaves it out.
                if (item.getParentComment() != null) {
                    commentObservable = ImgurApis.getApi().comment(item.getImageId(), body, item.getParentComment().getId());
                } else {
                    commentObservable = ImgurApis.getApi().comment(item.getImageId(), body);
                }
                // The subscription is kept in a field so a later Done tap or cleanupAdapter can
                // cancel it.
                addCommentSubscription = commentObservable.compose(RxUtils.applyApiRequestSchedulers())
                                                          .subscribe(new CommentReplySubscriber(holder,
                                                                                                CommentsArrayAdapter.this,
                                                                                                commentAdapterPosition,
                                                                                                item.getImageId(),
                                                                                                item.getParentComment(),
                                                                                                body));

                // Sent right after subscribing, before the post's result is known. The logged
                // length is taken from the item's stored comment, not from the trimmed body read
                // above.
                generateAnalyticsEventNewCommentPosted(item);
            }
        });
    }

    private void setupCancelButton(final CommentComposeViewHolder holder, final GalleryCommentCompose item, final int commentAdapterPosition) {
        holder.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inform the Fragment we're removing the compose comment.
                BusProvider.post(new RemoveComposeCommentRequestedEvent(mGalleryItem.getId(), mCommentFetchDepth, commentAdapterPosition));
                // "Close" the comment compose box.

                final GalleryCommentCompose item = (GalleryCommentCompose) getItem(commentAdapterPosition);
                // Clearing the parent's cached compose matters because expandCommentTree and
                // insertCommentAndPreviouslyExpandedDescendants reinsert any non-null reply
                // compose the next time the thread is expanded.
                if (item.getParentComment() != null) {
                    // remove cached compose comment in the parent comment
                    item.getParentComment().setReplyCompose(null);
                }

                // Shows the panel's comment box again, undoing the hide posted when the compose
                // row was bound.
                BusProvider.post(new CommentBoxToggleEvent(View.VISIBLE));
                remove(item);

                InputMethodUtils.hideSoftInput(holder.body);
            }
        });
    }

    /**
     * Only restores the two buttons; the typed text stays in the field so the user can try again.
     */
    public void onReplyFailed(final CommentComposeViewHolder holder) {
        holder.doneButton.setEnabled(true);
        holder.cancelButton.setEnabled(true);
    }

    /**
     * Bus payload asking for a compose row; its position is already one past the tapped comment.
     */
    public static class InsertComposeCommentRequestedEvent {
        private String galleryId;
        private int commentFetchDepth;
        private int commentAdapterPosition;

        public InsertComposeCommentRequestedEvent(String itemId, int fetchDepth,
                int commentsAdapterPosition) {
            this.galleryId = itemId;
            this.commentFetchDepth = fetchDepth;
            this.commentAdapterPosition = commentsAdapterPosition;
        }

        public String getGalleryId() {
            return galleryId;
        }

        public int getCommentFetchDepth() {
            return commentFetchDepth;
        }

        public int getCommentAdapterPosition() {
            return commentAdapterPosition;
        }
    }

    /**
     * Bus payload announcing removal of the compose row at the given adapter position; the cancel
     * handler also removes that row from this adapter itself.
     */
    public static class RemoveComposeCommentRequestedEvent {
        private String galleryId;
        private int commentFetchDepth;
        private int commentAdapterPosition;

        public RemoveComposeCommentRequestedEvent(String itemId, int fetchDepth,
                int commentsAdapterPosition) {
            this.galleryId = itemId;
            this.commentFetchDepth = fetchDepth;
            this.commentAdapterPosition = commentsAdapterPosition;
        }

        public String getGalleryId() {
            return galleryId;
        }

        public int getCommentFetchDepth() {
            return commentFetchDepth;
        }

        public int getCommentAdapterPosition() {
            return commentAdapterPosition;
        }
    }

    /**
     * Carries a View visibility constant: GONE while a compose row is bound, VISIBLE after cancel.
     */
    public static class CommentBoxToggleEvent {
        private int visibility = View.VISIBLE;

        public CommentBoxToggleEvent(int visibility) {
            this.visibility = visibility;
        }

        public int getVisibility() {
            return visibility;
        }
    }

    /**
     * Posted from row and body taps with the adapter position captured at bind time, and not
     * posted while an animation bitmap is set on the list.
     */
    public static class CommentTappedEvent {
        private String galleryId;
        private int commentFetchDepth;
        private int commentAdapterPosition;
        public CommentTappedEvent(String galleryId, int commentFetchDepth, int commentAdapterPosition) {
            this.galleryId = galleryId;
            this.commentFetchDepth = commentFetchDepth;
            this.commentAdapterPosition = commentAdapterPosition;
        }

        public String getGalleryId() {
            return galleryId;
        }

        public int getCommentFetchDepth() {
            return commentFetchDepth;
        }

        public int getCommentAdapterPosition() {
            return commentAdapterPosition;
        }
    }

    /**
     * Posted only from the delete dialog's confirm action; carries the comment itself alongside
     * its position.
     */
    public static class CommentDeletionRequestedEvent {
        private String galleryId;
        private int commentFetchDepth;
        private int commentAdapterPosition;
        private GalleryComment comment;
        public CommentDeletionRequestedEvent(String galleryId, int commentFetchDepth, int commentAdapterPosition,
                GalleryComment comment) {
            this.galleryId = galleryId;
            this.commentFetchDepth = commentFetchDepth;
            this.commentAdapterPosition = commentAdapterPosition;
            this.comment = comment;
        }

        public String getGalleryId() {
            return galleryId;
        }

        public int getCommentFetchDepth() {
            return commentFetchDepth;
        }

        public int getCommentAdapterPosition() {
            return commentAdapterPosition;
        }

        public GalleryComment getComment() {
            return comment;
        }
    }

    /**
     * adapterPosition indexes this adapter and flatPosition indexes ListView rows; their
     * difference is the number of rows before the first item. Example: one leading row and a tap
     * on adapter item 3 give flat position 4 and an offset of 1. Nothing happens when the tapped
     * row has no visible view.
     */
    public void onCommentTapped(int adapterPosition, int flatPosition) {
        int index = flatPosition - mListView.getFirstVisiblePosition();
        int yFromTopToTapped = flatPosition - adapterPosition;
        View v = mListView.getChildAt(index);
        if (v != null) {
            CommentViewHolder holder = (CommentViewHolder) v.getTag(R.id.TAG_HOLDER);
            GalleryComment item = (GalleryComment) getItem(adapterPosition);
            //Start new fragment
            if (item.isDeepCommentLink()) {
                if (v.getContext() instanceof ImgurBaseActivity) {
                    ImgurBaseActivity activity = (ImgurBaseActivity)v.getContext();

                    //Start new fragment if possible
                    DeepCommentsFragment commentsFragment = DeepCommentsFragment.newInstance(mGalleryItem, item.getId(), mCommentFetchDepth + 1, null);

                    // Replaces the deep_comment_content container and adds the change to the back
                    // stack, so Back returns to this thread.
                    activity.getSupportFragmentManager()
                            .beginTransaction()
                            .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.popenter, R.anim.popexit)
                            .replace(R.id.deep_comment_content, commentsFragment, "comments")
                            .addToBackStack(null)
                            .commit();
                }
                return;
            }

            // A next item with a larger indent means the children are on screen now. Example:
            // tapped comment at indent 1 and next row at indent 2, so the tree is folded; if the
            // next row is at indent 1 or this is the last item, one of the other branches runs.
            if (adapterPosition < (getCount() - 1) && item.getIndentationLevel() < getItem(adapterPosition + 1).getIndentationLevel()) {
                // The children are currently shown, so fold them away.
                expandCommentButtons(holder, item, yFromTopToTapped, false);
                collapseCommentTree(adapterPosition, flatPosition, item, v);
            } else if (!item.hasChildrenData() && item.getReplyCompose() == null) {
                // Nothing to expand below this comment; only reveal the button bar.
                expandCommentButtons(holder, item, yFromTopToTapped, true);
            } else {
                // Reached when there is child data or a saved draft to put back, so the tree is
                // unfolded below the tapped row.
                expandCommentButtons(holder, item, yFromTopToTapped, false);
                expandCommentTree(adapterPosition, flatPosition, item, v);
            }
        }
    }

    /**
     * Opens the tapped comment's button bar and closes the previously open one if its row is on
     * screen. canCompose also acts as the animate flag: true animates both bars, false snaps them.
     */
    public void expandCommentButtons(CommentViewHolder holder, GalleryComment item, int yFromTopToTapped, boolean canCompose) {
        if (mFocusedComment != null) {
            if (item.getId().equals(mFocusedComment.getId())) {
                //Already expanded. Do nothing
                return;
            } else {
                // getPosition gives the old comment's adapter index, and adding the offset turns
                // it into a flat ListView row, e.g. adapter index 2 with offset 1 is row 3.
                int previouslyFocusedPosition = getPosition(mFocusedComment) + yFromTopToTapped;

                // A row outside the visible range has no view; its bar is hidden when it is next
                // bound, because setupFocusedComment compares it with mFocusedComment, which
                // changes below.
                if (previouslyFocusedPosition >= mListView.getFirstVisiblePosition()
                        && previouslyFocusedPosition <= mListView.getLastVisiblePosition()) {
                    View previouslyFocussedView = mListView.getChildAt(previouslyFocusedPosition - mListView.getFirstVisiblePosition());
                    Object tag = previouslyFocussedView.getTag(R.id.TAG_HOLDER);
                    // The type check skips compose rows, whose holder is a different class.
                    if (tag instanceof CommentViewHolder) {
                        collapseCommentButtons((CommentViewHolder) tag, canCompose);
                    }
                }
            }
        }

        // Swap out our "spacer" frame layout with the button bar frame layout.
        holder.toggleSpacer.setVisibility(View.GONE);
        holder.buttonsContainer.setVisibility(View.VISIBLE);
        mFocusedComment = item;
        if (canCompose) {
            // Animate the bottom bar revealing
            final ViewGroup container = holder.buttonsContainer;
            // The animation waits for the next pre-draw, so the container has been laid out in its
            // visible state before its height starts being driven.
            final ViewTreeObserver observer = container.getViewTreeObserver();
            observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Remove the listener so this doesn't get called multiple times.
                    observer.removeOnPreDrawListener(this);

                    // We don't allow taps while animating.
                    if (mListView != null) {
                        mListView.setEnabled(false);
                    }
                    // Alpha starts at 0 and then follows the animated fraction, so the bar fades
                    // in while it grows from 12dp to the full bar height.
                    container.setAlpha(0);
                    // Perform animation here :)
                    final ValueAnimator buttonAnim = ValueAnimator.ofInt((int) UnitUtils.dpToPx(12), mRes.getDimensionPixelSize(R.dimen.comment_button_bar_height));
                    buttonAnim.setInterpolator(AnimationUtils.getDefaultInterpolator());
                    buttonAnim.setDuration(BUTTON_ANIMATION_MILLIS);
                    buttonAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            // The height is written into the layout params on each frame;
                            // setLayoutParams triggers the relayout that pushes the rows below
                            // down.
                            int val = (int) animation.getAnimatedValue();
                            ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
                            layoutParams.height = val;
                            container.setLayoutParams(layoutParams);
                            container.setAlpha(animation.getAnimatedFraction());
                        }
                    });

                    buttonAnim.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // All finished animating!
                            container.setAlpha(1);
                            if (mListView != null) {
                                mListView.setEnabled(true);
                            }
                        }
                    });

                    buttonAnim.start();
                    if (mListView != null) {
                        mListView.requestLayout();
                    }
                    // Returning false cancels this frame's draw, so the bar isn't drawn once at
                    // full height before the animation begins.
                    return false;
                }
            });
        } else {
            // The non-animated path also resets alpha and height, since a recycled container may
            // have been left at alpha 0 and 12dp by an earlier collapse.
            ViewGroup buttonContainer = holder.buttonsContainer;
            buttonContainer.setAlpha(1);
            ViewGroup.LayoutParams params = buttonContainer.getLayoutParams();
            params.height = mRes.getDimensionPixelSize(R.dimen.comment_button_bar_height);
            buttonContainer.setLayoutParams(params);
        }
    }

    /**
     * The animated path keeps the bar visible while shrinking it and fading it from 1 to 0, then
     * swaps the spacer back in at the end; the list is disabled meanwhile. The height is not
     * restored here; expandCommentButtons sets it again when the bar next opens.
     */
    private void collapseCommentButtons(CommentViewHolder holder, boolean animate) {
        final ViewGroup container = holder.buttonsContainer;
        if (animate) {
            // Animate the bottom bar hiding
            // We don't allow taps while animating.
            if (mListView != null) {
                mListView.setEnabled(false);
            }
            // Perform animation here :)
            ValueAnimator buttonAnim = ValueAnimator.ofInt(mRes.getDimensionPixelSize(R.dimen.comment_button_bar_height), (int) UnitUtils.dpToPx(12));
            buttonAnim.setInterpolator(AnimationUtils.getDefaultInterpolator());
            buttonAnim.setDuration(BUTTON_ANIMATION_MILLIS);
            buttonAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int val = (int) animation.getAnimatedValue();
                    ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
                    layoutParams.height = val;
                    container.setLayoutParams(layoutParams);
                    container.setAlpha(1f - animation.getAnimatedFraction());
                }
            });

            final CommentViewHolder finalHolder1 = holder;
            buttonAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Animation is done; swap the spacer back in.
                    container.setAlpha(0);
                    if (mListView != null) {
                        mListView.setEnabled(true);
                    }
                    finalHolder1.toggleSpacer.setVisibility(View.VISIBLE);
                    finalHolder1.buttonsContainer.setVisibility(View.GONE);
                }
            });

            buttonAnim.start();

        } else {
            container.setAlpha(0);
            holder.toggleSpacer.setVisibility(View.VISIBLE);
            holder.buttonsContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Works in three steps: screenshot the rows below the tapped comment into the overlay, insert
     * the saved draft and the descendants into the adapter, then on the next frame grow the new
     * rows while sliding the overlay down by their total height. The overlay hides the jump the
     * list makes when the rows are inserted.
     */
    public void expandCommentTree(final int adapterPosition, final int flatPosition, final GalleryComment item, final View convertView) {
        int firstVisiblePosition = mListView.getFirstVisiblePosition();
        int boundedIndex = flatPosition - firstVisiblePosition;
        // With no children yet, the index is used as computed, without clamping.
        if (mListView.getChildCount() > 0) {
            //make sure the index we're in bounds before dereferencing
            boundedIndex = MathUtils.clamp(boundedIndex, 0, mListView.getChildCount() - 1);
        }

        final int topOfSecondItem;
        // When a next row exists and is visible, its top marks where the screenshot starts;
        // otherwise the bottom of the tapped row plus one divider is used.
        if (adapterPosition < (getCount() - 1) && (flatPosition + 1) <= mListView.getLastVisiblePosition()) {
            topOfSecondItem = mListView.getChildAt(boundedIndex + 1).getTop();
        } else {
            // We are the last item in the list -- animate it away by just scrolling up the thing.
            topOfSecondItem = (mListView.getChildAt(boundedIndex).getBottom() + mListView.getDividerHeight());
        }

        // Skipped when that point is at or below the list's bottom edge, since no rows would be
        // left to capture.
        if (topOfSecondItem < mListView.getHeight()) {
            // The list is drawn into a full-size bitmap and the part from topOfSecondItem down is
            // cut out, e.g. a 1000px list with the next row at 300 gives a 700px-tall slice placed
            // at y=300.
            Bitmap screenshot = Bitmap.createBitmap(mListView.getWidth(), mListView.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(screenshot);
            mListView.draw(c);
            Bitmap finalBitmap = Bitmap.createBitmap(screenshot, 0, topOfSecondItem, mListView.getWidth(), mListView.getHeight() - topOfSecondItem);
            // The full screenshot is recycled at once; only the slice is kept, parked on the list
            // under TAG_BITMAP so the end handler can recycle it and row taps are dropped
            // meanwhile.
            screenshot.recycle();
            mListView.setTag(R.id.TAG_BITMAP, finalBitmap);
            mAnimationOverlayImageView.setImageDrawable(new BitmapDrawable(getContext().getResources(), finalBitmap));
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mAnimationOverlayImageView.getLayoutParams();
            params.topMargin = 0;
            params.height = mListView.getHeight() - topOfSecondItem;
            mAnimationOverlayImageView.setLayoutParams(params);
            mAnimationOverlayImageView.setVisibility(View.VISIBLE);
            mAnimationOverlayImageView.setTranslationY(topOfSecondItem);
            mAnimationOverlayImageView.setScaleY(1f);
        }

        // Draft first, then children, so a saved compose row sits directly under its parent
        // comment, before any replies.
        int insertPosition = adapterPosition + 1;

        if (item.getReplyCompose() != null) {
            insert(item.getReplyCompose(), insertPosition);
            insertPosition ++;
        }

        if (item.getChildren() != null) {
            for (GalleryComment child : item.getChildren()) {
                // Direct children are always shown again; deeper descendants come back only if
                // their own hidden flag is clear, so subtrees that were open before reappear as
                // they were.
                child.setHiddenComment(false);
                int numInserted = insertCommentAndPreviouslyExpandedDescendants(child, insertPosition);
                insertPosition += numInserted;
            }
        }

        item.setHiddenCommentHead(false);
        // Stores the adapter position on the tapped view so the posted runnable can read it after
        // the adapter has changed.
        convertView.setTag(R.id.TAG_ADAPTER_POSITION, adapterPosition);
        // Posted so it runs after the list has laid out the inserted rows and their views exist.
        mListView.post(new Runnable() {
            @Override
            public void run() {
                // foundListView confirms the tapped view still sits under this list; a detached
                // view skips the animation entirely.
                if (convertView != null && mListView != null && foundListView(convertView)) {
                    Object adapterPosObj = convertView.getTag(R.id.TAG_ADAPTER_POSITION);
                    int adapterPos = (Integer) adapterPosObj;
                    CommentsListItem commentsListItem = getItem(adapterPos);

                    // Index, among the visible children, of the first row after the tapped one.
                    int startingListPos = mListView.getPositionForView(convertView) - mListView.getFirstVisiblePosition() + 1;
                    int currentTranslation = 0;
                    for (int i = startingListPos; i < mListView.getChildCount(); i++) {
                        Object listItem = mListView.getItemAtPosition(mListView.getFirstVisiblePosition() + i);
                        // We are done when we hit a lower level comment
                        if (listItem instanceof CommentsListItem) {
                            // Only rows deeper than the tapped comment are animated; the first row
                            // at the same or a shallower level ends the loop. Each row starts at
                            // zero height, shifted up by half its height plus the heights already
                            // counted, then grows back into place.
                            int indentLev = ((CommentsListItem) listItem).getIndentationLevel();
                            if (indentLev > commentsListItem.getIndentationLevel()) {
                                View v = mListView.getChildAt(i);
                                v.setTranslationY((float) ((0 - currentTranslation) - (v.getHeight() / 2)));
                                v.setScaleY(0f);
                                v.animate()
                                        .translationY(0f)
                                        .scaleY(1f)
                                        .setDuration(ResourceConstants.getAnimDurationShort())
                                        .setInterpolator(AnimationUtils.getDefaultInterpolator());

                                // Running sum of animated row heights, e.g. rows of 80 and 120
                                // give 200, which is how far the overlay then slides.
                                currentTranslation += v.getHeight();
                            } else {
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    doExpandCommentTreeDeferredAnimation(currentTranslation);
                }
            }
        });
    }

    
    /**
     * Slides the overlay down by the inserted rows' height, so the rows below seem pushed down,
     * then hides it, recycles the bitmap and clears TAG_BITMAP so taps are accepted again.
     */
    private void doExpandCommentTreeDeferredAnimation(int amount) {
        mAnimationOverlayImageView.animate()
                .translationYBy((float) amount)
                .setDuration(ResourceConstants.getAnimDurationShort())
                .setInterpolator(AnimationUtils.getDefaultInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {

                        // Animation is done.
                        // now hide the overlay used for the animation and free its bitmap.
                        if (mAnimationOverlayImageView != null) {
                            mAnimationOverlayImageView.setImageDrawable(null);
                            mAnimationOverlayImageView.setVisibility(View.GONE);
                            Bitmap overlayBitmap = (Bitmap) mListView.getTag(R.id.TAG_BITMAP);
                            if (overlayBitmap != null) {
                                overlayBitmap.recycle();
                                mListView.setTag(R.id.TAG_BITMAP, null);
                            }
                        }
                    }
                });

    }

    /**
     * Mirrors expandCommentTree: screenshot from the first child down, remove the subtree from the
     * adapter, then on the next frame shrink the overlay away while the remaining rows slide up
     * from where the subtree ended.
     */
    protected void collapseCommentTree(int adapterPosition, int flatPosition, GalleryComment item, final View convertView) {
        // We can technically be the last comment in the list.
        if (flatPosition < mListView.getLastVisiblePosition()) {
            final int rootTop = mListView.getChildAt(flatPosition - mListView.getFirstVisiblePosition() + 1).getTop();
            // Defaults to everything below rootTop, for the case where every visible row below is
            // a descendant.
            int rootHeight = mListView.getHeight() - rootTop;
            for (int i = (flatPosition + 1); i <= mListView.getLastVisiblePosition(); i++) {
                Object listItem = mListView.getItemAtPosition(i);
                if (listItem instanceof CommentsListItem) {
                    int indentationLevel = ((CommentsListItem) listItem).getIndentationLevel();
                    // Find the first "lower" level element; the collapsed height ends at its top
                    if (indentationLevel <= item.getIndentationLevel()) {
                        // Height of the visible subtree, e.g. children starting at 200 and the
                        // next sibling at 500 give 300.
                        rootHeight = mListView.getChildAt(i - mListView.getFirstVisiblePosition()).getTop() - rootTop;
                        break;
                    }
                } else {
                    break;
                }
            }

            Bitmap screenshot = Bitmap.createBitmap(mListView.getWidth(), mListView.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(screenshot);
            mListView.draw(c);

            Bitmap finalBitmap = Bitmap.createBitmap(screenshot, 0, rootTop, mListView.getWidth(), mListView.getHeight() - rootTop);
            screenshot.recycle();
            mListView.setTag(R.id.TAG_BITMAP, finalBitmap);
            mAnimationOverlayImageView.setImageDrawable(new BitmapDrawable(getContext().getResources(), finalBitmap));
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mAnimationOverlayImageView.getLayoutParams();
            // The overlay spans from rootTop down, with -1 as MATCH_PARENT; the subtree height
            // travels in the view's tag to the posted runnable.
            params.topMargin = rootTop;
            params.height = -1;
            mAnimationOverlayImageView.setLayoutParams(params);
            mAnimationOverlayImageView.setVisibility(View.VISIBLE);
            mAnimationOverlayImageView.setTag(Integer.valueOf(rootHeight));
            mAnimationOverlayImageView.setTranslationY(0f);
            mAnimationOverlayImageView.setScaleY(1f);
        }

        // Only direct children get the hidden flag; deeper descendants keep theirs, so a
        // grandchild that was showing is restored when this comment is unfolded again.
        if (item.getChildren() != null) {
            for (GalleryComment child : item.getChildren()) {
                child.setHiddenComment(true);
                removeCommentTree(child);
            }
        }

        if (item.getReplyCompose() != null) {
            remove(item.getReplyCompose());
            closeKeyboard();
        }

        item.setHiddenCommentHead(true);
        //Animate after views have changed
        mListView.post(new Runnable() {
            @Override
            public void run() {
                if (convertView != null && mListView != null && foundListView(convertView)) {
                    // A missing tag falls back to 0, in which case the rows don't shift.
                    Integer height = (Integer) mAnimationOverlayImageView.getTag();
                    if (height == null) height = 0;
                    ViewGroup.LayoutParams params = mAnimationOverlayImageView.getLayoutParams();
                    // The overlay is cut to the subtree height so only the removed rows show in
                    // it.
                    params.height = height;
                    mAnimationOverlayImageView.setLayoutParams(params);
                    int startingListPos = mListView.getPositionForView(convertView) - mListView.getFirstVisiblePosition() + 1;
                    for (int i = startingListPos; i < mListView.getChildCount(); i++) {
                        View v = mListView.getChildAt(i);
                        // Each remaining row starts shifted down by the subtree height, where it
                        // sat before the removal, and slides up to 0.
                        v.setTranslationY(height);
                        v.animate()
                                .translationY(0f)
                                .setDuration(ResourceConstants.getAnimDurationShort())
                                .setInterpolator(AnimationUtils.getDefaultInterpolator());
                    }
                    doCollapseCommentTreeDeferredAnimation(height);
                }
            }
        });
    }

    /**
     * Moves the overlay up by half its height while scaling it to zero about its center, so it
     * shrinks toward its top edge, then hides it and recycles the bitmap.
     */
    private void doCollapseCommentTreeDeferredAnimation(float thingSize) {
        mAnimationOverlayImageView.animate()
                .translationY(((float) -thingSize / 2f))
                .scaleY(0f)
                .setDuration(ResourceConstants.getAnimDurationShort())
                .setInterpolator(AnimationUtils.getDefaultInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Animation is done.
                        // now hide the overlay used for the animation and free its bitmap.
                        if (mAnimationOverlayImageView != null) {
                            mAnimationOverlayImageView.setImageDrawable(null);
                            mAnimationOverlayImageView.setVisibility(View.GONE);
                            Bitmap overlayBitmap = (Bitmap) mListView.getTag(R.id.TAG_BITMAP);
                            if (overlayBitmap != null) {
                                overlayBitmap.recycle();
                                mListView.setTag(R.id.TAG_BITMAP, null);
                            }
                        }
                    }
                });

    }

    // Used when the compose comment gets added to the panel
    public void expandComposeComment(final int flatPosition) {
        // flatPosition is the ListView row of the new compose item; if that row has no visible
        // view, nothing animates.
        View v = mListView.getChildAt(flatPosition - mListView.getFirstVisiblePosition());
        if (v != null) {
            int rootTop = v.getTop();
            // A row partly scrolled above the list's top is clamped to 0, so the slice starts
            // inside the bitmap.
            if (rootTop < 0) rootTop = 0;

            Bitmap screenshot = Bitmap.createBitmap(mListView.getWidth(), mListView.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(screenshot);
            mListView.draw(c);
            int height = mListView.getHeight() - rootTop;

            Bitmap finalBitmap = Bitmap.createBitmap(screenshot, 0, rootTop, mListView.getWidth(), height);

            screenshot.recycle();
            mListView.setTag(R.id.TAG_BITMAP, finalBitmap);
            mAnimationOverlayImageView.setImageDrawable(new BitmapDrawable(getContext().getResources(), finalBitmap));
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mAnimationOverlayImageView.getLayoutParams();
            params.topMargin = 0;
            params.height = height;
            mAnimationOverlayImageView.setLayoutParams(params);
            mAnimationOverlayImageView.setVisibility(View.VISIBLE);
            // The overlay is placed over the compose row and everything below it, as the list
            // looked at the moment of the call.
            mAnimationOverlayImageView.setTranslationY(rootTop);
            mAnimationOverlayImageView.setScaleY(1f);

            mListView.post(new Runnable() {
                @Override
                public void run() {
                    // Grow the new compose row into place while the overlay slides down below it.
                    View v = mListView.getChildAt(flatPosition - mListView.getFirstVisiblePosition());
                    if (v != null) {
                        final int height = v.getHeight();
                        // Starts at zero height, shifted up by half its height; integer division,
                        // e.g. 151 gives -75.
                        v.setTranslationY(-height / 2);
                        v.setScaleY(0f);
                        v.animate()
                                .translationY(0f)
                                .scaleY(1f)
                                .setDuration(ResourceConstants.getAnimDurationShort())
                                .setInterpolator(AnimationUtils.getDefaultInterpolator())
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        v.setTranslationY(0f);
                                        v.setScaleY(1f);
                                    }
                                });

                        // The overlay moves down by the compose row's height while the row grows,
                        // uncovering it.
                        mAnimationOverlayImageView.animate()
                                .translationYBy((float) height)
                                .setDuration(ResourceConstants.getAnimDurationShort())
                                .setInterpolator(AnimationUtils.getDefaultInterpolator())
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        if (mAnimationOverlayImageView != null) {
                                            mAnimationOverlayImageView.setImageDrawable(null);
                                            mAnimationOverlayImageView.setVisibility(View.GONE);
                                            Bitmap overlayBitmap = (Bitmap) mListView.getTag(R.id.TAG_BITMAP);
                                            if (overlayBitmap != null) {
                                                overlayBitmap.recycle();
                                                mListView.setTag(R.id.TAG_BITMAP, null);
                                            }
                                        }
                                    }
                                });
                    }
                }
            });

        }
    }

    // When an item needs to be collapsed (i.e. removed from the list)
    public void collapseRemovedComment(final int previouslyFocusedPosition) {
        // A negative position skips all the work. When the removed row is visible, its height is
        // stored in the overlay's tag for the posted runnable.
        if (previouslyFocusedPosition >= 0) {
            int rootTop = 0;
            int rootHeight = 0;
            if (previouslyFocusedPosition >= mListView.getFirstVisiblePosition()
                    && previouslyFocusedPosition <= mListView.getLastVisiblePosition()) {
                View rootView = mListView.getChildAt(previouslyFocusedPosition - mListView.getFirstVisiblePosition());
                rootTop = rootView.getTop();
                rootHeight = rootView.getHeight();
                //Content is hidden above top of list. Cap it to 0 as the top + animate it off.
                if (rootTop < 0) {
                    rootHeight += rootTop;
                    rootTop = 0;
                }

                Bitmap screenshot = Bitmap.createBitmap(mListView.getWidth(), mListView.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(screenshot);
                mListView.draw(c);
                Bitmap finalBitmap = Bitmap.createBitmap(screenshot, 0, rootTop, mListView.getWidth(), mListView.getHeight() - rootTop);
                screenshot.recycle();
                mListView.setTag(R.id.TAG_BITMAP, finalBitmap);
                mAnimationOverlayImageView.setImageDrawable(new BitmapDrawable(getContext().getResources(), finalBitmap));
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mAnimationOverlayImageView.getLayoutParams();
                params.topMargin = rootTop;
                params.height = -1;
                mAnimationOverlayImageView.setLayoutParams(params);
                mAnimationOverlayImageView.setVisibility(View.VISIBLE);
                mAnimationOverlayImageView.setTag(Integer.valueOf(rootHeight));
                mAnimationOverlayImageView.setTranslationY(0f);
                mAnimationOverlayImageView.setScaleY(1f);
            }

            // Posted so it runs after the list has laid out its rows without the removed one.
            mListView.post(new Runnable() {
                @Override
                public void run() {
                    Integer height = (Integer) mAnimationOverlayImageView.getTag();
                    if (height == null) height = 0;
                    ViewGroup.LayoutParams params = mAnimationOverlayImageView.getLayoutParams();
                    params.height = height;
                    mAnimationOverlayImageView.setLayoutParams(params);
                    // Clamped to 0 so a removed row above the first visible one animates from the
                    // top child.
                    int startingListPos = Math.max(0, previouslyFocusedPosition - mListView.getFirstVisiblePosition());
                    for (int i = startingListPos; i < mListView.getChildCount(); i++) {
                        View v = mListView.getChildAt(i);
                        v.setTranslationY(height);
                        v.animate()
                                .translationY(0f)
                                .setDuration(ResourceConstants.getAnimDurationShort())
                                .setInterpolator(AnimationUtils.getDefaultInterpolator());
                    }
                    // The Integer height is halved with integer division, e.g. 75 gives -37.
                    mAnimationOverlayImageView.animate()
                            .translationY(-height / 2)
                            .scaleY(0f)
                            .setDuration(ResourceConstants.getAnimDurationShort())
                            .setInterpolator(AnimationUtils.getDefaultInterpolator())
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // Animation is done.
                                    // now hide the overlay used for the animation and free its bitmap.
                                    if (mAnimationOverlayImageView != null) {
                                        mAnimationOverlayImageView.setImageDrawable(null);
                                        mAnimationOverlayImageView.setVisibility(View.GONE);
                                        Bitmap overlayBitmap = (Bitmap) mListView.getTag(R.id.TAG_BITMAP);
                                        if (overlayBitmap != null) {
                                            overlayBitmap.recycle();
                                            mListView.setTag(R.id.TAG_BITMAP, null);
                                        }
                                    }
                                }
                            });
                }
            });
        }
    }

    /**
     * Returns how many rows were inserted, so the caller can move its insert position. Example: a
     * comment with a draft and two visible childless replies inserts 4 rows, at p through p+3.
     */
    private int insertCommentAndPreviouslyExpandedDescendants(GalleryComment item, int placePosition) {
        insert(item, placePosition);
        int numInserted = 1;
        if (item.getReplyCompose() != null) {
            insert(item.getReplyCompose(), placePosition + 1);
            numInserted++;
        }

        if (item.getChildren() != null) {
            for (GalleryComment child : item.getChildren()) {
                // A hidden child is skipped along with its whole subtree.
                if (!child.isHiddenComment()) {
                    int numUnder = insertCommentAndPreviouslyExpandedDescendants(child, placePosition + numInserted);
                    numInserted += numUnder;
                }
            }
        }
        return numInserted;
    }

    /**
     * Removes the children before the parent and any reply draft after it, closing the keyboard
     * whenever a draft is removed.
     */
    private void removeCommentTree(GalleryComment item) {
        if (item.getChildren() != null) {
            for (GalleryComment child : item.getChildren()) {
                removeCommentTree(child);
            }
        }
        remove(item);
        if (item.getReplyCompose() != null) {
            remove(item.getReplyCompose());
            closeKeyboard();
        }
    }

    /**
     * Hides the soft keyboard for the list's window no matter which view has focus;
     * HIDE_NOT_ALWAYS leaves it up if it was shown with SHOW_FORCED.
     */
    private void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mListView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Walks up the parents until reaching mListView or the top; a parent that isn't a View, such
     * as the view root, makes the cast throw, and the result is false.
     */
    private boolean foundListView(View container) {
        boolean found = false;
        try {
            View cur = (View) container.getParent();
            while (cur != null && !cur.equals(mListView)) {
                cur = (View) cur.getParent();
            }
            if (cur != null) {
                found = true;
            }
        } catch (ClassCastException e) {
            found = false;
        }
        return found;
    }

    /**
     * Records the image id as hash, the draft length, the parent id or null for a top-level
     * comment, and the album flag.
     */
    private void generateAnalyticsEventNewCommentPosted(GalleryCommentCompose item) {
        Map<String, Object> valueMap = new HashMap<>();
        valueMap.put("state", "posted");
        // track the id of the gallery item (hash)
        valueMap.put("hash", item.getImageId());
        valueMap.put("commentLength", item.getComment().length());
        valueMap.put("parentId", item.getParentComment() != null ? item.getParentComment().getId() : null);
        valueMap.put("isAlbum", item.getGalleryItem().isAlbum());

        ImgurApplication.getInstance().getAnalytics().generateEvent("newComment", valueMap);
    }

    /**
     * Builds the popup anew on each tap, showing report for others' comments and delete for the
     * user's own.
     */
    private class CommentOverflowMenuClickListener implements View.OnClickListener {
        private final GalleryComment comment;
        private final int commentAdapterPosition;

        public CommentOverflowMenuClickListener(GalleryComment comment, int commentAdapterPosition) {
            this.comment = comment;
            this.commentAdapterPosition = commentAdapterPosition;
        }

        @Override
        public void onClick(final View anchorView) {
            PopupMenu popupMenu = new PopupMenu(anchorView.getContext(), anchorView);
            popupMenu.a(R.menu.comment_actions_popup);
            // Ownership is a case-insensitive name match, so getAuthor must be non-null here.
            final boolean myComment = comment.getAuthor().equalsIgnoreCase(ImgurAuthorization.getInstance().getUsername());
            MenuItem reportItem = popupMenu.a().findItem(R.id.menu_report);
            reportItem.setVisible(!myComment);
            MenuItem deleteItem = popupMenu.a().findItem(R.id.menu_delete);
            deleteItem.setVisible(myComment);
            popupMenu.a(new CommentOverflowPopupMenuClickListener(comment, commentAdapterPosition));
            popupMenu.c();
            GalleryDetailAnalytics.trackAdvOptionsClick("comment", mGalleryItem.getId(), comment.getId(), comment.isOnAlbum());
        }

    }

    private class CommentOverflowPopupMenuClickListener implements PopupMenu.OnMenuItemClickListener {
        private final GalleryComment comment;
        private final int commentAdapterPosition;

        public CommentOverflowPopupMenuClickListener(GalleryComment comment, int commentAdapterPosition) {
            this.comment = comment;
            this.commentAdapterPosition = commentAdapterPosition;
        }

        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            boolean ret = true;
            switch (menuItem.getItemId()) {
                case R.id.menu_share:
                    // Posts the share event, then opens the system chooser with the comment's
                    // permalink as plain text.
                    BusProvider.post(new GalleryDetailActivity.ShareClickedEvent(comment.getId()));
                    Intent sending = new Intent(Intent.ACTION_SEND);
                    sending.setType("text/plain");
                    sending.putExtra(Intent.EXTRA_TEXT, comment.getPermalinkUri().toString());
                    mContext.startActivity(Intent.createChooser(sending, mRes.getText(R.string.share_to)));
                    break;
                case R.id.menu_copy_permalink:
                    ClipboardHelperService.sendCopyTextAndShowToastIntent(mContext, comment.getPermalinkUri().toString());
                    break;
                case R.id.menu_copy_comment:
                    ClipboardHelperService.sendCopyTextAndShowToastIntent(mContext, comment.getComment());
                    break;
                case R.id.menu_report:
                    GalleryDetailAnalytics.trackReportInvoked("comment", comment.isOnAlbum(), mGalleryItem.getId(), comment.getId());
                    // Wrapped in a runnable so the same launch can run right away when logged in,
                    // or be handed to account selection otherwise.
                    Runnable launchReport = new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(mContext, ReportReasonsActivity.class);
                            intent.putExtra("item_type", "comment");
                            intent.putExtra("comment_id", comment.getId());
                            intent.putExtra("gallery_post_id", mGalleryItem.getId());
                            intent.putExtra("is_album", comment.isOnAlbum());
                            mContext.startActivity(intent);
                        }
                    };

                    if (!ImgurAuthorization.getInstance().isLoggedIn()) {
                        CommentUtils.chooseAccount(mContext, launchReport, 5);
                    } else {
                        launchReport.run();
                    }
                    break;
                case R.id.menu_delete:
                    // Deletion isn't done here: the confirm action posts a
                    // CommentDeletionRequestedEvent carrying the position captured at bind.
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.ImgurAlertDialogStyle);
                    builder.a(R.string.delete_comment_title)
                            .b(R.string.delete_comment_message)
                            .a(R.string.delete, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    BusProvider.post(new CommentDeletionRequestedEvent(mGalleryItem.getId(), mCommentFetchDepth, commentAdapterPosition, comment));
                                }
                            })
                            .b(R.string.cancel, null)
                            .c();
                    break;
                default:
                    // Unknown items return false so they count as unhandled.
                    ret = false;
                    break;
            }
            return ret;
        }
    }

    /**
     * Afterwards mListView is null, handlers that check it stop early, and any pending post is
     * cancelled; setListView and setAnimationOverlayImageView can attach views again.
     */
    public void cleanupAdapter() {
        mListView = null;
        mAnimationOverlayImageView.clearAnimation();
        mAnimationOverlayImageView = null;
        RxUtils.safeUnsubscribe(addCommentSubscription);
    }

    public void setListView(ListView listView) {
        mListView = listView;
    }

    public void setAnimationOverlayImageView(ImageView imageView) {
        mAnimationOverlayImageView = imageView;
    }

    private class ForegroundOnClickListener implements View.OnClickListener {
        private int commentAdapterPosition;

        public ForegroundOnClickListener(int position) {
            this.commentAdapterPosition = position;
        }

        @Override
        public void onClick(View v) {
            // Taps are dropped while TAG_BITMAP is set, that is, while an expand or collapse
            // animation runs, so the adapter isn't changed underneath an overlay.
            if (mListView != null && mListView.getTag(R.id.TAG_BITMAP) == null) {
                BusProvider.post(new CommentTappedEvent(mGalleryItem.getId(), mCommentFetchDepth, commentAdapterPosition));
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Delegates to the item, so each CommentsListItem type picks its own row layout.
        return getItem(position).getCommentsViewType();
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }
}
