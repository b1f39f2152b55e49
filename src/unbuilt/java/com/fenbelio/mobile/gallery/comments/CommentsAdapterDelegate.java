/*
 * Adapter delegate that renders each CommentViewModel item as a CommentItemView and routes its
 * taps to a CommentClickListener. onCreateViewHolder inflates the comment layout. bind hands the
 * model and supportedLinkifyTypes to the view, then wires the row, reply and menu clicks. The
 * listener and linkify types come from setters and are read at bind and tap time, so they must be
 * set before rows are shown. Reply taps from a logged-out user start account choice instead of
 * reaching the listener.
 */
package com.fenbelio.mobile.gallery.comments;

import android.content.Context;
import android.support.v7.widget.ch;
import android.support.v7.widget.dj;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.c.a.a_2;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.auth.ImgurAuthorization;
import com.fenbelio.mobile.gallery.inside.GalleryDetail2ViewHost;
import com.fenbelio.mobile.util.AccountUtils;
import com.fenbelio.mobile.util.CommentUtils;
import com.fenbelio.mobile.util.ImgurLink;

import java.util.List;
import java.util.Map;

public class CommentsAdapterDelegate extends a_2<List<Object>> {

    CommentClickListener commentClickListener;
    List<ImgurLink.LinkifyType> supportedLinkifyTypes;

    public CommentsAdapterDelegate(int viewType) {
        super(viewType);
    }

    @Override
    public dj onCreateViewHolder(ViewGroup parent) {
        // The cast requires the root of comment_list_item to be a CommentItemView.
        CommentItemView commentView = (CommentItemView) LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_list_item, parent, false);
        return new CommentViewHolder(commentView);
    }

    @Override
    public void onBindViewHolder(List<Object> items, int position, dj viewHolder) {
        // The cast holds because isForViewType claims only CommentViewModel items.
        CommentViewModel commentViewModel = (CommentViewModel) items.get(position);
        ((CommentViewHolder) viewHolder).bind(commentViewModel);
    }

    @Override
    public boolean isForViewType(List<Object> items, int position) {
        return items.get(position) instanceof CommentViewModel;
    }

    public void setCommentClickListener(CommentClickListener commentClickListener) {
        this.commentClickListener = commentClickListener;
    }

    public void setSupportedLinkifyTypes(List<ImgurLink.LinkifyType> supportedLinkifyTypes) {
        this.supportedLinkifyTypes = supportedLinkifyTypes;
    }

    public class CommentViewHolder extends dj {
        private CommentItemView rootView;
        /**
         * Holds the last bound model. The click handlers read this field rather than the bind
         * parameter, so a recycled holder reports the comment it currently shows.
         */
        CommentViewModel commentViewModel;

        public CommentViewHolder(CommentItemView commentView) {
            super(commentView);
            this.rootView = commentView;
        }

        @SuppressWarnings("ConstantConditions") public void bind(final CommentViewModel commentViewModel) {
            this.commentViewModel = commentViewModel;

            // Passes whatever supportedLinkifyTypes holds at bind time; later setter calls affect
            // only rows bound afterwards.
            rootView.bindComment(this.commentViewModel, supportedLinkifyTypes);

            // set click listeners for items
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    commentClickListener.onCommentClicked(CommentViewHolder.this.commentViewModel, getAdapterPosition());
                }
            });

            rootView.replyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When logged out, the tap goes to AccountUtils.chooseAccount with a
                    // ClickRunnable for this view, and the listener is not called.
                    if (!ImgurAuthorization.getInstance().isLoggedIn()) {
                        // user cannot respond to a comment, get the user logged in
                        AccountUtils.chooseAccount(view.getContext(), new CommentUtils.ClickRunnable(view), 3);
                    } else {
                        commentClickListener.onCommentReplyClicked(CommentViewHolder.this.commentViewModel, getAdapterPosition());
                    }
                }
            });

            rootView.commentMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = v.getContext();
                    ch commentDetailPopup = new ch(context, v);
                    commentDetailPopup.a(R.menu.comment_detail);
                    String commentAuthor = CommentViewHolder.this.commentViewModel.getAuthor();
                    boolean isYourComment = false;
                    // The comparison ignores case. A null or empty author never counts as yours,
                    // so such comments offer report rather than delete.
                    if (!TextUtils.isEmpty(commentAuthor) && commentAuthor.equalsIgnoreCase(ImgurAuthorization.getInstance().getUsername())) {
                        isYourComment = true;
                    }

                    // Exactly one of report and delete is made visible, depending on
                    // isYourComment.
                    commentDetailPopup.a().findItem(R.id.comment_report).setVisible(!isYourComment);
                    commentDetailPopup.a().findItem(R.id.comment_delete).setVisible(isYourComment);

                    Map<String, String> contextualAnalyticsMetadata = null;
                    // Metadata stays null unless the view's context is a GalleryDetail2ViewHost.
                    // The same value goes to the menu item listener and to the analytics call.
                    if (context instanceof GalleryDetail2ViewHost) {
                        contextualAnalyticsMetadata = ((GalleryDetail2ViewHost) context).getContextualAnalyticsMetadata();
                    }
                    // The adapter position is captured when the menu opens, not when an item is
                    // picked.
                    commentDetailPopup.a(new CommentMenuItemClickListener(context, CommentViewHolder.this.commentViewModel, commentClickListener, getAdapterPosition(), contextualAnalyticsMetadata));
                    commentDetailPopup.c();

                    // track event for selecting 3 dots menu
                    CommentAnalytics.trackAdvOptionsClick(CommentViewHolder.this.commentViewModel, contextualAnalyticsMetadata);
                }
            });
        }
    }

    /**
     * Callbacks for taps in the comment list; the calls made in this file pass the tapped holder's
     * adapter position, read at tap time.
     */
    public interface CommentClickListener {
        void onCommentClicked(CommentViewModel commentViewModel, int position);

        void onToggleCommentSort();

        void onEmptyCommentClicked(int position, String element);

        void onSeeMoreClicked(int position);

        void onCommentReplyClicked(CommentViewModel commentViewModel, int position);

        void onCommentDeleted(int position);
    }
}
