package com.fenbelio.mobile.creation.picker;

import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/**
 * Fills the view holder's two bound fields from the source view in the constructor and clears them
 * in unbind. It keeps the target so that unbind can reach it.
 */
public class ImagePickerActionsDelegate$ImagePickerActionsViewHolder_ViewBinding<T extends ImagePickerActionsDelegate$ImagePickerActionsViewHolder>
    implements Unbinder {
  protected T target;

  public ImagePickerActionsDelegate$ImagePickerActionsViewHolder_ViewBinding(T target,
      Finder finder, Object source) {
    this.target = target;

    // The quoted description names the field being bound and is used in the lookup's error
    // reporting.
    target.nameTextView = finder.findRequiredViewAsType(source, 2131755509, "field 'nameTextView'", TextView.class);
    target.rootLayout = finder.findRequiredViewAsType(source, 2131755211, "field 'rootLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Setting target to null below makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nameTextView = null;
    target.rootLayout = null;

    this.target = null;
  }
}
