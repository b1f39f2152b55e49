/*
 * Offers one static factory that returns an argument-free NavDirections for the action id
 * R.id.action_chat_to_profile.
 */
package com.fenbelio.mobile.destinations.messaging.presentation;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.fenbelio.mobile.R;

public class ConversationDestinationFragmentDirections {
  /**
   * The private constructor leaves the static factory as the only use of this class.
   */
  private ConversationDestinationFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionChatToProfile() {
    return new ActionOnlyNavDirections(R.id.action_chat_to_profile);
  }
}
