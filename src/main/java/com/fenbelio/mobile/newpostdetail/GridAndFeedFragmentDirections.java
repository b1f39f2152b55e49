/*
 * Builds NavDirections for the navigation actions that start at the grid-and-feed destination.
 * Each method returns a new ActionOnlyNavDirections that holds only an action id, so none of these
 * actions carries arguments. The private constructor keeps the class to static use, and the caller
 * passes the result to navigation to perform the action.
 */
package com.fenbelio.mobile.newpostdetail;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.fenbelio.mobile.R;

public class GridAndFeedFragmentDirections {
  private GridAndFeedFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGridAndFeedDialogForPostDetail() {
    return new ActionOnlyNavDirections(R.id.action_gridAndFeed_dialog_for_postDetail);
  }

  @NonNull
  public static NavDirections actionGridAndFeedToAssetPicker() {
    return new ActionOnlyNavDirections(R.id.action_gridAndFeed_to_assetPicker);
  }

  @NonNull
  public static NavDirections actionGridAndFeedToContentControls() {
    return new ActionOnlyNavDirections(R.id.action_gridAndFeed_to_contentControls);
  }

  @NonNull
  public static NavDirections actionGridAndFeedToExplore() {
    return new ActionOnlyNavDirections(R.id.action_gridAndFeed_to_explore);
  }

  @NonNull
  public static NavDirections actionGridAndFeedToGridAndFeed() {
    return new ActionOnlyNavDirections(R.id.action_gridAndFeed_to_GridAndFeed);
  }

  @NonNull
  public static NavDirections actionGridAndFeedToNotifications() {
    return new ActionOnlyNavDirections(R.id.action_gridAndFeed_to_notifications);
  }

  @NonNull
  public static NavDirections actionGridAndFeedToPostDetail() {
    return new ActionOnlyNavDirections(R.id.action_gridAndFeed_to_postDetail);
  }

  @NonNull
  public static NavDirections actionGridAndFeedToPostPreview() {
    return new ActionOnlyNavDirections(R.id.action_gridAndFeed_to_postPreview);
  }

  @NonNull
  public static NavDirections actionGridAndFeedToProfile() {
    return new ActionOnlyNavDirections(R.id.action_gridAndFeed_to_profile);
  }

  @NonNull
  public static NavDirections actionGridAndFeedToTag() {
    return new ActionOnlyNavDirections(R.id.action_gridAndFeed_to_tag);
  }
}
