/*
 * Offers one static factory that returns an argument-free NavDirections for the action id
 * R.id.action_memegen_to_newAssetPicker.
 */
package com.fenbelio.mobile.destinations.memegen.presentation;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.fenbelio.mobile.R;

public class MemegenDestinationFragmentDirections {
  /**
   * The private constructor leaves the static factory as the only use of this class.
   */
  private MemegenDestinationFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionMemegenToNewAssetPicker() {
    return new ActionOnlyNavDirections(R.id.action_memegen_to_newAssetPicker);
  }
}
