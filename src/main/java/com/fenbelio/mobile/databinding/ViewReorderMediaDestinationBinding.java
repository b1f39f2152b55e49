/*
 * Binds a merge layout holding a done text view and a RecyclerView into the parent given to
 * inflate. bind checks the done view first and then the list, and throws with the resource name of
 * the first one absent. The root is kept as a plain View.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenbelio.mobile.R;

/**
 * Binding for R.layout.view_reorder_media_destination, a merge layout inflated into
 * ReorderMediaDestinationView.
 */
public final class ViewReorderMediaDestinationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView doneButtonTextView;

  @NonNull
  public final RecyclerView recyclerView;

  private ViewReorderMediaDestinationBinding(@NonNull View rootView, @NonNull TextView doneButtonTextView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.doneButtonTextView = doneButtonTextView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReorderMediaDestinationBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the merged children straight to parent, because a merge layout cannot be inflated
    // without one.
    inflater.inflate(R.layout.view_reorder_media_destination, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewReorderMediaDestinationBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    missingId: {
      id = R.id.doneButtonTextView;
      TextView doneButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (doneButtonTextView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any view that contains both ids can be bound.
      return new ViewReorderMediaDestinationBinding(rootView, doneButtonTextView, recyclerView);
    }
    // getResourceName turns the int id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
