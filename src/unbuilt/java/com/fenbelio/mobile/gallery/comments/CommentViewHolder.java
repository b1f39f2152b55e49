/*
 * RecyclerView view holder for a single comment row. It routes clicks on the row, its reply button
 * and its menu icon through one onClick method that switches on the view id. bind must be called
 * before any click, because every handler reads the stored commentViewModel. A reply click
 * requires a logged-in user and otherwise starts account selection instead. The menu click builds
 * a popup whose items depend on whether the comment's author matches the logged-in username, then
 * records an analytics event.
 */
package com.fenbelio.mobile.gallery.comments;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.al;
import android.text.TextUtils;
import android.view.View;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.analytics.OnboardingAnalytics;
import com.fenbelio.mobile.gallery.inside.GalleryDetail2ViewHost;
import com.fenbelio.mobile.util.AccountUtils;
import com.fenbelio.mobile.util.CommentUtils;

import java.util.Map;

public class CommentViewHolder extends RecyclerView.w implements View.OnClickListener {

    private final CommentItemView.Presenter presenter;

    private CommentItemView rootView;
    private CommentViewModel commentViewModel;
    private CommentClickListener commentClickListener;

    public CommentViewHolder(CommentItemView rootView, CommentItemView.Presenter presenter, CommentClickListener commentClickListener) {
        super(rootView);
        this.presenter = presenter;
        this.commentClickListener = commentClickListener;
        this.rootView = rootView;
        // This holder is registered as the click listener for three views; any id not matched in
        // onClick is treated as the row itself.
        this.rootView.setOnClickListener(this);
        this.rootView.replyBtn.setOnClickListener(this);
        this.rootView.commentMenu.setOnClickListener(this);
    }

    public void bind(CommentViewModel commentViewModel) {
        this.commentViewModel = commentViewModel;
        rootView.bindComment(this.commentViewModel, presenter, CommentUtils.COMMENT_LINK_TYPES);
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.comment_menu:
                onCommentMenuClicked(view);
                break;

            case R.id.reply_btn:
                onReplyButtonClicked(view);
                break;

            default:
                onRootViewClicked();
                break;
        }
    }

    private void onRootViewClicked() {
        // A null listener is allowed, and row clicks are then ignored.
        if (commentClickListener != null) {
            commentClickListener.onCommentClicked(commentViewModel, this.getAdapterPosition());
        }
    }

    private void onReplyButtonClicked(View clickedView) {
        // When no one is logged in, account selection starts with request code 3, and the method
        // returns without notifying the listener.
        if (!ImgurApplication.component().imgurAuth().isLoggedIn()) {
            AccountUtils.chooseAccount(clickedView.getContext(),
                    new CommentUtils.LoginListener(clickedView),
                    3, OnboardingAnalytics.Source.ACTION_COMMENT);
            return;
        }
        if (commentClickListener != null) {
            commentClickListener.onCommentReplyClicked(commentViewModel, this.getAdapterPosition());
        }
    }

    private void onCommentMenuClicked(View clickedView) {
        Context context = clickedView.getContext();
        al popupMenu = new al(context, clickedView);
        popupMenu.a(R.menu.comment_actions_popup);

        final String author = commentViewModel.getAuthor();
        // An empty author never counts as self. The comparison ignores case, so author "Bob" and
        // username "bob" hide report and mute and show delete.
        final boolean isFromSelf = !TextUtils.isEmpty(author) && author.equalsIgnoreCase(ImgurApplication.component().imgurAuth().getUsername());
        popupMenu.a().findItem(R.id.comment_report).setVisible(!isFromSelf);
        popupMenu.a().findItem(R.id.comment_mute_user).setVisible(!isFromSelf);
        popupMenu.a().findItem(R.id.comment_delete).setVisible(isFromSelf);

        // Stays null unless the context is a GalleryDetail2ViewHost, and that null is passed both
        // to the item listener and to analytics.
        Map<String, String> analyticsMetadata = null;
        if (context instanceof GalleryDetail2ViewHost) {
            analyticsMetadata = ((GalleryDetail2ViewHost) context).getContextualAnalyticsMetadata();
        }
        // The adapter position is captured when the menu opens, not when an item is later chosen.
        popupMenu.a(new CommentMenuItemClickListener(context, commentViewModel, commentClickListener, this.getAdapterPosition(), analyticsMetadata));

        popupMenu.c();
        CommentAnalytics.trackAdvOptionsClick(commentViewModel, analyticsMetadata);
    }
}
