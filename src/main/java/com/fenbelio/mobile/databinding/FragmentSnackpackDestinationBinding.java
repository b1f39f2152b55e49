/*
 * Binds the snackpack destination layout, whose root is a BetterViewAnimator that also serves as
 * the view switcher. inflate creates the tree without attaching it. bind then resolves the loading
 * indicator, the snacks container and the recycler in that order, stopping at the first one that
 * is missing. The fields are final and set once, so the binding reflects the tree as it was at
 * bind time.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.BetterViewAnimator;
import com.fenbelio.mobile.common.ui.view.ImgurLoadingProgressBar;
import com.fenbelio.mobile.destinations.snacks.presentation.legacy.SnacksRecyclerView;

public final class FragmentSnackpackDestinationBinding implements ViewBinding {
  @NonNull
  private final BetterViewAnimator rootView;

  @NonNull
  public final ImgurLoadingProgressBar loadingIndicator;

  @NonNull
  public final CoordinatorLayout snacksContainer;

  @NonNull
  public final SnacksRecyclerView snacksRecycler;

  @NonNull
  public final BetterViewAnimator viewSwitcher;

  private FragmentSnackpackDestinationBinding(@NonNull BetterViewAnimator rootView,
      @NonNull ImgurLoadingProgressBar loadingIndicator,
      @NonNull CoordinatorLayout snacksContainer, @NonNull SnacksRecyclerView snacksRecycler,
      @NonNull BetterViewAnimator viewSwitcher) {
    this.rootView = rootView;
    this.loadingIndicator = loadingIndicator;
    this.snacksContainer = snacksContainer;
    this.snacksRecycler = snacksRecycler;
    this.viewSwitcher = viewSwitcher;
  }

  @Override
  @NonNull
  public BetterViewAnimator getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSnackpackDestinationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSnackpackDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done below so the root, not the parent,
    // is what gets bound. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_snackpack_destination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSnackpackDestinationBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup stores its ID and breaks out of this block to the throw below; with two
    // views missing, only the first one checked is reported.
    missingId: {
      ImgurLoadingProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, R.id.loading_indicator);
      if (loadingIndicator == null) {
        id = R.id.loading_indicator;
        break missingId;
      }

      CoordinatorLayout snacksContainer = ViewBindings.findChildViewById(rootView, R.id.snacks_container);
      if (snacksContainer == null) {
        id = R.id.snacks_container;
        break missingId;
      }

      SnacksRecyclerView snacksRecycler = ViewBindings.findChildViewById(rootView, R.id.snacks_recycler);
      if (snacksRecycler == null) {
        id = R.id.snacks_recycler;
        break missingId;
      }

      // No lookup here: the switcher is the root itself, so it cannot be missing, though the cast
      // fails if the layout root is another type.
      BetterViewAnimator viewSwitcher = (BetterViewAnimator) rootView;

      return new FragmentSnackpackDestinationBinding((BetterViewAnimator) rootView,
          loadingIndicator, snacksContainer, snacksRecycler, viewSwitcher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
