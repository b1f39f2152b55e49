/*
 * Binds the post detail screen's post list, its not-loaded view and its upvote view once their
 * merge layout has been inflated into a parent. inflate checks parent, inflates into it and hands
 * it to bind, which looks the three views up in a fixed order and builds the binding only when all
 * three are found; otherwise it throws naming the first id it could not find.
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
import com.fenbelio.mobile.common.ui.view.upvoteView.UpvoteView;
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.view.PostNotLoadView;

/**
 * Every field is set once by bind and never changes, so the binding reflects the views present
 * when it was made.
 */
public final class ViewPostDetailBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView postStreamRecyclerView;

  @NonNull
  public final PostNotLoadView postNotLoadView;

  @NonNull
  public final UpvoteView upvoteView;

  private ViewPostDetailBinding(@NonNull View rootView, @NonNull RecyclerView postStreamRecyclerView, @NonNull PostNotLoadView postNotLoadView, @NonNull UpvoteView upvoteView) {
    this.rootView = rootView;
    this.postStreamRecyclerView = postStreamRecyclerView;
    this.postNotLoadView = postNotLoadView;
    this.upvoteView = upvoteView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPostDetailBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_post_detail, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPostDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.post_stream_recycler_view;
      RecyclerView postStreamRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (postStreamRecyclerView == null) {
        break missingId;
      }

      // Example: with the post list present but the not-loaded view absent, the block breaks here
      // and the message names post_not_load_view; upvote_view is never searched.
      id = R.id.post_not_load_view;
      PostNotLoadView postNotLoadView = ViewBindings.findChildViewById(rootView, id);
      if (postNotLoadView == null) {
        break missingId;
      }

      id = R.id.upvote_view;
      UpvoteView upvoteView = ViewBindings.findChildViewById(rootView, id);
      if (upvoteView == null) {
        break missingId;
      }

      return new ViewPostDetailBinding(rootView, postStreamRecyclerView, postNotLoadView, upvoteView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
