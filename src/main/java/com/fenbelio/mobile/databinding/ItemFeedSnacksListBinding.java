/*
 * Binds the snacks list feed item: a FrameLayout root holding an image, a RecyclerView, and title
 * and subtitle text views. bind takes the container from the root itself and searches for the four
 * children in turn, throwing on the first one that is missing. A returned binding therefore has
 * every field set.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;

public final class ItemFeedSnacksListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatImageView imageview;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView subtitleTextview;

  @NonNull
  public final TextView titleTextview;

  private ItemFeedSnacksListBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull AppCompatImageView imageview, @NonNull RecyclerView recyclerview,
      @NonNull TextView subtitleTextview, @NonNull TextView titleTextview) {
    this.rootView = rootView;
    this.container = container;
    this.imageview = imageview;
    this.recyclerview = recyclerview;
    this.subtitleTextview = subtitleTextview;
    this.titleTextview = titleTextview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedSnacksListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedSnacksListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the return value as the item root; attaching afterwards needs a
    // non-null parent whenever the flag is true.
    View root = inflater.inflate(R.layout.item_feed_snacks_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedSnacksListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the root cast to FrameLayout, not a lookup, so it is never reported
      // missing; a root of another type fails this cast with ClassCastException.
      FrameLayout container = (FrameLayout) rootView;

      // Order matters only for the error: imageview, recyclerview, subtitle_textview, then
      // title_textview, and only the first absent ID is named.
      AppCompatImageView imageview = ViewBindings.findChildViewById(rootView, R.id.imageview);
      if (imageview == null) {
        id = R.id.imageview;
        break missingId;
      }

      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, R.id.recyclerview);
      if (recyclerview == null) {
        id = R.id.recyclerview;
        break missingId;
      }

      TextView subtitleTextview = ViewBindings.findChildViewById(rootView, R.id.subtitle_textview);
      if (subtitleTextview == null) {
        id = R.id.subtitle_textview;
        break missingId;
      }

      TextView titleTextview = ViewBindings.findChildViewById(rootView, R.id.title_textview);
      if (titleTextview == null) {
        id = R.id.title_textview;
        break missingId;
      }

      return new ItemFeedSnacksListBinding((FrameLayout) rootView, container, imageview,
          recyclerview, subtitleTextview, titleTextview);
    }
    // For example, if only the title view is missing, all three earlier lookups pass and the
    // message ends in the full resource name of title_textview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
