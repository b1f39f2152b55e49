/*
 * Binds the spaces destination's merged views into a given parent. These are an AppBarLayout, a
 * collapsing header, a content RecyclerView of its own type and an animation view for a promoted
 * post. inflate adds the layout's children to the parent and binds against it. bind looks the four
 * views up in order and throws with the name of the first one missing.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.animation.AnimatedAdAnimationView;
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.SpacesContentStreamRecyclerView;
import com.fenbelio.mobile.destinations.spaces.presentation.view.header.view.SpacesHeaderStreamCollapsingLayout;
import com.google.android.material.appbar.AppBarLayout;

/**
 * No public field is null after construction, since bind calls the constructor only when all four
 * lookups succeed.
 */
public final class ViewSpacesDestinationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final SpacesHeaderStreamCollapsingLayout spacesHeader;

  @NonNull
  public final SpacesContentStreamRecyclerView spacesStreamRecyclerView;

  @NonNull
  public final AnimatedAdAnimationView promotedPostAnimationView;

  private ViewSpacesDestinationBinding(@NonNull View rootView, @NonNull AppBarLayout appBar, @NonNull SpacesHeaderStreamCollapsingLayout spacesHeader, @NonNull SpacesContentStreamRecyclerView spacesStreamRecyclerView, @NonNull AnimatedAdAnimationView promotedPostAnimationView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.spacesHeader = spacesHeader;
    this.spacesStreamRecyclerView = spacesStreamRecyclerView;
    this.promotedPostAnimationView = promotedPostAnimationView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSpacesDestinationBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null here.
    inflater.inflate(R.layout.view_spaces_destination, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSpacesDestinationBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.spaces_header;
      SpacesHeaderStreamCollapsingLayout spacesHeader = ViewBindings.findChildViewById(rootView, id);
      if (spacesHeader == null) {
        break missingId;
      }

      id = R.id.spaces_stream_recycler_view;
      // If this id is on a view whose class is not SpacesContentStreamRecyclerView, the implicit
      // cast throws ClassCastException.
      SpacesContentStreamRecyclerView spacesStreamRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (spacesStreamRecyclerView == null) {
        break missingId;
      }

      id = R.id.promoted_post_animation_view;
      // Looked up last, so it is reported missing only when the other three were all found.
      AnimatedAdAnimationView promotedPostAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (promotedPostAnimationView == null) {
        break missingId;
      }

      return new ViewSpacesDestinationBinding(rootView, appBar, spacesHeader, spacesStreamRecyclerView, promotedPostAnimationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
