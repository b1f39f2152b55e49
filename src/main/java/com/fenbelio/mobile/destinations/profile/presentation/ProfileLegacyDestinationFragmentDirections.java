/*
 * Provides one static factory for each navigation action that starts from the profile screen. Each
 * method wraps a single action resource ID in an ActionOnlyNavDirections, which carries that ID
 * and an empty argument Bundle, ready to hand to a NavController. The class holds no state, so the
 * methods can be called in any order.
 */
package com.fenbelio.mobile.destinations.profile.presentation;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.fenbelio.mobile.R;

public class ProfileLegacyDestinationFragmentDirections {
  /**
   * Private so the class is never instantiated; callers use only its static methods.
   */
  private ProfileLegacyDestinationFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionProfileToChat() {
    // A fresh instance is returned on every call, and nothing is cached between calls.
    return new ActionOnlyNavDirections(R.id.action_profile_to_chat);
  }

  @NonNull
  public static NavDirections actionProfileToComments() {
    return new ActionOnlyNavDirections(R.id.action_profile_to_comments);
  }

  @NonNull
  public static NavDirections actionProfileToExplore() {
    return new ActionOnlyNavDirections(R.id.action_profile_to_explore);
  }

  @NonNull
  public static NavDirections actionProfileToNotifications() {
    return new ActionOnlyNavDirections(R.id.action_profile_to_notifications);
  }

  @NonNull
  public static NavDirections actionProfileToPostDetail() {
    return new ActionOnlyNavDirections(R.id.action_profile_to_postDetail);
  }

  @NonNull
  public static NavDirections actionProfileToProfile() {
    return new ActionOnlyNavDirections(R.id.action_profile_to_profile);
  }

  @NonNull
  public static NavDirections actionProfileToSettings() {
    return new ActionOnlyNavDirections(R.id.action_profile_to_settings);
  }

  @NonNull
  public static NavDirections actionProfileToSpaces() {
    return new ActionOnlyNavDirections(R.id.action_profile_to_spaces);
  }

  @NonNull
  public static NavDirections actionProfileToTag() {
    return new ActionOnlyNavDirections(R.id.action_profile_to_tag);
  }
}
