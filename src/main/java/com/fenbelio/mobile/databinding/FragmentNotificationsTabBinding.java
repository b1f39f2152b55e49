/*
 * Binds the notifications tab fragment layout, whose root is itself an ImgurNotificationsView; the
 * binding holds no child views.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.notifications.ImgurNotificationsView;

public final class FragmentNotificationsTabBinding implements ViewBinding {
  @NonNull
  private final ImgurNotificationsView rootView;

  private FragmentNotificationsTabBinding(@NonNull ImgurNotificationsView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImgurNotificationsView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params but not attached to it; attaching happens below
    // only when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_notifications_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsTabBinding bind(@NonNull View rootView) {
    // This is only a null check: no child IDs are looked up, and a root that is not an
    // ImgurNotificationsView fails at the cast with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentNotificationsTabBinding((ImgurNotificationsView) rootView);
  }
}
