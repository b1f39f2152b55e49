/*
 * Binds item_post_recirculation_carousel, whose root is a PostRecirculationCarouselView with no
 * child lookups. bind only casts the given view, so rootView and carouselList are one object.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.view.PostRecirculationCarouselView;

public final class ItemPostRecirculationCarouselBinding implements ViewBinding {
  @NonNull
  private final PostRecirculationCarouselView rootView;

  @NonNull
  public final PostRecirculationCarouselView carouselList;

  @NonNull
  public static ItemPostRecirculationCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root stays detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostRecirculationCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the carousel root itself, which bind then casts.
    View root = inflater.inflate(R.layout.item_post_recirculation_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public PostRecirculationCarouselView getRoot() {
    return rootView;
  }

  private ItemPostRecirculationCarouselBinding(@NonNull PostRecirculationCarouselView rootView,
      @NonNull PostRecirculationCarouselView carouselList) {
    this.rootView = rootView;
    this.carouselList = carouselList;
  }

  @NonNull
  public static ItemPostRecirculationCarouselBinding bind(@NonNull View rootView) {
    // Throws NullPointerException with the message "rootView" instead of failing later in the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the carousel, so a root of any other class throws ClassCastException; both
    // fields then hold the same view.
    PostRecirculationCarouselView carouselList = (PostRecirculationCarouselView) rootView;
    return new ItemPostRecirculationCarouselBinding((PostRecirculationCarouselView) rootView,
        carouselList);
  }
}
