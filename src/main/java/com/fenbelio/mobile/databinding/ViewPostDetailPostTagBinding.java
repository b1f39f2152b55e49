/*
 * Binds a post tag's title, follow toggle and overlay once their merge layout has been inflated
 * into a parent. inflate refuses a null parent, inflates into it and passes it to bind, which
 * finds the three views in order and either returns the binding or throws with the name of the
 * first one missing.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.FollowToggleView;

public final class ViewPostDetailPostTagBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tagTitleTextView;

  @NonNull
  public final FollowToggleView tagFollowView;

  /**
   * Typed as a plain View, so bind accepts any view type under the id tag_overlay.
   */
  @NonNull
  public final View tagOverlay;

  private ViewPostDetailPostTagBinding(@NonNull View rootView, @NonNull TextView tagTitleTextView, @NonNull FollowToggleView tagFollowView, @NonNull View tagOverlay) {
    this.rootView = rootView;
    this.tagTitleTextView = tagTitleTextView;
    this.tagFollowView = tagFollowView;
    this.tagOverlay = tagOverlay;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPostDetailPostTagBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_post_detail_post_tag, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPostDetailPostTagBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump past the return to the shared error path, with id
    // still holding the id that failed.
    missingId: {
      id = R.id.tag_title_text_view;
      TextView tagTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (tagTitleTextView == null) {
        break missingId;
      }

      id = R.id.tag_follow_view;
      FollowToggleView tagFollowView = ViewBindings.findChildViewById(rootView, id);
      if (tagFollowView == null) {
        break missingId;
      }

      id = R.id.tag_overlay;
      View tagOverlay = ViewBindings.findChildViewById(rootView, id);
      if (tagOverlay == null) {
        break missingId;
      }

      return new ViewPostDetailPostTagBinding(rootView, tagTitleTextView, tagFollowView, tagOverlay);
    }
    // If, say, only tag_follow_view is missing, id equals R.id.tag_follow_view here and its
    // resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
