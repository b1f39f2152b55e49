/*
 * Binds the snackpack featured header: a FrameLayout root holding an image and title and subtitle
 * text views. bind finds the three children in order and either returns a binding with all of them
 * or throws naming the first absent ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;

public final class ItemSnackpackFeaturedHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView imageview;

  @NonNull
  public final TextView subtitleTextview;

  @NonNull
  public final TextView titleTextview;

  private ItemSnackpackFeaturedHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView imageview, @NonNull TextView subtitleTextview,
      @NonNull TextView titleTextview) {
    this.rootView = rootView;
    this.imageview = imageview;
    this.subtitleTextview = subtitleTextview;
    this.titleTextview = titleTextview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSnackpackFeaturedHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSnackpackFeaturedHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the header root; attachToParent true then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_snackpack_featured_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSnackpackFeaturedHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Failed lookups set id and break here, skipping the remaining searches and the return.
    missingId: {
      AppCompatImageView imageview = ViewBindings.findChildViewById(rootView, R.id.imageview);
      if (imageview == null) {
        id = R.id.imageview;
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

      // The root cast to FrameLayout happens last, after all children are found; a root of another
      // type throws ClassCastException rather than the missing-view error.
      return new ItemSnackpackFeaturedHeaderBinding((FrameLayout) rootView, imageview,
          subtitleTextview, titleTextview);
    }
    // If imageview and title_textview are present but subtitle_textview is not, id holds the
    // subtitle ID and the message names it as package:id/subtitle_textview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
