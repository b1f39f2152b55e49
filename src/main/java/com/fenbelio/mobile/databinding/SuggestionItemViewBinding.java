/*
 * Binds suggestion_item_view, whose icon and text views are inflated straight into a
 * caller-supplied parent, which then serves as the binding's root. inflate attaches the layout to
 * that parent and passes the parent to bind. bind looks up each child by ID and fails with the
 * resource name of the first one it cannot find.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;

public final class SuggestionItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView suggIcon;

  @NonNull
  public final TextView suggTv;

  private SuggestionItemViewBinding(@NonNull View rootView, @NonNull AppCompatImageView suggIcon,
      @NonNull TextView suggTv) {
    this.rootView = rootView;
    this.suggIcon = suggIcon;
    this.suggTv = suggTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestionItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent, so the parent, not a new view, is
    // what bind searches.
    inflater.inflate(R.layout.suggestion_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static SuggestionItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID that was not found.
    // For example, if sugg_icon is found but sugg_tv is not, id equals R.id.sugg_tv and the
    // message names that resource.
    missingId: {
      id = R.id.sugg_icon;
      AppCompatImageView suggIcon = ViewBindings.findChildViewById(rootView, id);
      if (suggIcon == null) {
        break missingId;
      }
      id = R.id.sugg_tv;
      TextView suggTv = ViewBindings.findChildViewById(rootView, id);
      if (suggTv == null) {
        break missingId;
      }
      return new SuggestionItemViewBinding(rootView, suggIcon, suggTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
