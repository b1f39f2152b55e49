/*
 * Wraps the fragment_profile_avatar_picker layout so callers get its root ConstraintLayout and
 * three child views as typed final fields instead of repeated lookups. Both inflate overloads
 * build the view tree and hand it to bind. Bind finds doneButton, profileImagesGrid and toolbar by
 * id and constructs the binding only when all three exist. Because every field is final, one
 * binding always refers to the same view tree.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.StableRecyclerView;

public final class FragmentProfileAvatarPickerBinding implements ViewBinding {

  /**
   * Kept private and reached through getRoot; it is the very view bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView doneButton;

  @NonNull
  public final StableRecyclerView profileImagesGrid;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so every instance comes from bind, which has already checked that none of these
   * arguments is null.
   */
  private FragmentProfileAvatarPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView doneButton, @NonNull StableRecyclerView profileImagesGrid,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.profileImagesGrid = profileImagesGrid;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileAvatarPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileAvatarPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. With attachToRoot false, inflate returns
    // the new root rather than the parent, and bind needs that root. The addView below attaches it
    // on request, so a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.fragment_profile_avatar_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileAvatarPickerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.doneButton;
      AppCompatTextView doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.profileImagesGrid;
      StableRecyclerView profileImagesGrid = ViewBindings.findChildViewById(rootView, id);
      if (profileImagesGrid == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; if the layout's root is not a
      // ConstraintLayout, this cast throws ClassCastException.
      return new FragmentProfileAvatarPickerBinding((ConstraintLayout) rootView, doneButton,
          profileImagesGrid, toolbar);
    }
    // The id left from the failed step is turned into its full resource name in package:type/entry
    // form, so the message names the exact view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
