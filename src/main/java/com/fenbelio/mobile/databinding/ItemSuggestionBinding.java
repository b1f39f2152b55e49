/*
 * Wraps the item_suggestion layout, whose root is itself a SuggestionItemView and which has no
 * child fields to look up. inflate hands the new view to bind, which only checks and casts the
 * root.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.autosuggestion.SuggestionItemView;

public final class ItemSuggestionBinding implements ViewBinding {
  @NonNull
  private final SuggestionItemView rootView;

  private ItemSuggestionBinding(@NonNull SuggestionItemView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SuggestionItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuggestionBinding bind(@NonNull View rootView) {
    // The explicit check turns a null argument into a NullPointerException with the message
    // rootView, despite the @NonNull annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a SuggestionItemView.
    return new ItemSuggestionBinding((SuggestionItemView) rootView);
  }
}
