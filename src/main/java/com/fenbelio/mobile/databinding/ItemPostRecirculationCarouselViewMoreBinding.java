/*
 * Binds item_post_recirculation_carousel_view_more, a FrameLayout root with a single title text
 * view. inflate builds the root detached, adds it to the parent on request, and calls bind. bind
 * finds the title by id or throws with that id's name.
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

public final class ItemPostRecirculationCarouselViewMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public static ItemPostRecirculationCarouselViewMoreBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the caller must place the returned root in a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostRecirculationCarouselViewMoreBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the FrameLayout root; addView attaches it only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_post_recirculation_carousel_view_more, parent, false);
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

  private ItemPostRecirculationCarouselViewMoreBinding(@NonNull FrameLayout rootView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @NonNull
  public static ItemPostRecirculationCarouselViewMoreBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the missing view.
    int id;
    missingId: {
      // This is the only required child; any view of TextView type or a subclass with this id
      // satisfies it.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemPostRecirculationCarouselViewMoreBinding((FrameLayout) rootView, title);
    }
    // With a single lookup, id here is always R.id.title, the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
