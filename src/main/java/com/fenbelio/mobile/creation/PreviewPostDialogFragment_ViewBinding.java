/*
 * Connects a PreviewPostDialogFragment to its inflated views. The constructor looks up each
 * required view by id, stores it in the target's fields and attaches click listeners that call the
 * target's three click handlers. The three clicked views are also kept here so that unbind can
 * detach their listeners. unbind clears every target field, every listener and finally the target
 * itself, so a second call throws IllegalStateException.
 */
package com.fenbelio.mobile.creation;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.fenbelio.mobile.R;

public class PreviewPostDialogFragment_ViewBinding<T extends PreviewPostDialogFragment> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the binding has already been
   * released.
   */
  protected T target;

  /**
   * These views are kept only so unbind can remove the listeners attached to them.
   */
  private View view2131755557;

  private View view2131755564;

  private View view2131755562;

  public PreviewPostDialogFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time if the id is absent from the source, and it uses the
    // description string to name the field and method in the failure message.
    view = finder.findRequiredView(source, R.id.skip_tv, "field 'skipActionTv' and method 'onSkipActionClick'");
    // castView checks that the found view is a TextView before the field is assigned.
    target.skipActionTv = finder.castView(view, R.id.skip_tv, "field 'skipActionTv'", TextView.class);
    view2131755557 = view;
    // DebouncingOnClickListener ignores a click that arrives right after another one, so a double
    // tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSkipActionClick();
      }
    });
    // Views with no click handler are found and typed in a single call.
    target.imgurLogoIv = finder.findRequiredViewAsType(source, R.id.imgur_logo_iv, "field 'imgurLogoIv'", AppCompatImageView.class);
    target.promptTitleTv = finder.findRequiredViewAsType(source, R.id.prompt_title_tv, "field 'promptTitleTv'", TextView.class);
    target.promptTextTv = finder.findRequiredViewAsType(source, R.id.prompt_text, "field 'promptTextTv'", TextView.class);
    target.promptSubtextTv = finder.findRequiredViewAsType(source, R.id.prompt_subtext_tv, "field 'promptSubtextTv'", TextView.class);
    target.positiveActionTv = finder.findRequiredViewAsType(source, R.id.positive_action_tv, "field 'positiveActionTv'", TextView.class);
    target.negativeActionTv = finder.findRequiredViewAsType(source, R.id.negative_action_tv, "field 'negativeActionTv'", TextView.class);
    // The positive and negative containers receive the clicks, not their labels, which matches the
    // containers that setupUI hides.
    view = finder.findRequiredView(source, R.id.positive_action_container, "field 'positiveActionContainer' and method 'onPositiveActionClick'");
    target.positiveActionContainer = finder.castView(view, R.id.positive_action_container, "field 'positiveActionContainer'", FrameLayout.class);
    view2131755564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPositiveActionClick();
      }
    });
    view = finder.findRequiredView(source, R.id.negative_action_container, "field 'negativeActionContainer' and method 'onNegativeActionClick'");
    target.negativeActionContainer = finder.castView(view, R.id.negative_action_container, "field 'negativeActionContainer'", FrameLayout.class);
    view2131755562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNegativeActionClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise dereference the stored views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.skipActionTv = null;
    target.imgurLogoIv = null;
    target.promptTitleTv = null;
    target.promptTextTv = null;
    target.promptSubtextTv = null;
    target.positiveActionTv = null;
    target.negativeActionTv = null;
    target.positiveActionContainer = null;
    target.negativeActionContainer = null;

    // Listeners are removed before the view references are dropped, so the views stop holding
    // wrappers that reference the target.
    view2131755557.setOnClickListener(null);
    view2131755557 = null;
    view2131755564.setOnClickListener(null);
    view2131755564 = null;
    view2131755562.setOnClickListener(null);
    view2131755562 = null;

    // The target is cleared last, which makes any later unbind call throw.
    this.target = null;
  }
}
