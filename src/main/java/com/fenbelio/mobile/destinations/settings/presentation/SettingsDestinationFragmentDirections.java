/*
 * Exposes one static method per navigation action that leaves the settings screen. Each method
 * returns an ActionOnlyNavDirections built from one action resource ID with no arguments. The
 * methods share no state, so callers can use any of them in any order and pass the result to a
 * NavController.
 */
package com.fenbelio.mobile.destinations.settings.presentation;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.fenbelio.mobile.R;

public class SettingsDestinationFragmentDirections {
  /**
   * Blocks instantiation, because the class only holds static factories.
   */
  private SettingsDestinationFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSettingsToBlockedUsers() {
    return new ActionOnlyNavDirections(R.id.action_settings_to_blocked_users);
  }

  @NonNull
  public static NavDirections actionSettingsToEditAppreciationLinks() {
    return new ActionOnlyNavDirections(R.id.action_settings_to_edit_appreciation_links);
  }

  @NonNull
  public static NavDirections actionSettingsToEditProfile() {
    return new ActionOnlyNavDirections(R.id.action_settings_to_edit_profile);
  }

  @NonNull
  public static NavDirections actionSettingsToEmerald() {
    return new ActionOnlyNavDirections(R.id.action_settings_to_emerald);
  }

  @NonNull
  public static NavDirections actionSettingsToSpaces() {
    return new ActionOnlyNavDirections(R.id.action_settings_to_spaces);
  }

  @NonNull
  public static NavDirections actionSettingsToSubscribeToEmerald() {
    return new ActionOnlyNavDirections(R.id.action_settings_to_subscribe_to_emerald);
  }
}
