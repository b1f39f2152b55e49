/*
 * Builds the navigation actions leading out of the asset picker: one to the memegen destination
 * and one to the post preview. Each method returns an ActionOnlyNavDirections that holds just the
 * action id and no arguments, ready for NavController.navigate.
 */
package com.fenbelio.mobile.destinations.asset_picker.presentation;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.fenbelio.mobile.R;

public class AssetPickerFragmentDirections {
  private AssetPickerFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionAssetPickerToMemegen() {
    return new ActionOnlyNavDirections(R.id.action_assetPicker_to_memegen);
  }

  @NonNull
  public static NavDirections actionAssetPickerToPostPreview() {
    return new ActionOnlyNavDirections(R.id.action_assetPicker_to_postPreview);
  }
}
