/*
 * Wraps the views of a profile posts layout whose root is a merge tag, so the binding's root is
 * the parent the views were inflated into. inflate attaches the layout's children to that parent
 * and hands the parent to bind. bind looks up the loading view, the grid and four view stubs in a
 * fixed order, and throws naming the first id it cannot find.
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
 * Binding for R.layout.view_profile_posts. The posts grid of a profile tab, its loading
 * view and the stubs of its empty, error and logged-out states.
 */
public final class ViewProfilePostsBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final View profileLoading;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final ViewStub stubProfileEmpty;

  @NonNull
  public final ViewStub stubProfileError;

  @NonNull
  public final ViewStub stubProfileLoggedOut;

  @NonNull
  public final ViewStub stubProfilePostsEmpty;

  /**
   * Reached only through bind, after every lookup has returned a non-null view.
   */
  private ViewProfilePostsBinding(@NonNull ViewGroup rootView, @NonNull View profileLoading, @NonNull RecyclerView recyclerview, @NonNull ViewStub stubProfileEmpty, @NonNull ViewStub stubProfileError, @NonNull ViewStub stubProfileLoggedOut, @NonNull ViewStub stubProfilePostsEmpty) {
    this.rootView = rootView;
    this.profileLoading = profileLoading;
    this.recyclerview = recyclerview;
    this.stubProfileEmpty = stubProfileEmpty;
    this.stubProfileError = stubProfileError;
    this.stubProfileLoggedOut = stubProfileLoggedOut;
    this.stubProfilePostsEmpty = stubProfilePostsEmpty;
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
  public static ViewProfilePostsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The annotation does not stop a null from Java callers, so this fails early with the message
    // "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this overload attaches the inflated children to it, which a merge
    // layout requires.
    inflater.inflate(R.layout.view_profile_posts, parent);
    // Binding against parent works because the merged children now sit under it.
    return bind(parent);
  }

  @NonNull
  public static ViewProfilePostsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.profile_loading;
      View profileLoading = ViewBindings.findChildViewById(rootView, id);
      if (profileLoading == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      // The generic lookup is cast to the declared type on assignment. An id on a view of another
      // class therefore throws ClassCastException here instead of yielding null.
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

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

      id = R.id.stub_profile_posts_empty;
      ViewStub stubProfilePostsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (stubProfilePostsEmpty == null) {
        break missingId;
      }

      // Needs rootView to be a ViewGroup, since any other view type fails this cast.
      return new ViewProfilePostsBinding((ViewGroup) rootView, profileLoading, recyclerview, stubProfileEmpty, stubProfileError, stubProfileLoggedOut, stubProfilePostsEmpty);
    }
    // Only the first missing id is reported. If both recyclerview and stub_profile_error are
    // absent, the message names recyclerview, because its lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
