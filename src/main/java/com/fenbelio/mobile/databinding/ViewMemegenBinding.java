/*
 * Ties together the meme generator's three child views after they are inflated into a
 * caller-supplied parent, which becomes the root. inflate rejects a null parent, adds the layout's
 * views and calls bind on the parent. bind finds the three views in order and, at the first
 * missing one, throws a NullPointerException with that id's resource name.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.destinations.memegen.presentation.view.MemegenCompositionView;
import com.fenbelio.mobile.destinations.memegen.presentation.view.MemegenSelectionView;

/**
 * Holds the views of view_memegen (the meme generator screen: the template selection, the composition over it, and the back button), a merge layout inflated into its parent.
 */
public final class ViewMemegenBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final MemegenCompositionView memegenCompositionView;

  @NonNull
  public final MemegenSelectionView memegenSelectionView;

  private ViewMemegenBinding(@NonNull View rootView, @NonNull ImageView backButton, @NonNull MemegenCompositionView memegenCompositionView, @NonNull MemegenSelectionView memegenSelectionView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.memegenCompositionView = memegenCompositionView;
    this.memegenSelectionView = memegenSelectionView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMemegenBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_memegen, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMemegenBinding bind(@NonNull View rootView) {
    // Each lookup's id is recorded before the lookup runs, so after a break id names the view that
    // was missing.
    int id;
    // Breaking out of this block skips the return and falls through to the error path below.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      // For example, if back_button is found but memegen_composition_view is not, id is
      // R.id.memegen_composition_view when the block exits.
      id = R.id.memegen_composition_view;
      MemegenCompositionView memegenCompositionView = ViewBindings.findChildViewById(rootView, id);
      if (memegenCompositionView == null) {
        break missingId;
      }
      id = R.id.memegen_selection_view;
      MemegenSelectionView memegenSelectionView = ViewBindings.findChildViewById(rootView, id);
      if (memegenSelectionView == null) {
        break missingId;
      }
      return new ViewMemegenBinding(rootView, backButton, memegenCompositionView, memegenSelectionView);
    }
    // Resolves the numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
