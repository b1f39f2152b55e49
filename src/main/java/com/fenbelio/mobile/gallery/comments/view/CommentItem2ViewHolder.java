package com.fenbelio.mobile.gallery.comments.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics;
import com.fenbelio.mobile.util.AccountUtils;

import com.fenbelio.mobile.gallery.comments.CommentClickListener;
import com.fenbelio.mobile.gallery.comments.CommentViewModel;
import com.fenbelio.mobile.util.CommentUtils;

/**
 * A comment row of a post's detail list (GalleryDetail2Adapter): binds the comment to its
 * CommentItem2View with the presenter and the comment link types, and tells the listener of a tap
 * on the row. Written with the callers' members; it waits in src/unbuilt with CommentItem2View
 * until ImgurLink and CommentUtils are built.
 */
public class CommentItem2ViewHolder extends RecyclerView.ViewHolder {

    private final CommentItem2View commentView;
    private final CommentItem2View.Presenter presenter;
    private final CommentClickListener commentClickListener;
    private CommentViewModel commentViewModel;

    public CommentItem2ViewHolder(CommentItem2View commentView, CommentItem2View.Presenter presenter,
                                  CommentClickListener commentClickListener) {
        super(commentView);
        this.commentView = commentView;
        this.presenter = presenter;
        this.commentClickListener = commentClickListener;
        commentView.setOnClickListener(v -> {
            if (commentClickListener != null && commentViewModel != null) {
                commentClickListener.onCommentClicked(commentViewModel, getAdapterPosition());
            }
        });
        commentView.findViewById(R.id.post_comment_reply_button).setOnClickListener(this::onReplyButtonClicked);
    }

    /**
     * A signed-out user is sent to account selection, and the listener is not told of the reply.
     */
    private void onReplyButtonClicked(View clickedView) {
        if (!ImgurApplication.component().imgurAuth().isLoggedIn()) {
            AccountUtils.chooseAccount(clickedView.getContext(),
                    new CommentUtils.LoginListener(clickedView),
                    3, OnboardingAnalytics.Source.ACTION_COMMENT);
            return;
        }
        if (commentClickListener != null && commentViewModel != null) {
            commentClickListener.onCommentReplyClicked(commentViewModel, getAdapterPosition());
        }
    }

    public void bind(CommentViewModel commentViewModel) {
        this.commentViewModel = commentViewModel;
        commentView.bind(commentViewModel, presenter, CommentUtils.COMMENT_LINK_TYPES);
    }

    /**
     * A recycled row no longer stands for its comment, so a late tap on it reports nothing.
     */
    public void onRecycled() {
        commentViewModel = null;
    }
}
