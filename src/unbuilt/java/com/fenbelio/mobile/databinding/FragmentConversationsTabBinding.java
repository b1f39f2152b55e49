/*
 * Wraps a layout whose root is itself a MessagesView, with no child views to look up. inflate
 * builds it detached and optionally adds it to parent, and bind checks for null before casting.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.messaging.stream.MessagesView;

public final class FragmentConversationsTabBinding implements ViewBinding {
  @NonNull
  private final MessagesView rootView;

  private FragmentConversationsTabBinding(@NonNull MessagesView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MessagesView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversationsTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversationsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching is done below when asked, and asking with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_conversations_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversationsTabBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    return new FragmentConversationsTabBinding((MessagesView) rootView);
  }
}
