/*
 * Wraps the item_space_snacks layout so callers get typed references to its state view, recycler
 * view and swipe-refresh view instead of calling findViewById. Both inflate overloads build the
 * view tree and pass its root to bind. bind resolves each required child by ID and fails fast with
 * the name of the first one it cannot find. The layout's root FrameLayout doubles as
 * snacksContainer, so the two refer to the same view.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.snacks.SnacksRecyclerView;

public final class ItemSpaceSnacksBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View onScreenStateView;

  @NonNull
  public final FrameLayout snacksContainer;

  @NonNull
  public final SnacksRecyclerView snacksRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private ItemSpaceSnacksBinding(@NonNull FrameLayout rootView, @NonNull View onScreenStateView,
      @NonNull FrameLayout snacksContainer, @NonNull SnacksRecyclerView snacksRecyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.onScreenStateView = onScreenStateView;
    this.snacksContainer = snacksContainer;
    this.snacksRecyclerView = snacksRecyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpaceSnacksBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpaceSnacksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses parent to create the root's layout params.
    // Attaching is then done by hand, so parent must be non-null whenever attachToParent is true,
    // or addView throws.
    View root = inflater.inflate(R.layout.item_space_snacks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpaceSnacksBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // Each lookup stores its ID before searching, so breaking out of this block leaves id on the
    // view that was missing. The lookup order decides which view is reported when several are
    // absent.
    missingId: {
      id = R.id.onScreenStateView;
      View onScreenStateView = ViewBindings.findChildViewById(rootView, id);
      if (onScreenStateView == null) {
        break missingId;
      }

      // There is no lookup here because the root itself is the container. The cast throws
      // ClassCastException if bind receives a view that is not a FrameLayout.
      FrameLayout snacksContainer = (FrameLayout) rootView;

      id = R.id.snacksRecyclerView;
      SnacksRecyclerView snacksRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (snacksRecyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new ItemSpaceSnacksBinding((FrameLayout) rootView, onScreenStateView, snacksContainer,
          snacksRecyclerView, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
