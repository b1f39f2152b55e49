/*
 * Gives typed access to the favorite-folders list layout, which has a FrameLayout root. inflate
 * optionally attaches the inflated root to a parent and returns bind's result. bind searches for
 * each required child by id in field order and throws NullPointerException naming the first id it
 * cannot find. The root is exposed both through getRoot and as mainContainer.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.BetterViewAnimator;

public final class ActivityFavoriteFoldersListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final RecyclerView favoriteFoldersRecyclerView;

  @NonNull
  public final TextView favoriteFoldersTitle;

  /**
   * This is a FrameLayout here, although the same R.id.loading_indicator is a ProgressBar in the
   * folder-preview layout. The type follows this layout, and a different view type under the id
   * would throw ClassCastException in bind.
   */
  @NonNull
  public final FrameLayout loadingIndicator;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final FrameLayout toolbarView;

  @NonNull
  public final BetterViewAnimator viewSwitcher;

  /**
   * Inflates with no parent, so the root is neither attached nor given layout params from a
   * container.
   */
  @NonNull
  public static ActivityFavoriteFoldersListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavoriteFoldersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_favorite_folders_list, parent, false);
    // A null parent with attachToParent true fails here. The inflater was passed false so that it
    // returns the layout root for bind rather than parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private ActivityFavoriteFoldersListBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView closeButton,
      @NonNull RecyclerView favoriteFoldersRecyclerView, @NonNull TextView favoriteFoldersTitle,
      @NonNull FrameLayout loadingIndicator, @NonNull FrameLayout mainContainer,
      @NonNull FrameLayout toolbarView, @NonNull BetterViewAnimator viewSwitcher) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.favoriteFoldersRecyclerView = favoriteFoldersRecyclerView;
    this.favoriteFoldersTitle = favoriteFoldersTitle;
    this.loadingIndicator = loadingIndicator;
    this.mainContainer = mainContainer;
    this.toolbarView = toolbarView;
    this.viewSwitcher = viewSwitcher;
  }

  @NonNull
  public static ActivityFavoriteFoldersListBinding bind(@NonNull View rootView) {
    // On a missing required view, break out with its id.
    int id;
    missingId: {
      id = R.id.close_button;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.favorite_folders_recycler_view;
      RecyclerView favoriteFoldersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (favoriteFoldersRecyclerView == null) {
        break missingId;
      }

      id = R.id.favorite_folders_title;
      TextView favoriteFoldersTitle = ViewBindings.findChildViewById(rootView, id);
      if (favoriteFoldersTitle == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      FrameLayout loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      // Cast, not searched: the main container is the root itself and cannot be missing. A root
      // that is not a FrameLayout throws ClassCastException.
      FrameLayout mainContainer = (FrameLayout) rootView;

      id = R.id.toolbar_view;
      FrameLayout toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      id = R.id.view_switcher;
      BetterViewAnimator viewSwitcher = ViewBindings.findChildViewById(rootView, id);
      // Example: if only view_switcher is missing, all five earlier lookups succeed, id is
      // R.id.view_switcher at the break, and the exception names that id.
      if (viewSwitcher == null) {
        break missingId;
      }

      return new ActivityFavoriteFoldersListBinding((FrameLayout) rootView, closeButton, favoriteFoldersRecyclerView, favoriteFoldersTitle, loadingIndicator, mainContainer, toolbarView, viewSwitcher);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
