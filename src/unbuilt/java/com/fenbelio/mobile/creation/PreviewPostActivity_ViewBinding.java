/*
 * Connects a PreviewPostActivity to its views. The constructor looks up each required view by id,
 * assigns four target fields and attaches debounced click listeners that call the upload, add-item
 * and up-button handlers. The three clicked views are kept so that unbind can detach their
 * listeners. unbind then clears the fields and the target, so a second call throws.
 */
package com.fenbelio.mobile.creation;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.view.RippleFrameLayout;

public class PreviewPostActivity_ViewBinding<T extends PreviewPostActivity> implements Unbinder {
  protected T target;

  /**
   * Each stored view is kept only so unbind can remove its listener.
   */
  private View view2131755549;

  private View view2131755551;

  private View view2131755547;

  public PreviewPostActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.rippleFl = finder.findRequiredViewAsType(source, R.id.ripple_fl, "field 'rippleFl'", RippleFrameLayout.class);
    view = finder.findRequiredView(source, R.id.upload_action_tv, "field 'uploadActionTv' and method 'onUploadActionClick'");
    target.uploadActionTv = finder.castView(view, R.id.upload_action_tv, "field 'uploadActionTv'", TextView.class);
    view2131755549 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onUploadActionClick();
      }
    });
    target.postItemsRv = finder.findRequiredViewAsType(source, R.id.post_items_rv, "field 'postItemsRv'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.add_items_fab, "field 'addItemsFab' and method 'onAddItemClick'");
    target.addItemsFab = finder.castView(view, R.id.add_items_fab, "field 'addItemsFab'", FloatingActionButton.class);
    view2131755551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAddItemClick();
      }
    });
    // The up button has a click handler but no target field, so it is only found, never cast or
    // assigned.
    view = finder.findRequiredView(source, R.id.up_button, "method 'onUpButtonClick'");
    view2131755547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onUpButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rippleFl = null;
    target.uploadActionTv = null;
    target.postItemsRv = null;
    target.addItemsFab = null;

    // Detaching the listeners stops the views from holding wrappers that reference the target.
    view2131755549.setOnClickListener(null);
    view2131755549 = null;
    view2131755551.setOnClickListener(null);
    view2131755551 = null;
    view2131755547.setOnClickListener(null);
    view2131755547 = null;

    this.target = null;
  }
}
