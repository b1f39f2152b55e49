/*
 * Binds the favorite-folder "all folders" header item, a FrameLayout holding one required TextView
 * exposed as allFoldersHeader. inflate loads the layout and delegates to bind, which finds that
 * text view by ID among the root's descendants and wraps both views in an immutable holder.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;

public final class ItemFavoriteFolderAllFoldersHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView allFoldersHeader;

  private ItemFavoriteFolderAllFoldersHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView allFoldersHeader) {
    this.rootView = rootView;
    this.allFoldersHeader = allFoldersHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoriteFolderAllFoldersHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoriteFolderAllFoldersHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false means the parent, if any, only supplies layout parameters;
    // addView below attaches, so a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.item_favorite_folder_all_folders_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteFolderAllFoldersHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the required view if it is missing.
    int id;
    // When the header view is absent the break skips construction, and id still holds
    // R.id.all_folders_header for the message below.
    missingId: {
      id = R.id.all_folders_header;
      TextView allFoldersHeader = ViewBindings.findChildViewById(rootView, id);
      if (allFoldersHeader == null) {
        break missingId;
      }

      // The root is cast only after the header is found; a root that is not a FrameLayout throws
      // ClassCastException.
      return new ItemFavoriteFolderAllFoldersHeaderBinding((FrameLayout) rootView,
          allFoldersHeader);
    }
    // Converts the integer ID into its resource name so the exception names the view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
