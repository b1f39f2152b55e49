/*
 * Binds posts_grid_activity, a FrameLayout root with five views found by id beneath it: a close
 * ImageButton, a ProgressBar, a FavoriteFolderPickerView, a RecyclerView and a LinearLayout.
 * inflate produces the tree and passes it to bind. bind looks the five views up in order and stops
 * at the first null; otherwise it builds the binding with the root cast to FrameLayout. Every
 * public field is therefore non-null once an instance exists.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.profile.favorites.view.FavoriteFolderPickerView;

public final class PostsGridActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ProgressBar loading;

  /**
   * A view under picker_favorite_folder whose class is incompatible with FavoriteFolderPickerView
   * fails with ClassCastException in bind rather than being reported as missing.
   */
  @NonNull
  public final FavoriteFolderPickerView pickerFavoriteFolder;

  @NonNull
  public final RecyclerView rvPostsGrid;

  @NonNull
  public final LinearLayout topBar;

  private PostsGridActivityBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton closeButton, @NonNull ProgressBar loading,
      @NonNull FavoriteFolderPickerView pickerFavoriteFolder, @NonNull RecyclerView rvPostsGrid,
      @NonNull LinearLayout topBar) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.loading = loading;
    this.pickerFavoriteFolder = pickerFavoriteFolder;
    this.rvPostsGrid = rvPostsGrid;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostsGridActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostsGridActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; when attachToParent is true it must be non-null
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.posts_grid_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostsGridActivityBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // For example, with close_button and loading present but picker_favorite_folder absent, the
    // third check breaks out with id equal to R.id.picker_favorite_folder, and that name goes into
    // the exception below.
    missingId: {
      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.picker_favorite_folder;
      FavoriteFolderPickerView pickerFavoriteFolder = ViewBindings.findChildViewById(rootView, id);
      if (pickerFavoriteFolder == null) {
        break missingId;
      }

      id = R.id.rv_posts_grid;
      RecyclerView rvPostsGrid = ViewBindings.findChildViewById(rootView, id);
      if (rvPostsGrid == null) {
        break missingId;
      }

      id = R.id.top_bar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new PostsGridActivityBinding((FrameLayout) rootView, closeButton, loading,
          pickerFavoriteFolder, rvPostsGrid, topBar);
    }
    // The message carries the resource name rather than the integer id, so the absent view can be
    // matched to its entry in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
