/*
 * Offers one static factory that returns a NavDirections carrying only the action id
 * R.id.action_newAssetPicker_to_memegen and no arguments.
 */
package com.fenbelio.mobile.destinations.assetpicker.presentation;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.fenbelio.mobile.R;

public class AssetPickerFragmentDirections {
  /**
   * The private constructor leaves the static factory as the only use of this class.
   */
  private AssetPickerFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionNewAssetPickerToMemegen() {
    return new ActionOnlyNavDirections(R.id.action_newAssetPicker_to_memegen);
  }
}
