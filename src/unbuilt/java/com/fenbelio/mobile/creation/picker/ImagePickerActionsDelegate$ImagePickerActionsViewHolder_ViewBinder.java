package com.fenbelio.mobile.creation.picker;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife's entry point for this view holder: bind creates a ViewBinding, which assigns
 * nameTextView and rootLayout at once, and returns it as the Unbinder that later clears them.
 */
public final class ImagePickerActionsDelegate$ImagePickerActionsViewHolder_ViewBinder
    implements ViewBinder<ImagePickerActionsDelegate$ImagePickerActionsViewHolder> {
  @Override
  public Unbinder bind(Finder finder,
      ImagePickerActionsDelegate$ImagePickerActionsViewHolder target, Object source) {
    return new ImagePickerActionsDelegate$ImagePickerActionsViewHolder_ViewBinding<>(target,
        finder, source);
  }
}
