/*
 * Binds the profile comments tab after its merge layout is inflated into a parent. inflate refuses
 * a null parent, inflates into it and passes it to bind, which finds the loading view, the list
 * and the three state stubs in that order. Only when all five exist does bind build the binding,
 * casting the root to ViewGroup; the first missing one makes it throw with that view's resource
 * name.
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

/**
 * Binding for R.layout.view_profile_comments. The comments tab of a profile (ProfileCommentsView): its
 * loading view, the comments list and the stubs of its empty, error and logged-out states.
 */
public final class ViewProfileCommentsBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  /**
   * A plain View, so any view type can carry the id profile_loading_view.
   */
  @NonNull
  public final View profileLoadingView;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Each stub field keeps the ViewStub itself; once the stub is inflated it leaves the hierarchy
   * and this field no longer points at the shown view.
   */
  @NonNull
  public final ViewStub stubProfileEmpty;

  @NonNull
  public final ViewStub stubProfileError;

  @NonNull
  public final ViewStub stubProfileLoggedOut;

  private ViewProfileCommentsBinding(@NonNull ViewGroup rootView, @NonNull View profileLoadingView, @NonNull RecyclerView recyclerview, @NonNull ViewStub stubProfileEmpty, @NonNull ViewStub stubProfileError, @NonNull ViewStub stubProfileLoggedOut) {
    this.rootView = rootView;
    this.profileLoadingView = profileLoadingView;
    this.recyclerview = recyclerview;
    this.stubProfileEmpty = stubProfileEmpty;
    this.stubProfileError = stubProfileError;
    this.stubProfileLoggedOut = stubProfileLoggedOut;
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  /**
   * The layout's root is a merge tag: its views are added to parent, which becomes the root.
   */
  @NonNull
  public static ViewProfileCommentsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_profile_comments, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewProfileCommentsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.profile_loading_view;
      View profileLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (profileLoadingView == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // Example: a layout with the loading view and list but no stub_profile_empty stops here, and
      // stub_profile_error and stub_profile_logged_out are never looked up.
      id = R.id.stub_profile_empty;
      ViewStub stubProfileEmpty = ViewBindings.findChildViewById(rootView, id);
      if (stubProfileEmpty == null) {
        break missingId;
      }

      id = R.id.stub_profile_error;
      ViewStub stubProfileError = ViewBindings.findChildViewById(rootView, id);
      if (stubProfileError == null) {
        break missingId;
      }

      id = R.id.stub_profile_logged_out;
      ViewStub stubProfileLoggedOut = ViewBindings.findChildViewById(rootView, id);
      if (stubProfileLoggedOut == null) {
        break missingId;
      }

      // The root is cast to ViewGroup because getRoot returns that type.
      return new ViewProfileCommentsBinding((ViewGroup) rootView, profileLoadingView, recyclerview, stubProfileEmpty, stubProfileError, stubProfileLoggedOut);
    }
    // getResourceName turns the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
