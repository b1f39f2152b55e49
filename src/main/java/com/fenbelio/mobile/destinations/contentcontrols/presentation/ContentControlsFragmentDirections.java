/*
 * Offers one static factory that returns an argument-free NavDirections for the action id
 * R.id.action_content_controls_to_tag_selection.
 */
package com.fenbelio.mobile.destinations.contentcontrols.presentation;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.fenbelio.mobile.R;

public class ContentControlsFragmentDirections {
  /**
   * The private constructor leaves the static factory as the only use of this class.
   */
  private ContentControlsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionContentControlsToTagSelection() {
    return new ActionOnlyNavDirections(R.id.action_content_controls_to_tag_selection);
  }
}
