/*
 * Binds the view_user_search_results layout, which holds a RecyclerView and two ViewStubs for the
 * empty and error states. inflate puts the layout's views straight into parent and binds parent,
 * so parent becomes the root and the three children are looked up under it.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;

public final class ViewUserSearchResultsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * A ViewStub replaces itself in the hierarchy once inflated. After that this reference no longer
   * sits under the root and cannot be inflated again.
   */
  @NonNull
  public final ViewStub stubResultsEmpty;

  @NonNull
  public final ViewStub stubResultsError;

  private ViewUserSearchResultsBinding(@NonNull View rootView,
      @NonNull RecyclerView recyclerview, @NonNull ViewStub stubResultsEmpty,
      @NonNull ViewStub stubResultsError) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
    this.stubResultsEmpty = stubResultsEmpty;
    this.stubResultsError = stubResultsError;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserSearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Binding parent rather than the returned view works because this inflate overload attaches
    // the content to parent.
    inflater.inflate(R.layout.view_user_search_results, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewUserSearchResultsBinding bind(@NonNull View rootView) {
    // Reports the first missing child view by its resource name.
    int id;
    // Lookups run as recyclerview, stub_results_empty, then stub_results_error, and the first null
    // breaks out with id set to that view. For example, if only stub_results_error is absent, the
    // message names it.
    missingId: {
      id = R.id.recyclerview;
      RecyclerView recyclerview = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.stub_results_empty;
      ViewStub stubResultsEmpty = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (stubResultsEmpty == null) {
        break missingId;
      }

      id = R.id.stub_results_error;
      ViewStub stubResultsError = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (stubResultsError == null) {
        break missingId;
      }

      return new ViewUserSearchResultsBinding(rootView, recyclerview, stubResultsEmpty,
          stubResultsError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
