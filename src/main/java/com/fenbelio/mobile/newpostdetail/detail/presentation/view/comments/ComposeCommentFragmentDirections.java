/*
 * Supplies one navigation action, R.id.action_attachMedia, carrying no arguments; the private
 * constructor keeps the class from being instantiated.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.comments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.fenbelio.mobile.R;

public class ComposeCommentFragmentDirections {
  private ComposeCommentFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionAttachMedia() {
    return new ActionOnlyNavDirections(R.id.action_attachMedia);
  }
}
