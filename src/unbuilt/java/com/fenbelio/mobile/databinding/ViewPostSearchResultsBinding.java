/*
 * Binds a RecyclerView (recyclerview) and two ViewStubs (stub_results_empty, stub_results_error)
 * found beneath a caller-supplied view. Inflating adds the contents of the
 * view_post_search_results layout directly into the parent and then binds the parent. As a result,
 * getRoot returns the parent, and all three lookups search its subtree.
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

public final class ViewPostSearchResultsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * A ViewStub replaces itself when inflated, so this field and stubResultsError refer to the
   * stubs themselves, not to whatever empty or error views they later produce.
   */
  @NonNull
  public final ViewStub stubResultsEmpty;

  @NonNull
  public final ViewStub stubResultsError;

  private ViewPostSearchResultsBinding(@NonNull View rootView, @NonNull RecyclerView recyclerview,
      @NonNull ViewStub stubResultsEmpty, @NonNull ViewStub stubResultsError) {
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
  public static ViewPostSearchResultsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so if stub_results_error is the one missing, that is the
      // name reported below.
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.stub_results_empty;
      ViewStub stubResultsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (stubResultsEmpty == null) {
        break missingId;
      }

      id = R.id.stub_results_error;
      ViewStub stubResultsError = ViewBindings.findChildViewById(rootView, id);
      if (stubResultsError == null) {
        break missingId;
      }

      return new ViewPostSearchResultsBinding(rootView, recyclerview, stubResultsEmpty,
          stubResultsError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewPostSearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so a null parent is rejected with the message "parent"
    // before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent and ignores the returned view. bind then searches
    // parent, so the binding's root is the caller's own view.
    inflater.inflate(R.layout.view_post_search_results, parent);
    return bind(parent);
  }
}
