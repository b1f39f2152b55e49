/*
 * View binding for view_channel_last_message_view, which inflates the layout directly into a
 * required parent and binds that parent. After inflate, the root is therefore the caller's parent,
 * and the date and last-message TextViews are its descendants. bind finds both ids below the view
 * it is given and throws, naming the first one missing.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;

public final class ViewChannelLastMessageViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLastMessage;

  private ViewChannelLastMessageViewBinding(@NonNull View rootView, @NonNull TextView tvDate,
      @NonNull TextView tvLastMessage) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvLastMessage = tvLastMessage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChannelLastMessageViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // inflate always adds the layout's views to parent, so a null parent is rejected before
    // inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // With a non-null parent and no attach flag, LayoutInflater attaches the inflated content to
    // parent.
    inflater.inflate(R.layout.view_channel_last_message_view, parent);
    // parent becomes the binding's root, and a later lookup of an id anywhere under parent can
    // match.
    return bind(parent);
  }

  @NonNull
  public static ViewChannelLastMessageViewBinding bind(@NonNull View rootView) {
    int id;
    // On a missing view, id keeps the resource that failed so the exception message names it.
    missingId: {
      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_last_message;
      TextView tvLastMessage = rootView.findViewById(id);
      if (tvLastMessage == null) {
        break missingId;
      }

      return new ViewChannelLastMessageViewBinding(rootView, tvDate, tvLastMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
