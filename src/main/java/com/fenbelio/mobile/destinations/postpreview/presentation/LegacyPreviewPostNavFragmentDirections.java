/*
 * Supplies the one navigation action from the post preview back to the asset picker, as an
 * ActionOnlyNavDirections carrying only the action id and no arguments.
 */
package com.fenbelio.mobile.destinations.postpreview.presentation;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.fenbelio.mobile.R;

public class LegacyPreviewPostNavFragmentDirections {
  private LegacyPreviewPostNavFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionPostPreviewToAssetPicker() {
    return new ActionOnlyNavDirections(R.id.action_postPreview_to_assetPicker);
  }
}
