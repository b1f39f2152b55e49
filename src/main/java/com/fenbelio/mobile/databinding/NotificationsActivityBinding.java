/*
 * Holds typed references to the views of the notifications_activity layout, so callers do not
 * repeat id lookups. Callers either inflate the layout with inflate, which passes the new tree to
 * bind, or pass an existing tree straight to bind. bind looks up each required child, wraps the
 * bottom bar in its own MainBottomBarBinding and only then builds the holder. The fields are final
 * and set once, so a binding always refers to the tree it was bound to.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.gallery.feed.GradientStatusBarView;
import com.fenbelio.mobile.notifications.TogglePagingViewPager;

public final class NotificationsActivityBinding {
  private final ConstraintLayout rootView;

  /**
   * The bottom bar's own child views are reached through this nested binding, not through fields
   * of this class.
   */
  public final MainBottomBarBinding mainBottomBar;

  public final ImageView settingsButton;

  public final GradientStatusBarView statusBar;

  public final TabLayout tabLayout;

  public final TogglePagingViewPager tabsViewpager;

  private NotificationsActivityBinding(ConstraintLayout rootView,
      MainBottomBarBinding mainBottomBar, ImageView settingsButton,
      GradientStatusBarView statusBar, TabLayout tabLayout,
      TogglePagingViewPager tabsViewpager) {
    this.rootView = rootView;
    this.mainBottomBar = mainBottomBar;
    this.settingsButton = settingsButton;
    this.statusBar = statusBar;
    this.tabLayout = tabLayout;
    this.tabsViewpager = tabsViewpager;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  public static NotificationsActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NotificationsActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards keeps the inflated view
    // as the return value while parent still supplies its layout params; when attachToParent is
    // true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.notifications_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked in a fixed order and the lookup stops at the first one that is absent, so
   * only that id is named in the exception; the root must be a ConstraintLayout or the final cast
   * throws ClassCastException.
   */
  public static NotificationsActivityBinding bind(View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.main_bottom_bar;
      View mainBottomBar = rootView.findViewById(id);
      if (mainBottomBar == null) {
        break missingId;
      }
      MainBottomBarBinding binding_mainBottomBar = MainBottomBarBinding.bind(mainBottomBar);

      id = R.id.settings_button;
      ImageView settingsButton = rootView.findViewById(id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.status_bar;
      GradientStatusBarView statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabs_viewpager;
      TogglePagingViewPager tabsViewpager = rootView.findViewById(id);
      if (tabsViewpager == null) {
        break missingId;
      }

      return new NotificationsActivityBinding((ConstraintLayout) rootView, binding_mainBottomBar,
          settingsButton, statusBar, tabLayout, tabsViewpager);
    }
    // Reached only through break, when id holds the missing view's id; for example, if the status
    // bar is absent, id is R.id.status_bar and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
