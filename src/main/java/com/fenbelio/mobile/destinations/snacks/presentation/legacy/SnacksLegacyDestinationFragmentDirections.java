/*
 * Builds navigation directions for the two actions that leave the snacks screen. Each static
 * factory wraps one action id in an ActionOnlyNavDirections, which carries no arguments.
 */
package com.fenbelio.mobile.destinations.snacks.presentation.legacy;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.fenbelio.mobile.R;

public class SnacksLegacyDestinationFragmentDirections {
  private SnacksLegacyDestinationFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSnacksToPostDetail() {
    return new ActionOnlyNavDirections(R.id.action_snacks_to_postDetail);
  }

  @NonNull
  public static NavDirections actionSnacksToProfile() {
    return new ActionOnlyNavDirections(R.id.action_snacks_to_profile);
  }
}
