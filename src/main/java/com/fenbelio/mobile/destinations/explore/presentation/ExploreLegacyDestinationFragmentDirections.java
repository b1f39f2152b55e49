/*
 * Groups five static factories, one for each navigation action leaving the explore destination.
 * Each returns a new ActionOnlyNavDirections that holds only its action id, so none of these
 * navigations passes arguments.
 */
package com.fenbelio.mobile.destinations.explore.presentation;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.fenbelio.mobile.R;

public class ExploreLegacyDestinationFragmentDirections {
  private ExploreLegacyDestinationFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionExploreToNotifications() {
    return new ActionOnlyNavDirections(R.id.action_explore_to_notifications);
  }

  @NonNull
  public static NavDirections actionExploreToPostDetail() {
    return new ActionOnlyNavDirections(R.id.action_explore_to_postDetail);
  }

  @NonNull
  public static NavDirections actionExploreToProfile() {
    return new ActionOnlyNavDirections(R.id.action_explore_to_profile);
  }

  @NonNull
  public static NavDirections actionExploreToSpaces() {
    return new ActionOnlyNavDirections(R.id.action_explore_to_spaces);
  }

  @NonNull
  public static NavDirections actionExploreToTag() {
    return new ActionOnlyNavDirections(R.id.action_explore_to_tag);
  }
}
