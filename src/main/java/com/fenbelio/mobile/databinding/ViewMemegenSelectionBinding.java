/*
 * Gives typed access to the template grid's RecyclerView after its merge layout is inflated into a
 * parent. inflate adds the layout's views to parent and then hands parent to bind, which finds the
 * RecyclerView among the views under parent; the parent thus becomes the binding's root.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenbelio.mobile.R;

/**
 * Holds the views of view_memegen_selection (the meme template grid), a merge layout inflated into its parent.
 */
public final class ViewMemegenSelectionBinding implements ViewBinding {
  /**
   * When built through inflate, this is the parent the layout was merged into, not a view created
   * from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView memeSelectionRecyclerView;

  private ViewMemegenSelectionBinding(@NonNull View rootView, @NonNull RecyclerView memeSelectionRecyclerView) {
    this.rootView = rootView;
    this.memeSelectionRecyclerView = memeSelectionRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMemegenSelectionBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail here with the message parent, before any
    // inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_memegen_selection, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMemegenSelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.meme_selection_recycler_view;
      RecyclerView memeSelectionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (memeSelectionRecyclerView == null) {
        break missingId;
      }
      return new ViewMemegenSelectionBinding(rootView, memeSelectionRecyclerView);
    }
    // Reached only when the lookup broke out; id still holds the id of the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
