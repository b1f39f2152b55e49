/*
 * Binds the spaces header's merged views into a given parent. These are a top container, a logo
 * image, a RecyclerView, a headliner ad view and a plain indicator view. inflate attaches the
 * layout's children to the parent and binds against it. bind runs five lookups in a fixed order
 * and throws with the resource name of the first that fails.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.engine.ads.gam.views.HeadlinerAdView;

public final class ViewSpacesDestinationHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout spacesTopHeaderContainer;

  @NonNull
  public final ImageView imgurLogoImageView;

  @NonNull
  public final RecyclerView spacesHeaderRecyclerView;

  @NonNull
  public final HeadlinerAdView spacesHeaderHeadliner;

  /**
   * Typed as a plain View, so a view of any class with this id satisfies the lookup without a cast
   * failure.
   */
  @NonNull
  public final View userBattleIndicator;

  private ViewSpacesDestinationHeaderBinding(@NonNull View rootView, @NonNull ConstraintLayout spacesTopHeaderContainer, @NonNull ImageView imgurLogoImageView, @NonNull RecyclerView spacesHeaderRecyclerView, @NonNull HeadlinerAdView spacesHeaderHeadliner, @NonNull View userBattleIndicator) {
    this.rootView = rootView;
    this.spacesTopHeaderContainer = spacesTopHeaderContainer;
    this.imgurLogoImageView = imgurLogoImageView;
    this.spacesHeaderRecyclerView = spacesHeaderRecyclerView;
    this.spacesHeaderHeadliner = spacesHeaderHeadliner;
    this.userBattleIndicator = userBattleIndicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSpacesDestinationHeaderBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the merged children to parent, and the returned root is parent itself.
    inflater.inflate(R.layout.view_spaces_destination_header, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSpacesDestinationHeaderBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    missingId: {
      id = R.id.spaces_top_header_container;
      // If this id is on a view that is not a ConstraintLayout, this assignment throws
      // ClassCastException.
      ConstraintLayout spacesTopHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (spacesTopHeaderContainer == null) {
        break missingId;
      }

      id = R.id.imgur_logo_image_view;
      ImageView imgurLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (imgurLogoImageView == null) {
        break missingId;
      }

      id = R.id.spaces_header_recycler_view;
      RecyclerView spacesHeaderRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (spacesHeaderRecyclerView == null) {
        break missingId;
      }

      id = R.id.spaces_header_headliner;
      // The lookup order decides the report. If both this view and spaces_header_recycler_view are
      // absent, only the recycler view's id is named.
      HeadlinerAdView spacesHeaderHeadliner = ViewBindings.findChildViewById(rootView, id);
      if (spacesHeaderHeadliner == null) {
        break missingId;
      }

      id = R.id.user_battle_indicator;
      View userBattleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (userBattleIndicator == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views, so no field is null.
      return new ViewSpacesDestinationHeaderBinding(rootView, spacesTopHeaderContainer, imgurLogoImageView, spacesHeaderRecyclerView, spacesHeaderHeadliner, userBattleIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
