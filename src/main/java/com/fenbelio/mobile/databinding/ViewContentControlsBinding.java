/*
 * Inflates or wraps the content controls layout and holds its close button, item container,
 * progress bar, muted tags list and topics list. The inflate overloads create the tree detached,
 * add it to a parent only on request and hand the new root to bind. bind resolves the five
 * children in turn and builds the binding only when every one is found. Otherwise it throws with
 * the resource name of the first missing child.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.destinations.contentcontrols.presentation.view.tags.view.MutedTagsRecyclerView;

/**
 * Binding for view_content_controls: the close button, the progress shown until the topics load,
 * and the topics and muted tags lists.
 */
public final class ViewContentControlsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout contentControlsItemsContainer;

  @NonNull
  public final ProgressBar progress;

  /**
   * The field has the app's own MutedTagsRecyclerView type, so the view under tags_recycler_view
   * must be that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MutedTagsRecyclerView tagsRecyclerView;

  @NonNull
  public final RecyclerView topicsRecyclerView;

  private ViewContentControlsBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton,
      @NonNull LinearLayout contentControlsItemsContainer, @NonNull ProgressBar progress,
      @NonNull MutedTagsRecyclerView tagsRecyclerView, @NonNull RecyclerView topicsRecyclerView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.contentControlsItemsContainer = contentControlsItemsContainer;
    this.progress = progress;
    this.tagsRecyclerView = tagsRecyclerView;
    this.topicsRecyclerView = topicsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewContentControlsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller adds the root to a
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewContentControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's own root instead of parent, and
    // that root is the view bind must search under.
    View root = inflater.inflate(R.layout.view_content_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewContentControlsBinding bind(@NonNull View rootView) {
    int id;
    // Suppose content_controls_items_container is the first missing child. id was just set to it,
    // and the break jumps straight to the message lookup without trying progress or the lists.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.content_controls_items_container;
      LinearLayout contentControlsItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentControlsItemsContainer == null) {
        break missingId;
      }
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      id = R.id.tags_recycler_view;
      MutedTagsRecyclerView tagsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tagsRecyclerView == null) {
        break missingId;
      }
      id = R.id.topics_recycler_view;
      RecyclerView topicsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (topicsRecyclerView == null) {
        break missingId;
      }
      return new ViewContentControlsBinding((LinearLayout) rootView, closeButton,
          contentControlsItemsContainer, progress, tagsRecyclerView, topicsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
