/*
 * Wraps the post preview fragment's layout, whose root view is itself a
 * PostPreviewDestinationView. inflate builds the view without attaching it, adds it to parent only
 * when asked and passes it to bind, which casts it to that type.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.PostPreviewDestinationView;

/**
 * Binding for R.layout.view_post_preview_destination_fragment, whose root is the post preview's view.
 */
public final class ViewPostPreviewDestinationFragmentBinding implements ViewBinding {
  @NonNull
  private final PostPreviewDestinationView rootView;

  private ViewPostPreviewDestinationFragmentBinding(@NonNull PostPreviewDestinationView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public PostPreviewDestinationView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPostPreviewDestinationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root; a non-null parent still
    // supplies its layout params.
    View root = inflater.inflate(R.layout.view_post_preview_destination_fragment, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPostPreviewDestinationFragmentBinding bind(@NonNull View rootView) {
    return new ViewPostPreviewDestinationFragmentBinding((PostPreviewDestinationView) rootView);
  }
}
