/*
 * Collects the eight required views of the meme composition layout. These are two
 * SelectionChangeEditText fields and their two MemegenTextView labels, a Space, the
 * FitWidthSubsamplingScaleImageView, the FrameLayout holding the meme, and a next-button TextView.
 * inflate adds the layout into a non-null caller-supplied parent and binds that parent, so the
 * parent is the root. bind looks up the ids in alphabetical order of their names, bottom ones
 * first, and throws at the first absent one, naming it.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.FitWidthSubsamplingScaleImageView;
import com.fenbelio.mobile.common.ui.view.edittext.SelectionChangeEditText;
import com.fenbelio.mobile.destinations.memegen.presentation.view.MemegenTextView;

/**
 * Holds the views of view_memegen_composition (the meme composition: the image with its top and bottom text, their edit fields and the next button), a merge layout inflated into its parent.
 */
public final class ViewMemegenCompositionBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, so getRoot returns a container that may also hold views
   * other than this layout's.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final SelectionChangeEditText bottomEditText;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final MemegenTextView bottomTextView;

  @NonNull
  public final FitWidthSubsamplingScaleImageView imageView;

  @NonNull
  public final FrameLayout memeContainer;

  @NonNull
  public final TextView nextButtonTextView;

  @NonNull
  public final SelectionChangeEditText topEditText;

  @NonNull
  public final MemegenTextView topTextView;

  private ViewMemegenCompositionBinding(@NonNull View rootView, @NonNull SelectionChangeEditText bottomEditText, @NonNull Space bottomSpace, @NonNull MemegenTextView bottomTextView, @NonNull FitWidthSubsamplingScaleImageView imageView, @NonNull FrameLayout memeContainer, @NonNull TextView nextButtonTextView, @NonNull SelectionChangeEditText topEditText, @NonNull MemegenTextView topTextView) {
    this.rootView = rootView;
    this.bottomEditText = bottomEditText;
    this.bottomSpace = bottomSpace;
    this.bottomTextView = bottomTextView;
    this.imageView = imageView;
    this.memeContainer = memeContainer;
    this.nextButtonTextView = nextButtonTextView;
    this.topEditText = topEditText;
    this.topTextView = topTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMemegenCompositionBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent is rejected before inflating, because the parent is also what gets bound.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches to parent, so the views are found below by searching its descendants.
    inflater.inflate(R.layout.view_memegen_composition, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMemegenCompositionBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id set to that lookup's id, skipping the constructor
    // call.
    missingId: {
      id = R.id.bottom_edit_text;
      SelectionChangeEditText bottomEditText = ViewBindings.findChildViewById(rootView, id);
      if (bottomEditText == null) {
        break missingId;
      }
      // The Space is bound like any other view, so removing it from the layout makes bind throw
      // even though a Space draws nothing.
      id = R.id.bottom_space;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }
      id = R.id.bottom_text_view;
      MemegenTextView bottomTextView = ViewBindings.findChildViewById(rootView, id);
      if (bottomTextView == null) {
        break missingId;
      }
      // Assigning to FitWidthSubsamplingScaleImageView checks the found view's type. A different
      // class under image_view raises a ClassCastException rather than the missing-view error.
      id = R.id.image_view;
      FitWidthSubsamplingScaleImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      id = R.id.meme_container;
      FrameLayout memeContainer = ViewBindings.findChildViewById(rootView, id);
      if (memeContainer == null) {
        break missingId;
      }
      id = R.id.next_button_text_view;
      TextView nextButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (nextButtonTextView == null) {
        break missingId;
      }
      id = R.id.top_edit_text;
      SelectionChangeEditText topEditText = ViewBindings.findChildViewById(rootView, id);
      if (topEditText == null) {
        break missingId;
      }
      id = R.id.top_text_view;
      MemegenTextView topTextView = ViewBindings.findChildViewById(rootView, id);
      if (topTextView == null) {
        break missingId;
      }
      // Reached only when all eight lookups succeed.
      return new ViewMemegenCompositionBinding(rootView, bottomEditText, bottomSpace, bottomTextView, imageView, memeContainer, nextButtonTextView, topEditText, topTextView);
    }
    // For example, if only top_text_view is missing, the first seven lookups pass, id is
    // R.id.top_text_view, and the message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
