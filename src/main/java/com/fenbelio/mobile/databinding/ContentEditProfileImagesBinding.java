/*
 * View binding for content_edit_profile_images, which holds the FrameLayout root and a
 * StableRecyclerView grid found by id. inflate inflates without attaching, adds the root to parent
 * when attachToParent is true, and then calls bind. bind throws NullPointerException naming the id
 * when the grid is absent.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.StableRecyclerView;

public final class ContentEditProfileImagesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final StableRecyclerView profileImagesGrid;

  private ContentEditProfileImagesBinding(@NonNull FrameLayout rootView,
      @NonNull StableRecyclerView profileImagesGrid) {
    this.rootView = rootView;
    this.profileImagesGrid = profileImagesGrid;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentEditProfileImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentEditProfileImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent even though attaching is deferred; attachToParent with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.content_edit_profile_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentEditProfileImagesBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a missing grid skip the constructor with id still holding the grid's
    // resource id for the message.
    missingId: {
      id = R.id.profile_images_grid;
      StableRecyclerView profileImagesGrid = rootView.findViewById(id);
      if (profileImagesGrid == null) {
        break missingId;
      }

      // The root element must be a FrameLayout; the grid is found inside it, not taken as the
      // root.
      return new ContentEditProfileImagesBinding((FrameLayout) rootView, profileImagesGrid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
