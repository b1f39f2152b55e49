/*
 * Binds a single tag item of the feed post footer; its root is a TagPillShadowFrameLayout and its
 * one required child is the tag TextView. Both inflate overloads end in bind, which throws a
 * NullPointerException if that child is absent.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.TagPillShadowFrameLayout;

public final class IncludeFeedPostTagAndMetaFooterTagItemBinding implements ViewBinding {
  @NonNull
  private final TagPillShadowFrameLayout rootView;

  @NonNull
  public final TextView tagTv;

  private IncludeFeedPostTagAndMetaFooterTagItemBinding(
      @NonNull TagPillShadowFrameLayout rootView, @NonNull TextView tagTv) {
    this.rootView = rootView;
    this.tagTv = tagTv;
  }

  @Override
  @NonNull
  public TagPillShadowFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFeedPostTagAndMetaFooterTagItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Use this overload when no container is known; the view comes back detached, with no layout
    // params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFeedPostTagAndMetaFooterTagItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when attachToParent is true, so layout params come from parent and
    // the view is added only in the step below.
    View root = inflater.inflate(R.layout.include_feed_post_tag_and_meta_footer_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFeedPostTagAndMetaFooterTagItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the tag text is absent, the block is left with id still set to tag_tv for the error
      // message.
      id = R.id.tag_tv;
      TextView tagTv = ViewBindings.findChildViewById(rootView, id);
      if (tagTv == null) {
        break missingId;
      }

      // The root must be a TagPillShadowFrameLayout; any other root type throws a
      // ClassCastException here.
      return new IncludeFeedPostTagAndMetaFooterTagItemBinding((TagPillShadowFrameLayout) rootView,
          tagTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
