/*
 * Binds CommentItemView's view fields and click handlers from a layout source through the
 * ButterKnife Finder, and undoes every binding in unbind. The constructor looks up each required
 * view by id and casts it to the field's type. For the reaction, upvote and downvote views it also
 * keeps the raw View, so that unbind can remove their listeners. Clicks are debounced, and the
 * reaction view also gets a long-click handler that returns the target's result. unbind clears
 * every field and listener and then the target, so calling it a second time throws
 * IllegalStateException.
 */
package com.fenbelio.mobile.gallery.comments;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.view.AspectRatioGifImageView;

public class CommentItemView_ViewBinding<T extends CommentItemView> implements Unbinder {
  /**
   * Non-null from construction until unbind; null is how unbind detects that the bindings were
   * already cleared.
   */
  protected T target;

  /**
   * These three references are kept only so unbind can remove the listeners attached to them.
   */
  private View reactionIvView;
  private View upvotesTvView;
  private View downvotesTvView;

  public CommentItemView_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the source, and the description string names the field and
    // methods that needed it.
    view = finder.findRequiredView(source, R.id.reaction_iv,
        "field 'reactionIv', method 'onReactionClick', and method 'onReactionLongClick'");
    target.reactionIv = finder.castView(view, R.id.reaction_iv, "field 'reactionIv'", AspectRatioGifImageView.class);
    reactionIvView = view;
    // A ButterKnife debouncing listener ignores a click that follows another too quickly, so a
    // double tap does not call onReactionClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReactionClick();
      }
    });
    // The target's boolean is returned unchanged, so the target decides whether the long press is
    // consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onReactionLongClick();
      }
    });
    target.commentTv = finder.findRequiredViewAsType(source, R.id.comment_tv, "field 'commentTv'", TextView.class);
    target.authorTv = finder.findRequiredViewAsType(source, R.id.authorname, "field 'authorTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.upvotes_tv, "field 'upvotesTv' and method 'onVoteClick'");
    target.upvotesTv = finder.castView(view, R.id.upvotes_tv, "field 'upvotesTv'", TextView.class);
    upvotesTvView = view;
    // Both vote views call the same onVoteClick with the clicked view, so the target must tell
    // upvote from downvote by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVoteClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.downvotes_tv, "field 'downvotesTv' and method 'onVoteClick'");
    target.downvotesTv = finder.castView(view, R.id.downvotes_tv, "field 'downvotesTv'", TextView.class);
    downvotesTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVoteClick(p0);
      }
    });
    target.ageTv = finder.findRequiredViewAsType(source, R.id.age_tv, "field 'ageTv'", TextView.class);
    target.repliesTv = finder.findRequiredViewAsType(source, R.id.replies_tv, "field 'repliesTv'", TextView.class);
    target.replyBtn = finder.findRequiredViewAsType(source, R.id.reply_btn, "field 'replyBtn'", TextView.class);
    target.commentMenu = finder.findRequiredViewAsType(source, R.id.comment_menu, "field 'commentMenu'", ImageView.class);
    target.avatarIv = finder.findRequiredViewAsType(source, R.id.avatar_iv, "field 'avatarIv'", ImageView.class);
    target.gifIconIv = finder.findRequiredViewAsType(source, R.id.gif_icon_iv, "field 'gifIconIv'", AppCompatImageView.class);
    target.reactionsContainer = finder.findRequiredViewAsType(source, R.id.reactions_container, "field 'reactionsContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind, or an unbind after a failed clear, stops here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.reactionIv = null;
    target.commentTv = null;
    target.authorTv = null;
    target.upvotesTv = null;
    target.downvotesTv = null;
    target.ageTv = null;
    target.repliesTv = null;
    target.replyBtn = null;
    target.commentMenu = null;
    target.avatarIv = null;
    target.gifIconIv = null;
    target.reactionsContainer = null;

    // Removing the listeners drops the anonymous classes that hold the target, so the views no
    // longer keep the comment view reachable.
    reactionIvView.setOnClickListener(null);
    reactionIvView.setOnLongClickListener(null);
    reactionIvView = null;
    upvotesTvView.setOnClickListener(null);
    upvotesTvView = null;
    downvotesTvView.setOnClickListener(null);
    downvotesTvView = null;

    this.target = null;
  }
}
