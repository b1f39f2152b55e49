/*
 * Binds the asset picker's loading row, whose root is a ProgressBar. Because the root is the only
 * view bound, bind does no child lookups and cannot report a missing id.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.fenbelio.mobile.R;
import android.widget.ProgressBar;

/**
 * Binding for R.layout.item_asset_picker_loading, the asset picker's row that loads the next page.
 */
public final class ItemAssetPickerLoadingBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  private ItemAssetPickerLoadingBinding(@NonNull ProgressBar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssetPickerLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so only attachToParent decides whether the row is added. A true
    // value needs a non-null parent.
    View root = inflater.inflate(R.layout.item_asset_picker_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssetPickerLoadingBinding bind(@NonNull View rootView) {
    // A root that is not a ProgressBar fails this cast with ClassCastException.
    return new ItemAssetPickerLoadingBinding((ProgressBar) rootView);
  }
}
