/*
 * Binds the search-user screen layout: inflate builds the tree, and bind finds the empty-results
 * label, loading progress bar, results list, search input and toolbar by id under the root
 * LinearLayout, storing them in final fields. The five lookups run in a fixed order, and the first
 * one that returns null ends binding with a NullPointerException naming that id, so a layout
 * missing several views reports just one. A returned binding therefore holds non-null references
 * in every field.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;

public final class SearchUserActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyResultsTextview;

  @NonNull
  public final ProgressBar loadingProgressbar;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final Toolbar toolbar;

  private SearchUserActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyResultsTextview, @NonNull ProgressBar loadingProgressbar,
      @NonNull RecyclerView recyclerview, @NonNull AppCompatEditText searchInput,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.emptyResultsTextview = emptyResultsTextview;
    this.loadingProgressbar = loadingProgressbar;
    this.recyclerview = recyclerview;
    this.searchInput = searchInput;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchUserActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchUserActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the flag decides attachment. A true flag with a null parent throws
    // a NullPointerException at addView.
    View root = inflater.inflate(R.layout.search_user_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchUserActivityBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Checked first, so if this id and later ones are all absent, the error names
      // empty_results_textview.
      id = R.id.empty_results_textview;
      TextView emptyResultsTextview = ViewBindings.findChildViewById(rootView, id);
      if (emptyResultsTextview == null) {
        break missingId;
      }

      id = R.id.loading_progressbar;
      ProgressBar loadingProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressbar == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.search_input;
      AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after every lookup has
      // passed.
      return new SearchUserActivityBinding((LinearLayout) rootView, emptyResultsTextview,
          loadingProgressbar, recyclerview, searchInput, toolbar);
    }
    // id still holds the value set just before the failing lookup. For example, it is
    // R.id.search_input when only the search input is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
