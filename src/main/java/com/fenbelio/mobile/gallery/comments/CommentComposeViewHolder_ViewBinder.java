/*
 * Binds a `CommentComposeViewHolder`. Each bound field is looked up with `findRequiredView` and
 * then cast to its declared type. The `body` editor also gets a listener that forwards editor
 * actions to the holder. The returned `Unbinder` calls `unbind`, which nulls every field this
 * binder set.
 */
package com.fenbelio.mobile.gallery.comments;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenbelio.mobile.R;

public class CommentComposeViewHolder_ViewBinder<T extends CommentComposeViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.indent_layout, "field 'indentLayout'");
    target.indentLayout = finder.castView(view, R.id.indent_layout, "field 'indentLayout'", com.fenbelio.mobile.view.IndentLinearLayout.class);
    // The description string names both the field and the method, so a missing `body` view gives
    // an error that mentions both uses.
    view = finder.findRequiredView(source, R.id.body, "field 'body' and method 'onPasswordEditTextAction'");
    target.body = finder.castView(view, R.id.body, "field 'body'", android.support.v7.widget.AppCompatEditText.class);
    ((TextView) view).setOnEditorActionListener(
      new TextView.OnEditorActionListener() {
        @Override public boolean onEditorAction(
          TextView textView,
          int actionId,
          KeyEvent event
        ) {
          // The holder's boolean result is returned unchanged. When it is true, the `TextView`
          // treats the action as consumed.
          return target.onPasswordEditTextAction(textView, actionId, event);
        }
      });
    view = finder.findRequiredView(source, R.id.username_tv, "field 'usernameTv'");
    target.usernameTv = finder.castView(view, R.id.username_tv, "field 'usernameTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.char_count_tv, "field 'charCountTv'");
    target.charCountTv = finder.castView(view, R.id.char_count_tv, "field 'charCountTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.community_rules_tv, "field 'communityRulesTv'");
    target.communityRulesTv = finder.castView(view, R.id.community_rules_tv, "field 'communityRulesTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.cancel_textview, "field 'cancelButton'");
    target.cancelButton = finder.castView(view, R.id.cancel_textview, "field 'cancelButton'", TextView.class);
    view = finder.findRequiredView(source, R.id.done_textview, "field 'doneButton'");
    target.doneButton = finder.castView(view, R.id.done_textview, "field 'doneButton'", TextView.class);
    // The unbinder keeps `target` through the final parameter. Calling it sends the same target
    // back to this binder's `unbind`.
    return new Unbinder() {
      @Override public void unbind() {
        CommentComposeViewHolder_ViewBinder.this.unbind(target);
      }
    };
  }

  /**
   * Nulls the seven fields set in `bind`. The editor listener stays attached to the `body` view
   * itself.
   */
  public void unbind(T target) {
    target.indentLayout = null;
    target.body = null;
    target.usernameTv = null;
    target.charCountTv = null;
    target.communityRulesTv = null;
    target.cancelButton = null;
    target.doneButton = null;
  }
}
