/*
 * Binds the search field, view switcher and GIF results view of a ReactionsActivity from a source,
 * and routes the search field's editor actions to onSearchAction. The constructor does every
 * lookup and fails on any missing required view. unbind reverses this one time only, clearing the
 * fields and the listener.
 */
package com.fenbelio.mobile.gallery.comments.reactions;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.BetterViewAnimator;

public class ReactionsActivity_ViewBinding<T extends ReactionsActivity> implements Unbinder {
  protected T target;

  private View view2131362562;

  public ReactionsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The search field is also kept in view2131362562 so that unbind can detach the listener after
    // the target's field is cleared.
    target.reactionSearchEd = finder.castView(view = finder.findRequiredView(source, R.id.reaction_search_ed, "field 'reactionSearchEd' and method 'onSearchAction'"), R.id.reaction_search_ed, "field 'reactionSearchEd'", EditText.class);
    view2131362562 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onSearchAction(p0, p1, p2);
      }
    });
    target.viewSwitcher = finder.findRequiredViewAsType(source, R.id.view_switcher, "field 'viewSwitcher'", BetterViewAnimator.class);
    target.reactionGifsView = finder.findRequiredViewAsType(source, R.id.reaction_gifs_view, "field 'reactionGifsView'", ReactionGifsView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call nulls target at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.reactionSearchEd = null;
    target.viewSwitcher = null;
    target.reactionGifsView = null;

    ((TextView) view2131362562).setOnEditorActionListener(null);
    view2131362562 = null;

    this.target = null;
  }
}
